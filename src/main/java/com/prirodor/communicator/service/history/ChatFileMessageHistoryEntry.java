/*
 * Chat message that carries a file, whose FileInfo is kept for the entry's lifetime and updated in
 * place by merging. The constructor puts in a placeholder string when the text is null or empty,
 * and if a remote preview URI is present but there is no local preview path, it asks the
 * communicator to fetch the preview into the chat's preview directory. Getters read straight from
 * FileInfo, while the transfer state is kept separately and starts at PreTransfer.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;

import java.util.Date;

public class ChatFileMessageHistoryEntry extends ChatMessageHistoryEntry {

    /**
     * Protected so the audio subclass can put the chat id into its broadcasts.
     */
    protected ChatID chatId;

    protected ChatFileMessageHistoryEntry(ChatID chatId, Direction direction, String contactNumber, String contactName, Date date, String text, MessageState messageState, MessageDeletionState deletionState, String messageId, FileInfo fileInfo, boolean isSeen, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        super(direction, contactNumber, contactName, date,
                text != null && !text.isEmpty() ? text : context.getResources().getString(R.string.chat_file_message_placeholder),
                messageState, deletionState, messageId, isSeen, addressBookManager, context, communicator);

        this.fileInfo = fileInfo;
        this.chatId = chatId;

        // A fetch is requested only when the remote preview URI is neither empty nor the literal
        // "fail", and only if no local preview path is known yet.
        if(!getRemotePreviewUri().isEmpty() && !getRemotePreviewUri().equals("fail")) {
            if(getFilePreviewPath().isEmpty()) {
                communicator.getCommunicator().getFilePreview(chatId, messageId, Chat.getFilePreviewDir(context));
            }
        }
    }

    @Override
    public String getText() {
        // The file name is preferred; when it is empty, the base text, which may be the
        // placeholder, is used.
        String text = getFileName();
        if(text.isEmpty()) text = super.getText();
        return text;
    }

    public String getFileName() {
        return fileInfo.getM_fileName();
    }

    public String getFilePath() {
        return fileInfo.getM_filePath();
    }

    public String getFilePreviewPath() {
        return fileInfo.getM_previewPath();
    }

    public String getRemoteFileUri() {
        return fileInfo.getM_remoteFileUri();
    }

    public String getRemotePreviewUri() {
        return fileInfo.getM_remotePreviewUri();
    }

    public String getMimeType() { return fileInfo.getM_mimeType(); }

    public void setFileInfo(FileInfo fileInfo) {
        // Merges into the existing FileInfo instead of replacing it; the field is final.
        mergeFileInfo(fileInfo);
    }

    /**
     * Only non-empty strings and sizes other than -1 overwrite, so partial updates keep known
     * values; for example, an update with only a preview path leaves the file path as it was.
     * Media length and the remote-availability flag are never changed here.
     */
    private void mergeFileInfo(FileInfo fileInfo) {

        if (!fileInfo.getM_previewPath().isEmpty()) {
            this.fileInfo.setM_previewPath(fileInfo.getM_previewPath());
        }

        if (!fileInfo.getM_filePath().isEmpty()) {
            this.fileInfo.setM_filePath(fileInfo.getM_filePath());
        }

        if (!fileInfo.getM_fileName().isEmpty()) {
            this.fileInfo.setM_fileName(fileInfo.getM_fileName());
        }

        if (fileInfo.getM_fileSize() != -1) {
            this.fileInfo.setM_fileSize((fileInfo.getM_fileSize()));
        }

        if (!fileInfo.getM_remotePreviewUri().isEmpty()) {
            this.fileInfo.setM_remotePreviewUri(fileInfo.getM_remotePreviewUri());
        }

        if (!fileInfo.getM_remoteFileUri().isEmpty()) {
            this.fileInfo.setM_remoteFileUri(fileInfo.getM_remoteFileUri());
        }

        if(!fileInfo.getM_mimeType().isEmpty()) {
            this.fileInfo.setM_mimeType(fileInfo.getM_mimeType());
        }
    }

    public boolean isAvalableOnRemote() {
        return !fileInfo.getM_isUnavailableOnRemote();
    }

    public long getFileSize() {
        return fileInfo.getM_fileSize();
    }

    public long getMediaLength() {
        return fileInfo.getM_mediaLength();
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * Held apart from FileInfo, so merging file info does not change it.
     */
    public void setFileTransferState(Chat.TransferState state) {
        this.fileTransferState = state;
    }

    public Chat.TransferState getFileTransferState() {
        return fileTransferState;
    }

    @Override
    public ChatMessage.Type getMessageType() {
        return ChatMessage.Type.File;
    }

    public boolean isAudioMessage() {
        return false;
    }

    private final FileInfo fileInfo;
    private Chat.TransferState fileTransferState = Chat.TransferState.PreTransfer;
}

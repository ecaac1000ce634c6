/*
 * Shows a chat history entry that carries a file, and inflates its layout into the parent view's
 * content stub once, in the constructor. Each call to set first runs the base class set. It then
 * shows or hides progress and cancel by transfer state and picks one of three displays: an
 * unavailable notice, the file name with an icon, or an image preview sized to 60% of the screen
 * width and loaded with Glide. Last it adds an upload-failure or download-size hint. Taps on the
 * bubble and on the cancel button send app-local broadcasts that carry the message id. Forwarding
 * packs the entry's local paths into a Chat.FileMessage extra.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class FileMessage extends Comment<ChatFileMessageHistoryEntry> {

    private final static String TAG = "FileMessage";

    private TextView fileNameView;
    private TextView infoView;
    private ImageView downloadIcon;

    private ProgressBar progressBar;
    private ImageView cancelButton;
    private ImageView icon;

    public FileMessage(Context context,
                       boolean avatarInformationNeeded,
                       SeenUsersListManager seenUsersListManager,
                       ChatID chatID) {
        super(context, avatarInformationNeeded, seenUsersListManager, chatID);

        // Specialized view
        ViewStub stub = findViewById(R.id.content_stub);
        // The layout must be set on the stub before inflate(). The lookups below only work after
        // inflation has replaced the stub with the file layout.
        stub.setLayoutResource(R.layout.ui_chat_filemessage);
        stub.inflate();
        // message is an inherited field. It is reused here as the preview view, and set later
        // casts it to ImageView, so the preview view in the layout has to be an ImageView.
        message = findViewById(R.id.chat_file_message_preview);
        fileNameView = findViewById(R.id.chat_file_message_filename);
        infoView = findViewById(R.id.chat_file_message_info);
        downloadIcon = findViewById(R.id.chat_file_message_download_icon);
        progressBar = findViewById(R.id.chat_file_message_progress);
        cancelButton = findViewById(R.id.chat_file_message_cancel);
        icon = findViewById(R.id.chat_file_message_icon);

        // msgId is read when the button is tapped, not when the listener is created, so the
        // broadcast carries the id of whatever entry the view shows at that moment.
        cancelButton.setOnClickListener(v -> {
            Intent i = new Intent("action.cancel.file.transfer")
                    .putExtra("msgId", msgId)
                    .setPackage(getContext().getPackageName());
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        });
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean canBeForwarded() {
        // Forwarding needs a finished, non-deleted transfer because fillForwardMessageIntentExtras
        // builds the forwarded message from the entry's local file and preview paths.
        return !historyEntry.isDeleted() && historyEntry.getFileTransferState() == Chat.TransferState.Transferred;
    }

    @Override
    boolean canBeQuoted() {
        return false;
    }

    @Override
    boolean canBeEdited() {
        return false;
    }

    @Override
    boolean allowResend() {
        return false;
    }

    @Override
    public void set(final ChatFileMessageHistoryEntry item,
                    boolean showDate,
                    ArrayList<String> lastSeenBy,
                    AddressBookEntry contact,
                    boolean isGroupChat,
                    boolean otherUsersTyping,
                    int screenWidth,
                    boolean showSeen,
                    Chat chat) {
        // The base class handles the common parts of the message first. The rest of this method
        // only adjusts the file-specific views.
        super.set(item, showDate, lastSeenBy, contact, isGroupChat, otherUsersTyping, screenWidth, showSeen, chat);

        final String previewPath = item.getFilePreviewPath();
        final String filePath = item.getFilePath();
        item.getRemotePreviewUri();
        final String remoteFileUri = item.getRemoteFileUri();

        // A new listener is built on every set, so it captures this item's MIME type and remote
        // URI. When the remote URI is empty, the file was never uploaded, and showPreview asks the
        // receiver to open the preview.
        final View.OnClickListener onFileClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("action.open.file")
                        .putExtra("msgId", msgId)
                        .putExtra("mimeType", item.getMimeType());
                i.setPackage(getContext().getPackageName());
                if (remoteFileUri.isEmpty()) {
                    // The file hasn't been uploaded. The preview has to be shown.
                    i.putExtra("showPreview", true);
                }
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            }
        };

        // A non-empty local path counts as "file is on the device". It decides below whether the
        // download icon and size are shown.
        final boolean fileAvailable = filePath.length() > 0;
        final ConstraintLayout layout = findViewById(R.id.ui_chat_file_message_layout);

        // set can run again on the same view, so progress, cancel and icon go back to their
        // defaults before the switch picks the state-specific look.
        progressBar.setVisibility(GONE);
        cancelButton.setVisibility(GONE);

        icon.setImageResource(R.drawable.ic_file_icon);

        // Outgoing PreTransfer falls through to Transferring and shows progress and cancel.
        // Incoming PreTransfer shows neither. TransferError swaps in an exclamation icon.
        // Transferred and any other state keep the defaults.
        switch (item.getFileTransferState()) {
            case PreTransfer:
                if (item.getDirection() == HistoryEntry.Direction.Incoming) {
                    break;
                }
                // fall through
            case Transferring:
                progressBar.setVisibility(VISIBLE);
                cancelButton.setVisibility(VISIBLE);
                break;

            case TransferError:
                icon.setImageResource(R.drawable.ic_exclamation_mark_in_circle);
                break;

            case Transferred:
            default:
                break;
        }

        // When isAvalableOnRemote is false, every other branch is skipped and only the unavailable
        // text is shown. No click listener is set for the bubble in this branch.
        if (item.isAvalableOnRemote() == false) {
            message.setVisibility(GONE);
            fileNameView.setVisibility(VISIBLE);
            fileNameView.setText(getContext().getString(R.string.chat_file_unavailable));
            icon.setVisibility(GONE);
            infoView.setVisibility(GONE);
            downloadIcon.setVisibility(GONE);
        } else {
            //region Show file preview
            if (previewPath.isEmpty()) {
                message.setVisibility(GONE);
                fileNameView.setVisibility(VISIBLE);
                fileNameView.setText(item.getText());
                icon.setVisibility(remoteFileUri.isEmpty() ? GONE : VISIBLE);
                infoView.setVisibility(GONE);
                downloadIcon.setVisibility(GONE);
            } else {
                // Any entry with a preview path makes the bubble open the file, even when the
                // preview file itself is missing on disk.
                bubble.setOnClickListener(onFileClick);
                // The preview path is set but the file is not on disk, so the entry falls back to
                // name and icon instead of an image.
                if (new File(previewPath).exists() == false) {
                    message.setVisibility(GONE);
                    fileNameView.setVisibility(VISIBLE);
                    fileNameView.setText(item.getText());
                    icon.setVisibility(VISIBLE);
                } else {
                    message.setVisibility(VISIBLE);
                    fileNameView.setVisibility(GONE);
                    icon.setVisibility(GONE);

                    // inJustDecodeBounds makes decodeFile read only the image dimensions into opt,
                    // without loading any pixels.
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(previewPath, opt);

                    // The preview keeps the image's aspect ratio at 60% of screen width. For
                    // example, a 1080-pixel screen gives a width of 648, and an 1200×800 image
                    // gives a height of 648*800/1200 = 432. The width check avoids dividing by
                    // zero.
                    final int messageWidth = (int) (screenWidth * 0.6);
                    int messageHeight = 0;
                    if (opt.outWidth != 0) {
                        messageHeight = messageWidth * opt.outHeight / opt.outWidth;
                    }

                    // Both callbacks return false, so Glide still does its normal handling of the
                    // result on the view; a failure is only logged.
                    final RequestListener<Object> listener = new RequestListener<Object>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            Log.i(TAG, "Failed loading preview: " + e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    };
                    RequestBuilder<?> builder;
                    // GIFs load as GifDrawable so they animate; everything else loads as a plain
                    // Drawable. The one Object-typed listener is cast through a wildcard to fit
                    // either builder.
                    if (item.getMimeType().toLowerCase().equals("image/gif")) {
                        builder = Glide.with(this)
                                .asGif()
                                .addListener((RequestListener<GifDrawable>) (RequestListener<?>) listener);
                    } else {
                        builder = Glide.with(this)
                                .asDrawable()
                                .addListener((RequestListener<Drawable>) (RequestListener<?>) listener);
                    }
                    builder = builder
                            .load(previewPath)
                            .placeholder(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.chatFilePreviewPlaceholder)));

                    // Glide gets a fixed decode size only when the height is known. Otherwise it
                    // sizes the request from the view.
                    if (messageHeight != 0) {
                        builder.override(messageWidth, messageHeight);
                    }

                    builder.into((ImageView) message);

                    // The view gets its final size now when the height is known, so the bubble
                    // does not jump when the image arrives.
                    ViewGroup.LayoutParams params = message.getLayoutParams();
                    params.width = messageWidth;
                    // The view gets the same size up front, so the bubble keeps its size when the
                    // image arrives. WRAP_CONTENT is the fallback when the height could not be
                    // computed.
                    params.height = messageHeight != 0 ? messageHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
                    message.setLayoutParams(params);
                }
            }
            //endregion

            //region Show upload/download option if there needed
            if (remoteFileUri.isEmpty()) {
                infoView.setVisibility(GONE);
                downloadIcon.setVisibility(GONE);
            } else if (remoteFileUri.equals("fail")) {
                infoView.setVisibility(VISIBLE);
                infoView.setText(getContext().getString(R.string.chat_file_upload_failed));
                downloadIcon.setVisibility(INVISIBLE);
            } else {
                // For an uploaded file, the size and download icon appear only while no local copy
                // exists. Example: no local path and a remote URI gives a readable size plus the
                // icon.
                infoView.setVisibility(fileAvailable ? GONE : VISIBLE);
                downloadIcon.setVisibility(fileAvailable ? GONE : VISIBLE);
                if (fileAvailable == false) {
                    infoView.setText(StringUtils.getReadableFileSize(historyEntry.getFileSize()));
                }
                bubble.setOnClickListener(onFileClick);
            }
            //endregion
        }
    }

    @Override
    protected void fillForwardMessageIntentExtras(Intent i) {
        // Empty paths become null Files rather than File objects for "". The message travels in
        // the intent under "filesToSend".
        Chat.FileMessage message = new Chat.FileMessage(
                historyEntry.getFilePath().isEmpty() ? null : new File(historyEntry.getFilePath()),
                historyEntry.getFilePreviewPath().isEmpty() ? null : new File(historyEntry.getFilePreviewPath()),
                historyEntry.getMimeType(),
                historyEntry.getFileName(),
                historyEntry.getMediaLength());
        i.putExtra("filesToSend", message);
    }
}

/*
 * Stand-in for the chat service of the telephony server behind the native SIP library (libsipclientwrapper), kept in
 * memory: the one-to-one and group chats between the server's users, their messages with what each participant has
 * received and seen, files sent in them (whose transfers test code may hold), pinned chats, each user's notification
 * setting per chat and what it cleared, and the group chats' conference controls (admins, mute, hands). It tells the
 * signed-in clients of every participant through their CommunicatorUser (SwigDirector_CommunicatorUser_*), as the
 * native code does; a user signed in nowhere, or whose app is in the background while it has a push token, gets its
 * messages at its next synchronization (sign-in or push; StandInPush sends the push).
 * A one-to-one chat is known to each side by the other side's URI, a group chat by its own id. Test code may act as
 * the server's other users (the public static hooks).
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatNotificationSettingUploadResultInterface;
import com.prirodor.communicator.service.chat.Mention;
import com.prirodor.communicator.service.chat.OutgoingMessage;
import com.prirodor.communicator.sipclient.NativeHeap.NativeObject;
import com.prirodor.communicator.sipclient.StandInServer.User;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class StandInChats {

    static final class ServerChat {
        /** The group chat's id; empty for a one-to-one chat. */
        final String groupId;
        String name = "";
        /** The URIs of the participants. */
        final List<String> participants = new ArrayList<>();
        /** Oldest first, as their senders wrote them. */
        final List<NativeObject> messages = new ArrayList<>();
        /** Per participant URI: the id of the last message it got and the last it saw. */
        final Map<String, String> lastDelivered = new HashMap<>();
        final Map<String, String> lastSeen = new HashMap<>();
        final Map<String, Integer> notificationSettings = new HashMap<>();
        /** Per participant URI: how many of the oldest messages it cleared from its history. */
        final Map<String, Integer> cleared = new HashMap<>();
        /** Per conference control that sets a state (AddHost, Mute, RaiseHand, DisallowUnmute): who has it. */
        final Map<ConferenceControlMessage.Type, Set<String>> controls = new HashMap<>();

        ServerChat(String groupId) {
            this.groupId = groupId;
        }

        boolean isGroup() {
            return !groupId.isEmpty();
        }

        /** How the participant knows the chat. */
        String idFor(String uri) {
            if (isGroup()) {
                return groupId;
            }
            return participants.get(0).equals(uri) ? participants.get(1) : participants.get(0);
        }

        NativeObject message(String messageId) {
            for (NativeObject message : messages) {
                if (message.fields.get("m_messageId").equals(messageId)) {
                    return message;
                }
            }
            return null;
        }

        int indexOf(String messageId) {
            NativeObject message = messageId == null ? null : message(messageId);
            return message == null ? -1 : messages.indexOf(message);
        }

        /** The messages the participant has not cleared from its history. */
        List<NativeObject> visibleTo(String uri) {
            return messages.subList(cleared.getOrDefault(uri, 0), messages.size());
        }

        boolean has(ConferenceControlMessage.Type control, String uri) {
            return controls.getOrDefault(control, Set.of()).contains(uri);
        }
    }

    /** The conference controls that set a state, each with the one that takes it back. */
    private static final ConferenceControlMessage.Type[][] CONTROLS = {
            {ConferenceControlMessage.Type.AddHost, ConferenceControlMessage.Type.RemoveHost},
            {ConferenceControlMessage.Type.Mute, ConferenceControlMessage.Type.Unmute},
            {ConferenceControlMessage.Type.RaiseHand, ConferenceControlMessage.Type.LowerHand},
            {ConferenceControlMessage.Type.DisallowUnmute, ConferenceControlMessage.Type.AllowUnmute}};
    private static final Map<String, ServerChat> chats = new LinkedHashMap<>();
    /** Per user URI: the chats it pinned, by the id it knows them under. */
    private static final Map<String, Set<String>> pinned = new HashMap<>();
    /** Per user URI: messages that reached it while it was signed in nowhere, as chat id and message. */
    private static final Map<String, List<Object[]>> pending = new HashMap<>();
    /** The content of the files sent, by their URI on the server. */
    private static final Map<String, byte[]> files = new HashMap<>();
    /** The transfers test code holds in progress, by file (message) id: what ends each, done or cancelled. */
    private static final Map<String, Runnable[]> transfers = new LinkedHashMap<>();
    private static boolean holdingTransfers;
    private static int lastId;
    private static long lastDate;

    private StandInChats() {
    }

    static synchronized void reset() {
        chats.clear();
        pinned.clear();
        pending.clear();
        files.clear();
        transfers.clear();
        holdingTransfers = false;
    }

    // ---- hooks for test code, which may act as the server's other users ----

    /** The user of the given number sends a text to the chat it knows as chatId (a group id or the other's number). */
    public static String send(String number, String chatId, String text) {
        User sender = StandInServer.user(number);
        return send(sender, null, chatOf(sender, chatId), newMessage(sender, ChatMessage.Type.MessagePlainText, text));
    }

    /** As send, mentioning the user of mentionedNumber where the text reads "@" and that user's name. */
    public static String sendMentioning(String number, String chatId, String text, String mentionedNumber) {
        User sender = StandInServer.user(number);
        User mentioned = StandInServer.user(mentionedNumber);
        NativeObject message = newMessage(sender, ChatMessage.Type.MessagePlainText, text);
        NativeObject mention = new NativeObject("Mention");
        mention.fields.put("m_index", (long) text.indexOf("@" + mentioned.name));
        mention.fields.put("m_length", (long) mentioned.name.length() + 1);
        mention.fields.put("m_remoteUri", mentioned.uri());
        ((NativeObject) message.fields.get("m_mentions")).items.add(mention);
        return send(sender, null, chatOf(sender, chatId), message);
    }

    /** The mentions of the chat's newest message, each as the text it covers, a space and the URI it names. */
    public static synchronized List<String> mentions(String number, String chatId) {
        List<NativeObject> messages = chatOf(StandInServer.user(number), chatId).messages;
        NativeObject newest = messages.get(messages.size() - 1);
        String content = (String) newest.fields.get("m_content");
        List<String> mentions = new ArrayList<>();
        for (Object item : ((NativeObject) newest.fields.get("m_mentions")).items) {
            NativeObject mention = (NativeObject) item;
            int index = (int) (long) mention.fields.get("m_index");
            int length = (int) (long) mention.fields.get("m_length");
            mentions.add(content.substring(index, index + length) + " " + mention.fields.get("m_remoteUri"));
        }
        return mentions;
    }

    /** The user of the given number sends the file, with its preview or none, to the chat it knows as chatId. */
    public static String sendFile(String number, String chatId, File file, File preview, String mimeType,
            long mediaLength) throws IOException {
        User sender = StandInServer.user(number);
        return send(sender, null, chatOf(sender, chatId), fileMessage(sender, file,
                preview == null ? null : preview.getPath(), mimeType, mediaLength));
    }

    /** The user of the given number sees every message of the chat it knows as chatId. */
    public static void read(String number, String chatId) {
        User reader = StandInServer.user(number);
        ServerChat chat = chatOf(reader, chatId);
        if (!chat.messages.isEmpty()) {
            displayed(reader, null, chat, (String) chat.messages.get(chat.messages.size() - 1).fields.get("m_messageId"));
        }
    }

    /** The user of the given number sends a conference control message for the group chat, aimed at targetNumber. */
    public static synchronized void control(String number, String chatId, ConferenceControlMessage.Type type,
            String targetNumber) {
        NativeObject targets = new NativeObject("StringList");
        targets.items.add(StandInServer.user(targetNumber).uri());
        NativeObject message = new NativeObject("ConferenceControlMessage");
        message.fields.put("m_type", type.swigValue());
        message.fields.put("m_targets", targets);
        User sender = StandInServer.user(number);
        control(sender, chatOf(sender, chatId), message);
    }

    /** The user of the given number starts typing in the chat it knows as chatId. */
    public static synchronized void type(String number, String chatId) {
        User typing = StandInServer.user(number);
        ServerChat chat = chatOf(typing, chatId);
        for (String uri : chat.participants) {
            if (!uri.equals(typing.uri())) {
                for (StandInCommunicator client : clientsOf(uri)) {
                    SipClientWrapperJNI.SwigDirector_CommunicatorUser_composingEvent(client.user,
                            new ChatID(chat.idFor(uri)), typing.uri(), ComposingEvent.Active.swigValue());
                }
            }
        }
    }

    /** The texts of the chat's messages, oldest first, as the user of the given number knows the chat. */
    public static synchronized List<String> texts(String number, String chatId) {
        List<String> texts = new ArrayList<>();
        for (NativeObject message : chatOf(StandInServer.user(number), chatId).messages) {
            texts.add((String) message.fields.get("m_content"));
        }
        return texts;
    }

    /** The text of the newest message of the chat that the user of the given number saw, or null. */
    public static synchronized String seen(String number, String chatId) {
        User reader = StandInServer.user(number);
        ServerChat chat = chatOf(reader, chatId);
        NativeObject message = chat.message(chat.lastSeen.get(reader.uri()));
        return message == null ? null : (String) message.fields.get("m_content");
    }

    /** The participants' numbers and the name of the chat, as the user of the given number knows it. */
    public static synchronized List<String> participants(String number, String chatId) {
        List<String> numbers = new ArrayList<>();
        for (String uri : chatOf(StandInServer.user(number), chatId).participants) {
            numbers.add(number(uri));
        }
        return numbers;
    }

    public static synchronized String name(String number, String chatId) {
        return chatOf(StandInServer.user(number), chatId).name;
    }

    /** The id of the group chat with the given name, or null. */
    public static synchronized String groupNamed(String name) {
        for (ServerChat chat : chats.values()) {
            if (chat.isGroup() && chat.name.equals(name)) {
                return chat.groupId;
            }
        }
        return null;
    }

    /** The chats the user of the given number pinned, by the ids it knows them under. */
    public static synchronized Set<String> pinned(String number) {
        return new LinkedHashSet<>(pinned.getOrDefault(StandInServer.user(number).uri(), Set.of()));
    }

    /** Holds the file transfers started from now on in progress, as a slow network would, or lets them all finish. */
    public static void holdTransfers(boolean hold) {
        List<Runnable[]> finishing;
        synchronized (StandInChats.class) {
            holdingTransfers = hold;
            finishing = new ArrayList<>(hold ? List.of() : transfers.values());
            transfers.values().removeAll(finishing);
        }
        finishing.forEach(transfer -> transfer[0].run());
    }

    public static synchronized byte[] file(String remoteUri) {
        return files.get(remoteUri);
    }

    // ---- the clients' requests ----

    static ChatID initChat(StandInCommunicator client, ChatID remote) throws SipClientNotInitializedException {
        User user = signedIn(client);
        synchronized (StandInChats.class) {
            return new ChatID(chatOf(user, remote.getIdString()).idFor(user.uri()));
        }
    }

    /** Answers with the chat's participants, the user's notification setting and the group's name. */
    static synchronized void requestChatInfo(StandInCommunicator client, ChatID chatId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        NativeObject participants = new NativeObject("ChatParticipants");
        for (String uri : chat.participants) {
            NativeObject participant = new NativeObject("ChatParticipant");
            participant.fields.put("m_uri", uri);
            participant.fields.put("m_name", StandInServer.user(number(uri)) == null ? ""
                    : StandInServer.user(number(uri)).name);
            participant.fields.put("m_isInGroup", true);
            participant.fields.put("m_isAdmin", chat.has(ConferenceControlMessage.Type.AddHost, uri));
            participant.fields.put("m_muted", chat.has(ConferenceControlMessage.Type.Mute, uri));
            participant.fields.put("m_handRaised", chat.has(ConferenceControlMessage.Type.RaiseHand, uri));
            participant.fields.put("m_unmuteAllowed", !chat.has(ConferenceControlMessage.Type.DisallowUnmute, uri));
            String seen = chat.lastSeen.get(uri);
            if (seen != null) {
                participant.fields.put("m_lastSeenMessageId", seen);
                participant.fields.put("m_lastSeenMessageDate", chat.message(seen).fields.get("m_date"));
            }
            if (chat.lastDelivered.containsKey(uri)) {
                participant.fields.put("m_lastDeliveredMessageId", chat.lastDelivered.get(uri));
            }
            participants.items.add(participant);
        }
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_chatInfoLoaded__SWIG_0(
                client.user, chatId, handles[0], notificationSetting(chat, user.uri()), chat.name), participants);
    }

    /** Answers with up to count messages older than before (all when null), newest first. */
    static synchronized void requestChatMessages(StandInCommunicator client, ChatID chatId, Date before, long count)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        NativeObject messages = new NativeObject("ChatMessages");
        List<NativeObject> visible = chat.visibleTo(user.uri());
        for (int i = visible.size() - 1; i >= 0 && messages.items.size() < count; i--) {
            NativeObject message = visible.get(i);
            if (before == null || ((Date) message.fields.get("m_date")).before(before)) {
                messages.items.add(viewOf(chat, message, user.uri()));
            }
        }
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_chatMessagesLoaded(
                client.user, chatId, handles[0]), messages);
    }

    static String sendMessage(StandInCommunicator client, ChatID chatId, OutgoingMessage outgoing)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        NativeObject message = newMessage(user, ChatMessage.Type.MessagePlainText,
                new String(outgoing.getText(), StandardCharsets.UTF_8));
        if (outgoing.getMentions() != null) {
            NativeObject mentions = (NativeObject) message.fields.get("m_mentions");
            for (Mention mention : outgoing.getMentions()) {
                NativeObject item = new NativeObject("Mention");
                item.fields.put("m_index", (long) mention.getIndex());
                item.fields.put("m_length", (long) mention.getLength());
                item.fields.put("m_remoteUri", mention.getRemoteUri());
                mentions.items.add(item);
            }
        }
        return send(user, client, chatOf(user, chatId.getIdString()), message);
    }

    /** Edits the user's own message; everyone in the chat gets it again, marked as edited. */
    static synchronized void editMessage(StandInCommunicator client, ChatID chatId, String messageId,
            OutgoingMessage edited) throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        NativeObject message = chat.message(messageId);
        if (message != null && user.uri().equals(message.fields.get("m_sender"))) {
            message.fields.put("m_content", new String(edited.getText(), StandardCharsets.UTF_8));
            message.fields.put("m_lastEdited", nextDate());
            deliver(chat, message, client, false);
        }
    }

    static synchronized void resendMessage(StandInCommunicator client, ChatID chatId, String messageId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        NativeObject message = chat.message(messageId);
        if (message != null) {
            deliver(chat, message, client, true);
        }
    }

    /** Deletes the user's own message for everyone in the chat. */
    static synchronized void deleteMessage(StandInCommunicator client, ChatID chatId, String messageId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        NativeObject message = chat.message(messageId);
        if (message == null || !user.uri().equals(message.fields.get("m_sender"))) {
            return;
        }
        message.fields.put("m_content", "");
        message.fields.put("m_deletionState", MessageDeletionState.Removed.swigValue());
        for (String uri : chat.participants) {
            for (StandInCommunicator participantClient : clientsOf(uri)) {
                SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageEvent(participantClient.user,
                        new ChatID(chat.idFor(uri)), user.uri(), messageId, MessageEvent.Deleted.swigValue(),
                        nextDate(), uri.equals(user.uri()), chat.isGroup());
            }
        }
    }

    /** Clears the chat's messages so far from the user's history; the other participants keep them. */
    static synchronized void deleteMessages(StandInCommunicator client, ChatID chatId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        chat.cleared.put(user.uri(), chat.messages.size());
    }

    static void sendMessageDisplayed(StandInCommunicator client, ChatID chatId, String messageId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        synchronized (StandInChats.class) {
            displayed(user, client, chatOf(user, chatId.getIdString()), messageId);
        }
    }

    static synchronized void composeText(StandInCommunicator client, ChatID chatId)
            throws SipClientNotInitializedException {
        type(signedIn(client).number, chatId.getIdString());
    }

    /** Starts a group chat of the user and the given URIs; everyone in it is told of it and of its participants. */
    static synchronized ChatID createGroupChat(StandInCommunicator client, List<String> uris)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = new ServerChat(String.format(Locale.ROOT, "sip:chat;group=%d@%s", ++lastId,
                StandInServer.domain()));
        chats.put(chat.groupId, chat);
        chat.participants.add(user.uri());
        chat.controls.put(ConferenceControlMessage.Type.AddHost, new HashSet<>(Set.of(user.uri())));
        groupEvent(chat, user, ChatMessage.Type.EventGroupCreated, "", "");
        groupEvent(chat, user, ChatMessage.Type.EventParticipantEntered, user.uri(), user.name);
        addToGroup(chat, user, uris);
        return new ChatID(chat.groupId);
    }

    static synchronized void addToGroupChat(StandInCommunicator client, ChatID chatId, List<String> uris)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        addToGroup(chatOf(user, chatId.getIdString()), user, uris);
    }

    static synchronized void leaveGroupChat(StandInCommunicator client, ChatID chatId)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        groupEvent(chat, user, ChatMessage.Type.EventParticipantLeft, user.uri(), user.name);
        chat.participants.remove(user.uri());
    }

    static synchronized void renameGroupChat(StandInCommunicator client, ChatID chatId, String name)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        ServerChat chat = chatOf(user, chatId.getIdString());
        chat.name = name;
        groupEvent(chat, user, ChatMessage.Type.EventRoomRenamed, name, "");
    }

    static synchronized void control(StandInCommunicator client, ChatID chatId, NativeObject message)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        control(user, chatOf(user, chatId.getIdString()), message);
    }

    static synchronized void setNotificationSetting(StandInCommunicator client, ChatID chatId, int setting,
            ChatNotificationSettingUploadResultInterface result) throws SipClientNotInitializedException {
        User user = signedIn(client);
        chatOf(user, chatId.getIdString()).notificationSettings.put(user.uri(), setting);
        if (result != null) {
            result.uploadFinished(true);
        }
    }

    /** Pins or unpins the chat for the user; all its clients are told. */
    static synchronized void pinChat(StandInCommunicator client, ChatID chatId, boolean pin)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        Set<String> chatIds = pinned.computeIfAbsent(user.uri(), uri -> new LinkedHashSet<>());
        if (pin ? !chatIds.add(chatId.getIdString()) : !chatIds.remove(chatId.getIdString())) {
            return;
        }
        NativeObject event = new NativeObject("UserDataEvent");
        event.fields.put("m_dataType", UserDataEvent.DataType.PinnedChats.swigValue());
        event.fields.put("m_changeType", (pin ? UserDataEvent.ChangeType.Added : UserDataEvent.ChangeType.Removed)
                .swigValue());
        event.fields.put("m_value", chatId.getIdString());
        for (StandInCommunicator own : clientsOf(user.uri())) {
            StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_userDataChanged(
                    own.user, handles[0]), event);
        }
    }

    /**
     * Finds the text in the user's chats, or in one of them when chatId is given: an entry a chat with the number of its
     * matching messages and the latest of them, or with eachMessage an entry a matching message.
     */
    static synchronized void search(StandInCommunicator client, String text, ChatID chatId, boolean eachMessage)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        NativeObject result = new NativeObject("ChatSearchResult");
        result.fields.put("m_text", text);
        result.fields.put("m_chatId", chatId == null ? "" : chatId.getIdString());
        NativeObject entries = new NativeObject("ChatSearchResultEntries");
        result.fields.put("m_entries", entries);
        String wanted = text.toLowerCase(Locale.ROOT);
        for (ServerChat chat : chats.values()) {
            if (!chat.participants.contains(user.uri())
                    || chatId != null && !chat.idFor(user.uri()).equals(chatId.getIdString())) {
                continue;
            }
            NativeObject entry = null;
            long matches = 0;
            for (NativeObject message : chat.visibleTo(user.uri())) {
                String content = ((String) message.fields.get("m_content")).toLowerCase(Locale.ROOT);
                if (!wanted.isEmpty() && content.contains(wanted)
                        && (int) message.fields.get("m_type") == ChatMessage.Type.MessagePlainText.swigValue()) {
                    matches = eachMessage ? 1 : matches + 1;
                    entry = new NativeObject("ChatSearchResultEntry");
                    entry.fields.put("m_chatId", chat.idFor(user.uri()));
                    entry.fields.put("m_messageId", message.fields.get("m_messageId"));
                    entry.fields.put("m_date", message.fields.get("m_date"));
                    entry.fields.put("m_numberOfMatches", matches);
                    entry.fields.put("m_message", message.fields.get("m_content"));
                    entry.fields.put("m_sender", message.fields.get("m_sender"));
                    entry.fields.put("m_outgoing", user.uri().equals(message.fields.get("m_sender")));
                    if (eachMessage) {
                        entries.items.add(entry);
                    }
                }
            }
            if (!eachMessage && entry != null) {
                entries.items.add(entry);
            }
        }
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageSearchCompleted(
                client.user, handles[0]), result);
    }

    /** The picture of the party of a chat: the icon of the profile in its presence, empty for none. */
    static NativeObject profilePicture(String uri) {
        User user = StandInServer.user(number(uri));
        NativeObject profile = user == null ? null : (NativeObject) StandInServer.presenceOf(user).fields.get("m_profile");
        NativeObject icon = profile == null ? null : (NativeObject) profile.fields.get("m_icon");
        return icon == null ? new NativeObject("Picture") : icon;
    }

    /** Uploads the file as a message of the chat; the sender sees the upload finish, the others get the message. */
    static String sendFile(StandInCommunicator client, ChatID chatId, String previewPath, String filePath,
            String mimeType, long mediaLength) throws SipClientNotInitializedException {
        User user = signedIn(client);
        NativeObject message;
        try {
            message = fileMessage(user, new File(filePath), previewPath, mimeType, mediaLength);
        } catch (IOException e) {
            return "";
        }
        NativeObject fileInfo = (NativeObject) message.fields.get("m_fileInfo");
        long size = (long) fileInfo.fields.get("m_fileSize");
        String messageId = (String) message.fields.get("m_messageId");
        NativeObject sent = NativeHeap.copyOf(fileInfo);
        sent.fields.put("m_filePath", filePath);
        sent.fields.put("m_previewPath", previewPath == null ? "" : previewPath);
        transfer(messageId, () -> {
            send(user, client, chatOf(user, chatId.getIdString()), message);
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_fileProgress(client.user, chatId, messageId, size, size);
            fileEvent(client, chatId, FileEvent.Type.UploadFinished, messageId, sent);
        }, () -> fileEvent(client, chatId, FileEvent.Type.UploadFailed, messageId, sent));
        return messageId;
    }

    /** Runs the transfer of the file at once, or keeps it in progress while test code holds transfers. */
    private static void transfer(String fileId, Runnable done, Runnable cancelled) {
        synchronized (StandInChats.class) {
            if (holdingTransfers) {
                transfers.put(fileId, new Runnable[] {done, cancelled});
                return;
            }
        }
        done.run();
    }

    /** Stops the transfer of the file still in progress, which fails; false where none is. */
    static boolean cancelTransfer(String fileId) {
        Runnable[] transfer;
        synchronized (StandInChats.class) {
            transfer = transfers.remove(fileId);
        }
        if (transfer != null) {
            transfer[1].run();
        }
        return transfer != null;
    }

    /** A file message of the user, with the file (and its preview, if any) kept on the server. */
    private static NativeObject fileMessage(User user, File file, String previewPath, String mimeType,
            long mediaLength) throws IOException {
        byte[] content = Files.readAllBytes(file.toPath());
        byte[] preview = previewPath == null || previewPath.isEmpty() ? null
                : Files.readAllBytes(new File(previewPath).toPath());
        NativeObject message = newMessage(user, ChatMessage.Type.File, file.getName());
        NativeObject fileInfo = new NativeObject("FileInfo");
        String remoteUri = "https://" + StandInServer.domain() + "/files/" + message.fields.get("m_messageId");
        fileInfo.fields.put("m_fileName", file.getName());
        fileInfo.fields.put("m_mimeType", mimeType);
        fileInfo.fields.put("m_fileSize", (long) content.length);
        fileInfo.fields.put("m_mediaLength", mediaLength);
        fileInfo.fields.put("m_remoteFileUri", remoteUri);
        if (preview != null) {
            fileInfo.fields.put("m_remotePreviewUri", remoteUri + "/preview");
        }
        message.fields.put("m_fileInfo", fileInfo);
        synchronized (StandInChats.class) {
            files.put(remoteUri, content);
            if (preview != null) {
                files.put(remoteUri + "/preview", preview);
            }
        }
        return message;
    }

    /**
     * Downloads the file of the message into the directory; the client is told when it is there. As the download
     * takes its time, no path is returned: the client learns it with the event.
     */
    static String getFile(StandInCommunicator client, ChatID chatId, String messageId, String directory)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        NativeObject fileInfo;
        byte[] content;
        synchronized (StandInChats.class) {
            NativeObject message = chatOf(user, chatId.getIdString()).message(messageId);
            fileInfo = message == null ? null : NativeHeap.copyOf((NativeObject) message.fields.get("m_fileInfo"));
            content = fileInfo == null ? null : files.get(fileInfo.fields.get("m_remoteFileUri"));
        }
        if (content == null) {
            fileEvent(client, chatId, FileEvent.Type.DownloadFailed, messageId, new NativeObject("FileInfo"));
            return "";
        }
        transfer(messageId, () -> {
            File target = download(client, directory, (String) fileInfo.fields.get("m_fileName"), content);
            if (target == null) {
                fileEvent(client, chatId, FileEvent.Type.DownloadFailed, messageId, fileInfo);
                return;
            }
            fileInfo.fields.put("m_filePath", target.getAbsolutePath());
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_fileProgress(client.user, chatId, messageId,
                    content.length, content.length);
            fileEvent(client, chatId, FileEvent.Type.DownloadFinished, messageId, fileInfo);
        }, () -> fileEvent(client, chatId, FileEvent.Type.DownloadFailed, messageId, fileInfo));
        return "";
    }

    /**
     * Downloads the preview the sender uploaded with the file into the directory; the client is told when it is there,
     * or that it failed where the file came with no preview.
     */
    static String getFilePreview(StandInCommunicator client, ChatID chatId, String messageId, String directory)
            throws SipClientNotInitializedException {
        User user = signedIn(client);
        NativeObject fileInfo;
        byte[] preview;
        synchronized (StandInChats.class) {
            NativeObject message = chatOf(user, chatId.getIdString()).message(messageId);
            fileInfo = message == null || message.fields.get("m_fileInfo") == null ? new NativeObject("FileInfo")
                    : NativeHeap.copyOf((NativeObject) message.fields.get("m_fileInfo"));
            preview = files.get(fileInfo.fields.get("m_remotePreviewUri"));
        }
        File target = preview == null ? null
                : download(client, directory, "preview-" + fileInfo.fields.get("m_fileName"), preview);
        if (target == null) {
            fileEvent(client, chatId, FileEvent.Type.PreviewDownloadFailed, messageId, fileInfo);
            return "";
        }
        fileInfo.fields.put("m_previewPath", target.getAbsolutePath());
        fileEvent(client, chatId, FileEvent.Type.PreviewDownloadFinished, messageId, fileInfo);
        return target.getAbsolutePath();
    }

    /** Writes the content into the directory, or the client's file caching directory if none is named; or null. */
    private static File download(StandInCommunicator client, String directory, String name, byte[] content) {
        File target = new File(directory.isEmpty() ? client.fileCachingDirectory() : directory, name);
        try {
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), content);
        } catch (IOException e) {
            return null;
        }
        return target;
    }

    private static void fileEvent(StandInCommunicator client, ChatID chatId, FileEvent.Type type, String messageId,
            NativeObject fileInfo) {
        NativeObject event = new NativeObject("FileEvent");
        event.fields.put("m_type", type.swigValue());
        event.fields.put("m_messageId", messageId);
        event.fields.put("m_content", fileInfo);
        boolean group;
        synchronized (StandInChats.class) {
            group = chats.containsKey(chatId.getIdString());
        }
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_fileEvent(client.user,
                chatId, handles[0], group), event);
    }

    /**
     * What a client gets after signing in or on a push: the user's chat history, then the messages that reached the
     * user while it was signed in nowhere, then the end of the synchronization with their count.
     */
    static void synchronize(StandInCommunicator client, boolean withHistory) {
        User user = client.account();
        if (user == null) {
            return;
        }
        List<Object[]> delivered;
        synchronized (StandInChats.class) {
            if (withHistory) {
                StandInCommunicator.lend(handles -> SipClientWrapperJNI
                        .SwigDirector_CommunicatorUser_chatHistoryDownloaded(client.user, handles[0]), history(user));
            }
            delivered = pending.getOrDefault(user.uri(), new ArrayList<>());
            pending.remove(user.uri());
            // The history brings the messages too, so only a push synchronization hands them on one by one.
            for (Object[] item : delivered) {
                ServerChat chat = (ServerChat) item[0];
                NativeObject message = (NativeObject) item[1];
                if (!withHistory) {
                    receive(client, chat, message, user.uri(), false);
                }
                markDelivered(chat, message, user.uri());
            }
        }
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_chattoSynchronizationFinished(client.user, delivered.size());
    }

    /**
     * The SIP message a push carried ("x;branch;x;type;category;own"): the client fetches it from the server; for a
     * chat push (type 2) the server confirms the branch, and the messages come with the synchronization that follows.
     */
    static void sipMessageReceived(StandInCommunicator client, String pushMessage) {
        String[] parts = pushMessage.split(";");
        if (client.account() != null && parts.length > 3 && parts[3].equals("2")) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_branchIdReceived(client.user, parts[1]);
        }
    }

    /** The user's chats, each with its newest message, its unseen count, pin and notification setting. */
    private static NativeObject history(User user) {
        NativeObject history = new NativeObject("ChatHistory");
        for (ServerChat chat : chats.values()) {
            List<NativeObject> visible = chat.visibleTo(user.uri());
            if (!chat.participants.contains(user.uri()) || visible.isEmpty()) {
                continue;
            }
            String chatId = chat.idFor(user.uri());
            NativeObject entry = new NativeObject("ChatHistoryEntry");
            NativeObject newest = visible.get(visible.size() - 1);
            NativeObject lastMessages = new NativeObject("ChatMessages");
            lastMessages.items.add(viewOf(chat, newest, user.uri()));
            NativeObject participants = new NativeObject("StringList");
            // A one-to-one chat's entry names only the user; the other party is its chat id.
            participants.items.addAll(chat.isGroup() ? chat.participants : List.of(user.uri()));
            entry.fields.put("m_chatId", chatId);
            entry.fields.put("m_lastMessages", lastMessages);
            entry.fields.put("m_participants", participants);
            entry.fields.put("m_groupChat", chat.isGroup());
            entry.fields.put("m_roomName", chat.name);
            entry.fields.put("m_isPinned", pinned.getOrDefault(user.uri(), Set.of()).contains(chatId));
            entry.fields.put("m_notificationSetting", notificationSetting(chat, user.uri()));
            entry.fields.put("m_date", newest.fields.get("m_date"));
            long unseen = 0;
            for (int i = chat.indexOf(chat.lastSeen.get(user.uri())) + 1; i < chat.messages.size(); i++) {
                if (!user.uri().equals(chat.messages.get(i).fields.get("m_sender"))) {
                    unseen++;
                }
            }
            entry.fields.put("m_numberOfUnseenMessages", unseen);
            history.items.add(entry);
        }
        return history;
    }

    // ---- the server's work ----

    private static User signedIn(StandInCommunicator client) throws SipClientNotInitializedException {
        User user = client.account();
        if (user == null) {
            throw new SipClientNotInitializedException("The SIP client is not initialized");
        }
        return user;
    }

    private static String number(String uri) {
        return uri.replaceFirst("^sip:", "").replaceFirst("@.*$", "");
    }

    private static String uriOf(String numberOrUri) {
        return numberOrUri.startsWith("sip:") ? numberOrUri : "sip:" + number(numberOrUri) + "@" + StandInServer.domain();
    }

    private static List<StandInCommunicator> clientsOf(String uri) {
        User user = StandInServer.user(number(uri));
        return user == null ? List.of() : StandInServer.clientsOfUser(user);
    }

    /**
     * The user's clients the server reaches at once: all but those whose app is in the background while the user has
     * a push token, as their connection may sleep; the server wakes them by push.
     */
    private static List<StandInCommunicator> awakeClientsOf(String uri) {
        List<StandInCommunicator> clients = new ArrayList<>(clientsOf(uri));
        if (!clients.isEmpty() && !StandInServer.pushTokens(number(uri)).isEmpty()) {
            clients.removeIf(StandInCommunicator::isInBackground);
        }
        return clients;
    }

    /** The chat the user knows as chatId: a group chat by its id, else the one-to-one chat with that party. */
    private static synchronized ServerChat chatOf(User user, String chatId) {
        ServerChat group = chats.get(chatId);
        if (group != null) {
            return group;
        }
        String other = uriOf(chatId);
        String key = user.uri().compareTo(other) < 0 ? user.uri() + " " + other : other + " " + user.uri();
        return chats.computeIfAbsent(key, k -> {
            ServerChat chat = new ServerChat("");
            chat.participants.add(user.uri());
            chat.participants.add(other);
            return chat;
        });
    }

    private static int notificationSetting(ServerChat chat, String uri) {
        return chat.notificationSettings.getOrDefault(uri, ChatNotificationSetting.Enabled.swigValue());
    }

    /** Dates the server gives its messages, each later than the one before. */
    private static synchronized Date nextDate() {
        lastDate = Math.max(System.currentTimeMillis(), lastDate + 1);
        return new Date(lastDate);
    }

    private static synchronized NativeObject newMessage(User sender, ChatMessage.Type type, String content) {
        NativeObject message = new NativeObject("ChatMessage");
        message.fields.put("m_messageId", String.format(Locale.ROOT, "msg-%d", ++lastId));
        message.fields.put("m_sender", sender.uri());
        message.fields.put("m_name", sender.name);
        message.fields.put("m_content", content);
        message.fields.put("m_date", nextDate());
        message.fields.put("m_type", type.swigValue());
        message.fields.put("m_state", MessageState.StoredByIM.swigValue());
        message.fields.put("m_deletionState", MessageDeletionState.NotDeleted.swigValue());
        message.fields.put("m_mentions", new NativeObject("Mentions"));
        message.fields.put("m_webpagePreviews", new NativeObject("WebPagePreviews"));
        message.fields.put("m_lastEdited", null);
        return message;
    }

    /** Stores the message and hands it on; the sending client (null for test code) learns it is stored. */
    private static synchronized String send(User sender, StandInCommunicator from, ServerChat chat,
            NativeObject message) {
        chat.messages.add(message);
        String messageId = (String) message.fields.get("m_messageId");
        if (from != null) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageEvent(from.user,
                    new ChatID(chat.idFor(sender.uri())), sender.uri(), messageId, MessageEvent.Sent.swigValue(),
                    (Date) message.fields.get("m_date"), true, chat.isGroup());
        }
        deliver(chat, message, from, true);
        return messageId;
    }

    /**
     * Hands the message to the sender's other clients and to every other participant's clients; a participant
     * signed in nowhere gets it at its next synchronization, unless only an edit is handed on.
     */
    private static void deliver(ServerChat chat, NativeObject message, StandInCommunicator from, boolean keep) {
        String sender = (String) message.fields.get("m_sender");
        for (String uri : chat.participants) {
            List<StandInCommunicator> clients = awakeClientsOf(uri);
            if (!uri.equals(sender) && clients.isEmpty() && keep) {
                pending.computeIfAbsent(uri, u -> new ArrayList<>()).add(new Object[] {chat, message});
                StandInPush.chatMessage(clientsOf(uri), sender);
            }
            for (StandInCommunicator client : clients) {
                if (client != from) {
                    receive(client, chat, message, uri, false);
                }
            }
            if (!uri.equals(sender) && !clients.isEmpty()) {
                markDelivered(chat, message, uri);
            }
        }
    }

    private static void receive(StandInCommunicator client, ServerChat chat, NativeObject message, String uri,
            boolean silent) {
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageReceived(
                client.user, new ChatID(chat.idFor(uri)), handles[0], silent, chat.isGroup()),
                viewOf(chat, message, uri));
    }

    /** The participant got the message: the sender's clients learn it was delivered. */
    private static void markDelivered(ServerChat chat, NativeObject message, String uri) {
        String messageId = (String) message.fields.get("m_messageId");
        String sender = (String) message.fields.get("m_sender");
        if (chat.indexOf(messageId) > chat.indexOf(chat.lastDelivered.get(uri))) {
            chat.lastDelivered.put(uri, messageId);
        }
        if ((int) message.fields.get("m_type") != ChatMessage.Type.MessagePlainText.swigValue()
                && (int) message.fields.get("m_type") != ChatMessage.Type.File.swigValue()) {
            return;
        }
        for (StandInCommunicator client : clientsOf(sender)) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageEvent(client.user,
                    new ChatID(chat.idFor(sender)), uri, messageId, MessageEvent.Delivered.swigValue(), nextDate(),
                    false, chat.isGroup());
        }
    }

    /** The user saw the chat up to the message: the other participants and the user's other clients learn it. */
    private static void displayed(User reader, StandInCommunicator from, ServerChat chat, String messageId) {
        if (chat.indexOf(messageId) <= chat.indexOf(chat.lastSeen.get(reader.uri()))) {
            return;
        }
        chat.lastSeen.put(reader.uri(), messageId);
        for (String uri : chat.participants) {
            for (StandInCommunicator client : clientsOf(uri)) {
                if (client != from) {
                    SipClientWrapperJNI.SwigDirector_CommunicatorUser_messageEvent(client.user,
                            new ChatID(chat.idFor(uri)), reader.uri(), messageId,
                            MessageEvent.Displayed.swigValue(), nextDate(), uri.equals(reader.uri()), chat.isGroup());
                }
            }
        }
    }

    /** The message as the participant sees it: whether it is its own, and how far it got. */
    private static NativeObject viewOf(ServerChat chat, NativeObject message, String uri) {
        NativeObject view = NativeHeap.copyOf(message);
        boolean own = uri.equals(message.fields.get("m_sender"));
        int index = chat.messages.indexOf(message);
        MessageState state;
        if (own) {
            state = MessageState.StoredByIM;
            for (String other : chat.participants) {
                if (!other.equals(uri) && chat.indexOf(chat.lastSeen.get(other)) >= index) {
                    state = MessageState.Displayed;
                } else if (!other.equals(uri) && chat.indexOf(chat.lastDelivered.get(other)) >= index
                        && state != MessageState.Displayed) {
                    state = MessageState.Delivered;
                }
            }
        } else {
            state = chat.indexOf(chat.lastSeen.get(uri)) >= index ? MessageState.Displayed : MessageState.Delivered;
        }
        view.fields.put("m_outgoing", own);
        view.fields.put("m_state", state.swigValue());
        return view;
    }

    /**
     * Applies a conference control message of the user to the group chat and its conference, and tells every
     * participant's clients. An admin may send any; the others may only mute, unmute, raise or lower their own hand.
     */
    private static void control(User by, ServerChat chat, NativeObject message) {
        ConferenceControlMessage.Type type =
                ConferenceControlMessage.Type.swigToEnum((int) message.fields.get("m_type"));
        List<Object> targets = ((NativeObject) message.fields.get("m_targets")).items;
        for (ConferenceControlMessage.Type[] control : CONTROLS) {
            boolean own = targets.equals(List.of(by.uri())) && (control[0] == ConferenceControlMessage.Type.Mute
                    || control[0] == ConferenceControlMessage.Type.RaiseHand);
            if ((type == control[0] || type == control[1])
                    && (own || chat.has(ConferenceControlMessage.Type.AddHost, by.uri()))) {
                Set<String> having = chat.controls.computeIfAbsent(control[0], c -> new HashSet<>());
                for (Object target : targets) {
                    boolean changed = type == control[0] ? having.add((String) target) : having.remove(target);
                    if (changed && control[0] == ConferenceControlMessage.Type.Mute) {
                        StandInCalls.muteInConference(chat.groupId, (String) target, type == control[0]);
                    }
                }
                message.fields.put("m_initiator", by.uri());
                for (String uri : chat.participants) {
                    for (StandInCommunicator client : clientsOf(uri)) {
                        StandInCommunicator.lend(handles -> SipClientWrapperJNI
                                .SwigDirector_CommunicatorUser_conferenceRoomEvent(client.user,
                                        new ChatID(chat.groupId), handles[0]), message);
                    }
                }
            }
        }
    }

    private static void addToGroup(ServerChat chat, User by, List<String> uris) {
        List<String> added = new ArrayList<>();
        for (String uri : uris) {
            String participant = uriOf(uri);
            if (!chat.participants.contains(participant)) {
                chat.participants.add(participant);
                added.add(participant);
            }
        }
        for (String uri : added) {
            User participant = StandInServer.user(number(uri));
            groupEvent(chat, by, ChatMessage.Type.EventParticipantEntered, uri,
                    participant == null ? "" : participant.name);
        }
    }

    /** Stores a group event and tells every participant's clients; the acting client hears of it as its own. */
    private static void groupEvent(ServerChat chat, User by, ChatMessage.Type type, String content, String name) {
        NativeObject event = newMessage(by, type, content);
        event.fields.put("m_name", name);
        chat.messages.add(event);
        for (String uri : chat.participants) {
            for (StandInCommunicator client : clientsOf(uri)) {
                StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_groupChatEvent(
                        client.user, new ChatID(chat.groupId), handles[0], uri.equals(by.uri())),
                        viewOf(chat, event, uri));
            }
        }
    }
}

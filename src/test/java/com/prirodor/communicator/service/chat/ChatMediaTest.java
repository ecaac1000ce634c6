package com.prirodor.communicator.service.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.history.ChatAudioRecordMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.sipclient.StandInWebPages;
import com.prirodor.communicator.ui.chat.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Files and their transfers, voice messages and link previews on Ada's (100) chat screen with Bruno (101, acted by the
 * stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Where Bruno keeps the files he sends. */
    private final File brunosFiles = new File(app.getCacheDir(), "bruno");
    private Activity screen;
    private Chat chat;

    @Before
    public void openTheChatWithBruno() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        // The activity gets Bruno's address both as chat id and as remote party; setup() brings it
        // to the resumed state.
        screen = Robolectric.buildActivity(Activity.class, new Intent().putExtra("chat_id", ChatTest.BRUNO)
                .putExtra("remoteParty", ChatTest.BRUNO)).setup().get();
        // The chat is fetched from the chat manager by the same id the screen was opened with.
        chat = CommunicatorManager.getInstance().getChatManager().getChat(new ChatID(ChatTest.BRUNO));
        await(chat::isHistoryInitialized);
        // The folder must exist before picture or receivedVoice write files into it.
        brunosFiles.mkdirs();
    }

    /** The chat's entry of the given type that matches, waiting for it. */
    private <T extends HistoryEntry> T entry(Class<T> type, Predicate<T> matching) throws InterruptedException {
        // A one-slot array lets the polling lambda hand out the entry it found, because a lambda
        // can only capture effectively final locals. Each poll scans the whole history again and
        // takes the first entry of the type that matches.
        Object[] found = new Object[1];
        await(() -> (found[0] = chat.chatHistory.getHistory().stream().filter(type::isInstance).map(type::cast)
                .filter(matching).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    /** The row the chat screen's list shows for the entry. */
    private View row(HistoryEntry entry) {
        ListView list = screen.findViewById(R.id.chat_comment_list);
        // The adapter is given the entry's index in the history as the row position, and a fresh
        // view is built because no recycled view is passed.
        return list.getAdapter().getView(chat.chatHistory.getHistory().indexOf(entry), null, list);
    }

    private File picture(String name, int width, int height) throws IOException {
        File file = new File(brunosFiles, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size is encoded as PNG, so picture("photo.png", 40,
            // 30) writes a 40 by 30 image file; the quality of 100 does not matter for lossless
            // PNG.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void linkInAReceivedMessageShowsThePreviewOfItsPage() throws Exception {
        StandInWebPages.publish("https://news.standin.test/today", "Today's news", "What happened at noon");

        StandInChats.send("101", "100", "https://news.standin.test/today");

        View row = row(entry(ChatPlainTextHistoryEntry.class, message -> message.getLinkPreview() != null));
        assertEquals("Today's news",
                ((TextView) row.findViewById(R.id.ui_chat_comment_link_title)).getText().toString());
        assertEquals("What happened at noon",
                ((TextView) row.findViewById(R.id.ui_chat_comment_link_description)).getText().toString());
    }

    @Test
    public void receivedFileShowsItsPreviewAndOpensOnceDownloaded() throws Exception {
        File photo = picture("photo.png", 40, 30);

        // Sends the 40 by 30 photo with an 8 by 6 picture as its preview; the entry is then
        // awaited until its preview path is non-empty.
        StandInChats.sendFile("101", "100", photo, picture("photo-preview.png", 8, 6), "image/png", -1);

        ChatFileMessageHistoryEntry received = entry(ChatFileMessageHistoryEntry.class,
                file -> !file.getFilePreviewPath().isEmpty());
        View row = row(received);
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_file_message_preview).getVisibility());
        row.findViewById(R.id.ui_chat_bubble).performClick();
        // Tapping the bubble starts a view intent at once. The test then waits for Transferred and
        // checks that the intent's URI is the FileProvider URI of the downloaded file and that the
        // file's bytes equal the sent photo.
        Intent opened = SignedInApp.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        await(() -> received.getFileTransferState() == Chat.TransferState.Transferred);
        File downloaded = new File(received.getFilePath());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(downloaded.toPath()));
        assertEquals(FileProvider.getUriForFile(app, app.getString(R.string.fileprovider_authority), downloaded),
                opened.getData());
    }

    @Test
    public void downloadInProgressStopsWithTheCancelButtonOfItsRow() throws Exception {
        // Bruno's side of the network is slow.
        StandInChats.holdTransfers(true);
        StandInChats.sendFile("101", "100", picture("plan.png", 40, 30), picture("plan-preview.png", 8, 6),
                "image/png", -1);
        ChatFileMessageHistoryEntry received = entry(ChatFileMessageHistoryEntry.class,
                file -> !file.getFilePreviewPath().isEmpty());
        row(received).findViewById(R.id.ui_chat_bubble).performClick();
        // With transfers held, the download stays in Transferring, so the test can catch it there.
        await(() -> received.getFileTransferState() == Chat.TransferState.Transferring);

        // The row is built again after the state change so that its cancel button reflects
        // Transferring.
        View cancel = row(received).findViewById(R.id.chat_file_message_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();

        // Cancelling must send the entry back to PreTransfer.
        await(() -> received.getFileTransferState() == Chat.TransferState.PreTransfer);
    }

    @Test
    public void recordedVoiceMessageIsSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the microphone permission granted, tapping record must create the recording file in
        // the private transfer folder.
        screen.findViewById(R.id.ui_chat_record_audio).performClick();
        // What the microphone recorded, as the recorder writes it on a device.
        File[] recordings = Chat.getPrivateFileTransferDir(app).listFiles((dir, name) ->
                name.startsWith(app.getString(R.string.chat_audio_message_filename_prefix)));
        // Exactly one file with the audio message prefix is expected, the one the tap created.
        assertEquals(1, recordings.length);
        byte[] voice = "recorded voice".getBytes(StandardCharsets.UTF_8);
        Files.write(recordings[0].toPath(), voice);
        // The shadow metadata retriever will report 1500 ms for that file, and the sent entry must
        // carry that as its media length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(recordings[0])),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");

        screen.findViewById(R.id.ui_chat_send).performClick();

        ChatAudioRecordMessageHistoryEntry sent = entry(ChatAudioRecordMessageHistoryEntry.class,
                audio -> audio.getFileTransferState() == Chat.TransferState.Transferred);
        assertEquals(1500, sent.getMediaLength());
        // The server's copy, fetched by the entry's remote URI, must hold the same bytes that were
        // written into the recording.
        assertArrayEquals(voice, StandInChats.file(sent.getRemoteFileUri()));
    }

    /** Bruno's voice message of 1.5 s, numbered n, as received by Ada. */
    private ChatAudioRecordMessageHistoryEntry receivedVoice(int n) throws Exception {
        // With n in the name, the two voice tests use different files. The downloaded copy is
        // later looked up under the same name in the private transfer folder.
        String name = app.getString(R.string.chat_audio_message_filename_prefix) + n + ".mp4";
        File voice = new File(brunosFiles, name);
        Files.write(voice.toPath(), "Bruno's voice".getBytes(StandardCharsets.UTF_8));
        // The audio/mp4 file goes with no preview and a length of 1500.
        StandInChats.sendFile("101", "100", voice, null, "audio/mp4", 1500);
        ChatAudioRecordMessageHistoryEntry received = entry(ChatAudioRecordMessageHistoryEntry.class, audio -> true);
        // The sound of the file as the device's player reads it once downloaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.fromFile(new File(Chat.getPrivateFileTransferDir(app), name))),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        return received;
    }

    @Test
    public void receivedVoiceMessagePlaysWhenTapped() throws Exception {
        ChatAudioRecordMessageHistoryEntry received = receivedVoice(1);

        row(received).findViewById(R.id.ui_chat_audio_play).performClick();

        await(() -> received.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing);
        // The tap also downloads the file, so the entry's local path must hold the bytes Bruno
        // sent.
        assertEquals("Bruno's voice", new String(Files.readAllBytes(new File(received.getFilePath()).toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void voiceMessageTappedTwiceWhileItPreparesPlays() throws Exception {
        ChatAudioRecordMessageHistoryEntry received = receivedVoice(2);
        View play = row(received).findViewById(R.id.ui_chat_audio_play);
        play.performClick();
        await(() -> received.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing);
        // Ada hears it to the end, then taps play twice before the player is ready again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Idling 1500 ms lets the shadow player reach the end of the 1500 ms clip, so the entry
        // must fall back to Idle.
        await(() -> received.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Idle);

        // The first tap of the pair starts preparing the player again.
        play.performClick();
        // The player refuses a second file while it prepares, as on a device.
        MediaPlayer player = ReflectionHelpers.getField(received, "mediaPlayer");
        // EMULATE makes the shadow player react to calls made in a wrong state as a device player
        // does, instead of ignoring them. The second tap reaches a preparing player, and the entry
        // must still end up Playing.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        play.performClick();

        await(() -> received.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing);
    }
}

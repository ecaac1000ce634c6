/*
 * Tests FileProcessor.processFileToSend, which copies a file into the chat's private transfer
 * directory and hands a Chat.FileMessage to a callback. For images it either keeps the original
 * and adds a preview at FILE_TRANSFER_IMAGE_PREVIEW_WIDTH, or sends only a scaled JPEG. The
 * process helper starts the work and checks that the state is Processing right after the call. It
 * then sleeps and idles the main looper until the callback runs, and checks that the state is back
 * to Idle. Every test goes through the same getInstance object, so each call must end Idle for the
 * next one.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.prirodor.communicator.service.chat.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileProcessorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Processes the file and returns what the callback got, checking the state on the way. */
    private Chat.FileMessage process(File source, boolean notOriginal, String mimeType) throws InterruptedException {
        FileProcessor processor = FileProcessor.getInstance();
        AtomicReference<Chat.FileMessage> result = new AtomicReference<>();
        // A one-element array lets the lambda set a flag. The message may be null, so the flag and
        // not the result shows whether the callback ran.
        boolean[] called = {false};

        processor.processFileToSend(Uri.fromFile(source), context, notOriginal, message -> {
            result.set(message);
            called[0] = true;
        }, mimeType, -1);
        assertEquals(FileProcessor.State.Processing, processor.getState());

        // Up to 500 rounds of 10 ms, about 5 seconds. The work runs during the sleep, and idle()
        // runs whatever was posted to the main looper, including a callback posted there.
        for (int i = 0; i < 500 && !called[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(FileProcessor.State.Idle, processor.getState());
        // Null either when the callback got null or when it never ran.
        return result.get();
    }

    /**
     * Writes an all-green PNG of the given size into the cache directory as a test source.
     */
    private File writeImage(String name, int width, int height) throws IOException {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void fileIsCopiedIntoTheTransferDirectoryUnderAFreeName() throws Exception {
        File source = new File(context.getCacheDir(), "notes.txt");
        Files.write(source.toPath(), "hello".getBytes());

        Chat.FileMessage first = process(source, false, "text/plain");
        Chat.FileMessage second = process(source, false, "text/plain");

        File dir = Chat.getPrivateFileTransferDir(context);
        // The second copy of the same name gets " (1)" before the extension, while fileName keeps
        // the original name.
        assertEquals(new File(dir, "notes.txt"), first.file);
        assertEquals(new File(dir, "notes (1).txt"), second.file);
        assertEquals("notes.txt", second.fileName);
        // A text file gets no preview.
        assertNull(first.previewFile);
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(second.file.toPath()));
    }

    @Test
    public void imageGetsAPreviewOrIsSentOnlyScaledWhenNotOriginal() throws Exception {
        File source = writeImage("photo.png", 2000, 1000);

        Chat.FileMessage original = process(source, false, "image/png");
        // Without notOriginal, the image is sent byte for byte, and only the preview is scaled to
        // the preview width.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(original.file.toPath()));
        assertEquals(Chat.FILE_TRANSFER_IMAGE_PREVIEW_WIDTH, decode(original.previewFile).getWidth());
        assertEquals("image/png", original.mimeType);

        Chat.FileMessage scaled = process(source, true, "image/png");
        assertNull(scaled.previewFile);
        // With notOriginal, the image is re-encoded as JPEG with extension and MIME type to match,
        // and scaled to the preview width. The 2000×1000 source keeps its 2:1 ratio, so the height
        // is half the width.
        assertEquals("photo.jpg", scaled.fileName);
        assertEquals("image/jpeg", scaled.mimeType);
        Bitmap sent = decode(scaled.file);
        assertEquals(Chat.FILE_TRANSFER_IMAGE_PREVIEW_WIDTH, sent.getWidth());
        assertEquals(Chat.FILE_TRANSFER_IMAGE_PREVIEW_WIDTH / 2, sent.getHeight());
    }

    @Test
    public void smallImageKeepsItsSizeAndAMissingFileGivesNull() throws Exception {
        // A 40×20 image sent with notOriginal keeps its width of 40 and is not scaled to the
        // preview width.
        Chat.FileMessage small = process(writeImage("icon.png", 40, 20), true, "image/png");
        assertNotNull(small);
        assertEquals(40, decode(small.file).getWidth());

        // A source that does not exist makes the callback receive null, and process still sees the
        // state return to Idle.
        assertNull(process(new File(context.getCacheDir(), "missing.txt"), false, "text/plain"));
    }
}

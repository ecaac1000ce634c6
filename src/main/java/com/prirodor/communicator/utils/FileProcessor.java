package com.prirodor.communicator.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.prirodor.communicator.service.chat.Chat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Prepares a file for sending in a chat, one file at a time on a background thread. The file is
 * copied into the private file-transfer directory, and an image gets a preview scaled to
 * Chat.FILE_TRANSFER_IMAGE_PREVIEW_WIDTH. With notOriginal an image is not sent as it is: only the
 * scaled JPEG is written and sent, without a separate preview. The result goes to the callback on
 * the main thread.
 */
public class FileProcessor {
    private static final String TAG = "FileProcessor";
    private static final int JPEG_QUALITY = 85;
    private static FileProcessor instance;

    public enum State {
        Idle,
        Processing
    }

    public interface FileProcessingFinishedInterface {
        /**
         * @param message The prepared file, or null when it could not be prepared.
         */
        void onFileProcessingFinished(Chat.FileMessage message);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger filesInProgress = new AtomicInteger();

    public static synchronized FileProcessor getInstance() {
        if (instance == null) {
            instance = new FileProcessor();
        }
        return instance;
    }

    /**
     * Processing from a call of processFileToSend until its callback has run.
     */
    public State getState() {
        return filesInProgress.get() > 0 ? State.Processing : State.Idle;
    }

    /**
     * @param mimeType    The MIME type, or null to take it from the content provider or the name.
     * @param mediaLength Passed on in the FileMessage; -1 when unknown.
     */
    public void processFileToSend(Uri uri, Context context, boolean notOriginal,
                                  FileProcessingFinishedInterface callback, String mimeType, long mediaLength) {
        Context appContext = context.getApplicationContext();
        filesInProgress.incrementAndGet();
        executor.execute(() -> {
            Chat.FileMessage message = prepare(appContext, uri, notOriginal, mimeType, mediaLength);
            mainHandler.post(() -> {
                filesInProgress.decrementAndGet();
                callback.onFileProcessingFinished(message);
            });
        });
    }

    private static Chat.FileMessage prepare(Context context, Uri uri, boolean notOriginal, String mimeType, long mediaLength) {
        ContentResolver resolver = context.getContentResolver();
        File dir = Chat.getPrivateFileTransferDir(context);
        try {
            String displayName = FileUtils.getFileName(uri, resolver);
            if (displayName == null) {
                Log.e(TAG, "No file name for " + uri);
                return null;
            }
            // A provider's display name may hold a path; only its last part names the copy.
            String fileName = new File(displayName).getName();
            if (mimeType == null) {
                mimeType = resolver.getType(uri);
            }
            if (mimeType == null) {
                // The extension without its dot, "" for a name without one.
                String extension = fileName.substring(Math.min(fileName.length(), getBaseName(fileName).length() + 1));
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            }

            Bitmap scaledImage = null;
            if (mimeType != null && mimeType.startsWith("image/")) {
                scaledImage = decodeScaledImage(resolver, uri, Chat.FILE_TRANSFER_IMAGE_PREVIEW_WIDTH);
            }
            if (scaledImage == null) {
                return new Chat.FileMessage(copy(resolver, uri, getFreeFile(dir, fileName)), null, mimeType, fileName, mediaLength);
            }

            String jpegName = getBaseName(fileName) + ".jpg";
            if (notOriginal) {
                File file = writeJpeg(scaledImage, getFreeFile(dir, jpegName));
                return new Chat.FileMessage(file, null, "image/jpeg", jpegName, mediaLength);
            }
            File preview = writeJpeg(scaledImage, getFreeFile(dir, "preview_" + jpegName));
            File file = copy(resolver, uri, getFreeFile(dir, fileName));
            return new Chat.FileMessage(file, preview, mimeType, fileName, mediaLength);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot prepare " + uri + " for sending: " + e);
            return null;
        }
    }

    /**
     * The name without its extension: "photo.JPG" gives "photo", ".profile" stays as it is.
     */
    private static String getBaseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot <= 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * The file of that name in dir, or "name (1).ext", "name (2).ext", … when it is taken.
     */
    private static File getFreeFile(File dir, String fileName) {
        String baseName = getBaseName(fileName);
        String extension = fileName.substring(baseName.length());
        File file = new File(dir, fileName);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, baseName + " (" + i + ")" + extension);
        }
        return file;
    }

    private static File copy(ContentResolver resolver, Uri uri, File target) throws IOException {
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        return target;
    }

    private static File writeJpeg(Bitmap image, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        return target;
    }

    /**
     * The image upright (by its EXIF orientation) and scaled down to at most maxWidth; null when it
     * cannot be decoded.
     */
    private static Bitmap decodeScaledImage(ContentResolver resolver, Uri uri, int maxWidth) throws IOException {
        int rotation = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException e) {
            Log.w(TAG, "No orientation for " + uri + ": " + e);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int width = rotation % 180 == 0 ? options.outWidth : options.outHeight;
        if (width <= 0) {
            return null;
        }
        // Decoding at a power-of-two fraction that is still at least maxWidth wide saves memory.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap image;
        try (InputStream in = resolver.openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in, null, options);
        }
        if (image == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        float scale = Math.min(1f, (float) maxWidth / (rotation % 180 == 0 ? image.getWidth() : image.getHeight()));
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}

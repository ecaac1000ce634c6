package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {
    /** Names the item "named" only; other items have no row. */
    public static class NamingProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            if (uri.getPath().equals("/named")) {
                cursor.addRow(new Object[]{"Report 2024.pdf"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void fileNameIsTheDisplayNameElseTheLastPathSegment() {
        Robolectric.setupContentProvider(NamingProvider.class, "test.files");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        assertEquals("Report 2024.pdf", FileUtils.getFileName(Uri.parse("content://test.files/named"), resolver));
        assertEquals("unnamed.txt", FileUtils.getFileName(Uri.parse("content://test.files/dir/unnamed.txt"), resolver));
        assertEquals("photo.jpg", FileUtils.getFileName(Uri.parse("file:///sdcard/DCIM/photo.jpg"), resolver));
    }
}

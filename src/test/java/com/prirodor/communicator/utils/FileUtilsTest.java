/*
 * Checks FileUtils.getFileName against a content provider that Robolectric registers for the
 * test.files authority. A content URI with a row gives that row's display name. A content URI with
 * no row, and a file URI, both give the last path segment.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.prirodor.communicator.ReadOnlyContentProvider;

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
    public static class NamingProvider extends ReadOnlyContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // Only the exact path /named gets a row; any other path returns an empty cursor that
            // still has the column, and that drives the fallback case.
            if (uri.getPath().equals("/named")) {
                cursor.addRow(new Object[]{"Report 2024.pdf"});
            }
            return cursor;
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

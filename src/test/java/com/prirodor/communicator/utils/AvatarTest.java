/*
 * Tests Avatar by drawing its drawables into a 100×100 bitmap and reading back pixels. It checks
 * that a profile image is clipped to a circle and that a monogram is drawn in its place when there
 * is no image, with the result depending on the name. It also checks that parseBase64Bitmap
 * decodes a base64 PNG and returns null for other input. Native graphics mode makes Robolectric
 * really render, which getPixel and sameAs need.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
    private static final int SIZE = 100;

    /**
     * Bounds are set before drawing because a drawable paints only within its bounds.
     */
    private static Bitmap render(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, SIZE, SIZE);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void profileImageIsCutToACircle() {
        Bitmap shown = render(Avatar.getProfileImageRounded(solid(Color.RED), "John Smith"));

        // The centre lies inside the circle and stays red. Pixels (2, 2) and (97, 97) lie outside
        // a circle inscribed in the square, so they are fully transparent.
        assertEquals(Color.RED, shown.getPixel(SIZE / 2, SIZE / 2));
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(0, Color.alpha(shown.getPixel(SIZE - 3, SIZE - 3)));
    }

    @Test
    public void withoutImageTheMonogramOfTheNameIsShown() {
        Bitmap johnSmith = render(Avatar.getProfileImageRounded(null, "john smith"));

        // "john smith" and "Jane Sand", both with initials J and S in different case, render
        // identically, while "Anna Brown" renders differently.
        assertTrue(johnSmith.sameAs(render(Avatar.getProfileImageRounded(null, "Jane Sand"))));
        assertFalse(johnSmith.sameAs(render(Avatar.getProfileImageRounded(null, "Anna Brown"))));
        assertEquals(0, Color.alpha(johnSmith.getPixel(2, 2)));
    }

    @Test
    public void base64ImageIsDecodedAndAnythingElseGivesNull() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);

        Bitmap decoded = Avatar.parseBase64Bitmap(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertEquals(SIZE, decoded.getWidth());
        assertEquals(Color.BLUE, decoded.getPixel(10, 10));
        // These bytes are valid base64 but not an image, and the next string is not base64 at all;
        // both give null.
        assertNull(Avatar.parseBase64Bitmap(Base64.encodeToString("not an image".getBytes(), Base64.DEFAULT)));
        assertNull(Avatar.parseBase64Bitmap("%%% not base64"));
    }
}

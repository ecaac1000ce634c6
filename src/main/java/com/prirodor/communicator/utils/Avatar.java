package com.prirodor.communicator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.sipclient.Picture;

import java.io.ByteArrayOutputStream;

/**
 * Profile pictures: base64 coding for presence and round drawables for display, with the
 * name's monogram or the default avatar when there is no picture.
 */
public class Avatar {
    private static final String MIME_TYPE = "image/jpeg";
    private static final int JPEG_QUALITY = 90;
    private static final int MONOGRAM_SIZE = 256;
    private static final int MONOGRAM_BACKGROUND = Color.rgb(0x60, 0x7D, 0x8B);

    /**
     * Returns null when the data is not a decodable base64 image.
     */
    public static Bitmap parseBase64Bitmap(String base64Data) {
        try {
            byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Picture get(Bitmap avatar) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        Picture picture = new Picture();
        picture.setM_base64Data(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        picture.setM_mimeType(MIME_TYPE);
        return picture;
    }

    /**
     * The image cut to a circle. Without a context the system resources give the density.
     */
    public static Drawable getRoundedDrawable(Context context, Bitmap image) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, image);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * The image cut to a circle; without an image, a circle with the monogram of the name, or the
     * default avatar when the name gives no monogram.
     */
    public static Drawable getProfileImageRounded(Bitmap image, String name) {
        if (image != null) {
            return getRoundedDrawable(null, image);
        }
        String monogram = name == null ? "" : StringUtils.getMonogram(name);
        if (!monogram.isEmpty()) {
            return getRoundedDrawable(null, createMonogramBitmap(monogram));
        }
        Context context = CommunicatorApp.getAppContext();
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_avatar, null);
    }

    private static Bitmap createMonogramBitmap(String monogram) {
        Bitmap bitmap = Bitmap.createBitmap(MONOGRAM_SIZE, MONOGRAM_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(MONOGRAM_BACKGROUND);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(MONOGRAM_SIZE * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is moved down by half the text height, so the letters sit in the middle.
        float baseline = MONOGRAM_SIZE / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(monogram, MONOGRAM_SIZE / 2f, baseline, paint);
        return bitmap;
    }
}

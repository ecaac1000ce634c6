/*
 * Publishes recent chats as Android dynamic sharing shortcuts. Callers clear the existing dynamic
 * shortcuts and then push a new set built from an ordered list of chat history entries. Each
 * shortcut is tagged with one fixed share-target category and uses the contact's display name as
 * its label and person. When the contact's rounded profile image can be turned into a bitmap, that
 * bitmap becomes the icon.
 */
package com.prirodor.communicator.service.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.Person;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.ChatHistoryEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharingShortcutsManager {
    /**
     * Shared by every shortcut built here; filled once by the static block below.
     */
    private static Set<String> categories = new HashSet<>();
    /**
     * Upper bound on shortcuts pushed per call; the loop stops as soon as this many are built.
     */
    private final static int maxShortcuts = 4;

    static {
        categories.add("com.prirodor.communicator.directshare.category.SHAREABLE_CONTENT");
    }

    /**
     * Returns the drawable's own bitmap when it has one; otherwise it draws the drawable onto a
     * new ARGB_8888 bitmap sized to its intrinsic size, and returns null only for a null drawable.
     */
    static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable without a bitmap falls through and is drawn like any other
            // drawable.
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        if (drawable == null) {
            return null;
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as solid colours, report -1 here, so a 1x1 bitmap
        // is used instead of an invalid size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the whole canvas, or draw() paints nothing or only part of the image.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Walks the entries in list order, so the first four that qualify become the shortcuts;
     * entries past the fourth qualifying one are never looked at.
     */
    public void pushDirectShareTargets(Context context, List<ChatHistoryEntry> items) {
        List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ChatHistoryEntry item = items.get(i);
            String chatId = item.getChatId().toString();

            String name = item.getRemoteDisplayName().second;
            // Entries without a display name are skipped, because the name is both the label and
            // the Person name.
            if (TextUtils.isEmpty(name)) continue;

            AddressBookEntry addressBookEntry = item.getAddressBookEntry();
            // Only chats linked to an address book entry become shortcuts; other entries are
            // skipped without counting toward the limit.
            if (addressBookEntry != null) {
                Drawable drawable = addressBookEntry.getProfileImageRounded();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                ShortcutInfoCompat.Builder shortcutBuilder = new ShortcutInfoCompat.Builder(context, chatId)
                        .setShortLabel(name)
                        .setIntent(intent)
                        .setLongLived(true)
                        .setCategories(categories)
                        .setPerson(new Person.Builder().setName(name).build());

                Bitmap bitmap = drawableToBitmap(drawable);
                if (bitmap != null) {
                    shortcutBuilder.setIcon(IconCompat.createWithBitmap(bitmap));
                }

                shortcuts.add(shortcutBuilder.build());

                // The check sits inside the address-book branch because only added shortcuts can
                // change the count.
                if (shortcuts.size() == maxShortcuts) break;
            }
        }

        // Nothing is sent when no entry qualified, so an empty list never reaches the shortcut
        // manager.
        if (shortcuts.isEmpty()) return;

        ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
    }

    public void removeAllDirectShareTargets(Context context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
    }
}

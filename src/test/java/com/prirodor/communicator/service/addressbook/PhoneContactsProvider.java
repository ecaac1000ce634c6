/*
 * Answers the app's contact queries from an in-memory map. install registers the provider under
 * the contacts authority and grants READ_CONTACTS; put and remove change the map between merges.
 * Each query builds a fresh MatrixCursor with the caller's projection.
 */
package com.prirodor.communicator.service.addressbook;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.prirodor.communicator.ReadOnlyContentProvider;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's own address book (the contacts provider) for tests: contacts with one mobile number each, answering
 * the queries that read contacts and their numbers; every other query finds nothing.
 */
public class PhoneContactsProvider extends ReadOnlyContentProvider {
    /** Name and number by contact id. */
    private final Map<String, String[]> contacts = new LinkedHashMap<>();

    /** Registers the provider and lets the app read contacts. */
    public static PhoneContactsProvider install(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Returns the created instance, so put and remove on it change what later queries return.
        return Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
    }

    public void put(String contactId, String name, String number) {
        contacts.put(contactId, new String[] {name, number});
    }

    public void remove(String contactId) {
        contacts.remove(contactId);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns come from the caller's projection; the row builder drops values added under any
        // column outside it.
        MatrixCursor cursor = new MatrixCursor(projection);
        // Data rows are returned only when the projection asks for the version column; a Data
        // query without it gets an empty cursor.
        boolean contactRows = uri.equals(ContactsContract.Data.CONTENT_URI)
                && Arrays.asList(projection).contains(ContactsContract.RawContacts.VERSION);
        for (Map.Entry<String, String[]> contact : contacts.entrySet()) {
            if (contactRows) {
                cursor.newRow().add(ContactsContract.Data.CONTACT_ID, contact.getKey())
                        .add(ContactsContract.Data.RAW_CONTACT_ID, contact.getKey())
                        .add(ContactsContract.Data.DISPLAY_NAME, contact.getValue()[0])
                        .add(ContactsContract.RawContacts.VERSION, 1);
            } else if (uri.equals(Phone.CONTENT_URI) && requestedIds(selection).contains(contact.getKey())) {
                cursor.newRow().add(Phone.CONTACT_ID, contact.getKey()).add(Phone.NUMBER, contact.getValue()[1])
                        .add(Phone.TYPE, Phone.TYPE_MOBILE).add(Phone.RAW_CONTACT_ID, contact.getKey());
            }
        }
        return cursor;
    }

    /** The ids of a "contact_id IN (1,2)" selection. */
    private static List<String> requestedIds(String selection) {
        // Takes the text between the first '(' and the first ')' and splits it at commas, so
        // "contact_id IN (1,7)" gives 1 and 7.
        return Arrays.asList(selection.substring(selection.indexOf('(') + 1, selection.indexOf(')')).split(","));
    }
}

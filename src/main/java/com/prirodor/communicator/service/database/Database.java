/*
 * Stores per-user data in a local SQLite database: VIP contact ids, presence authorisation request
 * history, one preferred number per contact, and a cached copy of the address book entries. Every
 * query and write is filtered or tagged by the owner column, which is set to the user name given
 * at construction, so several accounts can share one file. open() must run before the other calls.
 * Each other method first checks that the database is open and otherwise logs and returns an empty
 * list, an empty map, false or nothing. Most public methods synchronize on the instance, so those
 * calls from different threads run one at a time.
 */
package com.prirodor.communicator.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.MccnContact;
import com.prirodor.communicator.service.addressbook.PhoneContact;
import com.prirodor.communicator.service.addressbook.PhoneContactManagerInterface;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.history.PresenceAuthRequestEntry;
import com.prirodor.communicator.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Database {
	private static final String TAG = "Database";
	/**
	 * Creates and upgrades the schema; getWritableDatabase on it yields the handle kept in
	 * database.
	 */
	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	private AddressBookManager addressBookManager;
	/**
	 * Value written to and matched against the owner column in every table.
	 */
	private String userName;
	private Context context;

	public Database(Context context, String userName, AddressBookManager addressBookManager) {
		this.dbHelper = new DatabaseHelper(context);
		this.userName = userName;
		this.addressBookManager = addressBookManager;
		this.context = context;
	}
	
	public Database() {
		super();
	}
	
	/**
	 * Takes any SQLiteOpenHelper in place of DatabaseHelper; context stays unset, and it is only
	 * passed on to history entries.
	 */
	public Database( String userName, AddressBookManager addressBookManager, SQLiteOpenHelper dbHelper) {
		super();
		this.userName = userName;
		this.addressBookManager = addressBookManager;
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Opens or creates the file, running the helper's onCreate or onUpgrade first when needed, and
	 * throws SQLException if the file can't be opened.
	 */
	public void open() throws SQLException {
		this.database = this.dbHelper.getWritableDatabase();
	}

	/**
	 * Closing the helper closes the handle from open(), so later calls see isOpen() false and take
	 * their early-return path.
	 */
	public synchronized void  close() {
		 this.dbHelper.close();
	}
	
	public synchronized List<String> getVIPContactIds() {
		List<String> result = new ArrayList<String>();

		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return result;
		}

		Cursor cursor = null;
		try {
			cursor = this.database.rawQuery(
					"SELECT id FROM " + DatabaseHelper.TABLE_VIPCONTACTS + " WHERE "
							+ DatabaseHelper.VIPCONTACTS_OWNER + " = ?", new String[] { this.userName });
			// The cursor is closed here on success; the finally block covers the exception path,
			// and its isClosed check keeps the cursor from being closed twice.
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String contactId = cursor.getString(0);
					result.add(contactId);
				}
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error fetching VIP contact list: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Add a contact to the database
	 * 
	 * @param id
	 *            Contact Id
	 * @return True if contact is added, false in any other case
	 */
	public synchronized boolean addContactToVIPList(String id) {
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return false;
		}
		try {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.VIPCONTACTS_OWNER, this.userName);
			values.put(DatabaseHelper.VIPCONTACTS_ID, id);
			// insert reports a constraint conflict by returning -1 instead of throwing, so an id
			// already on the list yields false.
			if (this.database.insert(DatabaseHelper.TABLE_VIPCONTACTS, null, values) == -1) {
				return false;
			}
		} catch (SQLException e) {
			return false;
		}
		return true;
	}

	/**
	 * Remove a contact from the database
	 * 
	 * @param id
	 *            Contact id
	 * @return True if contact is removed, false in any other case
	 */
	public synchronized boolean removeContactFromVIPList(String id) {
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return false;
		}
		try {
			int deleted = this.database.delete(DatabaseHelper.TABLE_VIPCONTACTS,
					DatabaseHelper.VIPCONTACTS_ID + " = ? AND " + DatabaseHelper.VIPCONTACTS_OWNER + " = ?",
					new String[] { id, this.userName });
			// The primary key (owner, id) allows at most one matching row, so 0 deleted means the
			// id was not on this user's list.
			return deleted == 1;
		} catch (SQLException e) {
			Log.e(TAG, "removeContactFromVIPList: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Store a history entry in the database.
	 * 
	 * @param entry
	 *            A history entry to store.
	 */
	public synchronized void addHistoryEntry(HistoryEntry entry) {
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return;
		}
		try {
			// Only presence authorisation requests have a table; other types are logged and
			// dropped.
			if (entry.getType() != HistoryEntry.Type.PresenceAuthRequest) {
				Log.e(TAG, "Unsupported history entry type: " + entry.getType());
				return;
			}
			ContentValues values = new ContentValues();
			// Stored as epoch milliseconds so the INTEGER column sorts by time; getHistoryEntries
			// rebuilds the Date from it.
			values.put(DatabaseHelper.HISTORY_DATE, entry.getDate().getTime());
			values.put(DatabaseHelper.HISTORY_NUMBER, entry.getRemoteUri());
			values.put(DatabaseHelper.HISTORY_OWNER, this.userName);
			this.database.insert(DatabaseHelper.TABLE_HISTORY, null, values);
		} catch (SQLException e) {
			Log.e(TAG, "Failed to add history entry to the database: " + e.getMessage());
		}
	}

	/**
	 * Read history entries from the database.
	 * 
	 * @return List of history entries.
	 */
	public synchronized List<HistoryEntry> getHistoryEntries() {
		List<HistoryEntry> result = new ArrayList<HistoryEntry>();

		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return result;
		}

		Cursor cursor = null;
		try {
			// Newest entries come first because of the DESC sort on the stored milliseconds.
			cursor = this.database.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_HISTORY + " WHERE "
					+ DatabaseHelper.HISTORY_OWNER + " = ? " + " ORDER BY " + DatabaseHelper.HISTORY_DATE + " DESC",
					new String[] { this.userName });
			if (cursor != null) {
				Log.d(TAG, "Found rows in auth request history = " + cursor.getCount());
				while (cursor.moveToNext()) {
					Date date = new Date(cursor.getLong(cursor.getColumnIndex(DatabaseHelper.HISTORY_DATE)));
					String remoteUri = cursor.getString(cursor.getColumnIndex(DatabaseHelper.HISTORY_NUMBER));
					// Every row becomes a PresenceAuthRequestEntry, matching the only type
					// addHistoryEntry writes.
					HistoryEntry entry = new PresenceAuthRequestEntry(remoteUri, date, this.addressBookManager, this.context);
					result.add(entry);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, "Fetching history: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * A number holding '@' is accepted only with a sip:, sips: or tel: scheme; for example
	 * 'user@host' is rejected, while 'sip:user@host' and '+491234' are accepted.
	 */
	private static boolean isDefaultNumberAcceptable(String number) {
		boolean acceptable = true;
		if (number.contains("@") && !
			  (
				number.startsWith("sip:") || 
				number.startsWith("sips:") || 
				number.startsWith("tel:")
			  ) 
			) {
			acceptable = false;
		}
		return acceptable;
	}
	
	public synchronized void updateDefaultNumber(String contactId, String number) {
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return;
		}
		if (!isDefaultNumberAcceptable(number)) {
			return;
		}
		try {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.OWNER, this.userName);
			values.put(DatabaseHelper.DEFAULT_NUM_CONTACT_ID, contactId);
			values.put(DatabaseHelper.DEFAULT_NUM_NUMBER, number);
			// The primary key (owner, contactid) makes replace overwrite any earlier default for
			// the same contact instead of adding a second row.
			this.database.replace(DatabaseHelper.TABLE_DEFAULTNUMBERS, null, values);
		} catch (SQLException e) {
			Log.e(TAG, String.format("Could not update default number for '%s' to '%s': %s", contactId, number, e.getMessage()));
		}
	}
	
	public synchronized void deleteDefaultNumber(String contactId) {
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return;
		}
		try {
			this.database.delete(DatabaseHelper.TABLE_DEFAULTNUMBERS,
						String.format("%s = ? AND %s = ?", DatabaseHelper.OWNER, DatabaseHelper.DEFAULT_NUM_CONTACT_ID),
						new String[] {this.userName, contactId});
		} catch (SQLException e) {
			Log.e(TAG, String.format("Could not delete default number for '%s': %s", contactId, e.getMessage()));
		}
	}
	
	public synchronized Map<String, String> getDefaultNumbers() {
		Map<String, String> result = new HashMap<String, String>();
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return result;
		}
		
		List<String> invalidNumbers = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = this.database.query(DatabaseHelper.TABLE_DEFAULTNUMBERS, 
					new String[]{DatabaseHelper.DEFAULT_NUM_CONTACT_ID, DatabaseHelper.DEFAULT_NUM_NUMBER},
					DatabaseHelper.OWNER + " = ?", new String[] {this.userName}, 
					null, null, null);
			int contactIdIndex = cursor.getColumnIndexOrThrow(DatabaseHelper.DEFAULT_NUM_CONTACT_ID);
			int numberIndex = cursor.getColumnIndexOrThrow(DatabaseHelper.DEFAULT_NUM_NUMBER);
			Log.d(TAG, "Number of default numbers found in database: " + cursor.getCount());
			while(cursor.moveToNext()) {
				String contactId = cursor.getString(contactIdIndex);
				String number = cursor.getString(numberIndex);
				/* Check if default number is valid */
				if (!isDefaultNumberAcceptable(number)) {
					invalidNumbers.add(contactId);
					continue;
				}
				result.put(contactId, number);
			}
		} catch (Exception e) {
			Log.e(TAG, "Can not obtain default numbers from the database: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		/* Delete invalid default numbers */
		if (!invalidNumbers.isEmpty()) {
			for (String contactId : invalidNumbers) {
				deleteDefaultNumber(contactId);
			}
		}
		return result;
	}
	
	/**
	 * Works as mark and sweep: all of this user's rows are flagged update_needed = 1, each
	 * incoming entry with an MCCN part rewrites or inserts its row with the flag cleared, and rows
	 * still flagged afterwards are deleted. Example: with cached numbers 100 and 200 and an
	 * incoming list holding 200 and 300, row 200 is updated, 300 is inserted and 100 is deleted.
	 */
	public void updateAddressbook(List<AddressBookEntry> contacts) {
		synchronized(this) {
			if (this.database == null || !this.database.isOpen()) {
				Log.e(TAG, "Database is not opened!");
				return;
			}
			try {
				ContentValues values = new ContentValues();
				values.put(DatabaseHelper.ADDRESSBOOK_UPDATE_NEEDED, 1);
				String where = String.format("%s = ?", DatabaseHelper.OWNER);
				String [] whereArgs = {this.userName};
				// Java monitors are reentrant, so these inner synchronized(this) blocks re-enter
				// the lock taken above rather than waiting on it.
				synchronized(this) {
					this.database.update(DatabaseHelper.TABLE_ADDRESSBOOK, values, where, whereArgs);
				}
				for (AddressBookEntry contact : contacts) {
					// Entries without an MCCN part have nothing to cache and are skipped.
					if (contact.hasMccnContact() == false) {
						continue;
					}
					values = new ContentValues();
					// contact_id is null when the entry has no phone contact; getAddressbook then
					// rebuilds the entry without one.
					values.put(DatabaseHelper.ADDRESSBOOK_CONTACT_ID, contact.hasPhoneContact() ? contact.getPhoneContact().getContactId() : null);
					MccnContact mccnContact = contact.getMccnContact();
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_E164, mccnContact.getE164());
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_COMPANY, mccnContact.getCompany());
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_DEPARTMENT, mccnContact.getDepartment());
					// Only the first e-mail address is kept, and an empty string stands for none.
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_EMAIL, mccnContact.getEmails().isEmpty() ? "" : mccnContact.getEmails().get(0));
					// Set to 1 when the MCCN contact has a contact URI, otherwise 0.
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_LOCAL, mccnContact.getContactUri() != null ? 1 : 0);
					values.put(DatabaseHelper.ADDRESSBOOK_MCCN_NAME, mccnContact.getName());
					values.put(DatabaseHelper.ADDRESSBOOK_UPDATE_NEEDED, 0);
					
					// Together with owner, the first number is the row key, so each MCCN contact
					// must have at least one number.
					String number = mccnContact.getNumbers().get(0).number;
					synchronized(this) {
						// The row is updated first and inserted only when nothing matched, since
						// the (owner, mccn_number) primary key rejects a second insert for the
						// same number.
						int updatedRows = this.database.update(DatabaseHelper.TABLE_ADDRESSBOOK, values, String.format("%s = ? AND %s = ?", DatabaseHelper.OWNER, DatabaseHelper.ADDRESSBOOK_MCCN_NUMBER),
								new String [] {this.userName, number});
						/* No existing row for this number, insert a new one */
						if (updatedRows == 0) {
							values.put(DatabaseHelper.ADDRESSBOOK_MCCN_NUMBER, number);
							values.put(DatabaseHelper.OWNER, this.userName);
							this.database.insert(DatabaseHelper.TABLE_ADDRESSBOOK, null, values);
						}
					}
				}
				
				synchronized(this) {
					// Rows whose flag is still above zero matched no entry in this call and are
					// removed.
					this.database.delete(DatabaseHelper.TABLE_ADDRESSBOOK, String.format("%s = ? AND %s > 0", DatabaseHelper.OWNER, DatabaseHelper.ADDRESSBOOK_UPDATE_NEEDED),
						new String [] {this.userName});	
				}
				
			} catch (SQLException e) {
				Log.e(TAG, "Could not update addressbook: " + e.getMessage());
			}
		}
	}
	
	public synchronized void getAddressbook(List<AddressBookEntry> resultList,  PhoneContactManagerInterface addressBook, String defaultCountry) {
		// The list is cleared before the open check, so the caller gets an empty list when the
		// database is not open; a failure mid-read leaves the rows already added.
		resultList.clear();
		if (this.database == null || !this.database.isOpen()) {
			Log.e(TAG, "Database is not opened!");
			return;
		}
		Cursor cursor = null;
		try {
			String query = String.format("%s = ?", DatabaseHelper.OWNER);
			cursor = this.database.query(DatabaseHelper.TABLE_ADDRESSBOOK, null,
					query, new String [] {this.userName}, null, null, null);
			
			while (cursor != null && cursor.moveToNext()) {
				// A null contact_id yields no phone contact; otherwise the id is looked up in the
				// supplied phone address book.
				PhoneContact phoneContact = cursor.isNull(cursor.getColumnIndex(DatabaseHelper.ADDRESSBOOK_CONTACT_ID)) ?
						null : addressBook.getContactById(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ADDRESSBOOK_CONTACT_ID)));
				// MccnContact reads its fields from the cursor's current row, with defaultCountry
				// passed along.
				MccnContact mccnContact = new MccnContact(cursor, defaultCountry);
				AddressBookEntry entry = new AddressBookEntry(phoneContact, mccnContact);
				resultList.add(entry);
			}
		} catch (Exception e) {
			Log.e(TAG, "Could not load addressbook: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
}

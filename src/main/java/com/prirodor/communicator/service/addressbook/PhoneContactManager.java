/*
 * Reads the device's contacts through the ContentResolver and turns them into PhoneContact
 * objects. It also writes call shortcut raw contacts back into the address book. fetchContacts
 * keeps the version of each raw contact and the previous run's ids in fields, so later calls
 * return only changes and removals. It then fills in numbers, emails and company data with one IN
 * query each and loads photos on a background thread. updateShortcutsInPhone first deletes
 * shortcuts whose number left their contact, then inserts one shortcut per new cleaned number,
 * applied in batches. reset, fetchContacts, getContactById and the background shortcut update all
 * synchronize on this instance, so they never run at the same time.
 */
package com.prirodor.communicator.service.addressbook;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Pair;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class PhoneContactManager implements PhoneContactManagerInterface {

	// remove phone number spaces, dots etc.
	private static Pattern regex = Pattern.compile("[^\\d+#*]*");

	/**
	 * Ids returned by fetchContacts carry this prefix, and removePhoneContactPrefix strips it by
	 * length before an id is used in a query.
	 */
	public static final String PHONECONTACT_ID_PREFIX = "phonecontact_";

	/**
	 * Data rows with this mimetype are the shortcuts; DATA4 of such a row holds the cleaned
	 * number, and removeUnusedShortcuts finds shortcuts by this mimetype.
	 */
	public static final String MIMETYPE_PRIRODOR_CALL = "vnd.android.cursor.item/com.prirodor.call";

	/**
	 * Account name given to every shortcut raw contact; their account type comes from
	 * R.string.account_type, which the contact query excludes and removeShortcut requires.
	 */
	private static final String ACCOUNT_NAME = "general account";

	private Context context;
	private ContentResolver contentResolver;

	// couples raw contact ids to their last fetched versions
	private final Map<String, Integer> rawContactVersion = new HashMap<>();

	// set of all contact ids that were fetched during last run
	private Set<String> knownContactIds = new HashSet<>();

	private static final String TAG = "PhoneContactManager";


	/**
	 * Stores the resolver used for every query and write, and the context used for permission
	 * checks, strings and the local broadcast; nothing is read until a method is called.
	 */
	public PhoneContactManager(ContentResolver contentResolver, Context context)
	{

		this.contentResolver = contentResolver;
		this.context = context;
	}

	/**
	 * Clearing both collections makes the next fetchContacts treat every raw contact as new and
	 * report no removals, since there are no previous ids to subtract.
	 */
	@Override
	public synchronized void reset() {
		rawContactVersion.clear();
		knownContactIds.clear();
	}

	/**
	 * The first call after construction or reset() returns every contact that has a number. Later
	 * calls return only contacts whose raw contact version rose, plus the ids of contacts that
	 * have disappeared.
	 */
	@Override
	public synchronized Pair<List<PhoneContact>, List<String>> fetchContacts() {
		// Every early exit returns these two lists, so callers get empty lists rather than null
		// when permission is missing or the query fails.
		List<PhoneContact> phoneContactsToMerge = new ArrayList<>();
		List<String> contactsToRemove = new ArrayList<>();
		Log.d(TAG, "Fetching phone contacts...");

		// Without READ_CONTACTS nothing is queried and the stored versions and ids stay untouched,
		// so a later call with permission still compares against the last successful run.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to read contacts.");

			return new Pair<>(phoneContactsToMerge, contactsToRemove);
		}

		// Keeps rows whose contact has a phone number and whose raw contact is not in this app's
		// own account, so rows of shortcut raw contacts are not read. The "is null" branch is
		// needed because in SQL a null account type compared with != is not true, which would drop
		// raw contacts that have no account.
		String selection = ContactsContract.Data.HAS_PHONE_NUMBER + " > 0 and ("
				+ ContactsContract.RawContacts.ACCOUNT_TYPE + " is null or "
				+ ContactsContract.RawContacts.ACCOUNT_TYPE + "!= ?)";
		String[] selectionArgs = new String[] { context.getString(R.string.account_type) };

		// The Data table yields one row per data item, so a contact appears once for each data row
		// of each of its raw contacts; rows arrive sorted by name, but the result follows HashMap
		// order.
		Cursor cursor = contentResolver.query(
				ContactsContract.Data.CONTENT_URI,
				new String[] {
						ContactsContract.Data.CONTACT_ID,
						ContactsContract.Data.RAW_CONTACT_ID,
						ContactsContract.Data.DISPLAY_NAME,
						ContactsContract.RawContacts.VERSION,
				},
				selection,
				selectionArgs,
				ContactsContract.Data.DISPLAY_NAME + " ASC"
		);

		if (cursor == null) {
			Log.d(TAG, "Cursor is null when querying contentResolver");
			return new Pair<>(phoneContactsToMerge, contactsToRemove);
		}
		int nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
		int contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
		int versionIndex = cursor.getColumnIndex(ContactsContract.RawContacts.VERSION);
		int rawIdIndex = cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID);

		// The map is keyed by the unprefixed contact id so the fill methods can match their
		// CONTACT_ID column directly; newContactIds holds the prefixed id of every contact seen
		// this run, changed or not.
		Map<String, PhoneContact> phoneContactMap = new HashMap<>();
		Set<String> newContactIds = new HashSet<>();

		while (cursor.moveToNext()) {
			try {
				String contactId = cursor.getString(contactIdIndex);
				String rawId = cursor.getString(rawIdIndex);
				Integer originalVersion = rawContactVersion.get(rawId);
				Integer newVersion = cursor.getInt(versionIndex);
				// A raw contact is taken when it was never seen or its VERSION rose. Example:
				// stored 3 and row 4 stores 4 and queues the contact; the next row of that raw
				// contact also reads 4 and is skipped, but the contact is already in the map.
				if (originalVersion == null || originalVersion < newVersion) {
					rawContactVersion.put(rawId, newVersion);
					PhoneContact newContact = new PhoneContact(
							addPhoneContactPrefix(contactId),
							cursor.getString(nameIndex));
					phoneContactMap.put(contactId, newContact);
				}
				// Every seen contact is recorded even when unchanged, so only contacts absent from
				// this query end up in the removal list.
				newContactIds.add(addPhoneContactPrefix(contactId));
			} catch (Exception e) {
				// A failing row is logged and skipped alone; its contact can still be recorded
				// from another row.
				Log.e(TAG, "Cannot fetch phone contact: " + e.getMessage());
			}
		}
		cursor.close();

		Log.d(TAG, "Num of phone contacts can be merged: " + phoneContactMap.size());

		// Removed ids carry the prefix, like the ids of contacts returned for merging.
		contactsToRemove.addAll(knownContactIds);
		// Subtracting this run's ids leaves only contacts that are no longer returned; e.g.
		// previous {phonecontact_1, phonecontact_2} and current {phonecontact_2, phonecontact_3}
		// give [phonecontact_1].
		contactsToRemove.removeAll(newContactIds);
		// The set is replaced rather than merged, so a vanished contact is reported in one call
		// only.
		knownContactIds = newContactIds;

		// When no raw contact changed, removals are still returned, but no detail query or photo
		// thread runs.
		if (phoneContactMap.size() == 0) {
			return new Pair<>(phoneContactsToMerge, contactsToRemove);
		}

		// The joined key string is placed inside each fill method's IN (...) clause.
		String contactIds = StringUtils.implodeList(phoneContactMap.keySet(), ",");

		// The fill queries write into the PhoneContact objects of this map and match their rows
		// back by CONTACT_ID, so they need the map built above.
		fillPhoneNumbers(contactIds, phoneContactMap);
		fillEmails(contactIds, phoneContactMap);
		fillCompanyFields(contactIds, phoneContactMap);

		for (PhoneContact pc :phoneContactMap.values()) {
			// We don't pick contacts who don't have a number!
			if (pc.getNumbers().size() > 0) {
				// Contacts left without a number are not returned, yet their versions are already
				// stored, so they are offered again only after their raw contact's version rises.
				phoneContactsToMerge.add(pc);
			}
		}
		Log.d(TAG, "Num of phone contacts to merge: " + phoneContactsToMerge.size() +
				" to delete: " + contactsToRemove.size());

		// Photos load on another thread after this method returns, so the returned objects gain
		// images later; the broadcast sent at the end signals that.
		setPhotos(phoneContactsToMerge);
		return new Pair<>(phoneContactsToMerge, contactsToRemove);
	}

	@Override
	public synchronized PhoneContact getContactById(String phoneContactId) {
		// The argument must carry the prefix; its unprefixed form is used in every query below.
		String contactId = removePhoneContactPrefix(phoneContactId);

		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to read contacts.");

			return null;
		}

		// Looks up the aggregated contact by _id, passing the id as a selection argument; the
		// stored versions and ids are not touched here.
		Cursor cursor = contentResolver.query(
				ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.DISPLAY_NAME },
				"_id = ?",
				new String[] { contactId },
				null);
		if (cursor == null) {
			return null;
		}
		// An unknown id returns null with the cursor closed.
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
		PhoneContact phoneContact = new PhoneContact(phoneContactId,
				cursor.getString(nameIndex));
		Map<String, PhoneContact> phoneContactMap = new HashMap<>();

		phoneContactMap.put(contactId, phoneContact);
		cursor.close();

		// A contact with no number left after cleaning counts as absent and returns null before
		// emails, company or photo are loaded.
		fillPhoneNumbers(contactId, phoneContactMap);
		if (phoneContact.getNumbers().size() == 0) {
			return null;
		}

		fillEmails(contactId, phoneContactMap);
		fillCompanyFields(contactId, phoneContactMap);

		List<PhoneContact> phoneContacts = new ArrayList<>();
		phoneContacts.add(phoneContact);
		setPhotos(phoneContacts);

		return phoneContact;
	}

	/**
	 * contactIds goes straight into the IN clause, so it must be a comma-separated list of numeric
	 * contact ids whose unprefixed forms are keys of the map.
	 */
	private void fillPhoneNumbers(String contactIds,
			Map<String, PhoneContact> phoneContactMap) {
		Cursor cursor = contentResolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.TYPE,
						ContactsContract.CommonDataKinds.Phone.LABEL,
						ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID }, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " IN (" + contactIds + ")",
						null,
						null);

		if (cursor == null) {
			return;
		}
		int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
		int typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
		int labelIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
		int cdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
		int rawIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID);

		// Without the NUMBER column there is nothing to add; a missing TYPE column only falls back
		// to TYPE_OTHER.
		if (nameIndex == -1)
		{
			cursor.close();
			return;
		}
		while (cursor.moveToNext()) {
			try {
				String number = cursor.getString(nameIndex);
				int type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
				String label = null;
				if (typeIndex != -1)
				{
					type = cursor.getInt(typeIndex);
				}

				// A number made only of separators, e.g. "--", cleans to empty and is skipped.
				number = removeClutterFromNumber(number);
				if (number.isEmpty()) {
					continue;
				}
				String contactId = cursor.getString(cdIndex);
				// Custom-typed numbers are added with their label text when the label column
				// exists; all others are added with their type code.
				if (type == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM &&
						labelIndex != -1) {
					label = cursor.getString(labelIndex);
					phoneContactMap.get(contactId).addNumber(number,
							PhoneNumber.Source.Local,label);
				}
				else {
					phoneContactMap.get(contactId).addNumber(number,
							PhoneNumber.Source.Local,type);
				}
			} catch (Exception e) {
				// A null number or a contact id missing from the map throws inside the try, and
				// only that row is skipped.
				Log.e(TAG, "Could not fetch numbers from phone: " + e.getMessage());
			}
		}
		cursor.close();
	}

	/**
	 * Adds every non-empty email address of the listed contacts; a row that throws, such as one
	 * with a null address, is logged and skipped alone.
	 */
	private void fillEmails(String contactIds, Map<String, PhoneContact> phoneContactMap) {
		Cursor cursor = contentResolver.query(
				ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Email.CONTACT_ID,
						ContactsContract.CommonDataKinds.Email.ADDRESS,
				},
				ContactsContract.CommonDataKinds.Email.CONTACT_ID + " IN (" + contactIds + ")",
				null, null);

		if (cursor == null) {
			return;
		}

		int addrIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
		int cdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
		if (addrIndex == -1) {
			cursor.close();
			return;
		}
		while (cursor.moveToNext()) {
			try {
				String email = cursor.getString(addrIndex);
				if (!email.isEmpty()) {
					String contactId = cursor.getString(cdIndex);
					phoneContactMap.get(contactId).addEmail(email);
				}
			} catch (Exception e) {
				Log.e(TAG, "Could not fetch email from phone: " + e.getMessage());
			}
		}
		cursor.close();
	}

	/**
	 * Copies company and department from the organization rows of the listed contacts; when a
	 * contact has several such rows, the last one read wins.
	 */
	private void fillCompanyFields(String contactIds,
			Map<String, PhoneContact> phoneContactMap) {
		Cursor cursor = contentResolver.query(
				ContactsContract.Data.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Organization.CONTACT_ID,
						ContactsContract.CommonDataKinds.Organization.COMPANY,
						ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
				},
				ContactsContract.CommonDataKinds.Organization.CONTACT_ID + " IN (" + contactIds + ") AND " +
						ContactsContract.Data.MIMETYPE + " = ?",
				new String[] { ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE },
				null);
		if (cursor == null) {
			return;
		}
		int companyIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);
		int deptIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
		int cdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.CONTACT_ID);

		// The try encloses the whole loop, so the first failing row ends it and later rows are not
		// read; the cursor is still closed afterwards.
		try {
			while (cursor.moveToNext()) {
				PhoneContact phoneContact =
						phoneContactMap.get(cursor.getString(cdIndex));
				phoneContact.setCompany(cursor.getString(companyIndex));
				phoneContact.setDepartment(cursor.getString(deptIndex));
			}
		} catch (Exception e) {
			Log.e(TAG, "Could not fetch company information from phone: " + e.getMessage());
		}
		cursor.close();
	}

	/**
	 * Uses a plain new thread that does not take this manager's lock; the list passed in is read
	 * there after the caller has returned.
	 */
	private void setPhotos(final List<PhoneContact> phoneContacts) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (PhoneContact phoneContact : phoneContacts) {
					try {
						// The photo URI is built from the unprefixed numeric id; an id that does
						// not parse is skipped by the NumberFormatException catch, and a null
						// stream means no photo.
						InputStream inputStream =
								ContactsContract.Contacts.openContactPhotoInputStream(
										contentResolver,
										ContentUris.withAppendedId(
												ContactsContract.Contacts.CONTENT_URI,
												Integer.valueOf(
														removePhoneContactPrefix(phoneContact.getContactId()))));
						if (inputStream != null) {
							phoneContact.setImage(BitmapFactory.decodeStream(inputStream));
						}
					} catch (NumberFormatException ex) { }
				}
				// Sent once after all contacts are processed, whether or not any photo was found.
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.changed"));
			}
		}).start();
	}

	/**
	 * Drops the first PHONECONTACT_ID_PREFIX.length() characters without checking them, so the
	 * argument must start with the prefix; e.g. "phonecontact_42" gives "42".
	 */
	public static String removePhoneContactPrefix(String strContactId) {
		return strContactId.substring(PHONECONTACT_ID_PREFIX.length());
	}

	private static String addPhoneContactPrefix(String strContactId) {
		return PHONECONTACT_ID_PREFIX + strContactId;
	}

	/**
	 * Returns at once; the work runs in doUpdateShortcutsInPhone on an AsyncTask worker thread.
	 */
	@Override
	public void updateShortcutsInPhone() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				doUpdateShortcutsInPhone();
				return null;
			}
		}.execute();
	}

	/**
	 * Number of operations per applyBatch call. Each shortcut adds four operations and 100 is
	 * divisible by four, so a shortcut's group never spans two batches, which the back references
	 * in appendAddShortcutOperations depend on.
	 */
	private static final int SHORTCUTS_PER_OPERATION = 100;

	private synchronized void doUpdateShortcutsInPhone() {
		// Stale shortcuts go first, and the numbers of shortcuts still valid come back, so those
		// numbers do not get a second shortcut.
		Set<String> shortcutPhoneNumbers = removeUnusedShortcuts();

		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to read contacts.");
			return;
		}

		if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to write contacts.");
			return;
		}

		// No selection: phone rows of every contact are read.
		Cursor cursor = contentResolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
				},
				null, null, null);

		if (cursor == null) {
			return;
		}
		int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
		int rawContactIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID);

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		Log.d(TAG, "Updating shortcuts in phone.");
		int shortcutCount = 0;
		while (cursor.moveToNext()) {
			String strPhoneNumber = cursor.getString(numberIndex);
			if (strPhoneNumber == null)	{
				continue;
			}
			try {
				strPhoneNumber = removeClutterFromNumber(strPhoneNumber);
			}
			catch (Exception e) {
				Log.w(TAG, "Could not clean phonenumber: " + strPhoneNumber + ", because: " +
					e.getMessage());
				continue;
			}

			String strName = cursor.getString(nameIndex);
			String rawContactId = cursor.getString(rawContactIndex);
			// Each cleaned number gets one shortcut, attached to the first raw contact read with
			// it; adding it to the set stops later rows with the same number, even from other
			// contacts.
			if (!strPhoneNumber.isEmpty() && !shortcutPhoneNumbers.contains(strPhoneNumber)) {
				shortcutPhoneNumbers.add(strPhoneNumber);
				appendAddShortcutOperations(strName, strPhoneNumber, rawContactId, operations);
				shortcutCount++;
			}
		}
		cursor.close();

		try {
			int opCount = operations.size();
			Log.d(TAG,
				"Number of shortcuts to insert: " + shortcutCount + ", " +
				"number of operations to apply: " + opCount);
			// Applies operations in chunks of SHORTCUTS_PER_OPERATION. Example with 250
			// operations: round 1 applies 0–100 and leaves 150, round 2 applies 100–200 and leaves
			// 50, round 3 applies 200–250 and leaves 0.
			int fromIndexInc = 0;
			int toIndexEx = 0;
			int rounds = 0;
			while (opCount > 0) {
				fromIndexInc = rounds * SHORTCUTS_PER_OPERATION;
				toIndexEx = Math.min(fromIndexInc + SHORTCUTS_PER_OPERATION,
						fromIndexInc + opCount);
				opCount -= (toIndexEx - fromIndexInc);
				rounds++;
				Log.d(TAG, "PhoneCotactManager applyBatch iteration: " + rounds +
						", from(inclusive): " + fromIndexInc +
						" to(exclusive): " + toIndexEx +
						", remaining operations to apply in next round: " + opCount);
				// applyBatch takes an ArrayList, so the sublist view is copied into one. Each
				// chunk is its own batch, so if a later chunk throws, the earlier ones stay
				// applied and the remaining chunks are not sent.
				contentResolver.applyBatch(ContactsContract.AUTHORITY,
						new ArrayList<>(operations.subList(fromIndexInc, toIndexEx)));
			}
		}
		catch (RemoteException | OperationApplicationException e) {
		    e.printStackTrace();
		    Log.e(TAG, "Shortcut creation failed: " + e.getMessage());
		}
	}

	/**
	 * Appends four operations for one shortcut: a raw contact in this app's account with
	 * aggregation suspended, its display name, the call row with the number in DATA4, and a rule
	 * that keeps the new raw contact together with onRawContactId. The three inserts are marked as
	 * sync adapter calls.
	 */
	private synchronized void appendAddShortcutOperations(String name, String phoneNumber,
					String onRawContactId, List<ContentProviderOperation> ops) {
		// This is the index of the raw contact insert within its applied chunk. The following rows
		// refer back to it for its new id.
		int backRefId = ops.size() % SHORTCUTS_PER_OPERATION;
		// Example: shortcuts 1 to 25 fill operations 0–99, so the 26th starts at ops.size() 100
		// and gets backRefId 0, the first operation of the second batch.
		ops.add(ContentProviderOperation.newInsert(
				addCallerIsSyncAdapterParameter(ContactsContract.RawContacts.CONTENT_URI, true))
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, ACCOUNT_NAME)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
						context.getString(R.string.account_type))
				.withValue(ContactsContract.RawContacts.AGGREGATION_MODE,
						ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED)
				.withYieldAllowed(true).build());

		ops.add(ContentProviderOperation.newInsert(
				addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backRefId)
				.withValue(ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
				.build());

		ops.add(ContentProviderOperation.newInsert(
				addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backRefId)
				.withValue(ContactsContract.Data.MIMETYPE, MIMETYPE_PRIRODOR_CALL)
				.withValue(ContactsContract.Data.DATA2, "user")
				.withValue(ContactsContract.Data.DATA3,
						context.getString(R.string.contact_app_call_shortcut,
								context.getString(R.string.app_name),
								phoneNumber))
				.withValue(ContactsContract.Data.DATA4, phoneNumber)
				.build());

		// AggregationExceptions are set by update; TYPE_KEEP_TOGETHER joins the new raw contact to
		// the source raw contact so both show as one contact.
		ops.add(ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
				.withValue(ContactsContract.AggregationExceptions.TYPE,
						ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
				.withValueBackReference(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, backRefId)
				.withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, onRawContactId)
				.build());
	}

	// Removes shortcuts whose number no longer belongs to their contact and
	// returns the shortcut phone numbers that are still in use.
	private synchronized Set<String> removeUnusedShortcuts() {
		// This set is returned empty on each early exit.
		Set<String> usedPhoneNumbers = new ArraySet<>();

		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to read contacts.");
			return usedPhoneNumbers;
		}

		// After the keep-together rule, a shortcut row's CONTACT_ID is the contact that also holds
		// the source raw contact, so that contact's phone rows are checked for the stored number.
		Cursor shortcutCursor = contentResolver.query(
				ContactsContract.Data.CONTENT_URI,
				new String[] {
						ContactsContract.Data.CONTACT_ID,
						ContactsContract.Data.DATA4,
						ContactsContract.Data.RAW_CONTACT_ID },
				ContactsContract.Data.MIMETYPE + "=?",
				new String[] { MIMETYPE_PRIRODOR_CALL },
				null);
		if (shortcutCursor == null) {
			Log.e(TAG, "Querying shortcut cursor returned null.");
			return usedPhoneNumbers;
		}
		while (shortcutCursor.moveToNext()) {
			int contactIdIndex = shortcutCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
			if (contactIdIndex < 0) {
				continue;
			}
			Cursor phoneCursor = contentResolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] {
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
					},
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[] { shortcutCursor.getString(contactIdIndex) },
					null);
			if (phoneCursor == null) {
				Log.e(TAG, "Querying phonenumber cursor returned null.");
				continue;
			}
			int shortcutPhoneNumberIndex = shortcutCursor.getColumnIndex(
					ContactsContract.CommonDataKinds.Phone.DATA4);
			if (shortcutPhoneNumberIndex < 0) {
				phoneCursor.close();
				continue;
			}
			String phoneNumber = shortcutCursor.getString(shortcutPhoneNumberIndex);

			boolean foundPhone = false;
			while (phoneCursor.moveToNext()) {
				int phoneNumberIndex = phoneCursor.getColumnIndex(
						ContactsContract.CommonDataKinds.Phone.NUMBER);
				if (phoneNumberIndex < 0) {
					continue;
				}
				String strPhoneNumber = phoneCursor.getString(phoneNumberIndex);
				if (strPhoneNumber == null) {
					continue;
				}
				try {
					strPhoneNumber = removeClutterFromNumber(strPhoneNumber);
					if (strPhoneNumber.isEmpty()) {
						continue;
					}
					// Both sides are in cleaned form, since DATA4 was written from a cleaned
					// number.
					if (strPhoneNumber.equals(phoneNumber)) {
						foundPhone = true;
						usedPhoneNumbers.add(phoneNumber);
						break;
					}
				}
				catch (Exception e) {
					Log.w(TAG, "Error occurred when tried to extract phone number from string '" +
							strPhoneNumber + "': " + e.getMessage());
				}
			}
			// With no match, the shortcut is deleted only when the contact still has some phone
			// row; a contact with none keeps its shortcut, but the number is not returned as used.
			if (!foundPhone && phoneCursor.moveToFirst()) {
				int rawContactIndex = shortcutCursor.getColumnIndex(
						ContactsContract.Data.RAW_CONTACT_ID);
				if (rawContactIndex < 0) {
					Log.w(TAG, "Could not get column index for raw contact id, " +
						"could not remove unused shortcut");
				} else {
					Log.d(TAG, "Removing unused shortcut. ");
					removeShortcut(shortcutCursor.getString(rawContactIndex));
				}
			}
			phoneCursor.close();
		}
		shortcutCursor.close();

		return usedPhoneNumbers;
	}

	/**
	 * The account_type condition limits the delete to raw contacts in this app's account, so the
	 * raw id of a contact outside it deletes nothing.
	 */
	private synchronized void removeShortcut(String rawId) {
		if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "No permission to write contacts.");
			return;
		}

		contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI,
				"_id=? AND account_type=?", new String[] { rawId,
						context.getString(R.string.account_type) });
	}

	private static String removeClutterFromNumber(String phoneNumber) {
		return regex.matcher(phoneNumber).replaceAll("");
	}

	private static Uri addCallerIsSyncAdapterParameter(Uri uri, boolean isSyncOperation) {
		return isSyncOperation ? uri.buildUpon().appendQueryParameter(
				ContactsContract.CALLER_IS_SYNCADAPTER, "true").build() : uri;
	}
}

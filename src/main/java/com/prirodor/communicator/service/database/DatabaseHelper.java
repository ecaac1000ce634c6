/*
 * Defines the SQLite schema used by Database: table and column names, the CREATE statements for
 * its four tables, and the version number that drives migrations. SQLiteOpenHelper calls onCreate
 * for a new file, onUpgrade when the stored version is lower than DATABASE_VERSION and onDowngrade
 * when it is higher. Every table carries an owner column so rows of different accounts are kept
 * apart.
 */
package com.prirodor.communicator.service.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirodor.communicator.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the Database if it does not exist yet, 
 * creates and updates database tables
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "DatabaseHelper";
	private static final String DATABASE_NAME = "communicator.db";
	/**
	 * Raising this number makes the next open call onUpgrade with the stored and new values.
	 */
	private static final int DATABASE_VERSION = 7;
	
	public static final String OWNER = "owner";
	
	public static final String TABLE_ADDRESSBOOK = "addressbook";
	
	public static final String ADDRESSBOOK_CONTACT_ID			= "contact_id";
	public static final String ADDRESSBOOK_MCCN_NUMBER			= "mccn_number";
	public static final String ADDRESSBOOK_MCCN_E164			= "mccn_e164";
	
	public static final String ADDRESSBOOK_MCCN_NAME			= "mccn_name";
	public static final String ADDRESSBOOK_MCCN_COMPANY			= "mccn_company";
	public static final String ADDRESSBOOK_MCCN_DEPARTMENT		= "mccn_department";
	public static final String ADDRESSBOOK_MCCN_LOCAL			= "mccn_local";
	public static final String ADDRESSBOOK_MCCN_EMAIL			= "mccn_email";
	public static final String ADDRESSBOOK_UPDATE_NEEDED 		= "update_needed";
	
	/**
	 * The (owner, mccn_number) primary key is what updateAddressbook relies on when it updates by
	 * number and inserts only when no row matches.
	 */
	private static final String TABLE_ADDRESSBOOK_CREATE_CMD = 
			"CREATE TABLE " + TABLE_ADDRESSBOOK +
			"(" + 
			OWNER 								+ " TEXT,"	+
			ADDRESSBOOK_CONTACT_ID 				+ " TEXT,"	+
			ADDRESSBOOK_MCCN_NUMBER 			+ " TEXT,"	+
			ADDRESSBOOK_MCCN_E164 				+ " TEXT NOT NULL,"	+
			ADDRESSBOOK_MCCN_NAME 				+ " TEXT,"	+
			ADDRESSBOOK_MCCN_COMPANY 			+ " TEXT,"	+
			ADDRESSBOOK_MCCN_DEPARTMENT 		+ " TEXT,"	+
			ADDRESSBOOK_MCCN_LOCAL 				+ " INTEGER,"	+
			ADDRESSBOOK_MCCN_EMAIL				+ " TEXT,"	+
			ADDRESSBOOK_UPDATE_NEEDED 			+ " INTEGER,"	+
			"PRIMARY KEY(owner, mccn_number)" +
			")";
	
	public static final String TABLE_DEFAULTNUMBERS = "default_numbers";
	public static final String DEFAULT_NUM_CONTACT_ID = "contactid";
	public static final String DEFAULT_NUM_NUMBER = "number";
	private static final String TABLE_DEFAULTNUMBERS_CREATE_CMD =
			"CREATE TABLE " + TABLE_DEFAULTNUMBERS +
			"(" +
			OWNER 										+ " TEXT,"	+
			DEFAULT_NUM_CONTACT_ID 						+ " TEXT,"	+
			DEFAULT_NUM_NUMBER 							+ " TEXT,"	+
			"PRIMARY KEY(owner, contactid)" +
			")";
	
	public static final String TABLE_VIPCONTACTS = "vipcontacts";
	public static final String VIPCONTACTS_ID = "id";	
	public static final String VIPCONTACTS_OWNER = "owner";
	/**
	 * The primary key (owner, id) makes a repeated insert fail, which addContactToVIPList reports
	 * as false.
	 */
	private static final String TABLE_VIPCONTACTS_CREATE_CMD = "CREATE TABLE " +
		TABLE_VIPCONTACTS + " (" +
		VIPCONTACTS_OWNER + " TEXT," +
		VIPCONTACTS_ID + " TEXT," +
		"PRIMARY KEY(owner, id)" +
		")";
	
	public static final String TABLE_HISTORY = "auth_req_history";
	public static final String HISTORY_NUMBER = "number";
	public static final String HISTORY_DATE = "entry_date";
	public static final String HISTORY_OWNER = "owner";
	/**
	 * There is no key here, so the same number can appear many times, once per stored request.
	 */
	private static final String TABLE_HISTORY_CREATE_CMD = "CREATE TABLE " +
		TABLE_HISTORY + " (" +
		HISTORY_OWNER + " TEXT," +
		HISTORY_DATE + " INTEGER, " +
		HISTORY_NUMBER + " TEXT" +
		")";
	
	/**
	 * Tables whose names start with this prefix are dropped by onUpgrade from versions below 7.
	 */
	public static final String TABLE_CHAT_PREFIX = "chat_";
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "Create database and tables");
		db.execSQL(TABLE_ADDRESSBOOK_CREATE_CMD);
		db.execSQL(TABLE_VIPCONTACTS_CREATE_CMD);
		db.execSQL(TABLE_HISTORY_CREATE_CMD);
		db.execSQL(TABLE_DEFAULTNUMBERS_CREATE_CMD);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "Update database from version " + oldVersion + " to "
				+ newVersion + ".");
		// A version 1 file had no address book table, so the current CREATE is used; a version 2
		// file had the table without mccn_e164 and only gains that column.
		if (oldVersion == 1) {
			db.execSQL(TABLE_ADDRESSBOOK_CREATE_CMD);
		}
		else if (oldVersion == 2) {
			/* New field mccn_e164 */
			db.execSQL("ALTER TABLE " + TABLE_ADDRESSBOOK + " ADD COLUMN mccn_e164 TEXT");
		}
		// Runs after the branches above, so older files get each later step in order; for example,
		// contact id '42' becomes 'phonecontact_42'.
		if (oldVersion < 4 && newVersion >= 4) {
			/* Convert contact ids to new format */
			db.execSQL("UPDATE " + TABLE_ADDRESSBOOK + " SET contact_id = 'phonecontact_' || contact_id");
		}
		if (oldVersion < 7) {
			/* Remove all old chat tables */
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE '" + TABLE_CHAT_PREFIX + "%'", null);
			List<String> chatTables = new ArrayList<String>();
			if (cursor.moveToFirst()) { 
				while(cursor.isAfterLast() == false) {
					chatTables.add(cursor.getString(cursor.getColumnIndex("name")));
					cursor.moveToNext();
				}
			}
			cursor.close();
			for (String name : chatTables) {
				db.execSQL("DROP TABLE IF EXISTS '" + name + "'");
			}
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "Downgrade database from version " + oldVersion + " to "
				+ newVersion + ".");
		// Reverses the version 4 prefix: substr from position 1 + 13 = 14 turns 'phonecontact_42'
		// back into '42', and the pattern's extra '_' requires at least one character after the
		// prefix.
		if (oldVersion >= 4 && newVersion < 4) {
			/* Convert contact ids to old format */
			db.execSQL("UPDATE " + TABLE_ADDRESSBOOK + " SET contact_id = substr(contact_id, 1 + length('phonecontact_')) WHERE contact_id LIKE 'phonecontact__%'");
		}
	}
	
	/**
	 * Returns whether sqlite_master lists a table of that name by counting matching rows; a null
	 * cursor is logged and treated as absent.
	 */
	static boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ? and type='table'", new String[] { String.valueOf(tableName) });
        if (cursor == null) {
        	Log.i(TAG, "Error checking if database table " + tableName + " exists.");
            return false;
        }
        int count = cursor.getCount();
        cursor.close();
        Log.d(TAG, "Database table " + tableName + (count < 1 ? " does not " : " ") + "exists.");
        return (count > 0);
	}
}

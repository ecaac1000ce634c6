package com.prirodor.communicator.service.addressbook;

import com.prirodor.communicator.service.database.Database;

import java.util.List;

public class VIPContactManager implements VIPContactManagerInterface {

    private Database db;

    private static final String TAG = "VIPContactManager";

    public VIPContactManager(Database db) {
        this.db = db;
    }

	/**
	 * Adds a list of new contact id's to VIP list.
	 * @param contactIds list of new contact id's to add
	 * @return true if anything changed because of the add, otherwise false
	 */
	@Override
	public boolean add(List<String> contactIds) {
		// The |= operator, unlike ||, never short-circuits, so every id is passed to the database
		// even after one add has succeeded.
		boolean added = false;
        for (String contactId : contactIds) {
            added |= db.addContactToVIPList(contactId);
        }
        return added;
    }

	/**
	 * Returns a list of contact id's in the VIP list.
	 * @return list of contact id's
	 */
	@Override
	public List<String> getContactIds() {
		return db.getVIPContactIds();
    }

	/**
	 * Removes a list of contact id's from the VIP list.
	 * @param contactIds list of contact id's to remove
	 * @return true if anything changed because of the removal, otherwise false
	 */
	@Override
	public boolean remove(List<String> contactIds) {
		// Every id is attempted. The result is true if at least one removal changed the list.
		boolean removed= false;
        for (String contactId : contactIds) {
            removed |= db.removeContactFromVIPList(contactId);
        }
        return removed;
    }
}

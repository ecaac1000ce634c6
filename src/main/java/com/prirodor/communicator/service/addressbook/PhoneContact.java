/*
 * Phone-book contact; adds nothing beyond the base constructor.
 */
package com.prirodor.communicator.service.addressbook;

public class PhoneContact extends Contact {

	public PhoneContact(String id, String name){
		super(id, name);
	}
}

/*
 * Base for phone-book and directory contacts, holding numbers, emails, name, company, department,
 * id and image. List getters return read-only views, while the add methods append without
 * de-duplication. canBeMergedWith reports whether two distinct contacts share an email or a
 * number.
 */
package com.prirodor.communicator.service.addressbook;

import android.graphics.Bitmap;
import android.telephony.PhoneNumberUtils;

import com.prirodor.communicator.service.addressbook.PhoneNumber.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Contact {

	/**
	 * Subclasses fill these lists directly in their constructors.
	 */
	protected List<PhoneNumber> numbers = new ArrayList<>();
	protected List<String> emails = new ArrayList<>();
	protected String name;
	protected String company;
	protected String department;
	protected String contactId;
	protected Bitmap image;

	public Contact(String contactId, String name){
		this.contactId = contactId;
		this.name = name;
	}

	public List<PhoneNumber> getNumbers(){
		return Collections.unmodifiableList(numbers);
	}

	public List<String> getEmails(){
		return Collections.unmodifiableList(emails);
	}

	public String getCompany(){
		return company;
	}

	public void setCompany(String company){
		this.company = company;
	}

	public String getDepartment(){
		return department;
	}

	public void setDepartment(String department){
		this.department = department;
	}

	public String getContactId(){
		return contactId;
	}

	public void addNumber(String number, Source source){
		numbers.add(new PhoneNumber(number, source));
	}

	public void addNumber(String number, Source source, int type){
		numbers.add(new PhoneNumber(number, source, type));
	}

	public void addNumber(String number, Source source, String label){
		numbers.add(new PhoneNumber(number, source, label));
	}

	public void addEmail(String email){
		emails.add(email);
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public Bitmap getImage(){
		return image;
	}

	public void setImage(Bitmap image){
		this.image = image;
	}

	/**
	 * Never true for the same object or null. One exact common email suffices; otherwise every
	 * pair of numbers is compared with PhoneNumberUtils.compare, e.g. 3 numbers against 4 take up
	 * to 12 comparisons.
	 */
	public boolean canBeMergedWith(Contact o){
		if(this == o || o == null){
			return false;
		}

		if(!Collections.disjoint(o.emails, emails)){
			return true;
		}

		for(PhoneNumber second : o.numbers){
			for(PhoneNumber ownNumber : numbers){
				if(PhoneNumberUtils.compare(ownNumber.number, second.number)){
					return true;
				}
			}
		}

		return false;
	}
}

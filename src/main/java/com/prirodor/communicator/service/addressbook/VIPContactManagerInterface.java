/*
 * Declares adding, listing and removing VIP contact ids; add and remove return a boolean.
 */
package com.prirodor.communicator.service.addressbook;

import java.util.List;

public interface VIPContactManagerInterface {
    public boolean add(List<String> contactIds);
    public List<String> getContactIds();
    public boolean remove(List<String> contactIds);
}

package com.prirodor.communicator.ui.utils;

import android.text.TextUtils;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.MccnContact;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.search.SearchItem;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matches search items against a query by name, phone number, email, company, department and the
 * host of the mccn contact id.
 */
public class MatchContact {

    /**
     * Checks if the search item matches query.
     *
     * @param searchItem SearchItem to check
     * @param query      query
     * @return true if item matches query, false otherwise
     */

    public static boolean checkMatch(SearchItem searchItem, String query) {
        // && binds tighter than ||, so this is a number search when the query is all digits,
        // optionally after one leading '+': "+4212" and "4212" are, "42 12" is not. A lone "+"
        // also counts. query must not be empty, or charAt(0) throws.
        boolean isNumberSearch = false;
        if (query.charAt(0) == '+' && TextUtils.isDigitsOnly(query.subSequence(1, query.length())) || TextUtils.isDigitsOnly(query))
            isNumberSearch = true;
        // Only text queries split on spaces; a number query stays one term, so terms[0] is the
        // whole query.
        String[] terms;
        if (!isNumberSearch && query.indexOf(' ') > -1)
            terms = query.split(" ");
        else terms = new String[]{query};
        //check name
        if (StringUtils.listMatchesStrippedLowerCase(
                searchItem.getHistoryEntry() == null ? searchItem.getAddressBookEntry().getNames() : Collections.singletonList(searchItem.getHistoryEntry().getRemoteDisplayName().second),
                terms) != null) {
            return true;
        }
        //check numbers
        List<PhoneNumber> numbers = searchItem.getHistoryEntry() == null ? searchItem.getAddressBookEntry().getNumbers() : searchItem.getHistoryEntry().getPhoneNumbers();
        // Here a term found anywhere inside a stored number is a match, not only a prefix.
        if (isNumberSearch) {
            for (PhoneNumber phoneNumber : numbers) {
                if (phoneNumber.number.indexOf(terms[0]) >= 0)
                    return true;
            }
        }

        // Email, company, department and domain checks need an address book entry, taken directly
        // or through the history entry's link.
        AddressBookEntry abEntry = null;
        // if contact from address book or history (linked with address book)
        if (searchItem.getAddressBookEntry() != null)
            abEntry = searchItem.getAddressBookEntry();
        else if (searchItem.getHistoryEntry() != null)
            abEntry = searchItem.getHistoryEntry().getAddressBookEntry();
        if (abEntry != null) {
            //check email
            if (StringUtils.listMatchesStrippedLowerCase(abEntry.getEmails(), terms) != null) return true;
            //check company
            if (StringUtils.listMatchesStrippedLowerCase(Collections.singletonList(abEntry.getCompany()), terms) != null)
                return true;
            //check department
            if (StringUtils.listMatchesStrippedLowerCase(Collections.singletonList(abEntry.getDepartment()), terms) != null)
                return true;
            MccnContact mccnContact = abEntry.getMccnContact();
            //check mccn contact domain
            if (mccnContact != null && terms.length == 1) {
                SipUri sipUri = new SipUri(mccnContact.getContactId());
                if (sipUri.getHost().toLowerCase().startsWith(terms[0].toLowerCase()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Filters list of search items according to query.
     * Returns filtered and ordered list of search items:
     * {@link SearchItem} contain HistoryEntry and/or AdressBookEntry.
     * Items are ordered according to the search query, full matches firsts.
     * Query can be number or text.
     *
     * @param searchItems list of searchItems
     * @param cs          query
     * @return List<SearchItem> filtered and ordered list
     */
    public static List<SearchItem> filterList(Iterable<SearchItem> searchItems, CharSequence cs) {
        boolean isNumberSearch = false;
        // Unlike checkMatch, accents are stripped from the query first; cs must not be empty.
        String queryTxt = StringUtils.stripAccents(cs);
        if (queryTxt.charAt(0) == '+' && TextUtils.isDigitsOnly(queryTxt.subSequence(1, queryTxt.length())) || TextUtils.isDigitsOnly(queryTxt))
            isNumberSearch = true;
        String[] terms;
        if (!isNumberSearch && queryTxt.indexOf(' ') > -1)
            terms = queryTxt.split(" ");
        else terms = new String[]{queryTxt};
        List<SearchItem> filtered = new ArrayList<>();
        // Items whose number contains the query only after position 0 are kept here and appended
        // after all other matches.
        List<SearchItem> notFullMatches = new ArrayList<>();
        for (SearchItem searchItem : searchItems) {
            MatchingData matchName = StringUtils.listMatchesStrippedLowerCase(
                    searchItem.getHistoryEntry() == null ?
                            searchItem.getAddressBookEntry().getNames() : Collections.singletonList(searchItem.getHistoryEntry().getRemoteDisplayName().second), terms);
            MatchingData matchNumber = null;
            MatchingData matchNumberNotEqual = null;
            List<PhoneNumber> numbers = searchItem.getHistoryEntry() == null ? searchItem.getAddressBookEntry().getNumbers() : searchItem.getHistoryEntry().getPhoneNumbers();
            // The first number starting with the query wins and ends the scan; otherwise the first
            // number containing it later is remembered. For query "12": "123" matches at 0, "5123"
            // partially at 1.
            if (isNumberSearch) {
                for (PhoneNumber phoneNumber : numbers) {
                    int index = phoneNumber.number.indexOf(terms[0]);
                    if (index == 0) {
                        matchNumber = new MatchingData(phoneNumber.number, 0, terms[0].length());
                        break;
                    } else if (matchNumberNotEqual == null && index > 0) {
                        matchNumberNotEqual = new MatchingData(phoneNumber.number, index, terms[0].length());
                    }
                }
            }

            AddressBookEntry abEntry = null;
            // if contact from address book or history (linked with address book)
            if (searchItem.getAddressBookEntry() != null)
                abEntry = searchItem.getAddressBookEntry();
            else if (searchItem.getHistoryEntry() != null)
                abEntry = searchItem.getHistoryEntry().getAddressBookEntry();
            // matchNumber is reused for email, company, department and domain matches; each check
            // runs only while nothing earlier has matched.
            if (abEntry != null) {
                //check email
                if (matchNumber == null)
                    matchNumber = StringUtils.listMatchesStrippedLowerCase(abEntry.getEmails(), terms);
                //check company
                if (matchNumber == null)
                    matchNumber = StringUtils.listMatchesStrippedLowerCase(Collections.singletonList(abEntry.getCompany()), terms);
                //check department
                if (matchNumber == null)
                    matchNumber = StringUtils.listMatchesStrippedLowerCase(Collections.singletonList(abEntry.getDepartment()), terms);
                if (matchNumber == null) {
                    MccnContact mccnContact = abEntry.getMccnContact();
                    //check mccn contact domain
                    if (mccnContact != null && terms.length == 1) {
                        SipUri sipUri = new SipUri(mccnContact.getContactId());
                        if (sipUri.getHost().toLowerCase().startsWith(terms[0].toLowerCase()))
                            matchNumber = new MatchingData(mccnContact.getContactId());
                    }
                }
            }

            // Falls back to the unmatched display name, so every listed item has a name to show.
            MatchingData matchingName = null; //set name matching data, to give it to UI to display
            if (matchName != null) matchingName = matchName;
            else if (searchItem.getHistoryEntry() != null)
                matchingName = new MatchingData(searchItem.getHistoryEntry().getRemoteDisplayName().second);
            else if (abEntry != null)
                matchingName = new MatchingData(abEntry.getName());

            // A name match, a number starting with the query, or any other field match puts the
            // item in the first group.
            if (matchName != null || matchNumber != null) {
                MatchingData matchingData = null;
                //set number matching data, to give it to UI to display
                if (matchNumber != null) //entry number match
                    matchingData = matchNumber;
                else if (searchItem.getHistoryEntry() != null) {
                    if ( //search item with chat history entry and groupChat or entry with conference history entry - don't show number
                        searchItem.getHistoryEntry().getType() == HistoryEntry.Type.Conference ||
                                (searchItem.getHistoryEntry().getType() == HistoryEntry.Type.ChatConversation &&
                                        ((ChatHistoryEntry) searchItem.getHistoryEntry()).isGroupChat())) {
                    } else
                        //if search history item match name show first number as matching value
                        matchingData = new MatchingData(numbers.get(0).number);
                } else if (abEntry != null)
                    //if search adressBook item match name show default number
                    matchingData = new MatchingData(abEntry.getDefaultPhoneNumber());
                searchItem.setMatchingData(matchingData);//number matching data
                searchItem.setMatchingName(matchingName);//name matching data
                filtered.add(searchItem);//full match list
            } else {
                // Partial number matches are kept only when nothing else matched.
                if (matchNumberNotEqual != null) {
                    searchItem.setMatchingData(matchNumberNotEqual);//number matching data
                    searchItem.setMatchingName(matchingName);//name matching data
                    notFullMatches.add(searchItem);//not full match list
                }
            }
        }
        //order list - firsts full matches, after not full matches
        filtered.addAll(notFullMatches);
        return filtered;
    }
}

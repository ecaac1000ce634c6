/*
 * Holds one search result drawn from an address-book entry, a history entry, or both, with an
 * optional sort rank and match data. Two items count as equal when they share an address-book
 * entry instance, directly or through a history entry, or share a chat ID or contact set. The hash
 * comes from the first available of those keys. Items sort by rank when both have one, and
 * otherwise by display name, which the name property also returns.
 */
package com.prirodor.communicator.ui.search

import android.text.TextUtils
import com.prirodor.communicator.service.addressbook.AddressBookEntry
import com.prirodor.communicator.service.history.ChatHistoryEntry
import com.prirodor.communicator.service.history.HistoryEntry
import com.prirodor.communicator.ui.utils.MatchingData

/**
 * Class to represent search item
 */
class SearchItem @JvmOverloads constructor(
    val addressBookEntry: AddressBookEntry?,
    val historyEntry: HistoryEntry? = null,  // Optional
    val ordering: Int? = null,  // Optional
    var matchingData: MatchingData? = null,
    var matchingName: MatchingData? = null) : Comparable<SearchItem> {

    // region Object's overrides

    override fun equals(other: Any?): Boolean {
        if (other !is SearchItem)
            return false

        // An item with an address-book entry equals any item that holds the same instance, either
        // directly or through the other item's history entry; this compares identity, not equals.
        addressBookEntry?.let { addressBookEntry ->
            if (addressBookEntry === other.addressBookEntry)
                return true
            if (other.historyEntry != null && addressBookEntry === other.historyEntry.addressBookEntry)
                return true
        }

        historyEntry?.let { historyEntry ->
            if (historyEntry.addressBookEntry != null && historyEntry.addressBookEntry === other.addressBookEntry)
                return true
            // Once this item has a history entry, the result is decided here: both history entries
            // must share a non-null chat ID, the same address-book instance, or equal contacts.
            return other.historyEntry != null &&
                (historyEntry.chatId != null && historyEntry.chatId == other.historyEntry.chatId ||
                    historyEntry.addressBookEntry != null && historyEntry.addressBookEntry === other.historyEntry.addressBookEntry ||
                    historyEntry.contacts == other.historyEntry.contacts)
        }

        return false
    }

    /**
     * Hash key order: own address-book entry, then the chat ID for group chats or non-chat
     * entries, then the history entry's address-book entry, then contacts; 0 when neither entry
     * exists.
     */
    override fun hashCode(): Int =
        addressBookEntry?.hashCode() ?: historyEntry?.let {
            if (it.type == HistoryEntry.Type.ChatConversation &&
                    (it as ChatHistoryEntry).isGroupChat)
                it.chatId.hashCode()
            else if (it.type != HistoryEntry.Type.ChatConversation && it.chatId != null)
                it.chatId.hashCode()
            else if (it.addressBookEntry != null)
                it.addressBookEntry.hashCode()
            else
                it.contacts.hashCode()
        } ?: 0

    // endregion

    // region Comparable interface

    override fun compareTo(other: SearchItem): Int {

        // Ranks decide only when both items have one and the ranks differ; otherwise the
        // comparison falls back to name order.
        ordering?.let { lhs ->
            other.ordering?.let { rhs ->
                if (lhs != rhs) return lhs.compareTo(rhs)
            }
        }

        return getNameFromEntry(this).compareTo(getNameFromEntry(other))
    }

    // endregion

    // region public properties

    val name: String
        get() = getNameFromEntry(this)

    val number: String
        get() = when {
            historyEntry != null -> historyEntry.contactNumber
            addressBookEntry != null -> addressBookEntry.defaultPhoneNumber
            else -> ""
        }

    val uri: String?
        get() = when {
            addressBookEntry?.hasMccnContact() == true -> addressBookEntry.mccnContact.contactUri
            historyEntry?.type == HistoryEntry.Type.ChatConversation ->
                (historyEntry as ChatHistoryEntry).chatId?.toString()
            else -> null
        }

    // endregion

    // region private methods

    private fun getNameFromEntry(entry: SearchItem): String = when {
        // Prefers a non-empty address-book name, and otherwise uses the second element of the
        // remote display-name pair.
        entry.addressBookEntry != null ->
            entry.addressBookEntry.name
        entry.historyEntry != null ->
            if (entry.historyEntry.addressBookEntry != null &&
                !TextUtils.isEmpty(entry.historyEntry.addressBookEntry.name))
                entry.historyEntry.addressBookEntry.name
            else
                entry.historyEntry.remoteDisplayName.second
        else ->
            ""
    }

    // endregion
}

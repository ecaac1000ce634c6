/*
 * Wraps a chat identifier string so it compares, hashes and prints as that string; the factory
 * turns a null string into a null ID.
 */
package com.prirodor.communicator.service.chat

class ChatID(val idString: String) {
    // region public methods

    override fun equals(other: Any?): Boolean {
        when (other) {
            is ChatID -> return idString == other.idString
            is String -> return idString == other
            else -> return false
        }
    }

    override fun hashCode(): Int =
        idString.hashCode()

    override fun toString(): String =
        idString

    // endregion
    // region companion object

    companion object {
        @JvmStatic
        fun create(idString: String?): ChatID? =
            if (idString == null) null else ChatID(idString)
    }

    // endregion
}

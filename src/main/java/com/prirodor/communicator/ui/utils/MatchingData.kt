/*
 * Holds searched text with an optional match start and match length.
 */
package com.prirodor.communicator.ui.utils

class MatchingData @JvmOverloads constructor(val content: String, val matchStart: Int? = null, val matchLength: Int = 0)

/*
 * Text helpers for accent folding (by lookup table or by Unicode decomposition), prefix search of
 * space-separated entries against query words, list joining and lookup, and formatting of file
 * sizes, phone numbers, buddy names and initials. The search method depends on stripAccents, which
 * reads translationTable, built once in the static block when the class loads. Every method is
 * static and no state is kept between calls.
 */
package com.prirodor.communicator.utils;

import com.prirodor.communicator.ui.utils.MatchingData;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Normalizer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {

    /**
     * Replacement characters indexed by code point minus rangeStart, so there must be one entry
     * for every character from rangeStart through rangeEnd inclusive; U+00C5, for example, reads
     * index 5.
     */
    private static final String translationTable;
    private static final char rangeStart = '\u00C0';
    private static final char rangeEnd = '\u017F';

    static {
        translationTable = "AAAAAAACEEEEIIIIDNOOOOO"
                + "\u00D7" + "\u00D8UUUUYI" + "\u00DF"
                + "aaaaaaaceeeeiiii" + "\u00F0"
                + "nooooo" + "\u00F7"
                + "\u00F8uuuuy" + "\u00FE" + "y"
                + "AaAaAaCcCcCcCcDdDd"
                + "EeEeEeEeEeGgGgGgGg"
                + "HhHhIiIiIiIiIiJjJj"
                + "Kkk" + "LlLlLlLlLl"
                + "NnNnNnnNnO"
                + "oOoOoOoRrRr"
                + "RrSsSsSsSsTtTt"
                + "TtUuUuUuUuUu"
                + "UuWwYyYZzZz"
                + "ZzF";
    }

    /**
     * Returns the match data for the first entry in which every query word is a case-insensitive
     * prefix of some accent-stripped word of the entry, or null if no entry qualifies; an empty
     * query array also yields null. Each query word takes the first entry word that fits. The
     * range widens only when the next hit starts one space after the current range: entry "John
     * Smith" with "john","sm" gives start 0, length 4, then 0+4+1 equals 5, the index of "Smith",
     * so length becomes 4+2+1=7. With "jo","sm" the gap check fails and the entry-only form is
     * used.
     */
    public static MatchingData listMatchesStrippedLowerCase(List<String> list, String[] matchedWords) {
        MatchingData result = null;
        for (String entry : list) {
            // Reset for each entry so a partial match on an earlier entry does not carry into the
            // next one.
            result = null;
            boolean matchesAll = true;
            String[] words = entry.split(" ");
            for (String matchedWord : matchedWords) {
                boolean wordMatches = false;
                for (String word : words) {
                    wordMatches = stripAccents(word).regionMatches(true, 0, matchedWord, 0, matchedWord.length());
                    if (wordMatches) {
                        if (result == null) {
                            // indexOf finds the first occurrence of the word's text in the entry,
                            // which can lie inside an earlier word.
                            result = new MatchingData(entry, entry.indexOf(word), matchedWord.length());
                        } else if (result.getMatchStart() != null && result.getMatchStart() < entry.indexOf(word) && result.getMatchStart() + result.getMatchLength() + 1 == entry.indexOf(word)) {
                            result = new MatchingData(entry, result.getMatchStart(), result.getMatchLength() + matchedWord.length() + 1);
                        } else if (result.getMatchStart() != null) {
                            result = new MatchingData(entry);
                        }

                        break;
                    }
                }
                if (!wordMatches) { // One of the words doesn't match, give up
                    matchesAll = false;
                    break;
                }
            }
            if (matchesAll) { // All words match, return this entry
                return result;
            }
        }
        return null;
    }

    /**
     * Only the list elements are lowercased, so element must already be lowercase to match
     * anything.
     */
    public static boolean listContainsLowerCase(List<String> list, String element) {
        for (String s : list) {
            if (s.toLowerCase().equals(element))
                return true;
        }
        return false;
    }

    /**
     * Create a string by putting separator between every element of the listParam
     */
    public static String implodeList(final java.util.Collection<?> listParam, final String separator) {
        // Checked first because the next() call below needs at least one element.
        if (listParam.size() == 0)
            return "";

        final StringBuilder stringBuilder = new StringBuilder();
        Iterator<?> iterator;
        iterator = listParam.iterator();
        stringBuilder.append(iterator.next());

        while (iterator.hasNext())
            stringBuilder.append(separator).append(iterator.next());

        return stringBuilder.toString();
    }

    /**
     * Fast removal of diacritics from Latin-1 Supplement and Latin Extended-A
     * characters using a lookup table.
     */
    public static String stripAccents(final CharSequence input) {
        // The output keeps the input's length, one char for each char; anything outside
        // rangeStart..rangeEnd passes through unchanged.
        final char[] string = new char[input.length()];
        int c;
        for (int i = 0; i < input.length(); ++i) {
            c = input.charAt(i);
            if (c >= rangeStart && c <= rangeEnd) {
                c -= rangeStart;
                c = translationTable.charAt(c);
            }
            string[i] = (char) c;
        }
        return new String(string);
    }

    /**
     * Decomposes to NFD so accents become separate combining marks, then deletes those marks;
     * unlike stripAccents this also covers letters outside the table range, at the cost of
     * normalizing and running a regex.
     */
    public static String stripAccentsWithDecomposition(final String input) {
        return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Negative sizes give an empty string; a unit is chosen when the value in that unit stays
     * below 1024, e.g. 1536 gives 1.5 KB and 1048576 gives 1.0 MB. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    public static String getReadableFileSize(final long sizeInBytes) {
        if (sizeInBytes < 0)
            return "";
        if (sizeInBytes < 1024) {
            return sizeInBytes + " B";
        } else if (sizeInBytes / 1024.0f < 1024) {
            return String.format("%.1f", (sizeInBytes / 1024.0f)) + " KB";
        } else if (sizeInBytes / 1024.0f / 1024.0f < 1024) {
            return String.format("%.1f", (sizeInBytes / 1024.0f / 1024.0f)) + " MB";
        } else {
            return String.format("%.1f", (sizeInBytes / 1024.0f / 1024.0f / 1024.0f)) + " GB";
        }
    }

    /**
     * Inputs shorter than five characters come back unchanged; longer ones are fed one character
     * at a time to a Hungarian-region as-you-type formatter, and its output after the last
     * character is returned.
     */
    public static String formatPhoneNumber(String phoneNumberString) {
        if (phoneNumberString == null)
            return null;
        int length = phoneNumberString.length();
        if (length < 5)
            return phoneNumberString;

        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("HU");
        String formattedNumber = null;
        for (int i = 0; i < length; i++) {
            formattedNumber = formatter.inputDigit(phoneNumberString.charAt(i));
        }
        return formattedNumber;
    }

    public static void appendBuddyList(StringBuilder sb, boolean displayNamesOnly, String uri) {
        // The separator goes in only when something precedes it, so repeated calls build a
        // comma-separated list.
        if (sb.length() > 0) {
            sb.append(", ");
        }
        String displayName = new SipUri(uri).getUser();
        if (displayNamesOnly)
            displayName = displayName.split(" ")[0];
        sb.append(displayName);
    }

    /**
     * Builds up to two uppercase initials from the first two whitespace-separated tokens, skipping
     * initials that are not letters: "anna maria smith" gives "AM" and "3 bob" gives "B"; blank
     * input, or no letter initials, gives an empty string.
     */
    public static String getMonogram(String name) {
        StringTokenizer st = new StringTokenizer(name);
        if (st.hasMoreTokens()) {
            StringBuilder monogram = new StringBuilder(2);
            char firstChar = st.nextToken().charAt(0);
            if (Character.isLetter(firstChar))
                monogram.append(Character.toUpperCase(firstChar));
            if (st.hasMoreTokens()) {
                char secondChar = st.nextToken().charAt(0);
                if (Character.isLetter(secondChar))
                    monogram.append(Character.toUpperCase(secondChar));
            }
            if (monogram.length() > 0)
                return monogram.toString();
        }
        return "";
    }

    public static String removeSuffix(String string, String suffix) {
        if (string == null)
            return string;
        // Cuts at the last occurrence of suffix wherever it sits, not only at the end: "a.txt.bak"
        // with ".txt" gives "a". An index of 0 or -1 leaves the string as it is.
        int index = string.lastIndexOf(suffix);
        if (index > 0) {
            return string.substring(0, index);
        }
        return string;
    }
}

package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is a simple tool for converting strings containing separators,
 * like comma (,) or blanks ( ), into String lists that subsequently can be
 * viewed or processed as a collection (List).
 * 
 */
public class StringList {
    /**
     * This field holds the default separator string, used for splitting and
     * for joining the items in toString().
     */
    private String separator = ",";

    /**
     * The List reference used to access the individual String items.
     */
    List items = new ArrayList();

    /**
     * The Default constructor.
     * 
     */
    public StringList() {
    }

    /**
     * This constructor takes a delimited String and splits it into separate
     * String items using the default separator string. White space is stripped
     * away after split, see {@link String#trim()}.
     * 
     * @param lString
     *            The source String with separators to split into
     *            sub-Strings.
     * @see #splitInto(String, String, List)
     */
    public StringList(String lString) {
        // The field initializer has already set "," by the time this runs.
        splitInto(lString, separator, items);
    }

    /**
     * This constructor takes a delimited String and splits it into separate
     * String items using the provided separator string, which also becomes
     * the default separator. White space is stripped away after split, see
     * {@link String#trim()}.
     * 
     * @param lString
     *            The source String with separators to split into
     *            sub-Strings.
     * @param sepStr
     *            The separator string used to split the source String
     *            into sub-Strings.
     * @see #splitInto(String, String, List)
     */
    public StringList(String lString, String sepStr) {
        // Stored so that toString() joins the items with the same separator they were split by.
        separator = sepStr;
        splitInto(lString, sepStr, items);
    }

    /**
     * This constructor takes a delimited String and splits it into separate
     * String items using the provided separator string.
     * 
     * @param lString
     *            The source String with separators to split into
     *            sub-Strings.
     * @param sepStr
     *            The separator string used to split the source String
     *            into sub-Strings.
     * @param doneSep
     *            If true each character of sepStr is a delimiter (see
     *            {@link StringTokenizer}), otherwise the whole sepStr is the
     *            delimiter.
     * @see #splitTokensInto(String, String, List, boolean)
     */
    public StringList(String lString, String sepStr, boolean doneSep) {
        // The separator field keeps ",", so toString() joins with "," whatever sepStr was.
        splitTokensInto(lString, sepStr, items, doneSep);
    }

    /**
     * This method returns the reference to the List instance used by the
     * StringList to store the split sub-Strings.
     * 
     * @return The reference to the List instance used by the StringList to
     *         store the split sub-Strings.
     */
    public List getItems() {
        // The live list is returned, not a copy, so items added through it skip the trimming and
        // null check of add().
        return (items);
    }

    /**
     * This method returns the split Strings as a String[] array.
     * 
     * @return The split Strings as a String[] array.
     */
    public String[] getArray() {
        // A String[] of the right size is filled and returned by toArray, so the cast holds when
        // all items are Strings.
        return ((String[]) items.toArray(new String[items.size()]));
    }

    /**
     * This method is similar to splitInto(String,String,List), but can employ
     * the StringTokenizer class to split the String into sub-Strings. If the
     * useDoneSep method argument is true each character of sepStr is a
     * delimiter and empty tokens are skipped, otherwise
     * splitInto(String,String,List) is used. Nothing is added if lString or
     * sepStr is null.
     * 
     * @param lString
     *            The String to split into sub-Strings.
     * @param sepStr
     *            The separator string used to split the String into
     *            sub-Strings.
     * @param lList
     *            The List instance the sub-Strings are stored into.
     * @param useDoneSep
     *            If true a StringTokenizer is used, otherwise
     *            splitInto(String,String,List) is used.
     */
    public void splitTokensInto(String lString, String sepStr, List lList,
            boolean useDoneSep) {
        if ((lString == null) || (sepStr == null)) {
            return;
        }

        if (useDoneSep) {
            // Each character of sepStr is a delimiter and runs of delimiters yield no empty token,
            // so "a;,b" with ",;" gives a and b. A blank token still becomes "" after trimming.
            StringTokenizer st = new StringTokenizer(lString, sepStr);

            while (st.hasMoreTokens()) {
                lList.add(st.nextToken().trim());
            }
        } else {
            splitInto(lString, sepStr, lList);
        }
    }

    /**
     * This method splits a String into sub-Strings by considering occurrences
     * of the separator string ("sepStr") as String delimiters. Each sub-String
     * is trimmed. Nothing is added if lString or sepStr is null.
     * 
     * @param lString
     *            The String to split into sub-Strings.
     * @param sepStr
     *            The separator string used to split the String into
     *            sub-Strings.
     * @param lList
     *            The List instance the sub-Strings are stored into.
     */
    public void splitInto(String lString, String sepStr, List lList) {
        if ((lString == null) || (sepStr == null)) {
            return;
        }

        // Worked case with ",": "a, b,,c" gives a, b, "" and c. An empty lString gives one ""
        // item, and a trailing separator adds a final "" item.
        int start = 0;
        int end = 0;

        do {
            start = end;
            end = lString.indexOf(sepStr, end);

            // Stop before adding; the text after the last separator is added once below.
            if (end == -1) {
                break;
            }

            lList.add((lString.substring(start, end)).trim());
            // The whole separator is skipped, so a multi-character sepStr is matched as a unit and
            // the next search starts after it.
            end += sepStr.length();
        } while (end != -1);

        // This always runs, so n separators give n + 1 items, and a string without the separator
        // gives one item.
        lList.add(lString.substring(start).trim());
    }

    /**
     * This method sets the default separator.
     * 
     * @param sepStr
     *            The separator String to use by default.
     */
    public void setSeparator(String sepStr) {
        // A null separator makes later splitBySeparator calls add nothing.
        this.separator = sepStr;
    }

    /**
     * This method adds a String item to the StringList's String collection.
     * Whitespace is stripped from the String, see {@link String#trim()}. A
     * null item is ignored.
     * 
     * @param idx
     *            List index where to add item.
     * @param item
     *            The String item to add.
     */
    public void add(int idx, String item) {
        if (item == null) {
            return;
        }

        // List.add(int, Object) throws IndexOutOfBoundsException unless 0 <= idx <= size().
        items.add(idx, item.trim());
    }

    /**
     * This method adds a String item to the StringList's String collection.
     * Whitespace is stripped from the String, see {@link String#trim()}. A
     * null item is ignored.
     * 
     * @param item
     *            The String item to add.
     */
    public void add(String item) {
        if (item == null) {
            return;
        }

        items.add(item.trim());
    }

    /**
     * This method adds all items of the argument list to the StringList's
     * String collection.
     * 
     * @param src
     *            The StringList whose items are to be added.
     */
    public void addAll(StringList src) {
        // Items are taken as they are; no trimming or null check is applied here.
        items.addAll(src.items);
    }

    /**
     * This method splits the argument String into sub Strings and attaches each
     * sub String as item to the StringList's String collection. Each sub String
     * is stripped of leading and trailing white space. This method uses the
     * default separator, see {@link #setSeparator(String)}.
     * 
     * @param lString
     *            The String to split.
     */
    public void splitBySeparator(String lString) {
        // Uses the separator current at call time, as last set by setSeparator or the two-argument
        // constructor.
        splitInto(lString, separator, items);
    }

    /**
     * This method splits the argument String into sub Strings and attaches each
     * sub String as item to the StringList's String collection. Each sub String
     * is stripped of leading and trailing white space. The default separator
     * is not changed by this method.
     * 
     * @param lString
     *            The String to split.
     * @param sepStr
     *            The separator to use.
     */
    public void splitWithItems(String lString, String sepStr) {
        splitInto(lString, sepStr, items);
    }

    /**
     * This method splits the argument String into sub Strings and attaches each
     * sub String as item to the StringList's String collection. Each sub String
     * is stripped of leading and trailing white space. The default separator
     * is not changed by this method.
     * 
     * @param lString
     *            The String to split.
     * @param sepStr
     *            The separator to use.
     * @param doneSep
     *            If true each character of sepStr is a delimiter (see
     *            {@link StringTokenizer}), otherwise the whole sepStr is the
     *            delimiter.
     * @see #splitTokensInto(String, String, List, boolean)
     */
    public void splitToItems(String lString, String sepStr, boolean doneSep) {
        splitTokensInto(lString, sepStr, items, doneSep);
    }

    /**
     * This method get the item with the specified index.
     * 
     * @param idx
     *            The index of the item to return.
     * @return The item with the specified index.
     */
    public String get(int idx) {
        return ((String) items.get(idx));
    }

    /**
     * This method gets number of items in the StringList.
     * 
     * @return The number of items in the StringList.
     */
    public int size() {
        return (items.size());
    }

    /**
     * This method returns the list of items, connected using the default
     * separator String, as a String.
     * 
     * @return The list of items, connected using the default separator String,
     *         as a String.
     */
    public String toString() {
        return (toString(separator));
    }

    /**
     * This method returns the list of items, connected using the specified
     * separator String, as a String.
     * 
     * @param sepStr
     *            The separator string used to connect the List Strings into a
     *            single String.
     * @return The list of items, connected using the specified separator
     *         String, as a String.
     */
    public String toString(String sepStr) {
        StringBuffer buffer = new StringBuffer();

        for (int idx = 0; idx < items.size(); idx++) {
            // No separator goes before the first item, so [a, b] with ";" gives "a;b"; an empty
            // list gives "".
            if (idx == 0) {
                buffer.append(items.get(idx));
            } else {
                buffer.append(sepStr);
                buffer.append(items.get(idx));
            }
        }

        return (buffer.toString());
    }

    /**
     * This method empties the StringList, but leaves the separator String
     * untouched.
     */
    public void clear() {
        items.clear();
    }

    /**
     * This method empties the StringList and sets the separator String back to
     * ",".
     */
    public void reset() {
        // Restores the same value as the field initializer.
        separator = ",";
        items.clear();
    }
}

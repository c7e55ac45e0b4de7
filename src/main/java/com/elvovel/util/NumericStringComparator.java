/*
 * Orders strings by the int they spell, so "9" comes before "10". Arguments that are not Strings
 * throw ClassCastException, and strings that are not ints throw NumberFormatException.
 */
package com.elvovel.util;

import java.util.Comparator;

final class NumericStringComparator implements Comparator {

    public int compareNumeric(String str1, String str2) {
        return Integer.parseInt(str1) > Integer.parseInt(str2) ? 1 : 
               (Integer.parseInt(str1) < Integer.parseInt(str2) ? -1 : 0);
    }

    @Override
    public int compare(Object str1, Object str2) {
        return compareNumeric((String) str1, (String) str2);
    }
}

/*
 * Judges each keyboard edit by rebuilding the whole text the edit would produce and checking it
 * against the two digit limits. The limits are set through the chainable setDigits calls.
 */
package com.obtetor.topic.topic_bully.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for money fields: digits and at most one decimal point, with a limit on the digits
 * after the point and, optionally, on the digits before it. An edit that would break a limit is
 * refused as a whole; deleting is always allowed.
 */
public class MoneyValueFilter implements InputFilter {

    private int decimalDigits = 2;
    /**
     * While no integer limit is given, the part before the point has no length limit.
     */
    private int integerDigits = Integer.MAX_VALUE;

    /**
     * @param decimalDigits digits allowed after the decimal point
     */
    public MoneyValueFilter setDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    /**
     * @param decimalDigits digits allowed after the decimal point
     * @param integerDigits digits allowed before it
     */
    public MoneyValueFilter setDigits(int decimalDigits, int integerDigits) {
        this.decimalDigits = decimalDigits;
        this.integerDigits = integerDigits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty replacement is a deletion, and returning null keeps it, so removing text never
        // meets the checks.
        if (start == end) {
            return null;
        }
        // Example: with dest "12.3" and "45" typed at the end, the result is "12.345". With two
        // decimals allowed, "345" is too long and the edit is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        String integerPart = point < 0 ? result : result.substring(0, point);
        // Everything after the first point must be digits, so a second point fails isDigits; this
        // is how only one point can pass. An empty integer part such as ".5" is accepted.
        String decimalPart = point < 0 ? "" : result.substring(point + 1);
        if (!isDigits(integerPart) || !isDigits(decimalPart)
                || integerPart.length() > integerDigits || decimalPart.length() > decimalDigits
                || (point >= 0 && decimalDigits == 0)) {
            // Returning "" replaces the typed text with nothing, while null accepts it unchanged.
            return "";
        }
        return null;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}

/*
 * Validates an email text against one fixed pattern.
 */
package com.obtetor.topic.topic_bully.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on text the user typed.
 */
public class CommonUntils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for one address of the form name@domain.tld; empty text is not an address.
     */
    public static boolean isEmail(String email) {
        // The text is trimmed before matching, so spaces around an address are accepted.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}

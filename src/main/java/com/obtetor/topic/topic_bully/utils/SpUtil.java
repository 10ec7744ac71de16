/*
 * Every accessor opens the same private preferences file through the application context, so any
 * Context may be passed in. saveString writes in the background through apply.
 */
package com.obtetor.topic.topic_bully.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (token, phone, role, nickname, avatar, contacts' cards...), one
 * SharedPreferences file. getString never returns null.
 */
public class SpUtil {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Values are stored as strings; this reads one as a number, 0 when it is empty or no number.
     */
    public static int getInt(Context context, String key) {
        try {
            // A missing key reads as "", which parseInt rejects, so an absent value comes back as
            // 0, the same as a non-numeric one.
            return Integer.parseInt(getString(context, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

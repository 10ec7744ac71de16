/*
 * Static helpers with no state of their own. They cover dp to pixel conversion, two formatters
 * that shorten a server time to a date text through one shared parser, a keyboard hider, and a
 * picture picker launcher.
 */
package com.obtetor.topic.topic_bully.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small UI helpers: unit conversion, the server's date texts, the soft keyboard and the picture
 * picker.
 */
public class ContextUtils {

    /** The server writes times as "yyyy-MM-dd HH:mm:ss". */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5 +
        // 0.5 = 5, and 10 dp gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A server time as month and day, e.g. "2024-03-05 10:00:00" gives "03月05日".
     */
    public static String getMdDate(String time) {
        return format(time, "MM月dd日");
    }

    /**
     * A server time as its date, e.g. "2024-03-05 10:00:00" gives "2024-03-05".
     */
    public static String getYMDDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Accepts the server's time text or a Unix time in seconds; any other text is returned as
     * given, null as "".
     */
    private static String format(String time, String pattern) {
        // Both null and empty text give "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        // A text of only digits is read as seconds since the epoch and multiplied by 1000 to get
        // Date's milliseconds.
        if (TextUtils.isDigitsOnly(time)) {
            date = new Date(Long.parseLong(time) * 1000L);
        } else {
            try {
                // The parse pattern is cut to the input's length. So "2024-03-05" (10 characters)
                // is read with "yyyy-MM-dd", and a full time is read with the whole pattern. A
                // text that does not fit throws ParseException and is returned unchanged.
                date = new SimpleDateFormat(SERVER_TIME.substring(0, Math.min(time.length(), SERVER_TIME.length())),
                        Locale.CHINA).parse(time);
            } catch (ParseException e) {
                return time;
            }
        }
        // Both the parser and this formatter use the device's default time zone, with
        // Locale.CHINA.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null. In that case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Opens the picture picker for up to maxCount images; the result comes back to the
     * activity's onActivityResult with request code 188.
     */
    public static void shopPicCheck(Activity activity, int maxCount) {
        // Opens the gallery for all media types and requires at least one pick. selectionMode and
        // the request code are passed as fixed numbers.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .selectionMode(2)
                .forResult(188);
    }
}

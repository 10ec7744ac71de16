package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's EasyUtils: the one helper the app calls.
 */
public class EasyUtils {

    /** Class name of the activity on top of this app's task, or null when none is known. */
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }
}

/*
 * Measures and empties the app's cache folders, keeping no state between calls. getTotalCacheSize
 * adds up file lengths with getFolderSize over the internal cache folder and, only while external
 * storage reports mounted, the external one. getFormatSize then turns that byte count into a short
 * label. clearAllCache walks the same two folders with deleteContents.
 */
package com.obtetor.topic.topic_bully.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: the internal cache folder and, when external storage is mounted, the external
 * one. Settings shows their total size and clears them.
 */
public class DataCleanManager {

    /**
     * Total size of both cache folders, formatted as by getFormatSize (e.g. "0K", "1.5MB").
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete because a directory that still holds
            // files is not removed. A failed delete is ignored and the loop goes on.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder that cannot be read, and that folder then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Below 1 KB gives "0K"; above, the largest unit (KB, MB, GB, TB) with two decimals at most.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Example: 1,572,864 bytes is 1536 KB, which is divided once to give 1.5 in MB. Rounding
        // gives 1.50, stripTrailingZeros gives 1.5, so the result is "1.5MB". toPlainString prints
        // a value such as 10.00 as "10" instead of an exponent form.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}

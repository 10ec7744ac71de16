/*
 * Keeps no state of its own and only forwards the connectivity question to XKLogUtils.
 */
package com.obtetor.topic.topic_bully.utils;

import android.content.Context;

/**
 * Connectivity check used by the HTTP cache interceptor.
 */
public class MKNetWorkUtil {

    /**
     * True while a network is connected or connecting (XKLogUtils.checkNetworkStatus).
     */
    public static boolean isNetWorkEnable(Context context) {
        return XKLogUtils.checkNetworkStatus(context);
    }
}

/*
 * Reads the device model and Android release string from Build on each call.
 */
package com.obtetor.topic.topic_bully.utils;

import android.os.Build;

/**
 * The device's model and Android version, sent with error reports.
 */
public class PhoneUntil {

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Scans the device's network interfaces in the order the system lists them. It returns the first
 * usable IPv4 address as text.
 */
package com.obtetor.topic.topic_bully.utils;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own address, sent with error reports.
 */
public class NetWorkUtils {

    /**
     * The first IPv4 address of a network interface that is up and not loopback; "" when none.
     */
    public String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte raw address is IPv4, while IPv6 addresses have sixteen bytes and
                    // are passed over.
                    if (address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is logged and falls through to the empty
            // result.
            XKLogUtils.LOGD("NetWorkUtils", e.toString());
        }
        return "";
    }
}

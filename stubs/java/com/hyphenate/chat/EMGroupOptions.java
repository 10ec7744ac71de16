package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's group options (see EMGroupManager).
 */
public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style;
}

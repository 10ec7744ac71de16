package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's error codes: the codes the in-memory stand-in
 * (com.hyphenate.chat.ImStore) reports through HyphenateException and EMCallBack.
 */
public class EMError {
    /**
     * Only these codes exist here; the SDK's EMError defines many more.
     */
    public static final int EM_NO_ERROR = 0;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_MEMBERS_FULL = 604;
}

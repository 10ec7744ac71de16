package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate IM SDK's checked exception: an operation of the in-memory stand-in
 * (com.hyphenate.chat.ImStore) was refused, with a code of com.hyphenate.EMError.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}

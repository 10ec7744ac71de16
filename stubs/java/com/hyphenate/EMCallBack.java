package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's callback of an operation (see com.hyphenate.chat.ImStore):
 * the in-memory stand-in answers on the calling thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

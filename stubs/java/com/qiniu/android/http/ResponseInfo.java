// Stand-in for the Qiniu Android SDK's http.ResponseInfo (the served 7.3.15 lacks the upload API the
// app calls): the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The upload was refused before it was sent (no token, unreadable file, no upload address). */
    public static final int INVALID_ARGUMENT = -4;
    /** The upload address could not be reached or its answer could not be read. */
    public static final int NETWORK_ERROR = -1;

    private final int statusCode;
    private final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** The server stored the upload (HTTP 200 with no error). */
    public boolean isOK() {
        // Only status and error decide here, unlike Qiniu's isOK, which also needs a request id or
        // a response body.
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}

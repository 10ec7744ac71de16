// Stand-in for the Qiniu Android SDK's storage.UpCompletionHandler (the served 7.3.15 lacks the upload
// API the app calls).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /**
     * Called on the main thread. response is the server's JSON answer ({"hash":…, "key":…} on
     * success), or null when there was none.
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}

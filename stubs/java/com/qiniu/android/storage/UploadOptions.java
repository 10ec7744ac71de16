// Stand-in for the Qiniu Android SDK's storage.UploadOptions (the served 7.3.15 lacks the upload API
// the app calls). The app always passes null; no option is rebuilt.
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}

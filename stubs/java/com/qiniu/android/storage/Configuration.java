// Stand-in for the Qiniu Android SDK's storage.Configuration (the served 7.3.15 lacks the upload API
// the app calls). The app builds it with defaults only; the upload address comes from the system
// property topic.upload.url (see UploadManager).
package com.qiniu.android.storage;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Configuration build() {
            return new Configuration();
        }
    }
}

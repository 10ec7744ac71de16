/*
 * Strips any scheme and host from the given address to get a local file path. It starts a Qiniu
 * upload of that file, using the same path as the storage key, and the outcome is only logged.
 */
package com.obtetor.topic.topic_bully.utils;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * Uploads a picked file to Qiniu storage with the token from the getQiniuToken endpoint.
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";

    /**
     * The callers pass the file's future address: the image base followed by the picked file's
     * absolute path (e.g. "http://host/" + "/storage/a.jpg"). The file is read from that path, and
     * the path is its key, so the address the screen sends to the server is where it is stored.
     * A plain local path works too.
     */
    public static void uploadFile(String token, String path) {
        String localPath = path;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int start = path.indexOf("//", scheme + 3);
            localPath = start >= 0 ? path.substring(start + 1) : path.substring(path.indexOf('/', scheme + 3));
        }
        // The upload runs asynchronously, so uploadFile returns before it ends and gives the
        // caller no result.
        new UploadManager(new Configuration.Builder().build(), 3).put(localPath, localPath, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            Log.i(TAG, "uploaded " + key);
                        } else {
                            Log.e(TAG, "upload failed " + key + ": " + info);
                        }
                    }
                }, null);
    }
}

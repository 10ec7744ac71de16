// Stand-in for the Qiniu Android SDK's storage.UploadManager (the served 7.3.15 lacks the
// (Configuration, int) constructor the app calls, and the real one needs the Qiniu cloud). It hands
// the file to the replacement server instead: an HTTP POST of the file's bytes to the address in the
// system property topic.upload.url, with the query parameters key (when given) and token; the server
// stores it and answers {"hash":…, "key":…}.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The int is a tuning value of the real SDK; here each put is one POST. */
    public UploadManager(Configuration config, int threads) {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    /**
     * Uploads on a worker thread and calls handler on the main thread with the given key; the key
     * the server stored the file under is the response's "key". Without a token, a readable file
     * or the upload address, or when the server cannot be reached or answers an error,
     * info.isOK() is false and response is null.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                String url = System.getProperty("topic.upload.url");
                // Qiniu's SDK gives a bad token the code -5 and a bad file -3, but here both, and
                // a missing address, get -4 (INVALID_ARGUMENT).
                if (token == null || token.isEmpty()) {
                    info = new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "invalid token");
                } else if (file == null || !file.isFile() || !file.canRead()) {
                    info = new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "invalid file");
                } else if (url == null || url.isEmpty()) {
                    info = new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "no upload address (topic.upload.url)");
                } else {
                    try {
                        HttpURLConnection connection = post(url, key, token, file);
                        int status = connection.getResponseCode();
                        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                        String body = in == null ? "" : readAll(in);
                        connection.disconnect();
                        if (status == 200) {
                            response = new JSONObject(body);
                            info = new ResponseInfo(status, null);
                        } else {
                            info = new ResponseInfo(status, "HTTP " + status + ": " + body);
                        }
                    } catch (IOException | JSONException e) {
                        info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
                    }
                }
                final ResponseInfo result = info;
                final JSONObject answer = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, answer);
                    }
                });
            }
        }, "UploadManager-put").start();
    }

    private static HttpURLConnection post(String url, String key, String token, File file) throws IOException {
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        if (key != null) {
            query.append("key=").append(URLEncoder.encode(key, "UTF-8")).append('&');
        }
        query.append("token=").append(URLEncoder.encode(token, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setFixedLengthStreamingMode(file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return connection;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

package com.obtetor.topic.topic_bully.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a PDF into the app's files folder (once: a file already there is reused) and opens it
 * in a PDF viewer. Progress in percent goes to the listener on the main thread.
 */
public class PdfHttpDownloader {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();
    private downloadListener mListener;

    public PdfHttpDownloader(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOndownloadListener(downloadListener listener) {
        mListener = listener;
    }

    /**
     * Opens name + ".pdf" from the download folder, downloading it from url first when missing.
     */
    public void startPdfActivity(String url, String name) {
        final File file = new File(new File(mContext.getFilesDir(), "pdf"), name + ".pdf");
        if (file.exists()) {
            open(file);
            return;
        }
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response, file);
                    mHandler.post(() -> open(file));
                } catch (IOException e) {
                    file.delete();
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Writes the body to a temporary file that is renamed when complete, so a broken download is
     * never taken for the PDF.
     */
    private void save(Response response, File file) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[4096];
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(part)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    report((int) (sum * 100 / total));
                }
            }
        }
        report(100);
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    private void report(final int value) {
        final downloadListener listener = mListener;
        if (listener != null) {
            mHandler.post(() -> listener.onDownload(value));
        }
    }

    private void open(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer reads the private file through the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "没有可以打开PDF的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public interface downloadListener {
        void onDownload(int value);
    }
}

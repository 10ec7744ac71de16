/*
 * Fetches an upload token from the backend, then uploads a local file to Qiniu storage with it,
 * reporting each stage to the view. The two calls are independent: the view gets the token through
 * its uploadFileToken callback and passes it into uploadFile. Both open the loading dialog first
 * and close it on every completion path.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.MyUploadContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class MyUploadPresenter extends BasePresenter<MyUploadContract.IView> implements MyUploadContract.IPresenter {

    public MyUploadPresenter(MyUploadContract.IView view) {
        mIView = view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void uploadFileToken(String uid, String filename) {
        mIView.showLoadingDialog(true);
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // every view call below happens on the UI thread.
        RetrofitManager.builder().uploadFileToken(uid, filename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenBean bean) {
                        mIView.showLoadingDialog(false);
                        // A false code flag means the server refused the request: its msg is
                        // toasted and showError is called. A failure in onError only toasts a
                        // fixed text.
                        if (bean.isCode()) {
                            mIView.uploadFileToken(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadFile(String token, final String path) {
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        mIView.showLoadingDialog(true);
        // A null key leaves the stored name to the server; the key it assigned is read back from
        // the response below.
        uploadManager.put(path, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    mIView.showLoadingDialog(false);
                    Log.i("qiniu", "Upload Success");
                    // The URL is the base from system property topic.img.url, or the default, with
                    // the returned key appended directly, so an overriding base needs its own
                    // trailing slash.
                    String url = System.getProperty("topic.img.url", "http://images.cdn.example/") + res.optString("key");
                    mIView.uploadImage(path, url);
                } else {
                    mIView.showLoadingDialog(false);
                    // Failure uses the same callback with two empty strings, so the view must read
                    // an empty path as a failed upload.
                    mIView.uploadImage("", "");
                    Log.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }


}

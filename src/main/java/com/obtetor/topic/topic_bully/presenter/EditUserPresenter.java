/*
 * Presenter for editing a user profile. It fetches and saves user info, reads a not-looked count
 * and uploads files such as an avatar. Server calls run through RetrofitManager on the io
 * scheduler and are handled on the main thread. A true code flag routes the reply to the view. A
 * false flag toasts the server message and calls showError. The upload path mirrors the order
 * presenter: a token string and a local path go to Qiniu storage, and the resulting URL comes back
 * through uploadImage.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.EditUserContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditUserPresenter extends BasePresenter<EditUserContract.IView> implements EditUserContract.IPresenter {
    private String mId;

    /**
     * The view is kept in the inherited mIView field that every callback uses.
     */
    public EditUserPresenter(EditUserContract.IView mIView) {
        this.mIView = mIView;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void initData() {

    }

    /**
     * The only request here that shows the loading dialog first; the other request methods just
     * hide it when a reply or error arrives.
     */
    public void uploadFileToken(String type, String suffix) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().uploadFileToken(type, suffix).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadTokenBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UploadTokenBean uploadTokenBean) {
                mIView.showLoadingDialog(false);
                if (uploadTokenBean.isCode()) {
                    mIView.uploadFileToken(uploadTokenBean);
                } else {
                    mIView.showToast(uploadTokenBean.getMsg());
                    mIView.showError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a UserInfoBean for userId and hands it to getUserInfoSuccess when isCode() is true.
     */
    public void getUserInfo(String userId) {
        RetrofitManager.builder().getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UserInfoBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.getUserInfoSuccess(r);
                } else {
                    mIView.showToast(r.getMsg());
                    mIView.showError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends nine profile fields, with gender as an int and the rest as strings. The reply is read
     * as raw fastjson JSON from its "code" and "msg" keys.
     */
    public void editUserInfo(String age, String authenticate, String avatar, String className, int gender, String sign, String studentNum, String stage, String userId) {
        RetrofitManager.builder().editUserInfo(age, authenticate, avatar, className, gender, sign, studentNum, stage, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull JSONObject r) {
                mIView.showLoadingDialog(false);
                // The saved data is not passed on: editUserSuccess receives null, so the view only
                // learns that the save succeeded.
                if (r.getBoolean("code")) {
                    mIView.editUserSuccess(null);
                } else {
                    mIView.showToast(r.getString("msg"));
                    mIView.showError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads a LookCountBean for userId; success passes it to the view's getStudentNotLookCount.
     */
    @Override
    public void getStudentNotLookCount(String userId) {
        RetrofitManager.builder().getStudentNotLookCount(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LookCountBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull LookCountBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.getStudentNotLookCount(r);
                } else {
                    mIView.showToast(r.getMsg());
                    mIView.showError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same upload flow as in the order presenter: a fresh UploadManager per call, a null key, and
     * a callback that reports either the path with its URL or two empty strings.
     */
    public void uploadFile(String token, String path) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().build(), 3);
        uploadManager.put(path, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    // The URL is the topic.img.url system property, or the built-in default,
                    // followed directly by the "key" value from the upload response.
                    String url = System.getProperty("topic.img.url", "http://files.example/") + res.optString("key");
                    mIView.uploadImage(path, url);
                } else {
                    mIView.uploadImage("", "");
                    Log.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }
}

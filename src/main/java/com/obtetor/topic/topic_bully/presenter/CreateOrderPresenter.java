/*
 * Presenter for the order screens: each request method sends one server call through
 * RetrofitManager on the io scheduler and delivers the reply on the Android main thread to the
 * view held in mIView. Every request follows the same pattern. A reply whose code flag is true
 * goes to the matching view method. A false flag shows the server's msg and calls showError. A
 * thrown error shows a fixed generic toast. File uploads are a separate path: uploadFile sends a
 * local file to Qiniu storage with a token string and reports the resulting URL through the view's
 * uploadImage.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.CreateContract;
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

public class CreateOrderPresenter extends BasePresenter<CreateContract.IView> implements CreateContract.IPresenter {
    private String mId;

    /**
     * The view is stored in the inherited mIView field, and every callback below reads it, so it
     * must be the live view when a request's reply arrives.
     */
    public CreateOrderPresenter(CreateContract.IView mIView) {
        this.mIView = mIView;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void initData() {

    }

    public void uploadFileToken(String type, String suffix) {
        // Most request methods show the loading dialog before subscribing and clear it in both
        // onNext and onError, so a reply or a failure always takes it down.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().uploadFileToken(type, suffix).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadTokenBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UploadTokenBean uploadTokenBean) {
                mIView.showLoadingDialog(false);
                // isCode() is the server's success flag; on false the server's message is toasted
                // and showError lets the view react to the failed call.
                if (uploadTokenBean.isCode()) {
                    mIView.uploadFileToken(uploadTokenBean);
                } else {
                    mIView.showToast(uploadTokenBean.getMsg());
                    mIView.showError();
                }
            }

            // onError covers network and parsing failures. It only hides the dialog and toasts a
            // fixed text, so the view's showError is not called on this path.
            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("未知错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the nine order fields to RetrofitManager.createOrder in the same order they arrive. A
     * successful CreateOrderBean goes straight to the view without a toast.
     */
    @Override
    public void createOrder(String userId, String className, String type, String type2, String mark, String text, String video, String audio, String picture) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().createOrder(userId, className, type, type2, mark, text, video, audio, picture).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateOrderBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CreateOrderBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.createOrder(r);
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
     * Same field set as createOrder, but led by paperId and with no picture argument. The reply is
     * a ForgetPwdBean whose message is shown on success as well as on failure.
     */
    @Override
    public void editOrder(String paperId,String userId, String className, String type, String type2, String mark, String text, String video, String audio) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().editOrder(paperId,userId, className, type, type2, mark, text, video, audio).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ForgetPwdBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    // On success the server's message is toasted before the view's editOrder runs,
                    // so the user sees the confirmation text the server sent.
                    mIView.showToast(r.getMsg());
                    mIView.editOrder(r);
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
     * Cancels order id for userId. As with editOrder, the server message is shown on both outcomes
     * and the bean reaches cancelOrder only when isCode() is true.
     */
    @Override
    public void cancelOrder(String id, String userId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().cancelOrder(id, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ForgetPwdBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.showToast(r.getMsg());
                    mIView.cancelOrder(r);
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
     * Fetches a BrotherDetailBean for id and userId; a successful bean's message is toasted, then
     * the bean goes to the view.
     */
    @Override
    public void brotherDetail(String id, String userId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().brotherDetail(id, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BrotherDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BrotherDetailBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.showToast(r.getMsg());
                    mIView.brotherDetail(r);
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
     * The reply is parsed as a plain fastjson JSONObject rather than a bean, so success is read
     * from the "code" key with getBoolean and the text from "msg" with getString.
     */
    @Override
    public void grabOrder(String id, String userId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().grabOrder(id, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull JSONObject r) {
                mIView.showLoadingDialog(false);
                if (r.getBoolean("code")) {
                    // On success the view gets the JSON first and the server message is toasted
                    // afterwards; the failure branch toasts before showError.
                    mIView.grabOrder(r);
                    mIView.showToast(r.getString("msg"));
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
     * Loads an OrderDetailBean by id; success toasts the server message and then passes the bean
     * to orderDetail.
     */
    @Override
    public void orderDetail(String id) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderDetailBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.showToast(r.getMsg());
                    mIView.orderDetail(r);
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
     * Confirms an order; the reply is read as raw JSON like grabOrder's. A true "code" goes to
     * sureOrder with no toast, while a false one shows "msg" and then showError.
     */
    @Override
    public void sureOrder(String userId, String orderId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().sureOrder(userId, orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull JSONObject r) {
                mIView.showLoadingDialog(false);
                if (r.getBoolean("code")) {
                    mIView.sureOrder(r);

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
     * Submits seven string fields, among them money, files and pages, in the given order. Success
     * passes the ForgetPwdBean to outOrder without a toast.
     */
    @Override
    public void outOrder(String paperId, String idea, String money, String brotherId, String userId, String files, String pages) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().outOrder(paperId, idea, money, brotherId, userId, files, pages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ForgetPwdBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.outOrder(r);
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
     * Uploads the local file at path with the given upload token string. The callback reports
     * either the original path with the stored file's URL, or two empty strings when the upload
     * fails.
     */
    public void uploadFile(String token, String path) {
        // A new UploadManager with a default Configuration is built on each call, so no upload
        // state is shared between calls.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().build(), 3);
        // The key is passed as null and the trailing options as null, so the stored name comes
        // back in the response's "key" field, which is why the URL is built from res and not from
        // the key argument.
        uploadManager.put(path, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    // The URL prefix comes from the system property topic.img.url, falling back to
                    // the built-in default; if res carries key "a1.png", the result is that prefix
                    // followed directly by "a1.png".
                    String url = System.getProperty("topic.img.url", "http://files.example/") + res.optString("key");
                    mIView.uploadImage(path, url);
                } else {
                    // Failure is signalled only through empty path and URL strings, so the view
                    // must treat "" as a failed upload.
                    mIView.uploadImage("", "");
                    Log.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }
}

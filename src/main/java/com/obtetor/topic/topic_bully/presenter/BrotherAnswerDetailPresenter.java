/*
 * Drives one order's detail screen. Each request method sends one call through RetrofitManager on
 * the io scheduler and delivers the result on the Android main thread to the view held in mIView.
 * Nearly every method follows the same order: show the loading dialog, send the request, and hide
 * the dialog on the reply or error. It then either hands the successful bean to the matching view
 * callback, or toasts the server msg and calls showError. Images take a separate path: uploadFile
 * sends a local file through the Qiniu SDK and reports the resulting public URL through
 * uploadImage. No state is kept between calls besides the view reference.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BrotherAnswerDetailContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 師兄答疑详情
 */
public class BrotherAnswerDetailPresenter extends BasePresenter<BrotherAnswerDetailContract.IView> implements BrotherAnswerDetailContract.IPresenter {
    /**
     * Stores the view in the mIView field inherited from BasePresenter; every callback below
     * writes to it, so the view has to be supplied here before any request method runs.
     */
    public BrotherAnswerDetailPresenter(BrotherAnswerDetailContract.IView IView) {
        mIView = IView;
    }

    /**
     * Asks the server to grab the order for goodsId on behalf of phone and reports through
     * grabOrder(boolean, String): success passes true with the server msg, a refusal calls
     * showError and passes false with the msg, and a transport error passes false with a fixed
     * text, so each of the three paths ends in one grabOrder callback.
     */
    @Override
    public void grabOrder(String goodsId, String phone) {
        mIView.showLoadingDialog(true);
        // The reply is read as a raw fastjson JSONObject rather than a bean; subscribeOn(io) keeps
        // the request off the UI thread and observeOn(mainThread) lets the callbacks touch the
        // view directly.
        RetrofitManager.builder().grabOrder(goodsId, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    // The Disposable is dropped, so nothing here can cancel the request; the same
                    // holds for every request in this class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        mIView.showLoadingDialog(false);
                        // The boolean code field decides the branch; for example a body with code
                        // true and msg "ok" yields grabOrder(true, "ok").
                        if (object.getBoolean("code")) {
                            mIView.grabOrder(true, object.getString("msg"));
                        } else {
                            mIView.showError();
                            mIView.grabOrder(false, object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // Besides the toast, this error path also reports failure to the grabOrder
                        // callback, so the view still receives grabOrder(false, ...) after a
                        // network or parsing failure.
                        mIView.showToast("接口返回未知錯誤");
                        mIView.grabOrder(false, "接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Nothing to prepare; loading is started by the request methods.
     */
    @Override
    public void initData() {

    }

    /**
     * Loads the order detail for goodsId and passes the bean to orderDetail; it uses the same
     * endpoint as orderDetail(String) below but stays silent on success, whereas that method also
     * toasts the server msg.
     */
    @Override
    public void getOrder(String goodsId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderDetail(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBeans) {
                        mIView.showLoadingDialog(false);
                        // isCode is the server's success flag; a false flag still arrives through
                        // onNext, so refusals are handled here and only transport or parsing
                        // failures reach onError.
                        if (orderDetailBeans.isCode()) {
                            mIView.orderDetail(orderDetailBeans);
                        } else {
                            mIView.showToast(orderDetailBeans.getMsg());
                            mIView.showError();
                        }
                    }

                    // The loading dialog is cleared in both onNext and onError, so a failed
                    // request does not leave it on screen.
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

    /**
     * Confirms payment for goodsId as userId; the reply is read as ForgetPwdBean, which this class
     * uses as a general code/msg result, and is forwarded unchanged on success.
     */
    @Override
    public void orderConfirmMoney(String userId, String goodsId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderConfirmMoney(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean orderDetailBeans) {
                        mIView.showLoadingDialog(false);
                        if (orderDetailBeans.isCode()) {
                            mIView.orderConfirmMoney(orderDetailBeans);
                        } else {
                            mIView.showToast(orderDetailBeans.getMsg());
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

    /**
     * Rejects the order for goodsId as userId; same flow as orderConfirmMoney, ending in
     * orderReject on success.
     */
    @Override
    public void orderReject(String userId, String goodsId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderReject(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean orderDetailBeans) {
                        mIView.showLoadingDialog(false);
                        if (orderDetailBeans.isCode()) {
                            mIView.orderReject(orderDetailBeans);
                        } else {
                            mIView.showToast(orderDetailBeans.getMsg());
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

    /**
     * Fetches the order reasons, a request with no parameters, and hands the OrderReasonBean to
     * getOrderReason when isCode is true.
     */
    @Override
    public void getOrderReason() {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().getOrderReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReasonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderReasonBean orderReasonBean) {
                        mIView.showLoadingDialog(false);
                        if (orderReasonBean.isCode()) {
                            mIView.getOrderReason(orderReasonBean);
                        } else {
                            mIView.showToast(orderReasonBean.getMsg());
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

    /**
     * Confirms the order; like grabOrder it parses a raw JSONObject, reading code with getBoolean
     * and msg with getString, and passes the whole object to sureOrder.
     */
    @Override
    public void sureOrder(String userId, String goodsId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().sureOrder(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mIView.showLoadingDialog(false);
                        if (jsonObject.getBoolean("code")) {
                            mIView.sureOrder(jsonObject);
                        } else {
                            mIView.showToast(jsonObject.getString("msg"));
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

    /**
     * Calls the getApprise endpoint and yields an AppriseBean; status goes into the request and is
     * also handed back to getArbitrate, so the view can tell which status a reply belongs to when
     * several are requested.
     */
    @Override
    public void getArbitrate(String orderId, String userId, int status) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().getApprise(orderId, userId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppriseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppriseBean appriseBean) {
                        mIView.showLoadingDialog(false);
                        if (appriseBean.isCode()) {
                            mIView.getArbitrate(appriseBean, status);
                        } else {
                            mIView.showToast(appriseBean.getMsg());
                            mIView.showError();
                        }
                    }

                    // This error path only hides the dialog: it shows no toast and does not call
                    // showError, so the screen is left as it was.
                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels orderId with the given reason text; on success it toasts the server msg before
     * calling cancelOrder, and on refusal it toasts the msg and calls showError.
     */
    @Override
    public void cancelOrder(String orderId, String reason) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().cancelOrder(orderId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.showToast(forgetPwdBean.getMsg());
                            mIView.cancelOrder(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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

    /**
     * Same request as getOrder, but a successful reply also toasts its msg before the bean reaches
     * orderDetail.
     */
    @Override
    public void orderDetail(String goodsId) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderDetail(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderDetailBean detailBean) {
                        mIView.showLoadingDialog(false);
                        if (detailBean.isCode()) {
                            mIView.showToast(detailBean.getMsg());
                            mIView.orderDetail(detailBean);
                        } else {
                            mIView.showToast(detailBean.getMsg());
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

    /**
     * Places an order for goodsId, passing remark, sex, phone, address and wxid as plain strings
     * to the endpoint in this order; the call is positional, so swapped arguments would reach the
     * server under the wrong fields.
     */
    @Override
    public void outOrder(String userId, String goodsId, String remark, String sex, String phone, String address, String wxid) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().outOrder(userId, goodsId, remark, sex, phone, address, wxid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.outOrder(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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

    /**
     * Files an arbitration for goodsId; imgs is a single string, so any image URLs have to be
     * combined into it by the caller before this runs.
     */
    @Override
    public void orderArbitrate(String goodsId, String phone, String content, String reason, String imgs) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderArbitrate(goodsId, phone, content, reason, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.orderArbitrate(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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

    /**
     * Requests upload credentials from the server for phone and msg and passes the UploadTokenBean
     * to uploadFileToken on success.
     */
    @Override
    public void uploadFileToken(String phone, String msg) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().uploadFileToken(phone, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadTokenBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.uploadFileToken(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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

    /**
     * Uploads the local file at path and reports through uploadImage: the path plus the public URL
     * on success, or two empty strings on failure. Unlike the request methods it shows no loading
     * dialog.
     */
    @Override
    public void uploadFile(String key, String path) {
        // A default Configuration and a new UploadManager with a pool size of 3 are built on every
        // call rather than shared.
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        // put takes the file path, then the object key, then the upload token. Here the object key
        // is null and the key argument fills the token slot, so the name the storage service
        // assigns comes back in the response. That is why the URL below reads
        // response.optString("key") instead of using the argument. The trailing null leaves the
        // upload options at their defaults.
        uploadManager.put(path, null, key, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        // The response body is read only when isOK reports success.
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            // The public URL is the image server's address plus the key returned
                            // in the upload response.
                            String url = System.getProperty("topic.img.url", "http://cdn.example/") + response.optString("key");

                            // The view gets both the local path and the remote URL, which lets it
                            // pair the result with the file it sent. When the system property is
                            // unset the built-in prefix is used. The key is appended with no
                            // separator, so a configured prefix has to end in a slash. A reply
                            // without a key yields just the prefix, because optString returns an
                            // empty string.
                            mIView.uploadImage(path, url);
                        } else {
                            // Two empty strings are the only failure signal the view receives; the
                            // rest is a log line.
                            mIView.uploadImage("", "");
                            Log.i("qiniu", "Upload Fail");
                        }
                    }

                }, null
        );
    }

    /**
     * Loads arbitration reasons without showing the loading dialog, though onError still hides it;
     * type is not sent to the server but handed back with the result.
     */
    @Override
    public void getArbitrateReason(int type) {
        RetrofitManager.builder().getArbitrateReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArbitrateReasonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArbitrateReasonBean arbitrateReasonBean) {
                        // The data list is logged only when present, which avoids calling size()
                        // on a null list; the bean is forwarded below whether or not isCode is
                        // true, so the view has to check the flag itself.
                        if (arbitrateReasonBean.getData() != null) {
                            Log.i("xueba", "退款原因: " + arbitrateReasonBean.isCode() + "," + arbitrateReasonBean.getMsg() + "," + arbitrateReasonBean.getData().size());
                            for (ArbitrateReasonBean.DataBean dataBean : arbitrateReasonBean.getData()) {
                                Log.i("xueba", "onNext: " + dataBean.getName());
                            }
                        }
                        mIView.getArbitrateReason(arbitrateReasonBean, type);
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

    /**
     * Submits an evaluation for goodsId from phone with content; same flow as outOrder, ending in
     * orderApprise on success.
     */
    @Override
    public void orderApprise(String goodsId, String phone, String content) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderApprise(goodsId, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.orderApprise(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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

    /**
     * Sends a message for goodsId from uid to suid, with content, type and time passed as strings;
     * a success toasts the server msg and then calls senMsg on the view.
     */
    @Override
    public void sendMsg(String goodsId, String uid, String suid, String content, String type, String time) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().sendMsg(goodsId, uid, suid, content, type, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            mIView.showToast(forgetPwdBean.getMsg());
                            mIView.senMsg(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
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
}

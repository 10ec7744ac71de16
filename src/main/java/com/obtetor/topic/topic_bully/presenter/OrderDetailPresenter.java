/*
 * Sends the order actions of a single order screen to the backend: loading the detail, confirming,
 * cancelling, grabbing, finishing with trade data, arbitration, rejection and money confirmation.
 * Each public method calls one RetrofitManager endpoint and forwards the parsed result to the view
 * method of the same name. Most replies come back as beans with a code flag and a msg. sureOrder
 * and grabOrder read a raw fastjson JSONObject by key instead. Calls are independent, so the view
 * decides their order, for example loading the detail before offering actions on it.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.contract.OrderDetailContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every request method follows one pattern. It opens the loading dialog, subscribes to the
 * endpoint on the IO scheduler and observes on the main thread. It then closes the dialog in
 * onNext or onError. A reply whose code flag is false toasts its msg and calls showError. Any
 * error signalled by the stream only toasts a fixed text and never calls showError, so views
 * relying on showError are not told about those failures.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.IView> implements OrderDetailContract.IPresenter {
    /**
     * Set through setId; the request methods below take their ids as arguments rather than reading
     * this field.
     */
    private String mId;

    public OrderDetailPresenter(OrderDetailContract.IView view) {
        mIView = view;
    }

    public void setId(String id) {
        mId = id;
    }


    @Override
    public void initData() {

    }


    @Override
    public void orderDetail(String id) {
        // On success the server msg is toasted before the detail bean is handed to the view, so
        // the user sees a message even when loading succeeds.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    // The Disposable is dropped, so the presenter keeps no handle to cancel this
                    // request if the view goes away first.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.showToast(bean.getMsg());
                            mIView.orderDetail(bean);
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
    public void sureOrder(String uid, String id) {
        mIView.showLoadingDialog(true);
        // The endpoint returns an untyped fastjson JSONObject, so the flag and message are fetched
        // by the literal keys code and msg. The whole object is then passed to the view.
        RetrofitManager.builder().sureOrder(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject object) {
                        mIView.showLoadingDialog(false);
                        // On success nothing is toasted, unlike grabOrder. Only the false branch
                        // shows the server msg.
                        if (object.getBoolean("code")) {
                            mIView.sureOrder(object);
                        } else {
                            mIView.showToast(object.getString("msg"));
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
    public void cancelOrder(String uid, String id) {
        mIView.showLoadingDialog(true);
        // ForgetPwdBean serves here as the generic code/msg reply. Success toasts its msg and then
        // calls cancelOrder on the view.
        RetrofitManager.builder().cancelOrder(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.showToast(bean.getMsg());
                            mIView.cancelOrder(bean);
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
    public void grabOrder(String uid, String id) {
        mIView.showLoadingDialog(true);
        // Works like sureOrder on a raw JSONObject, but toasts msg in both branches. On success,
        // for example, the user sees the server text and the view also receives grabOrder.
        RetrofitManager.builder().grabOrder(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject object) {
                        mIView.showLoadingDialog(false);
                        if (object.getBoolean("code")) {
                            mIView.showToast(object.getString("msg"));
                            mIView.grabOrder(object);
                        } else {
                            mIView.showToast(object.getString("msg"));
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
    public void outOrder(String uid, String order_id, String trade_number, String trade_money, String trade_phone, String extension_des, String extension_img_urls) {
        mIView.showLoadingDialog(true);
        // All seven strings go to the endpoint unchanged and in this order; the image URLs arrive
        // as one string in whatever form the caller built. Success shows no toast, so any feedback
        // is up to the view's outOrder.
        RetrofitManager.builder().outOrder(uid, order_id, trade_number, trade_money, trade_phone, extension_des, extension_img_urls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.outOrder(bean);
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
    public void orderArbitrate(String uid, String order_id, String brother_acquaint_url, String receipt_url, String appraise_ids) {
        mIView.showLoadingDialog(true);
        // The two URLs and appraise_ids are forwarded as single strings without checks. The bean
        // reaches the view only when its code flag is true.
        RetrofitManager.builder().orderArbitrate(uid, order_id, brother_acquaint_url, receipt_url, appraise_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.orderArbitrate(bean);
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
    public void getArbitrate(String uid, String order_id, int is_arbitrate) {
        mIView.showLoadingDialog(true);
        // Uses the getApprise endpoint, passing is_arbitrate through unchanged. The AppriseBean
        // reply is delivered through the view's getArbitrate callback.
        RetrofitManager.builder().getApprise(uid, order_id, is_arbitrate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppriseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppriseBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.getArbitrate(bean);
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
    public void getOrderReason() {
        mIView.showLoadingDialog(true);
        // Takes no arguments; the OrderReasonBean reply goes straight to the view's getOrderReason
        // when its code flag is true.
        RetrofitManager.builder().getOrderReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReasonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderReasonBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.getOrderReason(bean);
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
    public void orderReject(String order_id, String uid) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().orderReject(order_id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.orderReject(bean);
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
    public void orderConfirmMoney(String uid, String order_id) {
        mIView.showLoadingDialog(true);
        // Success hands the bean to orderConfirmMoney without a toast. A false flag toasts msg and
        // calls showError.
        RetrofitManager.builder().orderConfirmMoney(uid, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.orderConfirmMoney(bean);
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

}

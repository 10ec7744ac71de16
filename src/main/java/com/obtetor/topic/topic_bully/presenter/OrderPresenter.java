/*
 * Serves an order list screen. It loads a page of orders filtered by status and fetches a count of
 * items not yet looked at. It also cancels, confirms or sends a message about a single order. Each
 * call subscribes to one RetrofitManager endpoint on the IO scheduler and delivers to the view on
 * the main thread. A false code flag toasts msg and calls showError, while onError toasts a fixed
 * text. The list and count requests never open the loading dialog but close it when they finish,
 * so a dialog opened elsewhere ends with them.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.contract.OrderContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderContract.IView> implements OrderContract.IPresenter {
    private String mId;

    public OrderPresenter(OrderContract.IView view) {
        mIView = view;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void initData() {

    }

    @Override
    public void brotherOrderList(String uid, String page, String pageSize, final String status) {
        RetrofitManager.builder().brotherOrderList(uid, page, pageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrotherOderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrotherOderBean bean) {
                        // A null data list is logged as zero orders. For example, status 2 with
                        // null data logs a count of 0, and the bean still goes to the view
                        // unchanged.
                        Log.i("xueba", "订单状态:"+status+",订单数量: "+(bean.getData() == null ? 0 : bean.getData().size()));
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.brotherOrderList(bean);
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
    public void getStudentNotLookCount(String uid) {
        // Sends only the uid; the LookCountBean reply goes to the view's getStudentNotLookCount
        // when its code flag is true.
        RetrofitManager.builder().getStudentNotLookCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookCountBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.getStudentNotLookCount(bean);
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
    public void cancelOrder(String uid, String id) {
        mIView.showLoadingDialog(true);
        // Same request as on the detail screen: success toasts the server msg and then calls the
        // view's cancelOrder.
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
    public void sureOrder(final String uid, final String id) {
        mIView.showLoadingDialog(true);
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
                        Log.i("xueba", "学长确认订单id: "+id+",uid:"+uid);
                        // A reply without a code key skips both branches. The dialog is already
                        // hidden, but the view gets neither a toast nor a callback.
                        if (object.containsKey("code")) {
                            if (object.getBoolean("code")) {
                                mIView.showToast(object.getString("msg"));
                                mIView.sureOrder(object);
                            } else {
                                mIView.showToast(object.getString("msg"));
                                mIView.showError();
                            }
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
    public void sendMsg(String uid, String to_uid, String order_id, String content, String content_type, String extension_data) {
        mIView.showLoadingDialog(true);
        // All six arguments reach the endpoint in this order. On success the msg is toasted and
        // the view's senMsg receives the bean.
        RetrofitManager.builder().sendMsg(uid, to_uid, order_id, content, content_type, extension_data)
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
                            mIView.senMsg(bean);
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

/*
 * Backs a student's question-and-order screen: loading subjects, listing quick answers, finding
 * helpers for a question, and cancelling, confirming, rating and messaging on an order. Each
 * network request opens the loading dialog, runs a Retrofit call on the IO scheduler, and closes
 * the dialog on the main thread before handing the reply to the view. Replies with a true code go
 * to the view method of the same purpose; otherwise the server's msg is toasted and showError() is
 * called. studenList and sendMsg differ slightly on those paths. The subject list is the only
 * state kept between calls, and it is cached after the first successful load.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.StudenQuestionContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudenQuestionPresenter extends BasePresenter<StudenQuestionContract.IView> implements StudenQuestionContract.IPresenter {
    private String mId;
    /**
     * Holds the last successful subject list. It stays null after a refused or failed load, so
     * getSubject keeps going to the network until one succeeds, and nothing here resets it
     * afterwards.
     */
    private SubjectBean subjectBean;

    public StudenQuestionPresenter(StudenQuestionContract.IView IView) {
        mIView = IView;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getSubject() {
        // Reuse the subject list once it has been loaded successfully
        if (subjectBean != null) {
            // The cached path skips the loading dialog and the network, and calls the view
            // directly on the caller's thread.
            mIView.getSubject(subjectBean);
            return;
        }
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().getSubjectList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubjectBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            // The list is cached before the view is notified, so a getSubject call
                            // made from inside the view's handler already takes the cached path.
                            subjectBean = bean;
                            mIView.getSubject(bean);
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
    public void studenList(String studentId, String subjectId, String curpage, String token) {
        mIView.showLoadingDialog(true);
        // studentId, subjectId, curpage and token are forwarded as strings in this order to the
        // quick-answer list request.
        RetrofitManager.builder().quickAnswerList(studentId, subjectId, curpage, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuickAnswerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuickAnswerBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            // Prints the code flag to standard output before passing the bean on.
                            System.out.println(bean.isCode());
                            mIView.studenList(bean);
                        } else {
                            System.out.println(bean.isCode());
                            // Unlike the other methods, a refused reply is still handed to
                            // studenList, so the view receives the bean on both paths; the toast
                            // and showError() follow.
                            mIView.studenList(bean);
                            mIView.showToast(bean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also prints the fixed message to standard output before closing the
                        // dialog.
                        System.out.println("接口返回未知錯誤");
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void brotherList(String errorImg, String oid, String point, String subId, String uid, String loca_lat, String loca_lon, String token) {
        mIView.showLoadingDialog(true);
        // All eight string arguments are forwarded to findBrotherList in the order they were
        // received.
        RetrofitManager.builder().findBrotherList(errorImg, oid, point, subId, uid, loca_lat, loca_lon, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrotherBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrotherBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.brotherList(bean);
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
    public void cancelOrder(String oid, String token) {

        mIView.showLoadingDialog(true);
        // Cancels the order identified by oid with the given token; on success the ForgetPwdBean
        // is handed to cancelOrder.
        RetrofitManager.builder().cancelOrder(oid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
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
    public void sureOrder(final String id, final String oid) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().sureOrder(id, oid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject object) {
                        // Logs id and oid under a fixed tag before the reply is inspected, on both
                        // success and refusal.
                        Log.i("xueba","学生确认订单: "+id+",,oid:"+oid);

                        mIView.showLoadingDialog(false);
                        // The "code" key plays the role of isCode() and "msg" that of getMsg(); on
                        // success the whole object goes to the view.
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
    public void orderApprise(String oid, String point, String uid) {
        mIView.showLoadingDialog(true);
        // oid, point and uid are forwarded as strings in this order; on success the ForgetPwdBean
        // goes to orderApprise.
        RetrofitManager.builder().orderApprise(oid, point, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.orderApprise(bean);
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
    public void sendMsg(String eid, String mid, String type, String content, String uid, String token) {
        mIView.showLoadingDialog(true);
        // The six arguments are forwarded in order together with the token.
        RetrofitManager.builder().sendMsg(eid, mid, type, content, uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            // On success the server's msg is toasted before senMsg is called, so
                            // the user sees the server's text on both paths.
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

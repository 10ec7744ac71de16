/*
 * Loads contact data for one view: a user's friend list, a contact search by phone number, and the
 * recent contacts for a user and session. Each method opens the loading dialog and runs a Retrofit
 * request on the IO scheduler. The reply comes back on the Android main thread, where the dialog
 * is closed and the view gets either the bean or the server's message as a toast. Every
 * subscription is kept in one container, so clear() can cancel all pending requests at once.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.RecentConcatBean;
import com.obtetor.topic.topic_bully.contract.PresenterContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PresenterPresenter extends BasePresenter<PresenterContract.IView> implements PresenterContract.IPresenter {
    /**
     * Collects the Disposable of each request from onSubscribe. clear() empties it, but unlike
     * dispose() it still accepts the Disposables of later requests.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the view in the field inherited from the base presenter; every callback below calls
     * it.
     */
    public PresenterPresenter(PresenterContract.IView IView) {
        mIView = IView;
    }

    /**
     * Drops the requests still in flight, so no answer reaches a view that is gone.
     */
    public void clear() {
        mDisposables.clear();
    }

    @Override
    public void initData() {

    }

    @Override
    public void friendList(String userId) {
        mIView.showLoadingDialog(true);
        // subscribeOn moves the network call off the caller's thread, and observeOn brings the
        // reply back to the main thread so the view methods may touch widgets.
        RetrofitManager.builder().getFriendList(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here is what lets clear() cancel this
                        // request; once it is disposed, neither onNext nor onError is delivered to
                        // the view.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ContactBean bean) {
                        mIView.showLoadingDialog(false);
                        // isCode() separates success from a server-side refusal: true hands the
                        // whole bean to the view, and false shows only the server's msg text.
                        if (bean.isCode()) {
                            mIView.friendList(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures arrive here instead of in onNext; the
                        // stack trace goes to standard error and the user sees one fixed message
                        // whatever the cause.
                        e.printStackTrace();
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchContacts(String phone) {
        mIView.showLoadingDialog(true);
        // Same flow as friendList, but the result goes to the view's searchContacts, and failures
        // are not printed.
        RetrofitManager.builder().searchContacts(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ContactBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.searchContacts(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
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
    public void getRecentConcat(String userId,String sessionId) {
        mIView.showLoadingDialog(true);
        // Sends both the user id and the session id. The reply is a RecentConcatBean rather than a
        // ContactBean, but success and refusal are routed the same way.
        RetrofitManager.builder().getRecentConcat(userId,sessionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecentConcatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RecentConcatBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.getRecentConcat(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

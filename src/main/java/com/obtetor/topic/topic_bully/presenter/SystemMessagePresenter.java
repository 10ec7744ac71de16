/*
 * Fetches a user's system messages and runs friend actions for a SystemMessageContract view, with
 * one RetrofitManager request per call. Each public method builds an RxJava chain that runs the
 * request on the IO scheduler and delivers the result on the Android main thread. There it hides
 * the loading dialog, then either hands the parsed result to a matching view callback or shows a
 * toast. The only state the calls share is the view held in mIView, and separate requests do not
 * wait for one another, so their results can arrive in any order.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.SystemMsgBean;
import com.obtetor.topic.topic_bully.contract.SystemMessageContract;
import com.obtetor.topic.topic_bully.db.InviteMessgeDao;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.IView> implements SystemMessageContract.IPresenter {
    private InviteMessgeDao messgeDao;

    /**
     * The view is kept in mIView, the field inherited from BasePresenter, and every callback below
     * reports only to it.
     */
    public SystemMessagePresenter(SystemMessageContract.IView view) {
        this.mIView = view;
    }

    @Override
    public void getMessageList(String userId, int lastId, int offset) {
        // The dialog is opened before subscribing, and every outcome path below closes it again,
        // including onError.
        mIView.showLoadingDialog(true);
        // userId and lastId are forwarded as given, and the page size sent is the literal 20.
        RetrofitManager.builder().getMessageList(userId, lastId, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemMsgBean value) {
                        mIView.showLoadingDialog(false);
                        // isCode() is the server's success flag; when it is false the server's own
                        // reason from getMsg() is shown as it is.
                        if (value.isCode()) {

                            // The view's getMessageList is reached only when at least one entry
                            // came back, so it never gets an empty list from here; an empty list
                            // produces only a fixed toast.
                            if (value.getData().size() > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (SystemMsgBean.DataBean dataBean : value.getData()) {
                                    String hxId = dataBean.getName();
                                    String uid = dataBean.getUid() + "";
                                    builder.append(hxId).append(":").append(uid).append("&&");
                                }
                                mIView.getMessageList(value);
                            } else {
                                mIView.showLoadingDialog(false);
                                mIView.showToast("暂无消息");
                            }
                        } else {
                            mIView.showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and failures to parse the body both end here and map to
                        // the same fixed toast; the Throwable is not passed on to the view.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setFriend(int msgId, int state) {
        // msgId and state are forwarded unchanged, and the reply is a raw fastjson JSONObject
        // rather than a bean, so its fields are read by key.
        RetrofitManager.builder().setFriend(msgId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject value) {
                        mIView.showLoadingDialog(false);
                        // "code" is read as a Boolean; when it is true the view is told only that
                        // the call succeeded, with no payload.
                        if (value.getBoolean("code")) {
                            mIView.setFriendSuccess();
                        } else {
                            mIView.showToast(value.getString("msg"));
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
    public void addFriend(String userId, String ownerId, String friendId) {
        mIView.showLoadingDialog(true);
        Log.e("日志","添加好友========"+ownerId+"=========="+friendId);
        RetrofitManager.builder().addFriend(ownerId, friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject value) {
                        mIView.showLoadingDialog(false);
                        if (value.getBoolean("code")) {
                            // On success the "data" object must hold friend_username, and the view
                            // receives its toString() value; for example, data
                            // {"owner_username":"a","friend_username":"b"} leads to
                            // view.addFriend("b").
                            JSONObject friendArray = value.getJSONObject("data");
                            String ownerUsername = friendArray.get("owner_username").toString();
                            String friendUsername = friendArray.get("friend_username").toString();
                            mIView.addFriend(friendUsername);
                        } else {
                            mIView.showToast(value.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // As in the other methods, a thrown failure gets only the fixed toast and
                        // never reaches addFriend or any error callback on the view.
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Has no body; this presenter does all its work in the request methods.
     */
    @Override
    public void initData() {

    }
}

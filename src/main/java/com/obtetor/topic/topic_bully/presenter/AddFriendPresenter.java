/*
 * Drives the add-friend screen: searching users by keyword, sending a friend request between an
 * owner name and a friend name, and sending the accompanying message. Each is a network call
 * through RetrofitManager. Each call shows the view's loading dialog before subscribing, runs the
 * request on the io scheduler and delivers the response on the main thread, where the dialog is
 * hidden before the result is dispatched. The server's boolean code field decides between passing
 * the data to the view and toasting the server message. Transport failures show a fixed
 * unknown-error toast.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.AddFriendContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 类描述：添加好友接口
 */
public class AddFriendPresenter extends BasePresenter<AddFriendContract.IView> implements AddFriendContract.IPresenter{

    public AddFriendPresenter(AddFriendContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void initData() {

    }

    /**
     * 系统查找联系人
     * @param keyword
     */
    @Override
    public void searchContacts(String keyword) {
        // The dialog shown here is hidden again in onNext or onError.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().searchContacts(keyword)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ContactBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ContactBean contactBean) {
                    mIView.showLoadingDialog(false);
                    if (contactBean.isCode()) {
                        //code用来区分返回状态
                        mIView.searchContacts(contactBean);
                    }else {
                        mIView.showToast(contactBean.getMsg());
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
    public void addFriend(String name,String ownerName, String friendName) {
        // Only ownerName and friendName go into the request. The name argument is used only in the
        // log line of onNext.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().addFriend(ownerName, friendName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JSONObject>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JSONObject addFriendBean) {
                    Log.e("日志","输出数据-----userName"+name);
                    mIView.showLoadingDialog(false);
                    // The response is a raw fastjson JSONObject rather than a bean, so the code,
                    // data and msg fields are read by key here.
                    if (addFriendBean.getBoolean("code")) {
                        //code用来区分返回状态
                        JSONObject data = addFriendBean.getJSONObject("data");
                        data.get("owner_username").toString();
                        // Only friend_username from the data object is passed to the view. It is
                        // converted with toString, so the data object and that key must be
                        // present.
                        String friend_username = data.get("friend_username").toString();
                        mIView.addFriend(friend_username);
                        mIView.showToast("好友请求已经发送，请等待好友确认");
                    }else {
                        mIView.showToast(addFriendBean.getString("msg"));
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
     * 发送消息
     */
    @Override
    public void sendMsg(String friendId,String userName, String friendName, String name, String ownerName, String friendName1) {
        mIView.showLoadingDialog(true);
        // All six arguments are forwarded in the same order to sendAddMsg. The reply is parsed as
        // ForgetPwdBean, which offers the same isCode and getMsg accessors as the other beans used
        // here.
        RetrofitManager.builder().sendAddMsg(friendId, userName, friendName, name, ownerName, friendName1)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ForgetPwdBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ForgetPwdBean forgetPwdBean) {
                    mIView.showLoadingDialog(false);
                    // The server message is toasted in both branches. On success the bean is
                    // handed to senMsg, and on failure showError is called after the toast.
                    if (forgetPwdBean.isCode()) {
                        mIView.showToast(forgetPwdBean.getMsg());
                        mIView.senMsg(forgetPwdBean);
                    }else {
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

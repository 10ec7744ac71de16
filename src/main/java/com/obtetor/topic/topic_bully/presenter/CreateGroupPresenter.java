/*
 * Handles group chat setup: it loads a user's friend list, creates a chat room for a user with the
 * given people, and adds people to an existing room. Each request goes through RetrofitManager on
 * the io scheduler and is observed on the Android main thread. The friend list is a typed
 * ContactBean checked with isCode; the room calls read the code and msg of a raw fastjson
 * JSONObject. No method opens the loading dialog, and addChatRoomUser never touches it.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.contract.CreateGroupContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateGroupPresenter extends BasePresenter<CreateGroupContract.IView> implements CreateGroupContract.IPresenter {
    public CreateGroupPresenter(CreateGroupContract.IView iView) {
        this.mIView = iView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void friendList(String user_id) {
        // On a true code the whole ContactBean goes to the view; a false code toasts msg without
        // calling showError.
        RetrofitManager.builder().getFriendList(user_id )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactBean bean) {
                        // The dialog is closed before branching, so both codes dismiss it.
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.friendList(bean);
                        } else {
                            mIView.showToast( bean.getMsg());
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
    public void createChatRoom(String userId, String people_id) {
        // people_id is sent as one string alongside userId, and the view's createChatRoom receives
        // no data from the response.
        RetrofitManager.builder().createChatRoomUser(userId, people_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success reaches the view. A false code closes the loading dialog and shows
                    // the server msg.
                    @Override
                    public void onNext(JSONObject o) {
                        // The success branch leaves the loading dialog as it is, so it stays open
                        // unless the view closes it.
                        if(o.getBoolean("code")){
                            mIView.createChatRoom();
                        } else {
                            mIView.showLoadingDialog(false);
                            mIView.showToast(o.getString("msg"));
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
     * Sends the request with the given member ids as one string. A false code or a failed request
     * is shown to the user as a toast.
     */
    @Override
    public void addChatRoomUser(String chatRoomId, String people_ids) {
        RetrofitManager.builder().addChatRoomUser(chatRoomId, people_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {
                        // Success produces no view callback, so the caller gets no confirmation
                        // that the people were added.
                        if(!o.getBoolean("code")){
                            mIView.showToast(o.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is not closed here either, in keeping with the rest
                        // of this method.
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

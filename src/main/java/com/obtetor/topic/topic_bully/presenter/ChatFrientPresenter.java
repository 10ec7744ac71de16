/*
 * Runs the friend-management actions of a chat screen: search by phone or nickname, add, delete,
 * block, unblock and set a note. Each action is one RetrofitManager request on the io scheduler,
 * observed on the Android main thread. The search decodes into a ContactBean; every other call
 * reads a raw fastjson JSONObject, branching on its boolean code and toasting msg when it is
 * false. All methods except the search open the loading dialog before sending and close it in
 * onNext and onError. No method calls showError: failures surface only as toasts, and each onError
 * shows the same fixed message.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.contract.ChatFrientContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChatFrientPresenter extends BasePresenter<ChatFrientContract.IView> implements ChatFrientContract.IPresenter {
    public ChatFrientPresenter(ChatFrientContract.IView iView) {
        this.mIView = iView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void searchUserByPhoneOrNickname(String search_val) {
        // Search does not open the loading dialog itself but still closes it in both callbacks.
        RetrofitManager.builder().searchUserByPhoneOrNickname(search_val)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactBean bean) {

                        // Only the first match is handed to the view even if the server returns
                        // several; for example, data of size three passes data.get(0) and ignores
                        // the other two.
                        if (bean.isCode()){
                            ArrayList<ContactBean.DataBean> data = bean.getData();
                            // Null and empty data are treated alike as no such user, and the view
                            // callback is skipped so it never receives a missing entry.
                            if (data==null||data.size()==0){
                                mIView.showToast( "好友不存在");
                            } else {
                                mIView.searchUserByPhoneOrNickname(data.get(0));
                            }

                        } else {
                            mIView.showToast( bean.getMsg());
                        }
                        // Closing the dialog after the branch lets one call cover the not-found,
                        // found and false-code cases.
                        mIView.showLoadingDialog(false);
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
    public void addFriend(String owner_id, String friend_id) {
        // Opening the dialog before the request pairs with the close that both onNext and onError
        // perform first.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().addFriend(owner_id, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {

                        mIView.showLoadingDialog(false);
                        // A true code first toasts success, then reads friend_username from the
                        // data object. A response with code true and friend_username 42 calls
                        // addFriend with the string "42", since get returns an Object and toString
                        // converts it.
                        if(o.getBoolean("code")){
                            mIView.showToast("添加成功");

                            JSONObject data = o.getJSONObject("data");

                            Object friend_username = data.get("friend_username");
                            mIView.addFriend(friend_username.toString());
                        }else{
                            // A false code only toasts msg; the view's addFriend is not called, so
                            // nothing from the response is passed on.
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
    @Override
    public void delFriend(String owner_id, String friend_id) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().delFriend(owner_id, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {
                        mIView.showLoadingDialog(false);
                        if(o.getBoolean("code")){
                            mIView.showToast("删除成功");
                            // The view gets no arguments, and the deleted friend's id is not
                            // echoed back from the response.
                            mIView.delFriend();
                        }else{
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

    @Override
    public void setBlackUser(String owner_id, String friend_id) {
        mIView.showLoadingDialog(true);
        // Block and unblock send the same owner and friend pair and, unlike add and delete, show
        // no toast on success, only the view callback.
        RetrofitManager.builder().setBlackUser(owner_id, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {

                        mIView.showLoadingDialog(false);
                        if(o.getBoolean("code")){
                            mIView.setBlackUser();
                        }else{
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

    @Override
    public void moveFromBlackList(String owner_id, String friend_id) {
        mIView.showLoadingDialog(true);
        // Unblock matches setBlackUser step for step, differing only in the endpoint and the view
        // callback.
        RetrofitManager.builder().moveFromBlackList(owner_id, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {

                        mIView.showLoadingDialog(false);
                        if(o.getBoolean("code")){
                            mIView.moveFromBlackList();
                        }else{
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

       @Override
    public void addNotes(String owner_id, String friend_id,String notes) {
           mIView.showLoadingDialog(true);
           // The note text goes to the server as given; a true code calls addNotesSuccess with
           // nothing from the response.
           RetrofitManager.builder().addNotes(owner_id, friend_id,notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {

                        mIView.showLoadingDialog(false);
                        if(o.getBoolean("code")){
                            mIView.addNotesSuccess();

                        }else{
                            mIView.showToast(o.getString("msg"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // Every onError here shows the same fixed toast whatever the Throwable, so
                        // network and response-conversion failures look alike to the user.
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Loads the user's blacklist and sends the moveBlack request for a user name and a friend name
 * through RetrofitManager. Each request runs on the io scheduler and its result is delivered to
 * the view on the main thread. Neither call shows or hides the loading dialog. goBlackList passes
 * its three arguments through unchanged and hands a successful BlackListBean to the view.
 * moveBlack reads the raw JSON reply by key and signals goMoveBlack only on success.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BlackListBean;
import com.obtetor.topic.topic_bully.contract.BlacklistContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BlacklistPresenter extends BasePresenter<BlacklistContract.IView> implements BlacklistContract.IPresenter {

    public BlacklistPresenter(BlacklistContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void goBlackList(String user_name, String type, String num) {
        RetrofitManager.builder().blackList(user_name, type, num)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BlackListBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BlackListBean blackListBean) {
                    // A false code toasts the server message and calls showError. A transport
                    // failure in onError only toasts the fixed message.
                    if (blackListBean.isCode()) {
                        mIView.getBlackList(blackListBean);
                    }else {
                        mIView.showToast(blackListBean.getMsg());
                        mIView.showError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mIView.showToast("接口返回未知錯誤");
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void moveBlack(String userName, String friendName) {
        RetrofitManager.builder().moveBlackt(userName, friendName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JSONObject>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JSONObject moveBlackBean) {
                    // The reply's code is read as a boolean by key. On success, goMoveBlack
                    // receives no payload from the reply, and on failure only the msg value is
                    // toasted.
                    if (moveBlackBean.getBoolean("code")) {
                        mIView.goMoveBlack();
                    }else {
                        mIView.showToast(moveBlackBean.getString("msg"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mIView.showToast("接口返回未知錯誤");
                }

                @Override
                public void onComplete() {

                }
            });
    }
}

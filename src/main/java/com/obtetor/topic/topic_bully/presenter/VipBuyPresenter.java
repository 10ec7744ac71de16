/*
 * Fetches VIP info and starts VIP purchases for a VipBuyContract view, each as one RetrofitManager
 * request. Both methods run the request on the IO scheduler and handle the response on the Android
 * main thread. On a true code the bean goes to the view method with the same name, on a false code
 * the server message is toasted and showError is called, and on a thrown failure only a fixed
 * toast appears. The two requests share nothing but the view, so neither depends on the other
 * having run first.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.bean.VipInfo;
import com.obtetor.topic.topic_bully.contract.VipBuyContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipBuyPresenter extends BasePresenter<VipBuyContract.IView> implements VipBuyContract.IPresenter {

    private String mId;

    public VipBuyPresenter(VipBuyContract.IView view){
        this.mIView = view;
    }

    @Override
    public void initData() {

    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public void vipBuy(String userId, String vipId, String token, String phoneType) {
        // The arguments are forwarded in the order they arrive: userId, vipId, token and
        // phoneType.
        RetrofitManager.builder().vipBuy(userId,vipId,token,phoneType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean value) {
                        mIView.showLoadingDialog(false);
                        // A PayBean with a true code is passed to the view whole; this presenter
                        // reads only its code and msg.
                        if (value.isCode()){
                            mIView.vipBuy(value);
                        }else{
                            mIView.showToast(value.getMsg());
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
    public void getVipInfo() {

        // The vipInfo request takes no parameters from this presenter, so every call sends the
        // same request.
        RetrofitManager.builder().vipInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipInfo value) {
                        // The dialog is closed here even though neither method in this class opens
                        // it.
                        mIView.showLoadingDialog(false);
                        if (value.isCode()){
                            mIView.getVipInfo(value);
                        }else{
                            mIView.showToast(value.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown failure from either request ends in the same fixed toast,
                        // without showError.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}

/*
 * Drives a detail screen by running three server calls through RetrofitManager: follow, unfollow
 * and fetch detail. Each call is subscribed on the io scheduler and observed on the Android main
 * thread, so every view call happens on the UI thread. All three observers share one shape: onNext
 * closes the loading dialog, then a true code hands the whole response bean to the matching view
 * callback, while a false code toasts the server msg and calls showError. A failed request closes
 * the dialog and shows a fixed toast but does not call showError. Only brotherDetail opens the
 * loading dialog; focus and cancelFocus only close it.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.BrotherDetailContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrotherDetailPresenter extends BasePresenter<BrotherDetailContract.IView> implements BrotherDetailContract.IPresenter {
    /**
     * mIView, inherited from BasePresenter, is dereferenced in every callback, so it must be set
     * here before any request is sent.
     */
    public BrotherDetailPresenter(BrotherDetailContract.IView iView) {
        this.mIView = iView;
    }

    @Override
    public void initData() {

    }

    private String mId;
    public void setId(String id) {
        mId = id;
    }

    @Override
    public void focus(String userId, String targetId) {
        // The follow response is typed as ForgetPwdBean; only its code and msg are read here, and
        // the bean goes to mIView.focus unchanged.
        RetrofitManager.builder().focus(userId,targetId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.focus(bean);
                        } else {
                            mIView.showToast( bean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // Unlike a false code, a transport failure leaves showError uncalled, so
                        // the view only sees the toast and a closed dialog.
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelFocus(String userId, String targetId) {
        // Unfollow works like focus but expects a BaseBean and reports success through
        // mIView.cancelFocus.
        RetrofitManager.builder().cancelFocus(userId,targetId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.cancelFocus(bean);
                        } else {
                            mIView.showToast( bean.getMsg());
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
    public void brotherDetail(String brotherId,String userId) {
        // Opening the dialog before subscribing pairs it with the close in both onNext and
        // onError, so any outcome dismisses it.
        mIView.showLoadingDialog(true);
        //request
        RetrofitManager.builder().brotherDetail(brotherId,userId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrotherDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrotherDetailBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.brotherDetail(bean);
                        } else {
                            mIView.showToast( bean.getMsg());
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

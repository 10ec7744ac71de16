/*
 * Fetches the about-us content from the server through RetrofitManager and passes the result to
 * the bound view. The request runs on the io scheduler and its callbacks run on the Android main
 * thread, so the view methods are called on the UI thread. If the response's code flag is false,
 * or the request fails, the user sees a toast instead.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.AboutUsBean;
import com.obtetor.topic.topic_bully.contract.AboutUsContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.IView> implements AboutUsContract.IPresenter {

    public AboutUsPresenter(AboutUsContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void aboutUsSuccess() {
        RetrofitManager.builder().aboutUs()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<AboutUsBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(AboutUsBean aboutUsBean) {
                    mIView.showLoadingDialog(false);
                    // isCode() is the server's success flag, and only when it is true is the bean
                    // passed on to the view.
                    if (aboutUsBean.isCode()) {
                        mIView.aboutUsSuccess(aboutUsBean);
                    } else {
                        mIView.showToast(aboutUsBean.getMsg());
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

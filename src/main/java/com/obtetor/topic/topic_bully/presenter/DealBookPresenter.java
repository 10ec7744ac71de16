/*
 * Presenter for book operations. delBook sends a delete request through RetrofitManager on the io
 * scheduler and reports the reply to the view on the main thread. bookList only shows the loading
 * dialog.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.DealBookContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DealBookPresenter extends BasePresenter<DealBookContract.IView> implements DealBookContract.IPresenter {
    public DealBookPresenter(DealBookContract.IView mIView) {
        this.mIView = mIView;
    }

    public void initData(){}

    public void bookList(String id,String type){
        mIView.showLoadingDialog(true);
    }

    /**
     * Shows the loading dialog, then asks the server to delete book id for userId; both onNext and
     * onError clear the dialog again.
     */
    public void delBook(String id,String userId){
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().delBook(id,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // A success goes to the view's delBook; a failure shows the server's message.
            @Override
            public void onNext(@NonNull ForgetPwdBean r) {
                mIView.showLoadingDialog(false);
                if (r.isCode()) {
                    mIView.delBook(r);
                } else {
                    // The failure branch only toasts and does not call showError, unlike the
                    // presenters in the other files.
                    mIView.showToast(r.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

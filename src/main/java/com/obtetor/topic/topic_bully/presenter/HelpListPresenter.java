/*
 * Fetches the help list once per goHelpList call. The request runs on the io scheduler and its
 * result arrives on the main thread, where the loading dialog is hidden and a successful
 * HelpListBean is passed to helpListSuccess. A failure reported by the server shows only the
 * returned message, with no showError call, and a thrown error shows a fixed unknown-error toast.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.HelpListBean;
import com.obtetor.topic.topic_bully.contract.HelpListContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HelpListPresenter extends BasePresenter<HelpListContract.IView> implements HelpListContract.IPresenter {
    public HelpListPresenter(HelpListContract.IView IView){
        this.mIView = IView;
    }

    @Override
    public void goHelpList() {
        // The call takes no arguments, so the request carries no user token or filter from this
        // presenter.
        RetrofitManager.builder()
                .toHelpList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpListBean helpListBean) {
                        mIView.showLoadingDialog(false);
                        if(helpListBean.isCode()){
                            mIView.helpListSuccess(helpListBean);
                        }else{
                            mIView.showToast(helpListBean.getMsg());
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
    public void initData() {}

}

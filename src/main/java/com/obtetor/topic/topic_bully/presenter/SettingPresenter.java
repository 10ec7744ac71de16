/*
 * Checks for an app update by sending the given version string to the server and showing the
 * result. The request runs on the IO scheduler, and its reply arrives on the main thread, where
 * the loading dialog opened by getUpdate is closed before anything else. A reply whose isCode() is
 * true reaches ShowUpdate; otherwise the server's msg is toasted and showError() follows.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.UpdateInfoBean;
import com.obtetor.topic.topic_bully.contract.SettingContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingContract.IView> implements SettingContract.IPresenter {
    public SettingPresenter(SettingContract.IView IView) {
        mIView = IView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getUpdate(String version) {
        mIView.showLoadingDialog(true);
        // The version is forwarded as given; whether an update exists is carried in the
        // UpdateInfoBean that comes back.
        RetrofitManager.builder().getUpdateInfo(version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateInfoBean updateInfoBean) {
                        mIView.showLoadingDialog(false);
                        if (updateInfoBean.isCode()) {
                            mIView.ShowUpdate(updateInfoBean);
                        } else {
                            mIView.showToast(updateInfoBean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure skips ShowUpdate and showError(), and only
                        // closes the dialog and shows the fixed message.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Loads text for two screens, help content by type and the registration agreement, through two
 * requests that share the HelpBean response and the helpSuccess view callback. Each request runs
 * on the io scheduler and returns on the main thread, where it hides the loading dialog. It then
 * calls helpSuccess on success or shows the server message. Thrown errors show a fixed
 * unknown-error toast and are also logged.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.contract.HelpContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HelpPresenter extends BasePresenter<HelpContract.IView> implements HelpContract.IPresenter {
    public HelpPresenter(HelpContract.IView IView){
        this.mIView = IView;
    }
    @Override
    public void goHelp(String type) {
        // type is passed unchanged to toHelp; on success the returned data is also written to the
        // info log under the xueba tag.
        RetrofitManager.builder().toHelp(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HelpBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HelpBean helpBean) {
                mIView.showLoadingDialog(false);
                if(helpBean.isCode()){
                    mIView.helpSuccess(helpBean);
                    Log.i("xueba","帮助:"+helpBean.getData());
                }else{
                    mIView.showToast(helpBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
                Log.i("xueba","帮助:接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void goXieyi() {
        // Reports through the same helpSuccess callback as goHelp, so a view that starts both
        // requests must track which one it started.
        RetrofitManager.builder().toRegisterXieyi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HelpBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HelpBean helpBean) {
                mIView.showLoadingDialog(false);
                if(helpBean.isCode()){
                    mIView.helpSuccess(helpBean);
                    Log.i("xueba","协议:"+helpBean.getData());
                }else{
                    mIView.showToast(helpBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mIView.showLoadingDialog(false);
                mIView.showToast("接口返回未知錯誤");
                // This log text is the same as goHelp's, so the log lines alone do not show which
                // of the two requests failed.
                Log.i("xueba","帮助:接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initData() {}
}

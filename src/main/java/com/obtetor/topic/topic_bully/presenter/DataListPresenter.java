/*
 * Presenter for a data list and a data detail lookup. Each method makes one RetrofitManager call
 * on the io scheduler and handles the reply on the main thread. A reply with a true code flag goes
 * to the matching view method. Otherwise the server message is shown and then showError is called.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.contract.DataListContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DataListPresenter extends BasePresenter<DataListContract.IView> implements DataListContract.IPresenter {
    private String mId;

    public DataListPresenter(DataListContract.IView mIView) {
        this.mIView = mIView;
    }

    public void setId(String id){
        this.mId = id;
    }

    public void initData(){

    }

    /**
     * Passes the eight filter and paging strings to RetrofitManager.dataList in order. Unlike the
     * order presenter, this method never shows the loading dialog; the callbacks only hide it.
     */
    public void dataList(String key, String condition, String stageFirst, String stageSecond, String userId, String page,String astage,String adate){
        RetrofitManager.builder().dataList(key, condition, stageFirst, stageSecond, userId, page,astage,adate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DataListBean body) {
                mIView.showLoadingDialog(false);
                // Only a bean whose isCode() is true reaches dataList. Otherwise the server's msg
                // is toasted and showError runs.
                if(body.isCode()){
                    mIView.dataList(body);
                }else{
                    mIView.showToast(body.getMsg());
                    mIView.showError();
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

    /**
     * Requests a DataDetailBean for the given subejct and userId. Replies are handled as in
     * dataList: success goes to the view, a failure shows the message and then showError.
     */
    @Override
    public void dataDetail(String subejct, String userId) {
        RetrofitManager.builder().dataDetail(subejct,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DataDetailBean body) {
                mIView.showLoadingDialog(false);
                if(body.isCode()){
                    mIView.dataDetail(body);
                }else{
                    mIView.showToast(body.getMsg());
                    mIView.showError();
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

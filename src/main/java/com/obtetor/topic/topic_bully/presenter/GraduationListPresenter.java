/*
 * Presenter for a filtered list and its detail view. graduationList passes the page size and the
 * filter values straight to the server, and graduationDetail fetches one record by id through the
 * dataDetail call. Both requests run on the io scheduler and report back on the main thread, where
 * they hide the loading dialog. They then either hand the typed response to the view, or show the
 * server message and call showError. A thrown network or parsing error shows a fixed unknown-error
 * toast instead.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.contract.GraduationListContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GraduationListPresenter extends BasePresenter<GraduationListContract.IView>
        implements GraduationListContract.IPresenter {


    private String mId;

    public GraduationListPresenter(GraduationListContract.IView IView){
        this.mIView = IView;
    }

    public void setId(String id) {
        this.mId = id;
    }


    @Override
    public void graduationList(String size, String type, String city, String industry,String sex , String key, String userToken) {
        // All seven arguments are forwarded unchanged and in this order, and no filter is checked
        // or given a default here, so empty or null values are passed on as given.
        RetrofitManager.builder()
                .graduationList(size,type,city,industry,sex,key,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(DataListBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            // The whole DataListBean is passed on, so the view reads the list and
                            // any paging fields itself.
                            mIView.graduationList(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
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
    public void graduationDetail(String id,String userToken) {
        // The detail request goes through the dataDetail call, and on success the DataDetailBean
        // goes to the view's graduationtail method.
        RetrofitManager.builder()
                .dataDetail(id,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(DataDetailBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.graduationtail(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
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
    public void initData() {}
}

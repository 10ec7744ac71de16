/*
 * Feeds a list screen: brotherAnswerList loads one filtered page of BrotherAnswerBean, and
 * getSubject loads the subject choices. Both run on the io scheduler and deliver on the main
 * thread to the view held in mIView. Each request shows the loading dialog and hides it on the
 * reply or error. It then either forwards the bean or toasts the server msg and calls showError.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.obtetor.topic.topic_bully.bean.BrotherAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.BrotherAnswerContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 師兄答疑
 */
public class BrotherAnswerPresenter extends BasePresenter<BrotherAnswerContract.IView> implements BrotherAnswerContract.IPresenter {
    private String mId;

    /**
     * Keeps the view in the mIView field from BasePresenter; both request methods call back into
     * it.
     */
    public BrotherAnswerPresenter(BrotherAnswerContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void initData() {

    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Every filter, including page and pageSize, is a string passed to the endpoint in order, so
     * page 2 is sent as "2"; the bean reaches brotherAnswerList only when isCode is true.
     */
    @Override
    public void brotherAnswerList(String page, String pageSize, String orderType, String useType, String subId, String status, String isClock, String id, String type) {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().brotherAnswerList(page, pageSize, orderType, useType, subId, status, isClock, id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrotherAnswerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BrotherAnswerBean brotherAnswerBeans) {
                        mIView.showLoadingDialog(false);
                        if (brotherAnswerBeans.isCode()) {
                            mIView.brotherAnswerList(brotherAnswerBeans);
                        } else {
                            mIView.showToast(brotherAnswerBeans.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // String.valueOf hands the log call the text "null" when the throwable has
                        // no message, instead of a null reference.
                        Log.d("onError:", String.valueOf(e.getMessage()));
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the subject list with no filters; success passes the SubjectBean to getSubject, while
     * a refusal toasts msg and calls showError.
     */
    @Override
    public void getSubject() {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().getSubjectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubjectBean subjectBean) {
                        mIView.showLoadingDialog(false);
                        if (subjectBean.isCode()) {
                            mIView.getSubject(subjectBean);
                        } else {
                            mIView.showToast(subjectBean.getMsg());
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

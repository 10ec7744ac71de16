/*
 * Sends data uploads for an UploadDataContract view through two entry points that both call
 * RetrofitManager.uploadData but report success to different view callbacks. Each call runs the
 * request on the IO scheduler and handles the BaseBean result on the Android main thread. Success
 * goes to the view method matching the entry point, a refusal from the server shows the server
 * message and calls showError, and any thrown failure shows a fixed toast. Calls do not share
 * request state, so both entry points can be in flight at once.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.contract.UploadDataContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadDataPresenter extends BasePresenter<UploadDataContract.IView> implements UploadDataContract.IPresenter {

    private String mId;

    public UploadDataPresenter(UploadDataContract.IView view) {
        this.mIView = view;
    }

    @Override
    public void initData() {

    }

    public void setId(String id) {
        this.mId = id;
    }

    /**
     * Forwards all five values in the order uploadData expects them: uid, subject, branch,
     * branchSecond, pics.
     */
    @Override
    public void uploadData(String uid, String subject, String branch, String branchSecond, String pics) {
        RetrofitManager.builder().uploadData(uid, subject, branch, branchSecond, pics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean value) {
                        // The dialog is closed in every callback that fires, although this
                        // presenter never opens it.
                        mIView.showLoadingDialog(false);
                        // A false code means the server answered but refused; the view then gets
                        // both its message and the showError signal, unlike onError, which gets
                        // only the toast.
                        if (value.isCode()) {
                            mIView.uploadData(value);
                        } else {
                            mIView.showToast(value.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures before a body arrives skip showError; only the fixed toast
                        // appears.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void graduationUpload(String uid, String subject, String branch, String branchSecond,String pics) {

        RetrofitManager.builder().uploadData(uid,subject,branch,branchSecond,pics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean value) {
                        mIView.showLoadingDialog(false);
                        if (value.isCode()) {
                            // A BaseBean with a true code is handed to the view whole, and the
                            // fields beyond code and msg are left to the view to read.
                            mIView.graduationUpload(value);
                        } else {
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
}

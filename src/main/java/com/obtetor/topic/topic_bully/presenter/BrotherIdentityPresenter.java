/*
 * Backs an identity form: it sends the filled-in personal and school fields, asks the server for
 * an upload token for a named file, and loads a subject list. Each request goes through
 * RetrofitManager on the io scheduler, with results delivered on the Android main thread. The
 * token and subject calls open the loading dialog before sending and close it on every outcome;
 * brotherIdentity only closes it. Typed responses are checked with isCode, while the identity
 * submission is read as a raw fastjson JSONObject through its code and msg keys. A false code
 * toasts msg and calls showError; a failed request closes the dialog and shows a fixed toast.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BrotherIdentityContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrotherIdentityPresenter extends BasePresenter<BrotherIdentityContract.IView> implements BrotherIdentityContract.IPresenter {
    public BrotherIdentityPresenter(BrotherIdentityContract.IView iView) {
        this.mIView = iView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void brotherIdentity(String name,String idCard, String sex, String birthday, String adress,String mobile, String email,String school, String department, String grade,String studentId, String t_card_forward_url, String t_card_side_url, String heading) {
        // All fourteen arguments are passed positionally in the same order as this method's
        // parameters, so reordering either list silently sends values under the wrong fields.
        RetrofitManager.builder().identityBrother(name,idCard,sex,birthday,adress,mobile,email,school,department,grade,studentId,t_card_forward_url,t_card_side_url,heading )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject object) {
                        mIView.showLoadingDialog(false);
                        // The code key is read as a Boolean and unboxed by the if, so the response
                        // must carry it; success gives the view no payload, hence the null
                        // argument.
                        if (object.getBoolean("code")){
                            mIView.brotherIdentity(null);
                        } else {
                            mIView.showToast(object.getString("msg"));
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
    public void uploadFileToken(String file_name,String file_format) {
        mIView.showLoadingDialog(true);
        //request
        RetrofitManager.builder().uploadFileToken(file_name,file_format )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.uploadFileToken(bean);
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
    public void getSubject() {
        mIView.showLoadingDialog(true);
        //request
        RetrofitManager.builder().getSubjectList( )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubjectBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()){
                            mIView.getSubject(bean);
                        } else {
                            mIView.showToast( bean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // A failure only toasts; showError is called just for a false code.
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

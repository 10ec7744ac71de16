/*
 * Sets a payment password for a phone number after SMS verification. sendMsgCod requests the code,
 * and setPayPwd submits the code, the new password, its confirmation, the phone and a token. Each
 * request runs on the IO scheduler and answers on the main thread. On success the bean goes to the
 * view; a server refusal toasts its msg and calls showError(); a thrown error closes the dialog
 * and shows a fixed message.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.SetPayPwdContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetPayPwdPresenter extends BasePresenter<SetPayPwdContract.IView>implements SetPayPwdContract.IPresenter {
    private String mId;
    public SetPayPwdPresenter(SetPayPwdContract.IView IView) {
        // Stores the view in the inherited field that all callbacks below report to.
        mIView = IView;
    }

    public void setId(String id) {
        mId = id;
    }
    @Override
    public void initData() {

    }

    @Override
    public void setPayPwd(String yanzhengma, String newpassword, String querenpwd, String phone, String token) {
        // The five values are sent unchanged in this order; this method does not compare
        // newpassword with querenpwd.
        RetrofitManager.builder().setPayPwd(yanzhengma, newpassword, querenpwd, phone, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        mIView.showLoadingDialog(false);
                        // The reply type is ForgetPwdBean, and only its isCode() and getMsg() are
                        // read here.
                        if (forgetPwdBean.isCode()) {
                            mIView.setPayPwd(forgetPwdBean);
                        } else {
                            mIView.showToast(forgetPwdBean.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No details of the throwable are kept or printed; the user sees only the
                        // fixed message.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendMsgCod(String phone, String dxType) {
        mIView.showLoadingDialog(true);
        // Uses the same getMsg request as registration but with a different fixed template
        // identifier, so the two screens request different SMS templates.
        RetrofitManager.builder().getMsg(phone, "SMS_174925953").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CodeBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            // The view method is named sendMsgCode, while this presenter method is
                            // sendMsgCod; both names come from the contract interfaces.
                            mIView.sendMsgCode(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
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

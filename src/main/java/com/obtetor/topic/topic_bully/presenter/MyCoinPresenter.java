/*
 * Loads two figures for the current user, the coin balance through myCoin and the money balance
 * through myMoney, each keyed only by userToken. Both follow the same flow: the request runs on
 * the io scheduler and the observer runs on the main thread, where it hides the loading dialog. On
 * success the typed bean is passed to the view; a refusal from the server shows its message and
 * calls showError. A thrown network or parsing error shows a fixed unknown-error toast. The two
 * calls share no state and may run in either order.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.MyCoinBean;
import com.obtetor.topic.topic_bully.bean.MyMoneyBean;
import com.obtetor.topic.topic_bully.contract.MyCoinContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyCoinPresenter extends BasePresenter<MyCoinContract.IView>
        implements MyCoinContract.IPresenter {


    private String mId;

    public MyCoinPresenter(MyCoinContract.IView IView){
        this.mIView = IView;
    }

    public void setId(String id) {
        this.mId = id;
    }


    @Override
    public void myCoin(String userToken) {
        // The whole MyCoinBean is forwarded rather than one field of it, so the view reads the
        // balance itself.
        RetrofitManager.builder()
                .myCoin(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyCoinBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(MyCoinBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.myCoin(baseResponse);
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
    public void myMoney(String userToken) {
        // Mirrors myCoin, using the myMoney request and a MyMoneyBean reply, which goes to the
        // view's myMoney.
        RetrofitManager.builder()
                .myMoney(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMoneyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(MyMoneyBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.myMoney(baseResponse);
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

/*
 * Submits the payment of an order and hands the resulting PayBean to the view on success. orderPay
 * never opens the loading dialog itself, yet onNext and onError close it. Any dialog the caller
 * opened before the request therefore ends when the request does.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.OrderPayContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.IView> implements OrderPayContract.IPresenter {
    private String mId;

    public OrderPayPresenter(OrderPayContract.IView view) {
        mIView = view;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void initData() {

    }


    @Override
    public void orderPay(String uid, String order_id, String type, String source, String balance) {
        // uid, order_id, type, source and balance are passed unchanged, in this order, to the
        // orderPay endpoint; none are checked here.
        RetrofitManager.builder().orderPay(uid, order_id, type, source, balance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean bean) {
                        mIView.showLoadingDialog(false);
                        // A false code flag toasts msg and calls showError. An error in the stream
                        // instead toasts a fixed text and leaves showError uncalled.
                        if (bean.isCode()) {
                            mIView.orderPay(bean);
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

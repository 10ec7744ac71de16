/*
 * Sends a topic purchase request through RetrofitManager and reports the outcome to a
 * TopicPayContract view. The request runs on the IO scheduler and its callbacks run on the Android
 * main thread. A successful PayBean goes to the view's topicPay, a refusal from the server shows a
 * toast and calls showError, and a transport or parse failure shows only a fixed toast.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.TopicPayContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TopicPayPresenter extends BasePresenter<TopicPayContract.IView> implements TopicPayContract.IPresenter {
    public TopicPayPresenter(TopicPayContract.IView view) {
        this.mIView = view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void topicPay(String pid, String token, String money, String phoneType) {

            // The arguments are reordered for buyTopic, with money and phoneType first, then pid
            // and token.
            RetrofitManager.builder().buyTopic(money, phoneType, pid, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayBean value) {
                            // This presenter never opens the loading dialog; it only closes it on
                            // each outcome.
                            mIView.showLoadingDialog(false);
                            if (value.isCode()) {
                                mIView.topicPay(value);
                            } else {
                                mIView.showToast(value.getMsg());
                                mIView.showError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mIView.showLoadingDialog(false);
                            // showError is not called on this path, so a view that resets itself
                            // in showError is not reset after a thrown failure.
                            mIView.showToast("接口返回未知錯誤");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }
}

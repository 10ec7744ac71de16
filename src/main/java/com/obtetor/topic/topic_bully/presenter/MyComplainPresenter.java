/*
 * Sends a complaint or feedback form to the server through toComplain2, which reads the raw JSON
 * reply. On success it shows a success toast and then calls the view's myComplain. No path here
 * shows or hides a loading dialog.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.contract.MyComplainContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyComplainPresenter extends BasePresenter<MyComplainContract.IView>
        implements MyComplainContract.IPresenter {

    public MyComplainPresenter(MyComplainContract.IView IView){
        this.mIView = IView;
    }

    @Override
    public void initData() {}

    @Override
    public void toComplain(String userId,String userTel,String content) {

    }

    public void toComplain2(String userId, String type, String userTel, String appeal_content, String userToken) {
        // All five values are passed in order to getFeedBook; the boolean field code of the reply
        // decides success, and the string field msg supplies the failure text.
        RetrofitManager.builder()
                .getFeedBook(userId,type,userTel,appeal_content,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JSONObject baseResponse) {
                        if (baseResponse.getBoolean("code")) {
                            mIView.showToast("提交成功");
                            mIView.myComplain();
                        } else {
                            mIView.showToast(baseResponse.getString("msg"));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A thrown error only shows the fixed toast; myComplain is not called, so
                        // the view gets no completion callback.
                        mIView.showToast("接口返回未知錯誤");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

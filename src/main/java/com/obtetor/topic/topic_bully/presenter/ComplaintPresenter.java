/*
 * Supports a report flow: it loads first-level reasons, loads second-level reasons for a given id,
 * uploads images to Qiniu and submits the complaint, all reporting back to the single view in
 * mIView. The three server calls go through RetrofitManager on the io scheduler and are observed
 * on the Android main thread. The upload uses the Qiniu UploadManager and answers through its
 * completion handler instead. The reason lists are passed to the view without checking any code,
 * while the submission branches on the code of a raw fastjson JSONObject. No method here opens the
 * loading dialog; the server calls only close it.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.OneClassificationBean;
import com.obtetor.topic.topic_bully.bean.TwoClassificationBean;
import com.obtetor.topic.topic_bully.contract.ComplaintContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ComplaintPresenter extends BasePresenter<ComplaintContract.IView> implements ComplaintContract.IPresenter {
    public ComplaintPresenter(ComplaintContract.IView iView) {
        this.mIView = iView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getOneClassification() {
        RetrofitManager.builder().getJuBaoReason( )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OneClassificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OneClassificationBean classificationBean) {

                         // The bean reaches the view whatever its code, so a server-side rejection
                         // is left for the view to notice; the dialog is closed after the
                         // callback.
                         mIView.getOneClassificationSuccess(classificationBean);
                        mIView.showLoadingDialog(false);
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
    public void getTwoClassification(String id) {
        // Uses the same unchecked forwarding as getOneClassification, keyed by the given id.
        RetrofitManager.builder().getJuBaoTwoReason(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TwoClassificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TwoClassificationBean twoClassificationBean) {


                        mIView.getTwoClassificationSuccess(twoClassificationBean);
                        mIView.showLoadingDialog(false);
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
    public void toComplaint(String owner_id, String target_id, String type, String two_reason_id, String reason_content, String content, String images, String target_nation) {
        // The eight arguments go positionally to getComplaint in this method's parameter order,
        // and images is sent as one string.
        RetrofitManager.builder().getComplaint(owner_id, target_id,type,two_reason_id,reason_content,content,images,target_nation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject o) {

                        mIView.showLoadingDialog(false);
                        // A true code toasts success and then calls getComplaintSuccess; a false
                        // code only toasts msg.
                        if(o.getBoolean("code")){
                            mIView.showToast("提交成功");
                            mIView.getComplaintSuccess();


                        }else{
                            mIView.showToast(o.getString("msg"));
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
    public void uploadFile(String upToken, String path) {
        //初始化七牛云上传
        Configuration config = new Configuration.Builder().build();
        // A new default Configuration and UploadManager are built on every call, so uploads share
        // no manager state.
        UploadManager uploadManager = new UploadManager(config, 3);
        // With a null key, the stored name is not chosen here and is instead read back from the
        // response key below.
        uploadManager.put(path, null, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    // The base comes from the topic.img.url system property, falling back to a
                    // fixed default, and the key is appended directly. A base of B/ with key k1
                    // gives B/k1, so the base must end with a slash.
                    String url = System.getProperty("topic.img.url", "http://images.example/") + response.optString("key");
                    mIView.uploadImage(path,url);
                } else {
                    // An empty path and url tell the view the upload failed, since it has no
                    // separate error callback.
                    mIView.uploadImage("","");
                    Log.i("qiniu", "Upload Fail");
                }
            }
        }, null);
    }
}

/*
 * Presenter for the follow list: each of its three request methods builds a call through
 * RetrofitManager, runs it on the RxJava io scheduler and receives the result on the Android main
 * thread. There the observer hides the loading dialog and passes the response to the matching
 * FocusContract.IView method, or shows the server message as a toast and calls showError. The view
 * is kept in mIView, inherited from BasePresenter and set by the constructor, so it must be
 * supplied before any request runs. castList is a standalone helper that turns an untyped object
 * into a typed list.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.FocusBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.FocusContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FocusPresenter extends BasePresenter<FocusContract.IView>
        implements FocusContract.IPresenter {


    private String mId;

    /**
     * Stores the view that every callback below reports to; a null view would throw at the first
     * callback.
     */
    public FocusPresenter(FocusContract.IView IView){
        this.mIView = IView;
    }

    public void setId(String id) {
        this.mId = id;
    }


    @Override
    public void myFocusList(String userToken) {
        // The network work runs on Schedulers.io() and the observer on the main thread, so every
        // view method below is called on the UI thread.
        RetrofitManager.builder()
                .myFocusList(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FocusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FocusBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        // isCode() is the server's success flag.
                        if (baseResponse.isCode()) {
                            Log.e("日志","输出数据baseResponse-----"+baseResponse.getData());
                            // On success the data is handed to the view only when it is not null,
                            // so a successful reply with null data changes nothing except hiding
                            // the dialog.
                            if(baseResponse.getData() != null){
                                mIView.myFocusList(baseResponse.getData());
                            }
                        } else {
                            mIView.showToast(baseResponse.getMsg());
                            mIView.showError();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only hides the dialog here; unlike the add
                        // and cancel calls, no toast is shown.
                        mIView.showLoadingDialog(false);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Copies each element of obj into a new List<T> through clazz.cast, and returns null rather
     * than an empty list when obj is not a List. An element of another type throws
     * ClassCastException, while null elements are kept as null. Example: a List holding "a" and
     * "b" with String.class gives a new two-element List<String>.
     */
    public static <T> List<T> castList(Object obj,Class<T> clazz){
        List<T> result = new ArrayList<T>();
        if(obj instanceof List<?>)
        {
            for (Object o : (List<?>) obj)
            {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }

    @Override
    public void initData() {}

    @Override
    public void myFocusAdd(String userToken,String focusId) {
        // Asks the server to add focusId for the user identified by userToken; the reply is read
        // as a ForgetPwdBean, and on success the whole bean is passed to the view.
        RetrofitManager.builder()
                .myFocusAdd(userToken,focusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(ForgetPwdBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.myFocusAdd(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
                            mIView.showError();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures hide the dialog and show a fixed
                        // unknown-error toast; showError is not called on this path.
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void myFocusCancel(String userToken,String focusId) {
        // Same flow as myFocusAdd, but the reply is a BaseBean and on success goes to the view's
        // myFocusCancel.
        RetrofitManager.builder()
                .myFocusCancel(userToken,focusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.myFocusCancel(baseResponse);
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
}

/*
 * Base for the presenters. It holds the view reference that subclasses assign in their
 * constructors and the request calls every screen shares: the upload-file token, the subject list
 * and zhiShiRole. It also keeps a pending-request counter with a refresh flag. setNetCount adds
 * expected requests and shows the loading dialog unless a refresh is in progress. Each
 * netWorkToEnd call removes one request and, when the count reaches zero, ends either the refresh
 * or the dialog. resetNetCount drops all pending requests at once and reports an error. The shared
 * requests toggle the dialog directly and do not use the counter.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BaseContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 类描述：基类mPresenter
 */
public abstract class BasePresenter<T extends BaseContract.IBaseIView> implements BaseContract.IBasePresenter {

    private final String TAG = BasePresenter.class.getSimpleName();

    /** View接口*/
    protected T mIView;

    // 网络加载的次数
    private int mNetCount;
    // 是否是刷新
    private boolean isRefresh;

    /** 加载的视图*/
    protected final int NONE = -1;

    /** 网络成功*/
    protected final int SHOW_CONTENT = 0;

    /** 网络为空*/
    protected final int SHOW_NODATA = 1;

    /** 网络错误*/
    protected final int SHOW_ERROR = 2;

    /**
     * 加载耗时次数管理
     */
    protected void netWorkToEnd() {
        // Guards against extra calls: a count already at zero or below is clamped to zero and
        // nothing is shown or hidden. Example: after setNetCount(2), the first call leaves 1 and
        // changes nothing. The second call reaches 0 and hides the dialog, or calls
        // completeRefresh if setRefresh(true) was set.
        if (mNetCount <= 0) {
            mNetCount = 0;
        } else {
            mNetCount--;
            if (mNetCount == 0) {
                if (isRefresh) {
                    // The flag is cleared so that the next batch after this refresh shows the
                    // loading dialog again in setNetCount.
                    isRefresh = false;
                    mIView.completeRefresh();
                } else {
                    mIView.showLoadingDialog(false);
                }
            }
        }
    }

    /**
     * 刷新标志
     * @param isRefresh
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * 设置需要加载的耗时次数管理
     * @param netCount
     */
    public void setNetCount(int netCount) {
        // The count is added to, not replaced, so overlapping batches accumulate. isRefresh must
        // be set before this call for a pull-to-refresh to skip the dialog.
        this.mNetCount += netCount;
        if (!isRefresh)
            mIView.showLoadingDialog(true);
    }

    /**
     * 重置加载次数count
     */
    public synchronized void resetNetCount() {
        XKLogUtils.LOGD(TAG, "resetNetCount");
        // With nothing pending the method returns without touching the view, so showError is
        // reported only when requests were outstanding.
        if (mNetCount <= 0) {
            return;
        } else {
            mNetCount = 0;
        }
        if (isRefresh) {
            isRefresh = false;
            mIView.completeRefresh();
        } else {
            mIView.showLoadingDialog(false);
        }

        mIView.showError();
    }

    /**
     * 获取上传文件token 通用
     * @param userName
     * @param orderId
     */
    @Override
    public void uploadFileToken(String userName, String orderId) {
        // The dialog is hidden in onNext and onError. A false code also calls showError in
        // addition to the toast.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().uploadFileToken(userName, orderId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<UploadTokenBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(UploadTokenBean uploadTokenBean) {
                    mIView.showLoadingDialog(false);
                    if (uploadTokenBean.isCode()) {
                        mIView.uploadFileToken(uploadTokenBean);
                    }else{
                        mIView.showToast(uploadTokenBean.getMsg());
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

    /**
     * 获取分类列表
     */
    @Override
    public void getSubject() {
        mIView.showLoadingDialog(true);
        RetrofitManager.builder().getSubjectList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

    /**
     * 智士角色
     */
    @Override
    public void zhiShiRole() {
        // Unlike the other shared requests, no loading dialog is shown before this one, but onNext
        // and onError still hide it.
        RetrofitManager.builder().zhiShiRole()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseBean baseBean) {
                    mIView.showLoadingDialog(false);
                    if (baseBean.isCode()) {
                        mIView.zhiShiRole(baseBean);
                    } else {
                        mIView.showToast(baseBean.getMsg());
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

/*
 * Gives page fragments a shared base: onCreateView inflates the subclass's layout once and hands
 * it to initView, and onAttach keeps the host activity for intents, toasts and the loading dialog.
 * The IBaseIView callbacks have empty defaults, so a subclass overrides only the ones its
 * presenter calls. The loading dialog is created on first use and dismissed in onDestroy.
 */
package com.obtetor.topic.topic_bully.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BaseContract;
import com.obtetor.topic.topic_bully.dialog.LoadingDialog;
import com.obtetor.topic.topic_bully.presenter.BasePresenter;

import butterknife.Unbinder;

/**
 * Base for the tab and page fragments: inflates getLayoutId() once, keeps the host activity and
 * the presenter, and gives the IBaseIView callbacks empty defaults as BaseActivity does.
 */
public class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract.IBaseIView {

    /**
     * Holds the runtime subclass's simple name, so each subclass gets its own tag without
     * declaring one.
     */
    protected String TAG = getClass().getSimpleName();

    protected P mPresenter;

    protected View view;

    protected Unbinder unbinder;

    protected Activity mActivity;

    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; mActivity stays null before attach, which
        // showToast and showLoadingDialog check.
        mActivity = (Activity) context;
    }

    protected int getLayoutId() {
        // A subclass must override this with a real layout, since onCreateView inflates whatever
        // id it returns.
        return 0;
    }

    protected void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When onCreateView runs again for the same instance, the cached hierarchy is returned and
        // initView is not repeated.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            initView(view);
        }
        return view;
    }

    protected void startActivity(Class<?> className) {
        startActivity(className, null);
    }

    protected void startActivity(Class<?> className, Bundle params) {
        Intent intent = new Intent(mActivity, className);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages, and calls made before attach, are ignored.
        if (!TextUtils.isEmpty(msg) && mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog(boolean show) {
        if (mActivity == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (show) {
            // The isShowing check stops repeated show(true) calls from showing the dialog again.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (mLoadingDialog != null) {
            // Dismissing here keeps the dialog from outliving the fragment.
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLoadingViewType() {
        return 0;
    }

    @Override
    public void showError() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void completeRefresh() {
    }

    @Override
    public void getSubject(SubjectBean bean) {
    }

    @Override
    public void zhiShiRole(BaseBean bean) {
    }

    @Override
    public void uploadFileToken(UploadTokenBean bean) {
    }
}

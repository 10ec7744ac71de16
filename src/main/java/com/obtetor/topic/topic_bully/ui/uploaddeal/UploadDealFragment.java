/*
 * Supplies a layout resource that BaseFragment inflates in onCreateView. The inflated view is then
 * bound with ButterKnife, and initView passes control on to getData.
 */
package com.obtetor.topic.topic_bully.ui.uploaddeal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;

public class UploadDealFragment extends BaseFragment {
    public static UploadDealFragment instance;

    /**
     * Attaches an empty Bundle so that getArguments() is non-null for any fragment built through
     * this factory.
     */
    public static UploadDealFragment newInstance() {
        Bundle args = new Bundle();
        UploadDealFragment fragment = new UploadDealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_deal;
    }

    @Override
    protected void initView(View view) {
        getData();//获取数据
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates using getLayoutId(). Binding must run on that returned view, and
        // the handle is kept in the inherited unbinder field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void getData() {


    }

}

/*
 * Shows the details of one item of material. onCreate reads dataId from the intent extras and asks
 * the presenter for its detail, using the stored "token" value as the user argument. The
 * dataDetail callback fills the count and update-time views, and the list callback from the shared
 * contract does nothing here.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.contract.DataListContract;
import com.obtetor.topic.topic_bully.presenter.DataListPresenter;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.obtetor.topic.topic_bully.utils.SpUtil;

/**
 * 目的：资料详情界面
 */
public class DataDetailActivity extends BaseActivity<DataListPresenter> implements DataListContract.IView {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String uid;//用户id
    private String dataId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("资料详情");
        uid = SpUtil.getString(this, "token");
        // The launching intent must carry extras with "dataId"; if getExtras() returns null, this
        // line throws.
        dataId = getIntent().getExtras().getString("dataId");
        mPresenter = new DataListPresenter(this);
        mPresenter.dataDetail(uid, dataId);
        // The right-hand icon is made visible and given the share drawable as its background.
        rightBaseIv.setVisibility(View.VISIBLE);
        rightBaseIv.setBackgroundResource(R.drawable.mk_icon_share);
    }

    @OnClick(R.id.back_ray)
    public void onClick() {
        finish();
    }


    @Override
    public void dataList(DataListBean bean) {
    }

    @Override
    public void dataDetail(DataDetailBean bean) {
        tvCount.setText(bean.getData().getThumb());
        // The update time is formatted by ContextUtils.getYMDDate and followed by a fixed suffix.
        tvTime.setText(ContextUtils.getYMDDate(bean.getData().getUpdate_time()) + "更新");


    }
}

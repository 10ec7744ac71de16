/*
 * Shows the detail of one data item. On creation it reads "dataId" from the launching intent's
 * extras and asks DataListPresenter for that item with the stored token, then fills the count and
 * update-time texts when dataDetail is called back. The back row closes the screen, and the share
 * icon on the right is only made visible. The list callback dataList is required by the contract
 * but left empty.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.os.Bundle;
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

public class GraduationDetailActivity extends BaseActivity<DataListPresenter> implements DataListContract.IView{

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
    private String uid;
    private String dataId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("资料详情");
        uid = SpUtil.getString(this,"token");
        // Precondition: the launching intent must carry extras holding a "dataId" string.
        dataId = getIntent().getExtras().getString("dataId");
        // The presenter is created after dataId is read, because dataDetail(uid, dataId) is
        // requested straight away.
        mPresenter = new DataListPresenter(this);
        mPresenter.dataDetail(uid,dataId);
        rightBaseIv.setVisibility(View.VISIBLE);
        rightBaseIv.setBackgroundResource(R.drawable.mk_icon_share);
    }

    @OnClick({R.id.back_ray})
    public void onClick() {
        finish();
    }

    @Override
    public void dataList(DataListBean dataListBean) {

    }

    @Override
    public void dataDetail(DataDetailBean dataDetailBean) {
        tvCount.setText(dataDetailBean.getData().getThumb());
        // The update time goes through ContextUtils.getYMDDate before the suffix is appended.
        tvTime.setText(ContextUtils.getYMDDate(dataDetailBean.getData().getUpdate_time()) + "更新");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_detail;
    }

    @Override
    protected void initView() {

    }
}

/*
 * Shows the knowledge-coin rules. onCreate sets the title and asks the presenter for the rule
 * text, and the zhiShiRole callback puts the returned data into tvRule. The other two
 * UploadDataContract callbacks are implemented with empty bodies.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.contract.UploadDataContract;
import com.obtetor.topic.topic_bully.presenter.UploadDataPresenter;

public class RuleActivity extends BaseActivity<UploadDataPresenter> implements UploadDataContract.IView {
  @BindView(R.id.back_ray)
  RelativeLayout backRay;
  @BindView(R.id.tv_base_title)
  TextView tvBaseTitle;
  @BindView(R.id.right_base_tv)
  TextView rightBaseTv;
  @BindView(R.id.tv_rule)
  TextView tvRule;
  @BindView(R.id.right_base_iv)
  ImageView rightBaseIv;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_rule;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    tvBaseTitle.setText("知识币规则");
    // The presenter has to exist before zhiShiRole() is called on the next line.
    mPresenter = new UploadDataPresenter(this);
    mPresenter.zhiShiRole();
  }

  @OnClick(R.id.back_ray)
  public void onViewClicked() {
    finish();
  }


  /**
   * 知识币规则
   */
  @Override
  public void zhiShiRole(BaseBean baseBean) {
    // The response's data string is displayed as it is, with no check on the response code.
    tvRule.setText(baseBean.getData());
  }

  @Override
  public void uploadData(BaseBean baseBean) {

  }

  @Override
  public void graduationUpload(BaseBean baseBean) {

  }
}

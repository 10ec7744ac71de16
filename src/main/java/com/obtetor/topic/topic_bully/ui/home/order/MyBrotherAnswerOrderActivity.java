/*
 * Shows four order categories, each with a count badge, and opens the tabbed order list on the one
 * the user taps. onCreate binds the views, sets the header texts and asks the OrderPresenter for
 * counts using the stored token, and getStudentNotLookCount writes the returned counts into the
 * badges. A row tap passes that row's status code ("3", "2", "4" or "5") as the "type" extra to
 * MyBrotherOrderActivity, which uses it to pick its starting page. The other OrderContract.IView
 * callbacks are empty or only log.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.contract.OrderContract;
import com.obtetor.topic.topic_bully.event.JumpEvent;
import com.obtetor.topic.topic_bully.presenter.OrderPresenter;
import com.obtetor.topic.topic_bully.ui.my.OrderGuizeActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class MyBrotherAnswerOrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.IView {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_order_has)
    TextView tvOrderHas;
    @BindView(R.id.ray_order_has)
    LinearLayout rayOrderHas;
    @BindView(R.id.tv_order_going)
    TextView tvOrderGoing;
    @BindView(R.id.ray_order_going)
    LinearLayout rayOrderGoing;
    @BindView(R.id.tv_order_no_comment)
    TextView tvOrderNoComment;
    @BindView(R.id.ray_order_no_comment)
    LinearLayout rayOrderNoComment;
    @BindView(R.id.tv_order_out_money)
    TextView tvOrderOutMoney;
    @BindView(R.id.ray_order_out_money)
    LinearLayout rayOrderOutMoney;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_my_brother_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the setText calls below, because the @BindView fields stay
        // null until it runs.
        ButterKnife.bind(this);
        tvBaseTitle.setText("我回答的订单");
        rightBaseTv.setVisibility(View.VISIBLE);
        rightBaseTv.setText("订单规则");
        // The presenter is created here around this view before the count request is sent with the
        // token read through SpUtil.
        mPresenter = new OrderPresenter(this);
        mPresenter.getStudentNotLookCount(SpUtil.getString(this,"token"));
    }

    /**
     * Each row passes the code MyBrotherOrderActivity switches on: has gives "3", going gives "2",
     * no comment gives "4" and out money gives "5". The back area finishes this screen, and the
     * right header text opens OrderGuizeActivity.
     */
    @OnClick({R.id.back_ray, R.id.right_base_tv, R.id.ray_order_going, R.id.ray_order_has, R.id.ray_order_no_comment, R.id.ray_order_out_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.right_base_tv:
                startActivity(new Intent(this, OrderGuizeActivity.class));
                break;
            case R.id.ray_order_has:
                goOderList("3");
                break;
            case R.id.ray_order_going:
                goOderList("2");
                break;
            case R.id.ray_order_no_comment:
                goOderList("4");
                break;
            case R.id.ray_order_out_money:
                goOderList("5");
                break;
        }
    }

    /**
     * When the stored role is "2", a JumpEvent(2) is posted on the default EventBus before
     * navigating. Any other role only navigates, with the code in the "type" extra.
     */
    private void goOderList(String type) {
        String role = SpUtil.getString(this, "role");
        if (role.equals("2")) {
            EventBus.getDefault().post(new JumpEvent(2));
        }
        Bundle extras = new Bundle();
        extras.putString("type", type);
        startActivity(MyBrotherOrderActivity.class, extras);
    }

    /**
     * This callback and the next two are required by OrderContract.IView and do nothing on this
     * screen.
     */
    @Override
    public void senMsg(ForgetPwdBean bean) {

    }

    @Override
    public void brotherOrderList(BrotherOderBean bean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean bean) {

    }

    @Override
    public void getStudentNotLookCount(LookCountBean bean) {
        // A badge is made visible only when its count is non-zero, but all four texts are set. For
        // example, complete 3 and conduct 0 show "3" on tvOrderHas and write "0" into tvOrderGoing
        // without changing its visibility; nothing here hides a badge.
        if (bean.getData().getComplete() != 0) {

            tvOrderHas.setVisibility(View.VISIBLE);
        }
        if (bean.getData().getConduct() != 0) {

            tvOrderGoing.setVisibility(View.VISIBLE);
        }
        if (bean.getData().getEvaluated() != 0) {

            tvOrderNoComment.setVisibility(View.VISIBLE);
        }
        if (bean.getData().getAfter() != 0) {

            tvOrderOutMoney.setVisibility(View.VISIBLE);
        }
        tvOrderHas.setText(bean.getData().getComplete()+"");
        tvOrderGoing.setText(bean.getData().getConduct()+"");
        tvOrderNoComment.setText(bean.getData().getEvaluated()+"");
        tvOrderOutMoney.setText(bean.getData().getAfter()+"");
    }

    @Override
    public void sureOrder(JSONObject jsonObject) {
        // Only logs the received JSON.
        Log.i(TAG, "sureOrder: "+jsonObject.toString());
    }
}

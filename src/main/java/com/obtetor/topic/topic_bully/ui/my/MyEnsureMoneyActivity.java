/*
 * Shows a title, a money text view and an ensure_money_ray row; onCreate only binds the views, so
 * their content is whatever the layout defines. Clicks on both back_ray and ensure_money_ray reach
 * onClick, but only back_ray has a case, and it finishes the activity. A click on ensure_money_ray
 * falls to default and does nothing.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

public class MyEnsureMoneyActivity extends BaseActivity {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ensure_money_ray)
    RelativeLayout ensureMoneyRay;

    @OnClick({ R.id.back_ray,R.id.ensure_money_ray })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ensure;
    }

    @Override
    protected void initView() {

    }
}

/*
 * Shows the user's coin balance. onCreate binds the views, builds a MyCoinPresenter and asks it
 * for the balance using the token saved through SpUtil. The presenter answers through myCoin,
 * which writes the value into tvCoin. A click on the back area closes the screen and a click on
 * the right header text opens RuleActivity.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyCoinBean;
import com.obtetor.topic.topic_bully.bean.MyMoneyBean;
import com.obtetor.topic.topic_bully.contract.MyCoinContract;
import com.obtetor.topic.topic_bully.presenter.MyCoinPresenter;
import com.obtetor.topic.topic_bully.ui.home.RuleActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;

public class MyCoinActivity extends BaseActivity<MyCoinPresenter> implements MyCoinContract.IView {


    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the request so that tvCoin is assigned by the time myCoin is
        // called back.
        ButterKnife.bind(this);
        mPresenter = new MyCoinPresenter(this);
        mPresenter.myCoin(SpUtil.getString(this, "token"));
    }

    @Override
    protected void initView() {
    }

    /**
     * Package-private so that the binding class in this package can assign these fields.
     */
    RelativeLayout backRay;

    TextView tvBaseTitle;

    TextView tvCoin;

    TextView rightBaseTv;

    @Override
    public void myCoin(MyCoinBean myCoinBean) {
        // Appending an empty string turns whatever getBi returns into its text form, so a value of
        // 25 is shown as "25".
        tvCoin.setText(myCoinBean.getData().getBi() + "");
    }

    @Override
    public void myMoney(MyMoneyBean myMoneyBean) {

    }

    /**
     * Called by the binding's click listeners; any other id falls through the switch and does
     * nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.right_base_tv:
                startActivity(RuleActivity.class, null);
                break;
        }
    }
}

/*
 * Shows the user's wallet balance and bail and sends taps to the related screens. onCreate binds
 * the views, creates a MyCoinPresenter and requests the money data with the stored token. The
 * presenter answers through myMoney, which fills the two text views and caches the balance. The
 * balance is requested again on every resume and whenever the withdrawal screen returns, and the
 * cached value is passed to that screen as an extra.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyCoinBean;
import com.obtetor.topic.topic_bully.bean.MyMoneyBean;
import com.obtetor.topic.topic_bully.contract.MyCoinContract;
import com.obtetor.topic.topic_bully.presenter.MyCoinPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;

public class MyWalletActivity extends BaseActivity<MyCoinPresenter> implements
        MyCoinContract.IView {

    /**
     * Marks results coming back from OutMoneyActivity so onActivityResult can recognise them.
     */
    private static final int WALLET_REQUEST_CODE = 10010;

    RelativeLayout backRay;
    TextView tvMoney;
    TextView tvBail;
    Button outMoneyRay;
    LinearLayout setPayPwdRay;
    TextView tvBaseTitle;
    LinearLayout payRecord;
    /**
     * Last balance received in myMoney; it stays 0.0 until the first response, so a withdrawal
     * opened before then receives 0.0.
     */
    private double currentAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_wallet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the presenter answers, since myMoney writes to tvMoney and
        // tvBail.
        ButterKnife.bind(this);
        mPresenter = new MyCoinPresenter(this);
        mPresenter.myMoney(SpUtil.getString(this,"token"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display sends two myMoney
        // requests.
        mPresenter.myMoney(SpUtil.getString(this,"token"));
    }

    /**
     * Chooses the action by the clicked view's id; an id with no case does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ray:
                finish();
                break;
                case R.id.zhangdan_record:
                    startActivity(XiaofeiRecordActivity.class, null);
                    break;
            case R.id.out_money_ray:
                Intent intent = new Intent(this, OutMoneyActivity.class);
                intent.putExtra("currentAmount", currentAmount);
                startActivityForResult(intent, WALLET_REQUEST_CODE);
                break;
            case R.id.set_pay_pwd_ray:
                startActivity(SetPayPwdActivity.class, null);
                break;
            case R.id.pay_pwd_ray_record:
                startActivity(TixianRecordActivity.class, null);
                break;
            case R.id.btn_recharge:
                startActivity(RechargeActivity.class, null);
                break;
            case R.id.tv_tixian_guize:
                startActivity(TixianGuizeActivity.class, null);
                break;
        }
    }

    @Override
    public void myCoin(MyCoinBean accountBean) {

        }

    @Override
    public void myMoney(MyMoneyBean moneyBean) {
        // The amounts are appended after a yen sign with no number formatting applied.
        tvMoney.setText("¥ " + moneyBean.getData().getMoney());
        tvBail.setText("¥ " + moneyBean.getData().getBail());
        currentAmount = moneyBean.getData().getMoney();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any result code from the withdrawal screen, including a cancel; mPresenter
        // is assigned only in onCreate, hence the null check.
        if (requestCode == WALLET_REQUEST_CODE)
            if (mPresenter != null) {
                mPresenter.myMoney(SpUtil.getString(this,"token"));
            }
    }
}

/*
 * Registration entry screen. The user types a phone number and, optionally, an invite code;
 * tapping the code button asks RegisterPresenter for an SMS code, and the presenter answers
 * through getMsgCode. When that reply's isCode() is true, the phone and invite code go to
 * InputCodeActivity in a Bundle. The view fields are filled by the ButterKnife binding, so they
 * may only be used after bind has run.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import com.obtetor.topic.topic_bully.contract.RegisterContract;
import com.obtetor.topic.topic_bully.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.invite_iv)
    ImageView inviteIv;
    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    @BindView(R.id.code_get_btn)
    Button codeGetBtn;
    @BindView(R.id.invite_code_ev)
    EditText inviteCodeEv;
    @BindView(R.id.phone_ev)
    EditText phoneEv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the title is set, because tvBaseTitle stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        initView();
        tvBaseTitle.setText("注册");
        // The presenter is set here, and code-button clicks go through it, so it must exist before
        // the user can tap.
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_register;
    }

    @Override
    protected void initView() {
    }


    @OnClick({R.id.back_ray, R.id.code_get_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.code_get_btn:
                //获取验证码
                if (TextUtils.isEmpty(phoneEv.getText().toString())) {
                    toast("请输入手机号");
                } else {
                    mPresenter.getMsgCode(phoneEv.getText().toString());
                }
                break;
        }
    }

    @Override
    public void register(RegisterBean registerBean) {

    }

    @Override
    public void getMsgCode(CodeBean codeBean) {
        // Passing false dismisses the loading dialog; the reply message is then toasted whether or
        // not isCode() is true.
        showLoadingDialog(false);
        Log.d("okhttp777:", codeBean.toString());
        toast(codeBean.getMsg());
        //进入输入验证码页面
        if (codeBean.isCode()) {
            Bundle bundle = new Bundle();
            // The keys "phone" and "inviteCode" are the same names SetLoginPwdActivity reads from
            // its own extras.
            bundle.putString("phone", phoneEv.getText().toString());
            bundle.putString("inviteCode", inviteCodeEv.getText().toString());
            startActivity(InputCodeActivity.class, bundle);
        }
    }

    @Override
    public void showError() {
        // Base error handling runs first; after that the failure is only logged, with no retry.
        super.showError();
        Log.d("okhttp777:", "error");
    }

}

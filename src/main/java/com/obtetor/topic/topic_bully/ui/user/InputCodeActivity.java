/*
 * Registration step where the user enters the SMS code sent to the phone number passed in the
 * launching intent. Submitting trims the code, rejects it if empty, and calls RetrofitManager's
 * checkcode endpoint on an IO thread, handling the result on the main thread. A positive check
 * opens SetLoginPwdActivity with the phone, the entered code and the inviteCode extra. Otherwise
 * the server's message is shown as a toast.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CheckCodebean;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import com.obtetor.topic.topic_bully.contract.RegisterContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.RegisterPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InputCodeActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.IView {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.invite_iv)
    ImageView inviteIv;
    @BindView(R.id.btn_submit_code)
    Button btnSubmitCode;
    @BindView(R.id.msg_code_ev)
    EditText msgCodeEv;


    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_input_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The title is fixed to the registration wording.
        tvBaseTitle.setText("注册");
    }

    @OnClick({R.id.back_ray, R.id.btn_submit_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                InputCodeActivity.this.finish();
                break;
            case R.id.btn_submit_code:
                // The trimmed value is used for the emptiness check and the server request. The
                // msgCode forwarded later is read again from the box without trimming.
                String code = msgCodeEv.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(InputCodeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Requires intent extras containing phone. The request runs on Schedulers.io(),
                // and observeOn moves onNext to the main thread, where it shows toasts and starts
                // an activity.
                RetrofitManager.builder()
                        .checkcode(getIntent().getExtras().getString("phone"), code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CheckCodebean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CheckCodebean checkCodebean) {
                                // On success, an inherited startActivity(Class, Bundle) helper
                                // opens the password screen with the three extras; an absent
                                // inviteCode extra is passed on as null.
                                if (checkCodebean.isCode()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", getIntent().getExtras().getString("phone"));
                                    bundle.putString("msgCode", msgCodeEv.getText().toString());
                                    bundle.putString("inviteCode", getIntent().getExtras().getString("inviteCode"));
                                    startActivity(SetLoginPwdActivity.class, bundle);
                                } else {
                                    Toast.makeText(InputCodeActivity.this, checkCodebean.getMsg(), Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }


    @Override
    public void getMsgCode(CodeBean codeBean) {

    }

    @Override
    public void register(RegisterBean registerBean) {

    }

    @Override
    public int getLoadingViewType() {
        return 0;
    }
}

/*
 * Shows a complaint form and sends it. onCreate binds the views, reads the stored token into uid
 * and creates the presenter. The submit button passes uid and the four typed fields to
 * MyComplainPresenter.toComplain2. When the contract's myComplain callback runs, the screen
 * closes. The back button closes the screen without sending anything.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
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
import com.obtetor.topic.topic_bully.contract.MyComplainContract;
import com.obtetor.topic.topic_bully.presenter.MyComplainPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;

public class MyComplainActivity extends BaseActivity<MyComplainPresenter> implements MyComplainContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.truename)
    EditText truename;
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Read from SharedPreferences under the key "token" in onCreate, and sent as the first
     * argument of toComplain2 on each submit.
     */
    private String uid;

    /**
     * Both ids reach this method through the binder's debouncing listeners, and the view id tells
     * them apart; any other id is ignored.
     */
    @OnClick({R.id.back_ray, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.submit_btn:
                // Only the title is trimmed; content, phone and name go out exactly as typed,
                // empty strings included, in the order the request's fields take them.
                mPresenter.toComplain2(uid, etTitle.getText().toString().trim(),
                        etContent.getText().toString(),phone.getText().toString(),truename.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("我要吐槽");
        uid = SpUtil.getString(MyComplainActivity.this, "token");
        // The presenter receives this activity as its contract view, which is the path by which
        // myComplain is called back.
        mPresenter = new MyComplainPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_complain;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void myComplain() {
        finish();
    }
}

/*
 * Shows the app's version right away, then asks AboutUsPresenter for the about text. The text
 * comes back through aboutUsSuccess, which puts it in tv_content. The presenter is created in
 * initView, just before the request that needs it.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.AboutUsBean;
import com.obtetor.topic.topic_bully.contract.AboutUsContract;
import com.obtetor.topic.topic_bully.presenter.AboutUsPresenter;
import com.obtetor.topic.topic_bully.ui.user.SettingActivity;

/**
 * About us: the app's version and the server's text (aboutUs).
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsContract.IView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号v" + SettingActivity.getVersionName(this));
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before aboutUsSuccess() is called two lines below. The presenter answers
        // through this activity's contract method of the same name.
        mPresenter = new AboutUsPresenter(this);
        // Shown before the request so the user sees the wait while the server answers.
        showLoadingDialog(true);
        mPresenter.aboutUsSuccess();
    }

    /**
     * Puts the server's text in as plain text, so any markup in it shows as written.
     * XieyiActivity, by contrast, renders HTML with Html.fromHtml.
     */
    @Override
    public void aboutUsSuccess(AboutUsBean bean) {
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getData());
    }
}

/*
 * Loads the user agreement through HelpPresenter's goXieyi and shows it in tv_content, rendered
 * from HTML. It reuses the help layout and the HelpContract callback, so the text arrives in
 * helpSuccess.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.contract.HelpContract;
import com.obtetor.topic.topic_bully.presenter.HelpPresenter;

/**
 * The user agreement (getProtocol), opened from the register screen's agreement link.
 */
public class XieyiActivity extends BaseActivity<HelpPresenter> implements HelpContract.IView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("用户协议");
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before goXieyi is called two lines below. The presenter answers through
        // helpSuccess on this activity.
        mPresenter = new HelpPresenter(this);
        showLoadingDialog(true);
        mPresenter.goXieyi();
    }

    /**
     * Html.fromHtml turns the markup into styled text for the TextView, which keeps only the
     * formatting a TextView supports. WebActivity, by contrast, renders a full page.
     */
    @Override
    public void helpSuccess(HelpBean helpBean) {
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(helpBean.getData()));
    }
}

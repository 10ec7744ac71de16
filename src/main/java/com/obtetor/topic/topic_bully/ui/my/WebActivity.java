/*
 * Shows the HTML in the "htmlcontent" extra in a WebView, titled by the "title" extra, with a back
 * control that finishes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

/**
 * Shows an HTML text from the server (agreements, policies, rules) under the given title.
 * Extras: "htmlcontent", "title".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the string with a null base URL as a text/html page in utf-8. A missing extra
        // loads an empty string in place of null.
        String html = getIntent().getStringExtra("htmlcontent");
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}

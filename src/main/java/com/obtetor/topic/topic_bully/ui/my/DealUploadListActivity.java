/*
 * Screen whose getLayoutId returns 0; instead, onCreate sets activity_deal_upload_list itself
 * after super.onCreate returns, and there is no other behaviour.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

public class DealUploadListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_upload_list);
    }
}

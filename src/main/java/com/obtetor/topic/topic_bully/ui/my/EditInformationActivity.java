/*
 * Activity that only supplies its layout resource to BaseActivity and does no setup in initView.
 */
package com.obtetor.topic.topic_bully.ui.my;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

public class EditInformationActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void initView() {


    }
}

/*
 * Screen titled "联系人" that hosts a ContactFragment inside contacts_fl and finishes when the
 * back_ray view is clicked.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

public class ContactsActivity extends BaseActivity {


    FrameLayout contacts_fl;
    TextView tvBaseTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvBaseTitle is used right after this call, so it must already be bound by then.
        super.onCreate(savedInstanceState);
        tvBaseTitle.setText("联系人");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, so two copies are never stacked.
        if (savedInstanceState == null) {
            ContactFragment contactFragment = new ContactFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.contacts_fl, contactFragment).commit();
        }

    }


    @Override
    protected void initView() {

    }
    /**
     * The binding class wires this method to back_ray.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
        }
    }
}

/*
 * Shows a hub screen whose buttons open deal screens. The layout comes from getLayoutId, and
 * ButterKnife's binding delivers clicks to onViewClicked. DealWantUploadActivity and
 * DealBookOrderActivity are each reached from two buttons, and only the "type" string extra tells
 * the two launches apart. Those receivers must therefore recognise exactly the values sent here.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

import butterknife.OnClick;

public class MainDealActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_deal;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Dispatches on the clicked view's id. An id outside the six listed falls through the switch
     * and does nothing, so a new button needs both an id in the annotation and a case below.
     */
    @OnClick({R.id.back_ray, R.id.my_upload, R.id.zhangdan_record, R.id.upload_record, R.id.upload_tixian, R.id.my_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.my_upload:
                // putExtras puts the extras on the intent, so the receiver reads "type" =
                // "bookPay". The same bundle is also passed to startActivity as its second
                // argument.
                Bundle bundle = new Bundle();
                bundle.putString("type", "bookPay");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(MainDealActivity.this, DealWantUploadActivity.class);
                startActivity(intent, bundle);
                break;
            case R.id.upload_record:
                // Opens the list through the BaseActivity helper with a null bundle, unlike the
                // cases that carry a "type".
                startActivity(DealUploadListActivity.class, null);
                break;
            case R.id.zhangdan_record:
                // Opens the same screen as my_buy below. "2" here against "1" there is the only
                // thing that tells DealBookOrderActivity which button opened it.
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "2");
                Intent intent1 = new Intent();
                intent1.putExtras(bundle1);
                intent1.setClass(MainDealActivity.this, DealBookOrderActivity.class);
                startActivity(intent1, bundle1);
                break;
            case R.id.upload_tixian:
                Bundle bundle2 = new Bundle();
                // upload_tixian shares DealWantUploadActivity with my_upload, and only "bookBuy"
                // against "bookPay" separates the two.
                bundle2.putString("type", "bookBuy");
                Intent intent2 = new Intent();
                intent2.putExtras(bundle2);
                intent2.setClass(MainDealActivity.this, DealWantUploadActivity.class);
                startActivity(intent2, bundle2);
                break;
            case R.id.my_buy:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "1");
                Intent intent3 = new Intent();
                intent3.putExtras(bundle3);
                intent3.setClass(MainDealActivity.this, DealBookOrderActivity.class);
                startActivity(intent3, bundle3);
                break;
        }
    }
}

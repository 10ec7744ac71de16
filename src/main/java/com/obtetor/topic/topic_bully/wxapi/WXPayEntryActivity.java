/*
 * A WeChat SDK callback screen. onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls onResp. A payment response is posted on the default EventBus, and the screen
 * finishes whatever the response type.
 */
package com.obtetor.topic.topic_bully.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtetor.topic.topic_bully.network.HttpManager;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands a payment's answer to this screen; it posts the answer to the open pay screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from HttpManager; false turns the SDK's signature check off.
        // onNewIntent reuses this api.
        api = WXAPIFactory.createWXAPI(this, HttpManager.WEIXIN_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this activity is reused for a later response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventBusWXpayEntity(resp.getType(), resp));
        }
        // Finishing on every response, not only payments, keeps this screen from staying on the
        // stack.
        finish();
    }
}

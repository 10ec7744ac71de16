/*
 * An immutable event carrying a payment outcome code and, for WeChat Pay answers, the SDK
 * response. Both fields are fixed at construction.
 */
package com.obtetor.topic.topic_bully.ui.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The outcome of a payment, posted to the pay screens. Code 100: paid from the balance. A WeChat
 * Pay answer comes with the SDK's response (errCode 0 paid, -2 cancelled).
 */
public class EventBusWXpayEntity {

    private final int code;
    private final BaseResp resp;

    /**
     * Used for payments that have no SDK answer; getResp then returns null.
     */
    public EventBusWXpayEntity(int code) {
        this(code, null);
    }

    /**
     * Pass the BaseResp here when a WeChat Pay answer arrives; its errCode tells paid from
     * cancelled.
     */
    public EventBusWXpayEntity(int code, BaseResp resp) {
        this.code = code;
        this.resp = resp;
    }

    public int getCode() {
        return code;
    }

    public BaseResp getResp() {
        return resp;
    }
}

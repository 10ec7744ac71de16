/*
 * Callback-based contract for the SMS code and registration requests; HttpRequestImpl implements
 * it on top of HttpService.
 */
package com.obtetor.topic.topic_bully.network;

import com.obtetor.topic.topic_bully.bean.BaseBean;

public interface HttpRequest {

    /**
     * 获取验证码
     * @param phone
     * @param templateCode
     * @param callBack
     */
    public void getMsg(String phone,String templateCode,HttpCallBack<BaseBean> callBack);
    /**
     * 注册
     * @param phone
     * @param password
     * @param interval
     * @param code
     * @param callBack
     */
    public void register(String phone, String password, String interval, String code, HttpCallBack<BaseBean> callBack);
}

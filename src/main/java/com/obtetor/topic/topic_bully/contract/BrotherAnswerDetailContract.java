/*
 * Declares the order detail screen's presenter requests and the view callbacks for their results.
 * These cover loading an order, grabbing it, confirming, cancelling, rejecting and confirming
 * payment, appraising, handling timeouts, arbitration and its reason lists, sending messages and
 * file uploads. Most callbacks receive a bean. sureOrder instead hands over a raw fastjson
 * JSONObject, grabOrder a success flag with an order string, and uploadImage a url and a path.
 */
package com.obtetor.topic.topic_bully.contract;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;

public interface BrotherAnswerDetailContract {

    interface IView extends BaseContract.IBaseIView{

        void orderDetail(OrderDetailBean bean);

        /**
         * Reports success as a boolean alongside an order string rather than as a bean.
         */
        void grabOrder(boolean isSuccess,String order);

        void uploadImage(String url, String path);

        /**
         * Like getArbitrate, this delivers an extra int type with the bean, while the matching
         * presenter requests take an int identity.
         */
        void getArbitrateReason(ArbitrateReasonBean bean,int type);

        void getOrderReason(OrderReasonBean bean);

        void senMsg(ForgetPwdBean bean);

        /**
         * Receives the parsed fastjson JSONObject directly, so the view reads its fields by key.
         */
        void sureOrder(JSONObject jsonObject);

        void cancelOrder(ForgetPwdBean bean);

        void orderReject(ForgetPwdBean bean);

        void orderConfirmMoney(ForgetPwdBean bean);

        void getArbitrate(AppriseBean bean,int type);

        void orderApprise(ForgetPwdBean bean);

        void outOrder(ForgetPwdBean bean);

        void orderArbitrate(ForgetPwdBean bean);

        /**
         * Redeclares the base uploadFileToken callback with the same signature, so one
         * implementation satisfies both interfaces.
         */
        void uploadFileToken(UploadTokenBean bean);
    }

    /**
     * Every order-action request below takes its ids as strings. Only getArbitrateReason and
     * getArbitrate take an int identity.
     */
    interface IPresenter extends BaseContract.IBasePresenter{
        void orderDetail(String orderId);

        void getOrder(String orderId);
        /**
         * 抢单
         */
        void grabOrder(String userId,String orderId);

        void uploadFile(String fileName,String path);

        /**
         * Chooses the reason list by an int identity, the same kind of value getArbitrate takes.
         */
        void getArbitrateReason(int identity);

        void getOrderReason();

        /**
         * All six arguments are strings, including the money amount and the push and send types.
         */
        void sendMsg(String userId,String orderID,String visitedID,String money,String pushType,String sendType);

        /**
         * 确认订单
         */
        void sureOrder(String orderId,String userId);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId,String userId);

        /**
         * 拒绝订单
         */
        void orderReject(String orderId,String userId);

        /**
         * 确认到账
         */
        void orderConfirmMoney(String orderId,String userId);

        /**
         * 获取仲裁
         */
        void getArbitrate(String userId,String userId2,int identity);

        /**
         * 订单评价
         */
        void orderApprise(String userId,String orderId,String apprise);

        /**
         * 超时订单处理
         */
        void outOrder(String orderId,String trueOrderPrice,String timeOutPrice,String userId,String userId2,String userIdentity,String type);

        /**
         * 仲裁
         */
        void orderArbitrate(String userId,String orderId,String commitIdentity,String caseProcess,String images);

        /**
         * Redeclares the base presenter's uploadFileToken with an identical signature.
         */
        void uploadFileToken(String userId,String fileName);
    }
}

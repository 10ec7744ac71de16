/*
 * Combines requests for subject tags and a user's detail with order creation, editing, detail
 * lookup, grabbing, confirming, cancelling and timeout handling, plus file upload and upload token
 * requests. Every presenter request declared here except uploadFile has a view callback of the
 * same name.
 */
package com.obtetor.topic.topic_bully.contract;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;

/**
 * 创建订单
 */
public interface CreateContract {

    interface IView extends BaseContract.IBaseIView{

        void getSubject(SubjectBean bean);
        void brotherDetail(BrotherDetailBean bean);

        void createOrder(CreateOrderBean bean);

        void uploadImage(String url, String path);

        void orderDetail(OrderDetailBean bean);

        /**
         * grabOrder and sureOrder both hand the view a raw fastjson JSONObject instead of a typed
         * bean.
         */
        void grabOrder(JSONObject jsonObject);

        void sureOrder(JSONObject jsonObject);

        void cancelOrder(ForgetPwdBean bean);

        void editOrder(ForgetPwdBean bean);

        void outOrder(ForgetPwdBean bean);

        void uploadFileToken(UploadTokenBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void getSubject();
        void brotherDetail(String createID,String visitedID);
        /**
         * All nine arguments are strings, amount and times included, and rechargeImg is passed
         * last.
         */
        void createOrder(String createUserID,String toUserId,String moneyNum,String dealTime,String beginTime,
                         String endTime,String teachingMode,String teachingLabel,String rechargeImg);

        /**
         * Takes a userId where BrotherAnswerDetailContract's uploadFile takes a fileName; both
         * take a path second.
         */
        void uploadFile(String userId,String filePath);

        void orderDetail(String id);

        void grabOrder(String orderID,String userId);

        void sureOrder(String orderId,String userId);

        void cancelOrder(String orderId,String userId);

        /**
         * Unlike createOrder, editing also takes an onlineStatus and passes its times as
         * beginTimeStr and endTimeStr.
         */
        void editOrder(String id,String price,String time,String beginTimeStr,String endTimeStr,String imgUrl,String teachingMode,String teachingLabel,String onlineStatus);

        /**
         * Has the same seven-string signature as outOrder in BrotherAnswerDetailContract.
         */
        void outOrder(String orderId,String trueOrderPrice,String timeOutPrice,String userId,String userId2,String userIdentity,String type);

        void uploadFileToken(String userId,String fileName);
    }

}

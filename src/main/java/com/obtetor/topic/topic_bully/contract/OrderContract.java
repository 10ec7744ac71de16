/*
 * Declares requests for order lists and the view callback for each. Paging values, user ids and
 * order ids are all passed as strings. Results come back in several types: BrotherOderBean for the
 * list, ForgetPwdBean for cancelling and for sending a message, a fastjson JSONObject for
 * sureOrder, and LookCountBean for the unseen count.
 */
package com.obtetor.topic.topic_bully.contract;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;

public interface OrderContract {
    interface IView extends BaseContract.IBaseIView{
        void brotherOrderList(BrotherOderBean mBrotherOderBean);
        void cancelOrder(ForgetPwdBean mForgetPwdBean);
        void sureOrder(JSONObject mJsonObject);
        void senMsg(ForgetPwdBean mForgetPwdBean);
        void getStudentNotLookCount(LookCountBean lookCountBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void brotherOrderList(String status,String userId,String pageNum,String pageSize);
        void cancelOrder(String actionType,String orderId);
        void sureOrder(String userId,String orderId);
        /**
         * Takes six positional strings, so callers must pass them in exactly this order.
         */
        void sendMsg(String recivicers, String body, String tite,String messageCode,String extra,String seviceCode);
        void getStudentNotLookCount(String userId);
    }
}

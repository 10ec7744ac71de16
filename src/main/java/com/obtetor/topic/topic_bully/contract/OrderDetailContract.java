/*
 * Declares the requests tied to a single order and the view callback for each. Most take an order
 * id string and some also take a user id; getOrderReason takes none. Results arrive as
 * OrderDetailBean for the detail, a JSONObject for grabOrder and sureOrder, and OrderReasonBean
 * and AppriseBean for reasons and arbitration records. The other five actions report a
 * ForgetPwdBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;

public interface OrderDetailContract {
    interface IView extends BaseContract.IBaseIView{
        void orderDetail(OrderDetailBean mOrderDetailBean);
        void orderConfirmMoney(ForgetPwdBean mForgetPwdBean);
        void outOrder(ForgetPwdBean mForgetPwdBean);
        void grabOrder(JSONObject mJsonObject);
        void sureOrder(JSONObject mJsonObject);
        void orderReject(ForgetPwdBean mForgetPwdBean);
        void cancelOrder(ForgetPwdBean mForgetPwdBean);
        void orderArbitrate(ForgetPwdBean mForgetPwdBean);
        void getOrderReason(OrderReasonBean mOrderReasonBean);
        void getArbitrate(AppriseBean mAppriseBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void orderDetail(String orderId);
        void orderConfirmMoney(String userId,String orderId);
        /**
         * After the two ids come five more strings, isOver through remark, in a fixed positional
         * order that callers must follow exactly.
         */
        void outOrder(String userId,String orderId,String isOver,String orderResult,String grade,String score,String remark);
        void grabOrder(String userId,String orderId);
        void sureOrder(String userId,String orderId);
        void orderReject(String orderId,String cause);
        void cancelOrder(String actionType,String orderId);
        void orderArbitrate(String orderId,String actionType,String messageCode,String messageResult,String photoWall);
        void getOrderReason();
        /**
         * Unlike the other arguments in this contract, page is an int.
         */
        void getArbitrate(String orderId,String messageCode,int page);
    }
}

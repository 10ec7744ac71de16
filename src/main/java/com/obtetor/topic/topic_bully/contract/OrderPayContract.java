/*
 * Declares one payment request taking five strings, among them an order code, whose view callback
 * receives a PayBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.PayBean;

public interface OrderPayContract {
    interface IView extends BaseContract.IBaseIView{
        void orderPay(PayBean mtopicPay);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void orderPay(String toBeOrder,String payCode,String userId,String paymentType,String orderCode);
    }
}

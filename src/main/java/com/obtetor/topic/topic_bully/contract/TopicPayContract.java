/*
 * Declares one payment request taking four strings, without the order code that OrderPayContract
 * adds; its view callback receives a PayBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.PayBean;

public interface TopicPayContract {
    interface IView extends BaseContract.IBaseIView{
        void topicPay(PayBean mtopicPay);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void topicPay(String toBeOrder, String payCode, String userId, String paymentType);
    }
}

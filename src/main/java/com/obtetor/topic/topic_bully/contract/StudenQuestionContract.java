/*
 * Declares requests for a student's question orders, the helper list and the subjects, each with a
 * view callback. Cancelling, appraising and sending a message report a ForgetPwdBean, and
 * sureOrder reports a fastjson JSONObject. The three lists arrive as QuickAnswerBean, BrotherBean
 * and SubjectBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;

public interface StudenQuestionContract {
    interface IView extends BaseContract.IBaseIView{
        void studenList(QuickAnswerBean mquickAnswerBean);
        void cancelOrder(ForgetPwdBean forgetPwdBean);
        void sureOrder(JSONObject mJsonObject);
        void orderApprise(ForgetPwdBean forgetPwdBean);
        void senMsg(ForgetPwdBean forgetPwdBean);
        void brotherList(BrotherBean mbrotherBean);
        void getSubject(SubjectBean mBrotherBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void studenList(String status,String userId, String pageNum, String pageSize);
        void orderApprise(String content,String grade,String orderId);
        /**
         * This cancelOrder takes a user id and an order id, while OrderContract's cancelOrder
         * takes an action type and an order id.
         */
        void cancelOrder(String userId,String orderId);
        void sureOrder(String userId,String orderId);
        void sendMsg(String recivicers, String body, String tite,String messageCode,String extra,String seviceCode);
        /**
         * Takes eight positional string arguments in a fixed order, so callers must match it
         * exactly.
         */
        void brotherList(String status,String subjectId, String gradeId, String pageNum, String pageSize,String userId,String orderId,String extra);
        void getSubject();
    }
}

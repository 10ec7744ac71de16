/*
 * Declares presenter requests for searching contacts, adding a friend and sending a message, plus
 * view callbacks for their results and for a friend-set success.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

public interface AddFriendContract {

    interface IView extends BaseContract.IBaseIView{
        void setFriendSuccess();
        void searchContacts(ContactBean bean);
        void addFriend(String str);
        /**
         * Receives the result of the presenter's sendMsg request as a ForgetPwdBean.
         */
        void senMsg(ForgetPwdBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void searchContacts(String str);
        void addFriend(String createID,String visitedID,String remark);
        /**
         * All six arguments are strings, including the order price and the message type.
         */
        void sendMsg(String orderId,String bean,String type,String userPhone,String msgType,String orderPrice);
    }

}

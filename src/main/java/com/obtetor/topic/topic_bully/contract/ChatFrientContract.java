/*
 * Declares contact operations between a fromUserId and a toUserId: adding or deleting a friend,
 * setting or removing a black user and adding notes, plus a keyword search by phone or nickname.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ContactBean;

public interface ChatFrientContract {

    interface IView extends BaseContract.IBaseIView{
        /**
         * Receives a single ContactBean.DataBean rather than the whole ContactBean.
         */
        void searchUserByPhoneOrNickname(ContactBean.DataBean bean);
        void addFriend(String str);
        void delFriend();
        void setBlackUser();
        void moveFromBlackList();
        /**
         * Reports the result of the presenter's addNotes request.
         */
        void addNotesSuccess();
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void searchUserByPhoneOrNickname(String keyWord);
        void addFriend(String fromUserId,String toUserId);
        void delFriend(String fromUserId,String toUserId);
        void setBlackUser(String fromUserId,String toUserId);
        void moveFromBlackList(String fromUserId,String toUserId);
        void addNotes(String fromUserId,String toUserId,String notes);
    }
}

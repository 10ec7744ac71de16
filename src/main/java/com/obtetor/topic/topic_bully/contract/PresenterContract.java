/*
 * Declares three contact requests and their view callbacks. friendList and searchContacts both
 * deliver a ContactBean. getRecentConcat takes a user id and a group id and delivers a
 * RecentConcatBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.RecentConcatBean;

public interface PresenterContract {
    interface IView extends BaseContract.IBaseIView {
        void friendList(ContactBean contactBean);

        void getRecentConcat(RecentConcatBean recentConcatBean);

        void searchContacts(ContactBean contactBean);
    }

    interface IPresenter extends BaseContract.IBasePresenter {
        void friendList(String userId);

        void getRecentConcat(String userId, String groupId);

        void searchContacts(String content);
    }
}

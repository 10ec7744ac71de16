/*
 * Declares a message-list request paged by int values, a setFriend request taking int ids and an
 * addFriend request taking strings. setFriendSuccess receives nothing, and the addFriend callback
 * receives a plain string.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.SystemMsgBean;

public interface SystemMessageContract {
    interface IView extends BaseContract.IBaseIView {
        void getMessageList(SystemMsgBean systemMsgBean);

        void setFriendSuccess();

        void addFriend(String s);
    }

    interface IPresenter extends BaseContract.IBasePresenter {
        void getMessageList(String userId, int pageNum, int pageSize);

        void setFriend(int addFriendsId, int userId);

        void addFriend(String orderBy, String addFriendsId, String userId);
    }
}

/*
 * Declares loading a user's friend list, creating a chat room from a name and a description, and
 * adding a user to a room by id.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ContactBean;

public interface CreateGroupContract {

    interface IView extends BaseContract.IBaseIView{
        void friendList(ContactBean bean);
        /**
         * Takes no argument, so the view learns only that creation finished, not the new room's
         * id.
         */
        void createChatRoom();
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void friendList(String userId);

        /**
         * 创建群聊
         * @param chatRoomName
         * @param chatRoomDesc
         */
        void createChatRoom(String chatRoomName,String chatRoomDesc);

        void addChatRoomUser(String roomId,String userId);
    }

}

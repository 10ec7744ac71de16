/*
 * Chat screen built on the EaseUI chat fragment, which registers itself as that fragment's helper
 * so the base class calls back into it. Its one working callback, onSetMessageAttributes, tags a
 * message with the sender's stored name and token and with fixed values for the other party. The
 * remaining callbacks do nothing or return false or null.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class ChatWrapperFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{
    private boolean isRobot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // The helper is set before super.setUpView(), so anything the base setup does with the
        // helper already sees this fragment.
        setChatFragmentHelper(this);
        super.setUpView();
    }

    @Override
    protected void registerExtendMenuItem() {
        //demo这里不覆盖基类已经注册的item
        super.registerExtendMenuItem();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

        // Both values are read from SpUtil under "username" and "token". Note that the userid
        // attribute gets the stored token, not a separate id entry.
        message.setAttribute("username", SpUtil.getString(getActivity().getApplicationContext(),"username"));
        message.setAttribute("userid", SpUtil.getString(getActivity().getApplicationContext(),"token"));

        // The sex attribute and the three objectUser attributes are literals, so every message
        // carries the same peer data whatever the conversation.
        message.setAttribute("sex","1");

        message.setAttribute("objectUserName","honey");
        message.setAttribute("objectUserSex","2");
        message.setAttribute("objectUserid","150");

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, View view) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
}

/*
 * Presents conference-invite chat messages. It builds a ChatRowConferenceInvite for each message
 * and, on a bubble tap, joins the conference described by the message's attributes.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.content.Context;
import android.widget.BaseAdapter;

import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter{

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The base handling runs first. Then conferenceId, password and msg_extension are read,
        // each defaulting to an empty string, and passed to DemoHelper.goConference.
        super.onBubbleClick(message);
        String confId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String extension = message.getStringAttribute("msg_extension", "");
        DemoHelper.getInstance().goConference(confId, password, extension);
    }
}

/*
 * A chat row for conference invitations that renders as a plain text row. The constructor only
 * forwards to EaseChatRowText; click handling is not part of this class.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

/**
 * Row of a conference invitation: its text, as a text message shows; a click on it joins the
 * conference (ChatRowConferenceInvitePresenter).
 */
public class ChatRowConferenceInvite extends EaseChatRowText {

    public ChatRowConferenceInvite(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}

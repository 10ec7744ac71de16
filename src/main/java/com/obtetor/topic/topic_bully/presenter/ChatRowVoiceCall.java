/*
 * A chat-list row for call-record messages that renders exactly like a plain text row. The
 * constructor only forwards to EaseChatRowText, so layout and data binding come entirely from that
 * base class.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

/**
 * Row of a voice or video call record: its text (how the call went), as a text message shows.
 */
public class ChatRowVoiceCall extends EaseChatRowText {

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}

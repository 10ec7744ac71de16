/*
 * Plugs a voice-call row into the EaseUI chat list by supplying the row view for messages routed
 * to this presenter.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {
    /**
     * Called by EaseChatRowPresenter when a row is needed; it builds a ChatRowVoiceCall from the
     * same context, message, position and adapter.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }
}

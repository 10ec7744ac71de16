package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Stand-in for EaseUI's chat-row presenter: makes the row of a message (onCreateChatRow), shows
 * the message in it and handles its clicks. A click on the bubble goes to the list's listener
 * first; when that does not consume it, to onBubbleClick.
 */
public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    public void setup(final EMMessage message, int position, final EaseMessageAdapter.MessageListItemClickListener listener) {
        chatRow.setUpView(message, position);
        chatRow.getBubbleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || !listener.onBubbleClick(message)) {
                    onBubbleClick(message);
                }
            }
        });
        chatRow.getBubbleView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onBubbleLongClick(message, v);
                }
                return true;
            }
        });
        if (chatRow.getUserAvatarView() != null && listener != null) {
            chatRow.getUserAvatarView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserAvatarClick(message.getFrom());
                }
            });
            chatRow.getUserAvatarView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onUserAvatarLongClick(message.getFrom());
                    return true;
                }
            });
        }
    }

    /** What a bubble click the list's listener left does; a text message has nothing more to do. */
    public void onBubbleClick(EMMessage message) {
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);
}

/*
 * Renders a recall notice as centred text. It inflates the standard text row, hides the sender
 * name, points the base row's bubble at the text view and fills it from the message's text body.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obtetor.topic.topic_bully.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Row of a recalled message: its notice, centred, without the sender.
 */
public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Reuses the standard text row layout instead of a dedicated one, so the ids below come
        // from that layout.
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        // Hides the sender name, because a recall notice belongs to no speaker.
        findViewById(R.id.ease_tv_userid).setVisibility(View.GONE);
        contentView = (TextView) findViewById(R.id.ease_tv_chatcontent);
        // The base row expects a bubble view; the text view fills that role.
        bubbleLayout = contentView;
    }

    @Override
    protected void onSetUpView() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Only text-bodied messages may reach this row; any other body type fails the cast.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}

package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's chat row: the view of one message in the chat list. A subclass inflates
 * its views into this row (onInflateView), looks them up (onFindViewById) and fills them from
 * message (onSetUpView). Clicking bubbleLayout is a click on the message; userAvatarView, when a
 * row sets it, stands for the sender.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected View bubbleLayout;
    protected View userAvatarView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        bubbleLayout = this;
        onInflateView();
        onFindViewById();
    }

    /** Shows message, at position in the list. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    public View getBubbleView() {
        return bubbleLayout;
    }

    /** The view standing for the sender, or null. */
    public View getUserAvatarView() {
        return userAvatarView;
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}

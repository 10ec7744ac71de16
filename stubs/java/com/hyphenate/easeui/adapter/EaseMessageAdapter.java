package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI's message adapter: one row a message, from the custom row provider when it
 * gives one, else the text row.
 */
public class EaseMessageAdapter extends BaseAdapter {

    /** Clicks on the rows, as EaseChatFragment hands them to its helper. */
    public interface MessageListItemClickListener {
        /** True when the click is consumed; else the row's presenter handles it. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final Context context;
    private final EaseCustomChatRowProvider customRowProvider;
    private final MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseMessageAdapter(Context context, EaseCustomChatRowProvider customRowProvider,
                              MessageListItemClickListener itemClickListener) {
        this.context = context;
        this.customRowProvider = customRowProvider;
        this.itemClickListener = itemClickListener;
    }

    public void refresh(List<EMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRowPresenter presenter = customRowProvider == null ? null
                : customRowProvider.getCustomChatRow(message, position, this);
        if (presenter == null) {
            presenter = new EaseChatTextPresenter();
        }
        // convertView is ignored, so a new row is built on every call, whereas EaseUI's adapter
        // reuses the recycled row and only sets it up again.
        View row = presenter.createChatRow(context, message, position, this);
        presenter.setup(message, position, itemClickListener);
        return row;
    }
}

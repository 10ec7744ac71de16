package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

/**
 * Stand-in for EaseUI's text row: the sender and the text, to the right when sent, to the left
 * when received.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView userIdView;
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        userIdView = (TextView) findViewById(R.id.ease_tv_userid);
        contentView = (TextView) findViewById(R.id.ease_tv_chatcontent);
        bubbleLayout = contentView;
        // The sender's name text serves as the avatar click target, where EaseUI's text row has an
        // avatar image for this.
        userAvatarView = userIdView;
    }

    @Override
    protected void onSetUpView() {
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        userIdView.setText(message.getFrom());
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}

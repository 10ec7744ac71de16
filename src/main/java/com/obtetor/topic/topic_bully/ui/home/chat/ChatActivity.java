/*
 * Hosts EaseChatFragment for one conversation and acts as its helper. onCreate reads userId and
 * chatType, hands every extra to the fragment and commits it into chat_container. The fragment
 * then calls back here for title, avatar and bubble events and for custom rows. onResume
 * re-resolves the title each time, so a name changed on another screen shows on return.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.presenter.EaseChatVoiceCallPresenter;
import com.obtetor.topic.topic_bully.ui.chat.ChatFrientActivity;
import com.obtetor.topic.topic_bully.ui.my.PersonalInformationActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;

/**
 * The chat screen: hosts the chat UI (EaseChatFragment) for one user or group. Extras: userId
 * (the other user's phone, or the group id), chatType (1 single, the default; 2 group),
 * forward_msg_id (a message to forward here), and the other user's remark and nickname, which
 * name the chat. The title opens the contact's card, an avatar that user's info, a long press on
 * a message the picker to forward it; call records, recalled messages and conference invitations
 * get their own rows.
 */
public class ChatActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * The phone number for a single chat or the group id for a group chat. chatName uses it as the
     * lookup key.
     */
    private String userId;
    private int chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        userId = getIntent().getStringExtra("userId");
        // Falls back to a single chat when the extra is absent.
        chatType = getIntent().getIntExtra("chatType", EaseChatFragment.CHATTYPE_SINGLE);
        EaseChatFragment chatFragment = new EaseChatFragment();
        // The fragment gets the same extras, so it reads userId, chatType and forward_msg_id
        // itself.
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setChatFragmentHelper(this);
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, chatFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is looked up on each resume. This picks up a remark edited on the contact card
        // since the screen was last shown.
        TextView title = (TextView) findViewById(R.id.ease_chat_title);
        // A null or empty name leaves whatever title the fragment set.
        if (title != null && !TextUtils.isEmpty(chatName())) {
            title.setText(chatName());
        }
    }

    /** The group's name; for a user the remark (saved as "avatar;nickname;remark"), else the nickname. */
    private String chatName() {
        // A group the SDK does not know yields null, and the title is left unchanged.
        if (chatType == EaseChatFragment.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
            return group != null ? group.getGroupName() : null;
        }
        // Java's split drops trailing empty strings. "a;Bob;Bobby" gives 3 parts and returns
        // Bobby, while "a;Bob;" gives 2 parts and falls through to the extras.
        String[] saved = SpUtil.getString(MyApplication.mContext, userId).split(";");
        if (saved.length == 3 && !TextUtils.isEmpty(saved[2])) {
            return saved[2];
        }
        String remark = getIntent().getStringExtra("remark");
        // Prefers the remark extra, then the nickname extra; both may be absent, giving null.
        return !TextUtils.isEmpty(remark) ? remark : getIntent().getStringExtra("nickname");
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {
        // Only single chats open the contact card; group chats ignore the title tap.
        if (chatType == EaseChatFragment.CHATTYPE_SINGLE) {
            Intent intent = new Intent(this, ChatFrientActivity.class);
            intent.putExtra("username", userId);
            startActivity(intent);
        }
    }

    @Override
    public void onAvatarClick(String username) {
        Intent intent = new Intent(this, PersonalInformationActivity.class);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false lets the fragment handle the bubble click itself.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, View view) {
        // Passes only the message id; the forward picker looks the message up from that id.
        Intent intent = new Intent(this, ForwardConstantActivity.class);
        intent.putExtra("forward_msg_id", message.getMsgId());
        startActivity(intent);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returning false leaves every extend-menu item to the fragment.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new EaseCustomChatRowProvider() {
            @Override
            public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                // Checks run in this order, so a message carrying several markers gets the first
                // match. Returning null leaves the fragment's default row.
                if (has(message, "conferenceId")) {
                    return new ChatRowConferenceInvitePresenter();
                }
                if (has(message, "message_recall")) {
                    return new EaseChatRecallPresenter();
                }
                if (has(message, "is_voice_call") || has(message, "is_video_call")) {
                    return new EaseChatVoiceCallPresenter();
                }
                return null;
            }
        };
    }

    private static boolean has(EMMessage message, String attribute) {
        // Reading with an empty default means a missing attribute and an empty one both count as
        // absent.
        return !TextUtils.isEmpty(message.getStringAttribute(attribute, ""));
    }
}

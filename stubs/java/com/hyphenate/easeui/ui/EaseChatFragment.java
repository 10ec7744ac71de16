package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for EaseUI's chat screen: the messages of one conversation (the IM stand-in of
 * com.hyphenate.chat) in a list, with a text box and a send button. Arguments: "userId" (the
 * other user, or the group id) and "chatType" (1 single, 2 group); "forward_msg_id" sends that
 * message's text and attributes on to this chat once the screen is set up. The helper adds the
 * attributes of each sent message, hears the clicks and may give rows of its own.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        /** Called for each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The title (the chat's name) was clicked. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the click is consumed; else the row's presenter handles it. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, View view);

        /** True when the click is consumed (this stand-in has no extend menu items of its own). */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Rows of the app's own for some messages, or null. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    protected int chatType;
    protected String toChatUsername;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected TextView titleView;
    protected ListView listView;
    protected EditText inputView;
    protected EaseMessageAdapter messageAdapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage m : messages) {
                String conversationId = m.getChatType() == EMMessage.ChatType.GroupChat ? m.getTo() : m.getFrom();
                if (conversationId.equals(toChatUsername) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                    return;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = args.getString("userId");
        titleView = (TextView) getView().findViewById(R.id.ease_chat_title);
        listView = (ListView) getView().findViewById(R.id.ease_message_list);
        inputView = (EditText) getView().findViewById(R.id.ease_et_sendmessage);
        registerExtendMenuItem();
        setUpView();
    }

    /** Extend menu items would be registered here; the stand-in has no extend menu. */
    protected void registerExtendMenuItem() {
    }

    protected void setUpView() {
        EaseCustomChatRowProvider provider = chatFragmentHelper == null ? null
                : chatFragmentHelper.onSetCustomChatRowProvider();
        messageAdapter = new EaseMessageAdapter(getActivity(), provider, new EaseMessageAdapter.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        listView.setAdapter(messageAdapter);
        titleView.setText(toChatUsername);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            }
        });
        getView().findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                    inputView.setText("");
                }
            }
        });
        String forwardMsgId = getArguments() != null ? getArguments().getString("forward_msg_id") : null;
        if (forwardMsgId != null) {
            forwardMessage(forwardMsgId);
        }
        refreshList();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /** Sends the text and attributes of the message with id msgId to this chat. */
    protected void forwardMessage(String msgId) {
        EMMessage forward = EMClient.getInstance().chatManager().getMessage(msgId);
        if (forward == null || !(forward.getBody() instanceof EMTextMessageBody)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(((EMTextMessageBody) forward.getBody()).getMessage(), toChatUsername);
        for (Map.Entry<String, String> e : forward.ext().entrySet()) {
            message.setAttribute(e.getKey(), e.getValue());
        }
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshList();
    }

    /** Shows the conversation's messages, the newest at the bottom. */
    protected void refreshList() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);
        messageAdapter.refresh(conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages());
        listView.setSelection(messageAdapter.getCount() - 1);
    }
}

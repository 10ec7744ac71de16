package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's message (see ImStore): a text body, string attributes,
 * sender, receiver (a user or a group id), time, chat type and direction. The sender's and each
 * receiver's conversations hold their own copy, with the same id.
 */
public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    private final String msgId;
    private String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    private EMMessage(String msgId, String from, String to, long msgTime, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the signed-in user to username (a user, or a group id for a group chat). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(ImStore.nextId(), EMClient.getInstance().getCurrentUser(), username,
                System.currentTimeMillis(), new EMTextMessageBody(content));
    }

    /** The copy that a receiver's conversation holds. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, from, to, msgTime, body);
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.attributes.putAll(attributes);
        return copy;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value != null ? value : defaultValue;
    }

    /** All attributes (a copy). */
    public Map<String, String> ext() {
        return new HashMap<>(attributes);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }
}

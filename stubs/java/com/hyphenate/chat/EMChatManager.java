package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's chat manager, on the in-memory service of ImStore: a sent
 * message is kept in the sender's conversation and, unless the receiver blacklisted the sender,
 * in each receiver's, whose message listeners are then told.
 */
public class EMChatManager {

    /** Conversations are always in memory: nothing to load. */
    public void loadAllConversations() {
    }

    /** Sends message as the signed-in user; without one it is not sent. */
    public void sendMessage(EMMessage message) {
        List<Object[]> deliveries = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            String from = ImStore.currentUser;
            if (from == null) {
                return;
            }
            message.setFrom(from);
            String to = message.getTo();
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            EMConversation.EMConversationType type = group
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            ImStore.conversation(from, to, type, true).messages.add(message);
            List<String> receivers = Collections.singletonList(to);
            if (group) {
                EMGroup g = ImStore.groups.get(to);
                receivers = g == null ? Collections.<String>emptyList() : g.members;
            }
            for (String receiver : receivers) {
                if ((group && receiver.equals(from)) || ImStore.user(receiver).blacklist.contains(from)) {
                    continue;
                }
                EMMessage copy = message.receivedCopy();
                ImStore.conversation(receiver, group ? to : from, type, true).messages.add(copy);
                for (EMMessageListener l : ImStore.listenersOf(receiver, EMMessageListener.class)) {
                    deliveries.add(new Object[]{l, copy});
                }
            }
        }
        // Receivers' listeners run on the sender's thread once the lock is released, whereas the
        // SDK delivers received messages from its own thread.
        for (Object[] d : deliveries) {
            ((EMMessageListener) d[0]).onMessageReceived(Collections.singletonList((EMMessage) d[1]));
        }
    }

    /** The signed-in user's conversation with a user or group, or null if there is none. */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    /** The signed-in user's conversation with a user or group, made if asked; null when signed out. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (ImStore.LOCK) {
            return ImStore.currentUser == null ? null
                    : ImStore.conversation(ImStore.currentUser, id, type, createIfNotExists);
        }
    }

    /** The signed-in user's conversations by id (a copy). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (ImStore.LOCK) {
            return ImStore.currentUser == null ? new LinkedHashMap<String, EMConversation>()
                    : new LinkedHashMap<>(ImStore.user(ImStore.currentUser).conversations);
        }
    }

    /** A message of the signed-in user's conversations, by id, or null. */
    public EMMessage getMessage(String messageId) {
        for (EMConversation c : getAllConversations().values()) {
            for (EMMessage m : c.getAllMessages()) {
                if (m.getMsgId().equals(messageId)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Adds a listener of the user signed in now (or, if none, of whoever is signed in). */
    public void addMessageListener(EMMessageListener listener) {
        ImStore.addListener(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        ImStore.removeListener(listener);
    }
}

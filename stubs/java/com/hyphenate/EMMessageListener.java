package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's message listener (see com.hyphenate.chat.ImStore): told of
 * the messages the user it belongs to receives.
 */
public interface EMMessageListener {
    /**
     * Only this callback exists here; the SDK's listener also has callbacks for command messages,
     * read and delivery receipts, and recalls.
     */
    void onMessageReceived(List<EMMessage> messages);
}

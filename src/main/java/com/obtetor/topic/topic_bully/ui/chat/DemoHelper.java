package com.obtetor.topic.topic_bully.ui.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * The app's chat helper: starts the chat SDK once and keeps the chat-side state of the signed-in
 * user.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private boolean inited;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (!inited) {
            EMClient.getInstance().init(context, new EMOptions());
            inited = true;
        }
    }
}

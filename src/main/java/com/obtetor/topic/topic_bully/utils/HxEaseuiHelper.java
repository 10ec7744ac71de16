/*
 * Holds one lazily created instance behind a synchronized getter. init passes the given context on
 * to the shared DemoHelper instance, and every call forwards again.
 */
package com.obtetor.topic.topic_bully.utils;

import android.content.Context;

import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;

/**
 * Starts the chat UI: the chat SDK it runs on (DemoHelper), once, from the login screen too.
 */
public class HxEaseuiHelper {

    private static HxEaseuiHelper instance;

    public static synchronized HxEaseuiHelper getInstance() {
        if (instance == null) {
            instance = new HxEaseuiHelper();
        }
        return instance;
    }

    public void init(Context context) {
        DemoHelper.getInstance().init(context);
    }
}

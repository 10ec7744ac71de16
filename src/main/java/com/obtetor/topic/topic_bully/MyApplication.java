/*
 * Stores the application context in static fields at startup so code without a context can reach
 * it, and passes that context to the chat helper on request.
 */
package com.obtetor.topic.topic_bully;

import android.app.Application;
import android.content.Context;

import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;

/**
 * The application: keeps the context that helpers, toasts and SpUtil use, and starts the chat SDK.
 */
public class MyApplication extends Application {

    public static Context mContext;

    /**
     * The nickname pushed to the chat service after login; never null.
     */
    public static String currentUserNick = "";

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
    }

    public static MyApplication getApplication() {
        return instance;
    }

    /**
     * Initialises the chat SDK and its UI helper.
     */
    public static void initDemoHelper() {
        // Must run after onCreate, since mContext is null until then.
        DemoHelper.getInstance().init(mContext);
    }
}

/*
 * The class holds no state or logic of its own. It only declares the callback, which receives one
 * connected flag for each change.
 */
package com.obtetor.topic.topic_bully.receiver;

/**
 * Connectivity changes reach the open screen (BaseActivity.netEvent) through this listener.
 */
public class NetBroadcastReceiver {

    public interface NetChangeListener {
        void onNetChange(boolean isConnected);
    }
}

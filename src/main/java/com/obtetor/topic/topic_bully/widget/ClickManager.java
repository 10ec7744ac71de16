/*
 * A process-wide singleton that rate-limits taps: isQuickClick reads the elapsed-realtime clock
 * and records only clicks it accepts, so a burst of taps lets one through per 500 ms.
 */
package com.obtetor.topic.topic_bully.widget;

import android.os.SystemClock;

/**
 * Tells a double tap from a new tap: a click within 500 ms of the last accepted one is "quick"
 * and is meant to be ignored.
 */
public class ClickManager {

    private static final long MIN_INTERVAL = 500;
    private static final ClickManager INSTANCE = new ClickManager();

    /**
     * Starts at -500 so the very first call is accepted even if the clock reads below 500 ms.
     */
    private long lastClick = -MIN_INTERVAL;

    public static ClickManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the previous accepted click was less than 500 ms ago; otherwise this click is
     * accepted and the time is kept.
     */
    public synchronized boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}

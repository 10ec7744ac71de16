/*
 * Keeps one process-wide list of activities that callers add, and finishes them by instance or by
 * class. Every method synchronizes on the single instance, so only one caller at a time changes
 * the list.
 */
package com.obtetor.topic.topic_bully.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens, so that a flow can close the screens it came through.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    /**
     * Holds strong references to the activities added. An entry leaves the list only through
     * finishActivity.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the screen off the stack and finishes it if it is still open.
     */
    public synchronized void finishActivity(Activity activity) {
        // remove returns true only when the activity was in the list, so an activity that was
        // never added is not finished. One that is already finishing is dropped from the list
        // without a second finish.
        if (activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open screen of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the live list, which would
        // otherwise throw ConcurrentModificationException mid-loop. The class must match exactly,
        // so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}

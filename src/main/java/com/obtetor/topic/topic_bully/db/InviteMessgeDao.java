/*
 * Writes the unread invitation count through SpUtil under one fixed key, stored as text.
 */
package com.obtetor.topic.topic_bully.db;

import android.content.Context;

import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.utils.SpUtil;

/**
 * The stored state of the friend and group invitations: the number not yet seen.
 */
public class InviteMessgeDao {

    private static final String UNREAD_COUNT = "unread_invite_count";

    private final Context context;

    public InviteMessgeDao(Context context) {
        // An adapter may build it before it has a context.
        this.context = context != null ? context : MyApplication.mContext;
    }

    public void saveUnreadMessageCount(int count) {
        // The count goes in as its decimal string, for example 3 becomes "3", so a reader must
        // parse it back to an int.
        SpUtil.saveString(context, UNREAD_COUNT, String.valueOf(count));
    }
}

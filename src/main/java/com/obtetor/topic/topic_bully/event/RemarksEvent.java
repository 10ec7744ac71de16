/*
 * Holds two strings fixed at construction, with no setters, so a subscriber cannot change a posted
 * event.
 */
package com.obtetor.topic.topic_bully.event;

/**
 * Posted when the remark name of a chat partner (username) changes.
 */
public class RemarksEvent {

    private final String remark;
    private final String username;

    public RemarksEvent(String remark, String username) {
        this.remark = remark;
        this.username = username;
    }

    public String getRemark() {
        return remark;
    }

    public String getUsername() {
        return username;
    }
}

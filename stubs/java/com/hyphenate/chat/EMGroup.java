package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's group (see EMGroupManager): id, name, description, owner
 * and members, the owner included.
 */
public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String description;
    private final String owner;
    final int maxUsers;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.maxUsers = maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members, the owner first (a copy). */
    public List<String> getMembers() {
        synchronized (ImStore.LOCK) {
            return new ArrayList<>(members);
        }
    }
}

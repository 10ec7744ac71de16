package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's group manager, on the in-memory service of ImStore: groups
 * with an owner and members, up to the options' maxUsers. Members are added directly (no
 * invitations to accept). The throwing calls refuse when nobody is signed in.
 */
public class EMGroupManager {
    public enum EMGroupStyle { EMGroupStylePublicJoinNeedApproval }

    /** Groups are always in memory: nothing to load. */
    public void loadAllGroups() {
    }

    /** A new group owned by the signed-in user, with the given members. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        synchronized (ImStore.LOCK) {
            // option.style and reason go unused here: every group is made the same way whatever
            // style is asked for, whereas the Hyphenate SDK creates the group with the requested
            // style.
            EMGroup group = new EMGroup(ImStore.nextId(), groupName, desc, ImStore.me(), option.maxUsers);
            group.members.add(ImStore.me());
            addMembers(group, allMembers);
            ImStore.groups.put(group.getGroupId(), group);
            return group;
        }
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        synchronized (ImStore.LOCK) {
            ImStore.me();
            EMGroup group = ImStore.groups.get(groupId);
            if (group == null) {
                throw new HyphenateException(EMError.GROUP_INVALID_ID, "no group " + groupId);
            }
            addMembers(group, newmembers);
        }
    }

    private static void addMembers(EMGroup group, String[] members) throws HyphenateException {
        for (String m : members) {
            if (group.members.contains(m)) {
                continue;
            }
            if (group.members.size() >= group.maxUsers) {
                throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "group " + group.getGroupId() + " is full");
            }
            group.members.add(m);
        }
    }

    /** The groups the signed-in user is a member of. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (ImStore.LOCK) {
            String me = ImStore.me();
            List<EMGroup> joined = new ArrayList<>();
            for (EMGroup g : ImStore.groups.values()) {
                if (g.members.contains(me)) {
                    joined.add(g);
                }
            }
            return joined;
        }
    }

    /** A group by id, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (ImStore.LOCK) {
            return ImStore.groups.get(groupId);
        }
    }
}

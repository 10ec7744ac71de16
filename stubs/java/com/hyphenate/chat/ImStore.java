package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Hyphenate IM service and its servers, which are not served: the state of every
 * user (accounts, contacts, invitations, blacklist, conversations) and the groups, kept in memory
 * in the app's process. The EM* classes of this package work on it; every read and write holds
 * LOCK, as the app calls them from worker threads. Sign-in is not rebuilt: login takes the
 * password as given. A listener belongs to the user signed in when it was added; one added while
 * nobody was signed in hears for whoever is signed in.
 */
public final class ImStore {
    static final Object LOCK = new Object();

    static String currentUser;
    static final Set<String> accounts = new HashSet<>();
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static final List<Object[]> listeners = new ArrayList<>();
    private static long lastId;

    /** What the service keeps for one user. */
    static final class User {
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        /** Pending invitations: inviter -> reason. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    }

    private ImStore() {
    }

    /** Forgets every account, user, group and message and signs out (the app's listeners stay). */
    public static void reset() {
        synchronized (LOCK) {
            currentUser = null;
            accounts.clear();
            users.clear();
            groups.clear();
        }
    }

    static User user(String name) {
        User u = users.get(name);
        if (u == null) {
            u = new User();
            users.put(name, u);
        }
        return u;
    }

    static String me() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return currentUser;
    }

    static String nextId() {
        synchronized (LOCK) {
            lastId = Math.max(System.currentTimeMillis(), lastId + 1);
            return String.valueOf(lastId);
        }
    }

    static EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> all = user(user).conversations;
        EMConversation c = all.get(id);
        if (c == null && create) {
            c = new EMConversation(id, type);
            all.put(id, c);
        }
        return c;
    }

    static void addListener(Object listener) {
        synchronized (LOCK) {
            listeners.add(new Object[]{listener, currentUser});
        }
    }

    static void removeListener(Object listener) {
        synchronized (LOCK) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i)[0] == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    /** The listeners of the given type that belong to user. */
    static <T> List<T> listenersOf(String user, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object[] l : listeners) {
            String owner = l[1] != null ? (String) l[1] : currentUser;
            if (type.isInstance(l[0]) && user.equals(owner)) {
                result.add(type.cast(l[0]));
            }
        }
        return result;
    }
}

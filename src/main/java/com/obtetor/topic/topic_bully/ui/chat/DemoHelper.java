/*
 * A process-wide singleton that owns the chat SDK setup and the chat-side user state. init must
 * run first: it starts the SDK and registers a contact listener that keeps contactList in step
 * with adds and deletes. Contacts added through saveContact and the listener share the same map.
 * logout clears that map and the current user before signing out, so the next login starts empty.
 * DemoModel and UserProfileManager are single instances handed out through getters.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's chat helper: starts the chat SDK once and keeps the chat-side state of the signed-in
 * user: the contacts as EaseUsers (phone -> nickname and avatar), kept in step with the chat
 * service's contact changes and cleared on logout.
 */
public class DemoHelper {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * shared object.
     */
    private static DemoHelper instance;

    /**
     * Makes init run its body only once per process; later calls return without re-initialising
     * the SDK or adding a second contact listener.
     */
    private boolean inited;

    /**
     * A Hashtable, so single put and remove calls are synchronized even if the contact listener
     * runs off the main thread. It rejects null keys and values with a NullPointerException.
     */
    private final Map<String, EaseUser> contactList = new Hashtable<>();

    private final DemoModel model = new DemoModel();

    private final UserProfileManager userProfileManager = new UserProfileManager();

    private String currentUserName;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Synchronized together with the inited flag, so two threads calling at once cannot both
     * initialise the SDK.
     */
    public synchronized void init(Context context) {
        if (!inited) {
            EMClient.getInstance().init(context, new EMOptions());
            EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                @Override
                public void onContactInvited(String username, String reason) {
                }

                @Override
                public void onContactAdded(String username) {
                    // The contains check keeps an entry already saved with a nickname and avatar.
                    // Otherwise a bare EaseUser holding only the name would replace it.
                    if (!contactList.containsKey(username)) {
                        contactList.put(username, new EaseUser(username));
                    }
                }

                @Override
                public void onContactDeleted(String username) {
                    // Removing a name that is not present does nothing.
                    contactList.remove(username);
                }
            });
            inited = true;
        }
    }

    /** The signed-in user's contacts by user name (the phone); callers may add to it. */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    public void saveContact(EaseUser user) {
        // Replaces any entry with the same user name. A null user name throws, because the map is
        // a Hashtable.
        contactList.put(user.getUsername(), user);
    }

    public DemoModel getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    /** Signs out of the chat service and forgets the signed-in user's contacts. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Local state is cleared before the SDK logout starts, so the callback never sees the
        // previous user's contacts.
        contactList.clear();
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * Stand-in: conferences (multi-party audio and video) need the chat service's media servers,
     * which are not rebuilt, so joining one does nothing.
     */
    public void goConference(String confId, String password, String extension) {
        // Only writes a log line. No conference is joined and the password and extension are
        // ignored.
        Log.i("DemoHelper", "conference " + confId + " not available");
    }

    /** The chat-side settings of the signed-in user. */
    public static class DemoModel {
        private boolean contactSynced;

        /** Whether the contact list has been filled from the server. */
        public void setContactSynced(boolean synced) {
            // Only stores the flag; nothing in this class reads it.
            contactSynced = synced;
        }
    }

    /**
     * User profiles for the chat screens. The app keeps them itself (its server's profile, saved
     * at login), so there is nothing to fetch from the chat service.
     */
    public static class UserProfileManager {
        /**
         * Has an empty body, so calling it has no effect.
         */
        public void asyncGetCurrentUserInfo() {
        }
    }
}

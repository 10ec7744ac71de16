package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's contact manager, on the in-memory service of ImStore:
 * invitations (told to the invited user's contact listeners), contacts and a blacklist per user.
 * Each call works for the signed-in user; the throwing ones refuse when nobody is signed in.
 */
public class EMContactManager {

    /** Invites username to become a contact of the signed-in user. */
    public void addContact(String username, String reason) throws HyphenateException {
        String me;
        List<EMContactListener> told;
        synchronized (ImStore.LOCK) {
            me = ImStore.me();
            if (me.equals(username)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "cannot add yourself");
            }
            ImStore.user(username).invitations.put(me, reason);
            told = ImStore.listenersOf(username, EMContactListener.class);
        }
        // Listeners run on the caller's thread once the lock is released, whereas the SDK calls
        // contact listeners from its own thread.
        for (EMContactListener l : told) {
            l.onContactInvited(me, reason);
        }
    }

    /** Accepts the pending invitation of username: both become contacts. */
    public void acceptInvitation(String username) throws HyphenateException {
        String me;
        List<EMContactListener> mine;
        List<EMContactListener> theirs;
        synchronized (ImStore.LOCK) {
            me = ImStore.me();
            if (ImStore.user(me).invitations.remove(username) == null) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "no invitation from " + username);
            }
            ImStore.user(me).contacts.add(username);
            ImStore.user(username).contacts.add(me);
            mine = ImStore.listenersOf(me, EMContactListener.class);
            theirs = ImStore.listenersOf(username, EMContactListener.class);
        }
        for (EMContactListener l : mine) {
            l.onContactAdded(username);
        }
        for (EMContactListener l : theirs) {
            l.onContactAdded(me);
        }
    }

    /** Ends the contact between the signed-in user and username, on both sides. */
    public void deleteContact(String username) throws HyphenateException {
        String me;
        List<EMContactListener> mine;
        List<EMContactListener> theirs;
        synchronized (ImStore.LOCK) {
            me = ImStore.me();
            boolean wasContact = ImStore.user(me).contacts.remove(username);
            ImStore.user(username).contacts.remove(me);
            if (!wasContact) {
                return;
            }
            mine = ImStore.listenersOf(me, EMContactListener.class);
            theirs = ImStore.listenersOf(username, EMContactListener.class);
        }
        for (EMContactListener l : mine) {
            l.onContactDeleted(username);
        }
        for (EMContactListener l : theirs) {
            l.onContactDeleted(me);
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (ImStore.LOCK) {
            // This reads the in-memory contacts; in the SDK it is a blocking server request.
            return new ArrayList<>(ImStore.user(ImStore.me()).contacts);
        }
    }

    /** Messages from a blacklisted user no longer reach the signed-in user. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (ImStore.LOCK) {
            ImStore.user(ImStore.me()).blacklist.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (ImStore.LOCK) {
            ImStore.user(ImStore.me()).blacklist.remove(username);
        }
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        synchronized (ImStore.LOCK) {
            return new ArrayList<>(ImStore.user(ImStore.me()).blacklist);
        }
    }

    /** The signed-in user's blacklist; empty when nobody is signed in. */
    public List<String> getBlackListUsernames() {
        synchronized (ImStore.LOCK) {
            return ImStore.currentUser == null ? new ArrayList<String>()
                    : new ArrayList<>(ImStore.user(ImStore.currentUser).blacklist);
        }
    }

    /** Adds a listener of the user signed in now (or, if none, of whoever is signed in). */
    public void setContactListener(EMContactListener listener) {
        ImStore.addListener(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        ImStore.removeListener(listener);
    }
}

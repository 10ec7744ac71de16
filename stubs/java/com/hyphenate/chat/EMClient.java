package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for the Hyphenate IM SDK's client, working on the in-memory service of ImStore.
 * Sign-in is not rebuilt: login takes the password as given and signs the user in.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private Context context;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        // The options are ignored here, while the SDK configures itself from them, for example the
        // app key.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The password is ignored and nothing is registered with a server; the SDK's call is a
     * blocking server request.
     */
    public void createAccount(String username, String pwd) throws HyphenateException {
        synchronized (ImStore.LOCK) {
            if (!ImStore.accounts.add(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists: " + username);
            }
        }
    }

    /** Signs username in (any password) and answers onSuccess on the calling thread. */
    public void login(String username, String password, EMCallBack callback) {
        // onError is never called here; the SDK checks the password with its server, and the login
        // can fail.
        synchronized (ImStore.LOCK) {
            ImStore.currentUser = username;
        }
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here; in the SDK, true also unbinds the device's push token.
     */
    public int logout(boolean unbindToken) {
        synchronized (ImStore.LOCK) {
            ImStore.currentUser = null;
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        synchronized (ImStore.LOCK) {
            return ImStore.currentUser;
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}

package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's push manager. Push notifications are not rebuilt: there is
 * no push service, so setting the nickname they show always succeeds.
 */
public class EMPushManager {

    public boolean updatePushNickname(String nickname) {
        return true;
    }
}

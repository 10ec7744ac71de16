package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's contact listener (see com.hyphenate.chat.ImStore): told of
 * the invitations and contact changes of the user it belongs to.
 */
public interface EMContactListener {
    /** username asks to become a contact, with the given reason. */
    void onContactInvited(String username, String reason);

    /** username and this user are now contacts. */
    void onContactAdded(String username);

    /** username is no longer a contact. */
    void onContactDeleted(String username);
}

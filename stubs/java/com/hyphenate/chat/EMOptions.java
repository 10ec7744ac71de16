package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's options: the in-memory stand-in (ImStore) has nothing to set.
 */
public class EMOptions {
}

package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's message body (see ImStore); the stand-in has text bodies only.
 */
public abstract class EMMessageBody {
}

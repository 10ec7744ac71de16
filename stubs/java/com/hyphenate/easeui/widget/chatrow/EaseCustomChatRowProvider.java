package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Stand-in for EaseUI's hook through which the app shows some messages with its own rows
 * (EaseChatFragment.EaseChatFragmentHelper.onSetCustomChatRowProvider).
 */
public interface EaseCustomChatRowProvider {
    /** The presenter of the row showing message, or null for the default text row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}

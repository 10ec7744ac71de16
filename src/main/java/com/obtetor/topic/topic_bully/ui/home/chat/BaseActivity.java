package com.obtetor.topic.topic_bully.ui.home.chat;

import com.obtetor.topic.topic_bully.SupportActivity;

/**
 * Base of the chat screens: a plain support-library activity; each screen sets its own content.
 */
public class BaseActivity extends SupportActivity {
}

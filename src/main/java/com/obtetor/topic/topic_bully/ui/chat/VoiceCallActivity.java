package com.obtetor.topic.topic_bully.ui.chat;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the voice call screen: calls need the chat service's media servers and a device,
 * which are not rebuilt. The splash screen only compares its name with the top screen's.
 */
public class VoiceCallActivity extends AppCompatActivity {
}

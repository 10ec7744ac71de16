package com.obtetor.topic.topic_bully;

import android.support.v7.app.AppCompatActivity;

/**
 * The support-library activity every screen builds on (BaseActivity extends it): fragments,
 * AppCompat widgets and themes.
 */
public class SupportActivity extends AppCompatActivity {
}

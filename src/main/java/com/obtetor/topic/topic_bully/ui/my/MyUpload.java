/*
 * Android screen that only shows the activity_my_upload layout when created and holds no state.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obtetor.topic.topic_bully.R;

public class MyUpload extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first so AppCompatActivity can prepare its window before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upload);
    }
}

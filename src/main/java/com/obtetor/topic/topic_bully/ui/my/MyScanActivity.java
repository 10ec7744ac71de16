/*
 * Opens the library's QR capture screen; onCreate only runs the parent's setup.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class MyScanActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

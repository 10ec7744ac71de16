// Stand-in for lib_zxing's CaptureActivity (not served by a registry): the camera scanner is a device
// and is not rebuilt. The screen only says that no camera scan is available and, when left, reports
// RESULT_CANCELED.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("No camera: QR scanning is not available");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}

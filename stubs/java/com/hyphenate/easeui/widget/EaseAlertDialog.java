package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Stand-in for EaseUI's alert dialog: shows a message with an OK button that closes it.
 */
public class EaseAlertDialog extends Dialog {

    /**
     * Only a message and an OK button here, where EaseUI's dialog can also take a title, a cancel
     * button and a callback.
     */
    public EaseAlertDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ease_alert_dialog);
        ((TextView) findViewById(R.id.ease_alert_message)).setText(msg);
        findViewById(R.id.ease_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

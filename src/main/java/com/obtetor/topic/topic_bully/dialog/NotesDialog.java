/*
 * Sets the dialog_notes layout with the Teldialog style in the constructor and keeps the three
 * views found there, so the getters never search again.
 */
package com.obtetor.topic.topic_bully.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;

/**
 * Asks for a friend's remark name. The caller wires the OK and cancel texts and reads the field.
 */
public class NotesDialog extends Dialog {

    private final EditText et_notes_name;
    private final TextView tv_ok;
    private final TextView tv_cancel;

    /**
     * Takes an Activity, which serves as the dialog's context.
     */
    public NotesDialog(Activity activity) {
        super(activity, R.style.Teldialog);
        // Must come before the findViewById calls, which search the content just set; without it
        // they would return null.
        setContentView(R.layout.dialog_notes);
        et_notes_name = findViewById(R.id.et_notes_name);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
    }

    public EditText getEt_notes_name() {
        return et_notes_name;
    }

    public TextView getTv_ok() {
        return tv_ok;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }
}

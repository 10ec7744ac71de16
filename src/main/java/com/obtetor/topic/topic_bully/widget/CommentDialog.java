/*
 * A title-less dialog fragment for typing a comment. Confirm trims the text and passes it to the
 * listener only if it is non-empty. Cancel goes to the listener and dismisses the dialog itself
 * only when no listener is set. Closing after confirm is left to the listener, so with no listener
 * set, confirm does nothing visible.
 */
package com.obtetor.topic.topic_bully.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.R;

/**
 * Asks for a new comment text. OK hands the typed text (not empty) to the listener, cancel tells
 * it too; the listener closes the dialog.
 */
public class CommentDialog extends DialogFragment {

    private OnOkListener onOkListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment needs the style before the dialog is built; theme
        // 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_comment_dialog, container, false);
        final EditText contentEv = view.findViewById(R.id.content_ev);
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so it shows the toast instead
            // of reaching the listener.
            String text = contentEv.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(getContext(), "请输入评价内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onOkListener != null) {
                onOkListener.onClick(text);
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (onOkListener != null) {
                onOkListener.onClickCancel();
            } else {
                dismiss();
            }
        });
        return view;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public interface OnOkListener {
        void onClick(String text);

        void onClickCancel();
    }
}

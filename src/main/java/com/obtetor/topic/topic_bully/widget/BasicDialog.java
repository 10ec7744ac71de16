/*
 * Shows a two-button confirmation as a DialogFragment. The question is read from the fragment
 * arguments when the view is created. Each button dismisses the dialog first and then calls the
 * matching OnOkListener method, if one was set with setOnOkListener before the tap.
 */
package com.obtetor.topic.topic_bully.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;

/**
 * The app's confirm dialog: the question from the "title" argument (a String put with
 * putSerializable), a cancel and an OK button. Either button closes the dialog, then tells the
 * listener.
 */
public class BasicDialog extends DialogFragment {

    private OnOkListener onOkListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has no title bar, and theme 0 keeps the default dialog theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_basic_dialog, container, false);
        TextView titleContentTv = view.findViewById(R.id.title_content_tv);
        Bundle bundle = getArguments();
        // Without a title argument, the layout's own text stays. String.valueOf turns any
        // serializable value into its text.
        if (bundle != null && bundle.getSerializable("title") != null) {
            titleContentTv.setText(String.valueOf(bundle.getSerializable("title")));
        }
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            dismiss();
            if (onOkListener != null) {
                onOkListener.onClick();
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            dismiss();
            if (onOkListener != null) {
                onOkListener.onClickCancel();
            }
        });
        return view;
    }

    /**
     * The listener is held only in this field. With none set, either button just closes the
     * dialog.
     */
    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public interface OnOkListener {
        void onClick();

        void onClickCancel();
    }
}

/*
 * Shows a one-button dialog whose message comes from the "title" argument and reports the button
 * press to a listener. onCreateView inflates the layout and wires the button, then calls initData,
 * which fills in the message. The window background is set transparent at creation and again on
 * every resume.
 */
package com.obtetor.topic.topic_bully.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;

public class UpdateAppDialog extends DialogFragment {

    private TextView titleContentTv;
    private Button confirmBtn;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_update_app_dialog, container, false);
        titleContentTv = (TextView) view.findViewById(R.id.title_content_tv);
        confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (onOkListener != null) {
                onOkListener.onClick();
            }
        });

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run after titleContentTv is found, because initData writes into it.
        initData();
        return view;
    }

    public void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The value must have been stored as a Serializable String under "title". A missing
            // key yields null, which leaves the text view empty, and no arguments at all leaves
            // the layout's own text.
            title = (String) bundle.getSerializable("title");
            titleContentTv.setText(title);
        }
    }

    public interface OnOkListener {
        void onClick();

        void onClickCancel();
    }

    BasicDialog.OnOkListener onOkListener;

    /**
     * The listener is typed as BasicDialog.OnOkListener, and the button calls its no-argument
     * onClick. Without a listener the button does nothing.
     */
    public void setOnOkListener(BasicDialog.OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

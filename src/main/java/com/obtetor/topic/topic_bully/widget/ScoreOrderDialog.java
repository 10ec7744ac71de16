/*
 * Shows a rating dialog with a star bar, a text box and confirm and cancel buttons, and hands the
 * chosen score and the typed text to a registered listener. onCreateView wires every view: the
 * rating listener keeps the latest score in ratingBarCount, and the confirm click reads that score
 * together with the live EditText text. Cancel only dismisses the dialog. The window background is
 * made transparent at creation and again on each resume.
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
import android.widget.EditText;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;

public class ScoreOrderDialog extends DialogFragment {

    private TextView titleContentTv;
    private RatingBar mRatingBar;
    private TextView titleTv;
    private TextView tv_select_reason;
    private EditText contentEv;
    private Button confirmBtn;
    private Button cancelBtn;
    private String content;
    /**
     * Last score reported by the rating bar. It stays 0 until the user changes the rating, so
     * confirming first sends 0.
     */
    private float ratingBarCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_order_comment_dialog, container, false);
        titleContentTv = (TextView) view.findViewById(R.id.title_content_tv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        mRatingBar = (RatingBar) view.findViewById(R.id.rating_comment);
        tv_select_reason = (TextView) view.findViewById(R.id.tv_select_reason);
        contentEv = (EditText) view.findViewById(R.id.content_ev);
        // Snapshot taken once at creation. Later typing does not update content, and the confirm
        // click reads the EditText directly instead.
        content = contentEv.getText().toString();
        cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    // The text is read at click time, so it reflects what the user typed. With no
                    // listener set, the click does nothing and the dialog stays open.
                    onOkListener.onClick(ratingBarCount,contentEv.getText().toString());
                }
            }
        });

        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float score) {
                ratingBarCount = score;
                // Each rating change reapplies the fill and empty drawables, five stars,
                // whole-star mode and clickability before setting the bar to the new score.
                mRatingBar.setStarFillDrawable(getActivity().getResources().getDrawable(R.drawable.mk_icon_rating));
                mRatingBar.setStarEmptyDrawable(getActivity().getResources().getDrawable(R.drawable.mk_icon_score_no));
                mRatingBar.setStarCount(5);
                mRatingBar.setStar(score);
                mRatingBar.halfStar(false);
                mRatingBar.setmClickable(true);
            }
        });
        cancelBtn.setOnClickListener(v -> dismiss());
        // DialogFragment has already created the dialog by the time onCreateView runs, so
        // getDialog() can be used here to replace the window's default background with a
        // transparent one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initData();
        return view;
    }

    public void initData() {
        getArguments();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public interface OnOkListener {
        void onClick(float ratingBarCount ,String Content);

        void onClickCancel();
    }

    OnOkListener onOkListener;

    /**
     * Must be set before the user confirms. The listener lives only in this field, so a recreated
     * fragment starts without one.
     */
    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

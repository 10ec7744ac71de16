/*
 * Binds HomeBuyBlankOneFragment's views from a root view that the caller supplies, and routes taps
 * on answer_camera_iv to onViewClicked. Each lookup fails if the id is missing or the view has
 * another type. unbind nulls the fields and detaches the listener, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class HomeBuyBlankOneFragment_ViewBinding implements Unbinder {
    private HomeBuyBlankOneFragment target;

    /**
     * Keeps the clickable view so unbind can remove its listener after the fragment's field has
     * been nulled.
     */
    private View view2131361855;

    /**
     * There is no one-argument form, so the fragment must pass its inflated root, as
     * ButterKnife.bind(this, view) does.
     */
    public HomeBuyBlankOneFragment_ViewBinding(final HomeBuyBlankOneFragment target, View source) {
        this.target = target;

        target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
        target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click handler. The description string names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.answer_camera_iv, "field 'answerCameraIv' and method 'onViewClicked'");
        target.answerCameraIv = Utils.castView(view, R.id.answer_camera_iv, "field 'answerCameraIv'", ImageView.class);
        view2131361855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Field names and ids differ from here down: wozhidaole is answer_camera_iv2, options1 is
        // answer_camera_op, options2 is opt_close. Search by id when you change the layout.
        target.wozhidaole = Utils.findRequiredViewAsType(source, R.id.answer_camera_iv2, "field 'wozhidaole'", LinearLayout.class);
        target.options1 = Utils.findRequiredViewAsType(source, R.id.answer_camera_op, "field 'options1'", ImageView.class);
        target.options2 = Utils.findRequiredViewAsType(source, R.id.opt_close, "field 'options2'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeBuyBlankOneFragment target = this.target;
        // Rejects a second unbind, because the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quickQuestionRv = null;
        target.quickQuestionSl = null;
        target.answerCameraIv = null;
        target.wozhidaole = null;
        target.options1 = null;
        target.options2 = null;

        // Removing the listener frees the fragment held by the anonymous class.
        view2131361855.setOnClickListener(null);
        view2131361855 = null;
    }
}

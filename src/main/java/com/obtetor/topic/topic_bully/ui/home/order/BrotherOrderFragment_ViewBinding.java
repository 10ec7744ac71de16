/*
 * Assigns the fragment's three @BindView fields from the views found in the given layout and sets
 * them back to null on unbind.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class BrotherOrderFragment_ViewBinding implements Unbinder {
    private BrotherOrderFragment target;

    @UiThread
    public BrotherOrderFragment_ViewBinding(BrotherOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
        target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
        target.answer_camera_iv = Utils.findRequiredViewAsType(source, R.id.answer_camera_iv, "field 'answer_camera_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrotherOrderFragment target = this.target;
        // unbind may run only once per binding, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quickQuestionRv = null;
        target.quickQuestionSl = null;
        target.answer_camera_iv = null;
    }
}

/*
 * Butter Knife binder that looks up the RecyclerView and SwipeRefreshLayout by id and assigns them
 * to the fragment's fields; a missing view or wrong type fails with the named field in its
 * message. unbind nulls them again.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyUploadAuditFragment_ViewBinding implements Unbinder {
    private MyUploadAuditFragment target;

    @UiThread
    public MyUploadAuditFragment_ViewBinding(MyUploadAuditFragment target, View source) {
        this.target = target;

        target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
        target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUploadAuditFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quickQuestionRv = null;
        target.quickQuestionSl = null;
    }
}

/*
 * Connects LookDealFragment's two annotated fields to views in the inflated layout. The
 * constructor finds the RecyclerView and the SwipeRefreshLayout by id in source and assigns them
 * to the fragment. unbind sets both fields back to null and drops the target.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class LookDealFragment_ViewBinding implements Unbinder {
  private LookDealFragment target;

  @UiThread
  public LookDealFragment_ViewBinding(LookDealFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LookDealFragment target = this.target;
    // A second unbind throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
  }
}

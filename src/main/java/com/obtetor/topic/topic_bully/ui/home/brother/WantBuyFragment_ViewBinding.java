/*
 * Sets a WantBuyFragment's list and swipe-refresh fields from views found under a given root view,
 * then nulls them on unbind; binding happens in the constructor, and unbind may succeed only once.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class WantBuyFragment_ViewBinding implements Unbinder {
  private WantBuyFragment target;

  public WantBuyFragment_ViewBinding(WantBuyFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name labels that
    // error.
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WantBuyFragment target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
  }
}

/*
 * Sets the fragment's list and refresh-layout fields from the inflated view and sets them back to
 * null in unbind. The target is cleared first, so calling unbind again throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyTopicCommentFragment_ViewBinding implements Unbinder {
  private MyTopicCommentFragment target;

  /**
   * Throws if either id is missing from source or its view is not of the given type.
   */
  public MyTopicCommentFragment_ViewBinding(MyTopicCommentFragment target, View source) {
    this.target = target;

    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
  }
}

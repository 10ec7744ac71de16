/*
 * Holds ButterKnife's view lookups for MyOrderCommentFragment: the constructor finds the comment
 * list and the refresh layout by id in the inflated view and assigns them to the fragment's
 * fields, and unbind clears them again.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyOrderCommentFragment_ViewBinding implements Unbinder {
  private MyOrderCommentFragment target;

  public MyOrderCommentFragment_ViewBinding(MyOrderCommentFragment target, View source) {
    this.target = target;

    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list_tv, "field 'commentList'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderCommentFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.quickQuestionSl = null;
  }
}

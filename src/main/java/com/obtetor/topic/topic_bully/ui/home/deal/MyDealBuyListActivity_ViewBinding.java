/*
 * Connects MyDealBuyListActivity's five view fields to views found under a root view, with no
 * click listeners. The constructor looks up each id, checks its type and assigns it to the
 * activity; unbind clears those fields and refuses a second call.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyDealBuyListActivity_ViewBinding implements Unbinder {
  private MyDealBuyListActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups will throw.
   */
  public MyDealBuyListActivity_ViewBinding(MyDealBuyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDealBuyListActivity_ViewBinding(MyDealBuyListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the error.
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDealBuyListActivity target = this.target;
    // Nulling the target first makes a repeated unbind fail with IllegalStateException rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
  }
}

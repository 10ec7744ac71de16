/*
 * Fills SystemMessageActivity's view fields from its layout. back_ray, the title and rule text
 * views, the message list and the swipe-refresh layout are each found as required views under the
 * source and cast to the field's type. back_ray also gets a debounced click listener that calls
 * onViewClicked. unbind clears the five fields and the listener.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View view2131361873;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // The decor view is the search root here, so binding must happen after the content layout is
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rvSystemMessage = Utils.findRequiredViewAsType(source, R.id.rv_system_message, "field 'rvSystemMessage'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // unbind works once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.rvSystemMessage = null;
    target.quickQuestionSl = null;

    // Removing the listener keeps the back row from holding on to the activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

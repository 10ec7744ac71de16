/*
 * Binds GroupActivity's views: each required view is found under a source view, cast to its
 * field's type and stored on the activity, and the back_ray row gets a debounced click listener
 * that calls onViewClicked. unbind reverses this by clearing the fields and the listener, and may
 * run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View view2131361873;

  public GroupActivity_ViewBinding(GroupActivity target) {
    // The single-argument form searches the window's decor view, so it must run after the
    // activity's content layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.rvList = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

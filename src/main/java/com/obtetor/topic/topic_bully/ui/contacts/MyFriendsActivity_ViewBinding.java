/*
 * Connects MyFriendsActivity to its layout. back_ray, the title and rule text views and the list
 * are looked up as required views under the source and cast into the activity's fields. back_ray's
 * clicks go through a debounced listener to onViewClicked, which finishes the screen. unbind
 * clears all of it.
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

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  private View view2131361873;

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    // Uses the window's decor view as the search root, which holds the views only once the content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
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
    MyFriendsActivity target = this.target;
    // If unbind is called twice it throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.rvList = null;

    // Dropping the listener stops the back row from keeping the activity reachable after
    // unbinding.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

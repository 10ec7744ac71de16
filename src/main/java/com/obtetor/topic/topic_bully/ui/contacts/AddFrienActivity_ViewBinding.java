/*
 * Looks up the add-friend screen's views by resource id, assigns them to the activity's fields and
 * routes clicks on the back area to onViewClicked. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind clears every field and the
 * listener, and works only once.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class AddFrienActivity_ViewBinding implements Unbinder {
  private AddFrienActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131361873;

  public AddFrienActivity_ViewBinding(AddFrienActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFrienActivity_ViewBinding(final AddFrienActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_ray is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFrienActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.rvList = null;
    target.searchEv = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

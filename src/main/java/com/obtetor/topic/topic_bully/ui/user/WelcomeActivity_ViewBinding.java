/*
 * Binds the logo text and the skip layout to the activity's fields and routes clicks on both to
 * onViewClicked. The clicks pass through Butterknife's debouncing listener, which drops a click
 * that arrives before the previous one is handled. The two views are also kept here so that unbind
 * can detach their listeners as well as clear the fields.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131362364;

  private View view2131362281;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if logo_time is absent from the layout; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.logo_time, "field 'logoTime' and method 'onViewClicked'");
    target.logoTime = Utils.castView(view, R.id.logo_time, "field 'logoTime'", TextView.class);
    view2131362364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_lay, "field 'jumpLay' and method 'onViewClicked'");
    target.jumpLay = Utils.castView(view, R.id.jump_lay, "field 'jumpLay'", LinearLayout.class);
    view2131362281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoTime = null;
    target.jumpLay = null;

    view2131362364.setOnClickListener(null);
    view2131362364 = null;
    view2131362281.setOnClickListener(null);
    view2131362281 = null;
  }
}

/*
 * Connects RuleActivity's view fields after its layout is set. Construction looks up each required
 * view, assigns it to the activity and wires back_ray to onViewClicked. unbind nulls those fields
 * and detaches the click listener, and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

/**
 * Binds RuleActivity's view fields and routes back_ray clicks to onViewClicked.
 */
public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  /**
   * Kept so unbind can detach the click listener without searching the view tree again.
   */
  private View backRayView;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, it throws with this description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debouncing listener ignores rapid repeated taps, so onViewClicked is not called twice in
    // a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // A second unbind fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the state check above catches any repeated call.
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.tvRule = null;
    target.rightBaseIv = null;

    // Detaching the listener stops a late click from reaching an activity that has already been
    // unbound.
    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

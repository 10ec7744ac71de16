/*
 * Finds MyEnsureMoneyActivity's four views by id under a root view and sends clicks on back_ray
 * and ensure_money_ray to the activity's shared onClick, which tells them apart by view id. Each
 * lookup throws if its id is missing or the view is of a different type. unbind nulls all four
 * fields, detaches both listeners, and may be called only once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyEnsureMoneyActivity_ViewBinding implements Unbinder {
  private MyEnsureMoneyActivity target;

  /**
   * Kept apart from target.backRay because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View backRayView;

  /**
   * Held for the same reason as backRayView: once target.ensureMoneyRay is nulled, this is the
   * only way to clear the listener.
   */
  private View ensureMoneyRayView;

  @UiThread
  public MyEnsureMoneyActivity_ViewBinding(MyEnsureMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnsureMoneyActivity_ViewBinding(final MyEnsureMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debouncing listener drops a tap that comes before the previous click's reset, so one
    // quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The local view is reassigned here; the back_ray view is already stored in backRayView.
    view = Utils.findRequiredView(source, R.id.ensure_money_ray, "field 'ensureMoneyRay' and method 'onClick'");
    target.ensureMoneyRay = Utils.castView(view, R.id.ensure_money_ray, "field 'ensureMoneyRay'", RelativeLayout.class);
    ensureMoneyRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEnsureMoneyActivity target = this.target;
    // Target is read into a local, checked and cleared before anything else, so a repeated unbind
    // throws before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvMoney = null;
    target.ensureMoneyRay = null;

    // Detaching the listeners removes their captured references to the activity, so the views stop
    // keeping it reachable.
    backRayView.setOnClickListener(null);
    backRayView = null;
    ensureMoneyRayView.setOnClickListener(null);
    ensureMoneyRayView = null;
  }
}

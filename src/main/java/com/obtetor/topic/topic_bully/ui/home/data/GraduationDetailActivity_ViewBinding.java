/*
 * Binds GraduationDetailActivity's six view fields under a root view and sends clicks on the back
 * row to its no-argument onClick(), which finishes the activity. The one-argument constructor uses
 * the window's decor view as the root. Every lookup is required, so the layout must contain all
 * six ids. unbind() nulls the fields, removes the single listener and throws if called again.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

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

public class GraduationDetailActivity_ViewBinding implements Unbinder {
  private GraduationDetailActivity target;

  private View backRayView;

  @UiThread
  public GraduationDetailActivity_ViewBinding(GraduationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraduationDetailActivity_ViewBinding(final GraduationDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onClick();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduationDetailActivity target = this.target;
    // Guards against a second unbind() after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvTime = null;
    target.tvCount = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

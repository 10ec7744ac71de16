/*
 * Binds StatusActivity's title view and attaches click handlers to the three status options and
 * the back icon. All four handlers call the activity's onClick with the tapped view so that it can
 * branch on the id. unbind runs only once: it clears the title field and removes the four
 * listeners, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class StatusActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it to mark the binding as cleared.
   */
  private StatusActivity target;

  /**
   * The status and back views are not stored in the activity, which only receives their clicks, so
   * these references exist just for unbind.
   */
  private View statusZeroView;
  private View statusOneView;
  private View statusTwoView;
  private View imgLeftView;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusActivity_ViewBinding(final StatusActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_base_title is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'title'", TextView.class);
    // The description names only the method because no field receives this view; it appears in the
    // exception if status_0 is absent.
    view = Utils.findRequiredView(source, R.id.status_0, "method 'onClick'");
    statusZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_1, "method 'onClick'");
    statusOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_2, "method 'onClick'");
    statusTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    imgLeftView = view;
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
    StatusActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Detaching each listener releases the anonymous classes that reference the activity.
    statusZeroView.setOnClickListener(null);
    statusZeroView = null;
    statusOneView.setOnClickListener(null);
    statusOneView = null;
    statusTwoView.setOnClickListener(null);
    statusTwoView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}

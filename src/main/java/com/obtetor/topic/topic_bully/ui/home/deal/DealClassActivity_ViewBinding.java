/*
 * Connects DealClassActivity to its layout. The constructor looks up the title text and the
 * category RecyclerView and stores them in the activity's fields. It also attaches debounced click
 * listeners to the back, upload and buy views, all forwarding to onViewClicked, which tells them
 * apart by view id. unbind reverses this and may be called only once.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class DealClassActivity_ViewBinding implements Unbinder {
  private DealClassActivity target;

  private View backRayView;

  private View myUploadView;

  private View myBuyView;

  public DealClassActivity_ViewBinding(DealClassActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DealClassActivity_ViewBinding(final DealClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'title'", TextView.class);
    target.columnClass = Utils.findRequiredViewAsType(source, R.id.column_class, "field 'columnClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    backRayView = view;
    // DebouncingOnClickListener lets one click through and drops others until it re-enables, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_upload, "method 'onViewClicked'");
    myUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buy, "method 'onViewClicked'");
    myBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealClassActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.columnClass = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    myUploadView.setOnClickListener(null);
    myUploadView = null;
    myBuyView.setOnClickListener(null);
    myBuyView = null;
  }
}

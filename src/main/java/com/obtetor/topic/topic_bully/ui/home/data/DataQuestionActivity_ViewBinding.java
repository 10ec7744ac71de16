/*
 * Connects DataQuestionActivity's fields to views found under a root view, and sends clicks on the
 * back row and the upload icon to the activity's onClick(View). The one-argument constructor uses
 * the window's decor view as that root, so it must run after the activity's content view is set.
 * Each view is looked up as required, so a missing id fails at bind time rather than later.
 * unbind() undoes every field assignment and listener and may be called only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class DataQuestionActivity_ViewBinding implements Unbinder {
  private DataQuestionActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the same view is also stored in
   * target.backRay.
   */
  private View backRayView;

  private View uploadDataIvView;

  @UiThread
  public DataQuestionActivity_ViewBinding(DataQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataQuestionActivity_ViewBinding(final DataQuestionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it passes the clicked view
    // on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_data_iv, "field 'uploadDataIv' and method 'onClick'");
    target.uploadDataIv = Utils.castView(view, R.id.upload_data_iv, "field 'uploadDataIv'", ImageView.class);
    uploadDataIvView = view;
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
    DataQuestionActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.searchEv = null;
    target.rvType = null;
    target.uploadDataIv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    uploadDataIvView.setOnClickListener(null);
    uploadDataIvView = null;
  }
}

/*
 * Looks up the five views this screen uses by id under a root view, stores them in the activity's
 * fields, and clears them again on unbind. Each lookup throws if the id is missing or the view has
 * a different type, so a layout change shows up at bind time rather than on first use.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class UpdateTagActivityActivity_ViewBinding implements Unbinder {
  private UpdateTagActivityActivity target;

  @UiThread
  public UpdateTagActivityActivity_ViewBinding(UpdateTagActivityActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTagActivityActivity_ViewBinding(UpdateTagActivityActivity target, View source) {
    this.target = target;

    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvSelectTags = Utils.findRequiredViewAsType(source, R.id.tv_select_tags, "field 'tvSelectTags'", RelativeLayout.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTagActivityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.tvSelectTags = null;
    target.rvSubject = null;
  }
}

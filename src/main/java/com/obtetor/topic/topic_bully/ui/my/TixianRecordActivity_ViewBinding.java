/*
 * Binds TixianRecordActivity's four header views and its RecyclerView, which the activity calls
 * mRecycle though its id is tv_tixianrecord. Taps on the back image go to onViewClicked through a
 * debouncing listener. The back image is kept here only so unbind can detach that listener after
 * nulling the activity's fields, and unbind throws if called a second time.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class TixianRecordActivity_ViewBinding implements Unbinder {
  private TixianRecordActivity target;

  /**
   * Back image, kept only so unbind can remove its click listener.
   */
  private View view2131362220;

  @UiThread
  public TixianRecordActivity_ViewBinding(TixianRecordActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianRecordActivity_ViewBinding(final TixianRecordActivity target, View source) {
    this.target = target;

    View view;
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    // Throws if the view under tv_tixianrecord is missing or is not a RecyclerView.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.tv_tixianrecord, "field 'mRecycle'", RecyclerView.class);
    // No field is assigned, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131362220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls this.target first, so a second call throws; detaching the listener afterwards drops
    // the view's hold on the activity.
    TixianRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.mRecycle = null;

    view2131362220.setOnClickListener(null);
    view2131362220 = null;
  }
}

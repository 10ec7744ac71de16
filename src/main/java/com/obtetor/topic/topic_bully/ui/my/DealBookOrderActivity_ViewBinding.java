/*
 * Binds DealBookOrderActivity's four views by id, hooks the back button to onViewClicked, and in
 * unbind clears the fields and the listener again.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class DealBookOrderActivity_ViewBinding implements Unbinder {
  private DealBookOrderActivity target;

  private View backRayView;

  public DealBookOrderActivity_ViewBinding(DealBookOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DealBookOrderActivity_ViewBinding(final DealBookOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent; the view is kept in backRayView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps call onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealBookOrderActivity target = this.target;
    // Unbinding works once; target is nulled immediately, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.commentRv = null;

    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

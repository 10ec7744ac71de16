/*
 * Binds TikuActivity's header, list, search box and root layout to its fields. Clicks on the back
 * area and the sousuo view go to onViewClicked, which branches on the view id. The one-argument
 * constructor searches the window's decor view. unbind clears the eight view fields and both
 * listeners, and it throws if called again.
 */
package com.obtetor.topic.topic_bully.ui.my;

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

public class TikuActivity_ViewBinding implements Unbinder {
  private TikuActivity target;

  private View backRayClickView;
  /**
   * sousuo is not stored in the activity; this reference exists only so unbind can detach its
   * listener.
   */
  private View sousuoClickView;

  @UiThread
  public TikuActivity_ViewBinding(TikuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuActivity_ViewBinding(final TikuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so layout
    // mismatches show up at bind time.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    // recycles must be bound here, because TikuActivity sets its layout manager and adapter when
    // the data arrives.
    target.recycles = Utils.findRequiredViewAsType(source, R.id.recycles, "field 'recycles'", RecyclerView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sousuo, "method 'onViewClicked'");
    sousuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuActivity target = this.target;
    // A second call finds target null and throws, so the binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.recycles = null;
    target.searchEv = null;
    target.rlRoot = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
    sousuoClickView.setOnClickListener(null);
    sousuoClickView = null;
  }
}

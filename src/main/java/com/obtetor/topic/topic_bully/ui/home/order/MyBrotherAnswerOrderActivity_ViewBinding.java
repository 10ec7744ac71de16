/*
 * Connects MyBrotherAnswerOrderActivity's fields to the views in its layout and sends their clicks
 * to its onClick. The constructor finds each id under the source view and casts it to the field's
 * type. For each of the six clickable views it also keeps the view in a private field and installs
 * a DebouncingOnClickListener that forwards the clicked view to target.onClick. unbind reverses
 * both steps: it clears the activity's fields and detaches those listeners, and it can run only
 * once per instance.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyBrotherAnswerOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the binding as already cleared.
   */
  private MyBrotherAnswerOrderActivity target;

  /**
   * This field and the five below hold the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131361873;

  private View view2131362592;

  private View view2131362556;

  private View view2131362555;

  private View view2131362557;

  private View view2131362558;

  @UiThread
  public MyBrotherAnswerOrderActivity_ViewBinding(MyBrotherAnswerOrderActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBrotherAnswerOrderActivity_ViewBinding(final MyBrotherAnswerOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not of the declared type. A layout change that drops or retypes one of these views therefore
    // fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in a single step and are not kept in a
    // private field.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderHas = Utils.findRequiredViewAsType(source, R.id.tv_order_has, "field 'tvOrderHas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ray_order_has, "field 'rayOrderHas' and method 'onClick'");
    target.rayOrderHas = Utils.castView(view, R.id.ray_order_has, "field 'rayOrderHas'", LinearLayout.class);
    view2131362556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderGoing = Utils.findRequiredViewAsType(source, R.id.tv_order_going, "field 'tvOrderGoing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ray_order_going, "field 'rayOrderGoing' and method 'onClick'");
    target.rayOrderGoing = Utils.castView(view, R.id.ray_order_going, "field 'rayOrderGoing'", LinearLayout.class);
    view2131362555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderNoComment = Utils.findRequiredViewAsType(source, R.id.tv_order_no_comment, "field 'tvOrderNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ray_order_no_comment, "field 'rayOrderNoComment' and method 'onClick'");
    target.rayOrderNoComment = Utils.castView(view, R.id.ray_order_no_comment, "field 'rayOrderNoComment'", LinearLayout.class);
    view2131362557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_out_money, "field 'tvOrderOutMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ray_order_out_money, "field 'rayOrderOutMoney' and method 'onClick'");
    target.rayOrderOutMoney = Utils.castView(view, R.id.ray_order_out_money, "field 'rayOrderOutMoney'", LinearLayout.class);
    view2131362558 = view;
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
    // The target is read and then nulled first, so a second call to unbind finds null and throws
    // IllegalStateException.
    MyBrotherAnswerOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvOrderHas = null;
    target.rayOrderHas = null;
    target.tvOrderGoing = null;
    target.rayOrderGoing = null;
    target.tvOrderNoComment = null;
    target.rayOrderNoComment = null;
    target.tvOrderOutMoney = null;
    target.rayOrderOutMoney = null;

    // Each listener is detached so that these views no longer hold a callback into the activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362556.setOnClickListener(null);
    view2131362556 = null;
    view2131362555.setOnClickListener(null);
    view2131362555 = null;
    view2131362557.setOnClickListener(null);
    view2131362557 = null;
    view2131362558.setOnClickListener(null);
    view2131362558 = null;
  }
}

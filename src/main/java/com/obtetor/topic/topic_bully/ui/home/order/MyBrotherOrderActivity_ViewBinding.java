/*
 * Binds the order screen's views into a MyBrotherOrderActivity and wires its clickable views to
 * the activity's single onClick handler. The constructor looks up each view by resource id under a
 * root view, assigns it to the matching target field, and stores each clickable view in a private
 * field. unbind() reverses this: it nulls every bound field on the target, then detaches each
 * stored listener. The target field doubles as the bound/unbound flag, so unbind may run only once
 * per constructor call.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyBrotherOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings were already
   * released.
   */
  private MyBrotherOrderActivity target;

  /**
   * Each of the seven view7f… fields keeps a reference to one clickable view, so unbind() can
   * still reach it after the target's own fields are nulled.
   */
  private View view7f090118;

  private View view7f0902f7;

  private View view7f090111;

  private View view7f090105;

  private View view7f0900f1;

  private View view7f09011d;

  private View view7f0901b1;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or every required lookup fails.
   */
  public MyBrotherOrderActivity_ViewBinding(MyBrotherOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBrotherOrderActivity_ViewBinding(final MyBrotherOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is not under source; castView also throws if the view is not the requested class.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view7f090118 = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after another, so
    // fast double taps do not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same target.onClick, which tells them apart by view
        // id; the anonymous class captures the final target.
        target.onClick(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which combines the lookup and the
    // type check.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_all, "field 'layAll' and method 'onClick'");
    target.layAll = Utils.castView(view, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tvHas'", TextView.class);
    target.lineHas = Utils.findRequiredViewAsType(source, R.id.line_has, "field 'lineHas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_has, "field 'layHas' and method 'onClick'");
    target.layHas = Utils.castView(view, R.id.lay_has, "field 'layHas'", LinearLayout.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoing = Utils.findRequiredViewAsType(source, R.id.tv_going, "field 'tvGoing'", TextView.class);
    target.lineGoing = Utils.findRequiredViewAsType(source, R.id.line_going, "field 'lineGoing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_going, "field 'layGoing' and method 'onClick'");
    target.layGoing = Utils.castView(view, R.id.lay_going, "field 'layGoing'", LinearLayout.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.lineComment = Utils.findRequiredViewAsType(source, R.id.line_comment, "field 'lineComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_comment, "field 'layComment' and method 'onClick'");
    target.layComment = Utils.castView(view, R.id.lay_comment, "field 'layComment'", LinearLayout.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.lineOut = Utils.findRequiredViewAsType(source, R.id.line_out, "field 'lineOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_out, "field 'layOut' and method 'onClick'");
    target.layOut = Utils.castView(view, R.id.lay_out, "field 'layOut'", LinearLayout.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound last and has no listener here; the activity attaches its own adapter and
    // page listener.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method use it while
    // a second call sees null and throws.
    MyBrotherOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvAll = null;
    target.lineAll = null;
    target.layAll = null;
    target.tvHas = null;
    target.lineHas = null;
    target.layHas = null;
    target.tvGoing = null;
    target.lineGoing = null;
    target.layGoing = null;
    target.tvComment = null;
    target.lineComment = null;
    target.layComment = null;
    target.tvOut = null;
    target.lineOut = null;
    target.layOut = null;
    target.mViewpager = null;

    // Listeners are removed through the stored references because the target fields are already
    // null; this drops each anonymous listener's captured reference to the activity.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}

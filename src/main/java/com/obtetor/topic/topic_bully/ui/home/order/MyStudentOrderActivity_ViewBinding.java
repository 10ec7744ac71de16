/*
 * Wires the views of MyStudentOrderActivity's layout into its fields and sends clicks on seven of
 * them (back, right title text and five tab layouts) to the activity's single onClick. The
 * constructor looks up each view under the given root, casts it to the field's type, and for
 * clickable views keeps a reference and attaches a debouncing listener. unbind is the counterpart:
 * it clears every field it set on the activity and detaches each listener. It may run only once
 * per binding; a second call throws IllegalStateException.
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

public class MyStudentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MyStudentOrderActivity target;

  /**
   * Each view field below is a clickable view kept only so unbind can remove its listener;
   * non-clickable views are not stored here.
   */
  private View view2131361873;

  private View view2131362592;

  private View view2131362290;

  private View view2131362295;

  private View view2131362294;

  private View view2131362298;

  private View view2131362292;

  public MyStudentOrderActivity_ViewBinding(MyStudentOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyStudentOrderActivity_ViewBinding(final MyStudentOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in its error when the id is missing from the
    // root or the view has the wrong type, so binding fails at once instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_all, "field 'layAll' and method 'onClick'");
    target.layAll = Utils.castView(view, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    view2131362290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tvHas'", TextView.class);
    target.lineHas = Utils.findRequiredViewAsType(source, R.id.line_has, "field 'lineHas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_has, "field 'layHas' and method 'onClick'");
    target.layHas = Utils.castView(view, R.id.lay_has, "field 'layHas'", LinearLayout.class);
    view2131362295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoing = Utils.findRequiredViewAsType(source, R.id.tv_going, "field 'tvGoing'", TextView.class);
    target.lineGoing = Utils.findRequiredViewAsType(source, R.id.line_going, "field 'lineGoing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_going, "field 'layGoing' and method 'onClick'");
    target.layGoing = Utils.castView(view, R.id.lay_going, "field 'layGoing'", LinearLayout.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.lineComment = Utils.findRequiredViewAsType(source, R.id.line_comment, "field 'lineComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_comment, "field 'layComment' and method 'onClick'");
    target.layComment = Utils.castView(view, R.id.lay_comment, "field 'layComment'", LinearLayout.class);
    view2131362292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.lineOut = Utils.findRequiredViewAsType(source, R.id.line_out, "field 'lineOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_out, "field 'layOut' and method 'onClick'");
    target.layOut = Utils.castView(view, R.id.lay_out, "field 'layOut'", LinearLayout.class);
    view2131362298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is bound as a plain field with no click handler, so it has no stored view and no
    // listener to remove in unbind.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyStudentOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that every later call hits the guard above.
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

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable after unbind.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362290.setOnClickListener(null);
    view2131362290 = null;
    view2131362295.setOnClickListener(null);
    view2131362295 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
    view2131362298.setOnClickListener(null);
    view2131362298 = null;
  }
}

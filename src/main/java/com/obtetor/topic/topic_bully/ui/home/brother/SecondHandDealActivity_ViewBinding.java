/*
 * Connects a SecondHandDealActivity to views in its layout using ButterKnife. The constructor
 * looks up nine required views under a root view and assigns each one to a field of the activity.
 * Clicks on the back image and on the two tab layouts go through a debouncing listener to the
 * activity's onClick. The three clickable views are also kept here so that unbind can later remove
 * their listeners. unbind clears every bound field and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class SecondHandDealActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SecondHandDealActivity target;

  /**
   * The view is kept only so that unbind can remove the click listener set on it. The same holds
   * for the two fields below.
   */
  private View view2131361872;

  private View view2131362301;

  private View view2131362297;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SecondHandDealActivity_ViewBinding(SecondHandDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHandDealActivity_ViewBinding(final SecondHandDealActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that ButterKnife throws when
    // the id is not found under source.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131361872 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.tvQuickAnswer = Utils.findRequiredViewAsType(source, R.id.tv_quick_answer, "field 'tvQuickAnswer'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", TextView.class);
    target.tvLookBrother = Utils.findRequiredViewAsType(source, R.id.tv_look_brother, "field 'tvLookBrother'", TextView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lay_quick_answer, "field 'layQuickAnswer' and method 'onClick'");
    target.layQuickAnswer = Utils.castView(view, R.id.lay_quick_answer, "field 'layQuickAnswer'", LinearLayout.class);
    view2131362301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_look_brother, "field 'layLookBrother' and method 'onClick'");
    target.layLookBrother = Utils.castView(view, R.id.lay_look_brother, "field 'layLookBrother'", LinearLayout.class);
    view2131362297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondHandDealActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.rightImg = null;
    target.tvQuickAnswer = null;
    target.lineOne = null;
    target.tvLookBrother = null;
    target.lineTwo = null;
    target.mViewpager = null;
    target.layQuickAnswer = null;
    target.layLookBrother = null;

    // Removing the listeners drops the anonymous listeners and their captured reference to the
    // activity.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
    view2131362297.setOnClickListener(null);
    view2131362297 = null;
  }
}

/*
 * Wires a MyUploadListActivity to its layout: the constructor looks up each required view under a
 * root view, stores it in the activity's fields, and routes clicks from the back image and the
 * three tab layouts to the activity's single onClick. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. unbind may run only once after
 * construction; it nulls the activity's view fields and listeners, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyUploadListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyUploadListActivity target;

  /**
   * Back image view, kept only so unbind can remove its click listener.
   */
  private View view2131361872;

  private View view2131362301;

  private View view2131362297;

  private View view2131362302;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's window.
   */
  public MyUploadListActivity_ViewBinding(MyUploadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw with the quoted description when an id is
   * missing or has the wrong type, so a layout change that drops any of these ids breaks
   * construction.
   */
  public MyUploadListActivity_ViewBinding(final MyUploadListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131361872 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once; every listener passes the clicked view so onClick can switch on its id.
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
    target.tvShenHe = Utils.findRequiredViewAsType(source, R.id.tv_shen_he, "field 'tvShenHe'", TextView.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The quick-answer layout is both a field and clickable, so it goes through the same find,
    // cast, remember and listen steps as the back image.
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
    view = Utils.findRequiredView(source, R.id.lay_shen, "field 'layShen' and method 'onClick'");
    target.layShen = Utils.castView(view, R.id.lay_shen, "field 'layShen'", LinearLayout.class);
    view2131362302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyUploadListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException instead
    // of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the views be released along with the window.
    target.backImg = null;
    target.rightImg = null;
    target.tvQuickAnswer = null;
    target.lineOne = null;
    target.tvLookBrother = null;
    target.lineTwo = null;
    target.tvShenHe = null;
    target.lineThree = null;
    target.mViewpager = null;
    target.layQuickAnswer = null;
    target.layLookBrother = null;
    target.layShen = null;

    // Listeners are removed from the remembered views, which the activity no longer references, so
    // the anonymous listeners stop holding the captured activity.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
    view2131362297.setOnClickListener(null);
    view2131362297 = null;
    view2131362302.setOnClickListener(null);
    view2131362302 = null;
  }
}

/*
 * Wires GraduationAddActivity's fields and its click handler to the inflated views. Four views
 * (back row, rule text, subject selector and submit button) get a debounced click listener that
 * passes the clicked view to onViewClicked, which branches on its id. The title text and the
 * FlowTagLayout are only assigned. The one-argument constructor binds against the window's decor
 * view, so the layout must already be set. unbind() clears the six fields, detaches the four
 * listeners and throws if called again.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class GraduationAddActivity_ViewBinding implements Unbinder {
  private GraduationAddActivity target;

  private View backRayView;

  /**
   * Each of these View fields is a second reference, kept only for detaching its listener in
   * unbind().
   */
  private View tvRuleView;

  private View tvSubjectSelectView;

  private View btnSubmitView;

  @UiThread
  public GraduationAddActivity_ViewBinding(GraduationAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraduationAddActivity_ViewBinding(final GraduationAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so the
    // layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    // The clicked view is passed on unchanged because onViewClicked picks its branch from
    // view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_select, "field 'tvSubjectSelect' and method 'onViewClicked'");
    target.tvSubjectSelect = Utils.castView(view, R.id.tv_subject_select, "field 'tvSubjectSelect'", TextView.class);
    tvSubjectSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fow_pic must be a FlowTagLayout, because findRequiredViewAsType checks the view's type as
    // well as its presence.
    target.fowPic = Utils.findRequiredViewAsType(source, R.id.fow_pic, "field 'fowPic'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    GraduationAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // the clearing again.
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.tvSubjectSelect = null;
    target.fowPic = null;
    target.btnSubmit = null;

    backRayView.setOnClickListener(null);
    backRayView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvSubjectSelectView.setOnClickListener(null);
    tvSubjectSelectView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

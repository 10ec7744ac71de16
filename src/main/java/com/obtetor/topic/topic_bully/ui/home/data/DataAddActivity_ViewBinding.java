/*
 * Connects DataAddActivity's fields to its layout and routes clicks on back_ray, tv_rule,
 * tv_subject_select and btn_submit into onViewClicked. Each clickable view is also kept in a
 * private field so unbind can detach its listener, while tvBaseTitle and fowPic are only looked
 * up. The one-argument constructor uses the window's decor view as the search root, so the content
 * view must already be set.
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

public class DataAddActivity_ViewBinding implements Unbinder {
  private DataAddActivity target;

  private View backRayView;
  private View tvRuleView;
  private View tvSubjectSelectView;
  private View btnSubmitView;

  @UiThread
  public DataAddActivity_ViewBinding(DataAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataAddActivity_ViewBinding(final DataAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view has another
    // type, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so rapid taps collapse to one onViewClicked call.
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
    DataAddActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.tvSubjectSelect = null;
    target.fowPic = null;
    target.btnSubmit = null;

    // Removing the listeners releases the handlers that capture the activity, so the views no
    // longer hold it.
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

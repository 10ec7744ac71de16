/*
 * Connects MyDealUploadListActivity's layout views to its fields and routes clicks on six views to
 * onViewClicked. The constructor looks up each required view under source and casts it to the
 * field's type. For each clickable view, it stores the view in a field and attaches a
 * DebouncingOnClickListener that calls onViewClicked. unbind then clears the activity's fields and
 * those listeners, and it can run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyDealUploadListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value here means the bindings were
   * already cleared.
   */
  private MyDealUploadListActivity target;

  /**
   * This field and the five like it each hold one clickable view, so that unbind can remove that
   * view's listener later.
   */
  private View view2131361873;

  private View view2131361952;

  private View view2131361953;

  private View view2131361954;

  private View view2131361955;

  private View view2131361855;

  @UiThread
  public MyDealUploadListActivity_ViewBinding(MyDealUploadListActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDealUploadListActivity_ViewBinding(final MyDealUploadListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and it uses the given description
    // string in the error.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_type1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_type1, "field 'btn1'", Button.class);
    view2131361952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_type2, "field 'btn2'", Button.class);
    view2131361953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_type3, "field 'btn3'", Button.class);
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_type4, "field 'btn4'", Button.class);
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    // answer_camera_iv has no field; it is looked up only so its click can be routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.answer_camera_iv, "method 'onViewClicked'");
    view2131361855 = view;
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
    MyDealUploadListActivity target = this.target;
    // A second call finds target already set to null and throws instead of clearing the bindings
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;

    // Removing each listener stops clicks on views that are still alive from calling back into the
    // activity once it is unbound.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131361952.setOnClickListener(null);
    view2131361952 = null;
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
  }
}

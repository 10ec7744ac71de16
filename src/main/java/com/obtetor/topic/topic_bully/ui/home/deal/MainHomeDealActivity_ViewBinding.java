/*
 * Connects MainHomeDealActivity's fields to the views in its layout and sends taps on seven of
 * those views to the activity's single onViewClicked handler. The constructor looks up each
 * required view under a root view, casts it to the field's type, stores it on the target and, for
 * clickable views, attaches a debounced listener. The clickable views are also kept in this
 * object's own fields so that unbind can later remove their listeners. unbind clears every field
 * and listener and can run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainHomeDealActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind, so a null here marks a binding that has
   * already been cleared.
   */
  private MainHomeDealActivity target;

  /**
   * Each of these fields holds a clickable view only so unbind can detach its listener; the views
   * themselves are owned by the activity's layout.
   */
  private View view2131361873;

  private View view2131361855;

  private View view2131362592;

  private View view2131361952;

  private View view2131361953;

  private View view2131361954;

  private View view2131361955;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or the required lookups will throw.
   */
  public MainHomeDealActivity_ViewBinding(MainHomeDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainHomeDealActivity_ViewBinding(final MainHomeDealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error; castView then checks that the view is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onViewClicked'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_column, "field 'searchEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_type1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_type1, "field 'btn1'", Button.class);
    view2131361952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_type2, "field 'btn2'", Button.class);
    view2131361953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_type3, "field 'btn3'", Button.class);
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_type4, "field 'btn4'", Button.class);
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    // The camera view has a click handler but no field on the activity, so it is only looked up
    // and never cast; this binding's field is its only stored reference.
    view = Utils.findRequiredView(source, R.id.answer_camera_iv, "method 'onViewClicked'");
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeDealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.searchEv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep a reference to it.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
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

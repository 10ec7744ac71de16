/*
 * Connects a StudentBrotherAnswerActivity to views in its layout using ButterKnife. The
 * constructor looks up nine required views under a root view and assigns each one to a field of
 * the activity. The back layout, subject label and sort label get debouncing click listeners that
 * call the activity's onClick, which switches on the view id. Those three views are kept here so
 * that unbind can remove their listeners. unbind clears every bound field and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class StudentBrotherAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private StudentBrotherAnswerActivity target;

  /**
   * The view is kept only so that unbind can detach its click listener. The same holds for the
   * next two fields.
   */
  private View view2131361873;

  private View view2131362284;

  private View view2131362692;

  public StudentBrotherAnswerActivity_ViewBinding(StudentBrotherAnswerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StudentBrotherAnswerActivity_ViewBinding(final StudentBrotherAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, ButterKnife throws, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // Debouncing drops a click that arrives while an earlier one is still pending, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.km_select_tv, "field 'kmSelectTv' and method 'onClick'");
    target.kmSelectTv = Utils.castView(view, R.id.km_select_tv, "field 'kmSelectTv'", TextView.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorting_tv, "field 'sortingTv' and method 'onClick'");
    target.sortingTv = Utils.castView(view, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    // The root layout is bound so the activity can move focus to it from the search box.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentBrotherAnswerActivity target = this.target;
    // A second unbind call throws here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.searchEv = null;
    target.kmSelectTv = null;
    target.sortingTv = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
    target.llRoot = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
  }
}

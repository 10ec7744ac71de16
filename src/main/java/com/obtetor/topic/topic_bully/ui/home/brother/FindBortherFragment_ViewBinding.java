/*
 * Connects the fragment's view fields to views in its inflated layout and routes clicks on the
 * subject, sort and status views to onViewClicked, and unbind undoes both. The constructor runs
 * when the fragment binds its root view, and unbind may run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class FindBortherFragment_ViewBinding implements Unbinder {
  private FindBortherFragment target;

  /**
   * Each view field keeps a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131362717;

  private View view2131362284;

  private View view2131362692;

  public FindBortherFragment_ViewBinding(final FindBortherFragment target, View source) {
    this.target = target;

    View view;
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_brother_ev, "field 'searchEv'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.km_select_tv, "field 'kmSelectTv' and method 'onViewClicked'");
    target.kmSelectTv = Utils.castView(view, R.id.km_select_tv, "field 'kmSelectTv'", TextView.class);
    view2131362284 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorting_tv, "field 'sortingTv' and method 'onViewClicked'");
    target.sortingTv = Utils.castView(view, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickQuestionLay = Utils.findRequiredViewAsType(source, R.id.quick_question_lay, "field 'quickQuestionLay'", LinearLayout.class);
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    // status_tv has no field in the fragment; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.status_tv, "method 'onViewClicked'");
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindBortherFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.searchEv = null;
    target.kmSelectTv = null;
    target.sortingTv = null;
    target.quickQuestionLay = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
  }
}

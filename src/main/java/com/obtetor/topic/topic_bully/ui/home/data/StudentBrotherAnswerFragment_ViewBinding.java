/*
 * Binds the fragment's six view fields to their layout ids and sends taps on the subject and sort
 * labels to the fragment's onClick through a debouncing listener. The two tapped views are also
 * held in their own fields, so unbind can detach their listeners after it clears the fragment's
 * fields. unbind undoes all of this and may run once.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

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

public class StudentBrotherAnswerFragment_ViewBinding implements Unbinder {
  private StudentBrotherAnswerFragment target;

  private View view7f0800c8;

  private View view7f080148;

  public StudentBrotherAnswerFragment_ViewBinding(final StudentBrotherAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout, and the quoted
    // field name goes into its message.
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.km_select_tv, "field 'kmSelectTv' and method 'onClick'");
    target.kmSelectTv = Utils.castView(view, R.id.km_select_tv, "field 'kmSelectTv'", TextView.class);
    view7f0800c8 = view;
    // The debouncing listener drops a tap that comes too soon after the previous one, so a quick
    // double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorting_tv, "field 'sortingTv' and method 'onClick'");
    target.sortingTv = Utils.castView(view, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentBrotherAnswerFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEv = null;
    target.kmSelectTv = null;
    target.sortingTv = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
    target.llRoot = null;

    // Clearing the listeners stops the two views from holding a reference to the fragment after
    // unbind.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
  }
}

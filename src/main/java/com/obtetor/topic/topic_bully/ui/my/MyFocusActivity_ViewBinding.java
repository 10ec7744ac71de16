/*
 * Connects MyFocusActivity's views for ButterKnife. ButterKnife.bind(activity) creates this class,
 * which finds each view by id under a root view, writes it into the activity's package-private
 * fields, and sends clicks on back_ray and right_base_iv to the activity's onClick. unbind undoes
 * this a single time, clearing the fields and removing both click listeners.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  /**
   * Keeps the back_ray view so that unbind can detach its listener.
   */
  private View view2131361873;

  private View view2131362591;

  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has finished
    // being dispatched, then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_base_iv, "field 'rightBaseIv' and method 'onClick'");
    target.rightBaseIv = Utils.castView(view, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view2131362591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFocusActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.quickQuestionRv = null;
    target.quickQuestionSl = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362591.setOnClickListener(null);
    view2131362591 = null;
  }
}

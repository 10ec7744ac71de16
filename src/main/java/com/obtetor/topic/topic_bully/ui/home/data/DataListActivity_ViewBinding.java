/*
 * Connects DataListActivity's fields to the views with matching IDs in its layout and sends clicks
 * on the back area and the three tab headers to onViewClicked. unbind reverses all of it and may
 * run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class DataListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here is how a second unbind is detected.
   */
  private DataListActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewBackRay;

  private View viewLayHistory;

  private View viewLayProblem;

  private View viewLayData;

  @UiThread
  public DataListActivity_ViewBinding(DataListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataListActivity_ViewBinding(final DataListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this ID exists; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    // Checks the found view is a RelativeLayout before assigning it, failing with the field name
    // if not.
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    viewBackRay = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the view on, so
    // one tap does not finish the activity or switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_history, "field 'layHistory' and method 'onViewClicked'");
    target.layHistory = Utils.castView(view, R.id.lay_history, "field 'layHistory'", LinearLayout.class);
    viewLayHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_problem, "field 'layProblem' and method 'onViewClicked'");
    target.layProblem = Utils.castView(view, R.id.lay_problem, "field 'layProblem'", LinearLayout.class);
    viewLayProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_data, "field 'layData' and method 'onViewClicked'");
    target.layData = Utils.castView(view, R.id.lay_data, "field 'layData'", LinearLayout.class);
    viewLayData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.data_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call fails the null check above.
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvHistory = null;
    target.lineOne = null;
    target.layHistory = null;
    target.tvProblem = null;
    target.lineTwo = null;
    target.layProblem = null;
    target.tvData = null;
    target.lineThree = null;
    target.layData = null;
    target.mViewpager = null;

    // Each listener captures the activity, so removing them stops the views keeping it reachable.
    viewBackRay.setOnClickListener(null);
    viewBackRay = null;
    viewLayHistory.setOnClickListener(null);
    viewLayHistory = null;
    viewLayProblem.setOnClickListener(null);
    viewLayProblem = null;
    viewLayData.setOnClickListener(null);
    viewLayData = null;
  }
}

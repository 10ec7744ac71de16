/*
 * Connects TikuListActivity's annotated fields and its click handler to views in its layout. The
 * constructor finds each required view by id, stores it in the matching field, and gives the back
 * image and the three tab layouts a debouncing click listener that forwards to onViewClicked.
 * Those four clickable views are also kept here so that unbind, after clearing the activity's
 * fields, can detach their listeners. unbind can run only once; a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class TikuListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind knows it already ran.
   */
  private TikuListActivity target;

  /**
   * Back image, kept so unbind can remove its click listener.
   */
  private View view2131362220;

  /**
   * History tab layout, kept so unbind can remove its click listener.
   */
  private View view2131362296;

  /**
   * Problem tab layout, kept so unbind can remove its click listener.
   */
  private View view2131362300;

  /**
   * Data tab layout, kept so unbind can remove its click listener.
   */
  private View view2131362293;

  @UiThread
  public TikuListActivity_ViewBinding(TikuListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuListActivity_ViewBinding(final TikuListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not an ImageView; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131362220 = view;
    // Forwards the clicked view so onViewClicked can switch on its id; the debouncing listener
    // ignores a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", TextView.class);
    // Each tab layout is stored both as a field and as a click source that reaches the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_history, "field 'layHistory' and method 'onViewClicked'");
    target.layHistory = Utils.castView(view, R.id.lay_history, "field 'layHistory'", LinearLayout.class);
    view2131362296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_problem, "field 'layProblem' and method 'onViewClicked'");
    target.layProblem = Utils.castView(view, R.id.lay_problem, "field 'layProblem'", LinearLayout.class);
    view2131362300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_data, "field 'layData' and method 'onViewClicked'");
    target.layData = Utils.castView(view, R.id.lay_data, "field 'layData'", LinearLayout.class);
    view2131362293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleTiku = Utils.findRequiredViewAsType(source, R.id.recycle_tiku, "field 'recycleTiku'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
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
    target.recycleTiku = null;

    view2131362220.setOnClickListener(null);
    view2131362220 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131362300.setOnClickListener(null);
    view2131362300 = null;
    view2131362293.setOnClickListener(null);
    view2131362293 = null;
  }
}

/*
 * Connects the views of the graduation list screen to fields of GraduationListActivity and sends
 * taps on the back button and on the history, problem and data rows to the activity's
 * onViewClicked. The constructor looks each view up by resource id under a source view, casts it
 * to the field's type and stores it on the target. The four clickable views are also kept in
 * fields of this binder so that unbind can detach their listeners later. unbind may run only once
 * after construction: it clears every bound field and listener, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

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

public class GraduationListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private GraduationListActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the next three View fields do
   * the same for the history, problem and data rows.
   */
  private View view2131361873;

  private View view2131362296;

  private View view2131362300;

  private View view2131362293;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or every required lookup below fails.
   */
  public GraduationListActivity_ViewBinding(GraduationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GraduationListActivity_ViewBinding(final GraduationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, when the id is absent, so a
    // layout without any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, so that method must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", TextView.class);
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
    // The pager gets no listener, so the binder keeps no reference to it for unbind.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.data_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GraduationListActivity target = this.target;
    // After the first unbind target is null, so a second call stops here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity, from views that may outlive this binding.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131362300.setOnClickListener(null);
    view2131362300 = null;
    view2131362293.setOnClickListener(null);
    view2131362293 = null;
  }
}

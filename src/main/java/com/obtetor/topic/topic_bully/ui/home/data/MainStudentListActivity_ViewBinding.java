/*
 * Connects MainStudentListActivity's back button, title views, rules text and pager to the
 * activity's fields. The back button and the rules text get click listeners that call the
 * activity's onClick, which tells them apart by view id, and both views are kept here for unbind.
 * unbind clears every bound field and both listeners, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainStudentListActivity_ViewBinding implements Unbinder {
  private MainStudentListActivity target;

  /**
   * Held only so unbind can detach the back button's listener; the next field does the same for
   * the rules text.
   */
  private View view2131361873;

  private View view2131362592;

  public MainStudentListActivity_ViewBinding(MainStudentListActivity target) {
    // The decor view is the lookup root, so this only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MainStudentListActivity_ViewBinding(final MainStudentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    // Unlike the plain lookups, this view is bound with a listener, so the layout must contain
    // right_base_tv or binding throws.
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is found under the plain id viewpager and has no listener to detach later.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainStudentListActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.mViewpager = null;

    // Detaching the listeners releases the anonymous listener objects, which reference the
    // activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
  }
}

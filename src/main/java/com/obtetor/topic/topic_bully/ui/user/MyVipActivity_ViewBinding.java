/*
 * Binds MyVipActivity's views into its fields and sends clicks on the back button and on the
 * membership row to the activity's onClick. Six fields are filled from the source view, and two of
 * those views also get click listeners. unbind later clears all six fields and both listeners.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  /**
   * These two private fields keep the views that received click listeners, so unbind can detach
   * exactly those.
   */
  private View view2131296336;

  private View view2131297394;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must already be set.
   */
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes the Utils lookups throw IllegalStateException
   * while binding rather than leaving a field null.
   */
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    // rightBaseTv is only injected here; unlike the user-info screen, this binding gives it no
    // click listener.
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_in_ray, "field 'vipInRay' and method 'onClick'");
    target.vipInRay = Utils.castView(view, R.id.vip_in_ray, "field 'vipInRay'", RelativeLayout.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvValideTime = Utils.findRequiredViewAsType(source, R.id.tv_valide_time, "field 'tvValideTime'", TextView.class);
  }

  /**
   * The target reference is cleared first, so calling unbind a second time throws instead of
   * clearing twice. The listener removal at the end releases the anonymous listeners that hold the
   * activity.
   */
  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.vipInRay = null;
    target.tvValideTime = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}

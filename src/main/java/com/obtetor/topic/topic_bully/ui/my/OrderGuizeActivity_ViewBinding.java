/*
 * Binds OrderGuizeActivity's views by id and wires the left image's click to onViewClicked; unbind
 * undoes both and clears the activity's references.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class OrderGuizeActivity_ViewBinding implements Unbinder {
  private OrderGuizeActivity target;

  private View imgLeftView;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set.
   */
  public OrderGuizeActivity_ViewBinding(OrderGuizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderGuizeActivity_ViewBinding(final OrderGuizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, which keeps a double tap
    // from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderGuizeActivity target = this.target;
    // A binding can be cleared once; a second unbind throws instead of failing on the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}

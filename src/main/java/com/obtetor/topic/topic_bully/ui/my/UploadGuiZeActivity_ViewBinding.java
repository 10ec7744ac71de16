/*
 * Binds UploadGuiZeActivity's five views by id from its window and forwards a debounced click on
 * img_left to onViewClicked. Each lookup is required, so a layout missing one of these ids fails
 * during binding. unbind nulls the fields, detaches the click listener and throws if called a
 * second time.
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

public class UploadGuiZeActivity_ViewBinding implements Unbinder {
  private UploadGuiZeActivity target;

  private View viewImgLeft;

  public UploadGuiZeActivity_ViewBinding(UploadGuiZeActivity target) {
    // The activity's decor view is the root that all views are found under.
    this(target, target.getWindow().getDecorView());
  }

  public UploadGuiZeActivity_ViewBinding(final UploadGuiZeActivity target, View source) {
    this.target = target;

    View view;
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadGuiZeActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvContent = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}

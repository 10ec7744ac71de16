/*
 * Finds MyComplainActivity's eight views by id under a root view, casts each to its field type,
 * and routes clicks on back_ray and submit_btn to the activity's single onClick, which tells them
 * apart by id. Each lookup throws if its id is missing or the view has another type, and the error
 * message names the field. unbind nulls all eight fields, detaches both listeners, and may run
 * only once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyComplainActivity_ViewBinding implements Unbinder {
  private MyComplainActivity target;

  /**
   * Both clickable views are kept in these two fields because unbind clears the target's fields
   * before it removes their listeners.
   */
  private View backRayView;

  private View submitBtnView;

  @UiThread
  public MyComplainActivity_ViewBinding(MyComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyComplainActivity_ViewBinding(final MyComplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // With the debouncing listener, a second tap that lands before the first click's reset is
    // dropped rather than calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    // The local view is reused here; the back_ray view was already saved in backRayView, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplainActivity target = this.target;
    // Target is copied to a local, checked and cleared before any field is touched, so a repeated
    // unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.submitBtn = null;
    target.etTitle = null;
    target.etContent = null;
    target.truename = null;
    target.phone = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable after unbind.
    backRayView.setOnClickListener(null);
    backRayView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

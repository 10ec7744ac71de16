/*
 * Copies the password-confirm activity's views from a root view into its fields and gives the back
 * area a debounced click that calls the activity's onClick. unbind undoes both. Each lookup throws
 * if its id is missing or the view has the wrong type. A second unbind throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;

public class MyPwdConfirmActivity_ViewBinding implements Unbinder {
  private MyPwdConfirmActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131361873;

  public MyPwdConfirmActivity_ViewBinding(MyPwdConfirmActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MyPwdConfirmActivity_ViewBinding(final MyPwdConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_price, "field 'tvOutPrice'", TextView.class);
    target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
    target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPwdConfirmActivity target = this.target;
    // The target is cleared before the fields are reset, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvOutPrice = null;
    target.mEdtPayment = null;
    target.mLlCustomerKb = null;

    // Removing the listener stops the back view from keeping a reference to the activity through
    // the debounced callback.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

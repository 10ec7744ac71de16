/*
 * Binds MyWithdrawPwdConfirmActivity's title bar, amount text, password field and keyboard
 * container from a root view, and makes the back layout close the screen. The back click calls the
 * activity's no-argument onClick, so the clicked view is not passed on. unbind clears the six
 * stored fields and the one listener, and it may run only once.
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

public class MyWithdrawPwdConfirmActivity_ViewBinding implements Unbinder {
  private MyWithdrawPwdConfirmActivity target;

  /**
   * Back layout, kept so unbind can remove its listener.
   */
  private View view2131361873;

  public MyWithdrawPwdConfirmActivity_ViewBinding(MyWithdrawPwdConfirmActivity target) {
    // The decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyWithdrawPwdConfirmActivity_ViewBinding(final MyWithdrawPwdConfirmActivity target,
      View source) {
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
    // The password field must be a PaymentCodeEditText in the layout or castView throws; the
    // activity depends on that type for its result listener.
    target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
    target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWithdrawPwdConfirmActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvOutPrice = null;
    target.mEdtPayment = null;
    target.mLlCustomerKb = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

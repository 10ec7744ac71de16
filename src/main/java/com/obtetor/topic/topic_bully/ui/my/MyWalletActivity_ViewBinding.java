/*
 * Binds MyWalletActivity's views and click targets from a root view. Four views are stored in
 * activity fields and also made clickable, three fields are plain lookups, and four more views are
 * clickable only. Every listener forwards the clicked view to the activity's onClick, which
 * chooses the action by id. Each clickable view is kept in a private field so unbind can detach
 * it; unbind clears the activity fields and listeners and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there rejects a second call.
   */
  private MyWalletActivity target;

  /**
   * Back layout, remembered only for unbind.
   */
  private View view2131361873;

  private View view2131362455;

  private View view2131362671;

  private View view2131362469;

  private View view2131361942;

  private View view2131362870;

  private View view2131363052;

  private View view2131362947;

  /**
   * Looks views up in the whole window through its decor view.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched type makes these required lookups throw with the quoted field
    // or method name, so every id here must be present in the wallet layout.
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
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBail = Utils.findRequiredViewAsType(source, R.id.tv_bail, "field 'tvBail'", TextView.class);
    // The withdraw target is cast to Button, while the back and record targets are RelativeLayout
    // and LinearLayout; changing a view's type in the layout without changing the activity field's
    // type makes castView throw.
    view = Utils.findRequiredView(source, R.id.out_money_ray, "field 'outMoneyRay' and method 'onClick'");
    target.outMoneyRay = Utils.castView(view, R.id.out_money_ray, "field 'outMoneyRay'", Button.class);
    view2131362455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pay_pwd_ray, "field 'setPayPwdRay' and method 'onClick'");
    target.setPayPwdRay = Utils.castView(view, R.id.set_pay_pwd_ray, "field 'setPayPwdRay'", LinearLayout.class);
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd_ray_record, "field 'payRecord' and method 'onClick'");
    target.payRecord = Utils.castView(view, R.id.pay_pwd_ray_record, "field 'payRecord'", LinearLayout.class);
    view2131362469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recharge button, the two rules views and the bill record view have no field in the
    // activity, so only their listeners are installed, and each view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onClick'");
    view2131362870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangdan_record, "method 'onClick'");
    view2131363052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_guize, "method 'onClick'");
    view2131362947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven stored fields are cleared; the clickable-only views were never handed to the
    // activity.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvMoney = null;
    target.tvBail = null;
    target.outMoneyRay = null;
    target.setPayPwdRay = null;
    target.payRecord = null;

    // Removing every listener drops the reference each anonymous listener holds to the activity
    // through the captured target.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362455.setOnClickListener(null);
    view2131362455 = null;
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362469.setOnClickListener(null);
    view2131362469 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131362870.setOnClickListener(null);
    view2131362870 = null;
    view2131363052.setOnClickListener(null);
    view2131363052 = null;
    view2131362947.setOnClickListener(null);
    view2131362947 = null;
  }
}

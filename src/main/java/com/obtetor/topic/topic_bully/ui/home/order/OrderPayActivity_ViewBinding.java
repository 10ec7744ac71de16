/*
 * Connects OrderPayActivity's view fields to views found by ID, and sends clicks on the back row,
 * the three payment rows and the pay button to the activity's onViewClicked. Every lookup is
 * required, so it fails if an ID is absent from the layout or the view has a different type. The
 * five clickable views are also kept in fields of this class so that unbind can detach their
 * listeners. unbind then nulls every field on the activity, and it may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private OrderPayActivity target;

  /**
   * Holds the back_ray view so unbind can remove its click listener. The next four View fields do
   * the same for rv_wechat_pay, rv_ali_pay, btn_pay and rv_remain_pay, in declaration order.
   */
  private View view2131361873;

  private View view2131362629;

  private View view2131362620;

  private View view2131361940;

  private View view2131362624;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched.
   * If this runs before setContentView, the first required lookup fails.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is looked up once as a plain View. The same reference is then
    // cast into the field, stored for unbind and given a listener. The message names both the
    // field and the method, for the error raised when the ID is missing.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data need no listener, so each is found and cast in a single call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemainPrice = Utils.findRequiredViewAsType(source, R.id.tv_remain_price, "field 'tvRemainPrice'", TextView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.ivWechatRight = Utils.findRequiredViewAsType(source, R.id.iv_wechat_right, "field 'ivWechatRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wechat_pay, "field 'rvWechatPay' and method 'onViewClicked'");
    target.rvWechatPay = Utils.castView(view, R.id.rv_wechat_pay, "field 'rvWechatPay'", RelativeLayout.class);
    view2131362629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.ivAliRight = Utils.findRequiredViewAsType(source, R.id.iv_ali_right, "field 'ivAliRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ali_pay, "field 'rvAliPay' and method 'onViewClicked'");
    target.rvAliPay = Utils.castView(view, R.id.rv_ali_pay, "field 'rvAliPay'", RelativeLayout.class);
    view2131362620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button shares onViewClicked with the payment-row selectors. The activity must
    // therefore use the passed view's ID to tell a method choice from a pay request.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remainIv = Utils.findRequiredViewAsType(source, R.id.remain_iv, "field 'remainIv'", ImageView.class);
    target.ivRemainRight = Utils.findRequiredViewAsType(source, R.id.iv_remain_right, "field 'ivRemainRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_remain_pay, "field 'rvRemainPay' and method 'onViewClicked'");
    target.rvRemainPay = Utils.castView(view, R.id.rv_remain_pay, "field 'rvRemainPay'", RelativeLayout.class);
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Clearing target first makes a second unbind throw, instead of nulling fields on an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.tvMoney = null;
    target.tvRemainPrice = null;
    target.zfbIv = null;
    target.ivWechatRight = null;
    target.rvWechatPay = null;
    target.wechatIv = null;
    target.ivAliRight = null;
    target.rvAliPay = null;
    target.btnPay = null;
    target.remainIv = null;
    target.ivRemainRight = null;
    target.rvRemainPay = null;

    // Each anonymous listener captures target, so removing the listeners cuts the views'
    // references back to the activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362629.setOnClickListener(null);
    view2131362629 = null;
    view2131362620.setOnClickListener(null);
    view2131362620 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131362624.setOnClickListener(null);
    view2131362624 = null;
  }
}

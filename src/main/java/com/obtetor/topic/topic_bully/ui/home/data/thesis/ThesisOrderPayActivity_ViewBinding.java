/*
 * Connects ThesisOrderPayActivity's view fields to views in its layout, and sends clicks on the
 * back row, the three payment rows and the pay button to the activity's onClick. The constructor
 * looks up each id under the source view, checks its class and stores it in the activity; unbind
 * later clears those fields and detaches the listeners. Every lookup is required, so construction
 * must happen after the layout is in place, and it fails on any missing id.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ThesisOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  private ThesisOrderPayActivity target;

  /**
   * Kept only so that unbind can remove the click listeners these views were given.
   */
  private View backRayItem;
  private View rvWechatPayItem;
  private View rvAliPayItem;
  private View btnPayItem;
  private View rvRemainPayItem;

  public ThesisOrderPayActivity_ViewBinding(ThesisOrderPayActivity target) {
    // Uses the window's decor view as the root, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThesisOrderPayActivity_ViewBinding(final ThesisOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing or has the wrong
    // class.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayItem = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a quick double tap on btn_pay sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemainPrice = Utils.findRequiredViewAsType(source, R.id.tv_remain_price, "field 'tvRemainPrice'", TextView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.ivWechatRight = Utils.findRequiredViewAsType(source, R.id.iv_wechat_right, "field 'ivWechatRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wechat_pay, "field 'rvWechatPay' and method 'onClick'");
    target.rvWechatPay = Utils.castView(view, R.id.rv_wechat_pay, "field 'rvWechatPay'", RelativeLayout.class);
    rvWechatPayItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.ivAliRight = Utils.findRequiredViewAsType(source, R.id.iv_ali_right, "field 'ivAliRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ali_pay, "field 'rvAliPay' and method 'onClick'");
    target.rvAliPay = Utils.castView(view, R.id.rv_ali_pay, "field 'rvAliPay'", RelativeLayout.class);
    rvAliPayItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remainIv = Utils.findRequiredViewAsType(source, R.id.remain_iv, "field 'remainIv'", ImageView.class);
    target.ivRemainRight = Utils.findRequiredViewAsType(source, R.id.iv_remain_right, "field 'ivRemainRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_remain_pay, "field 'rvRemainPay' and method 'onClick'");
    target.rvRemainPay = Utils.castView(view, R.id.rv_remain_pay, "field 'rvRemainPay'", RelativeLayout.class);
    rvRemainPayItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These order detail views are filled with the Intent extras in
    // ThesisOrderPayActivity.onCreate.
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a repeated call fails at the check instead of
    // touching the activity again.
    ThesisOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to its layout views.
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
    target.numberTv = null;
    target.titleTv = null;
    target.detail_tv = null;
    target.pageTv = null;
    target.moneyTv = null;

    // The listeners are removed from the views as well, because each one holds the activity as its
    // target.
    backRayItem.setOnClickListener(null);
    backRayItem = null;
    rvWechatPayItem.setOnClickListener(null);
    rvWechatPayItem = null;
    rvAliPayItem.setOnClickListener(null);
    rvAliPayItem = null;
    btnPayItem.setOnClickListener(null);
    btnPayItem = null;
    rvRemainPayItem.setOnClickListener(null);
    rvRemainPayItem = null;
  }
}

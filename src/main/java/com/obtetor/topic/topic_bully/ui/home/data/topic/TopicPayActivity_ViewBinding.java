/*
 * Connects TopicPayActivity to its layout. The constructor fills each of the activity's sixteen
 * view fields by id and type. For the five clickable views (back_ray, the three payment rows and
 * btn_pay), it also keeps the view and sets a listener that forwards clicks to target.onClick. The
 * one-argument constructor looks views up from the window's decor view. unbind clears every field
 * and removes the five listeners, and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class TopicPayActivity_ViewBinding implements Unbinder {
  private TopicPayActivity target;

  /**
   * These five view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view2131230793;

  private View view2131230837;

  private View view2131231127;

  private View view2131231134;

  private View view2131231138;

  @UiThread
  public TopicPayActivity_ViewBinding(TopicPayActivity target) {
    // Searching the decor view means the layout must already be set on the activity when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPayActivity_ViewBinding(final TopicPayActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and clickable is found once, cast to the field's type, stored,
    // and then given the listener. The cast fails with an exception naming the field if the layout
    // holds a view of another type.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The required lookups fail when an id is missing from the layout, so every id listed here
    // must exist in activity_topic_pay.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemainPrice = Utils.findRequiredViewAsType(source, R.id.tv_remain_price, "field 'tvRemainPrice'", TextView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.ivWechatRight = Utils.findRequiredViewAsType(source, R.id.iv_wechat_right, "field 'ivWechatRight'", ImageView.class);
    // Clicks on this row reach the rv_wechat_pay case, which selects WeChat and updates the row
    // markers.
    view = Utils.findRequiredView(source, R.id.rv_wechat_pay, "field 'rvWechatPay' and method 'onClick'");
    target.rvWechatPay = Utils.castView(view, R.id.rv_wechat_pay, "field 'rvWechatPay'", RelativeLayout.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.ivAliRight = Utils.findRequiredViewAsType(source, R.id.iv_ali_right, "field 'ivAliRight'", ImageView.class);
    // Clicks on this row reach the rv_ali_pay case, which selects Alipay.
    view = Utils.findRequiredView(source, R.id.rv_ali_pay, "field 'rvAliPay' and method 'onClick'");
    target.rvAliPay = Utils.castView(view, R.id.rv_ali_pay, "field 'rvAliPay'", RelativeLayout.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on this button reach the case that starts payment with whatever payMethod the last
    // row tap left.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remainIv = Utils.findRequiredViewAsType(source, R.id.remain_iv, "field 'remainIv'", ImageView.class);
    target.ivRemainRight = Utils.findRequiredViewAsType(source, R.id.iv_remain_right, "field 'ivRemainRight'", ImageView.class);
    // Clicks on this row reach the rv_remain_pay case, which selects balance payment.
    view = Utils.findRequiredView(source, R.id.rv_remain_pay, "field 'rvRemainPay' and method 'onClick'");
    target.rvRemainPay = Utils.castView(view, R.id.rv_remain_pay, "field 'rvRemainPay'", RelativeLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The activity's fields are cleared first. The five stored views stay reachable through this
   * object's own fields until their lines below clear them.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicPayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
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

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}

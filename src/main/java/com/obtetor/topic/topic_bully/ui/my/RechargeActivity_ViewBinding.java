/*
 * View binding for RechargeActivity. It finds each required view by id, stores it in the
 * activity's fields, and sends clicks on the back row, both pay rows, the four preset buttons and
 * the recharge button to the activity's single onClick. Each clickable view is also kept in a
 * field here so unbind can remove its listener. Binding must happen before the activity reads
 * these fields. unbind clears everything once and throws if called again.
 */
package com.obtetor.topic.topic_bully.ui.my;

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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Each of these holds one clickable view so unbind can detach its listener; they are assigned
   * only in the constructor.
   */
  private View view7f0a0051;

  private View view7f0a0345;

  private View view7f0a033c;

  private View view7f0a007e;

  private View view7f0a007b;

  private View view7f0a007c;

  private View view7f0a007d;

  private View view7f0a0096;

  /**
   * Searches from the decor view, so the ids may sit anywhere in the activity's content. A missing
   * id or a view of the wrong type makes the lookup fail while the binding is being built.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once, cast to the field's type, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view7f0a0051 = view;
    // The debouncing listener drops any click that arrives before the previous click's re-enable
    // post has run on the main thread, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    // et_money is bound here as etMoney; the activity also fetches the same view itself to attach
    // its watcher.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWechatRight = Utils.findRequiredViewAsType(source, R.id.iv_wechat_right, "field 'ivWechatRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wechat_pay, "field 'rvWechatPay' and method 'onClick'");
    target.rvWechatPay = Utils.castView(view, R.id.rv_wechat_pay, "field 'rvWechatPay'", RelativeLayout.class);
    view7f0a0345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.ivAliRight = Utils.findRequiredViewAsType(source, R.id.iv_ali_right, "field 'ivAliRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ali_pay, "field 'rvAliPay' and method 'onClick'");
    target.rvAliPay = Utils.castView(view, R.id.rv_ali_pay, "field 'rvAliPay'", RelativeLayout.class);
    view7f0a033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5money, "field 'btn5Money' and method 'onClick'");
    target.btn5Money = Utils.castView(view, R.id.btn_5money, "field 'btn5Money'", Button.class);
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10money, "field 'btn10Money' and method 'onClick'");
    target.btn10Money = Utils.castView(view, R.id.btn_10money, "field 'btn10Money'", Button.class);
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_30money, "field 'btn30Money' and method 'onClick'");
    target.btn30Money = Utils.castView(view, R.id.btn_30money, "field 'btn30Money'", Button.class);
    view7f0a007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_50money, "field 'btn50Money' and method 'onClick'");
    target.btn50Money = Utils.castView(view, R.id.btn_50money, "field 'btn50Money'", Button.class);
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recharge button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.etMoney = null;
    target.tvMoney = null;
    target.ivWechatRight = null;
    target.rvWechatPay = null;
    target.wechatIv = null;
    target.ivAliRight = null;
    target.rvAliPay = null;
    target.btn5Money = null;
    target.btn10Money = null;
    target.btn30Money = null;
    target.btn50Money = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity as
    // target.
    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0345.setOnClickListener(null);
    view7f0a0345 = null;
    view7f0a033c.setOnClickListener(null);
    view7f0a033c = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a007c.setOnClickListener(null);
    view7f0a007c = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
  }
}

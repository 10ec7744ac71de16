/*
 * Connects the layout of VipPayActivity to that activity's view fields. It looks up each required
 * view by id under a root, casts it to the field's type and stores it on the activity. Nine views
 * also get a listener that forwards to onViewClicked, so these ids must match the cases that
 * method switches on. Lookups throw on a missing id, so construction must follow setting the
 * content view. unbind clears the fields and listeners and fails if called twice.
 */
package com.obtetor.topic.topic_bully.ui.my;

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

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value also marks the bindings as already released.
   */
  private VipPayActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener directly.
   */
  private View backRayClickedView;

  private View rvWechatPayClickedView;

  private View rvAliPayClickedView;

  private View btnPayClickedView;

  private View yueRayClickedView;

  private View jiduRayClickedView;

  private View halfYearRayClickedView;

  private View yearRayClickedView;

  private View rvRemainPayClickedView;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The decor view as the root lets every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description, when back_ray is absent, so a layout change
    // that drops the id fails at construction.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickedView = view;
    // The debouncing listener keeps a quick double tap from reaching onViewClicked twice. All nine
    // listeners call the same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are only found and cast. findRequiredViewAsType does both and
    // also throws on a missing id or a wrong type.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    // These icon views are written by onCreate and onViewClicked, so they must be bound before
    // those run.
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.ivWechatRight = Utils.findRequiredViewAsType(source, R.id.iv_wechat_right, "field 'ivWechatRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wechat_pay, "field 'rvWechatPay' and method 'onViewClicked'");
    target.rvWechatPay = Utils.castView(view, R.id.rv_wechat_pay, "field 'rvWechatPay'", RelativeLayout.class);
    rvWechatPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.ivAliRight = Utils.findRequiredViewAsType(source, R.id.iv_ali_right, "field 'ivAliRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ali_pay, "field 'rvAliPay' and method 'onViewClicked'");
    target.rvAliPay = Utils.castView(view, R.id.rv_ali_pay, "field 'rvAliPay'", RelativeLayout.class);
    rvAliPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pay button is both stored and clickable. Its taps reach onViewClicked, which decides by
    // payMethod and level whether to order.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yueIv = Utils.findRequiredViewAsType(source, R.id.yue_iv, "field 'yueIv'", ImageView.class);
    // The four tier rows follow one pattern: the tick image is bound first, then the row is bound
    // and made clickable. onViewClicked then sets level and repaints these pairs.
    view = Utils.findRequiredView(source, R.id.yue_ray, "field 'yueRay' and method 'onViewClicked'");
    target.yueRay = Utils.castView(view, R.id.yue_ray, "field 'yueRay'", RelativeLayout.class);
    yueRayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.jiduIv = Utils.findRequiredViewAsType(source, R.id.jidu_iv, "field 'jiduIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jidu_ray, "field 'jiduRay' and method 'onViewClicked'");
    target.jiduRay = Utils.castView(view, R.id.jidu_ray, "field 'jiduRay'", RelativeLayout.class);
    jiduRayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.halfIv = Utils.findRequiredViewAsType(source, R.id.half_iv, "field 'halfIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.half_year_ray, "field 'halfYearRay' and method 'onViewClicked'");
    target.halfYearRay = Utils.castView(view, R.id.half_year_ray, "field 'halfYearRay'", RelativeLayout.class);
    halfYearRayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yearIv = Utils.findRequiredViewAsType(source, R.id.year_iv, "field 'yearIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.year_ray, "field 'yearRay' and method 'onViewClicked'");
    target.yearRay = Utils.castView(view, R.id.year_ray, "field 'yearRay'", RelativeLayout.class);
    yearRayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tier name and price text views are filled later by getVipInfo once the presenter
    // replies.
    target.tvYueValue = Utils.findRequiredViewAsType(source, R.id.tv_yue_value, "field 'tvYueValue'", TextView.class);
    target.tvYueKey = Utils.findRequiredViewAsType(source, R.id.tv_yue_key, "field 'tvYueKey'", TextView.class);
    target.tvJiduValue = Utils.findRequiredViewAsType(source, R.id.tv_jidu_value, "field 'tvJiduValue'", TextView.class);
    target.tvJiduKey = Utils.findRequiredViewAsType(source, R.id.tv_jidu_key, "field 'tvJiduKey'", TextView.class);
    target.tvHalfValue = Utils.findRequiredViewAsType(source, R.id.tv_half_value, "field 'tvHalfValue'", TextView.class);
    target.tvHalfKey = Utils.findRequiredViewAsType(source, R.id.tv_half_key, "field 'tvHalfKey'", TextView.class);
    target.tvYearValue = Utils.findRequiredViewAsType(source, R.id.tv_year_value, "field 'tvYearValue'", TextView.class);
    target.tvYearKey = Utils.findRequiredViewAsType(source, R.id.tv_year_key, "field 'tvYearKey'", TextView.class);
    // onCreate writes the balance text here right after binding.
    target.tvRemainPrice = Utils.findRequiredViewAsType(source, R.id.tv_remain_price, "field 'tvRemainPrice'", TextView.class);
    target.remainIv = Utils.findRequiredViewAsType(source, R.id.remain_iv, "field 'remainIv'", ImageView.class);
    target.ivRemainRight = Utils.findRequiredViewAsType(source, R.id.iv_remain_right, "field 'ivRemainRight'", ImageView.class);
    // The balance row is the last clickable view and is bound after its icons, like the other pay
    // rows.
    view = Utils.findRequiredView(source, R.id.rv_remain_pay, "field 'rvRemainPay' and method 'onViewClicked'");
    target.rvRemainPay = Utils.castView(view, R.id.rv_remain_pay, "field 'rvRemainPay'", RelativeLayout.class);
    rvRemainPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // target is nulled just below, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity keeps no references to views
    // after unbinding.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.zfbIv = null;
    target.ivWechatRight = null;
    target.rvWechatPay = null;
    target.wechatIv = null;
    target.ivAliRight = null;
    target.rvAliPay = null;
    target.btnPay = null;
    target.yueIv = null;
    target.yueRay = null;
    target.jiduIv = null;
    target.jiduRay = null;
    target.halfIv = null;
    target.halfYearRay = null;
    target.yearIv = null;
    target.yearRay = null;
    target.tvYueValue = null;
    target.tvYueKey = null;
    target.tvJiduValue = null;
    target.tvJiduKey = null;
    target.tvHalfValue = null;
    target.tvHalfKey = null;
    target.tvYearValue = null;
    target.tvYearKey = null;
    target.tvRemainPrice = null;
    target.remainIv = null;
    target.ivRemainRight = null;
    target.rvRemainPay = null;

    // Each stored view loses its listener, which drops the anonymous listener's hold on the old
    // target.
    backRayClickedView.setOnClickListener(null);
    backRayClickedView = null;
    rvWechatPayClickedView.setOnClickListener(null);
    rvWechatPayClickedView = null;
    rvAliPayClickedView.setOnClickListener(null);
    rvAliPayClickedView = null;
    btnPayClickedView.setOnClickListener(null);
    btnPayClickedView = null;
    yueRayClickedView.setOnClickListener(null);
    yueRayClickedView = null;
    jiduRayClickedView.setOnClickListener(null);
    jiduRayClickedView = null;
    halfYearRayClickedView.setOnClickListener(null);
    halfYearRayClickedView = null;
    yearRayClickedView.setOnClickListener(null);
    yearRayClickedView = null;
    rvRemainPayClickedView.setOnClickListener(null);
    rvRemainPayClickedView = null;
  }
}

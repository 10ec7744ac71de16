/*
 * Wires the order-detail screen's views into fields of OrderDetailActivity and routes clicks on
 * four of them to its onClick, in ButterKnife's binding style. The constructor looks up each view
 * by id under a source view, casts it to the field's declared type and stores it in the activity.
 * The four clickable views are also kept in this binder's own fields so unbind can detach their
 * listeners. Calls must go bind, then unbind once: unbind clears the target and every field, and a
 * second call throws IllegalStateException.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.widget.RatingBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three View fields
   * below have the same role for their buttons.
   */
  private View backRayView;

  private View outBtnView;

  private View confirmBtnView;

  private View btnApplyView;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set, or the required-view lookups below throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws when its id is not found under source, and the cast variants
   * throw when the view has another type; the quoted text names the field, and the method, in that
   * error message.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    View view;
    // Clickable views are first fetched as a plain View so the same reference can be cast into the
    // typed field and also given a listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // posted through, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners forward to the same target.onClick, which has to tell them apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", EditText.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.rayScore = Utils.findRequiredViewAsType(source, R.id.ray_score, "field 'rayScore'", RelativeLayout.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.out_btn, "field 'outBtn' and method 'onClick'");
    target.outBtn = Utils.castView(view, R.id.out_btn, "field 'outBtn'", Button.class);
    outBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rayGoing = Utils.findRequiredViewAsType(source, R.id.ray_going, "field 'rayGoing'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_price, "field 'tvOutPrice'", TextView.class);
    target.tvOutPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_out_price2, "field 'tvOutPrice2'", TextView.class);
    target.rayOutOrder = Utils.findRequiredViewAsType(source, R.id.ray_out_order, "field 'rayOutOrder'", RelativeLayout.class);
    target.rayOutOrder2 = Utils.findRequiredViewAsType(source, R.id.ray_out_order2, "field 'rayOutOrder2'", RelativeLayout.class);
    target.tvOutReason = Utils.findRequiredViewAsType(source, R.id.tv_out_reason, "field 'tvOutReason'", TextView.class);
    target.tvOutContent = Utils.findRequiredViewAsType(source, R.id.tv_out_content, "field 'tvOutContent'", TextView.class);
    target.layOutReason = Utils.findRequiredViewAsType(source, R.id.lay_out_reason, "field 'layOutReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvZcContent = Utils.findRequiredViewAsType(source, R.id.tv_zc_content, "field 'tvZcContent'", TextView.class);
    target.layZc = Utils.findRequiredViewAsType(source, R.id.lay_zc, "field 'layZc'", LinearLayout.class);
    target.layZc2 = Utils.findRequiredViewAsType(source, R.id.lay_zc2, "field 'layZc2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the activity's fields can still
    // be nulled after this binder has let go of it.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // is still referenced.
    target.viewBackground = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.flComment = null;
    target.subjectTv = null;
    target.rightBaseTv = null;
    target.numTv = null;
    target.priceEv = null;
    target.contentEv = null;
    target.orderDateTv = null;
    target.tvNick = null;
    target.rayScore = null;
    target.ratingScore = null;
    target.outBtn = null;
    target.confirmBtn = null;
    target.rayGoing = null;
    target.nameTv = null;
    target.tvOutPrice = null;
    target.tvOutPrice2 = null;
    target.rayOutOrder = null;
    target.rayOutOrder2 = null;
    target.tvOutReason = null;
    target.tvOutContent = null;
    target.layOutReason = null;
    target.btnApply = null;
    target.tvZcContent = null;
    target.layZc = null;
    target.layZc2 = null;

    // Listeners are removed through the stored views rather than the target's fields, since those
    // were just nulled.
    backRayView.setOnClickListener(null);
    backRayView = null;
    outBtnView.setOnClickListener(null);
    outBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}

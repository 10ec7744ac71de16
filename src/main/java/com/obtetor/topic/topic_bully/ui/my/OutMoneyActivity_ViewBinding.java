/*
 * Binds OutMoneyActivity's views by id and sends clicks on the back area, the submit button and
 * the receipt image to its single onClick method. The three clickable views are also kept in
 * fields here, so unbind can remove their listeners after clearing the activity's references.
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

public class OutMoneyActivity_ViewBinding implements Unbinder {
  private OutMoneyActivity target;

  /**
   * Held only so unbind can detach the click listeners from these views.
   */
  private View backRayView;

  private View submitBtnView;

  private View userIvView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public OutMoneyActivity_ViewBinding(OutMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutMoneyActivity_ViewBinding(final OutMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView both stores the field and keeps the raw view for the
    // listener; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // Each listener passes the tapped view through so onClick can switch on its id; debouncing
    // ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evAccount = Utils.findRequiredViewAsType(source, R.id.ev_account, "field 'evAccount'", EditText.class);
    target.evMoney = Utils.findRequiredViewAsType(source, R.id.ev_money, "field 'evMoney'", EditText.class);
    target.evUsername = Utils.findRequiredViewAsType(source, R.id.ev_username, "field 'evUsername'", EditText.class);
    // tv_money is bound as an EditText, so the layout must declare that view as one or the lookup
    // throws.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", ImageView.class);
    userIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutMoneyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.submitBtn = null;
    target.evAccount = null;
    target.evMoney = null;
    target.evUsername = null;
    target.tvMoney = null;
    target.userIv = null;

    // Clearing the listeners releases the anonymous classes that still hold the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    userIvView.setOnClickListener(null);
    userIvView = null;
  }
}

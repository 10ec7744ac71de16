/*
 * Wires ForgetPwdActivity's fields to views found under a root view, and unbind reverses that
 * wiring. The constructor looks up each id, casts it to the field's type and assigns it directly
 * to the activity's package-visible field. The three ids that also carry a click handler route
 * taps to onViewClicked, and their raw views are kept here so unbind can detach the listeners.
 * Lookups run in constructor order, and a missing or mistyped id stops binding at that point.
 */
package com.obtetor.topic.topic_bully.ui.user;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were cleared.
   */
  private ForgetPwdActivity target;

  /**
   * The three view fields exist only so unbind can remove the click listeners it installed.
   */
  private View backRayView;

  private View btnConfirmView;

  private View codeBtnView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The activity form searches from the window's decor view, so every id in the content layout
    // is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and Utils includes it in the error it
    // raises when the id is absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // ButterKnife's debouncing listener lets taps in quick succession reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.pwdIv = Utils.findRequiredViewAsType(source, R.id.pwd_iv, "field 'pwdIv'", ImageView.class);
    target.confirmPwdIv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_iv, "field 'confirmPwdIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    target.codeEv = Utils.findRequiredViewAsType(source, R.id.code_ev, "field 'codeEv'", EditText.class);
    target.pwdEv = Utils.findRequiredViewAsType(source, R.id.pwd_ev, "field 'pwdEv'", EditText.class);
    target.pwdConfirmEv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_ev, "field 'pwdConfirmEv'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The target reference is cleared before any field is nulled, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.phoneIv = null;
    target.codeIv = null;
    target.pwdIv = null;
    target.confirmPwdIv = null;
    target.btnConfirm = null;
    target.codeBtn = null;
    target.phoneEv = null;
    target.codeEv = null;
    target.pwdEv = null;
    target.pwdConfirmEv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}

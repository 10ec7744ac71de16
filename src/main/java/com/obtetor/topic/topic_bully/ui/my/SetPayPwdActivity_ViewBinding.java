/*
 * Connects SetPayPwdActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks on the back area, confirm button and code button to the
 * activity's onClick, which branches on the view id. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. unbind reverses all
 * of this once: it nulls the activity's view fields and detaches the three click listeners, and a
 * second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SetPayPwdActivity target;

  /**
   * These are the views that received click listeners, kept so that unbind can remove those
   * listeners.
   */
  private View backRayClickView;
  private View btnConfirmClickView;
  private View btnCodeSendClickView;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source and puts this description in the
    // message, so a layout without back_ray fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and then passes the
    // tapped view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if it does not match the
    // requested type.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.codeEv = Utils.findRequiredViewAsType(source, R.id.code_ev, "field 'codeEv'", EditText.class);
    target.pwdIv = Utils.findRequiredViewAsType(source, R.id.pwd_iv, "field 'pwdIv'", ImageView.class);
    target.pwdEv = Utils.findRequiredViewAsType(source, R.id.pwd_ev, "field 'pwdEv'", EditText.class);
    target.confirmPwdIv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_iv, "field 'confirmPwdIv'", ImageView.class);
    target.confirmEv = Utils.findRequiredViewAsType(source, R.id.confirm_ev, "field 'confirmEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_send, "field 'btnCodeSend' and method 'onClick'");
    target.btnCodeSend = Utils.castView(view, R.id.btn_code_send, "field 'btnCodeSend'", Button.class);
    btnCodeSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // After the first unbind the target is null, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.phoneIv = null;
    target.phoneEv = null;
    target.codeIv = null;
    target.codeEv = null;
    target.pwdIv = null;
    target.pwdEv = null;
    target.confirmPwdIv = null;
    target.confirmEv = null;
    target.btnConfirm = null;
    target.btnCodeSend = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    btnCodeSendClickView.setOnClickListener(null);
    btnCodeSendClickView = null;
  }
}

/*
 * Connects LoginActivity to its layout. It looks up each view by id, casts it into the activity's
 * fields and attaches a debounced click listener that forwards to target.onViewClicked for the
 * seven clickable views. The clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners. unbind nulls every field it set and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These references exist only so unbind can remove the listeners. The two protocol views have no
   * field on the activity and are held only here.
   */
  private View btnLoginView;
  private View tvQuickRegisterView;
  private View tvForgetPwdView;
  private View tvForgetPwd2View;
  private View codeBtnView;
  private View userProtocolView;
  private View privacyProtocolView;

  /**
   * Uses the window's decor view as the root, so all ids are searched across the activity's whole
   * content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The ButterKnife required-view lookups throw when an id is missing or the view has the wrong
    // type. The quoted description only names the field or method in that error.
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.pwdIv = Utils.findRequiredViewAsType(source, R.id.pwd_iv, "field 'pwdIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. A double tap on login therefore triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_register, "field 'tvQuickRegister' and method 'onViewClicked'");
    target.tvQuickRegister = Utils.castView(view, R.id.tv_quick_register, "field 'tvQuickRegister'", TextView.class);
    tvQuickRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd2, "field 'tvForgetPwd2' and method 'onViewClicked'");
    target.tvForgetPwd2 = Utils.castView(view, R.id.tv_forget_pwd2, "field 'tvForgetPwd2'", TextView.class);
    tvForgetPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    target.pwdEv = Utils.findRequiredViewAsType(source, R.id.pwd_ev, "field 'pwdEv'", EditText.class);
    target.pwdEv2 = Utils.findRequiredViewAsType(source, R.id.pwd_ev2, "field 'pwdEv2'", EditText.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field inputPwd is bound to the phone_login_main id.
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.phone_login_main, "field 'inputPwd'", RelativeLayout.class);
    // Wired only for its click. onViewClicked dispatches on R.id.userprotocol, and privacyprotocol
    // below works the same way.
    view = Utils.findRequiredView(source, R.id.userprotocol, "method 'onViewClicked'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyprotocol, "method 'onViewClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every listener. Once it has run, nothing here
   * still points to the activity or calls back into it.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneIv = null;
    target.pwdIv = null;
    target.btnLogin = null;
    target.tvQuickRegister = null;
    target.tvForgetPwd = null;
    target.tvForgetPwd2 = null;
    target.phoneEv = null;
    target.pwdEv = null;
    target.pwdEv2 = null;
    target.bottomContainer = null;
    target.checkProtocol = null;
    target.codeBtn = null;
    target.inputPwd = null;

    // Each listener is removed before its reference is dropped. A click on a view that is still
    // attached then cannot reach onViewClicked on the released activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvQuickRegisterView.setOnClickListener(null);
    tvQuickRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvForgetPwd2View.setOnClickListener(null);
    tvForgetPwd2View = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}

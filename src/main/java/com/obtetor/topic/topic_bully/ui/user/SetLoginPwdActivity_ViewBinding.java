/*
 * ButterKnife binding for SetLoginPwdActivity. It fills the activity's view fields from the source
 * view and routes clicks on the back area, the confirm button and the agreement link to
 * onViewClicked. unbind clears those fields and listeners exactly once. The agreement link has no
 * field in the activity, so this class keeps the only reference to it.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  private View backRayView;
  private View btnConfirmView;
  /**
   * Held only so its listener can be detached in unbind.
   */
  private View xieyiView;

  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_ray is absent from the layout, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.pwdIv = Utils.findRequiredViewAsType(source, R.id.pwd_iv, "field 'pwdIv'", ImageView.class);
    // Only the CheckBox is bound here; its change listener is attached by the activity in
    // onCreate.
    target.cbUser = Utils.findRequiredViewAsType(source, R.id.cb_user, "field 'cbUser'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Confirm clicks are debounced, so clicks that arrive before the main thread has handled the
    // first one are dropped instead of sending more register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    target.pwdEv = Utils.findRequiredViewAsType(source, R.id.pwd_ev, "field 'pwdEv'", EditText.class);
    target.pwdEv2 = Utils.findRequiredViewAsType(source, R.id.pwd_ev2, "field 'pwdEv2'", EditText.class);
    // The field pwdConfirmEv is filled from the view id pwd_ev3; the names differ, and the id is
    // what decides the lookup.
    target.pwdConfirmEv = Utils.findRequiredViewAsType(source, R.id.pwd_ev3, "field 'pwdConfirmEv'", EditText.class);
    // This view is found without a cast, since only its click is needed.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.phoneIv = null;
    target.pwdIv = null;
    target.cbUser = null;
    target.btnConfirm = null;
    target.phoneEv = null;
    target.pwdEv = null;
    target.pwdEv2 = null;
    target.pwdConfirmEv = null;

    // Listeners are removed through the kept references, because the matching target fields were
    // already nulled above.
    backRayView.setOnClickListener(null);
    backRayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}

/*
 * ButterKnife binding for RegisterActivity. The constructor looks up each annotated view under the
 * source view, casts it into the activity's package-private field, and wires the back area and the
 * code button to onViewClicked. unbind reverses this exactly once, clearing the fields and
 * listeners so the views are no longer held after the activity is gone.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View backRayView;
  private View codeGetBtnView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    // A separate reference is kept because target.backRay is nulled in unbind before the listeners
    // are removed.
    backRayView = view;
    // The debouncing wrapper drops clicks that arrive before the first one has been handled, so
    // one quick tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.inviteIv = Utils.findRequiredViewAsType(source, R.id.invite_iv, "field 'inviteIv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.code_get_btn, "field 'codeGetBtn' and method 'onViewClicked'");
    target.codeGetBtn = Utils.castView(view, R.id.code_get_btn, "field 'codeGetBtn'", Button.class);
    codeGetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteCodeEv = Utils.findRequiredViewAsType(source, R.id.invite_code_ev, "field 'inviteCodeEv'", EditText.class);
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.inviteIv = null;
    target.phoneIv = null;
    target.codeGetBtn = null;
    target.inviteCodeEv = null;
    target.phoneEv = null;

    // Detaching the listeners means the views no longer reference the anonymous classes that
    // capture target.
    backRayView.setOnClickListener(null);
    backRayView = null;
    codeGetBtnView.setOnClickListener(null);
    codeGetBtnView = null;
  }
}

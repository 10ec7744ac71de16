/*
 * Wires InputCodeActivity's six view fields to views found under a root view. Clicks on the back
 * area and the submit button go to onViewClicked. unbind nulls those fields and detaches both
 * listeners, and its target check refuses a second unbind.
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

public class InputCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and checked there to reject a second call.
   */
  private InputCodeActivity target;

  /**
   * Kept only so unbind can remove the listener from each of these two views.
   */
  private View backRayView;

  private View btnSubmitCodeView;

  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Searches from the window's decor view, which contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debounced listener forwards each accepted tap to onViewClicked with the tapped view,
    // which that method switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.inviteIv = Utils.findRequiredViewAsType(source, R.id.invite_iv, "field 'inviteIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_code, "field 'btnSubmitCode' and method 'onViewClicked'");
    target.btnSubmitCode = Utils.castView(view, R.id.btn_submit_code, "field 'btnSubmitCode'", Button.class);
    btnSubmitCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgCodeEv = Utils.findRequiredViewAsType(source, R.id.msg_code_ev, "field 'msgCodeEv'", EditText.class);
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.inviteIv = null;
    target.btnSubmitCode = null;
    target.msgCodeEv = null;

    // Clears the listeners so these views stop holding references, through them, to the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    btnSubmitCodeView.setOnClickListener(null);
    btnSubmitCodeView = null;
  }
}

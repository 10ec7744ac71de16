/*
 * Connects the layout of UploadOutMoneyActivity to that activity's view fields. Each required view
 * is found by id under a root view, cast to its field's type and stored on the activity. The back,
 * submit and user-image views also get a click listener that forwards to the activity's single
 * onClick. Construction throws if any id is missing, so it must run after the content view is set.
 * unbind reverses all of this and may run only once.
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

public class UploadOutMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value also marks the bindings as already released.
   */
  private UploadOutMoneyActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners without looking the views up
   * again.
   */
  private View backRayClickedView;

  private View submitBtnClickedView;

  private View userIvClickedView;

  @UiThread
  public UploadOutMoneyActivity_ViewBinding(UploadOutMoneyActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOutMoneyActivity_ViewBinding(final UploadOutMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if back_ray is absent, so a layout without it
    // fails here rather than at the first click.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickedView = view;
    // The debouncing listener keeps a quick double tap from reaching the handler twice. All three
    // clickable views call the same target.onClick, which must tell them apart by clickedView's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.evAccount = Utils.findRequiredViewAsType(source, R.id.ev_account, "field 'evAccount'", EditText.class);
    target.evMoney = Utils.findRequiredViewAsType(source, R.id.ev_money, "field 'evMoney'", EditText.class);
    target.evUsername = Utils.findRequiredViewAsType(source, R.id.ev_username, "field 'evUsername'", EditText.class);
    // tv_money is bound as an EditText, so the layout element with that id must be an EditText or
    // a subclass, or the cast fails.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", ImageView.class);
    userIvClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOutMoneyActivity target = this.target;
    // target is nulled just below, so a second call lands here and throws.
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

    // Removing each listener drops the anonymous listener's hold on the old target before the view
    // field is cleared.
    backRayClickedView.setOnClickListener(null);
    backRayClickedView = null;
    submitBtnClickedView.setOnClickListener(null);
    submitBtnClickedView = null;
    userIvClickedView.setOnClickListener(null);
    userIvClickedView = null;
  }
}

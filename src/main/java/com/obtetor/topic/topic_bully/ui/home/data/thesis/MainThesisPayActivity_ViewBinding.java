/*
 * Binds MainThesisPayActivity to its layout. The constructor finds the header, the thesis summary
 * text views and the three contact inputs under a root view and stores them in the activity's
 * fields. It sends clicks on back, chat and submit to viewOnClick. Chat and submit have no
 * activity field and are held here only so unbind can detach their listeners. Back is both a field
 * and a click target. A missing id makes construction throw, and unbind may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainThesisPayActivity_ViewBinding implements Unbinder {
  private MainThesisPayActivity target;

  private View backRayView;

  private View chatBtnView;

  private View submitBtnView;

  @UiThread
  public MainThesisPayActivity_ViewBinding(MainThesisPayActivity target) {
    // The window's decor view serves as root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainThesisPayActivity_ViewBinding(final MainThesisPayActivity target, View source) {
    this.target = target;

    View view;
    // back_ray is both a field and a click target, so it is found once and then cast to
    // RelativeLayout; a view of another type throws here.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'viewOnClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so two quick taps
    // reach viewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // Each lookup both finds and casts, and a missing id or wrong type fails with the field name
    // in the message.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.mailEv = Utils.findRequiredViewAsType(source, R.id.mail_ev, "field 'mailEv'", EditText.class);
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // Found as a plain view because only the click handler is bound to it.
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'viewOnClick'");
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'viewOnClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainThesisPayActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds these views, and reading the fields gives
    // null.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.numberTv = null;
    target.titleTv = null;
    target.detail_tv = null;
    target.pageTv = null;
    target.moneyTv = null;
    target.mailEv = null;
    target.qqEt = null;
    target.phoneEt = null;

    // Removing listeners drops each view's reference to the anonymous classes that hold the
    // activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

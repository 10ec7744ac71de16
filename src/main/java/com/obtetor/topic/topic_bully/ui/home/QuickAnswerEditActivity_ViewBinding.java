/*
 * Wires the edit screen's views into QuickAnswerEditActivity's fields and routes clicks on
 * back_ray, subject_tv and submit_btn to its onClick, which picks the action by view id. The three
 * clickable views are also kept here, because unbind clears the activity's fields first and then
 * still needs them to detach the listeners.
 */
package com.obtetor.topic.topic_bully.ui.home;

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
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class QuickAnswerEditActivity_ViewBinding implements Unbinder {
  private QuickAnswerEditActivity target;

  /**
   * Holds the back_ray view so that unbind can remove its listener after target.backRay has been
   * nulled.
   */
  private View view2131361873;

  private View view2131362729;

  private View view2131362733;

  @UiThread
  public QuickAnswerEditActivity_ViewBinding(QuickAnswerEditActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAnswerEditActivity_ViewBinding(final QuickAnswerEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message string names the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_tv, "field 'subjectTv' and method 'onClick'");
    target.subjectTv = Utils.castView(view, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    view2131362729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", EditText.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131362733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAnswerEditActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.flComment = null;
    target.subjectTv = null;
    target.rightBaseTv = null;
    target.numTv = null;
    target.priceEv = null;
    target.contentEv = null;
    target.submitBtn = null;
    target.timeTv = null;

    // Listeners are removed through the saved view references, since the activity's fields are
    // already null at this point.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362729.setOnClickListener(null);
    view2131362729 = null;
    view2131362733.setOnClickListener(null);
    view2131362733 = null;
  }
}

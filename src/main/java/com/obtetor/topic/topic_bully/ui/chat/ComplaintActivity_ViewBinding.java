/*
 * Looks up five ComplaintActivity views with Butter Knife helpers, stores them in the activity's
 * fields, and sends clicks on back_ray and btn_submit to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the lookup source, and the two-argument
 * one does the binding. unbind clears the fields and listeners, and it can run only once.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * The two clickable views have no activity field. They are held here only so unbind can remove
   * their listeners.
   */
  private View backRayClickView;
  private View submitClickView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The activity's content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.fowPic = Utils.findRequiredViewAsType(source, R.id.fow_pic, "field 'fowPic'", FlowTagLayout.class);
    target.mOneClassification = Utils.findRequiredViewAsType(source, R.id.rc_one_classification, "field 'mOneClassification'", RecyclerView.class);
    target.mTwoClassification = Utils.findRequiredViewAsType(source, R.id.rc_two_classification, "field 'mTwoClassification'", RecyclerView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'mDetails'", AppCompatEditText.class);
    // The description string names only the method, because back_ray has no activity field. It
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    backRayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitClickView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled first, so a second unbind throws IllegalStateException.
    ComplaintActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBaseTitle = null;
    target.fowPic = null;
    target.mOneClassification = null;
    target.mTwoClassification = null;
    target.mDetails = null;

    // Removing the listeners drops each view's reference to the activity held by its anonymous
    // listener.
    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}

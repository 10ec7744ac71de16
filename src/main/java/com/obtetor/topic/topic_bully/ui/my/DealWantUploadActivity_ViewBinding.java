/*
 * Binds DealWantUploadActivity's views. The constructor finds each required view by id and stores
 * it in the activity's field; for the seven clickable views it also installs a debouncing listener
 * that forwards to the activity's onClick. unbind() reverses this once by nulling the fields and
 * detaching the listeners, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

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

public class DealWantUploadActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as cleared.
   */
  private DealWantUploadActivity target;

  /**
   * Each clickable view is kept so that unbind() can remove its listener, including topic_tv and
   * back_ray, which have no activity field.
   */
  private View rightBaseTvView;
  private View submitBtnView;
  private View typeBtnView;
  private View dealtypeBtnView;
  private View userIvView;
  private View topicTvView;
  private View backRayView;

  public DealWantUploadActivity_ViewBinding(DealWantUploadActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public DealWantUploadActivity_ViewBinding(final DealWantUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    rightBaseTvView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is done,
    // so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FlowTagLayout.class);
    target.flAnswer = Utils.findRequiredViewAsType(source, R.id.fl_answer, "field 'flAnswer'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn, "field 'typeBtn' and method 'onClick'");
    target.typeBtn = Utils.castView(view, R.id.type_btn, "field 'typeBtn'", Button.class);
    typeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealtype_btn, "field 'dealtype_btn' and method 'onClick'");
    target.dealtype_btn = Utils.castView(view, R.id.dealtype_btn, "field 'dealtype_btn'", Button.class);
    dealtypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", ImageView.class);
    userIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleEv = Utils.findRequiredViewAsType(source, R.id.title_ev, "field 'titleEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    target.moneyEv = Utils.findRequiredViewAsType(source, R.id.money_ev, "field 'moneyEv'", EditText.class);
    target.subjectRl = Utils.findRequiredViewAsType(source, R.id.subject_rl, "field 'subjectRl'", RelativeLayout.class);
    // Only a listener is attached here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.topic_tv, "method 'onClick'");
    topicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    backRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealWantUploadActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.flTopic = null;
    target.flAnswer = null;
    target.submitBtn = null;
    target.typeBtn = null;
    target.dealtype_btn = null;
    target.userIv = null;
    target.titleEv = null;
    target.contentEv = null;
    target.moneyEv = null;
    target.subjectRl = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding listeners.
    rightBaseTvView.setOnClickListener(null);
    rightBaseTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    typeBtnView.setOnClickListener(null);
    typeBtnView = null;
    dealtypeBtnView.setOnClickListener(null);
    dealtypeBtnView = null;
    userIvView.setOnClickListener(null);
    userIvView = null;
    topicTvView.setOnClickListener(null);
    topicTvView = null;
    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

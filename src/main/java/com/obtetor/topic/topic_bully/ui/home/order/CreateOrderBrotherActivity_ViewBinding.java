/*
 * Generated ButterKnife binding that fills CreateOrderBrotherActivity's view fields from its
 * layout and wires four of those views (back, subject, rules link and submit) to its onClick. The
 * constructor looks up each view by id, casts it to the field's type, and for clickable views
 * keeps a reference so the listener can be removed later. unbind reverses this, nulling every
 * field and listener.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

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

public class CreateOrderBrotherActivity_ViewBinding implements Unbinder {
  private CreateOrderBrotherActivity target;

  private View backRayView;
  private View subjectTvView;
  private View rightBaseTvView;
  private View submitBtnView;

  /**
   * Binds against the activity's decor view, so the layout must already be set, as
   * ButterKnife.bind in onCreate does after setContentView.
   */
  public CreateOrderBrotherActivity_ViewBinding(CreateOrderBrotherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderBrotherActivity_ViewBinding(final CreateOrderBrotherActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail immediately if the id is missing from the layout, with the quoted text
    // naming the field in the error.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick; the submit
    // button relies on this in addition to ClickManager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are fetched and cast in one call, so they need no stored
    // reference.
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_tv, "field 'subjectTv' and method 'onClick'");
    target.subjectTv = Utils.castView(view, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    subjectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    rightBaseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", EditText.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  /**
   * Nulls the bound fields so the activity no longer holds views after teardown.
   */
  @Override
  public void unbind() {
    CreateOrderBrotherActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.backRay = null;
    target.timeLl = null;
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

    // Listeners are removed from the kept views because each listener captures the activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    subjectTvView.setOnClickListener(null);
    subjectTvView = null;
    rightBaseTvView.setOnClickListener(null);
    rightBaseTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

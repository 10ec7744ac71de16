/*
 * Wires CreateOrderActivity's view fields and click handling to an inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each view by id, casts it to the field's type,
 * and gives the four clickable views (back, subject, rules, submit) a debouncing listener that
 * calls the activity's onClick. It keeps those four views so unbind can remove their listeners
 * after clearing every field.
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

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CreateOrderActivity target;

  /**
   * Kept only so unbind can detach the listener added in the constructor; the same holds for the
   * three fields below.
   */
  private View backRayView;

  private View subjectTvView;

  private View rightBaseTvView;

  private View submitBtnView;

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Looks views up in the whole window, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view absent from the layout makes this lookup fail at once instead of leaving the field
    // null.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // All four clickable views share this form; the debouncing listener drops rapid repeat taps
    // before forwarding to the activity's onClick, which branches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_tv, "field 'subjectTv' and method 'onClick'");
    target.subjectTv = Utils.castView(view, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    subjectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    rightBaseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second call fails because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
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

    // Listeners are removed so the views no longer call back into the released activity.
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

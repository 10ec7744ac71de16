/*
 * Connects MyUploadActivity to its layout using the ButterKnife pattern. The constructor looks up
 * each view by id, assigns the activity's view fields, and routes clicks on six views to
 * target.onClick. unbind undoes all of this. Each lookup is required, so a missing id or wrong
 * view type throws during binding.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class MyUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind throw.
   */
  private MyUploadActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View rightBaseTvView;

  private View submitBtnView;

  private View userIvView;

  private View topicTvView;

  private View answerTvView;

  private View backRayView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public MyUploadActivity_ViewBinding(MyUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUploadActivity_ViewBinding(final MyUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    rightBaseTvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to onClick.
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
    target.subjectEv = Utils.findRequiredViewAsType(source, R.id.subject_ev, "field 'subjectEv'", EditText.class);
    // topic_tv, answer_tv and back_ray get only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.topic_tv, "method 'onClick'");
    topicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_tv, "method 'onClick'");
    answerTvView = view;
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
    MyUploadActivity target = this.target;
    // Reads and clears target first, so repeated calls fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.flTopic = null;
    target.flAnswer = null;
    target.submitBtn = null;
    target.userIv = null;
    target.titleEv = null;
    target.contentEv = null;
    target.moneyEv = null;
    target.subjectEv = null;

    // Detaching listeners stops these views from calling back into the activity after unbinding.
    rightBaseTvView.setOnClickListener(null);
    rightBaseTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    userIvView.setOnClickListener(null);
    userIvView = null;
    topicTvView.setOnClickListener(null);
    topicTvView = null;
    answerTvView.setOnClickListener(null);
    answerTvView = null;
    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

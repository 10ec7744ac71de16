/*
 * Attaches QuickAnswerFragment's list, refresh layout, camera icon, option views, title and three
 * type buttons to its fields. It also points six clickable views at the fragment's single onClick,
 * which tells them apart by id. The clickable views are kept in fields here, so unbind can detach
 * their listeners after it has nulled the fragment's fields.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class QuickAnswerFragment_ViewBinding implements Unbinder {
  private QuickAnswerFragment target;

  private View view2131361855;

  private View view2131362437;

  private View view2131361953;

  private View view2131361954;

  private View view2131361955;

  private View view2131363036;

  /**
   * This is the only constructor, and the caller supplies the root view to search.
   */
  @UiThread
  public QuickAnswerFragment_ViewBinding(final QuickAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_camera_iv, "field 'answerCameraIv' and method 'onClick'");
    target.answerCameraIv = Utils.castView(view, R.id.answer_camera_iv, "field 'answerCameraIv'", ImageView.class);
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named wozhidaole is bound to the view answer_camera_iv2. The view whose id is
    // wozhidaole only gets a click listener further below.
    target.wozhidaole = Utils.findRequiredViewAsType(source, R.id.answer_camera_iv2, "field 'wozhidaole'", LinearLayout.class);
    target.options1 = Utils.findRequiredViewAsType(source, R.id.answer_camera_op, "field 'options1'", ImageView.class);
    // The field options2 refers to the opt_close view, and that view's clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.opt_close, "field 'options2' and method 'onClick'");
    target.options2 = Utils.castView(view, R.id.opt_close, "field 'options2'", TextView.class);
    view2131362437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_type2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_type2, "field 'btn2'", Button.class);
    view2131361953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_type3, "field 'btn3'", Button.class);
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn_type4, "field 'btn4'", Button.class);
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click, with no fragment field, so the reference kept here is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.wozhidaole, "method 'onClick'");
    view2131363036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAnswerFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
    target.answerCameraIv = null;
    target.wozhidaole = null;
    target.options1 = null;
    target.options2 = null;
    target.tvBaseTitle = null;
    target.imgLeft = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // The listeners are detached through the stored views and then those references are dropped,
    // so the views no longer point back at the fragment.
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
    view2131362437.setOnClickListener(null);
    view2131362437 = null;
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131363036.setOnClickListener(null);
    view2131363036 = null;
  }
}

/*
 * Assigns StudentOrderFragment's list, refresh layout and camera icon fields from the fragment's
 * inflated view. Each lookup is required to exist and to have the stated type. unbind nulls the
 * three fields and throws if it is called a second time.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class StudentOrderFragment_ViewBinding implements Unbinder {
  private StudentOrderFragment target;

  /**
   * Runs through ButterKnife.bind in onCreateView on every view creation, including when a cached
   * view is reused.
   */
  public StudentOrderFragment_ViewBinding(StudentOrderFragment target, View source) {
    this.target = target;

    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
    target.answer_camera_iv = Utils.findRequiredViewAsType(source, R.id.answer_camera_iv, "field 'answer_camera_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickQuestionRv = null;
    target.quickQuestionSl = null;
    target.answer_camera_iv = null;
  }
}

/*
 * Sets the wallet activity's title-bar, list and left-image fields from a root view. The left
 * image gets a debounced click that calls onViewClicked. unbind clears the fields and that
 * listener, and throws if called a second time.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyTopicWalletActivity_ViewBinding implements Unbinder {
  private MyTopicWalletActivity target;

  /**
   * Keeps the left-image view so unbind can remove its click listener.
   */
  private View view2131362220;

  public MyTopicWalletActivity_ViewBinding(MyTopicWalletActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MyTopicWalletActivity_ViewBinding(final MyTopicWalletActivity target, View source) {
    this.target = target;

    View view;
    // backRay is only stored here and gets no click handler.
    target.backRay = Utils.findRequiredViewAsType(source, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.quickQuestionRv = Utils.findRequiredViewAsType(source, R.id.quick_question_rv, "field 'quickQuestionRv'", RecyclerView.class);
    // The left image is both stored in imgLeft and wired to onViewClicked through one lookup.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131362220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyTopicWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.quickQuestionRv = null;
    target.imgLeft = null;

    // Removing the listener stops the left image from keeping a reference to the activity.
    view2131362220.setOnClickListener(null);
    view2131362220 = null;
  }
}

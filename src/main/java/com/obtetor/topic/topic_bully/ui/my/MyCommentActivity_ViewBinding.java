/*
 * Finds MyCommentActivity's views by resource id under a root view, assigns them to the activity's
 * fields, and routes clicks on back_ray to onViewClicked; unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as that root, so it has to run after the
 * activity's content view is in place, or findRequiredView throws for the missing id. unbind works
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * Held here because unbind nulls target.backRay before it removes the click listener, so this is
   * the only remaining route to the view.
   */
  private View backRayView;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'titleTv'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list_tv, "field 'commentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.titleTv = null;
    target.commentList = null;

    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

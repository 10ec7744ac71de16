/*
 * Connects TopicCommentActivity to its layout. The constructor looks up the title and list views
 * into the activity's fields. It also sends clicks on back_ray and detail_page_do_comment to the
 * activity's onClick, and keeps both views so unbind can detach their listeners. The one-argument
 * constructor searches the window's decor view. unbind may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class TopicCommentActivity_ViewBinding implements Unbinder {
  private TopicCommentActivity target;

  /**
   * The two view fields are kept only so unbind can remove the listeners set on them.
   */
  private View view2131230793;

  private View view2131230903;

  @UiThread
  public TopicCommentActivity_ViewBinding(TopicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCommentActivity_ViewBinding(final TopicCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    view2131230793 = view;
    // The click reaches target.onClick with the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'onClick'");
    view2131230903 = view;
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
    TopicCommentActivity target = this.target;
    // target is cleared first, so a second unbind fails at this check instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.commentRv = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}

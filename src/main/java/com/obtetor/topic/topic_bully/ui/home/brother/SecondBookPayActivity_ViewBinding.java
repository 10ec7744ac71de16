/*
 * Connects SecondBookPayActivity's annotated fields and click handler to its layout. The
 * one-argument constructor uses the window's decor view as the root to search. The second
 * constructor finds nine views by id and assigns them, then sets debouncing click listeners on
 * back_ray and chat_tv. Both listeners call onViewClicked, which tells them apart by view id.
 * unbind nulls every field, removes both listeners and drops the target, and it may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class SecondBookPayActivity_ViewBinding implements Unbinder {
  private SecondBookPayActivity target;

  private View backRayView;

  private View chatTvView;

  @UiThread
  public SecondBookPayActivity_ViewBinding(SecondBookPayActivity target) {
    // The decor view contains the whole window, so every id set by setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondBookPayActivity_ViewBinding(final SecondBookPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // has another type.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.fl_comment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'fl_comment'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.upload_tv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'upload_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    // The view is kept in backRayView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    backRayView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a posted re-enable
    // runs, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondBookPayActivity target = this.target;
    // Calling unbind a second time throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.fl_comment = null;
    target.scroll_view = null;
    target.moneyTv = null;
    target.contentTv = null;
    target.userIv = null;
    target.nickNameTv = null;
    target.upload_tv = null;
    target.time_tv = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    backRayView.setOnClickListener(null);
    backRayView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
  }
}

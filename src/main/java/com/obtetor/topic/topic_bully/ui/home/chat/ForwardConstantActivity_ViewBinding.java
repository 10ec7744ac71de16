/*
 * Binds ForwardConstantActivity's friend list. The one-argument constructor searches the window's
 * decor view, binding throws if friend_list is missing or not a RecyclerView, and unbind clears
 * the field.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ForwardConstantActivity_ViewBinding implements Unbinder {
  private ForwardConstantActivity target;

  @UiThread
  public ForwardConstantActivity_ViewBinding(ForwardConstantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardConstantActivity_ViewBinding(ForwardConstantActivity target, View source) {
    this.target = target;

    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'rvFriendList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForwardConstantActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriendList = null;
  }
}

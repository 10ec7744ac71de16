/*
 * Finds MyDownloadTwoActivity's single RecyclerView by id under a root view, which defaults to the
 * window's decor view, and nulls it on unbind. There are no listeners to detach; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyDownloadTwoActivity_ViewBinding implements Unbinder {
  private MyDownloadTwoActivity target;

  @UiThread
  public MyDownloadTwoActivity_ViewBinding(MyDownloadTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadTwoActivity_ViewBinding(MyDownloadTwoActivity target, View source) {
    this.target = target;

    // Throws if upload_list is missing or is not a RecyclerView, and the message names the field.
    target.uploadList = Utils.findRequiredViewAsType(source, R.id.upload_list, "field 'uploadList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadList = null;
  }
}

/*
 * Binds ThesisMyDownloadActivity's uploadList field to the upload_list RecyclerView, searching the
 * window's decor view when only the activity is given. unbind clears the field and throws if it is
 * called a second time.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ThesisMyDownloadActivity_ViewBinding implements Unbinder {
  private ThesisMyDownloadActivity target;

  public ThesisMyDownloadActivity_ViewBinding(ThesisMyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThesisMyDownloadActivity_ViewBinding(ThesisMyDownloadActivity target, View source) {
    this.target = target;

    // Throws if upload_list is absent from the layout or is not a RecyclerView.
    target.uploadList = Utils.findRequiredViewAsType(source, R.id.upload_list, "field 'uploadList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThesisMyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadList = null;
  }
}

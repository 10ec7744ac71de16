/*
 * Finds the four child views of a tree row by id and stores them in the fields of
 * TreeAdapter.ViewHolder, then clears those fields again on unbind.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class TreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreeAdapter.ViewHolder target;

  public TreeAdapter$ViewHolder_ViewBinding(TreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ButterKnife findRequired calls throw when an id is missing from the row layout, and the
    // message names the field.
    target.mIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'mIndicator'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    TreeAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.tvState = null;
    target.mTextView = null;
    target.mDivider = null;
  }
}

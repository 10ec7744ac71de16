/*
 * Fills ColumnActivity's list field and three text-view fields from its view tree, and clears them
 * again in unbind. Construction throws if any of the four ids is missing.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  public ColumnActivity_ViewBinding(ColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnActivity_ViewBinding(ColumnActivity target, View source) {
    this.target = target;

    target.columnClass = Utils.findRequiredViewAsType(source, R.id.column_class, "field 'columnClass'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.jianjieTv = Utils.findRequiredViewAsType(source, R.id.jianjie_tv, "field 'jianjieTv'", TextView.class);
    target.liulanTv = Utils.findRequiredViewAsType(source, R.id.liulan_tv, "field 'liulanTv'", TextView.class);
  }

  /**
   * A second unbind on the same object throws, because the first call sets target to null and that
   * null is the already-unbound marker.
   */
  @Override
  public void unbind() {
    ColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnClass = null;
    target.titleTv = null;
    target.jianjieTv = null;
    target.liulanTv = null;
  }
}

/*
 * Binds the title, the category grid and the search field of ColumnClassActivity. Clicks on
 * back_ray, btn_my_upload and btn_my_download all go to its onViewClicked, which chooses an action
 * by view id. Each click view is kept in its own field only so unbind can remove its listener.
 * unbind also nulls the three view fields and throws if it is called again.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ColumnClassActivity_ViewBinding implements Unbinder {
  private ColumnClassActivity target;

  private View viewBackRay;

  private View viewMyUpload;

  private View viewMyDownload;

  public ColumnClassActivity_ViewBinding(ColumnClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnClassActivity_ViewBinding(final ColumnClassActivity target, View source) {
    this.target = target;

    View view;
    // tv_base_title is stored as title, which initView fills with the screen heading.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'title'", TextView.class);
    target.columnClass = Utils.findRequiredViewAsType(source, R.id.column_class, "field 'columnClass'", RecyclerView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_column, "field 'searchEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    viewBackRay = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that comes too soon after the
    // last one, so a quick double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_upload, "method 'onViewClicked'");
    viewMyUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_download, "method 'onViewClicked'");
    viewMyDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ColumnClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.columnClass = null;
    target.searchEv = null;

    // Listeners are cleared before their views are dropped, because each listener holds the target
    // activity.
    viewBackRay.setOnClickListener(null);
    viewBackRay = null;
    viewMyUpload.setOnClickListener(null);
    viewMyUpload = null;
    viewMyDownload.setOnClickListener(null);
    viewMyDownload = null;
  }
}

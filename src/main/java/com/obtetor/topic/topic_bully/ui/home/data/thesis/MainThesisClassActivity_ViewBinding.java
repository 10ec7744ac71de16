/*
 * Binds MainThesisClassActivity. It finds the title, the category grid and the search box under a
 * root view and stores them in the activity's fields. It then sends clicks on back, upload and
 * download to the activity's onViewClicked. Those three click views have no activity field, so
 * they are held here only for unbind to clear their listeners. unbind may run once; a second call
 * throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainThesisClassActivity_ViewBinding implements Unbinder {
  private MainThesisClassActivity target;

  private View backRayView;

  private View btnMyUploadView;

  private View btnMyDownloadView;

  @UiThread
  public MainThesisClassActivity_ViewBinding(MainThesisClassActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainThesisClassActivity_ViewBinding(final MainThesisClassActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'title'", TextView.class);
    target.columnClass = Utils.findRequiredViewAsType(source, R.id.column_class, "field 'columnClass'", RecyclerView.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_column, "field 'searchEv'", EditText.class);
    View view;
    // Found as a plain view because only a click handler, not a field, is bound to it; a missing
    // id throws.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    backRayView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_upload, "method 'onViewClicked'");
    btnMyUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_download, "method 'onViewClicked'");
    btnMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainThesisClassActivity target = this.target;
    // target is nulled next, so this check is what makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.columnClass = null;
    target.searchEv = null;

    // Detaching the listeners removes the views' references to anonymous classes that hold the
    // activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
    btnMyUploadView.setOnClickListener(null);
    btnMyUploadView = null;
    btnMyDownloadView.setOnClickListener(null);
    btnMyDownloadView = null;
  }
}

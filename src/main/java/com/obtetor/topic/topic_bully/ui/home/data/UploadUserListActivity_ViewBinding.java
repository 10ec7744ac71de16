/*
 * Finds the upload list, the guanzhu button, the guanzhu and name labels in an
 * UploadUserListActivity's view tree and stores them in the activity's fields. Clicks on
 * guanzhu_btn and back_ray both go to the activity's single onClick. unbind undoes both steps,
 * nulling the fields and removing the listeners, and works only once per binding object.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class UploadUserListActivity_ViewBinding implements Unbinder {
  private UploadUserListActivity target;

  private View viewGuanzhuBtn;

  private View viewBackRay;

  /**
   * Uses the window's decor view as the search root, so every required view must exist somewhere
   * in the activity's window.
   */
  public UploadUserListActivity_ViewBinding(UploadUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadUserListActivity_ViewBinding(final UploadUserListActivity target, View source) {
    this.target = target;

    View view;
    target.uploadList = Utils.findRequiredViewAsType(source, R.id.upload_list, "field 'uploadList'", RecyclerView.class);
    // guanzhu_btn is looked up once and serves both as the guanzhuBtn field and as a click source.
    // The description string only names them in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.guanzhu_btn, "field 'guanzhuBtn' and method 'onClick'");
    target.guanzhuBtn = Utils.castView(view, R.id.guanzhu_btn, "field 'guanzhuBtn'", Button.class);
    viewGuanzhuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.guanzhuTv = Utils.findRequiredViewAsType(source, R.id.guanzhu_tv, "field 'guanzhuTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // back_ray has no field and is kept in viewBackRay only so unbind can detach its listener. It
    // shares onClick with guanzhu_btn, so the activity must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    viewBackRay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadList = null;
    target.guanzhuBtn = null;
    target.guanzhuTv = null;
    target.nameTv = null;

    viewGuanzhuBtn.setOnClickListener(null);
    viewGuanzhuBtn = null;
    viewBackRay.setOnClickListener(null);
    viewBackRay = null;
  }
}

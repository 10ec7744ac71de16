/*
 * Wires UploadActivity's views from its window. The two title texts and the tag layout are looked
 * up and assigned, and a debounced click on back_ray is forwarded to onClick. unbind clears these
 * references and detaches the listener; a second call throws because the target is already null.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View viewBackRay;

  public UploadActivity_ViewBinding(UploadActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titileTv'", TextView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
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
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.titileTv = null;
    target.flComment = null;

    viewBackRay.setOnClickListener(null);
    viewBackRay = null;
  }
}

/*
 * Binds ThesisClassActivity's title TextView and thesisRl list to views in its layout, and sends
 * clicks on back_ray to the activity's onClick. The one-argument constructor searches the window's
 * decor view, so it must run after the activity's content view is set. unbind clears the fields
 * and the listener and can run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ThesisClassActivity_ViewBinding implements Unbinder {
  private ThesisClassActivity target;

  /**
   * Keeps the back_ray view so unbind can detach the listener set in the constructor.
   */
  private View view2131361873;

  public ThesisClassActivity_ViewBinding(ThesisClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThesisClassActivity_ViewBinding(final ThesisClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'title'", TextView.class);
    target.thesisRl = Utils.findRequiredViewAsType(source, R.id.thesis_rl, "field 'thesisRl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThesisClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thesisRl = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

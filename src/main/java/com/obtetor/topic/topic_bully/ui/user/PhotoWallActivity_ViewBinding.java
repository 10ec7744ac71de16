/*
 * Injects PhotoWallActivity's tag grid field and sends clicks on back_ray to the activity's
 * onClick. unbind clears the field and removes that listener, and it may be called only once.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  private View view2131296336;

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoWallActivity_ViewBinding(final PhotoWallActivity target, View source) {
    this.target = target;

    View view;
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    // back_ray gets only a click listener, with no field on the activity. The activity's onClick
    // uses it to save the wall before closing.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a second unbind throws. Removing the listener
   * releases the anonymous object that references the activity.
   */
  @Override
  public void unbind() {
    PhotoWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flComment = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}

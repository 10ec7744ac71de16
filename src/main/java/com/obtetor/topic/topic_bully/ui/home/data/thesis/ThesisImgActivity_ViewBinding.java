/*
 * Binds ThesisImgActivity's header views and image list to its layout. Clicks from back_ray,
 * chat_tv and create_order_tv all go to one onViewClicked handler, which tells them apart by view
 * id. The one-argument constructor uses the window's decor view, so binding must follow setting
 * the content view. unbind reverses every step: it nulls the six view fields, detaches the three
 * listeners and marks the binding cleared so that a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ThesisImgActivity_ViewBinding implements Unbinder {
  private ThesisImgActivity target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove its listener; they are
   * set in the constructor and nulled in unbind.
   */
  private View view2131361873;

  private View view2131362000;

  private View view2131362059;

  public ThesisImgActivity_ViewBinding(ThesisImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThesisImgActivity_ViewBinding(final ThesisImgActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    // back_ray is both a field and a click source, so it is looked up once as a plain View. It is
    // then cast to RelativeLayout for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", RecyclerView.class);
    // chat_tv and create_order_tv have no fields on the activity; only the saved views remain, so
    // their listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_tv, "method 'onViewClicked'");
    view2131362059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThesisImgActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.flComment = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131362059.setOnClickListener(null);
    view2131362059 = null;
  }
}

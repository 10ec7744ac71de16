/*
 * Connects ThesisActivity to its layout. The constructor looks up each annotated view in the given
 * root, stores it in the activity's fields, and routes clicks on the back area, chat button and
 * create-order button to onViewClicked. unbind undoes both and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.github.barteksc.pdfviewer.PDFView;

public class ThesisActivity_ViewBinding implements Unbinder {
  private ThesisActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View backRayView;

  private View chatTvView;

  private View createOrderTvView;

  @UiThread
  public ThesisActivity_ViewBinding(ThesisActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThesisActivity_ViewBinding(final ThesisActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    // A required view missing from the layout makes the lookup throw, with the field or method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_tv, "method 'onViewClicked'");
    createOrderTvView = view;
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
    ThesisActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.pdfView = null;
    target.tvCount = null;

    backRayView.setOnClickListener(null);
    backRayView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    createOrderTvView.setOnClickListener(null);
    createOrderTvView = null;
  }
}

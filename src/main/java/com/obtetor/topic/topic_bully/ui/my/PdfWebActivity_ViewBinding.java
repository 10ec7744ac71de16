/*
 * Connects PdfWebActivity's view fields to views found by id under a root view. It routes clicks
 * on back_ray, tv_count, tv_close_popup_window and tv_menu_2 to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind reverses all of this and may be
 * called only once per instance.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private PdfWebActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View backRayClickView;
  private View tvCountClickView;
  private View closePopupClickView;
  private View menuClickView;

  public PdfWebActivity_ViewBinding(PdfWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfWebActivity_ViewBinding(final PdfWebActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickView = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // tv_count gets both a field and a click listener, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.iv_popup_window_back, "field 'iv_popup_window_back'", ImageView.class);
    target.rl_popup_window = Utils.findRequiredViewAsType(source, R.id.rl_popup_window, "field 'rl_popup_window'", RelativeLayout.class);
    // Bound only for its click, so the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_close_popup_window, "method 'onViewClicked'");
    closePopupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_2, "method 'onViewClicked'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Fields are cleared
   * before listeners are detached.
   */
  @Override
  public void unbind() {
    PdfWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.pdfView = null;
    target.tvCount = null;
    target.iv_popup_window_back = null;
    target.rl_popup_window = null;

    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
    tvCountClickView.setOnClickListener(null);
    tvCountClickView = null;
    closePopupClickView.setOnClickListener(null);
    closePopupClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}

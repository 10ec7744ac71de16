/*
 * Wires MainDealActivity's six buttons to its onViewClicked method through ButterKnife. The
 * constructor looks up each view under the given root and installs a debouncing listener that
 * forwards the clicked view, and unbind reverses this. Each button keeps its view in its own
 * numeric-named field, paired with one id in the constructor, such as back_ray with
 * view2131230797, so that unbind can detach the listener. Construction must come after the layout
 * exists, because every lookup requires its view to be present.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainDealActivity_ViewBinding implements Unbinder {
  private MainDealActivity target;

  private View view2131230797;

  private View view2131230936;

  private View view2131231130;

  private View view2131231140;

  private View view2131231141;

  private View view2131230991;

  /**
   * Binds against the window's decor view, so the search covers the whole window tree.
   */
  public MainDealActivity_ViewBinding(MainDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainDealActivity_ViewBinding(final MainDealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    view2131230797 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_upload, "method 'onViewClicked'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangdan_record, "method 'onViewClicked'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_record, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tixian, "method 'onViewClicked'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buy, "method 'onViewClicked'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is the marker that the bindings are live, so a second unbind fails fast. After
    // clearing it, each listener is detached and each view dropped, so this object no longer holds
    // the activity or its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}

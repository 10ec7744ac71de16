/*
 * Connects MainUploadActivity to its layout through ButterKnife. The constructor assigns the
 * tv_money TextView to moneyTv and gives six buttons a debouncing listener that calls onClick, and
 * unbind undoes both. Each button view is kept in its own numeric-named field, paired with one id
 * in the constructor, such as back_ray with view2131230797, so that unbind can clear its listener.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MainUploadActivity_ViewBinding implements Unbinder {
  private MainUploadActivity target;

  private View view2131230797;

  private View view2131231140;

  private View view2131230936;

  private View view2131231130;

  private View view2131231141;

  private View view2131230992;

  /**
   * Uses the activity's decor view as the search root.
   */
  public MainUploadActivity_ViewBinding(MainUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainUploadActivity_ViewBinding(final MainUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if tv_money is missing or is not a
    // TextView. A layout change therefore fails at bind time rather than when the first response
    // arrives.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_record, "method 'onClick'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_upload, "method 'onClick'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_guize, "method 'onClick'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangdan_record, "method 'onClick'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_upload, "method 'onClick'");
    view2131230992 = view;
    // Like the other buttons, pdf_upload forwards the clicked view, so the switch in onClick
    // decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets moneyTv be cleared after the field is nulled. Nulling the field first
    // marks the binding as spent, so a second call throws.
    MainUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;

    // Detaching the listeners stops clicks from reaching an activity being torn down, and nulling
    // the fields releases the views.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}

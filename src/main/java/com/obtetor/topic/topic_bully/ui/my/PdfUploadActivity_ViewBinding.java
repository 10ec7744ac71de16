/*
 * Connects PdfUploadActivity's view fields to the views in its layout and routes clicks on the
 * submit button, cover image and back area to its onClick. The constructor looks up each id under
 * the source view through ButterKnife's required lookups, which fail if an id is absent. It keeps
 * the three clickable views so unbind can detach their listeners. unbind clears every field and
 * listener, and a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class PdfUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already cleared.
   */
  private PdfUploadActivity target;

  private View submitClickView;

  private View userClickView;

  private View backClickView;

  public PdfUploadActivity_ViewBinding(PdfUploadActivity target) {
    // Uses the window's decor view as the lookup root, so the whole content tree of the activity
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PdfUploadActivity_ViewBinding(final PdfUploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitClickView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", ImageView.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleEv = Utils.findRequiredViewAsType(source, R.id.title_ev, "field 'titleEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    target.moneyEv = Utils.findRequiredViewAsType(source, R.id.money_ev, "field 'moneyEv'", EditText.class);
    target.subjectEv = Utils.findRequiredViewAsType(source, R.id.subject_ev, "field 'subjectEv'", EditText.class);
    target.pageEt = Utils.findRequiredViewAsType(source, R.id.page_et, "field 'pageEt'", EditText.class);
    target.uploadPdf = Utils.findRequiredViewAsType(source, R.id.upload_pdf, "field 'uploadPdf'", TextView.class);
    target.pdfOk = Utils.findRequiredViewAsType(source, R.id.pdf_ok, "field 'pdfOk'", ImageView.class);
    // back_ray has no field and is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PdfUploadActivity target = this.target;
    // Throwing on a second call prevents nulling views and listeners that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.rightBaseTv = null;
    target.submitBtn = null;
    target.userIv = null;
    target.titleEv = null;
    target.contentEv = null;
    target.moneyEv = null;
    target.subjectEv = null;
    target.pageEt = null;
    target.uploadPdf = null;
    target.pdfOk = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

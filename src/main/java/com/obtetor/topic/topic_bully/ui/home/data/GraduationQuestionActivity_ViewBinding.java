/*
 * Connects GraduationQuestionActivity's header views, search field, subject list and upload icon
 * to the activity's fields. The back button and the upload icon also get click listeners that call
 * the activity's onClick, and both are kept in fields of this binder. unbind clears every bound
 * field and detaches those two listeners; calling it a second time throws.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class GraduationQuestionActivity_ViewBinding implements Unbinder {
  private GraduationQuestionActivity target;

  /**
   * Held only so unbind can detach the back button's listener; the next field does the same for
   * the upload icon.
   */
  private View view2131361873;

  private View view2131362991;

  public GraduationQuestionActivity_ViewBinding(GraduationQuestionActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GraduationQuestionActivity_ViewBinding(final GraduationQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with this description naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    // The search field and list get no listener here; the activity sets the search field's own
    // click and editor listeners in onCreate.
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_data_iv, "field 'uploadDataIv' and method 'onClick'");
    target.uploadDataIv = Utils.castView(view, R.id.upload_data_iv, "field 'uploadDataIv'", ImageView.class);
    view2131362991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GraduationQuestionActivity target = this.target;
    // The first unbind nulls target, so a repeat call is rejected here before any views are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.searchEv = null;
    target.rvType = null;
    target.uploadDataIv = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362991.setOnClickListener(null);
    view2131362991 = null;
  }
}

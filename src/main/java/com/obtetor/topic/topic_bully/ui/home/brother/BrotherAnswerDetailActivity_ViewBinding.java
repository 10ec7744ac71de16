/*
 * Binds the detail screen's views to the fields of a BrotherAnswerDetailActivity and later
 * releases them. The constructor looks up each view by resource id in a source view tree, casts it
 * to the field's declared type and assigns it directly onto the activity. It fails fast if a
 * required view is missing or has the wrong type. The back container also gets a click listener
 * that forwards to the activity's onClick. unbind reverses this: it nulls every field the
 * constructor set, detaches that listener, and may run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.widget.RatingBar;

public class BrotherAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private BrotherAnswerDetailActivity target;

  /**
   * Keeps the clickable back view so unbind can remove its listener without looking the view up
   * again.
   */
  private View view2131361873;

  /**
   * Searches the activity's whole window decor view, so the activity's content layout must already
   * be set; otherwise the first required lookup throws.
   */
  public BrotherAnswerDetailActivity_ViewBinding(BrotherAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of an incompatible class, throws
   * IllegalStateException whose message uses the field description string. So a layout change that
   * drops or retypes any of these ids breaks the screen when binding, not later.
   */
  public BrotherAnswerDetailActivity_ViewBinding(final BrotherAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    // This one view feeds both the backRay field and the onClick handler, hence the combined
    // description and the separate find and cast steps.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the clicked view to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here each field is found and cast in a single call. The class given must match, or be a
    // supertype of, the view's actual class in the layout.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", EditText.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.brotherLay = Utils.findRequiredViewAsType(source, R.id.brother_lay, "field 'brotherLay'", LinearLayout.class);
    target.tv_img_maxnum = Utils.findRequiredViewAsType(source, R.id.tv_img_maxnum, "field 'tv_img_maxnum'", TextView.class);
    target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_price, "field 'tvOutPrice'", TextView.class);
    target.tvOutPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_out_price2, "field 'tvOutPrice2'", TextView.class);
    target.rayOutOrder = Utils.findRequiredViewAsType(source, R.id.ray_out_order, "field 'rayOutOrder'", RelativeLayout.class);
    target.tvOutReason = Utils.findRequiredViewAsType(source, R.id.tv_out_reason, "field 'tvOutReason'", TextView.class);
    target.tvOutContent = Utils.findRequiredViewAsType(source, R.id.tv_out_content, "field 'tvOutContent'", TextView.class);
    target.layOutReason = Utils.findRequiredViewAsType(source, R.id.lay_out_reason, "field 'layOutReason'", LinearLayout.class);
    target.tvZcContent = Utils.findRequiredViewAsType(source, R.id.tv_zc_content, "field 'tvZcContent'", TextView.class);
    target.tvZcContent2 = Utils.findRequiredViewAsType(source, R.id.tv_zc_content2, "field 'tvZcContent2'", TextView.class);
    target.layZc = Utils.findRequiredViewAsType(source, R.id.lay_zc, "field 'layZc'", LinearLayout.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
    target.rayScore = Utils.findRequiredViewAsType(source, R.id.ray_score, "field 'rayScore'", RelativeLayout.class);
    target.rayPid = Utils.findRequiredViewAsType(source, R.id.ray_pid, "field 'rayPid'", RelativeLayout.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.out_btn, "field 'outBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.rayGoing = Utils.findRequiredViewAsType(source, R.id.ray_going, "field 'rayGoing'", LinearLayout.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    target.flOutComment = Utils.findRequiredViewAsType(source, R.id.fl_out_comment, "field 'flOutComment'", FlowTagLayout.class);
    target.tvZcReason = Utils.findRequiredViewAsType(source, R.id.tv_zc_reason, "field 'tvZcReason'", TextView.class);
    target.flZcComment = Utils.findRequiredViewAsType(source, R.id.fl_zc_comment, "field 'flZcComment'", FlowTagLayout.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The field furitTv is filled from the tv_fruit id, so the names differ; renaming either one
    // requires changing this line.
    target.furitTv = Utils.findRequiredViewAsType(source, R.id.tv_fruit, "field 'furitTv'", TextView.class);
    target.pidNameTv = Utils.findRequiredViewAsType(source, R.id.pid_name_tv, "field 'pidNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BrotherAnswerDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer references views
    // after its layout goes away; a new binding can fill them again.
    target.viewBackground = null;
    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.flComment = null;
    target.subjectTv = null;
    target.rightBaseTv = null;
    target.numTv = null;
    target.priceEv = null;
    target.contentEv = null;
    target.submitBtn = null;
    target.brotherLay = null;
    target.tv_img_maxnum = null;
    target.tvOutPrice = null;
    target.tvOutPrice2 = null;
    target.rayOutOrder = null;
    target.tvOutReason = null;
    target.tvOutContent = null;
    target.layOutReason = null;
    target.tvZcContent = null;
    target.tvZcContent2 = null;
    target.layZc = null;
    target.ratingScore = null;
    target.rayScore = null;
    target.rayPid = null;
    target.outBtn = null;
    target.confirmBtn = null;
    target.rayGoing = null;
    target.btnApply = null;
    target.flOutComment = null;
    target.tvZcReason = null;
    target.flZcComment = null;
    target.orderId = null;
    target.timeTv = null;
    target.furitTv = null;
    target.pidNameTv = null;

    // The listener captures the activity as the final target, so removing it cuts the view's
    // reference to the activity. The stored view is then dropped as well.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}

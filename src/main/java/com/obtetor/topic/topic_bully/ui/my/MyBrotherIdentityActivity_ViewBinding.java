/*
 * Wires the identity form's views into a MyBrotherIdentityActivity and later releases them. The
 * constructor looks up each required view under the source root, casts it to the widget type of
 * the matching activity field and assigns it. Twelve of those views also get a debouncing click
 * listener that forwards every click to the activity's single onViewClicked handler, and this
 * object keeps those twelve views in its own fields. unbind reverses the work: it nulls the
 * activity's fields, detaches the listeners, and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class MyBrotherIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MyBrotherIdentityActivity target;

  /**
   * Each of these fields holds a view that received a click listener, kept so unbind can detach
   * the listener after the activity's own field has been cleared.
   */
  private View view2131361873;

  private View view2131362733;

  private View view2131362741;

  private View view2131361983;

  private View view2131361984;

  private View view2131362723;

  private View view2131362724;

  private View view2131362244;

  private View view2131362245;

  private View view2131362269;

  private View view2131362270;

  private View view2131362592;

  /**
   * Activity constructor that searches the window's decor view, so the activity's content view
   * must already be set; otherwise the required lookups fail and binding throws.
   */
  public MyBrotherIdentityActivity_ViewBinding(MyBrotherIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view here is required, so an id missing from source stops binding with an exception
   * partway through, with the fields assigned before it already set.
   */
  public MyBrotherIdentityActivity_ViewBinding(final MyBrotherIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    // Stored separately because unbind still needs this view after target.backRay has been nulled.
    view2131361873 = view;
    // Debounced so that a rapid repeat tap does not deliver a duplicate onViewClicked; the handler
    // tells the twelve sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so this view is not tracked in a field of its own.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131362733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Form inputs bound by type only; reading and checking their text is left to the activity.
    target.nameEv = Utils.findRequiredViewAsType(source, R.id.name_ev, "field 'nameEv'", EditText.class);
    target.sexEv = Utils.findRequiredViewAsType(source, R.id.sex_ev, "field 'sexEv'", EditText.class);
    target.schoolEv = Utils.findRequiredViewAsType(source, R.id.school_ev, "field 'schoolEv'", EditText.class);
    target.educationEv = Utils.findRequiredViewAsType(source, R.id.education_ev, "field 'educationEv'", EditText.class);
    target.specialtyEv = Utils.findRequiredViewAsType(source, R.id.specialty_ev, "field 'specialtyEv'", EditText.class);
    target.studentidEv = Utils.findRequiredViewAsType(source, R.id.studentid_ev, "field 'studentidEv'", EditText.class);
    target.cartidEv = Utils.findRequiredViewAsType(source, R.id.cartid_ev, "field 'cartidEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tag_tv, "field 'tagTv' and method 'onViewClicked'");
    target.tagTv = Utils.castView(view, R.id.tag_tv, "field 'tagTv'", TextView.class);
    view2131362741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image views for the front and reverse of two documents; their clicks all reach the same
    // handler as the buttons above.
    view = Utils.findRequiredView(source, R.id.cartid_fornt_iv, "field 'cartidForntIv' and method 'onViewClicked'");
    target.cartidForntIv = Utils.castView(view, R.id.cartid_fornt_iv, "field 'cartidForntIv'", ImageView.class);
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartid_rever_iv, "field 'cartidReverIv' and method 'onViewClicked'");
    target.cartidReverIv = Utils.castView(view, R.id.cartid_rever_iv, "field 'cartidReverIv'", ImageView.class);
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studentid_fornt_iv, "field 'studentidForntIv' and method 'onViewClicked'");
    target.studentidForntIv = Utils.castView(view, R.id.studentid_fornt_iv, "field 'studentidForntIv'", ImageView.class);
    view2131362723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studentid_rever_iv, "field 'studentidReverIv' and method 'onViewClicked'");
    target.studentidReverIv = Utils.castView(view, R.id.studentid_rever_iv, "field 'studentidReverIv'", ImageView.class);
    view2131362724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons are bound as separate fields; no grouping between them is set up here.
    target.cbUserBoy = Utils.findRequiredViewAsType(source, R.id.cb_user_boy, "field 'cbUserBoy'", RadioButton.class);
    target.cbUserGirl = Utils.findRequiredViewAsType(source, R.id.cb_user_girl, "field 'cbUserGirl'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_cartid_fornt, "field 'ivCartidFornt' and method 'onViewClicked'");
    target.ivCartidFornt = Utils.castView(view, R.id.iv_cartid_fornt, "field 'ivCartidFornt'", ImageView.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cartid_rever, "field 'ivCartidRever' and method 'onViewClicked'");
    target.ivCartidRever = Utils.castView(view, R.id.iv_cartid_rever, "field 'ivCartidRever'", ImageView.class);
    view2131362245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_studentid_fornt, "field 'ivStudentidFornt' and method 'onViewClicked'");
    target.ivStudentidFornt = Utils.castView(view, R.id.iv_studentid_fornt, "field 'ivStudentidFornt'", ImageView.class);
    view2131362269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_studentid_rever, "field 'ivStudentidRever' and method 'onViewClicked'");
    target.ivStudentidRever = Utils.castView(view, R.id.iv_studentid_rever, "field 'ivStudentidRever'", ImageView.class);
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A free-text input and the subject list, bound without listeners.
    target.etJieshao = Utils.findRequiredViewAsType(source, R.id.et_jieshao, "field 'etJieshao'", EditText.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    // This view has a click listener but no activity field, so it is kept only in this object's
    // own field.
    view = Utils.findRequiredView(source, R.id.right_base_tv, "method 'onViewClicked'");
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local so that the check and the clearing use the same reference;
    // a second call finds null and throws.
    MyBrotherIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity no longer holds these
    // views once unbound.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.submitBtn = null;
    target.nameEv = null;
    target.sexEv = null;
    target.schoolEv = null;
    target.educationEv = null;
    target.specialtyEv = null;
    target.studentidEv = null;
    target.cartidEv = null;
    target.tagTv = null;
    target.cartidForntIv = null;
    target.cartidReverIv = null;
    target.studentidForntIv = null;
    target.studentidReverIv = null;
    target.cbUserBoy = null;
    target.cbUserGirl = null;
    target.ivCartidFornt = null;
    target.ivCartidRever = null;
    target.ivStudentidFornt = null;
    target.ivStudentidRever = null;
    target.etJieshao = null;
    target.rvSubject = null;

    // Detaching the anonymous listeners, which capture target, stops the views from keeping the
    // activity reachable.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362733.setOnClickListener(null);
    view2131362733 = null;
    view2131362741.setOnClickListener(null);
    view2131362741 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131362723.setOnClickListener(null);
    view2131362723 = null;
    view2131362724.setOnClickListener(null);
    view2131362724 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362245.setOnClickListener(null);
    view2131362245 = null;
    view2131362269.setOnClickListener(null);
    view2131362269 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
  }
}

/*
 * Binds the views of MyUserInfoActivity's layout into the activity's fields and routes clicks on
 * six of those views to the activity's single onClick method. The two-argument constructor looks
 * up every id under the source view. Each view that gets a listener is also kept in a private
 * field so that unbind can detach it later. unbind clears the injected fields and the listeners,
 * and it can run only once per binding object, because a second call throws.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  private MyUserInfoActivity target;

  /**
   * Each private View field in this list holds one view that the constructor gave a click
   * listener. It is kept only so unbind can remove that listener again.
   */
  private View view2131296336;

  private View view2131297060;

  private View view2131296334;

  private View view2131296998;

  private View view2131297371;

  private View view2131296990;

  /**
   * Looks views up in the activity window's decor view, so the activity's layout must already be
   * set when this runs.
   */
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, with the quoted field or method description in its
   * message, if the id is absent or the view is not of the expected class. A layout missing any of
   * these ids therefore fails here instead of leaving a null field.
   */
  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131296336 = view;
    // Every clickable view calls the same target.onClick, which must tell the views apart by id.
    // The debouncing listener ignores a further click on any debounced view until the main thread
    // has posted back after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_base_tv, "field 'rightBaseTv' and method 'onClick'");
    target.rightBaseTv = Utils.castView(view, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickNameEv = Utils.findRequiredViewAsType(source, R.id.nick_name_ev, "field 'nickNameEv'", EditText.class);
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.borth_tv, "field 'borthTv' and method 'onClick'");
    target.borthTv = Utils.castView(view, R.id.borth_tv, "field 'borthTv'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.boyCb = Utils.findRequiredViewAsType(source, R.id.cb_user_boy, "field 'boyCb'", RadioButton.class);
    target.girlCb = Utils.findRequiredViewAsType(source, R.id.cb_user_girl, "field 'girlCb'", RadioButton.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    target.schoolEv = Utils.findRequiredViewAsType(source, R.id.school_ev, "field 'schoolEv'", EditText.class);
    target.xueLiEv = Utils.findRequiredViewAsType(source, R.id.xue_li_ev, "field 'xueLiEv'", EditText.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", EditText.class);
    target.layBrother = Utils.findRequiredViewAsType(source, R.id.lay_brother, "field 'layBrother'", LinearLayout.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_iv, "field 'rlIv' and method 'onClick'");
    target.rlIv = Utils.castView(view, R.id.rl_iv, "field 'rlIv'", RelativeLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickNameRl = Utils.findRequiredViewAsType(source, R.id.nickNameRl, "field 'nickNameRl'", RelativeLayout.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_tags, "field 'tvSelectTags' and method 'onClick'");
    target.tvSelectTags = Utils.castView(view, R.id.tv_select_tags, "field 'tvSelectTags'", RelativeLayout.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    target.photoWallLl = Utils.findRequiredViewAsType(source, R.id.photowall_ll, "field 'photoWallLl'", LinearLayout.class);
    target.photoWallLl2 = Utils.findRequiredViewAsType(source, R.id.photowall_ll2, "field 'photoWallLl2'", LinearLayout.class);
    target.photoWall1 = Utils.findRequiredViewAsType(source, R.id.photowall_iv1, "field 'photoWall1'", ImageView.class);
    target.photoWall2 = Utils.findRequiredViewAsType(source, R.id.photowall_iv2, "field 'photoWall2'", ImageView.class);
    target.photoWall3 = Utils.findRequiredViewAsType(source, R.id.photowall_iv3, "field 'photoWall3'", ImageView.class);
    target.photoWall4 = Utils.findRequiredViewAsType(source, R.id.photowall_iv4, "field 'photoWall4'", ImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    // photo_wall_tv is bound only for its click. The activity has no field for it, so it appears
    // among the listener fields but not among the fields that unbind sets to null.
    view = Utils.findRequiredView(source, R.id.photo_wall_tv, "method 'onClick'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * this.target is set to null before anything else is cleared. A repeated call therefore stops at
   * the IllegalStateException instead of reaching view fields that are already null.
   */
  @Override
  public void unbind() {
    MyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.nickNameEv = null;
    target.phoneEv = null;
    target.borthTv = null;
    target.boyCb = null;
    target.girlCb = null;
    target.userIv = null;
    target.schoolEv = null;
    target.xueLiEv = null;
    target.contentEv = null;
    target.layBrother = null;
    target.rvSubject = null;
    target.rlIv = null;
    target.nickNameRl = null;
    target.tvTags = null;
    target.tvSelectTags = null;
    target.tagTv = null;
    target.flComment = null;
    target.photoWallLl = null;
    target.photoWallLl2 = null;
    target.photoWall1 = null;
    target.photoWall2 = null;
    target.photoWall3 = null;
    target.photoWall4 = null;
    target.contentLl = null;

    // Clearing each listener drops the anonymous listener, which holds a reference to the target
    // activity. Nulling the field then releases the view itself.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}

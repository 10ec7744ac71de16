/*
 * Looks up the ChatFrientActivity layout's views with Butter Knife helpers, stores them in the
 * activity's fields, and sends clicks on nine of them to the activity's single onViewClicked
 * handler. The two-argument constructor does every lookup against a given source view. The
 * one-argument form passes the activity window's decor view as that source. Each clickable view is
 * also kept in a private field, so unbind can detach its listener later. unbind clears the
 * activity's fields and these references, and it can run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.obtetor.topic.topic_bully.view.CircleImageView;

public class ChatFrientActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ChatFrientActivity target;

  /**
   * Views that carry a click listener, kept so unbind can remove each listener without searching
   * the layout again.
   */
  private View backRayClickView;
  private View complaintsClickView;
  private View tvAddFriendClickView;
  private View modifyNotesClickView;
  private View moreBtnClickView;
  private View moreTvClickView;
  private View brotherPicIv1ClickView;
  private View brotherPicIv2ClickView;
  private View llBlackClickView;

  @UiThread
  public ChatFrientActivity_ViewBinding(ChatFrientActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFrientActivity_ViewBinding(final ChatFrientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks that the found view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    backRayClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart itself, for example by view id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaints, "field 'complaints' and method 'onViewClicked'");
    target.complaints = Utils.castView(view, R.id.complaints, "field 'complaints'", TextView.class);
    complaintsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    tvAddFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_modify_notes binds to the field mModifyNotes, so searching the code for either
    // name alone misses the other.
    view = Utils.findRequiredView(source, R.id.ll_modify_notes, "field 'mModifyNotes' and method 'onViewClicked'");
    target.mModifyNotes = Utils.castView(view, R.id.ll_modify_notes, "field 'mModifyNotes'", RelativeLayout.class);
    modifyNotesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'commentRl'", RecyclerView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.photoWallLl = Utils.findRequiredViewAsType(source, R.id.photowall_ll, "field 'photoWallLl'", LinearLayout.class);
    target.photowallTv = Utils.findRequiredViewAsType(source, R.id.photowall_tv, "field 'photowallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", Button.class);
    moreBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled brtherPicIv1, while the id and the click-view field use "brother". A
    // rename has to touch each spelling.
    view = Utils.findRequiredView(source, R.id.brotherpic_iv1, "field 'brtherPicIv1' and method 'onViewClicked'");
    target.brtherPicIv1 = Utils.castView(view, R.id.brotherpic_iv1, "field 'brtherPicIv1'", ImageView.class);
    brotherPicIv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brotherpic_iv2, "field 'brtherPicIv2' and method 'onViewClicked'");
    target.brtherPicIv2 = Utils.castView(view, R.id.brotherpic_iv2, "field 'brtherPicIv2'", ImageView.class);
    brotherPicIv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // isblack gets no listener. Of the two black-list views, only llBlack reaches onViewClicked.
    target.isblack = Utils.findRequiredViewAsType(source, R.id.isblack, "field 'isblack'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_black, "field 'llBlack' and method 'onViewClicked'");
    target.llBlack = Utils.castView(view, R.id.ll_black, "field 'llBlack'", RelativeLayout.class);
    llBlackClickView = view;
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
    // The field is copied to a local and nulled before anything else, so a repeated call throws
    // IllegalStateException instead of clearing twice.
    ChatFrientActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any activity code that touches these fields sees null.
    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.userIv = null;
    target.nickname = null;
    target.complaints = null;
    target.tvAddFriend = null;
    target.mModifyNotes = null;
    target.tvRemarks = null;
    target.sex_tv = null;
    target.flComment = null;
    target.commentRl = null;
    target.commentTv = null;
    target.photoWallLl = null;
    target.photowallTv = null;
    target.moreBtn = null;
    target.moreTv = null;
    target.brtherPicIv1 = null;
    target.brtherPicIv2 = null;
    target.isblack = null;
    target.llBlack = null;

    // Each anonymous listener holds the activity, so clearing them drops the views' references
    // back to it.
    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
    complaintsClickView.setOnClickListener(null);
    complaintsClickView = null;
    tvAddFriendClickView.setOnClickListener(null);
    tvAddFriendClickView = null;
    modifyNotesClickView.setOnClickListener(null);
    modifyNotesClickView = null;
    moreBtnClickView.setOnClickListener(null);
    moreBtnClickView = null;
    moreTvClickView.setOnClickListener(null);
    moreTvClickView = null;
    brotherPicIv1ClickView.setOnClickListener(null);
    brotherPicIv1ClickView = null;
    brotherPicIv2ClickView.setOnClickListener(null);
    brotherPicIv2ClickView = null;
    llBlackClickView.setOnClickListener(null);
    llBlackClickView = null;
  }
}

/*
 * Connects BrotherDetailActivity's view fields and click handling to its layout. The constructor
 * finds each view by id under the given root and assigns it to the matching activity field. For
 * clickable views it attaches a listener that forwards to the activity's onClick, and it keeps
 * those views in its own fields. unbind uses those fields to detach the listeners and then nulls
 * everything it assigned. It may run once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class BrotherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the already-cleared marker.
   */
  private BrotherDetailActivity target;

  /**
   * These hold the views that received click listeners, so unbind can remove each one; back_ray
   * has no activity field and is held only by backRayClickView.
   */
  private View moreBtnClickView;

  private View moreTvClickView;

  private View brotherPicIv1ClickView;

  private View brotherPicIv2ClickView;

  private View attentionClickView;

  private View chatClickView;

  private View createOrderClickView;

  private View backRayClickView;

  public BrotherDetailActivity_ViewBinding(BrotherDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrotherDetailActivity_ViewBinding(final BrotherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is absent or the view has another type,
    // rather than leaving the field null.
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.fanTv = Utils.findRequiredViewAsType(source, R.id.fan_tv, "field 'fanTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.subjectFlow = Utils.findRequiredViewAsType(source, R.id.subject_flow, "field 'subjectFlow'", FlowTagLayout.class);
    target.contentEv = Utils.findRequiredViewAsType(source, R.id.content_ev, "field 'contentEv'", TextView.class);
    // Views with both a field and a click handler are found once as View and then cast, so the
    // same instance gets the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", Button.class);
    moreBtnClickView = view;
    // Debouncing ignores further clicks until the re-enable posted after the first one has run, so
    // a quick double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brotherpic_iv1, "field 'brtherPicIv1' and method 'onClick'");
    target.brtherPicIv1 = Utils.castView(view, R.id.brotherpic_iv1, "field 'brtherPicIv1'", ImageView.class);
    brotherPicIv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brotherpic_iv2, "field 'brtherPicIv2' and method 'onClick'");
    target.brtherPicIv2 = Utils.castView(view, R.id.brotherpic_iv2, "field 'brtherPicIv2'", ImageView.class);
    brotherPicIv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FlowTagLayout.class);
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'commentRl'", RecyclerView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.photoWallLl = Utils.findRequiredViewAsType(source, R.id.photowall_ll, "field 'photoWallLl'", LinearLayout.class);
    target.photowallTv = Utils.findRequiredViewAsType(source, R.id.photowall_tv, "field 'photowallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onClick'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_tv, "field 'createOrderTv' and method 'onClick'");
    target.createOrderTv = Utils.castView(view, R.id.create_order_tv, "field 'createOrderTv'", TextView.class);
    createOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    backRayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrotherDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.sexIv = null;
    target.nameTv = null;
    target.scoreTv = null;
    target.fanTv = null;
    target.numTv = null;
    target.schoolTv = null;
    target.subjectFlow = null;
    target.contentEv = null;
    target.moreBtn = null;
    target.moreTv = null;
    target.brtherPicIv1 = null;
    target.brtherPicIv2 = null;
    target.flComment = null;
    target.commentRl = null;
    target.commentTv = null;
    target.photoWallLl = null;
    target.photowallTv = null;
    target.mTvAttention = null;
    target.chatTv = null;
    target.createOrderTv = null;
    target.userIv = null;

    // Each anonymous listener captures target, so removing it breaks the view's reference back to
    // the activity.
    moreBtnClickView.setOnClickListener(null);
    moreBtnClickView = null;
    moreTvClickView.setOnClickListener(null);
    moreTvClickView = null;
    brotherPicIv1ClickView.setOnClickListener(null);
    brotherPicIv1ClickView = null;
    brotherPicIv2ClickView.setOnClickListener(null);
    brotherPicIv2ClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    createOrderClickView.setOnClickListener(null);
    createOrderClickView = null;
    backRayClickView.setOnClickListener(null);
    backRayClickView = null;
  }
}

/*
 * Connects TopicAnswerActivity to its layout. The constructor looks up each annotated view by id
 * and casts it into the matching field. It also attaches listeners that forward clicks on five
 * views to the activity's onClick. The clickable views are kept in fields so that unbind can
 * detach their listeners and null every field, which may happen only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class TopicAnswerActivity_ViewBinding implements Unbinder {
  private TopicAnswerActivity target;

  private View moreBtnView;
  private View backRayView;
  private View answerLlView;
  private View userLlView;
  private View detailPageDoCommentView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public TopicAnswerActivity_ViewBinding(TopicAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAnswerActivity_ViewBinding(final TopicAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FlowTagLayout.class);
    target.flAnswer = Utils.findRequiredViewAsType(source, R.id.fl_answer, "field 'flAnswer'", FlowTagLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.jianjie_tv, "field 'contentTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.browseTv = Utils.findRequiredViewAsType(source, R.id.liulan_tv, "field 'browseTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
    // more_btn both fills moreTv and forwards clicks, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.more_btn, "field 'moreTv'", Button.class);
    moreBtnView = view;
    // The debounced listener passes a tap on to onClick and ignores further taps until a re-enable
    // step, posted to the main thread by the first tap, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // Views bound only for clicks are not stored on the activity; they are kept here just so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    backRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_ll, "method 'onClick'");
    answerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_ll, "method 'onClick'");
    userLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'onClick'");
    detailPageDoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.flTopic = null;
    target.flAnswer = null;
    target.contentTv = null;
    target.titleTv = null;
    target.browseTv = null;
    target.moneyTv = null;
    target.answerTv = null;
    target.timeTv = null;
    target.userTv = null;
    target.pageTv = null;
    target.moreTv = null;
    target.userIv = null;
    target.commentRv = null;
    target.comment_tv = null;

    // Removing the listeners means the views no longer reach the activity through them.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    backRayView.setOnClickListener(null);
    backRayView = null;
    answerLlView.setOnClickListener(null);
    answerLlView = null;
    userLlView.setOnClickListener(null);
    userLlView = null;
    detailPageDoCommentView.setOnClickListener(null);
    detailPageDoCommentView = null;
  }
}

/*
 * Connects a MyFragment to the views of its layout and later disconnects them. The constructor
 * looks up each required id in source and casts it into the matching fragment field. For each
 * clickable id it installs a DebouncingOnClickListener that forwards to the fragment's single
 * onClick(View). Each clickable view is also kept in a field of this class, so unbind can remove
 * its listener. unbind undoes this work and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.widget.MsgTextView;

/**
 * Binds MyFragment's fields and routes the clicks of its @OnClick ids to onClick(View). upload_tv,
 * complain_tv and download_btn have a click handler but no field.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyFragment target;
  /**
   * These fields hold only the clickable views, so unbind can clear their listeners after the
   * fragment's own fields are nulled. Views bound without a click, such as nikc_name_tv, have no
   * field here.
   */
  private View userIvView;
  private View lookNickTvView;
  private View setStatusView;
  private View walletTvView;
  private View helpTvView;
  private View renzhengTvView;
  private View dealTvView;
  private View customerTvView;
  private View logoutTvView;
  private View brotherRayView;
  private View orderListRayView;
  private View tvGoingView;
  private View tvHasView;
  private View tvCommentView;
  private View tvOutView;
  private View settingIvView;
  private View focusTvView;
  private View uploadTvView;
  private View complainTvView;
  private View downloadBtnView;

  /**
   * Every lookup goes through findRequiredView, so a missing id fails during construction. The
   * error message includes the description text. The order of the steps follows the ids and does
   * not change behaviour.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable id. It has to be copied into its own view field before the next
    // lookup overwrites it.
    View view;
    // The description string is used only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    // castView checks that the view is an ImageView. If the layout holds another type at user_iv,
    // it fails and names the field.
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", ImageView.class);
    userIvView = view;
    // The debouncing listener ignores a click that follows another too closely, so quick double
    // taps reach onClick once. Every id forwards to the same target.onClick, which receives the
    // clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter, so this listener keeps calling the fragment
        // it was bound to until unbind removes it.
        target.onClick(p0);
      }
    });
    // Display only. There is no listener and no view field, so unbind only nulls the fragment's
    // field.
    target.nikcNameTv = Utils.findRequiredViewAsType(source, R.id.nikc_name_tv, "field 'nikcNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_nick_tv, "field 'lookNickTv' and method 'onClick'");
    // Cast to ImageView, so the layout must hold an ImageView at look_nick_tv.
    target.lookNickTv = Utils.castView(view, R.id.look_nick_tv, "field 'lookNickTv'", ImageView.class);
    lookNickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_status, "field 'setStatus' and method 'onClick'");
    // set_status is a LinearLayout, so the whole row takes the click.
    target.setStatus = Utils.castView(view, R.id.set_status, "field 'setStatus'", LinearLayout.class);
    setStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusIcon and status are display only: found and cast, with no listener.
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tv, "field 'walletTv' and method 'onClick'");
    // wallet_tv, help_tv, renzheng_tv, deal_tv, customer_tv, logout_tv and focus_tv are all cast
    // to Button.
    target.walletTv = Utils.castView(view, R.id.wallet_tv, "field 'walletTv'", Button.class);
    walletTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // helpTvText is a TextView separate from the clickable help_tv bound just below.
    target.helpTvText = Utils.findRequiredViewAsType(source, R.id.help_tv_text, "field 'helpTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_tv, "field 'helpTv' and method 'onClick'");
    target.helpTv = Utils.castView(view, R.id.help_tv, "field 'helpTv'", Button.class);
    helpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_tv, "field 'renzhengTv' and method 'onClick'");
    target.renzhengTv = Utils.castView(view, R.id.renzheng_tv, "field 'renzhengTv'", Button.class);
    renzhengTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rolse_tv is display only, like nikc_name_tv.
    target.rolseTv = Utils.findRequiredViewAsType(source, R.id.rolse_tv, "field 'rolseTv'", TextView.class);
    // The id deal_tv goes into the fragment field complainTv, while the view is kept here as
    // dealTvView. The complain_tv id further down is a different view, bound for clicks only.
    view = Utils.findRequiredView(source, R.id.deal_tv, "field 'complainTv' and method 'onClick'");
    target.complainTv = Utils.castView(view, R.id.deal_tv, "field 'complainTv'", Button.class);
    dealTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_tv, "field 'customerTv' and method 'onClick'");
    target.customerTv = Utils.castView(view, R.id.customer_tv, "field 'customerTv'", Button.class);
    customerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onClick'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", Button.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RelativeLayout rows, brother_ray and order_list_ray, take the click as whole rows.
    view = Utils.findRequiredView(source, R.id.brother_ray, "field 'brotherRay' and method 'onClick'");
    target.brotherRay = Utils.castView(view, R.id.brother_ray, "field 'brotherRay'", RelativeLayout.class);
    brotherRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list_ray, "field 'orderListRay' and method 'onClick'");
    target.orderListRay = Utils.castView(view, R.id.order_list_ray, "field 'orderListRay'", RelativeLayout.class);
    orderListRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGoing, tvHas, tvComment and tvOut are cast to the app's MsgTextView. Like the rest, they
    // forward to onClick.
    view = Utils.findRequiredView(source, R.id.tv_going, "field 'tvGoing' and method 'onClick'");
    target.tvGoing = Utils.castView(view, R.id.tv_going, "field 'tvGoing'", MsgTextView.class);
    tvGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has, "field 'tvHas' and method 'onClick'");
    target.tvHas = Utils.castView(view, R.id.tv_has, "field 'tvHas'", MsgTextView.class);
    tvHasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", MsgTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", MsgTextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // settingIv is the third ImageView with a click, after userIv and lookNickTv.
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = Utils.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_tv, "field 'focusTv' and method 'onClick'");
    target.focusTv = Utils.castView(view, R.id.focus_tv, "field 'focusTv'", Button.class);
    focusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvo_order_going is display only.
    target.tvoOrderGoing = Utils.findRequiredViewAsType(source, R.id.tvo_order_going, "field 'tvoOrderGoing'", TextView.class);
    // Bound for clicks only. The description names no field, and only the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.upload_tv, "method 'onClick'");
    uploadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain_tv, "method 'onClick'");
    complainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onClick'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor. It copies target to a local and sets this.target to null first, so a
   * second call meets null and throws instead of touching the views again.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so the fragment no longer holds the views once unbound.
    target.userIv = null;
    target.nikcNameTv = null;
    target.lookNickTv = null;
    target.setStatus = null;
    target.statusIcon = null;
    target.status = null;
    target.walletTv = null;
    target.helpTvText = null;
    target.helpTv = null;
    target.renzhengTv = null;
    target.rolseTv = null;
    target.complainTv = null;
    target.customerTv = null;
    target.logoutTv = null;
    target.brotherRay = null;
    target.orderListRay = null;
    target.tvGoing = null;
    target.tvHas = null;
    target.tvComment = null;
    target.tvOut = null;
    target.settingIv = null;
    target.focusTv = null;
    target.tvoOrderGoing = null;

    // Removes each clickable view's listener, which ends that listener's reference to target, and
    // drops the view references here too. The constructor set every one of these fields, and the
    // check above guarantees this runs only once.
    userIvView.setOnClickListener(null);
    userIvView = null;
    lookNickTvView.setOnClickListener(null);
    lookNickTvView = null;
    setStatusView.setOnClickListener(null);
    setStatusView = null;
    walletTvView.setOnClickListener(null);
    walletTvView = null;
    helpTvView.setOnClickListener(null);
    helpTvView = null;
    renzhengTvView.setOnClickListener(null);
    renzhengTvView = null;
    dealTvView.setOnClickListener(null);
    dealTvView = null;
    customerTvView.setOnClickListener(null);
    customerTvView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    brotherRayView.setOnClickListener(null);
    brotherRayView = null;
    orderListRayView.setOnClickListener(null);
    orderListRayView = null;
    tvGoingView.setOnClickListener(null);
    tvGoingView = null;
    tvHasView.setOnClickListener(null);
    tvHasView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    focusTvView.setOnClickListener(null);
    focusTvView = null;
    uploadTvView.setOnClickListener(null);
    uploadTvView = null;
    complainTvView.setOnClickListener(null);
    complainTvView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
  }
}

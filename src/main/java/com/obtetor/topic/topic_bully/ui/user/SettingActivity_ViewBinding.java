/*
 * Binds SettingActivity's view fields to the layout's views by ID and routes clicks on thirteen of
 * those views to target.onClick. The constructor finds each view, stores the cast view in the
 * target's field, and keeps every clickable view in its own field here. unbind reverses all of
 * this: it nulls the target's fields, removes each listener and drops the stored views.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call finds it null and throws.
   */
  private SettingActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so that unbind can remove
   * that listener later.
   */
  private View view925;

  private View view932;

  private View view1258;

  private View view1269;

  private View view712;

  private View view1132;

  private View view1261;

  private View view963;

  private View view767;

  private View view1255;

  private View view283;

  private View view1260;

  private View view433;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set when
   * this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view925 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted one in quick succession. Each
    // listener here only forwards the view to target.onClick, which branches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
    target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cache_tv, "field 'cacheTv' and method 'onClick'");
    target.cacheTv = Utils.castView(view, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    view1258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label is bound to update_tv_content, while taps for the update row come in through
    // update_rl further down.
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv_content, "field 'updateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us_tv, "field 'aboutUsTv' and method 'onClick'");
    target.aboutUsTv = Utils.castView(view, R.id.about_us_tv, "field 'aboutUsTv'", TextView.class);
    view1269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rl_cache' and method 'onClick'");
    target.rl_cache = Utils.castView(view, R.id.rl_cache, "field 'rl_cache'", RelativeLayout.class);
    view1132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_black_tv, "field 'countBlackTv' and method 'onClick'");
    target.countBlackTv = Utils.castView(view, R.id.count_black_tv, "field 'countBlackTv'", TextView.class);
    view1261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_tv, "field 'pwdTv' and method 'onClick'");
    target.pwdTv = Utils.castView(view, R.id.pwd_tv, "field 'pwdTv'", TextView.class);
    view963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_ray, "field 'versionRay' and method 'onClick'");
    target.versionRay = Utils.castView(view, R.id.version_ray, "field 'versionRay'", RelativeLayout.class);
    view767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the ones after it are bound only for clicks, so the target gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.update_rl, "method 'onClick'");
    view1255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pritive_ray, "method 'onClick'");
    view283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_ray, "method 'onClick'");
    view1260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signout_ray, "method 'onClick'");
    view932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ray, "method 'onClick'");
    view433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_ray, "method 'onClick'");
    view712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target's fields are cleared first and the listeners removed after. A second call throws
   * IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.rightBaseIv = null;
    target.rightBaseTv = null;
    target.cacheTv = null;
    target.updateTv = null;
    target.aboutUsTv = null;
    target.tvCache = null;
    target.rl_cache = null;
    target.countBlackTv = null;
    target.pwdTv = null;
    target.tvVersion = null;
    target.versionRay = null;

    // Removing each listener lets go of the anonymous listener objects, which hold a reference to
    // the activity.
    view925.setOnClickListener(null);
    view925 = null;
    view1258.setOnClickListener(null);
    view1258 = null;
    view1269.setOnClickListener(null);
    view1269 = null;
    view1132.setOnClickListener(null);
    view1132 = null;
    view1261.setOnClickListener(null);
    view1261 = null;
    view963.setOnClickListener(null);
    view963 = null;
    view767.setOnClickListener(null);
    view767 = null;
    view1255.setOnClickListener(null);
    view1255 = null;
    view283.setOnClickListener(null);
    view283 = null;
    view1260.setOnClickListener(null);
    view1260 = null;
    view932.setOnClickListener(null);
    view932 = null;
    view433.setOnClickListener(null);
    view433 = null;
    view712.setOnClickListener(null);
    view712 = null;
  }
}

/*
 * Binds the personal-information screen's views to fields of PersonalInformationActivity by
 * resource id and sends taps on the back_ray view to its onClick; unbind undoes both. The fields
 * are only usable after binding. unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.view.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View view7f0a0051;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated content.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // back_ray is looked up only for its click handler, and it is kept in a field so unbind can
    // later remove the listener.
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onClick'");
    view7f0a0051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserBirthday = null;
    target.tvUserGender = null;
    target.tvBaseTitle = null;

    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
  }
}

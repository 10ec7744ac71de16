/*
 * Binds ContactsActivity's container and title views by id, and routes clicks on back_ray to
 * onViewClicked. unbind releases the fields and the click listener.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View backRayView;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // With only the activity given, the window's decor view is used as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.contacts_fl = Utils.findRequiredViewAsType(source, R.id.contacts_fl, "field 'contacts_fl'", FrameLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
    backRayView = view;
    // The debouncing listener lets through only the first of several rapid clicks, so the back
    // action does not fire repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts_fl = null;
    target.tvBaseTitle = null;

    // The listener is removed and the view reference dropped, so back_ray no longer calls into the
    // unbound activity.
    backRayView.setOnClickListener(null);
    backRayView = null;
  }
}

/*
 * Looks up ContactsFragment's search box, add icon, friend list and refresh layout in a given
 * source view and assigns them to the fragment's fields. The only constructor takes that source
 * explicitly, so the caller passes the inflated view, as ContactsFragment.onCreateView does
 * through ButterKnife.bind. Each lookup fails with an exception if the id is missing or the view
 * has another type.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    target.friendAddIv = Utils.findRequiredViewAsType(source, R.id.friend_add_iv, "field 'friendAddIv'", ImageView.class);
    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rvFriendList'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A binding can be cleared once; after unbind the fragment's view fields are null until the
    // next bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEv = null;
    target.friendAddIv = null;
    target.rvFriendList = null;
    target.quickQuestionSl = null;
  }
}

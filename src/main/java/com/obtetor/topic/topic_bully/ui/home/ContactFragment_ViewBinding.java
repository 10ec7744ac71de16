/*
 * Binds ContactFragment's search box, add icon, list and refresh layout to the views with matching
 * ids in the layout passed in, and sets those fields back to null on unbind. ContactFragment
 * creates it through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // The required lookup fails if the id is missing or the view has a different type, so the
    // layout must contain all four ids.
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    target.friendAddIv = Utils.findRequiredViewAsType(source, R.id.friend_add_iv, "field 'friendAddIv'", ImageView.class);
    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rvFriendList'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // Unbinding is one-shot: target is cleared at once, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEv = null;
    target.friendAddIv = null;
    target.rvFriendList = null;
    target.quickQuestionSl = null;
  }
}

/*
 * Looks up the create-group screen's views by resource id and assigns them to the activity's
 * fields. Clicks on both the back area and the confirm text go to onViewClicked(View), which tells
 * them apart by view id. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. unbind clears each field and both listeners, and may run only once.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131361873;

  private View view2131362929;

  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onViewClicked'");
    target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
    view2131361873 = view;
    // The clicked view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // tv_rule is both a bound field and a click target, so it is fetched as a plain view first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_ev, "field 'searchEv'", EditText.class);
    // The layout id rv_list is bound to the field rvFriendList, so the field name and id differ.
    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFriendList'", RecyclerView.class);
    target.quickQuestionSl = Utils.findRequiredViewAsType(source, R.id.quick_question_sl, "field 'quickQuestionSl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Throws on a second call because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRay = null;
    target.tvBaseTitle = null;
    target.tvRule = null;
    target.searchEv = null;
    target.rvFriendList = null;
    target.quickQuestionSl = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
  }
}

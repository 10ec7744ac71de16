/*
 * Wires ZhuanlanActivity to its layout. The constructor finds the title text, the list and four
 * type buttons under a root view and stores them in the activity's fields. Clicks on all four
 * buttons go to the activity's single onClick. The button views are also kept here so unbind can
 * detach their listeners. Construction must come after the activity's content is set, because a
 * missing id throws, and unbind may run only once.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;

public class ZhuanlanActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private ZhuanlanActivity target;

  /**
   * Held only so unbind can remove its click listener; the other three button fields serve the
   * same purpose.
   */
  private View btnType1View;

  private View btnType2View;

  private View btnType3View;

  private View btnType4View;

  @UiThread
  public ZhuanlanActivity_ViewBinding(ZhuanlanActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanlanActivity_ViewBinding(final ZhuanlanActivity target, View source) {
    this.target = target;

    target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBase'", TextView.class);
    target.zhuanlanList = Utils.findRequiredViewAsType(source, R.id.zhuanlan_list, "field 'zhuanlanList'", RecyclerView.class);
    View view;
    // A missing id makes this throw rather than return null, and the description string appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_type1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn_type1, "field 'btn1'", Button.class);
    btnType1View = view;
    // All four buttons share the activity's onClick, which must tell them apart by view id. The
    // debouncing listener drops a click that follows too quickly on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_type2, "field 'btn2'", Button.class);
    btnType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_type3, "field 'btn3'", Button.class);
    btnType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn_type4, "field 'btn4'", Button.class);
    btnType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanActivity target = this.target;
    // target is cleared just below, so a repeated call fails here instead of reaching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBase = null;
    target.zhuanlanList = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the buttons no
    // longer keep it reachable.
    btnType1View.setOnClickListener(null);
    btnType1View = null;
    btnType2View.setOnClickListener(null);
    btnType2View = null;
    btnType3View.setOnClickListener(null);
    btnType3View = null;
    btnType4View.setOnClickListener(null);
    btnType4View = null;
  }
}

/*
 * Binds the views of a ThesisPwdConfirmActivity layout into the activity's fields and sends taps
 * on back_ray to the activity's onClick. The constructor looks up each view by id and stops with
 * an error if one is missing or has the wrong type. unbind reverses this by nulling those fields
 * and detaching the click listener, and it may run only once per binding.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;

public class ThesisPwdConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null here marks the binding as already cleared.
     */
    private ThesisPwdConfirmActivity target;

    /**
     * Keeps the clickable view so unbind can remove its listener after the activity's field has
     * been nulled.
     */
    private View view2131361873;

    public ThesisPwdConfirmActivity_ViewBinding(ThesisPwdConfirmActivity target) {
        // Searches the whole window from its decor view, so the ids are found only once the
        // activity's layout is already in the window.
        this(target, target.getWindow().getDecorView());
    }

    public ThesisPwdConfirmActivity_ViewBinding(final ThesisPwdConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent. The description string names the field and
        // the method so that failure message points at what needs the view.
        view = Utils.findRequiredView(source, R.id.back_ray, "field 'backRay' and method 'onClick'");
        target.backRay = Utils.castView(view, R.id.back_ray, "field 'backRay'", RelativeLayout.class);
        view2131361873 = view;
        // The debouncing listener drops repeat taps that come before the main thread moves on, so
        // a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.rightBaseIv = Utils.findRequiredViewAsType(source, R.id.right_base_iv, "field 'rightBaseIv'", ImageView.class);
        target.rightBaseTv = Utils.findRequiredViewAsType(source, R.id.right_base_tv, "field 'rightBaseTv'", TextView.class);
        target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_price, "field 'tvOutPrice'", TextView.class);
        target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
        target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThesisPwdConfirmActivity target = this.target;
        // A second unbind throws here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backRay = null;
        target.tvBaseTitle = null;
        target.rightBaseIv = null;
        target.rightBaseTv = null;
        target.tvOutPrice = null;
        target.mEdtPayment = null;
        target.mLlCustomerKb = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the activity reachable.
        view2131361873.setOnClickListener(null);
        view2131361873 = null;
    }
}

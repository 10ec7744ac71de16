/*
 * Looks up BrotherDetailPhotoWallActivity's title text, flow layout and back button in a source
 * view, assigns the first two to the activity's fields and routes back-button taps to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source, so the
 * layout must already be set. Each required lookup fails with an exception if the id is absent or
 * the view has another type. unbind reverses all of this.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;

public class BrotherDetailPhotoWallActivity_ViewBinding implements Unbinder {
    private BrotherDetailPhotoWallActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back view.
     */
    private View view2131361873;

    public BrotherDetailPhotoWallActivity_ViewBinding(BrotherDetailPhotoWallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrotherDetailPhotoWallActivity_ViewBinding(final BrotherDetailPhotoWallActivity target, View source) {
        this.target = target;

        View view;
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FlowTagLayout.class);
        view = Utils.findRequiredView(source, R.id.back_ray, "method 'onViewClicked'");
        view2131361873 = view;
        // The debouncing listener filters rapid repeated taps, so finish is not requested twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BrotherDetailPhotoWallActivity target = this.target;
        // A binding can be cleared once; a second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaseTitle = null;
        target.flTopic = null;

        // Removing the listener drops the reference from the view back to this binding and its
        // target activity.
        view2131361873.setOnClickListener(null);
        view2131361873 = null;
    }
}

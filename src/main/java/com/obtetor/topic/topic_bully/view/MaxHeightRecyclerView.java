/*
 * A RecyclerView whose height can be capped by a maxHeight attribute from XML. When a positive cap
 * is set, onMeasure swaps the parent's height spec for an AT_MOST spec of that size. Shorter
 * content then shrinks to fit, and longer content stops at the cap and scrolls.
 */
package com.obtetor.topic.topic_bully.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.obtetor.topic.topic_bully.R;

/**
 * 可添加最大长度的{@link RecyclerView} 如果设置了高度，则最大显示充满高度的位置，若又设置了wrap_content，则最多显示至规定的height
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0 when the attribute is absent or the single-argument constructor is used, which
     * leaves measuring unchanged.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Layout keywords such as match_parent and wrap_content come back negative, so they leave
        // the cap off.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Custom height if maxHeight
        int customHeightSpec = heightSpec;
        if (mMaxHeight > 0) {
            // Overrides even an EXACTLY spec from the parent, so a cap of 300px always measures at
            // most 300px.
            customHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, customHeightSpec);
    }

}

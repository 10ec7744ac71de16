/*
 * Lays stars out in a row, each sized to the padded height (24 dp when unconstrained) with 4 dp
 * gaps. onMeasure and starSize derive the same size. onDraw paints every empty star and clips the
 * filled star to the fractional score. onTouchEvent turns the touch x into a score through
 * scoreAt. setStar clamps any score to 0..starCount, and only touches notify the listener.
 */
package com.obtetor.topic.topic_bully.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obtetor.topic.topic_bully.R;

/**
 * The app's star bar: a row of stars, filled up to the score. While clickable, touching a star
 * sets the score to it (in half steps with halfStar(true)) and tells the listener.
 */
public class RatingBar extends View {

    private int starCount = 5;
    private float star;
    private boolean halfStar;
    private boolean mClickable = true;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private final int starPadding;
    private final int defaultStarSize;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starPadding = (int) (4 * density);
        defaultStarSize = (int) (24 * density);
        starFillDrawable = ContextCompat.getDrawable(context, R.drawable.mk_icon_rating);
        starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.mk_icon_score_no);
    }

    /**
     * The star count changes the measured width, hence requestLayout as well as invalidate.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
        requestLayout();
        invalidate();
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
        invalidate();
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        invalidate();
    }

    /**
     * Shows the score; it does not call the listener.
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(starCount, star));
        invalidate();
    }

    /**
     * Only touch scoring in scoreAt reads this; setStar takes any fraction regardless.
     */
    public void halfStar(boolean halfStar) {
        this.halfStar = halfStar;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /**
     * Falls back to the default size before layout, while the height is still 0.
     */
    private int starSize() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return inner > 0 ? inner : defaultStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact height sets the star size; otherwise the stars use 24 dp and the view asks
        // for that. For example, 5 stars at density 1 with no padding measure 5*24 + 4*4 = 136 px
        // wide.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : defaultStarSize;
        int width = getPaddingLeft() + getPaddingRight() + starCount * size + Math.max(0, starCount - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (size + starPadding);
            if (starEmptyDrawable != null) {
                starEmptyDrawable.setBounds(left, top, left + size, top + size);
                starEmptyDrawable.draw(canvas);
            }
            // Share of star i to fill. With star 2.5: i = 0 and 1 cap at 1, i = 2 gives 0.5, and i
            // = 3 gives -0.5 and is skipped.
            float part = Math.min(1f, star - i);
            if (part > 0 && starFillDrawable != null) {
                // Saving and restoring around the clip keeps the next star from being clipped as
                // well.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * part, top + size);
                starFillDrawable.setBounds(left, top, left + size, top + size);
                starFillDrawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * The score under x: the touched star counts whole, or its left half as half a star with
     * halfStar(true). At least one star, at most starCount.
     */
    private float scoreAt(float x) {
        int size = starSize();
        // Each star owns its size plus the gap after it. With size 24 and padding 4, x = 62 gives
        // position 2.21, index 2 and score 3.
        float position = (x - getPaddingLeft()) / (size + starPadding);
        int index = (int) Math.floor(position);
        float score = index + 1;
        // Compares against the star's left half as a share of its slot, here 12/28 ≈ 0.43. The
        // 0.21 from that example therefore gives 2.5 when halfStar is on.
        if (halfStar && position - index < size / 2f / (size + starPadding)) {
            score = index + 0.5f;
        }
        // Touches left of the first star or past the last are clamped, so dragging never yields 0.
        return Math.max(halfStar ? 0.5f : 1f, Math.min(starCount, score));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float score = scoreAt(event.getX());
                // Only a change notifies, so dragging within one star calls the listener once, not
                // once per move event.
                if (score != star) {
                    setStar(score);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(score);
                    }
                }
                return true;
            default:
                // Other actions such as cancel are consumed too, keeping the gesture with this
                // view.
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}

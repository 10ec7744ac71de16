/*
 * Draws a picker of text rows and turns touch drags into item changes. currentItem is the row at
 * rest in the centre, and scrollOffset is how far the drawn rows are shifted during a drag.
 * onTouchEvent adds the drag distance to scrollOffset and calls moveBy each time it passes half a
 * row; moveBy updates currentItem and notifies the listeners. onDraw places the rows from
 * currentItem and scrollOffset, and lifting or cancelling the touch resets scrollOffset so the
 * rows snap to rest.
 */
package com.obtetor.topic.topic_bully.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel over an AbstractWheelTextAdapter: five rows, the centre row between two
 * lines is the current item. Dragging turns the wheel row by row, tapping a row brings it to the
 * centre; each change of the current item is reported to the changing listeners. A cyclic wheel
 * wraps around at both ends. A new adapter starts at its first item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultItemHeight;
    private final int touchSlop;
    /**
     * Pixels the rows are shifted from rest, positive downward. After each move event it lies
     * within half a row either way.
     */
    private float scrollOffset;
    private float lastY;
    /**
     * downY is where the touch began and decides whether it counts as a drag. lastY is the
     * previous event's position, used for the distance of each step.
     */
    private float downY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Row height is 40 dp, used before layout and as the base of the measured height.
        defaultItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Colour of the two lines that frame the current item.
     */
    public void setSelectColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // After layout the rows share the height equally, so a 400-px view gives 80-px rows.
        return getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : defaultItemHeight;
    }

    /**
     * Moves the current item by delta rows, wrapping on a cyclic wheel and stopping at the ends
     * otherwise; returns false when it could not move.
     */
    private boolean moveBy(int delta) {
        int count = itemsCount();
        if (count == 0 || delta == 0) {
            return false;
        }
        int target = currentItem + delta;
        if (cyclic) {
            // Example with 5 items, current 4 and delta 2: a cyclic wheel gives (6 % 5 + 5) % 5 =
            // 1, and adding count keeps -1 at 4. A non-cyclic wheel clamps 6 to 4, which equals
            // current, so moveBy returns false and no listener runs.
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(count - 1, target));
        }
        if (target == currentItem) {
            return false;
        }
        int old = currentItem;
        currentItem = target;
        // Listeners are called on a copy, so a callback can add another listener without
        // disturbing the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to five 40-dp rows (200 dp) unless the parent's spec decides
        // otherwise. The width is what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(adapter.getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // half is 3, so seven rows are drawn: the five visible ones plus one beyond each edge that
        // slides into view during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            textPaint.setColor(k == 0 ? adapter.getSelectTextColor() : adapter.getTextColor());
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // middle instead of placing the baseline there.
            float y = center + scrollOffset + k * itemHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel returns false, so it does not take the touch.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the wheel has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Example with 80-px rows: dragging down 50 px makes the offset 50, which is past
                // 40, so the wheel moves to the previous item and the offset becomes -30. At the
                // first item of a non-cyclic wheel, moveBy fails and the loop stops.
                while (scrollOffset > itemHeight / 2f && moveBy(-1)) {
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f && moveBy(1)) {
                    scrollOffset += itemHeight;
                }
                // The clamp stops the rows from drifting more than half a row at a stopping end,
                // for example holding at 40 while the user keeps dragging down at item 0.
                scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap moves by its distance from the centre in rows. On a 400-px view with
                    // 80-px rows, a tap at y=330 gives round(130/80) = 2 items onward.
                    moveBy(Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                // fall through: the wheel settles on the current item
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                // Other actions are consumed too, which keeps the gesture with this view.
                return true;
        }
    }
}

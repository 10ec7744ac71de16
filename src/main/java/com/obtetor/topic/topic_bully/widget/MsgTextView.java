/*
 * Draws the normal TextView content and then overlays a pill-shaped badge at the top right holding
 * the count from setMsg. The badge text is 10 dp, and the badge size is derived from that text
 * size.
 */
package com.obtetor.topic.topic_bully.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A label with a red count badge at its top right corner; a count of 0 or less shows no badge,
 * a count over 99 shows "99+".
 */
public class MsgTextView extends AppCompatTextView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int msg;

    public MsgTextView(Context context) {
        this(context, null);
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextSize(10 * density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMsg(int msg) {
        this.msg = msg;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (msg <= 0) {
            return;
        }
        String text = msg > 99 ? "99+" : String.valueOf(msg);
        // The text size doubles as the pill's corner radius, so the badge is two text sizes tall;
        // at density 2 that is 20 px text in a 40 px high badge.
        float radius = numberPaint.getTextSize();
        // At least a full circle wide; longer text gets half a radius of padding on each side. For
        // example, "99+" measuring 30 px with radius 20 gives max(40, 50) = 50.
        float width = Math.max(2 * radius, numberPaint.measureText(text) + radius);
        float right = getWidth();
        canvas.drawRoundRect(new RectF(right - width, 0, right, 2 * radius), radius, radius, badgePaint);
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // Places the baseline so the midpoint of ascent and descent lands at y = radius, the
        // badge's centre; ascent is negative, so the baseline ends up below that centre.
        canvas.drawText(text, right - width / 2, radius - (fm.ascent + fm.descent) / 2, numberPaint);
    }
}

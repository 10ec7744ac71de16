/*
 * Draws its normal background, then paints a translucent white layer over its whole area, so views
 * beneath show through faded. No pixels are actually blurred.
 */
package com.obtetor.topic.topic_bully.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A frosted veil laid over other views: it fills itself with a translucent white. (The PDF screen
 * keeps a field of this type but blurs its popup background with UtilBitmap.)
 */
public class BlurringView extends View {

    private static final int VEIL = 0xAAFFFFFF;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The veil is drawn after super so that it covers any background.
        canvas.drawColor(VEIL);
    }
}

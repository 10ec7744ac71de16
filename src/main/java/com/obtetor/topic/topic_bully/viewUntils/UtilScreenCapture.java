/*
 * Renders an activity's decor view into a new full-size ARGB bitmap, which the caller then holds.
 */
package com.obtetor.topic.topic_bully.viewUntils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what an activity's window shows.
 */
public class UtilScreenCapture {

    /**
     * The window's content drawn into a bitmap, or null before the window has been laid out.
     */
    public static Bitmap getDrawing(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

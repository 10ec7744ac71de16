/*
 * Blurs an ImageView's bitmap cheaply. It shrinks the bitmap by SCALE, runs a horizontal and then
 * a vertical box blur over the small pixel array, and sets the result back stretched to fill the
 * view. The two one-dimensional passes together average a square of pixels around each point.
 * Working on the small copy makes this faster and also widens the blur in screen pixels.
 */
package com.obtetor.topic.topic_bully.viewUntils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Blurs the picture an ImageView shows, in plain Java (no RenderScript).
 */
public class UtilBitmap {

    /** The picture is blurred at a quarter of its size, then drawn scaled up. */
    private static final int SCALE = 4;

    /**
     * Replaces the view's bitmap with a blurred copy. radius is in pixels of the scaled-down copy;
     * a view that shows no bitmap is left as it is.
     */
    public static void blurImageView(Context context, ImageView imageView, float radius) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // Example: an 800×600 bitmap becomes 200×150. The max keeps a side shorter than four
        // pixels at least one pixel long.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is rounded and kept at least 1. For example, 2.4 becomes 2, which averages
        // five pixels per pass.
        int r = Math.max(1, Math.round(radius));
        boxBlur(pixels, width, height, r, true);
        boxBlur(pixels, width, height, r, false);
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // FIT_XY stretches the small blurred bitmap to the view's bounds, replacing whatever scale
        // type the view had.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns, with edges clamped.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // Each line is copied first because results are written back into pixels in place.
                // Reading straight from pixels would mix already-blurred values into the later
                // averages of the same line.
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Offsets past either end reuse the edge pixel, so the borders do not fade
                    // toward transparent.
                    int c = line[Math.min(length - 1, Math.max(0, i + k))];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = 2 * radius + 1;
                // Each channel sum is divided by the window size 2r+1, truncating, and the four
                // channels are packed back as ARGB.
                pixels[horizontal ? l * width + i : i * width + l] =
                        (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}

/*
 * Runs a slide on a panel together with a fade on a background view, both lasting DURATION
 * milliseconds so they end together. showToUp makes both views visible before starting, since a
 * hidden view would not be drawn while it animates. hideToDown hides both only once the slide has
 * finished.
 */
package com.obtetor.topic.topic_bully.viewUntils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bottom panel in and out over a background that fades with it.
 */
public class UtilAnim {

    private static final long DURATION = 300;

    /**
     * Shows the panel, sliding up from below its own height, and fades the background in.
     */
    public static void showToUp(View popup, View background) {
        popup.setVisibility(View.VISIBLE);
        background.setVisibility(View.VISIBLE);
        popup.startAnimation(slide(1f, 0f));
        background.startAnimation(fade(0f, 1f));
    }

    /**
     * Slides the panel down and fades the background out; both are GONE when it ends.
     */
    public static void hideToDown(final View popup, final View background) {
        Animation slide = slide(0f, 1f);
        // These animations do not keep their end state, so without this listener the panel would
        // jump back into place when the slide ends. Setting GONE at the end prevents that.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popup.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        popup.startAnimation(slide);
        background.startAnimation(fade(1f, 0f));
    }

    private static Animation slide(float fromY, float toY) {
        // The Y values are fractions of the view's own height: 1 puts the panel one full height
        // below its laid-out place, and 0 is that place itself.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    private static Animation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        return animation;
    }
}

/*
 * The constructor inflates the pad, replaces whatever the container held with it and wires every
 * key. The pad's visibility is the container's, so showKeyboard and hideKeyboard toggle the
 * container. Keys run through click, delete and clear, which edit the field directly only when no
 * listener is set. The listener also hears when the show slide ends, when the hide key is pressed
 * and after every hide.
 */
package com.obtetor.topic.topic_bully.widget.keyboard;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;

/**
 * The in-app number pad for the pay password. It is built into the given container (shown and
 * hidden with it) and types into the given field: the digit keys, delete, clear and a hide key.
 * With a click listener set, the keys go to the listener instead, which edits the field itself.
 */
public class KeyboardNumberUtil {

    /**
     * In digit order, though each key types its own label text rather than its index.
     */
    private static final int[] DIGIT_KEYS = {R.id.kb_0, R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4,
            R.id.kb_5, R.id.kb_6, R.id.kb_7, R.id.kb_8, R.id.kb_9};

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    private final View boardContent;
    private final EditText editText;
    private final ImageView logoView;
    private final ImageView deleteView;
    private KeyboardNumberClickListener mKeyboardClickListenr;

    public KeyboardNumberUtil(Activity activity, View boardContent, CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        this.boardContent = boardContent;
        this.editText = editText;
        // Inflated without a parent and given explicit params when added. If the container is not
        // a ViewGroup the pad is never attached, though its keys are still wired.
        View pad = LayoutInflater.from(activity).inflate(R.layout.keyboard_number, null);
        if (boardContent instanceof ViewGroup) {
            ((ViewGroup) boardContent).removeAllViews();
            ((ViewGroup) boardContent).addView(pad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        logoView = pad.findViewById(R.id.kb_logo);
        deleteView = pad.findViewById(R.id.kb_delete);
        for (int id : DIGIT_KEYS) {
            final TextView key = pad.findViewById(id);
            // The label is read at tap time, so what the key shows is exactly what is typed.
            key.setOnClickListener(v -> click(key.getText().toString()));
        }
        deleteView.setOnClickListener(v -> delete());
        pad.findViewById(R.id.kb_clear).setOnClickListener(v -> clear());
        // The listener gets a back key code first, then hideKeyboard runs and calls postHideEt, so
        // a listener hears both in that order.
        pad.findViewById(R.id.kb_hide).setOnClickListener(v -> {
            if (mKeyboardClickListenr != null) {
                mKeyboardClickListenr.handleHideEt(v, KeyEvent.KEYCODE_BACK);
            }
            hideKeyboard();
        });
    }

    public void setLogoResource(int resId) {
        logoView.setImageResource(resId);
    }

    public void setDeleteResource(int resId) {
        deleteView.setImageResource(resId);
    }

    public void setmKeyboardClickListenr(KeyboardNumberClickListener listener) {
        mKeyboardClickListenr = listener;
    }

    public boolean isKeyboardShow() {
        // Reports shown as soon as showKeyboard starts, before the slide has finished.
        return boardContent.getVisibility() == View.VISIBLE;
    }

    /**
     * Slides the pad up into view; the listener hears onAnimationEnd when it is in place.
     */
    public void showKeyboard() {
        boardContent.setVisibility(View.VISIBLE);
        // Y moves from one own-height below to the resting place, so the pad rises from its bottom
        // edge over 200 ms.
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(200);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mKeyboardClickListenr != null) {
                    mKeyboardClickListenr.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        boardContent.startAnimation(slide);
    }

    public void hideKeyboard() {
        // Ends any slide still running before the container is hidden.
        boardContent.clearAnimation();
        boardContent.setVisibility(View.GONE);
        if (mKeyboardClickListenr != null) {
            mKeyboardClickListenr.postHideEt();
        }
    }

    private void click(String text) {
        if (mKeyboardClickListenr != null) {
            mKeyboardClickListenr.click(text);
        } else {
            editText.append(text);
        }
    }

    private void delete() {
        if (mKeyboardClickListenr != null) {
            mKeyboardClickListenr.clickDelete();
        } else if (editText.length() > 0) {
            // Removes only the last character, not the one at the cursor; the length check keeps
            // an empty field from a negative delete range.
            editText.getText().delete(editText.length() - 1, editText.length());
        }
    }

    private void clear() {
        if (mKeyboardClickListenr != null) {
            mKeyboardClickListenr.clear();
        } else {
            editText.setText("");
        }
    }

    public interface KeyboardNumberClickListener {
        void onAnimationEnd();

        void clickDelete();

        void click(String text);

        void clear();

        void handleHideEt(View view, int keyCode);

        void postHideEt();
    }
}

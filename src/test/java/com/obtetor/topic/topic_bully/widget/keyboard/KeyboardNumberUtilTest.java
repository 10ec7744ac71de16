package com.obtetor.topic.topic_bully.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obtetor.topic.topic_bully.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay-password pad wired as the balance-pay screens wire it: a container below a six-cell
 * PaymentCodeEditText, and a click listener that edits the field.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardNumberUtilTest {

    private LinearLayout board;
    private PaymentCodeEditText field;
    private KeyboardNumberUtil pad;
    private final List<String> codes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        field = new PaymentCodeEditText(activity);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        board = new LinearLayout(activity);
        board.setVisibility(View.GONE);
        root.addView(field);
        root.addView(board);
        activity.setContentView(root);
        field.setPaymentCodeResultListener(codes::add);

        pad = new KeyboardNumberUtil(activity, board, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, field);
        pad.setLogoResource(R.mipmap.ic_launcher);
        pad.setDeleteResource(R.mipmap.icon_glk_delete);
        pad.showKeyboard();
        pad.setmKeyboardClickListenr(new ScreenListener(field));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int... keys) {
        for (int key : keys) {
            board.findViewById(key).performClick();
        }
    }

    @Test
    public void digitsFillTheCodeFieldAndSixOfThemReportTheCode() {
        assertTrue(pad.isKeyboardShow());
        press(R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4, R.id.kb_5);
        assertEquals("12345", field.getText().toString());
        assertTrue(codes.isEmpty());

        press(R.id.kb_0);
        assertEquals("123450", field.getText().toString());
        assertEquals(List.of("123450"), codes);

        press(R.id.kb_9);
        assertEquals("123450", field.getText().toString());
    }

    @Test
    public void deleteClearAndHideKeys() {
        press(R.id.kb_7, R.id.kb_8, R.id.kb_delete);
        assertEquals("7", field.getText().toString());
        press(R.id.kb_6, R.id.kb_clear);
        assertEquals("", field.getText().toString());

        press(R.id.kb_hide);
        assertFalse(pad.isKeyboardShow());
        assertEquals(View.GONE, board.getVisibility());
    }

    /** The listener of MyPwdConfirmActivity, ThesisPwdConfirmActivity and MyWithdrawPwdConfirmActivity. */
    private static class ScreenListener implements KeyboardNumberUtil.KeyboardNumberClickListener {
        private final EditText view;

        ScreenListener(EditText view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void clickDelete() {
            if (view.length() > 0) {
                view.setText(view.getText().subSequence(0, view.length() - 1));
                view.setSelection(view.getText().length());
            }
        }

        @Override
        public void click(String text) {
            view.append(text);
            view.setSelection(view.getText().length());
        }

        @Override
        public void clear() {
            view.setText("");
            view.setSelection(view.getText().length());
        }

        @Override
        public void handleHideEt(View v, int keyCode) {
        }

        @Override
        public void postHideEt() {
        }
    }
}

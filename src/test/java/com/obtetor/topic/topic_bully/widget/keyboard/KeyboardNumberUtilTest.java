/*
 * Opens MyPwdConfirmActivity for an order payment of 9.90 with a signed-in user, presses keys on
 * its custom number pad by view id and reads the result from the PaymentCodeEditText. The pad must
 * be visible when the screen opens, edit the code digit by digit, cap it at six digits, close with
 * its hide key and open again on a touch of the field.
 */
package com.obtetor.topic.topic_bully.widget.keyboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The pay-password pad of the balance-pay screen, which opens with it. */
public class KeyboardNumberUtilTest extends AppTestCase {

    private LinearLayout board;
    private PaymentCodeEditText field;

    @Before
    public void openScreen() {
        signIn("13800000031");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPwdConfirmActivity.class)
                .putExtra("orderId", "T1").putExtra("account", "").putExtra("money", "9.90")
                .putExtra("type", "order");
        MyPwdConfirmActivity screen = Robolectric.buildActivity(MyPwdConfirmActivity.class, intent).setup().get();
        board = screen.findViewById(R.id.llCustomerKb);
        field = screen.findViewById(R.id.edt_payment);
    }

    /**
     * Clicks the keys in the given order, each looked up inside the pad.
     */
    private void press(int... keys) {
        for (int key : keys) {
            board.findViewById(key).performClick();
        }
    }

    @Test
    public void digitsDeleteAndClearEditTheSixDigitCode() {
        assertEquals(View.VISIBLE, board.getVisibility());
        // 7 and 8, then delete, leaves "7".
        press(R.id.kb_7, R.id.kb_8, R.id.kb_delete);
        assertEquals("7", field.getText().toString());
        press(R.id.kb_clear);
        assertEquals("", field.getText().toString());

        // Seven digits are pressed and the field keeps six, so the trailing 9 is dropped.
        press(R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4, R.id.kb_5, R.id.kb_0, R.id.kb_9);
        assertEquals("123450", field.getText().toString());
    }

    @Test
    public void hideKeyClosesThePad() {
        press(R.id.kb_hide);
        assertEquals(View.GONE, board.getVisibility());
        // a touch on the code field opens it again
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A single ACTION_DOWN at (1, 1) on the field is enough to show the pad again.
        assertEquals(View.VISIBLE, board.getVisibility());
    }
}

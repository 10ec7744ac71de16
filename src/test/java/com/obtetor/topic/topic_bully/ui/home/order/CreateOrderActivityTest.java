/*
 * Drives the public question form end to end under Robolectric: the camera screen's started intent
 * opens CreateOrderActivity, the form is filled, and its submit leads to OrderPayActivity while
 * the stub server's order store is checked. chooseSubjectAndDeadline and fill put the form in a
 * submittable state and must run after the activity is set up. The second test uses the same
 * helpers to reach each refusal in turn. Server reads lock on server().db(), the monitor
 * OrderCase's writers also take.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.HomeCase;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.ui.my.DayiGuizeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** H1: post a question to everyone, from the photo screen to the pay screen; the form's checks. */
public class CreateOrderActivityTest extends HomeCase {

    private static void chooseSubjectAndDeadline(CreateOrderActivity form) {
        click(form, R.id.subject_tv);
        // The subject picker shows as a popup window, so it is reached through the application's
        // shadow; tv_ok accepts its preselected choice, which the first test expects to read 数学
        // 高等数学 微积分.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        // The deadline takes two dialogs in turn. idle() after the first confirm lets the main
        // looper show the second; without it getLatestDialog would hand back the first one again.
        click(form, R.id.time_ll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void fill(CreateOrderActivity form, String num, String price, String content) {
        ((EditText) form.findViewById(R.id.num_tv)).setText(num);
        ((EditText) form.findViewById(R.id.price_ev)).setText(price);
        ((EditText) form.findViewById(R.id.content_ev)).setText(content);
    }

    @Test
    public void postAQuestionWithAPhotoAndGoToPay() throws Exception {
        Db.User me = signIn("13900000801");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("type", 0).putExtra("selectnumber", 9);
        Activity camera = photos(start);
        Intent formIntent = next(camera);
        assertEquals(CreateOrderActivity.class.getName(), formIntent.getComponent().getClassName());
        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class, formIntent).setup().get();
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.fl_comment)).getChildCount());

        chooseSubjectAndDeadline(form);
        assertEquals("数学 高等数学 微积分", ((TextView) form.findViewById(R.id.subject_tv)).getText().toString());
        fill(form, "3", "20", "求解这三道题");
        Intent pay = null;
        // Polls for the pay screen: each pass waits 20 ms, clicks submit again and takes the next
        // started intent, for at most 100 passes (about 2 s). If none appears, pay stays null and
        // the assertions below fail.
        for (int i = 0; i < 100 && pay == null; i++) {
            Thread.sleep(20);
            click(form, R.id.submit_btn);
            pay = next(form);
        }

        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The default of true makes a missing extra fail as well.
        assertEquals(false, pay.getBooleanExtra("isfrombrother", true));
        assertEquals("20", pay.getStringExtra("price"));
        // Reads under the same lock that OrderCase's helpers take when they write to
        // server().db().
        synchronized (server().db()) {
            Db.Order order = server().db().orders.get(pay.getStringExtra("orderId"));
            assertEquals(me.id, order.uid);
            assertEquals(0, order.status);
            assertEquals(1001, order.branchSecond);
            assertEquals("3", order.num);
            // compareTo ignores scale, so "20" and "20.00" count as equal, where BigDecimal.equals
            // would not.
            assertEquals(0, order.money.compareTo(new java.math.BigDecimal("20")));
            // Matches deadlines like "2030.01.01. 12:00": year, month and day each followed by a
            // dot, then a space and hh:mm.
            assertTrue(order.completeTime, order.completeTime.matches("\\d{4}\\.\\d\\d\\.\\d\\d\\. \\d\\d:\\d\\d"));
            // Expects a one-element JSON-style array whose string is server().imgUrl() followed by
            // word characters.
            assertTrue(order.pic, order.pic.matches("\\[\"" + server().imgUrl() + "\\w+\"]"));
        }
    }

    @Test
    public void theFormRefusesAZeroPriceAndAnEmptyCountAndShowsTheRules() {
        signIn("13900000802");
        // Counted before the form runs, so the check at the end proves that neither refused submit
        // stored an order.
        int orders = server().db().orders.size();
        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        chooseSubjectAndDeadline(form);

        fill(form, "3", "0", "求解");
        click(form, R.id.submit_btn);
        assertEquals("金额不能小于0元", lastToast());
        // The count is emptied but a valid price is restored, so the second toast is about the
        // count alone.
        fill(form, "", "20", "求解");
        click(form, R.id.submit_btn);
        assertEquals("请输入题数", lastToast());
        // Neither refused submit started another screen.
        assertNull(next(form));
        assertEquals(orders, server().db().orders.size());

        click(form, R.id.right_base_tv);
        // right_base_tv opens the rules screen, whose tv_content must equal the server's
        // "answerRole" text.
        DayiGuizeActivity rules = Robolectric.buildActivity(DayiGuizeActivity.class, next(form)).setup().get();
        assertEquals(server().db().text("answerRole"), ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
    }
}

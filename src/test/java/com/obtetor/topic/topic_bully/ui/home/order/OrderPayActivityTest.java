/*
 * Tests OrderPayActivity's three ways to pay for a seeded unpaid order. openPay creates a fresh
 * asker with a balance of 50 and a 20 order at status 0; it must run first, since each test checks
 * the fields it sets. Balance payment goes through MyPwdConfirmActivity, driven key by key on its
 * custom keyboard. WeChat's reply is delivered through the WeChat SDK's message channel to
 * WXPayEntryActivity, and Alipay's outcome is switched by PayTask's test flag. Paid state is read
 * through status() and the asker's money.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;
import com.obtetor.topic.topic_bully.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;

/** O1: paying a question order from the pay screen, as CreateOrderActivity opens it. */
public class OrderPayActivityTest extends OrderCase {

    /**
     * Set by openPay in each test; JUnit makes a new instance per test, so the values never carry
     * over.
     */
    private Db.User asker;
    private Db.Order order;

    private OrderPayActivity openPay() {
        asker = user("50");
        signIn(asker.phone);
        order = order(asker, null, "20", 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderId", order.tradeNo).putExtra("price", "20").putExtra("isfrombrother", false);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /**
     * Each id names a key view inside llCustomerKb. idle after the last key lets the screen's
     * resulting work run before the caller checks it.
     */
    private MyPwdConfirmActivity typePassword(Intent intent, int... keys) {
        MyPwdConfirmActivity screen = Robolectric.buildActivity(MyPwdConfirmActivity.class, intent).setup().get();
        LinearLayout board = screen.findViewById(R.id.llCustomerKb);
        for (int key : keys) {
            board.findViewById(key).performClick();
        }
        idle();
        return screen;
    }

    @Test
    public void balanceWithThePayPasswordPaysTheOrder() {
        OrderPayActivity pay = openPay();
        click(pay, R.id.btn_pay);
        Intent pwdIntent = next(pay);
        assertEquals(MyPwdConfirmActivity.class.getName(), pwdIntent.getComponent().getClassName());
        assertEquals("order", pwdIntent.getStringExtra("type"));

        MyPwdConfirmActivity pwd = typePassword(pwdIntent,
                R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4, R.id.kb_5, R.id.kb_6);

        // With the right password the password screen finishes, the order moves to status 1
        // (status() 10), and the balance drops from 50 to 30.
        assertTrue(pwd.isFinishing());
        assertEquals(10, status(order));
        assertEquals(0, new BigDecimal("30").compareTo(asker.money));
        // The pay screen then starts the answer detail screen with the order id and finishes.
        Intent detail = next(pay);
        assertEquals(BrotherAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.tradeNo, detail.getStringExtra("orderId"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void wrongOrUnsetPayPasswordIsRefused() {
        OrderPayActivity pay = openPay();
        click(pay, R.id.btn_pay);
        MyPwdConfirmActivity pwd = typePassword(next(pay),
                R.id.kb_6, R.id.kb_5, R.id.kb_4, R.id.kb_3, R.id.kb_2, R.id.kb_1);

        // The reversed digits are refused: the toast shows, the field is emptied for another try,
        // and neither the order nor the balance changes.
        assertEquals("密码不对", lastToast());
        assertEquals("", ((PaymentCodeEditText) pwd.findViewById(R.id.edt_payment)).getText().toString());
        assertFalse(pwd.isFinishing());
        assertEquals(0, status(order));
        assertEquals(0, new BigDecimal("50").compareTo(asker.money));

        // without a pay password the screen sends the user to set one
        asker.payPassword = null;
        // Reuses the same intent, so the cleared pay password is the only difference from the
        // first attempt.
        MyPwdConfirmActivity again = typePassword(pwd.getIntent(),
                R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4, R.id.kb_5, R.id.kb_6);
        assertEquals("还未设置支付密码！", lastToast());
        assertEquals("com.obtetor.topic.topic_bully.ui.my.SetPayPwdActivity", next(again).getComponent().getClassName());
        assertEquals(0, status(order));
    }

    /** Hands WeChat's pay answer to the app's entry screen through the SDK's own channel, as WeChat does. */
    private static void weChatAnswers(int errCode) {
        // errCode is the outcome that WXPayEntryActivity reports; in the test below, -2 gives the
        // cancel toast and 0 the success toast.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token marks the bundle as a WeChat message for the SDK's channel.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the target from the application context, so the intent is taken from the
        // application's shadow rather than from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The entry screen must finish at once after handling the answer; idle then runs what it
        // posted, such as the toast.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        idle();
    }

    @Test
    public void weChatLeavesTheOrderUnpaidUntilItsAnswerComes() {
        OrderPayActivity pay = openPay();
        click(pay, R.id.rv_wechat_pay);
        click(pay, R.id.btn_pay);

        // Choosing WeChat and paying changes nothing locally: the screen stays open and the order
        // and balance stay as seeded until an answer arrives.
        assertFalse(pay.isFinishing());
        assertEquals(0, status(order));
        assertEquals(0, new BigDecimal("50").compareTo(asker.money));

        // A cancelled answer leaves the pay screen open, so the same screen can take the later
        // success.
        weChatAnswers(-2);
        assertEquals("放弃支付", lastToast());
        assertFalse(pay.isFinishing());
        weChatAnswers(0);
        assertEquals("支付成功", lastToast());
        assertEquals(BrotherAnswerDetailActivity.class.getName(), next(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayIsStartedAndCancelledLeavesTheOrderUnpaid() throws InterruptedException {
        OrderPayActivity pay = openPay();
        click(pay, R.id.rv_ali_pay);
        click(pay, R.id.btn_pay);
        // Gives the Alipay call time off the main thread, then idle runs its callback; the order
        // stays unpaid.
        Thread.sleep(200);
        idle();
        assertFalse(pay.isFinishing());
        assertEquals(0, status(order));

        // the same button with a paying Alipay (a test's own switch) ends in the SDK's success
        PayTask.setPaidForTest(true);
        try {
            click(pay, R.id.btn_pay);
            // Waits up to about 2 s for the pay screen to finish; the assertion after it reports a
            // timeout.
            await(pay::isFinishing);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", lastToast());
    }
}

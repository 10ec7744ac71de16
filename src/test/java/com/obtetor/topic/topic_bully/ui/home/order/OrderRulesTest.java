/*
 * Checks the stub server's order rules without any screen, through the app's RetrofitManager
 * requests. blockingFirst waits for each reply, so every assertion sees the state after its
 * request. Users and orders are seeded with OrderCase helpers, and ids are sent as strings. The
 * tests cover paying, taking an order, and the after-sale steps up to a decided arbitration,
 * reading states through status().
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import java.math.BigDecimal;

import org.junit.Test;

import stubserver.Db;
import stubserver.OrderApi;

/** The order state rules the order screens rest on, through the app's own requests. */
public class OrderRulesTest extends OrderCase {

    private static String id(Db.User user) {
        return String.valueOf(user.id);
    }

    @Test
    public void onlyTheAskerPaysOnlyOnceAndOnlyWithEnoughBalance() {
        // A balance of 5 against a 20 order, so the asker's first attempt must fail for lack of
        // money.
        Db.User asker = user("5");
        Db.Order order = order(asker, null, "20", 0, 0);
        RetrofitManager api = RetrofitManager.builder();

        // A user with 100, enough to pay, is still refused because the order is not theirs.
        PayBean other = api.orderPay(id(user("100")), order.tradeNo, "3", "20", "").blockingFirst();
        assertFalse(other.isCode());
        PayBean shortOfMoney = api.orderPay(id(asker), order.tradeNo, "3", "20", "").blockingFirst();
        assertEquals("余额不足", shortOfMoney.getMsg());
        assertEquals(0, status(order));

        // 5 + 15 = 20, exactly the price, so the payment leaves a balance of 0.
        server().db().fund(asker.id, "15");
        assertTrue(api.orderPay(id(asker), order.tradeNo, "3", "20", "").blockingFirst().isCode());
        assertEquals(10, status(order));
        // A second payment is refused with the already-paid message, and the balance check below
        // shows it took no more money.
        assertEquals("订单已支付", api.orderPay(id(asker), order.tradeNo, "3", "20", "").blockingFirst().getMsg());
        assertEquals(0, BigDecimal.ZERO.compareTo(asker.money));
    }

    @Test
    public void anOrderIsTakenOnceAndNotByItsAsker() {
        Db.User asker = user("0");
        // Status 1 with did 0 is the state a paid order reached in the test above.
        Db.Order order = order(asker, null, "20", 1, 0);
        RetrofitManager api = RetrofitManager.builder();

        // The asker can neither grab nor pay a deposit on their own order.
        assertFalse(api.grabOrder(id(asker), order.tradeNo).blockingFirst().getBoolean("code"));
        assertFalse(api.paydeposit(order.tradeNo, id(asker)).blockingFirst().isCode());
        Db.User first = user("0");
        assertTrue(api.grabOrder(id(first), order.tradeNo).blockingFirst().getBoolean("code"));
        // After the first grab a second user is refused; the order keeps the first taker and moves
        // to status 2 (status() 20).
        assertFalse(api.grabOrder(id(user("0")), order.tradeNo).blockingFirst().getBoolean("code"));
        assertEquals(first.id, order.did);
        assertEquals(20, status(order));
    }

    @Test
    public void afterSaleStepsNeedTheirSideAndState() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        Db.Order order = order(asker, senior, "20", 2, 0);
        RetrofitManager api = RetrofitManager.builder();

        // At status 2 the senior cannot reject yet; the same call succeeds below once the asker
        // has opened an after-sale request.
        ForgetPwdBean early = api.orderReject(id(senior), order.tradeNo).blockingFirst();
        assertEquals("订单状态不正确", early.getMsg());
        // Only the asker may open the after-sale request through outOrder, and rating is refused
        // in this state.
        assertFalse(api.outOrder(id(senior), "1", order.tradeNo, "x", "[]", "5", "0").blockingFirst().isCode());
        assertFalse(api.orderApprise(id(asker), order.tradeNo, "5.0").blockingFirst().isCode());
        assertTrue(api.outOrder(id(asker), "1", order.tradeNo, "x", "[]", "5", "0").blockingFirst().isCode());
        // Confirming the money is the senior's step, so the asker gets the not-your-order message.
        assertEquals("不是您的订单", api.orderConfirmMoney(id(asker), order.tradeNo).blockingFirst().getMsg());
        // Arbitration is refused before the senior has rejected the request and accepted after it;
        // 54 is status 5 with sustomerStatus 4.
        assertFalse(api.orderArbitrate(id(asker), "2", order.tradeNo, "y", "[]").blockingFirst().isCode());
        assertTrue(api.orderReject(id(senior), order.tradeNo).blockingFirst().isCode());
        assertTrue(api.orderArbitrate(id(asker), "2", order.tradeNo, "y", "[]").blockingFirst().isCode());
        assertEquals(54, status(order));

        // the senior wins the arbitration: paid in full, the asker gets nothing back
        OrderApi.decideArbitration(server(), order.tradeNo, false, "答案无误");
        assertEquals(56, status(order));
        assertEquals(0, new BigDecimal("20").compareTo(senior.money));
        assertEquals(0, BigDecimal.ZERO.compareTo(asker.money));
        assertEquals("答案无误", api.getApprise(id(senior), order.tradeNo, 1).blockingFirst().getData().getOpinion());
    }
}

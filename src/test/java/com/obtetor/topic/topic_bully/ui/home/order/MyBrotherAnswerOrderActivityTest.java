/*
 * Tests the senior's side of answered orders under Robolectric against the stub server. Each test
 * seeds users and orders with the OrderCase helpers, signs the senior in and builds the screens.
 * The main test checks the counters screen, then follows its taps into the order list, the rate
 * reminder, the chat and the rules page. Each later screen is built from the intent the one before
 * it launched, so the steps must run in this order. The two short tests reuse
 * MyStudentOrderActivityTest.list to reach a tab's laid-out rows.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.OrderGuizeActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;

/** O8 and O9: the orders I answered as a senior, their counters, and the order rules. */
public class MyBrotherAnswerOrderActivityTest extends OrderCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void countersOpenTheAnsweredOrdersWhereTheSeniorRemindsToRate() {
        Db.User senior = user("0");
        Db.User asker = user("0");
        order(asker, senior, "20", 2, 0);
        order(asker, senior, "20", 2, 0);
        Db.Order toRate = order(asker, senior, "30", 4, 0);
        order(asker, senior, "30", 5, 1);
        // This order is also in status 4 but belongs to another senior. Because
        // tv_order_no_comment is asserted as "1", the test shows that this order is not counted.
        order(asker, user("0"), "30", 4, 0);
        asker.nickname = "小李";
        signIn(senior.phone);
        // The reminder content asserted further down includes this locally saved nickname.
        SpUtil.saveString(RuntimeEnvironment.getApplication(), "nick_name", "王学长");

        MyBrotherAnswerOrderActivity counters = Robolectric.buildActivity(MyBrotherAnswerOrderActivity.class).setup().get();
        View root = counters.getWindow().getDecorView();
        assertEquals("2", text(root, R.id.tv_order_going));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_order_going).getVisibility());
        assertEquals("1", text(root, R.id.tv_order_no_comment));
        assertEquals("1", text(root, R.id.tv_order_out_money));
        assertEquals(View.GONE, root.findViewById(R.id.tv_order_has).getVisibility());

        click(counters, R.id.ray_order_no_comment);
        Intent listIntent = next(counters);
        // The no-comment counter opens the list screen with type "4", which is also the status of
        // the order waiting to be rated.
        assertEquals("4", listIntent.getStringExtra("type"));
        MyBrotherOrderActivity orders = Robolectric.buildActivity(MyBrotherOrderActivity.class, listIntent).setup().get();
        // list lays out the tab so that getChildAt(0) returns a bound row. Only one row is
        // expected because the other status-4 order belongs to another senior.
        RecyclerView rows = MyStudentOrderActivityTest.list(orders, "4");
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("待评价", text(row, R.id.tv_status));
        assertEquals("提醒评价", text(row, R.id.btn_delete));

        row.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals("提醒成功", lastToast());
        // The stub server changes its data from another thread, so the messages list is read under
        // the same lock that the helpers use.
        synchronized (server().db()) {
            // The reminder is expected to be the newest message, so it is the last one in the
            // list.
            Db.Message reminder = server().db().messages.get(server().db().messages.size() - 1);
            assertEquals(3, reminder.type);
            assertEquals(asker.id, reminder.fid);
            assertEquals(toRate.tradeNo, reminder.tradeNo);
            assertEquals("学长王学长提醒您评价答疑订单", reminder.content);
        }

        row.findViewById(R.id.chat_btn).performClick();
        idle();
        // The chat is launched by the list screen, not by the counters screen, so the intent is
        // taken from orders.
        Intent chat = next(orders);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(asker.phone, chat.getStringExtra("userId"));

        click(counters, R.id.right_base_tv);
        // The counters screen is still alive, so its rules button can be tapped after the list
        // screen was used. The rules page must show the server's "orderRole" text.
        OrderGuizeActivity rules = Robolectric.buildActivity(OrderGuizeActivity.class, next(counters)).setup().get();
        assertEquals(server().db().text("orderRole"), text(rules.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void aChatAnswerAfterTheScreenClosesOpensNothing() {
        Db.User senior = user("0");
        order(user("0"), senior, "20", 2, 0);
        signIn(senior.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBrotherOrderActivity.class).putExtra("type", "2");
        // An empty list means that the chat answer, delivered after the screen was destroyed,
        // raised no error into RxJava.
        assertEquals(0, chatAnsweredAfterClose(Robolectric.buildActivity(MyBrotherOrderActivity.class, intent).setup(), "2").size());
    }

    @Test
    public void anOrderWithoutUpdateTimeIsStillListed() {
        Db.User senior = user("0");
        Db.Order going = order(user("0"), senior, "20", 2, 0);
        // Clearing updateTime checks that an order with a null timestamp still gets a row with its
        // trade number.
        going.updateTime = null;
        signIn(senior.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBrotherOrderActivity.class).putExtra("type", "2");
        MyBrotherOrderActivity orders = Robolectric.buildActivity(MyBrotherOrderActivity.class, intent).setup().get();
        View row = MyStudentOrderActivityTest.list(orders, "2").getChildAt(0);
        assertEquals("订单号：" + going.tradeNo, text(row, R.id.order_id));
    }
}

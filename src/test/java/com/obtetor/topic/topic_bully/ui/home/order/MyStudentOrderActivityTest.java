/*
 * Tests the asker's order list screen, whose tabs are fragments told apart by a "type" argument.
 * Orders are seeded on the stub server, and the screen is opened already signed in as the asker.
 * Each tab's RecyclerView is then laid out by hand so that its rows can be read and tapped. The
 * main test checks a row's texts, its chat intent, the confirm dialog and the rating dialog, and
 * reads the server-side order state after each action. The list helper is static and works for any
 * FragmentActivity, so other order tests use it as well.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.widget.ScoreOrderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Db;

/** O7: my orders as the asker, five tabs of StudentOrderFragment, as the My tab opens them. */
public class MyStudentOrderActivityTest extends OrderCase {

    /** The list of the tab (fragment) made for the status, laid out. */
    static RecyclerView list(FragmentActivity screen, String status) {
        // The looper is idled first so that the tab fragments are attached and their views exist
        // before they are searched.
        idle();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // A tab is matched by its "type" argument. The value "" selects the tab that shows
            // orders in any state.
            if (status.equals(page.getArguments().getString("type"))) {
                RecyclerView rows = page.getView().findViewById(R.id.quick_question_rv);
                // The list gets an exact 480×2000 size and is then laid out. Without this a
                // RecyclerView creates no child views, and getChildAt(0) would return null.
                rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 480, 2000);
                return rows;
            }
        }
        // The test fails and names the tab it could not find.
        throw new AssertionError("no tab " + status);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MyStudentOrderActivity open(Db.User asker, String type) {
        // Signing in before the screen is built makes its first requests run as the asker.
        signIn(asker.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStudentOrderActivity.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(MyStudentOrderActivity.class, intent).setup().get();
    }

    @Test
    public void tabsListMyOrdersByStateWithTheirActions() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        senior.truename = "李学长";
        Db.Order going = order(asker, senior, "20", 2, 0);
        Db.Order toRate = order(asker, senior, "30", 4, 0);
        order(asker, senior, "40", 3, 0);
        // This order belongs to another asker, so the three items expected in the "" tab are only
        // the asker's own orders.
        order(user("0"), senior, "50", 2, 0);

        MyStudentOrderActivity screen = open(asker, "");
        assertEquals(3, list(screen, "").getAdapter().getItemCount());
        RecyclerView goingTab = list(screen, "2");
        assertEquals(1, goingTab.getAdapter().getItemCount());
        View row = goingTab.getChildAt(0);
        assertEquals("订单号：" + going.tradeNo, text(row, R.id.order_id));
        assertEquals("进行中", text(row, R.id.tv_status));
        // The row shows the senior's truename after a fixed prefix.
        assertEquals("学长：李学长", text(row, R.id.student_name));
        assertEquals("数学>高等数学>微积分", text(row, R.id.subject_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.time_ll).getVisibility());
        assertEquals("14", text(row, R.id.tv_day));

        // chat with the senior of the row
        row.findViewById(R.id.chat_btn).performClick();
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(senior.phone, chat.getStringExtra("userId"));

        // confirm the order in progress
        assertEquals("确认", text(row, R.id.btn_look));
        row.findViewById(R.id.btn_look).performClick();
        // Tapping "确认" opens an alert dialog, and its positive button sends the confirmation. idle
        // then delivers the server's answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // status() packs the state as status * 10 + sustomerStatus. The order starts at 2 and 0,
        // which gives 20. After the confirmation, 40 means status 4 and sustomerStatus 0.
        assertEquals(40, status(going));

        // rate the one waiting for it
        View rateRow = list(screen, "4").getChildAt(0);
        assertEquals("去评价", text(rateRow, R.id.btn_delete));
        rateRow.findViewById(R.id.btn_delete).performClick();
        // The rating dialog is found under the "df" tag once the looper is idle.
        ScoreOrderDialog score = dialog(screen);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP event at x 150 lands on the rating bar. The appraise value asserted
        // below shows that it sets the stored score to 5.0.
        inDialog(score, R.id.rating_comment)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 5, 0));
        ((EditText) inDialog(score, R.id.content_ev)).setText("很满意");
        inDialog(score, R.id.confirm_btn).performClick();
        idle();
        assertEquals("评价成功", lastToast());
        // The rated order goes from 40 to 30, which means status 3 and sustomerStatus 0.
        assertEquals(30, status(toRate));
        assertEquals(5.0, toRate.appraise, 0);
    }

    @Test
    public void aChatAnswerAfterTheScreenClosesOpensNothing() {
        Db.User asker = user("0");
        order(asker, user("0"), "20", 2, 0);
        signIn(asker.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStudentOrderActivity.class).putExtra("type", "2");
        assertEquals(0, chatAnsweredAfterClose(Robolectric.buildActivity(MyStudentOrderActivity.class, intent).setup(), "2").size());
    }

    @Test
    public void anOrderWithoutUpdateTimeIsStillListed() {
        Db.User asker = user("0");
        Db.Order going = order(asker, user("0"), "20", 2, 0);
        // A null updateTime must not hide the row or stop the trade number from being shown.
        going.updateTime = null;
        View row = list(open(asker, "2"), "2").getChildAt(0);
        assertEquals("订单号：" + going.tradeNo, text(row, R.id.order_id));
    }
}

package com.obtetor.topic.topic_bully.ui.home.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.Db;

/** Orders and users on the server for the order screens' tests, and small screen helpers. */
public abstract class OrderCase extends AppTestCase {

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A new user with a unique phone, a pay password 123456 and the given balance. */
    protected static Db.User user(String money) {
        Db db = server().db();
        synchronized (db) {
            Db.User user = db.addUser(String.format("1370%07d", PHONES.incrementAndGet()), "123456");
            user.payPassword = "123456";
            user.money = new BigDecimal(money);
            return user;
        }
    }

    /** An order of the asker for money in the given state, taken by senior when not null. */
    protected static Db.Order order(Db.User asker, Db.User senior, String money, int status, int sustomerStatus) {
        Db db = server().db();
        synchronized (db) {
            Db.Order order = new Db.Order();
            order.tradeNo = db.newTradeNo();
            order.uid = asker.id;
            order.did = senior == null ? 0 : senior.id;
            order.subject = 1;
            order.branch = 101;
            order.branchSecond = 1001;
            order.num = "3";
            order.money = new BigDecimal(money);
            order.content = "求解这三道题";
            order.completeTime = "2030.01.01. 12:00";
            order.status = status;
            order.sustomerStatus = sustomerStatus;
            order.createTime = Db.now();
            order.updateTime = Db.now();
            db.orders.put(order.tradeNo, order);
            return order;
        }
    }

    /** A refund request of the asker on the order, as sustomerOrder stores it. */
    protected static void refund(Db.Order order, String money) {
        synchronized (server().db()) {
            order.refund = new Db.Appeal();
            order.refund.uid = order.uid;
            order.refund.reasonId = "1";
            order.refund.reasonName = "答案错误";
            order.refund.content = "答案不对";
            order.refund.money = new BigDecimal(money);
            order.refund.pics = "[]";
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 2 s) for work of another thread that ends on the main looper. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The dialog fragment shown under the tag (the app shows all of them as "df"). */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentActivity screen) {
        idle();
        return (T) screen.getSupportFragmentManager().findFragmentByTag("df");
    }

    protected static View inDialog(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Taps chat on the first row of the tab, closes the screen before the answer comes, lets it
     * come, and returns the errors that reached RxJava.
     */
    protected static List<Throwable> chatAnsweredAfterClose(ActivityController<? extends FragmentActivity> screen, String tab) {
        View row = MyStudentOrderActivityTest.list(screen.get(), tab).getChildAt(0);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        row.findViewById(R.id.chat_btn).performClick();
        screen.pause().stop().destroy();
        io.triggerActions();
        idle();
        return crashes;
    }

    /** The order's state as one number: status * 10 + sustomer_status, e.g. 51 refund asked. */
    protected static int status(Db.Order order) {
        synchronized (server().db()) {
            return order.status * 10 + order.sustomerStatus;
        }
    }
}

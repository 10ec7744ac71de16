/*
 * Tests the "my posts" lists on the home tab of MainActivity: posted questions, deal books and
 * uploaded topics, all against the stub server's `Db`. The `book` and `upload` helpers seed
 * records straight into `Db` under its lock. The tests then press row buttons, popup-menu items
 * and dialog buttons, and check both the adapter and the stored records. Most tests run at h2000dp
 * so every row is laid out on its own. The paging test instead sizes the list by hand to 800 px,
 * so only part of the first page is on screen.
 */
package com.obtetor.topic.topic_bully.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.ui.my.MyUploadActivity;
import com.obtetor.topic.topic_bully.widget.BasicDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Db;

/** H2–H6: my posts on the home tab (MainActivity's first tab). */
public class QuickAnswerFragmentTest extends HomeCase {

    /** The list, laid out this high (pixels). */
    private static RecyclerView rows(MainActivity main, int height) {
        // Measuring and then laying out at 480 px wide creates child views for the rows that fit
        // the given height. `getChildAt` can only reach those rows.
        RecyclerView rows = main.findViewById(R.id.quick_question_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, height);
        return rows;
    }

    /** The list as the (tall) test screen lays it out. */
    private static RecyclerView rows(MainActivity main) {
        // Idles first, so the rows reflect the latest reply before they are read.
        idle();
        return main.findViewById(R.id.quick_question_rv);
    }

    /**
     * `row` is an index into the laid-out children, not an adapter position. The two match only
     * while the list is scrolled to the top.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so any dialog, toast, request or started activity it triggers is in
     * place before the test checks it.
     */
    private static void click(RecyclerView rows, int row, int id) {
        rows.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    /** Confirms the latest AlertDialog: its "确认" is the negative button. */
    private static void confirm() {
        // The platform and support `AlertDialog` classes are unrelated types, so each needs its
        // own cast to reach `getButton`.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        idle();
    }

    /**
     * Opens the row's popup through `tv_btn`, then calls its item listener directly with the
     * chosen item instead of tapping the menu.
     */
    private static void menu(RecyclerView rows, int row, int item) {
        click(rows, row, R.id.tv_btn);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /**
     * Seeds a book for `owner` with a fresh trade number, `type` 2, `typeid` 1 and a price of 15.
     * The title doubles as the brief.
     */
    private static Db.Book book(Db.User owner, String title, int status) {
        Db db = server().db();
        synchronized (db) {
            Db.Book book = new Db.Book();
            book.tradeNo = db.newTradeNo();
            book.uid = owner.id;
            book.title = title;
            book.brief = title;
            book.type = 2;
            book.typeid = 1;
            book.status = status;
            book.money = new BigDecimal("15");
            book.createTime = Db.now();
            db.books.put(book.tradeNo, book);
            return book;
        }
    }

    /**
     * Seeds a topic for `owner` with a new id and a price of 8. Here `type` takes the value the
     * caller passes.
     */
    private static Db.QuestionItem upload(Db.User owner, String title, int type) {
        Db db = server().db();
        synchronized (db) {
            Db.QuestionItem item = new Db.QuestionItem();
            item.id = db.nextId();
            item.uid = owner.id;
            item.title = title;
            item.type = type;
            item.price = new BigDecimal("8");
            item.addTime = Db.now();
            db.questions.put(item.id, item);
            return item;
        }
    }

    /**
     * Seeds twelve status-1 questions for me, one status-0 question for me, and one question for
     * another user. The full list reaches exactly 12, so neither extra ever shows. Rows come
     * newest first, so "题目11" tops a first page of 10.
     */
    @Test
    public void myPostedQuestionsShowRefreshAndPage() throws Exception {
        Db.User me = user("0");
        for (int i = 0; i < 12; i++) {
            order(me, null, "10", 1, 0).content = "题目" + i;
        }
        order(me, null, "10", 0, 0);
        order(user("0"), null, "10", 1, 0);
        signIn(me.phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = rows(main, 800);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("题目11", text(rows, 0, R.id.content_tv));
        assertEquals("数学>高等数学>微积分", text(rows, 0, R.id.subject_tv));

        // Scrolling to the last row of the first page loads the next page, giving 10 + 2 = 12
        // rows.
        rows.smoothScrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() > 10);
        assertEquals(12, rows.getAdapter().getItemCount());

        // Pulling to refresh reloads from page one: 10 rows again, with the newly added "新题" on
        // top.
        order(me, null, "10", 1, 0).content = "新题";
        pull(main.findViewById(R.id.quick_question_sl));
        rows.scrollToPosition(0);
        // Lays the list out again after scrolling back, so child 0 is once more the top row.
        rows(main, 800);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("新题", text(rows, 0, R.id.content_tv));

        rows.getChildAt(0).performClick();
        Intent detail = next(main);
        assertEquals(BrotherAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("detail", detail.getStringExtra("type"));
    }

    /**
     * Rows come newest first, so row 0 is the 25-priced `withdrawn` order. After it is withdrawn,
     * one row remains, its status reads 70, `kept` still reads 10, and me's balance equals the
     * withdrawn 25.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void withdrawingMyQuestionRefundsItAndTakesTheRowAway() {
        Db.User me = user("0");
        Db.Order kept = order(me, null, "10", 1, 0);
        Db.Order withdrawn = order(me, null, "25", 1, 0);
        signIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = rows(main);

        click(rows, 0, R.id.look_btn);
        BasicDialog ask = dialog(main);
        assertEquals("是否撤销订单?", ((TextView) inDialog(ask, R.id.title_content_tv)).getText().toString());
        inDialog(ask, R.id.confirm_btn).performClick();
        idle();

        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(70, status(withdrawn));
        assertEquals(10, status(kept));
        assertEquals(0, new BigDecimal("25").compareTo(me.money));
    }

    /**
     * Picks a photo through the first tile of `fl_comment`, then sets a new count and text.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void editingMyQuestionSavesItsNewCountTextAndPhoto() throws Exception {
        Db.User me = user("0");
        Db.Order order = order(me, null, "10", 1, 0);
        signIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = rows(main);
        click(rows, 0, R.id.edit_btn);
        QuickAnswerEditActivity edit = Robolectric.buildActivity(QuickAnswerEditActivity.class, next(main)).setup().get();
        assertEquals("科目：数学 高等数学 微积分", ((TextView) edit.findViewById(R.id.subject_tv)).getText().toString());

        ((ViewGroup) edit.findViewById(R.id.fl_comment)).getChildAt(0).performClick();
        idle();
        photosInto(edit, next(edit));
        ((EditText) edit.findViewById(R.id.num_tv)).setText("5");
        ((EditText) edit.findViewById(R.id.content_ev)).setText("改过的题");
        // Presses submit every 20 ms, up to 100 times (about 2 s), until the screen finishes, so
        // the photo upload has time to finish before a submit goes through.
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            Thread.sleep(20);
            click(edit, R.id.submit_btn);
        }

        assertTrue(edit.isFinishing());
        synchronized (server().db()) {
            assertEquals("5", order.num);
            assertEquals("改过的题", order.content);
            // The stored `pic` must be a JSON array whose first entry starts with the server's
            // image URL. The value itself is the assertion message, so a failure shows it.
            assertTrue(order.pic, order.pic.startsWith("[\"" + server().imgUrl()));
        }
    }

    /**
     * A local server answers 500 to every request and counts the requests. Pointing
     * `topic.upload.url` at it makes the photo upload fail. After about 25 idle rounds of 20 ms,
     * exactly one attempt must have been made.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aFailedPhotoUploadIsNotSentAgainAndAgain() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Port 0 on the loopback address lets the system choose a free port, which is read back
        // from `getAddress()`.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            tries.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        String uploads = System.getProperty("topic.upload.url");
        System.setProperty("topic.upload.url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            Db.User me = user("0");
            order(me, null, "10", 1, 0);
            signIn(me.phone);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(rows(main), 0, R.id.edit_btn);
            QuickAnswerEditActivity edit = Robolectric.buildActivity(QuickAnswerEditActivity.class, next(main)).setup().get();
            ((ViewGroup) edit.findViewById(R.id.fl_comment)).getChildAt(0).performClick();
            idle();
            photosInto(edit, next(edit));
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(1, tries.get());
        } finally {
            // Puts the upload URL back and stops the server even when an assertion fails, so later
            // tests use the normal upload address.
            System.setProperty("topic.upload.url", uploads);
            refusing.stop(0);
        }
    }

    /**
     * The order is switched to taken only after the list has loaded, so the row still offers
     * withdrawal. The server then refuses it with "订单已被接单，不能撤销", the row stays and its status
     * reads 20. An edit with an empty count toasts "请输入题数" and keeps the screen open.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aTakenQuestionStaysAndAnEditNeedsACount() {
        Db.User me = user("0");
        Db.Order order = order(me, null, "10", 1, 0);
        signIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = rows(main);
        synchronized (server().db()) {
            order.status = 2;
        }
        click(rows, 0, R.id.look_btn);
        inDialog(dialog(main), R.id.confirm_btn).performClick();
        idle();
        assertEquals("订单已被接单，不能撤销", lastToast());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(20, status(order));

        click(rows, 0, R.id.edit_btn);
        QuickAnswerEditActivity edit = Robolectric.buildActivity(QuickAnswerEditActivity.class, next(main)).setup().get();
        ((EditText) edit.findViewById(R.id.num_tv)).setText("");
        click(edit, R.id.submit_btn);
        assertEquals("请输入题数", lastToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * `btn_type3` shows only my books: two rows, the newer `gone` first. Listing an already listed
     * book just toasts that it is listed. Unlisting `listed` sets its status to 0, and deleting
     * `gone` removes it from `Db`, which leaves one row.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void myDealPostsListUnlistAndDelete() {
        Db.User me = user("0");
        Db.Book listed = book(me, "高数教材", 1);
        Db.Book gone = book(me, "线代笔记", 0);
        book(user("0"), "别人的书", 1);
        signIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_type3);
        RecyclerView rows = rows(main);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("线代笔记", text(rows, 0, R.id.tv_content));
        assertEquals("上架中", text(rows, 1, R.id.tv_status));

        menu(rows, 1, R.id.upload_deal);
        assertEquals("商品已上架", lastToast());
        menu(rows, 1, R.id.offUpload_deal);
        confirm();
        assertEquals("下架成功", lastToast());
        menu(rows, 0, R.id.delete_deal);
        confirm();

        synchronized (server().db()) {
            assertEquals(0, listed.status);
            assertNull(server().db().books.get(gone.tradeNo));
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        // Fetches the list again so the main looper is idled first and the row left after the
        // delete is laid out. Its edit item opens `DealWantUploadActivity` with that book's trade
        // number as `dealId`.
        menu(rows(main), 0, R.id.edit_deal);
        Intent edit = next(main);
        assertEquals(DealWantUploadActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(listed.tradeNo, edit.getStringExtra("dealId"));
    }

    /**
     * Rows come newest first, so the PDF topic is row 0 and the picture topic is row 1. Editing
     * row 1 opens `MyUploadActivity` with its id. Deleting row 0 removes only the PDF topic, from
     * both `Db` and the list.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void myUploadedTopicsOpenForEditingAndDelete() {
        Db.User me = user("0");
        Db.QuestionItem pictures = upload(me, "图片专题", 1);
        Db.QuestionItem pdf = upload(me, "PDF专题", 2);
        signIn(me.phone);
        // this tab sets its row listeners on the adapter made after the request, so replies come
        // through the main looper here, as in the app
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_type4);
        RecyclerView rows = rows(main);
        assertEquals(2, rows.getAdapter().getItemCount());

        click(rows, 1, R.id.edit_btn);
        Intent edit = next(main);
        assertEquals(MyUploadActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(pictures.id, edit.getIntExtra("topicId", 0));

        click(rows, 0, R.id.del_btn);
        confirm();
        synchronized (server().db()) {
            assertFalse(server().db().questions.containsKey(pdf.id));
            assertTrue(server().db().questions.containsKey(pictures.id));
        }
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}

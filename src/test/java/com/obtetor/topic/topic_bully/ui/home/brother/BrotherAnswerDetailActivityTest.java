/*
 * Drives the order detail screen under Robolectric against the stub server. Each test opens it as
 * the asker or the senior for an order built in a set state, then checks which buttons show. It
 * then clicks through the screen's dialogs and checks what each action does to the order's status,
 * to balances and bail, and to the messages and comments written. Every click that sends a request
 * is followed by idle before the stub database is read. Reads of the db's lists and balances are
 * made while holding the db object's monitor.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.order.OrderCase;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.OutOrderDialog;
import com.obtetor.topic.topic_bully.widget.ScoreOrderDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Db;
import stubserver.OrderApi;

/** O2–O6: the order detail, its actions by state and role, as the order lists open it. */
public class BrotherAnswerDetailActivityTest extends OrderCase {

    /**
     * Signs in first so the screen loads for viewer, then passes the order's tradeNo and its
     * status as a string, the extras the order lists send. setup() takes the activity through
     * create, start and resume, and the tests inspect the returned screen at once.
     */
    private static BrotherAnswerDetailActivity open(Db.User viewer, Db.Order order) {
        signIn(viewer.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrotherAnswerDetailActivity.class)
                .putExtra("orderId", order.tradeNo).putExtra("type", order.status + "");
        return Robolectric.buildActivity(BrotherAnswerDetailActivity.class, intent).setup().get();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id missing from the
     * screen's layout gives a null view and throws.
     */
    private static boolean shown(BrotherAnswerDetailActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The cast needs a TextView or a subclass such as Button or EditText; any root works,
     * including a dialog's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the action button (labelled 确认) of the latest confirmation AlertDialog. */
    private static void confirmAlert() {
        // Clicks the button directly, then idles so the request the click starts has answered
        // before the caller checks the order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Reads the balance while holding the db object's monitor, the same lock the tests take around
     * the db's message and comment lists. Compare results with compareTo, since BigDecimal equals
     * also compares scale.
     */
    private static BigDecimal money(Db.User user) {
        synchronized (server().db()) {
            return user.money;
        }
    }

    @Test
    public void detailShowsTheActionsOfTheStateAndRole() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        senior.truename = "王学长";
        // Both users start at a zero balance; an order built with 2 and 0 reads 20 through
        // status() and shows as in progress to its asker.
        Db.Order going = order(asker, senior, "20", 2, 0);

        BrotherAnswerDetailActivity mine = open(asker, going);
        assertEquals("进行中订单详情", text(mine.getWindow().getDecorView(), R.id.tv_base_title));
        // The subject text ends with a trailing space, and the assertion compares it exactly.
        assertEquals("数学 高等数学 ", text(mine.getWindow().getDecorView(), R.id.subject_tv));
        assertEquals("王学长", text(mine.getWindow().getDecorView(), R.id.pid_name_tv));
        assertTrue(shown(mine, R.id.ray_going));
        assertEquals("申请退款", text(mine.getWindow().getDecorView(), R.id.out_btn));
        assertEquals("确认订单", text(mine.getWindow().getDecorView(), R.id.confirm_btn));

        // The same in-progress order seen by its senior hides the asker's action bar.
        assertFalse(shown(open(senior, going), R.id.ray_going));

        // An order with no senior yet offers grabbing only to other users; its own asker gets no
        // submit button.
        Db.Order open = order(asker, null, "20", 1, 0);
        assertFalse(shown(open(asker, open), R.id.submit_btn));
        BrotherAnswerDetailActivity other = open(senior, open);
        assertTrue(shown(other, R.id.submit_btn));
        assertEquals("立即抢单", text(other.getWindow().getDecorView(), R.id.submit_btn));
    }

    @Test
    public void grabbingHoldsATwentyPercentDepositAndTellsTheAsker() {
        Db.User asker = user("0");
        Db.User poor = user("1");
        // poor holds 1, less than the 4 that 20% of the 20 price needs, so this grab fails with
        // 余额不足 and the order still reads 10.
        Db.Order order = order(asker, null, "20", 1, 0);

        BrotherAnswerDetailActivity screen = open(poor, order);
        click(screen, R.id.submit_btn);
        inDialog(dialog(screen), R.id.confirm_btn).performClick();
        idle();
        assertEquals("余额不足", lastToast());
        assertEquals(10, status(order));

        // senior holds 10, so after the grab 10 - 4 leaves 6 in the balance, the 4 is held as
        // bail, and did records the senior.
        Db.User senior = user("10");
        screen = open(senior, order);
        click(screen, R.id.submit_btn);
        inDialog(dialog(screen), R.id.confirm_btn).performClick();
        idle();
        assertEquals(20, status(order));
        assertEquals(senior.id, order.did);
        assertEquals(0, new BigDecimal("6").compareTo(money(senior)));
        assertEquals(0, new BigDecimal("4").compareTo(senior.bail));
        // A successful grab replaces the confirm dialog with a second BasicDialog that offers to
        // open the chat.
        BasicDialog done = dialog(screen);
        assertEquals("抢单成功，点击立即进入聊天。", text(done.getDialog().getWindow().getDecorView(), R.id.title_content_tv));

        // The notice is only in the db after the main looper clock moves two seconds. It is type
        // 1, with uid the senior, fid the asker and this order's tradeNo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        synchronized (server().db()) {
            Db.Message told = server().db().messages.get(server().db().messages.size() - 1);
            assertEquals(1, told.type);
            assertEquals(senior.id, told.uid);
            assertEquals(asker.id, told.fid);
            assertEquals(order.tradeNo, told.tradeNo);
        }
    }

    @Test
    public void confirmingPaysTheSeniorAndTheRatingCompletesTheOrder() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        Db.Order order = order(asker, senior, "20", 2, 0);
        // The order is built already taken, so the deposit and bail are set by hand to the 4 that
        // a grab of 20 would hold.
        order.deposit = new BigDecimal("4");
        senior.bail = new BigDecimal("4");

        BrotherAnswerDetailActivity screen = open(asker, order);
        click(screen, R.id.confirm_btn);
        confirmAlert();
        // Confirming pays the senior the price plus the returned bail, 0 + 20 + 4 = 24, and bail
        // falls to 0. The order reads 40 until it is rated.
        assertEquals(40, status(order));
        assertEquals(0, new BigDecimal("24").compareTo(money(senior)));
        assertEquals(0, BigDecimal.ZERO.compareTo(senior.bail));

        ScoreOrderDialog score = dialog(screen);
        ((EditText) inDialog(score, R.id.content_ev)).setText("讲得很清楚");
        inDialog(score, R.id.confirm_btn).performClick();
        // A comment with no star set is refused with a toast, and the order stays at 40.
        assertEquals("请进行打分", lastToast());
        assertEquals(40, status(order));

        View stars = inDialog(score, R.id.rating_comment);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP touch at x 94, y 5 on the rating bar sets the score that appraise later
        // records as 4.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 94, 5, 0));
        inDialog(score, R.id.confirm_btn).performClick();
        idle();
        // Rating moves the order to 30 and stores the comment with uid the senior, fid the asker
        // and the typed text.
        assertEquals(30, status(order));
        assertEquals(4.0, order.appraise, 0);
        synchronized (server().db()) {
            Db.Comment comment = server().db().comments.get(server().db().comments.size() - 1);
            assertEquals(senior.id, comment.uid);
            assertEquals(asker.id, comment.fid);
            assertEquals("讲得很清楚", comment.content);
        }
    }

    @Test
    public void refundAskedUpToTheOrderAmountAndCancelled() throws Exception {
        Db.User asker = user("0");
        // The asker's order of 20 is in progress, so out_btn offers the refund form.
        Db.Order order = order(asker, user("0"), "20", 2, 0);

        BrotherAnswerDetailActivity screen = open(asker, order);
        click(screen, R.id.out_btn);
        OutOrderDialog refund = dialog(screen);
        View form = refund.getDialog().getWindow().getDecorView();
        assertEquals("申请退款", text(form, R.id.title_tv));
        // The amount field starts at the order price, 20.
        assertEquals("20", text(form, R.id.dialog_price_tv));
        ((ViewGroup) form.findViewById(R.id.reason_flow)).getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.ev_out_reason)).setText("第二题答案错误");
        ((EditText) form.findViewById(R.id.dialog_price_tv)).setText("25");
        // With the first reason chosen and the amount raised to 25, above the 20 price, submit is
        // refused with a toast and the order stays at 20.
        form.findViewById(R.id.confirm_btn).performClick();
        assertEquals("退款金额不能大于订单金额", lastToast());
        assertEquals(20, status(order));

        // a photo: the add slot opens the picker, its file is uploaded before the request goes
        ((ViewGroup) form.findViewById(R.id.fl_comment)).getChildAt(0).performClick();
        // next returns the picker intent that the add slot started. receiveResult then hands back
        // one LocalMedia for a temporary .png file, in the form PictureSelector.putIntentResult
        // builds.
        Intent picker = next(screen);
        File photo = File.createTempFile("refund", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getPath()))));
        ((EditText) form.findViewById(R.id.dialog_price_tv)).setText("5");
        form.findViewById(R.id.confirm_btn).performClick();
        // Submitting while the photo upload is still running only shows 正在上传照片, and the order does
        // not move.
        assertEquals("正在上传照片", lastToast());
        // sent once the upload (another thread) has answered
        await(() -> {
            form.findViewById(R.id.confirm_btn).performClick();
            return status(order) == 51;
        });
        assertEquals(51, status(order));
        // pics is a JSON list holding one URL under the stub server's image root. The first reason
        // chip is stored as 答案错误 and the amount as 5.
        List<String> pics = new Gson().fromJson(order.refund.pics, new TypeToken<List<String>>() { }.getType());
        assertEquals(1, pics.size());
        assertTrue(pics.get(0).startsWith(server().imgUrl()));
        assertEquals("答案错误", order.refund.reasonName);
        assertEquals(0, new BigDecimal("5").compareTo(order.refund.money));
        // While the refund is pending the submit button reads 取消退款. Cancelling and confirming
        // returns the order to 20 and finishes the screen.
        assertEquals("取消退款", text(screen.getWindow().getDecorView(), R.id.submit_btn));

        click(screen, R.id.submit_btn);
        confirmAlert();
        assertEquals(20, status(order));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedRefundGoesToArbitrationAndBack() {
        Db.User asker = user("0");
        // Built with 5 and 3, the order reads 53, the figure a senior's refusal produces in the
        // senior test below; refund attaches a request of 5.
        Db.Order order = order(asker, user("0"), "20", 5, 3);
        refund(order, "5");

        BrotherAnswerDetailActivity screen = open(asker, order);
        // The refused refund shows its amount as ￥5. btn_apply reuses OutOrderDialog as 申请仲裁, with
        // the money row hidden.
        assertTrue(shown(screen, R.id.lay_out_reason));
        assertEquals("￥5", text(screen.getWindow().getDecorView(), R.id.tv_out_price));
        click(screen, R.id.btn_apply);
        OutOrderDialog arbitration = dialog(screen);
        View form = arbitration.getDialog().getWindow().getDecorView();
        assertEquals("申请仲裁", text(form, R.id.title_tv));
        assertEquals(View.GONE, form.findViewById(R.id.ray_out_money).getVisibility());
        // Submitting with no reason chosen is refused with a toast; the second chip then gives
        // 答案不完整.
        form.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择“仲裁原因”", lastToast());
        ((ViewGroup) form.findViewById(R.id.reason_flow)).getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.ev_out_reason)).setText("学长拒绝退款不合理");
        form.findViewById(R.id.confirm_btn).performClick();
        idle();
        // The request moves the order to 54 and the button to 取消仲裁. Cancelling shows 成功取消仲裁,
        // returns the order to 53 and finishes the screen.
        assertEquals(54, status(order));
        assertEquals("答案不完整", order.arbitration.reasonName);
        assertEquals("取消仲裁", text(screen.getWindow().getDecorView(), R.id.submit_btn));

        click(screen, R.id.submit_btn);
        confirmAlert();
        assertEquals("成功取消仲裁", lastToast());
        assertEquals(53, status(order));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void seniorRejectsOrConfirmsARefund() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        // Seen by the senior, a pending refund built with 5 and 1 turns out_btn into 拒绝退题.
        // Rejecting moves the order to 53 and hides the action bar.
        Db.Order rejected = order(asker, senior, "20", 5, 1);
        refund(rejected, "5");
        BrotherAnswerDetailActivity screen = open(senior, rejected);
        assertEquals("拒绝退题", text(screen.getWindow().getDecorView(), R.id.out_btn));
        click(screen, R.id.out_btn);
        confirmAlert();
        assertEquals(53, status(rejected));
        assertFalse(shown(screen, R.id.ray_going));

        // Confirming a 5 refund on a 20 order with 4 of bail gives the asker 5 and the senior 20 -
        // 5 + 4 = 19, and the order reads 52.
        Db.Order confirmed = order(asker, senior, "20", 5, 1);
        refund(confirmed, "5");
        confirmed.deposit = new BigDecimal("4");
        senior.bail = new BigDecimal("4");
        screen = open(senior, confirmed);
        assertEquals("确认退题", text(screen.getWindow().getDecorView(), R.id.confirm_btn));
        click(screen, R.id.confirm_btn);
        confirmAlert();
        assertEquals(52, status(confirmed));
        assertEquals(0, new BigDecimal("5").compareTo(money(asker)));
        assertEquals(0, new BigDecimal("19").compareTo(money(senior)));
    }

    @Test
    public void arbitrationResultIsShownToBothSides() {
        Db.User asker = user("0");
        Db.User senior = user("0");
        Db.Order order = order(asker, senior, "20", 5, 4);
        refund(order, "8");
        order.arbitration = new Db.Appeal();
        order.arbitration.reasonName = "答案错误";
        order.arbitration.pics = "[]";

        // The decision goes to the stub server directly, in the asker's favour with a note. The
        // order reads 55, the asker gets the 8 asked, and the senior gets 20 - 8 = 12, since no
        // bail was set.
        OrderApi.decideArbitration(server(), order.tradeNo, true, "答案确有错误");
        assertEquals(55, status(order));
        assertEquals(0, new BigDecimal("8").compareTo(money(asker)));
        assertEquals(0, new BigDecimal("12").compareTo(money(senior)));

        BrotherAnswerDetailActivity askerView = open(asker, order);
        // The same result reads 仲裁成功 to the asker, with the note shown, and 仲裁失败 to the senior.
        assertEquals("仲裁成功", text(askerView.getWindow().getDecorView(), R.id.tv_fruit));
        assertTrue(shown(askerView, R.id.lay_zc));
        assertEquals("答案确有错误", text(askerView.getWindow().getDecorView(), R.id.tv_zc_content2));
        assertEquals("仲裁失败", text(open(senior, order).getWindow().getDecorView(), R.id.tv_fruit));
    }
}

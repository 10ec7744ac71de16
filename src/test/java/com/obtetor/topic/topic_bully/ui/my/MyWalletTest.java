/*
 * Runs the wallet screens end to end against the test server, each test with a fresh user from
 * MyTabTest.newUser, and checks both the UI and the server's Db records. Payments and withdrawals
 * are created by clicking or through RetrofitManager, then settled or read straight from
 * server().db(). The public static helpers at the end are shared with other tests. click and
 * waitFor run the main looper so that posted callbacks happen before the asserts. row lays a
 * RecyclerView out so its item views exist, and pickPicture runs the picture picker round trip and
 * waits for the upload dialog to close.
 */
package com.obtetor.topic.topic_bully.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.luck.picture.lib.PictureSelectorActivity;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** M5–M9: the wallet and its bill, top-up, withdrawal, the pay password, the records and rules. */
public class MyWalletTest extends AppTestCase {

  /**
   * Replaced before every test, so one test's balance, payments and withdrawals never reach
   * another.
   */
  private Db.User user;
  private String uid;

  @Before
  public void user() {
    user = MyTabTest.newUser();
    uid = String.valueOf(user.id);
  }

  @Test
  public void walletShowsBalanceAndDepositAndTheBillOfTheMonth() {
    server().db().fund(user.id, "50");
    // This creates an unpaid top-up of 5, and only settlePayment credits it; the top-up test below
    // shows that an unpaid order leaves the balance alone.
    RetrofitManager.builder().recharge("2", "5", uid).blockingFirst();
    server().db().settlePayment(payments().get(0).id);
    MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    // 50 funded plus 5 settled gives 55, shown with one decimal place, while the deposit is shown
    // with two.
    assertEquals("¥ 55.0", text(wallet, R.id.tv_money));
    assertEquals("¥ 0.00", text(wallet, R.id.tv_bail));

    click(wallet, R.id.zhangdan_record);
    Intent next = shadowOf(wallet).getNextStartedActivity();
    XiaofeiRecordActivity bill = Robolectric.buildActivity(XiaofeiRecordActivity.class, next).setup().get();
    RecyclerView rows = bill.findViewById(R.id.rv_zhangdan);
    // Only the settled top-up is in this month's bill; the previous month has none, so the same
    // adapter drops to zero rows after the click.
    assertEquals(1, rows.getAdapter().getItemCount());
    assertEquals("余额充值", text(row(rows, 0), R.id.tv_info));
    assertEquals("+￥5.00", text(row(rows, 0), R.id.tv_money));
    bill.findViewById(R.id.tv_last_month).performClick();
    assertEquals(0, rows.getAdapter().getItemCount());
  }

  @Test
  public void topUpByAlipayOrWeChatLeavesTheBalanceUntilPaid() {
    RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
    click(recharge, R.id.btn_30money);
    click(recharge, R.id.rv_ali_pay);
    click(recharge, R.id.btn_recharge);
    click(recharge, R.id.rv_wechat_pay);
    click(recharge, R.id.btn_recharge);
    // done never returns true, so this always runs the main looper for the full 300 ms, giving a
    // reply posted from another thread time to arrive.
    waitFor(() -> false, 300); // the Alipay stand-in answers "cancelled" from its worker thread

    List<Db.Payment> payments = payments();
    assertEquals(2, payments.size());
    // The asserts rely on payments() returning the orders in click order: the first (Alipay) has
    // type 2, the second (WeChat) type 1, and both are for 30.
    assertEquals(2, payments.get(0).type);
    assertEquals(1, payments.get(1).type);
    assertEquals(0, new BigDecimal("30").compareTo(payments.get(0).money));
    assertFalse(payments.get(0).paid || payments.get(1).paid);
    // Creating orders alone leaves the balance at zero, and the screen stays open waiting for a
    // payment.
    assertEquals(0, user.money.signum());
    assertFalse(recharge.isFinishing());

    // Settling the second order, the WeChat one, credits its 30 to the user record.
    server().db().settlePayment(payments.get(1).id);
    assertEquals(0, new BigDecimal("30").compareTo(user.money));
  }

  @Test
  public void withdrawWithThePayPasswordHoldsTheMoney() throws Exception {
    server().db().fund(user.id, "50");
    setPayPassword("123456");
    // The screen takes the balance from the currentAmount extra, not from the server, so it is
    // given the same 50 that was funded.
    ActivityController<OutMoneyActivity> outMoney = outMoney(50.0);
    OutMoneyActivity out = outMoney.get();
    fill(out, "alipay@example.com", "张三", "20");
    pickPicture(out, R.id.user_iv);
    click(out, R.id.submit_btn);
    Intent next = shadowOf(out).getNextStartedActivity();
    assertEquals("wallet", next.getStringExtra("type"));
    assertTrue(next.getStringExtra("pic").startsWith(server().imgUrl()));
    MyWithdrawPwdConfirmActivity backed =
        Robolectric.buildActivity(MyWithdrawPwdConfirmActivity.class, next).setup().get();
    // Backing out of the password screen hands its result code back to OutMoneyActivity, which
    // must stay open, because a cancelled confirmation withdraws nothing.
    backed.onBackPressed();
    shadowOf(out).receiveResult(next, shadowOf(backed).getResultCode(), null);
    assertFalse(out.isFinishing());

    MyWithdrawPwdConfirmActivity confirm =
        Robolectric.buildActivity(MyWithdrawPwdConfirmActivity.class, next).setup().get();
    EditText code = confirm.findViewById(R.id.edt_payment);
    // The field checks as soon as six digits are entered. Clearing it first makes the second entry
    // a fresh code rather than an edit of the wrong one.
    code.setText("000000");
    assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
    code.setText("");
    code.setText("123456");
    assertEquals(" 已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    assertTrue(confirm.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    // 50 minus the 20 held for review leaves 30 before any settlement, and the withdrawal is
    // stored with status 0.
    assertEquals(0, new BigDecimal("30").compareTo(user.money));
    Db.Withdrawal held = server().db().withdrawals.get(server().db().withdrawals.size() - 1);
    assertEquals(user.id, held.uid);
    assertEquals("alipay@example.com", held.account);
    assertEquals(0, held.status);

    // Only a RESULT_OK reply from the password screen makes the form finish.
    shadowOf(out).receiveResult(next, Activity.RESULT_OK, null);
    assertTrue(out.isFinishing());
  }

  @Test
  public void withdrawalAboveTheBalanceOrWithoutTheQrCodeIsRefused() {
    server().db().fund(user.id, "50");
    OutMoneyActivity out = outMoney(50.0).get();
    // 50.01 is over the 50.0 balance, so the client refuses it; with 50 the amount check passes
    // and the form stops on the missing QR-code photo, so no password screen is started.
    fill(out, "alipay@example.com", "张三", "50.01");
    click(out, R.id.submit_btn);
    assertEquals("提现余额不足", ShadowToast.getTextOfLatestToast());
    fill(out, "alipay@example.com", "张三", "50");
    click(out, R.id.submit_btn);
    assertEquals("请上传支付宝收款码", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(out).getNextStartedActivity());

    // The server keeps the same rule on its own: a direct request for 60 gets the same message and
    // the balance stays at 50.
    assertEquals("提现余额不足",
        RetrofitManager.builder().withdraw(uid, "60", "a", "b", "c").blockingFirst().getMsg());
    assertEquals(0, new BigDecimal("50").compareTo(user.money));
  }

  @Test
  public void setThePayPasswordWithAnSmsCode() {
    SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
    // The screen fills in the signed-in user's phone by itself.
    assertEquals(user.phone, text(set, R.id.phone_ev));
    click(set, R.id.btn_code_send);
    // server().smsCode reads the code that the send click made the server issue for this phone, so
    // the click has to come first.
    fillPayPassword(set, server().smsCode(user.phone), "123456", "123456");
    assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    assertTrue(set.isFinishing());
    assertEquals("123456", user.payPassword);
  }

  @Test
  public void payPasswordTooShortMismatchedOrWithAWrongCodeIsRefused() {
    SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
    click(set, R.id.btn_code_send);
    String sms = server().smsCode(user.phone);
    // Each attempt breaks one rule: a five-digit password, then two passwords that differ, then a
    // code chosen to differ from the issued one (111111 when the issued code is 000000). None of
    // them saves a password, and the screen stays open.
    fillPayPassword(set, sms, "12345", "12345");
    assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
    fillPayPassword(set, sms, "123456", "654321");
    assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    fillPayPassword(set, sms.equals("000000") ? "111111" : "000000", "123456", "123456");
    assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    assertNull(user.payPassword);
    assertFalse(set.isFinishing());
  }

  @Test
  public void withdrawalRecordsNewestFirstAndTheRules() {
    server().db().fund(user.id, "50");
    // This makes two pending withdrawals, of 10 and 20; only the older one, second from the end of
    // the list, is settled as successful.
    RetrofitManager.builder().withdraw(uid, "10", "a", "b", "c").blockingFirst();
    RetrofitManager.builder().withdraw(uid, "20", "a", "b", "c").blockingFirst();
    Db.Withdrawal first = server().db().withdrawals.get(server().db().withdrawals.size() - 2);
    server().db().settleWithdrawal(first.id, true);

    TixianRecordActivity records = Robolectric.buildActivity(TixianRecordActivity.class).setup().get();
    RecyclerView rows = records.findViewById(R.id.tv_tixianrecord);
    assertEquals(2, rows.getAdapter().getItemCount());
    // Newest first: the 20 still under review comes before the settled 10.
    assertEquals("￥20.00", text(row(rows, 0), R.id.tv_commit_money));
    assertEquals("审核中", text(row(rows, 0), R.id.tv_commit_status));
    assertEquals("提现成功", text(row(rows, 1), R.id.tv_commit_status));

    TixianGuizeActivity rules = Robolectric.buildActivity(TixianGuizeActivity.class).setup().get();
    // The rules screen shows whatever the server stores under withdrawRule.
    assertEquals(server().db().text("withdrawRule"), text(rules, R.id.tv_content));
  }

  // ---- helpers ----

  private List<Db.Payment> payments() {
    // The user's payments are collected from the server's map in its iteration order; callers take
    // index 0 as the first order created.
    List<Db.Payment> mine = new ArrayList<>();
    for (Db.Payment payment : server().db().payments.values()) {
      if (payment.uid == user.id) {
        mine.add(payment);
      }
    }
    return mine;
  }

  private void setPayPassword(String password) {
    // First has the server send an SMS code to the phone so smsCode can read it, then passes the
    // password twice as the password and its confirmation.
    RetrofitManager.builder().getMsg(user.phone, "SMS_174925953").blockingFirst();
    RetrofitManager.builder()
        .setPayPwd(uid, password, password, server().smsCode(user.phone), user.phone).blockingFirst();
  }

  private ActivityController<OutMoneyActivity> outMoney(double balance) {
    // The only balance the screen knows is this extra, so the limit checks in the tests above are
    // made against the value given here.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutMoneyActivity.class)
        .putExtra("currentAmount", balance);
    return Robolectric.buildActivity(OutMoneyActivity.class, intent).setup();
  }

  private static void fill(OutMoneyActivity out, String account, String name, String money) {
    ((EditText) out.findViewById(R.id.ev_account)).setText(account);
    ((EditText) out.findViewById(R.id.ev_username)).setText(name);
    ((EditText) out.findViewById(R.id.ev_money)).setText(money);
  }

  /** A picture file in the folder the picker stand-in answers with. */
  public static File picture() throws Exception {
    File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("picker");
    // mkdirs makes sure the folder exists before writing, and a second call overwrites the same
    // photo.png.
    dir.mkdirs();
    File file = new File(dir, "photo.png");
    Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    return file;
  }

  /** Clicks id, answers with the picker stand-in's picture and waits for the screen's upload. */
  public static void pickPicture(Activity activity, int id) throws Exception {
    picture();
    click(activity, id);
    Intent pick = shadowOf(activity).getNextStartedActivity();
    // Only create() is run, which the test relies on to make the picker set its result; that
    // result code and intent are then handed back to the calling screen as if the picker had
    // returned.
    PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
    shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // The latest dialog is the upload's loading dialog; waitFor returns as soon as it closes, or
    // after five seconds without failing.
    waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
  }

  private static void fillPayPassword(SetPayPwdActivity set, String code, String pwd, String again) {
    ((EditText) set.findViewById(R.id.code_ev)).setText(code);
    ((EditText) set.findViewById(R.id.pwd_ev)).setText(pwd);
    ((EditText) set.findViewById(R.id.confirm_ev)).setText(again);
    click(set, R.id.btn_confirm);
  }

  public static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Idling the main looper runs whatever the click posted, such as a request's callback, before
    // the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String text(Activity activity, int id) {
    // Searching the whole decor view also finds views that belong to fragments inside the
    // activity.
    return text(activity.getWindow().getDecorView(), id);
  }

  public static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /** The item view at position, after laying out the list. */
  public static View row(RecyclerView rows, int position) {
    // A RecyclerView creates item views only during layout, and nothing lays it out in this test
    // environment, so it is measured and laid out at a fixed 480 by 1600 first. A position that
    // does not fit in 1600 pixels gets no view holder, and findViewHolderForAdapterPosition then
    // returns null.
    rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 480, 1600);
    return rows.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Runs the main looper until done (or the time is up): work that other threads post. */
  public static void waitFor(BooleanSupplier done, long millis) {
    long end = System.currentTimeMillis() + millis;
    // The check comes after each idle, so work that is already posted ends the wait at once. The
    // 20 ms sleep gives other threads time to post. The loop runs at least once even when millis
    // is 0. On timeout it returns silently and the caller's asserts report the failure.
    do {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // An interrupt is rethrown unchecked so that callers need no throws clause.
        throw new IllegalStateException(e);
      }
    } while (System.currentTimeMillis() < end);
  }
}

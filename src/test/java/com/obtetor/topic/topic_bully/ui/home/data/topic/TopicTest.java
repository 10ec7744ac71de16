/*
 * Tests the topic screens against the stub server: column lists and search, the image topic's
 * answer screen, the PDF reader with its paywall, comments, and, calling RetrofitManager directly,
 * the server's purchase rules. Topics are seeded through topic(owner, type, price, testpaper):
 * type 1 holds images, type 2 a PDF URL, each approved with one answer image and one free PDF
 * page. Readers come from signIn, and paying readers from buyer, who has a balance of 100 and pay
 * password 123456. Screen tests pass the topic id as an int extra and pay through payWithBalance;
 * PDF screens are waited on with await, since loading runs off the main thread.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.AnswerBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.bean.TopicOrderBean;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.StudyTestCase;
import com.obtetor.topic.topic_bully.ui.home.data.UploadUserListActivity;
import com.obtetor.topic.topic_bully.ui.home.data.column.ColumnClassActivity;
import com.obtetor.topic.topic_bully.ui.home.data.column.ZhuanlanActivity;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;
import com.obtetor.topic.topic_bully.ui.my.PdfWebActivity;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** D9–D12: columns, an image topic and its answer, a PDF topic's paywall, comments. */
public class TopicTest extends StudyTestCase {

  /**
   * Passes the id as an int, unlike the thesis screens' String ids; the controller is returned so
   * a test can pause and resume the screen.
   */
  private static ActivityController<TopicAnswerActivity> open(Db.QuestionItem q) {
    Intent intent = new Intent().putExtra("id", q.id);
    return Robolectric.buildActivity(TopicAnswerActivity.class, intent).setup();
  }

  /** Pays the order that the topic screen's pay screen was opened for, with the balance. */
  private static void payWithBalance(TopicPayActivity pay) {
    click(pay.findViewById(R.id.btn_pay));
    // The pay screen goes straight to the password screen, so the balance is the option this
    // helper pays with.
    MyPwdConfirmActivity confirm = follow(pay, MyPwdConfirmActivity.class);
    PaymentCodeEditText code = confirm.findViewById(R.id.edt_payment);
    // 123456 is the password buyer() sets, so the payer must have been made by buyer; running the
    // main looper lets the code check finish.
    code.setText("123456");
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void columnsListTheTopicsOfACategory() {
    signIn("13900001100");
    // A price of "0" is what makes the row read "免费"; the second topic's PDF is never stored
    // because it is only listed, not opened.
    Db.QuestionItem q = topic(signIn("13900001101"), 1, "0", "[]");
    topic(signIn("13900001101"), 2, "1", server().fileUrl() + "none.pdf");
    ColumnClassActivity classes = Robolectric.buildActivity(ColumnClassActivity.class).setup().get();
    RecyclerView grid = classes.findViewById(R.id.column_class);
    click(row(grid, 0));
    ZhuanlanActivity list = follow(classes, ZhuanlanActivity.class);
    assertEquals("数学", ((TextView) list.findViewById(R.id.tv_base_title)).getText().toString());
    RecyclerView rows = list.findViewById(R.id.zhuanlan_list);
    // Other topics may share the category, so the row with q's title is searched for; at stays -1,
    // and the assertion fails, if none matches.
    int at = -1;
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      // Each row() call lays the screen out 20000 pixels tall so the row's holder is bound before
      // it is read.
      if (((TextView) row(rows, i).findViewById(R.id.tv_title)).getText().toString().equals(q.title)) {
        at = i;
      }
    }
    assertTrue(at >= 0);
    assertEquals("免费", ((TextView) row(rows, at).findViewById(R.id.tv_money)).getText().toString());
    click(row(rows, at));
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(TopicAnswerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(q.id, next.getIntExtra("id", 0));
    // Switching to the second type must leave only PDF rows.
    click(list.findViewById(R.id.btn_type2));
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      assertEquals("格式：pdf", ((TextView) row(rows, i).findViewById(R.id.tv_type)).getText().toString());
    }

    EditText search = classes.findViewById(R.id.search_column);
    search.setText("no such topic");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    follow(classes, ZhuanlanActivity.class);
    assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anImageTopicShowsItsAnswerOnlyAfterBuying() {
    Db.QuestionItem q = topic(signIn("13900001201"), 1, "5", "[\"q.png\"]");
    Db.User me = buyer("13900001202");
    ActivityController<TopicAnswerActivity> controller = open(q);
    TopicAnswerActivity topic = controller.get();
    // The price "5" shows as "￥5元"; no answer tags exist before buying.
    assertEquals("￥5元", ((TextView) topic.findViewById(R.id.money_tv)).getText().toString());
    FlowTagLayout answers = topic.findViewById(R.id.fl_answer);
    assertEquals(0, answers.getChildCount());

    click(topic.findViewById(R.id.answer_ll));
    payWithBalance(follow(topic, TopicPayActivity.class));
    // The balance of 100 minus the price 5 leaves 95.
    assertEquals(0, new java.math.BigDecimal("95").compareTo(me.money));

    // After pause and resume, the price is hidden and one tag shows, matching the single image in
    // the answer topic() stores.
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, topic.findViewById(R.id.money_tv).getVisibility());
    assertEquals(1, answers.getChildCount());
    // A second tap on the answer area after buying only gives the already-bought toast.
    click(topic.findViewById(R.id.answer_ll));
    assertEquals("您购买过了", ShadowToast.getTextOfLatestToast());
    click(topic.findViewById(R.id.user_ll));
    UploadUserListActivity uploader = follow(topic, UploadUserListActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    View upload = row(uploader.findViewById(R.id.upload_list), 0);
    assertEquals(q.title, ((TextView) upload.findViewById(R.id.tv_title)).getText().toString());
    click(upload);
    assertEquals(q.id, shadowOf(uploader).getNextStartedActivity().getIntExtra("id", 0));
  }

  @Test
  public void anUploadersPdfTopicOpensInThePdfReader() {
    Db.User owner = signIn("13900001203");
    Db.QuestionItem q = topic(owner, 2, "3", pdf("uploader-pdf", 1));
    // The uploader list takes the owner id as a String "cid" extra; the owner's only topic is row
    // 0, and as a PDF topic it opens PdfWebActivity with its int id.
    UploadUserListActivity uploader = Robolectric.buildActivity(UploadUserListActivity.class,
        new Intent().putExtra("cid", "" + owner.id)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    click(row(uploader.findViewById(R.id.upload_list), 0));
    Intent read = shadowOf(uploader).getNextStartedActivity();
    assertEquals(PdfWebActivity.class.getName(), read.getComponent().getClassName());
    assertEquals(q.id, read.getIntExtra("id", 0));
  }

  @Test
  public void aPdfTopicShowsThePaywallPastItsFreePages() {
    Db.User owner = signIn("13900001301");
    // Three pages, with one free page from topic(), so page 1 is open and page 2 is behind the
    // paywall.
    Db.QuestionItem q = topic(owner, 2, "3", pdf("topic-paywall", 3));
    buyer("13900001302");
    PdfWebActivity reader =
        Robolectric.buildActivity(PdfWebActivity.class, new Intent().putExtra("id", q.id)).setup().get();
    TextView count = reader.findViewById(R.id.tv_count);
    await(() -> "1/3".equals(count.getText().toString()));
    View paywall = reader.findViewById(R.id.rl_popup_window);
    assertEquals(View.GONE, paywall.getVisibility());

    // One swipe turns one page, so the count becomes "2/3" and the paywall appears.
    swipe(reader.findViewById(R.id.pdfView));
    assertEquals("2/3", count.getText().toString());
    assertEquals(View.VISIBLE, paywall.getVisibility());
    click(reader.findViewById(R.id.tv_menu_2));
    TopicPayActivity pay = follow(reader, TopicPayActivity.class);
    // The pay screen shows the topic price "3" as given to topic().
    assertEquals("3", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
    payWithBalance(pay);

    // A fresh reader after paying loads the purchase again, so page 2 no longer shows the paywall.
    PdfWebActivity again =
        Robolectric.buildActivity(PdfWebActivity.class, new Intent().putExtra("id", q.id)).setup().get();
    TextView count2 = again.findViewById(R.id.tv_count);
    await(() -> "1/3".equals(count2.getText().toString()));
    swipe(again.findViewById(R.id.pdfView));
    assertEquals("2/3", count2.getText().toString());
    assertEquals(View.GONE, again.findViewById(R.id.rl_popup_window).getVisibility());
  }

  /**
   * Opens the reader from a bare "pdfurl" extra, with no topic id.
   */
  private static PdfWebActivity readPdf(String url) {
    return Robolectric.buildActivity(PdfWebActivity.class, new Intent().putExtra("pdfurl", url)).setup().get();
  }

  @Test
  public void aPdfOpensOnceThePermissionRequestIsAnswered() {
    signIn("13900001310");
    String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
    PdfWebActivity reader = readPdf(pdf("pdf-asked", 2));
    // Answers request code 1 with both permissions denied; the two-page file is still expected to
    // reach "1/2".
    reader.onRequestPermissionsResult(1, storage,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    TextView count = reader.findViewById(R.id.tv_count);
    await(() -> "1/2".equals(count.getText().toString()));
  }

  @Test
  public void aPdfThatCannotBeReadStopsWithAMessage() {
    signIn("13900001320");
    // The key was never stored, so the download fails, while "pdf-broken" downloads but does not
    // load, giving the second toast.
    readPdf(server().fileUrl() + "pdf-missing");
    await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    db().putFile("pdf-broken", "not a pdf".getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    readPdf(server().fileUrl() + "pdf-broken");
    await(() -> "文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void aPdfSentWithoutItsLengthLeavesNoProgressShowing() throws IOException {
    signIn("13900001330");
    // One page sent chunked with no length; once "1/1" shows, no progress dialog may remain open.
    PdfWebActivity reader = readPdf(pdfWithoutLength("pdf-lengthless"));
    TextView count = reader.findViewById(R.id.tv_count);
    await(() -> "1/1".equals(count.getText().toString()));
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress == null || !progress.isShowing());
  }

  /**
   * Drags from y 900 to y 100 within 50 ms, an 800 pixel upward fling that the paywall test
   * expects to turn exactly one page; the looper then runs what it posted.
   */
  private static void swipe(View pdf) {
    long now = SystemClock.uptimeMillis();
    pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
    pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void onlyABuyerComments() {
    Db.QuestionItem q = topic(signIn("13900001401"), 1, "2", "[]");
    buyer("13900001402");
    TopicAnswerActivity topic = open(q).get();
    click(topic.findViewById(R.id.detail_page_do_comment));
    // Before buying, the comment button gives the same not-bought message the API returns for a
    // comment.
    assertEquals("您还没有购买", ShadowToast.getTextOfLatestToast());

    click(topic.findViewById(R.id.answer_ll));
    payWithBalance(follow(topic, TopicPayActivity.class));
    // A fresh screen is opened because the first one was opened before the purchase.
    ActivityController<TopicAnswerActivity> controller = open(q);
    topic = controller.get();
    click(topic.findViewById(R.id.detail_page_do_comment));
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText("clear answer");
    // The positive button sends the comment; it must then appear as the first row on this screen
    // and on the full comment list.
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    RecyclerView comments = topic.findViewById(R.id.comment_rv);
    assertEquals("clear answer", ((TextView) row(comments, 0).findViewById(R.id.tv_content)).getText().toString());

    click(topic.findViewById(R.id.more_btn));
    TopicCommentActivity all = follow(topic, TopicCommentActivity.class);
    RecyclerView allComments = all.findViewById(R.id.comment_rv);
    assertEquals("clear answer", ((TextView) row(allComments, 0).findViewById(R.id.tv_content)).getText().toString());
    click(all.findViewById(R.id.detail_page_do_comment));
    // The full list's comment button must open its own dialog, not reuse the earlier one.
    assertTrue(ShadowAlertDialog.getLatestDialog() != dialog);
  }

  // ---- the purchase rules the jobs rest on ----

  @Test
  public void answersGoToBuyersUploadersAndFreeTopicsOnly() {
    Db.User owner = signIn("13900001501");
    Db.QuestionItem paid = topic(owner, 1, "4", "[]");
    Db.QuestionItem free = topic(owner, 1, "0", "[]");
    Db.User other = signIn("13900001502");
    // These calls go to the stub server directly; blockingFirst waits for the first response, and
    // isCode tells whether it succeeded.
    RetrofitManager api = RetrofitManager.builder();
    String me = String.valueOf(other.id);
    assertFalse(api.isPayAnswer(me, "" + paid.id).blockingFirst().isCode());
    assertTrue(api.isPayAnswer(me, "" + free.id).blockingFirst().isCode());
    // The owner receives the answer of their own paid topic without buying it.
    AnswerBean own = api.isPayAnswer("" + owner.id, "" + paid.id).blockingFirst();
    assertEquals(paid.answer, own.getData().getAnswer());
    ForgetPwdBean comment = api.addTopicComment(me, "" + paid.id, "hi").blockingFirst();
    assertEquals("您还没有购买", comment.getMsg());
    // A free topic needs no order, so creating one is refused.
    assertFalse(api.createTopicOrder(me, "" + free.id, "0").blockingFirst().isCode());
  }

  @Test
  public void onlineAndBalancePaymentsFollowThePayRules() {
    Db.QuestionItem q = topic(signIn("13900001601"), 1, "6", "[]");
    Db.User me = signIn("13900001602");
    String uid = String.valueOf(me.id);
    RetrofitManager api = RetrofitManager.builder();
    // The user from signIn has no pay password and no balance.
    String tradeNo = api.createTopicOrder(uid, "" + q.id, "6").blockingFirst().getData().getTrade_no();

    // Pay type "3" first fails on the missing password and then, once a password is set, on the
    // empty balance.
    PayBean noPassword = api.buyTopic("3", "6", uid, tradeNo).blockingFirst();
    assertEquals("还未设置支付密码！", noPassword.getMsg());
    synchronized (db()) {
      me.payPassword = "123456";
    }
    assertEquals("余额不足", api.buyTopic("3", "6", uid, tradeNo).blockingFirst().getMsg());

    // Pay type "1" returns success, but the answer stays locked until settlePayment marks the
    // order paid and credits the uploader the price 6.
    assertTrue(api.buyTopic("1", "6", uid, tradeNo).blockingFirst().isCode());
    assertFalse(api.isPayAnswer(uid, "" + q.id).blockingFirst().isCode());
    db().settlePayment(tradeNo);
    assertTrue(api.isPayAnswer(uid, "" + q.id).blockingFirst().isCode());
    assertEquals(0, new java.math.BigDecimal("6").compareTo(db().users.get(q.uid).uploadMoney));
    // A trade number already paid cannot be paid again, and a new order for the same topic is
    // refused with the already-bought message.
    assertFalse(api.buyTopic("3", "6", uid, tradeNo).blockingFirst().isCode());
    TopicOrderBean again = api.createTopicOrder(uid, "" + q.id, "6").blockingFirst();
    assertEquals("您购买过了", again.getMsg());
  }
}

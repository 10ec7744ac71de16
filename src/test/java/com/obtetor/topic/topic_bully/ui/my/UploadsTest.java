/*
 * Tests the uploads area of the My tab against the stub server. This covers image and PDF topic
 * uploads, their review lists, upload earnings and withdrawal, my comments, purchases, VIP payment
 * and knowledge coins. Screens are built with Robolectric and driven by taps. Screens started for
 * a result are run by hand and their result is passed back to the form that started them. Test
 * data is set up either straight in the server's Db under its lock, or through the app's own
 * RetrofitManager calls, which block until the server answers. Before each test a temporary picker
 * folder is written and named in a system property, and the property is cleared after the test.
 */
package com.obtetor.topic.topic_bully.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.RuleActivity;
import com.obtetor.topic.topic_bully.ui.home.data.StudyTestCase;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicAnswerActivity;
import com.obtetor.topic.topic_bully.ui.user.MyVipActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.CommentDialog;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** M10–M19: uploads and their review, earnings, my comments, purchases, VIP and coins. */
public class UploadsTest extends StudyTestCase {

  /**
   * This counter is shared by user() and the buyers created in the tests, so each call gets a new
   * phone number. For example, the first user() call signs in 13900005001.
   */
  private static int phones;
  private File pictures;

  @Before
  public void pickerFolder() throws Exception {
    // Runs the base class's answerLater before each test, as part of the setup.
    answerLater();
    // Each test gets a new temporary folder holding one image file and one PDF file. The folder's
    // path is published under the "picker.dir" system property.
    pictures = Files.createTempDirectory("picker").toFile();
    Files.write(new File(pictures, "cover.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1});
    Files.write(new File(pictures, "paper.pdf").toPath(), "%PDF-1.4 paper".getBytes("UTF-8"));
    System.setProperty("picker.dir", pictures.getPath());
  }

  @After
  public void noPickerFolder() {
    // The property is cleared so that a later test never sees a folder from an earlier test.
    System.clearProperty("picker.dir");
  }

  private static Db.User user() {
    return signIn(String.valueOf(13900005000L + ++phones));
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    T screen = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return screen;
  }

  private static String text(Activity screen, int id) {
    return text(screen.findViewById(id), id);
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Runs the screen the form started for a result (and what that one starts) and hands the result back. */
  private static Activity answer(Activity form) throws Exception {
    // Finds the intent that the form launched for a result and builds that activity from its class
    // name.
    IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
    Class<? extends Activity> type =
        Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
    idle();
    // A screen still open after setup is expected to have started its own screen for a result.
    // That screen is answered first, recursively, so a chain of screens closes from the innermost
    // one outwards.
    if (!screen.isFinishing()) {
      answer(screen);
    }
    // The screen's result code and intent are handed back to the form, which then reacts on the
    // next idle.
    shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    idle();
    return screen;
  }

  /** Waits for the upload that the last shown loading dialog stands for. */
  private static void uploaded() {
    // The latest dialog is captured before waiting. The upload counts as finished once that dialog
    // stops showing.
    Dialog loading = ShadowDialog.getLatestDialog();
    await(() -> !loading.isShowing());
  }

  /** Adds the picker's photo in the photo screen that the button opens, waits for its upload, returns. */
  private static void photos(Activity form, int button) throws Exception {
    click(form.findViewById(button));
    IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
    UploadActivity photos = open(UploadActivity.class, started.intent);
    // Tapping the first tag of the flow layout starts the picker for a result, which answer then
    // runs.
    click(((FlowTagLayout) photos.findViewById(R.id.fl_comment)).getChildAt(0));
    answer(photos);
    // The back button is tapped again and again until the photo screen finishes. This covers the
    // case where it does not close on the first tap while the upload is still running.
    await(() -> {
      photos.findViewById(R.id.back_ray).performClick();
      return photos.isFinishing();
    });
    // The photo screen's result is handed back to the form the same way answer does it.
    shadowOf(form).receiveResult(started.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    idle();
  }

  private static Db.QuestionItem upload(String title) {
    // Scans the stored questions under the Db lock. It returns null when no title matches, which
    // the tests use to check that nothing was stored or that an item was deleted.
    synchronized (db()) {
      for (Db.QuestionItem q : db().questions.values()) {
        if (q.title.equals(title)) {
          return q;
        }
      }
    }
    return null;
  }

  /** Uploads an image topic as the user through the app's call; the stored item. */
  private static Db.QuestionItem upload(Db.User user, String title) {
    // The upload goes through the app's own Retrofit call and blocks until the first response. The
    // title is then used to look up what the server stored.
    RetrofitManager.builder().uploadTopicAnswer("数学", String.valueOf(user.id), title, "简介", "", "[]", "[]", "3")
        .blockingFirst();
    return upload(title);
  }

  /** The buyer buys the topic with the balance through the app's calls. */
  private static void buy(Db.User buyer, Db.QuestionItem q) {
    String uid = String.valueOf(buyer.id);
    // The trade number returned by createTopicOrder is passed to buyTopic, which ties the payment
    // to that order. The price is sent as a plain decimal string.
    String trade = RetrofitManager.builder().createTopicOrder(uid, String.valueOf(q.id), q.price.toPlainString())
        .blockingFirst().getData().getTrade_no();
    RetrofitManager.builder().buyTopic("3", q.price.toPlainString(), uid, trade).blockingFirst();
  }

  private static RecyclerView page(FragmentActivity screen, Class<? extends Fragment> type, int list) {
    // The view pager is laid out so that its fragments create their views. The first fragment of
    // the given class then supplies the list.
    layout(screen.findViewById(R.id.viewpager));
    idle();
    for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return f.getView().findViewById(list);
      }
    }
    throw new AssertionError("no page " + type.getSimpleName());
  }

  private static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    // Reads the tv_title of every adapter position through row, in adapter order.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      titles.add(text(row(list, i), R.id.tv_title));
    }
    return titles;
  }

  /** Chooses an item of the row menu that was opened last. */
  private static void menu(int item) {
    // The row menu is the application's latest popup window, and its content is a ListView of
    // MenuItems. The entry whose id matches is clicked; when no entry matches, nothing is clicked.
    ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
        items.performItemClick(null, i, 0);
      }
    }
    idle();
  }

  private static void confirm() {
    // These tests confirm with the negative button. The deletion assertions that follow each
    // confirm() call depend on that button going ahead.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
  }

  @Test
  public void theUploadCentreShowsTheAgreementAndOpensItsPages() {
    user();
    MainUploadActivity hub = open(MainUploadActivity.class, null);
    // The hub and its rules page must both show the server's "uploadagreement" text.
    assertEquals(db().text("uploadagreement"), text(hub, R.id.tv_money));
    click(hub.findViewById(R.id.my_upload));
    // Both upload entry points open their form with type "upload".
    assertEquals("upload", follow(hub, MyUploadActivity.class).getIntent().getStringExtra("type"));
    click(hub.findViewById(R.id.pdf_upload));
    assertEquals("upload", follow(hub, PdfUploadActivity.class).getIntent().getStringExtra("type"));
    click(hub.findViewById(R.id.upload_record));
    follow(hub, MyUploadListActivity.class);
    click(hub.findViewById(R.id.zhangdan_record));
    follow(hub, MyTopicWalletActivity.class);
    click(hub.findViewById(R.id.tv_tixian_guize));
    UploadGuiZeActivity rules = follow(hub, UploadGuiZeActivity.class);
    idle();
    assertEquals(db().text("uploadagreement"), text(rules, R.id.tv_content));
  }

  @Test
  public void uploadAnImageTopicWithItsAnswer() throws Exception {
    Db.User me = user();
    MyUploadActivity form = open(MyUploadActivity.class, new Intent().putExtra("type", "upload"));
    // The cover is picked first, and the test waits for its upload before the topic photos and
    // answer photos are added.
    click(form.findViewById(R.id.user_iv));
    answer(form);
    uploaded();
    photos(form, R.id.topic_tv);
    photos(form, R.id.answer_tv);
    type(form, R.id.title_ev, "线代期末真题");
    type(form, R.id.content_ev, "含详细答案");
    type(form, R.id.money_ev, "5");
    type(form, R.id.subject_ev, "数学");
    click(form.findViewById(R.id.submit_btn));

    assertEquals("上传成功，请等待审核", toast());
    assertTrue(form.isFinishing());
    Db.QuestionItem item = upload("线代期末真题");
    assertEquals(me.id, item.uid);
    assertEquals(1, item.type);
    // A new upload is stored with type 1 and status 1.
    assertEquals(1, item.status);
    assertEquals("数学", item.subtitle);
    // The price is compared with compareTo, so a stored value such as 5.00 still equals 5.
    assertEquals(0, new BigDecimal("5").compareTo(item.price));
    assertTrue(item.pic, item.pic.startsWith(server().imgUrl()));
    // The question and answer photos are stored as JSON arrays whose first entry is a server image
    // URL.
    assertTrue(item.testpaper, item.testpaper.startsWith("[\"" + server().imgUrl()));
    assertTrue(item.answer, item.answer.startsWith("[\"" + server().imgUrl()));
  }

  @Test
  public void editOrDeleteMyImageTopicFromMyUploads() {
    Db.User me = user();
    Db.QuestionItem mine = upload(me, "概率论练习");
    // The item is approved straight in the Db, so it appears on the passed page where its edit
    // button is.
    db().approveUpload(mine.id);
    MyUploadListActivity lists = open(MyUploadListActivity.class, null);
    click(row(page(lists, MyUploadAuditPassFragment.class, R.id.quick_question_rv), 0).findViewById(R.id.edit_btn));
    Intent edit = shadowOf(lists).getNextStartedActivity();
    MyUploadActivity form = open(MyUploadActivity.class, edit);
    assertEquals("概率论练习", text(form, R.id.title_ev));
    type(form, R.id.title_ev, "概率论练习（修订）");
    type(form, R.id.money_ev, "4");
    click(form.findViewById(R.id.submit_btn));
    assertEquals("修改成功，请等待审核", toast());
    assertEquals("概率论练习（修订）", mine.title);
    assertEquals(0, new BigDecimal("4").compareTo(mine.price));
    // After an edit the item is back at status 1, the same as a fresh upload.
    assertEquals(1, mine.status);

    // The same edit intent opens the form a second time. This time its right-hand button deletes
    // the upload.
    MyUploadActivity again = open(MyUploadActivity.class, edit);
    click(again.findViewById(R.id.right_base_tv));
    confirm();
    assertEquals("删除成功", toast());
    assertTrue(again.isFinishing());
    assertNull(upload("概率论练习（修订）"));
  }

  @Test
  public void uploadAPdfTopicWithItsPreviewPages() throws Exception {
    Db.User me = user();
    PdfUploadActivity form = open(PdfUploadActivity.class, new Intent().putExtra("type", "upload"));
    type(form, R.id.title_ev, "大物讲义");
    type(form, R.id.content_ev, "第一章");
    type(form, R.id.money_ev, "2");
    type(form, R.id.subject_ev, "物理");
    click(form.findViewById(R.id.submit_btn));
    // Submitting without a PDF is refused with a toast, and nothing is stored.
    assertEquals("请上传pdf", toast());
    assertNull(upload("大物讲义"));

    click(form.findViewById(R.id.upload_pdf));
    answer(form);
    // The PDF button's text changes to "重新选择" once the chosen file is in place, so the test waits
    // for that.
    await(() -> "重新选择".equals(text(form, R.id.upload_pdf)));
    click(form.findViewById(R.id.user_iv));
    answer(form);
    uploaded();
    type(form, R.id.page_et, "2");
    click(form.findViewById(R.id.submit_btn));

    assertEquals("上传成功，请等待审核", toast());
    Db.QuestionItem item = upload("大物讲义");
    assertEquals(me.id, item.uid);
    assertEquals(2, item.type);
    // The page count typed into page_et is stored as pdfPage.
    assertEquals(2, item.pdfPage);
    assertTrue(item.pic, item.pic.startsWith(server().fileUrl()));
    // The part of testpaper after the file URL is the key of the stored file. That key lets the
    // test check the file's content type.
    String key = item.testpaper.substring(server().fileUrl().length());
    assertEquals("application/pdf", db().files.get(key).contentType);
  }

  @Test
  public void myUploadsAreListedByReviewState() {
    Db.User me = user();
    Db.QuestionItem reviewing = upload(me, "待审核");
    Db.QuestionItem passed = upload(me, "已通过");
    Db.QuestionItem failed = upload(me, "未通过");
    // One upload stays under review, one is approved and one is rejected, so each review page
    // should list exactly one title.
    db().approveUpload(passed.id);
    db().rejectUpload(failed.id);
    MyUploadListActivity lists = open(MyUploadListActivity.class, null);
    assertEquals(List.of(reviewing.title), titles(page(lists, MyUploadAuditFragment.class, R.id.quick_question_rv)));
    assertEquals(List.of(passed.title), titles(page(lists, MyUploadAuditPassFragment.class, R.id.quick_question_rv)));
    // The rejected list is read only after tapping lay_shen.
    click(lists.findViewById(R.id.lay_shen));
    assertEquals(List.of(failed.title), titles(page(lists, MyUploadAuditNoPassFragment.class, R.id.quick_question_rv)));
  }

  @Test
  public void myUploadEarningsListTheSoldTopics() {
    Db.User me = user();
    Db.QuestionItem q = topic(me, 1, "6", "[]");
    // A different user buys the topic, priced at 6. The seller then signs in again before opening
    // the wallet.
    buy(buyer(String.valueOf(13900005900L + ++phones)), q);
    signIn(me.phone);
    MyTopicWalletActivity wallet = open(MyTopicWalletActivity.class, null);
    View sold = row(wallet.findViewById(R.id.quick_question_rv), 0);
    assertEquals("售出《" + q.title + "》", text(sold, R.id.tv_info));
    assertEquals("+￥6", text(sold, R.id.tv_money));

    List<Throwable> crashes = new ArrayList<>();
    // RxJava errors are collected and main-thread work runs on the real main looper. With a token
    // of "0" the wallet's request is refused, and the test then checks that no error reached
    // RxJava and that no adapter was set.
    RxJavaPlugins.setErrorHandler(crashes::add);
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    SpUtil.saveString(RuntimeEnvironment.getApplication(), "token", "0");
    MyTopicWalletActivity refused = open(MyTopicWalletActivity.class, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(), crashes);
    assertNull(((RecyclerView) refused.findViewById(R.id.quick_question_rv)).getAdapter());
  }

  @Test
  public void withdrawMyUploadEarningsWithThePayPassword() throws Exception {
    Db.User me = user();
    buy(buyer(String.valueOf(13900005900L + ++phones)), topic(me, 1, "8", "[]"));
    signIn(me.phone);
    synchronized (db()) {
      me.payPassword = "123456";
    }
    // The earned amount comes from the server as a string and is passed to the form as a double.
    // Here the topic sold for 8.
    String earned = RetrofitManager.builder().summoney(String.valueOf(me.id)).blockingFirst().getData();
    UploadOutMoneyActivity form = open(UploadOutMoneyActivity.class,
        new Intent().putExtra("currentAmount", Double.parseDouble(earned)));
    type(form, R.id.ev_account, "me@alipay.example");
    type(form, R.id.ev_username, "张三");
    type(form, R.id.ev_money, "5");
    click(form.findViewById(R.id.user_iv));
    answer(form);
    uploaded();
    click(form.findViewById(R.id.submit_btn));
    Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
    assertEquals("upload", started.getStringExtra("type"));
    MyWithdrawPwdConfirmActivity backed = open(MyWithdrawPwdConfirmActivity.class, started);
    // Backing out of the password screen sends its result to the form, and the form must stay
    // open.
    backed.onBackPressed();
    shadowOf(form).receiveResult(started, shadowOf(backed).getResultCode(), null);
    assertFalse(form.isFinishing());
    MyWithdrawPwdConfirmActivity password = open(MyWithdrawPwdConfirmActivity.class, started);
    ((PaymentCodeEditText) password.findViewById(R.id.edt_payment)).setText("123456");
    idle();
    assertTrue(password.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());

    // The upload balance was 8 and 5 was withdrawn, so 3 remains.
    assertEquals(0, new BigDecimal("3").compareTo(me.uploadMoney));
    Db.Withdrawal w = db().withdrawals.get(db().withdrawals.size() - 1);
    assertEquals("upload", w.kind);
    assertEquals(me.id, w.uid);
    assertEquals(0, new BigDecimal("5").compareTo(w.money));
    assertTrue(w.pic, w.pic.startsWith(server().imgUrl()));
  }

  @Test
  public void myCommentsEditOnceOrDelete() {
    Db.User me = user();
    Db.Order order = new Db.Order();
    Db.Comment review = new Db.Comment();
    Db.QuestionItem q = topic(signIn(String.valueOf(13900005900L + ++phones)), 1, "0", "[]");
    // The order comment is written straight into the Db with this user as fid. The topic comment
    // is added through the app's call below.
    synchronized (db()) {
      order.tradeNo = db().newTradeNo();
      order.content = "求解微分方程";
      order.money = new BigDecimal("20");
      db().orders.put(order.tradeNo, order);
      review.id = db().nextId();
      review.fid = me.id;
      review.tradeNo = order.tradeNo;
      review.content = "讲得清楚";
      review.createTime = Db.now();
      db().comments.add(review);
    }
    signIn(me.phone);
    RetrofitManager.builder().addTopicComment(String.valueOf(me.id), String.valueOf(q.id), "答案很全").blockingFirst();
    MainCommentActivity screen = open(MainCommentActivity.class, new Intent().putExtras(new Bundle()));

    View mine = row(page(screen, MyOrderCommentFragment.class, R.id.comment_list_tv), 0);
    assertEquals("讲得清楚", text(mine, R.id.tv_comment));
    assertEquals("求解微分方程", text(mine, R.id.tv_content));
    editComment(screen, mine, "讲得很清楚");
    assertEquals("讲得很清楚", review.content);
    // After one edit, contentstatus is 1, and a second edit through the menu is refused with a
    // toast.
    assertEquals(1, review.contentstatus);
    click(mine.findViewById(R.id.tv_btn));
    menu(R.id.edit_comment);
    assertEquals("已经修改过了,无法再次修改", toast());

    click(screen.findViewById(R.id.tv_topic_comment));
    View topic = row(page(screen, MyTopicCommentFragment.class, R.id.quick_question_rv), 0);
    assertEquals("答案很全", text(topic, R.id.tv_comment));
    click(topic.findViewById(R.id.tv_order));
    // tv_order on a topic comment opens TopicAnswerActivity with the topic's id.
    assertEquals(q.id, follow(screen, TopicAnswerActivity.class).getIntent().getIntExtra("id", 0));
    click(topic.findViewById(R.id.tv_btn));
    menu(R.id.delete_comment);
    confirm();
    // No topic comment by this user remains after the delete is confirmed.
    assertTrue(db().questionComments.stream().noneMatch(c -> c.uid == me.id));
  }

  @Test
  public void editAFirstPageTopicCommentAfterTheNextPageLoaded() {
    Db.User me = user();
    Db.QuestionItem q = topic(me, 1, "0", "[]");
    // Eleven comments is one more than the count before the next page, so scrolling near position
    // 9 loads a second page.
    for (int i = 0; i < 11; i++) {
      RetrofitManager.builder().addTopicComment(String.valueOf(me.id), String.valueOf(q.id), "评论" + i).blockingFirst();
    }
    Db.QuestionComment newest = db().questionComments.get(db().questionComments.size() - 1);
    MainCommentActivity screen = open(MainCommentActivity.class, new Intent().putExtras(new Bundle()));
    click(screen.findViewById(R.id.tv_topic_comment));
    RecyclerView list = page(screen, MyTopicCommentFragment.class, R.id.quick_question_rv);
    list.smoothScrollToPosition(9);
    // The wait ends once the item count differs from 10, which means the next page has arrived.
    await(() -> list.getAdapter().getItemCount() != 10);

    View first = row(list, 0);
    // Row 0 shows the last comment added, "评论10". Editing it must change that stored comment, so
    // the first page's positions still point at the right items after paging.
    assertEquals("评论10", text(first, R.id.tv_comment));
    editComment(screen, first, "改过的评论");
    assertEquals("改过的评论", newest.content);
  }

  /** Edits a row of My comments through its menu and the comment dialog. */
  static void editComment(MainCommentActivity screen, View row, String text) {
    click(row.findViewById(R.id.tv_btn));
    menu(R.id.edit_comment);
    // The edit dialog is the fragment tagged "df". Its text is set and confirmed inside the
    // dialog's view.
    CommentDialog dialog = (CommentDialog) screen.getSupportFragmentManager().findFragmentByTag("df");
    ((EditText) dialog.getView().findViewById(R.id.content_ev)).setText(text);
    click(dialog.getView().findViewById(R.id.confirm_btn));
  }

  @Test
  public void myPurchasesOpenWhatIBought() {
    Db.User me = buyer(String.valueOf(13900005900L + ++phones));
    Db.QuestionItem q = topic(user(), 1, "4", "[]");
    // A thesis priced at 3 is added next to a topic priced at 4, and both are paid for with the
    // balance through the app's calls.
    Db.Thesis paper = db().addThesis(1, "高数期末卷", 2, "3", pdf("paper-" + q.id, 1));
    signIn(me.phone);
    buy(me, q);
    String uid = String.valueOf(me.id);
    String trade = RetrofitManager.builder().createThesisorder(String.valueOf(paper.id), uid, "me@mail.example", "", "")
        .blockingFirst().getData();
    RetrofitManager.builder().payThesis("3", "3", uid, trade).blockingFirst();

    MyDownloadTwoActivity downloads = open(MyDownloadTwoActivity.class, null);
    RecyclerView list = downloads.findViewById(R.id.upload_list);
    // The combined list shows the thesis at position 0 and the topic at position 1. Each row opens
    // its own screen with the item's id.
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals(paper.title, text(row(list, 0), R.id.tv_title));
    assertEquals(q.title, text(row(list, 1), R.id.tv_title_zhuanlan));
    click(row(list, 1));
    assertEquals(q.id, follow(downloads, TopicAnswerActivity.class).getIntent().getIntExtra("id", 0));
    click(row(list, 0));
    assertEquals(String.valueOf(paper.id), shadowOf(downloads).getNextStartedActivity().getStringExtra("id"));

    MyDownloadActivity topics = open(MyDownloadActivity.class, null);
    RecyclerView bought = topics.findViewById(R.id.upload_list);
    // This list holds only bought topics, so the thesis does not appear in it.
    assertEquals(List.of(q.title), titles(bought));
    click(row(bought, 0));
    assertEquals(q.id, follow(topics, TopicAnswerActivity.class).getIntent().getIntExtra("id", 0));
  }

  @Test
  public void buyVipWithATierByWeChatOnly() {
    Db.User me = user();
    MyVipActivity vip = open(MyVipActivity.class,
        new Intent().putExtra("end_time", "2030-06-01 00:00:00").putExtra("money", "20"));
    // The end_time extra is shown as month and day only.
    assertEquals("06月01日", text(vip, R.id.tv_valide_time));
    click(vip.findViewById(R.id.vip_in_ray));
    VipPayActivity pay = follow(vip, VipPayActivity.class);
    idle();
    assertEquals("当前余额 ¥20", text(pay, R.id.tv_remain_price));
    assertEquals("月度会员", text(pay, R.id.tv_yue_key));
    assertEquals("150", text(pay, R.id.tv_year_value));
    click(pay.findViewById(R.id.btn_pay));
    // Paying before choosing a method is refused. Choosing WeChat without a tier is refused too,
    // and no payment is created.
    assertEquals("暂未开放", toast());
    click(pay.findViewById(R.id.rv_wechat_pay));
    click(pay.findViewById(R.id.btn_pay));
    assertEquals("请选择会员等级", toast());
    assertTrue(db().payments.values().stream().noneMatch(p -> p.uid == me.id));

    click(pay.findViewById(R.id.year_ray));
    click(pay.findViewById(R.id.btn_pay));
    // Choosing the year tier creates an unpaid "vip" payment with ref "4" for 150. The user's
    // vipLevel stays 0, and the screen stays open.
    Db.Payment order = db().payments.values().stream().filter(p -> p.uid == me.id).findFirst().get();
    assertEquals("vip", order.kind);
    assertEquals("4", order.ref);
    assertEquals(0, new BigDecimal("150").compareTo(order.money));
    assertFalse(order.paid);
    assertEquals(0, me.vipLevel);
    assertFalse(pay.isFinishing());
  }

  @Test
  public void myKnowledgeCoinsAndTheirRules() {
    Db.User me = user();
    synchronized (db()) {
      // The coin count is set straight in the Db under its lock, and the screen must show it as
      // text.
      me.bi = 12;
    }
    MyCoinActivity coins = open(MyCoinActivity.class, null);
    assertEquals("12", text(coins, R.id.tv_coin));
    click(coins.findViewById(R.id.right_base_tv));
    RuleActivity rules = follow(coins, RuleActivity.class);
    idle();
    // The coin rules page must show the server's "zhisheRole" text.
    assertEquals(db().text("zhisheRole"), text(rules, R.id.tv_rule));
  }
}

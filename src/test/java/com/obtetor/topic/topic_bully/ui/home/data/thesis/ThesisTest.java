/*
 * Drives the thesis screens in Robolectric against the stub server's Db: the library and category
 * lists, the PDF reader, the image pages and the purchase flow. Each test seeds Db through the
 * StudyTestCase helpers (signIn, buyer, pdf, addThesis) and opens a screen with
 * Robolectric.buildActivity and a String "id" extra. It then steps through the screens with click,
 * row and follow, and uses await for reader work that runs off the main thread. Assertions read
 * views, the latest toast or dialog, and Db records such as purchases and balances. Some tests
 * change global state (storage state, permissions, RxJava's IO scheduler, PayTask's test flag)
 * before opening a screen.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.data.StudyTestCase;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** D6–D8: the thesis library, reading a thesis, buying one. */
public class ThesisTest extends StudyTestCase {

  /**
   * Finds a TextView by id under screen and returns its text as a String; a view of another type
   * makes the cast throw.
   */
  private static String text(View screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void theLibraryListsACategoryAndSearchesTitles() {
    signIn("13900002100");
    // pdf() stores a one-page file under the key "thesis-library" and returns its URL, which
    // becomes the thesis content; the third argument is 2 here with a PDF URL and 1 with an image
    // list in the reading test.
    Db.Thesis pdf = db().addThesis(1, "高数期末 A 卷", 2, "8", pdf("thesis-library", 1));
    MainThesisClassActivity library = Robolectric.buildActivity(MainThesisClassActivity.class).setup().get();
    // Opens the first category; follow asserts that the library started ThesisClassActivity and
    // builds that screen from the same intent.
    click(row(library.findViewById(R.id.column_class), 0));
    ThesisClassActivity category = follow(library, ThesisClassActivity.class);
    RecyclerView rows = category.findViewById(R.id.thesis_rl);
    // The new thesis is expected in the last row, so this relies on it being listed after any
    // theses already in that category.
    int last = rows.getAdapter().getItemCount() - 1;
    assertEquals(pdf.title, ((TextView) row(rows, last).findViewById(R.id.tv_title)).getText());
    click(row(rows, last));
    // The reader is only checked as a started intent, not launched; its id extra is a String,
    // hence String.valueOf.
    Intent read = shadowOf(category).getNextStartedActivity();
    assertEquals(ThesisActivity.class.getName(), read.getComponent().getClassName());
    assertEquals(String.valueOf(pdf.id), read.getStringExtra("id"));

    EditText search = library.findViewById(R.id.search_column);
    search.setText("no such paper");
    // A search that matches nothing still opens the category screen, which follow checks; the
    // toast read next is simply the latest one shown by either screen.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    follow(library, ThesisClassActivity.class);
    assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aThesisReadsAsPdfOrImages() {
    signIn("13900002200");
    Db.Thesis pdf = db().addThesis(2, "考研数学一", 2, "10", pdf("thesis-read", 2));
    ThesisActivity reader = Robolectric.buildActivity(ThesisActivity.class,
        new Intent().putExtra("id", "" + pdf.id)).setup().get();
    // The file has two page objects, so "1/2" shows once the download and load that run off the
    // main thread have finished.
    await(() -> "1/2".equals(text(reader.getWindow().getDecorView(), R.id.tv_count)));
    // Locked on db like the other direct Db writes; removing the file means the second reader can
    // only reach "1/2" from the copy kept by the first.
    synchronized (db()) {
      db().files.remove("thesis-read");
    }
    ThesisActivity again = Robolectric.buildActivity(ThesisActivity.class,
        new Intent().putExtra("id", "" + pdf.id)).setup().get();
    await(() -> "1/2".equals(text(again.getWindow().getDecorView(), R.id.tv_count)));

    // A JSON array of two image URLs; ThesisImgActivity shows one row per entry, so clicking row 1
    // must pass position 1 and the full list in "imgs", with p2.png at index 1.
    String pics = "[\"" + server().imgUrl() + "p1.png\",\"" + server().imgUrl() + "p2.png\"]";
    Db.Thesis images = db().addThesis(2, "四级作文", 1, "2", pics);
    ThesisImgActivity pages = Robolectric.buildActivity(ThesisImgActivity.class,
        new Intent().putExtra("id", "" + images.id)).setup().get();
    RecyclerView list = pages.findViewById(R.id.fl_comment);
    assertEquals(2, list.getAdapter().getItemCount());
    click(row(list, 1));
    Intent gallery = shadowOf(pages).getNextStartedActivity();
    assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    assertEquals(1, gallery.getIntExtra("position", -1));
    assertEquals(server().imgUrl() + "p2.png", gallery.getStringArrayListExtra("imgs").get(1));
  }

  /**
   * setup runs create, start and resume; the download goes on after this returns, so callers await
   * its result.
   */
  private static ThesisActivity read(Db.Thesis thesis) {
    return Robolectric.buildActivity(ThesisActivity.class,
        new Intent().putExtra("id", "" + thesis.id)).setup().get();
  }

  @Test
  public void aPaperThatCannotBeReadStopsWithAMessage() {
    signIn("13900002210");
    // "thesis-missing" was never stored, so the download itself fails; the next thesis downloads
    // but its bytes are not a PDF, so it fails later, at loading, with a different toast.
    read(db().addThesis(2, "已删除", 2, "10", server().fileUrl() + "thesis-missing"));
    await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    db().putFile("thesis-broken", "not a pdf".getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    read(db().addThesis(2, "坏文件", 2, "10", server().fileUrl() + "thesis-broken"));
    await(() -> "文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void aPaperSentWithoutItsLengthLeavesNoProgressShowing() throws IOException {
    signIn("13900002220");
    // The body has one page object and is sent chunked with no length, so "1/1" proves the file
    // still loads; the check after it makes sure no progress dialog is left open.
    ThesisActivity reader = read(db().addThesis(2, "无长度", 2, "10", pdfWithoutLength("thesis-lengthless")));
    await(() -> "1/1".equals(text(reader.getWindow().getDecorView(), R.id.tv_count)));
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress == null || !progress.isShowing());
  }

  @Test
  public void withoutAMountedCardAPaperIsKeptInTheAppsFiles() {
    signIn("13900002230");
    // Overrides the mount set in @Before, so the reader must fall back to the app's own files
    // directory, where the file is named after the key plus ".pdf".
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    ThesisActivity reader = read(db().addThesis(2, "无卡", 2, "10", pdf("thesis-no-card", 1)));
    await(() -> "1/1".equals(text(reader.getWindow().getDecorView(), R.id.tv_count)));
    assertTrue(new File(reader.getFilesDir(), "thesis-no-card.pdf").exists());
  }

  @Test
  public void leavingBeforeThePaperArrivesAsksForNothing() {
    signIn("13900002240");
    // With storage permission denied, a reader that went on after being destroyed would show the
    // permission-request toast that the final assertion rules out.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    TestScheduler io = new TestScheduler();
    // With the IO scheduler replaced by a TestScheduler, nothing scheduled on it runs until
    // triggerActions, so the work finishes only after destroy.
    RxJavaPlugins.setIoSchedulerHandler(s -> io);
    Db.Thesis t = db().addThesis(2, "早退", 2, "10", pdf("thesis-left", 1));
    Robolectric.buildActivity(ThesisActivity.class, new Intent().putExtra("id", "" + t.id)).setup().destroy();
    io.triggerActions();
    assertNotEquals("正在请求权限", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void buyingAThesisTakesAnEmailThenTheBalanceWithThePayPassword() {
    // buyer signs in, sets pay password 123456 and funds the balance with 100, which the 88
    // checked later comes from.
    Db.User me = buyer("13900002300");
    Db.Thesis t = db().addThesis(3, "六级听力", 1, "12", "[]");
    ThesisImgActivity detail = Robolectric.buildActivity(ThesisImgActivity.class,
        new Intent().putExtra("id", "" + t.id)).setup().get();
    click(detail.findViewById(R.id.create_order_tv));
    MainThesisPayActivity form = follow(detail, MainThesisPayActivity.class);
    // The price "12" given to addThesis is shown as "￥12" on the order form.
    assertEquals("￥12", text(form.getWindow().getDecorView(), R.id.money_tv));
    ((EditText) form.findViewById(R.id.mail_ev)).setText("not-mail");
    click(form.findViewById(R.id.submit_btn));
    assertEquals("非邮箱格式，请重新输入", ShadowToast.getTextOfLatestToast());

    ((EditText) form.findViewById(R.id.mail_ev)).setText("me@example.com");
    ((EditText) form.findViewById(R.id.qq_et)).setText("10001");
    click(form.findViewById(R.id.submit_btn));
    ThesisOrderPayActivity pay = follow(form, ThesisOrderPayActivity.class);
    // The order form passes the trade number to the pay screen as its "id" extra, which keys the
    // Db purchase record.
    String tradeNo = pay.getIntent().getStringExtra("id");
    assertEquals("me@example.com", db().purchases.get(tradeNo).email);
    // Selects paying from the balance before confirming.
    click(pay.findViewById(R.id.rv_remain_pay));
    click(pay.findViewById(R.id.btn_pay));
    ThesisPwdConfirmActivity confirm = follow(pay, ThesisPwdConfirmActivity.class);
    PaymentCodeEditText code = confirm.findViewById(R.id.edt_payment);
    code.setText("654321");
    // The code is checked through the main looper, so the looper must run before the toast and Db
    // can be checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
    assertFalse(db().purchases.get(tradeNo).paid);

    code.setText("123456");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(db().purchases.get(tradeNo).paid);
    // 100 funded minus the price 12 leaves 88; compareTo ignores scale, so 88 and 88.00 both pass
    // where equals would not.
    assertEquals(0, new BigDecimal("88").compareTo(me.money));
    assertTrue(confirm.isFinishing());

    // A fresh downloads screen must list the bought thesis first.
    ThesisMyDownloadActivity mine = Robolectric.buildActivity(ThesisMyDownloadActivity.class).setup().get();
    RecyclerView bought = mine.findViewById(R.id.upload_list);
    assertEquals(t.title, ((TextView) row(bought, 0).findViewById(R.id.tv_title)).getText());
  }

  @Test
  public void weChatOrAlipayLeavesTheThesisUnpaidAndWeChatShowsNoSuccess() {
    buyer("13900002400");
    Db.Thesis t = db().addThesis(3, "英语真题", 1, "6", "[]");
    ThesisImgActivity detail = Robolectric.buildActivity(ThesisImgActivity.class,
        new Intent().putExtra("id", "" + t.id)).setup().get();
    click(detail.findViewById(R.id.create_order_tv));
    MainThesisPayActivity form = follow(detail, MainThesisPayActivity.class);
    ((EditText) form.findViewById(R.id.mail_ev)).setText("me@example.com");
    click(form.findViewById(R.id.submit_btn));
    ThesisOrderPayActivity pay = follow(form, ThesisOrderPayActivity.class);
    String tradeNo = pay.getIntent().getStringExtra("id");
    // Pays with no option selected; the test expects no success toast and an unpaid record.
    click(pay.findViewById(R.id.btn_pay));
    assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    assertFalse(db().purchases.get(tradeNo).paid);

    // A second pay screen from the same intent reuses the same trade number.
    ThesisOrderPayActivity again = Robolectric.buildActivity(ThesisOrderPayActivity.class, pay.getIntent()).setup().get();
    click(again.findViewById(R.id.rv_ali_pay));
    // The flag is cleared in finally so a timed-out await does not leave it set for later tests.
    PayTask.setPaidForTest(true);
    try {
      click(again.findViewById(R.id.btn_pay));
      await(again::isFinishing);
    } finally {
      PayTask.setPaidForTest(false);
    }
    assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    // Even after the success toast and the screen finishing, the Db purchase stays unpaid: the
    // client reporting success does not settle it.
    assertFalse(db().purchases.get(tradeNo).paid);
  }
}

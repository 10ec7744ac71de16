/*
 * Runs the second-hand deal flows through the real screens against the stub server's Db. The flows
 * cover browsing, chatting with a seller, posting, editing, listing and unlisting, and orders with
 * refunds, arbitration and receipt. Static helpers create unique users, post items through the
 * app's Retrofit call, and read items back from Db under its lock. Other helpers idle the main
 * looper after every click or opened screen so answers reach the views before assertions. Lists
 * are measured and laid out on each read so their rows exist as view holders. The last test covers
 * the rejections: missing cover, missing category, unlisting twice and chatting with oneself.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.brother.SecondBookPayActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.DealBookOrderActivity;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.ui.my.UploadActivity;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.OutOrderDialog;
import io.reactivex.android.plugins.RxAndroidPlugins;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import stubserver.DealApi;
import stubserver.Db;

/** Second-hand deals T1–T6 through the real screens against the replacement server, then the checks. */
public class DealsTest extends AppTestCase {

  /**
   * Incremented before use, so the first user() gets 13711100001 and every later user a new
   * number.
   */
  private static int phones;

  /**
   * A null handler makes RxAndroid fall back to its default main-thread scheduler, which posts
   * answers to the main looper. They then arrive only at idle(), after the screen has built its
   * adapter.
   */
  @Before
  public void answersOnTheMainLooper() {
    // the deal lists ask for data before they make their adapter, as the app's main-thread answers allow
    RxAndroidPlugins.setMainThreadSchedulerHandler(null);
  }

  /**
   * signIn also makes this user the one the screens act for, which is why the order test signs the
   * seller in again to see the sales.
   */
  static Db.User user() {
    return signIn(String.valueOf(13711100000L + ++phones));
  }

  static String img(String name) {
    return server().imgUrl() + name;
  }

  /** Posts an item as the signed-in user through the app's call; its trade number. */
  static String post(Db.User user, String brief, String money, String type) {
    RetrofitManager.builder().uploadBook(String.valueOf(user.id), null, img("cover.png"), brief,
        "[\"" + img("a.png") + "\",\"" + img("b.png") + "\"]", money, type, 1).blockingFirst();
    return posted(brief).tradeNo;
  }

  /**
   * Db.books is changed by server threads too, so the scan holds the Db's monitor. It returns the
   * first item whose brief matches.
   */
  static Db.Book posted(String brief) {
    Db db = server().db();
    synchronized (db) {
      for (Db.Book book : db.books.values()) {
        if (book.brief.equals(brief)) {
          return book;
        }
      }
    }
    // Fails the test when the item never reached the server.
    throw new AssertionError("not posted: " + brief);
  }

  /**
   * Returns null once an item is deleted, which the delete tests assert.
   */
  static Db.Book book(String tradeNo) {
    synchronized (server().db()) {
      return server().db().books.get(tradeNo);
    }
  }

  /**
   * The intent may be null. Idling after setup lets the screen's first requests answer before the
   * caller reads its views.
   */
  static <T extends Activity> T open(Class<T> type, Intent intent) {
    T a = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return a;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void click(View v) {
    v.performClick();
    idle();
  }

  static void click(Activity a, int id) {
    click(a.findViewById(id));
  }

  /**
   * A RecyclerView that was never laid out binds no rows. Measuring 1080 wide and up to 20000 tall
   * makes every row of these short lists get a view holder. Calling this on each read rebinds rows
   * after the data changes.
   */
  static RecyclerView list(Activity a, int id) {
    RecyclerView list = a.findViewById(id);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, 20000);
    return list;
  }

  static View row(Activity a, int id, int position) {
    // Throws a NullPointerException if the position is past the end of the list.
    return list(a, id).findViewHolderForAdapterPosition(position).itemView;
  }

  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  static Intent next(Activity a) {
    return shadowOf(a).getNextStartedActivity();
  }

  /**
   * Only a dialog of the given type whose view exists counts, and the first such one is clicked.
   * The test fails when none is shown.
   */
  static void clickIn(FragmentActivity a, Class<? extends DialogFragment> type, int id) {
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.getView() != null) {
        click(f.getView().findViewById(id));
        return;
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  /** Picks a menu entry of the popup the row's button opened, then confirms its dialog. */
  static void rowMenu(Activity a, int position, int item, boolean confirm) {
    click(row(a, R.id.quick_question_rv, position).findViewById(R.id.tv_btn));
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    idle();
    if (confirm) {
      ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
          .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      idle();
    }
  }

  @Test
  public void browseTheMarketByCategorySearchSortAndOpenAnItem() {
    Db.User seller = user();
    // A wanted item and an item for sale from one seller. The extra user() then signs in someone
    // else, so the market shows the seller's items as another user's.
    String want = post(seller, "求购高等数学课本", "12", "1");
    String sell = post(seller, "出售线性代数习题集", "30", "2");
    user();

    DealClassActivity classes = open(DealClassActivity.class, null);
    assertEquals("二手交易", text(classes.getWindow().getDecorView(), R.id.tv_base_title));
    // The category grid holds two fixed cells plus one per seeded flea type.
    assertEquals(2 + server().db().seedList("fleaTypes").size(), list(classes, R.id.column_class).getAdapter().getItemCount());
    // Cell 2 opens the market for the category 教材, while cell 0 opens the user's own uploads.
    click(row(classes, R.id.column_class, 2));
    Intent category = next(classes);
    assertEquals(MainHomeDealActivity.class.getName(), category.getComponent().getClassName());
    assertEquals("教材", category.getStringExtra("title"));
    click(row(classes, R.id.column_class, 0));
    assertEquals(MyDealUploadListActivity.class.getName(), next(classes).getComponent().getClassName());

    MainHomeDealActivity market = open(MainHomeDealActivity.class, category);
    assertEquals("出售线性代数习题集", text(row(market, R.id.quick_question_rv, 0), R.id.tv_title));
    // The third type button brings the wanted item to row 0.
    click(market, R.id.btn_type3);
    assertEquals("求购", text(row(market, R.id.quick_question_rv, 0), R.id.deal_type_tv));
    EditText search = market.findViewById(R.id.search_column);
    search.setText("线性代数");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    assertEquals(1, list(market, R.id.quick_question_rv).getAdapter().getItemCount());
    // The search leaves only the item for sale, priced 30.
    assertEquals("￥30", text(row(market, R.id.quick_question_rv, 0), R.id.tv_money));

    click(row(market, R.id.quick_question_rv, 0));
    Intent detail = next(market);
    // The detail screen is keyed by the item's trade number, passed as a string in "bookId".
    assertEquals(sell, detail.getStringExtra("bookId"));
    SecondBookPayActivity page = open(SecondBookPayActivity.class, detail);
    assertEquals("￥30", text(page.getWindow().getDecorView(), R.id.money_tv));
    // Opening the detail page counts one view and no chats.
    assertEquals("0人聊一聊 | 1人浏览", text(page.getWindow().getDecorView(), R.id.time_tv));
    // Tapping the second picture opens the gallery at position 1 with the item's picture list.
    click(row(page, R.id.fl_comment, 1));
    Intent gallery = next(page);
    assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    assertEquals(1, gallery.getIntExtra("position", -1));
    assertEquals(img("b.png"), gallery.getStringArrayListExtra("imgs").get(1));
    // Browsing leaves the wanted item listed (status 1).
    assertEquals(1, book(want).status);
  }

  @Test
  public void contactTheSellerSendsTheItemAndOpensTheChat() {
    Db.User seller = user();
    String sell = post(seller, "出售考研政治笔记", "20", "2");
    Db.User buyer = user();
    // Logs the buyer into the chat SDK so a message can be sent; the callbacks are left empty.
    EMClient.getInstance().login(buyer.phone, "123456", new EMCallBack() {
      public void onSuccess() {}

      public void onError(int code, String error) {}

      public void onProgress(int progress, String status) {}
    });

    MainHomeDealActivity market = open(MainHomeDealActivity.class, new Intent());
    click(row(market, R.id.quick_question_rv, 0));
    SecondBookPayActivity page = open(SecondBookPayActivity.class, next(market));
    click(page, R.id.chat_tv);
    // The chat button first asks for confirmation in a BasicDialog; only its confirm button sends
    // the message and opens the chat.
    clickIn(page, BasicDialog.class, R.id.confirm_btn);

    Intent chat = next(page);
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(seller.phone, chat.getStringExtra("userId"));
    // The sent message is the last one in the conversation with the seller's phone. It carries the
    // brief and the trade number as "orderId", so the chat can link back to the item.
    EMMessage sent = EMClient.getInstance().chatManager().getConversation(seller.phone).getLastMessage();
    assertEquals("来自二手交易:\n出售考研政治笔记", ((EMTextMessageBody) sent.getBody()).getMessage());
    assertEquals(sell, sent.getStringAttribute("orderId", null));
    assertEquals("secondBookPay", sent.getStringAttribute("view", null));
    // Starting the chat adds one to the item's wantto count.
    assertEquals(1, book(sell).wantto);
  }

  @Test
  public void postAnItemWithCoverPhotosPriceAndCategory() throws Exception {
    Db.User me = user();
    // A temporary folder with a three-byte cover.png, handed to the picker through the
    // "picker.dir" system property and cleared once the result is passed back.
    File pictures = Files.createTempDirectory("picker").toFile();
    Files.write(new File(pictures, "cover.png").toPath(), new byte[] {1, 2, 3});
    System.setProperty("picker.dir", pictures.getPath());
    DealWantUploadActivity form = open(DealWantUploadActivity.class, new Intent().putExtra("type", "upload"));

    click(form, R.id.user_iv);
    Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
    // The picker the form launched for a result is run on its own, and its result is handed back
    // to the form by hand.
    Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
    shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    System.clearProperty("picker.dir");
    Dialog uploading = ShadowDialog.getLatestDialog();
    // Waits up to 500 rounds of 10 ms, about 5 seconds, for the cover upload dialog to close,
    // idling each round so its answer can land.
    for (int i = 0; i < 500 && uploading.isShowing(); i++) {
      Thread.sleep(10);
      idle();
    }
    click(form, R.id.topic_tv);
    Intent photos = next(form);
    assertEquals(UploadActivity.class.getName(), photos.getComponent().getClassName());
    // The content pictures come back from UploadActivity with result code 3305 and a JSON list in
    // "jsonPic".
    shadowOf(form).receiveResult(photos, 3305, new Intent().putExtra("jsonPic", "[\"" + img("d.png") + "\"]"));
    ((EditText) form.findViewById(R.id.title_ev)).setText("计算器");
    ((EditText) form.findViewById(R.id.content_ev)).setText("出售二手计算器");
    ((EditText) form.findViewById(R.id.money_ev)).setText("45");
    click(form, R.id.type_btn);
    PopupMenu types = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(types).getOnMenuItemClickListener().onMenuItemClick(types.getMenu().findItem(R.id.buy));
    click(form, R.id.dealtype_btn);
    // Deal category item 3 is saved as typeid 4, as asserted below.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
    click(form, R.id.submit_btn);

    // Submitting closes the form.
    assertTrue(form.isFinishing());
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    Db.Book book = posted("出售二手计算器");
    assertEquals(me.id, book.uid);
    assertEquals("计算器", book.title);
    // The menu entry picked earlier is saved as type 2.
    assertEquals(2, book.type);
    assertEquals(4, book.typeid);
    // equals on BigDecimal also compares scale, so the saved money must be exactly 45, not 45.00.
    assertEquals(new BigDecimal("45"), book.money);
    // The cover stored is the server URL of the uploaded file, not the local picture.
    assertTrue(book.pic, book.pic.startsWith(server().imgUrl()));
    assertEquals("[\"" + img("d.png") + "\"]", book.contentPic);
  }

  @Test
  public void editOrDeleteMyItem() {
    Db.User me = user();
    String mine = post(me, "求购大学物理", "15", "1");
    MyDealUploadListActivity list = open(MyDealUploadListActivity.class, null);
    click(row(list, R.id.quick_question_rv, 0));
    Intent edit = next(list);
    // Tapping an own item opens the form in edit mode, prefilled from the item.
    assertEquals("reUploadBook", edit.getStringExtra("type"));

    DealWantUploadActivity form = open(DealWantUploadActivity.class, edit);
    assertEquals("15", ((EditText) form.findViewById(R.id.money_ev)).getText().toString());
    ((EditText) form.findViewById(R.id.content_ev)).setText("求购大学物理第二版");
    click(form, R.id.dealtype_btn);
    // Category item 1 is saved as typeid 2.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    click(form, R.id.submit_btn);
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    assertEquals("求购大学物理第二版", book(mine).brief);
    assertEquals(2, book(mine).typeid);

    DealWantUploadActivity again = open(DealWantUploadActivity.class, edit);
    // In edit mode the title bar's right text deletes the item after the dialog is confirmed with
    // its negative button.
    click(again, R.id.right_base_tv);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertNull(book(mine));
  }

  @Test
  public void listUnlistOrDeleteMyItems() {
    Db.User me = user();
    String first = post(me, "出售英语四级真题", "8", "2");
    String second = post(me, "出售C语言教程", "18", "2");
    MyDealUploadListActivity list = open(MyDealUploadListActivity.class, null);
    assertEquals("我的发布", text(list.getWindow().getDecorView(), R.id.tv_base_title));
    // The list shows the newest item first, so row 1 is the first item posted.
    assertEquals("上架中", text(row(list, R.id.quick_question_rv, 1), R.id.tv_status));

    rowMenu(list, 1, R.id.offUpload_deal, true);
    assertEquals(0, book(first).status);
    assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
    // The fourth type button shows only unlisted items, which is just the first one here.
    click(list, R.id.btn_type4);
    assertEquals(1, list(list, R.id.quick_question_rv).getAdapter().getItemCount());
    rowMenu(list, 0, R.id.upload_deal, true);
    assertEquals(1, book(first).status);
    // The first type button shows all items again. Row 0 there is the second item, which is then
    // deleted.
    click(list, R.id.btn_type1);
    rowMenu(list, 0, R.id.delete_deal, true);
    assertNull(book(second));
    assertEquals(1, list(list, R.id.quick_question_rv).getAdapter().getItemCount());
  }

  @Test
  public void bookOrdersRefundArbitrationAndConfirmReceipt() {
    Db.User seller = user();
    String refunded = post(seller, "出售微积分教材", "40", "2");
    String received = post(seller, "出售概率论教材", "25", "2");
    Db.User buyer = user();
    // Orders are made directly in Db by DealApi, bypassing any payment, and their ids key
    // Db.bookOrders.
    int refund = DealApi.addBookOrder(server().db(), refunded, buyer.id);
    int receipt = DealApi.addBookOrder(server().db(), received, buyer.id);
    Intent bought = new Intent().putExtra("type", "1");

    DealBookOrderActivity orders = open(DealBookOrderActivity.class, bought);
    assertEquals("我的购买", text(orders.getWindow().getDecorView(), R.id.tv_base_title));
    // Newest first: row 0 is the order for the item to be received.
    assertEquals("出售概率论教材", text(row(orders, R.id.comment_rv, 0), R.id.tv_content));
    click(row(orders, R.id.comment_rv, 0).findViewById(R.id.order_confirm));
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
    assertEquals(1, server().db().bookOrders.get(receipt).aftersalesStatus);
    // Confirming receipt sets the order's aftersales status to 1 and credits the 25 to the seller,
    // who started with nothing.
    assertEquals(0, new BigDecimal("25").compareTo(seller.money));

    // Each refund request runs on a freshly opened screen, because the request finishes the
    // screen.
    requestRefund(open(DealBookOrderActivity.class, bought), "书有破损");
    assertEquals(1, server().db().bookOrders.get(refund).sustomerStatus);
    assertEquals("书有破损", server().db().bookOrders.get(refund).refund.content);
    DealApi.refuseBookRefund(server().db(), refund);
    requestRefund(open(DealBookOrderActivity.class, bought), "卖家拒绝退款");
    // After the seller refuses, a second request raises the status to 4 and reports arbitration.
    assertEquals(4, server().db().bookOrders.get(refund).sustomerStatus);
    assertEquals("已申请仲裁", ShadowToast.getTextOfLatestToast());

    signIn(seller.phone);
    DealBookOrderActivity sales = open(DealBookOrderActivity.class, new Intent().putExtra("type", "2"));
    assertEquals("我的出售", text(sales.getWindow().getDecorView(), R.id.tv_base_title));
    // The seller's sales view lists both orders.
    assertEquals(2, list(sales, R.id.comment_rv).getAdapter().getItemCount());
  }

  /** Row 1 is the older order: refund dialog, first reason, a text, the price it shows. */
  private static void requestRefund(DealBookOrderActivity orders, String content) {
    // The reason flow's first child is clicked and the text set in every OutOrderDialog found,
    // then the dialog is confirmed. The screen finishing is the sign the request went through.
    click(row(orders, R.id.comment_rv, 1).findViewById(R.id.order_cancel));
    for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
      if (f instanceof OutOrderDialog) {
        View v = f.getView();
        click(((android.view.ViewGroup) v.findViewById(R.id.reason_flow)).getChildAt(0));
        ((EditText) v.findViewById(R.id.ev_out_reason)).setText(content);
      }
    }
    clickIn(orders, OutOrderDialog.class, R.id.confirm_btn);
    assertTrue(orders.isFinishing());
  }

  @Test
  public void checksNoCoverNoCategoryUnlistedAgainAndOwnItem() {
    Db.User me = user();
    String mine = post(me, "出售旧台灯", "10", "2");
    DealWantUploadActivity form = open(DealWantUploadActivity.class, new Intent().putExtra("type", "upload"));
    // With no cover picked, submitting is refused and the form stays open.
    click(form, R.id.submit_btn);
    assertEquals("请上传正确的标题图片", ShadowToast.getTextOfLatestToast());
    MyDealUploadListActivity list = open(MyDealUploadListActivity.class, null);
    click(row(list, R.id.quick_question_rv, 0));
    DealWantUploadActivity edit = open(DealWantUploadActivity.class, next(list));
    // The posted item has no deal category, so submitting its edit form is refused.
    click(edit, R.id.submit_btn);
    assertEquals("请选择正确的交易分类", ShadowToast.getTextOfLatestToast());
    assertFalse(edit.isFinishing());

    rowMenu(list, 0, R.id.offUpload_deal, true);
    // Unlisting an item that is already unlisted shows no confirmation dialog, only the 商品已下架
    // toast, and the status stays 0.
    rowMenu(list, 0, R.id.offUpload_deal, false);
    assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    assertEquals(0, book(mine).status);

    Intent own = new Intent().putExtra("bookId", mine);
    SecondBookPayActivity page = open(SecondBookPayActivity.class, own);
    // The signed-in user owns this item, so the chat button only toasts and starts no activity.
    click(page, R.id.chat_tv);
    assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
    assertNull(next(page));
  }
}

/*
 * Exercises the demand hall of open orders and grabbing one from it, under Robolectric against the
 * stub server. Orders are created with open, which takes a price and a remark, and the hall list
 * is read through its remark column. Sorting, subject and keyword filters are applied through
 * popups and the search field, each followed by idle. The grab tests confirm through the dialog
 * fragment tagged df, then check balance, bail, the order, and the chat that follows.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.home.data.MainStudentListActivity;
import com.obtetor.topic.topic_bully.ui.my.DayiGuizeActivity;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** B8 the demand hall of open orders, B9 grabbing one with a 20% deposit from the balance. */
public class DemandHallTest extends SeniorTestCase {

  /** The rows of the hall whose text holds mark, in the order shown. */
  private static List<String> rows(RecyclerView list, String mark) {
    // Strips everything up to and including the first ']'; a text with none gives indexOf -1 and
    // is kept whole.
    List<String> mine = new ArrayList<>();
    for (String text : column(list, R.id.remark_tv)) {
      if (text.contains(mark)) {
        mine.add(text.substring(text.indexOf(']') + 1));
      }
    }
    return mine;
  }

  private static void confirm(FragmentActivity activity) {
    // Throws a NullPointerException when no fragment carries the tag df, so call it only while the
    // screen's dialog is up.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
    dialog.getView().findViewById(R.id.confirm_btn).performClick();
    idle();
  }

  @Test
  public void browseBySubjectSortAndKeyword() {
    signIn("13660000031");
    Db.User asker = user("大厅提问者");
    open(asker, 1, 101, 1001, "30", "大厅甲 求导");
    open(asker, 3, 301, 1008, "50", "大厅乙 指针");
    open(asker, 1, 102, 1003, "10", "大厅丙 矩阵");
    Db.Order taken = open(asker, 1, 101, 1001, "99", "大厅丁 已被接");
    // taken leaves the open state after creation, so the hall must leave it out.
    taken.status = 2;

    StudentBrotherAnswerActivity hall = Robolectric.buildActivity(StudentBrotherAnswerActivity.class).setup().get();
    idle();
    RecyclerView list = hall.findViewById(R.id.quick_question_rv);
    assertEquals("需求大厅", text(hall.getWindow().getDecorView(), R.id.tv_base_title));
    // By default the open rows come newest first, 丙, 乙, 甲, with 丁 absent.
    assertEquals(Arrays.asList("大厅丙 矩阵", "大厅乙 指针", "大厅甲 求导"), rows(list, "大厅"));
    assertEquals("￥ 10", text(row(list, 0), R.id.tv_money));

    click(hall, R.id.sorting_tv);
    click(lastWindow(), R.id.price_up_low_tv);
    // price_up_low orders the prices 50, 30, 10, and price_low_up orders them 10, 30, 50.
    assertEquals(Arrays.asList("大厅乙 指针", "大厅甲 求导", "大厅丙 矩阵"), rows(list, "大厅"));
    click(hall, R.id.sorting_tv);
    click(lastWindow(), R.id.price_low_up_tv);
    assertEquals(Arrays.asList("大厅丙 矩阵", "大厅甲 求导", "大厅乙 指针"), rows(list, "大厅"));

    click(hall, R.id.km_select_tv);
    pickSubject(0, 0); // 数学 · 高等数学 · 微积分
    // Only 甲 shares the ids of the first pick; 丙 differs in its second and third ids.
    assertEquals(Arrays.asList("大厅甲 求导"), rows(list, "大厅"));
    click(hall, R.id.km_select_tv);
    pickSubject(2, 0); // 计算机 · C语言程序设计 · 指针
    assertEquals(Arrays.asList("大厅乙 指针"), rows(list, "大厅"));

    EditText search = hall.findViewById(R.id.search_ev);
    search.setText("求导");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    // The keyword search keeps the subject filter. 求导 is only in 甲, which the C-language pick
    // excludes, so nothing matches, while 指针 finds 乙.
    assertEquals(Arrays.asList(), rows(list, "大厅"));
    search.setText("指针");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    assertEquals(Arrays.asList("大厅乙 指针"), rows(list, "大厅"));

    // A fresh reward hall lists the same open orders in default order, unaffected by the filters
    // set on the first screen.
    MainStudentListActivity reward = Robolectric.buildActivity(MainStudentListActivity.class).setup().get();
    idle();
    assertEquals("学术悬赏大厅", text(reward.getWindow().getDecorView(), R.id.tv_base_title));
    RecyclerView tab = reward.findViewById(R.id.quick_question_rv);
    assertEquals(Arrays.asList("大厅丙 矩阵", "大厅乙 指针", "大厅甲 求导"), rows(tab, "大厅"));
    click(reward, R.id.right_base_tv);
    assertEquals(DayiGuizeActivity.class.getName(), shadowOf(reward).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void grabAnOpenOrderWithTheDepositThenChat() {
    Db.User asker = user("抢单提问者");
    // A price of 50 means a deposit of 10, so the senior's 15 leaves 5.
    Db.Order order = open(asker, 1, 101, 1001, "50", "抢单题 极限");
    Db.User senior = signIn("13660000032");
    server().db().fund(senior.id, "15");
    // Logs the chat client in as the senior so that the text sent after the grab lands in a
    // conversation; the callbacks are left empty.
    EMClient.getInstance().login(senior.phone, "", new EMCallBack() {
      @Override public void onSuccess() {}
      @Override public void onError(int code, String error) {}
      @Override public void onProgress(int progress, String status) {}
    });

    StudentBrotherAnswerActivity hall = Robolectric.buildActivity(StudentBrotherAnswerActivity.class).setup().get();
    idle();
    RecyclerView list = hall.findViewById(R.id.quick_question_rv);
    // The row's position depends on what else the hall holds, so it is found by its remark.
    int position = column(list, R.id.remark_tv).indexOf(
        column(list, R.id.remark_tv).stream().filter(t -> t.contains("抢单题")).findFirst().get());
    row(list, position).findViewById(R.id.rl_item).performClick();
    Intent next = shadowOf(hall).getNextStartedActivity();
    assertEquals(order.tradeNo, next.getStringExtra("orderId"));

    // The detail screen is built from the very intent the row started, so its extras are the ones
    // the hall sends.
    BrotherAnswerDetailActivity detail = Robolectric.buildActivity(BrotherAnswerDetailActivity.class, next).setup().get();
    idle();
    assertEquals("立即抢单", text(detail.getWindow().getDecorView(), R.id.submit_btn));
    click(detail, R.id.submit_btn);
    confirm(detail);
    assertEquals(0, new BigDecimal("5").compareTo(senior.money));
    assertEquals(0, new BigDecimal("10").compareTo(senior.bail));
    assertEquals(senior.id, order.did);
    // The raw status field reads 2 after the grab.
    assertEquals(2, order.status);

    // The notice appears only after the main looper clock moves two seconds; its content is 我已经接单
    // and its fid is the asker.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Db.Message note = server().db().messages.get(server().db().messages.size() - 1);
    assertEquals("我已经接单", note.content);
    assertEquals(asker.id, note.fid);

    // This second confirm is on the success dialog. It opens ChatActivity with the asker's phone
    // as userId and sends a text that carries the tradeNo as its orderId attribute.
    confirm(detail);
    Intent chat = shadowOf(detail).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(asker.phone, chat.getStringExtra("userId"));
    EMMessage sent = EMClient.getInstance().chatManager().getConversation(asker.phone).getLastMessage();
    assertEquals("我已接单, 有问题请咨询我", ((EMTextMessageBody) sent.getBody()).getMessage());
    assertEquals(order.tradeNo, sent.getStringAttribute("orderId", ""));
  }

  @Test
  public void aDepositAboveTheBalanceIsRefused() {
    Db.User asker = user("押金提问者");
    // A price of 100 needs 20 of deposit, and 19.99 falls 0.01 short, so money, bail, did and
    // status all stay as they were.
    Db.Order order = open(asker, 1, 101, 1001, "100", "押金题");
    Db.User senior = signIn("13660000033");
    server().db().fund(senior.id, "19.99");

    // Only orderId is passed, without the type extra the lists send.
    BrotherAnswerDetailActivity detail = Robolectric.buildActivity(BrotherAnswerDetailActivity.class,
        new Intent().putExtra("orderId", order.tradeNo)).setup().get();
    idle();
    click(detail, R.id.submit_btn);
    confirm(detail);
    assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    assertEquals(0, new BigDecimal("19.99").compareTo(senior.money));
    assertEquals(0, senior.bail.signum());
    assertEquals(0, order.did);
    assertEquals(1, order.status);
    // After the refusal the dialog may be removed or only hidden; either passes.
    assertTrue(detail.getSupportFragmentManager().findFragmentByTag("df") == null
        || !((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("df")).isVisible());
  }
}

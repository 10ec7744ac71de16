/*
 * Builds server-side fixtures for the senior-facing screen tests and drives those screens under
 * Robolectric. Users, tags and orders are written straight into the stub server's Db while holding
 * the Db object's lock, so ids and trade numbers drawn from it stay consistent. The screen helpers
 * host a fragment in a bare activity, click and then drain the main looper, lay out a RecyclerView
 * to reach its rows, and read texts from rows, tag layouts and the newest popup window. The
 * @Before hook resets the tap guard, and aSecondLater moves the looper clock on when a test taps
 * the same guard twice.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.widget.ClickManager;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.Db;

/** What the seniors' tests share: users with subject tags and rated orders, and ways to read and drive the screens. */
public abstract class SeniorTestCase extends AppTestCase {

  /**
   * Static and never reset, so it counts across every test in the JVM and each user() call gets
   * the next number. It is zero-padded to seven digits: the third call yields "1366" followed by
   * "0000003".
   */
  private static int lastPhone;

  /**
   * The app's double-tap guard (ClickManager) keeps the time of the last accepted tap while the
   * clock starts again in every test: it forgets that tap, and a tap counts as new after 1 s.
   */
  @Before
  public void forgetLastTap() throws ReflectiveOperationException {
    // The field is private, so it is looked up by name. Renaming it in ClickManager makes every
    // subclass test fail here with NoSuchFieldException.
    Field last = ClickManager.class.getDeclaredField("lastClick");
    last.setAccessible(true);
    // Half of Long.MIN_VALUE rather than the minimum itself. A difference such as now minus this
    // value, for any non-negative now, stays positive and huge. With Long.MIN_VALUE the same
    // subtraction would wrap to a negative number.
    last.setLong(ClickManager.getInstance(), Long.MIN_VALUE / 2);
  }

  protected static void aSecondLater() {
    // Advances the paused main looper's clock by one second and runs every task that falls due in
    // that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** A new user of the server with a unique phone, the given nickname and tags (branch ids of the seed). */
  protected static Db.User user(String nickname, int... branches) {
    Db db = server().db();
    // Every write to the shared Db in these helpers happens under this same lock, so addUser,
    // nextId and the tag list change together.
    synchronized (db) {
      Db.User user = db.addUser(String.format("1366%07d", ++lastPhone), "123456");
      user.nickname = nickname;
      // Each branch id becomes one tag with a fresh id. A repeated id gives two tags, and no ids
      // leaves the user with no new tags.
      for (int branch : branches) {
        Db.Tag tag = new Db.Tag();
        tag.id = db.nextId();
        tag.subject = branch;
        // An unknown id throws here, after any earlier tags from the same call were already added
        // to the user.
        tag.name = branchName(branch);
        tag.uid = user.id;
        user.tag.add(tag);
      }
      return user;
    }
  }

  /**
   * Scans every subject's "branch" array in the "subjects" seed and returns the first name whose
   * id matches.
   */
  private static String branchName(int branch) {
    for (com.google.gson.JsonElement s : server().db().seedList("subjects")) {
      for (com.google.gson.JsonElement b : s.getAsJsonObject().getAsJsonArray("branch")) {
        if (b.getAsJsonObject().get("id").getAsInt() == branch) {
          return b.getAsJsonObject().get("name").getAsString();
        }
      }
    }
    throw new IllegalArgumentException("no branch " + branch);
  }

  /** An order of asker answered by senior and rated (0 = not rated). */
  protected static Db.Order answered(Db.User asker, Db.User senior, double appraise) {
    Db db = server().db();
    synchronized (db) {
      Db.Order order = new Db.Order();
      order.tradeNo = db.newTradeNo();
      order.uid = asker.id;
      order.did = senior.id;
      // Subject 1 and branch 101 are fixed for every answered order, whatever the users' tags.
      order.subject = 1;
      order.branch = 101;
      order.money = new BigDecimal("10");
      // Any appraise above zero gives status 3, so 4.5 gives 3. Zero or a negative value gives
      // status 2, and the value is stored as given.
      order.status = appraise > 0 ? 3 : 2;
      order.appraise = appraise;
      order.createTime = Db.now();
      // Equal times make the order look untouched since it was created.
      order.updateTime = order.createTime;
      // The order is stored under its trade number, and another order with the same number would
      // replace it.
      db.orders.put(order.tradeNo, order);
      return order;
    }
  }

  /** A paid order of asker, open for seniors (status 1). */
  protected static Db.Order open(Db.User asker, int subject, int branch, int branchSecond, String money, String content) {
    Db db = server().db();
    synchronized (db) {
      Db.Order order = new Db.Order();
      order.tradeNo = db.newTradeNo();
      order.uid = asker.id;
      order.subject = subject;
      order.branch = branch;
      order.branchSecond = branchSecond;
      order.num = "2";
      // The money string is parsed as a BigDecimal, so a non-numeric value throws
      // NumberFormatException before anything is stored.
      order.money = new BigDecimal(money);
      order.content = content;
      order.completeTime = "2030.01.01. 12:00";
      order.status = 1;
      order.createTime = Db.now();
      order.updateTime = order.createTime;
      db.orders.put(order.tradeNo, order);
      return order;
    }
  }

  /** The fragment shown in a bare host activity. */
  protected static <F extends Fragment> F host(F fragment) {
    // setup() takes the activity through create, start and resume. commitNow then attaches the
    // fragment synchronously, so its view exists before idle() runs any work it posted.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    idle();
    return fragment;
  }

  protected static void idle() {
    // Runs only the tasks already due on the paused main looper and leaves the clock where it is.
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void click(View root, int id) {
    // A missing id makes findViewById return null and this throws NullPointerException.
    root.findViewById(id).performClick();
    idle();
  }

  protected static void click(Activity activity, int id) {
    click(activity.getWindow().getDecorView(), id);
  }

  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  protected static View row(RecyclerView list, int position) {
    // A RecyclerView creates row views only during layout. The width is forced to 1080 and the
    // height may grow up to 100000 px. A row that would lie beyond that height, or a position past
    // the end, comes back as null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    return list.getLayoutManager().findViewByPosition(position);
  }

  /** The texts of one id over all rows of a list. */
  protected static List<String> column(RecyclerView list, int id) {
    List<String> texts = new ArrayList<>();
    // Measures and lays out the list again for every row, so each row is read from a fresh layout.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      texts.add(text(row(list, i), id));
    }
    return texts;
  }

  /** The texts of the tags of a FlowTagLayout. */
  protected static List<String> tags(View flow) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
      // Every child of the flow layout must contain a tv_comment_image TextView, or text() throws.
      texts.add(text(((ViewGroup) flow).getChildAt(i), R.id.tv_comment_image));
    }
    return texts;
  }

  /** The content of the popup window opened last. */
  protected static View lastWindow() {
    // getLatestPopupWindow() is null when no popup has been shown, and then this throws.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  /**
   * In the subject picker opened last: turns the first wheel by subject rows and the second by
   * branch rows, then confirms.
   */
  protected static void pickSubject(int subject, int branch) {
    // Only the latest popup is used, so the picker must have been opened by the step just before.
    View popup = lastWindow();
    turn(popup.findViewById(R.id.wheel_province), subject);
    turn(popup.findViewById(R.id.wheel_city), branch);
    click(popup, R.id.tv_ok);
  }

  private static void turn(View wheel, int rows) {
    // Taps a row offset from the wheel's middle. One row is a fifth of the wheel height, or 40 dp
    // if the wheel is not yet laid out. For a 200 px wheel and rows = 2, the row is 40 px and y =
    // 100 + 80 = 180. For an unmeasured wheel at density 1, y = 0 + 2 × 40 = 80.
    float item = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 40 * wheel.getResources().getDisplayMetrics().density;
    float y = wheel.getHeight() / 2f + rows * item;
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same instant and point form a tap rather than a drag. The x position
    // stays at 10 px in both.
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
  }
}

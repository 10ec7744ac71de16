/*
 * Shared base for the chat and contacts tests. Before each test it takes the stub server's Db,
 * resets the in-memory chat store and re-initialises DemoHelper with an empty contact cache, so no
 * contacts or sessions carry over between tests. Static helpers create users signed in on both the
 * server and the chat service, seed friendships and messages in Db under its lock, and build
 * activities through their full start-up. They drive views by clicking and then idling the main
 * looper, so posted work has run before assertions. Because user() logs in each time, the most
 * recently created user is the one the screens act as.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.ImStore;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import java.util.LinkedHashSet;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.Db;

/** Base of the chat-area tests: a fresh chat service, and helpers that drive the screens. */
public abstract class ChatTestCase extends AppTestCase {

  /**
   * Callback that drops every outcome, for chat-service calls whose effect the tests check by
   * other means.
   */
  protected static final EMCallBack IGNORE = new EMCallBack() {
    public void onSuccess() {}

    public void onError(int code, String error) {}

    public void onProgress(int progress, String status) {}
  };

  /**
   * Db of the running stub server, fetched afresh by setUpChat before each test; subclasses seed
   * and read it directly.
   */
  protected Db db;

  @Before
  public void setUpChat() {
    // ImStore.reset runs before DemoHelper.init, so the helper starts against an empty store;
    // clearing the contact list after init leaves the cache empty whatever init loaded.
    db = server().db();
    ImStore.reset();
    DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
    DemoHelper.getInstance().getContactList().clear();
  }

  /** Signs in on the server's side and the chat service's, as login does. */
  protected static Db.User user(String phone, String nickname) {
    // signIn gives the server account for phone. The nickname is set under Db's lock and saved as
    // the nick_name preference, and the phone is logged in to the chat service, so each call
    // switches the current user.
    Db.User user = signIn(phone);
    synchronized (server().db()) {
      user.nickname = nickname;
    }
    SpUtil.saveString(RuntimeEnvironment.getApplication(), "nick_name", nickname);
    EMClient.getInstance().login(phone, "123456", IGNORE);
    return user;
  }

  /**
   * A friendship is two friendAdds entries, one in each direction; computeIfAbsent creates a
   * user's set on first use, and the set ignores repeats.
   */
  protected static void befriend(Db db, Db.User a, Db.User b) {
    synchronized (db) {
      db.friendAdds.computeIfAbsent(a.id, k -> new LinkedHashSet<>()).add(b.id);
      db.friendAdds.computeIfAbsent(b.id, k -> new LinkedHashSet<>()).add(a.id);
    }
  }

  protected static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup runs the activity through create, start, resume and visible, so it has already built
    // its views and issued its first requests when returned.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The view of row pos of the list, laid out. */
  protected static View row(Activity a, int listId, int pos) {
    RecyclerView list = a.findViewById(listId);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  protected static String rowName(Activity a, int listId, int pos) {
    return ((TextView) row(a, listId, pos).findViewById(R.id.tv_name)).getText().toString();
  }

  protected static int rows(Activity a, int listId) {
    RecyclerView list = a.findViewById(listId);
    // A list with no adapter yet counts as empty rather than throwing.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  protected static void click(View view) {
    // performClick runs the listener at once; idling the main looper then runs whatever it posted,
    // such as dialog shows or replies routed to the main scheduler.
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void search(Activity a, String keyword) {
    EditText search = a.findViewById(R.id.search_ev);
    search.setText(keyword);
    // Sends the search editor action after setting the text, as pressing search on the keyboard
    // would.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /** Runs the main looper until the screens' worker threads are done. */
  protected static void waitFor(BooleanSupplier done) {
    // Polls about every 10 ms for up to 5000 ms of wall-clock time, idling the main looper each
    // round so results posted from worker threads get run. A final idle after success drains work
    // posted in the last round. A timeout or an interruption fails the test with AssertionError.
    long end = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void okIn(FragmentActivity a) {
    // Clicks confirm on the first BasicDialog fragment that has a view; a dialog fragment not yet
    // showing has none and is skipped, and finding none fails the test.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof BasicDialog && f.getView() != null) {
        click(f.getView().findViewById(R.id.confirm_btn));
        return;
      }
    }
    throw new AssertionError("no dialog shown");
  }

  protected static String alert() {
    // Message text of the latest dialog built on the ease_alert_message layout; a latest dialog
    // without that view throws.
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ease_alert_message)).getText().toString();
  }

  protected static <T extends View> T find(View root, Class<T> type) {
    // Depth-first search in child index order that returns the first view of the type, root
    // included, or null.
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  protected static Db.Message message(Db db, int type, Db.User from, Db.User to) {
    // The returned object is the one stored in db.messages, so fields a test sets on it
    // afterwards, such as groupId or tradeNo, are what the screens load. The content is the
    // sender's nickname plus a fixed suffix.
    Db.Message m = new Db.Message();
    synchronized (db) {
      m.id = db.nextId();
      m.type = type;
      m.uid = from.id;
      m.fid = to.id;
      m.content = from.nickname + "的请求";
      m.sendPhone = from.phone;
      m.sendTime = Db.now();
      db.messages.add(m);
    }
    return m;
  }
}

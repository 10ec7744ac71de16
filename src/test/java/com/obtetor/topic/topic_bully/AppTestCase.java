/*
 * Gives subclasses shared setup: the server() accessor, hooks run around each test, and signIn,
 * which writes the stored login the app reads. The server is started once on a free port and left
 * running for later test classes. setUpApp touches it first so its system properties are set
 * before the test builds app objects. tearDownApp closes popups, drains main-thread work and
 * resets the Rx hooks, in that order.
 */
package com.obtetor.topic.topic_bully;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Base of the app's tests: one replacement server for the sandbox, the app pointed at it before
 * any app class loads, requests run in line (io and main schedulers trampolined), and the main
 * looper idled after each test (ButterKnife's click debounce).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  private static StubServer server;

  protected static synchronized StubServer server() {
    if (server == null) {
      // Port 0 lets the system pick a free port.
      server = StubServer.start(0);
      server.useSystemProperties();
    }
    return server;
  }

  @Before
  public void setUpApp() {
    server();
    // Both handlers ignore the scheduler they are given and return trampoline, which runs work on
    // the subscribing thread.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
  }

  @After
  public void tearDownApp() {
    // A popup left showing would be laid out again, against a reset app, when a late image load
    // reaches its screen before the next test.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    if (menu != null) {
      menu.dismiss();
    }
    // Idling after the dismissals lets them and any pending posts run while the trampoline hooks
    // are still installed.
    shadowOf(Looper.getMainLooper()).idle();
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /**
   * The server's user with this phone (made with password 123456 if new), stored as signed in the
   * way the app stores it after login: its id under "token", and its phone.
   */
  protected static Db.User signIn(String phone) {
    Db db = server().db();
    Db.User user;
    // Holding the Db lock across the lookup and the insert keeps any other code locking the same
    // Db from adding this phone in between.
    synchronized (db) {
      user = db.userByPhone(phone);
      if (user == null) {
        user = db.addUser(phone, "123456");
      }
    }
    SpUtil.saveString(RuntimeEnvironment.getApplication(), "token", String.valueOf(user.id));
    SpUtil.saveString(RuntimeEnvironment.getApplication(), "phone", phone);
    return user;
  }
}

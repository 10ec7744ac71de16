/*
 * Drives the My tab's fragment inside a bare FragmentActivity against the test server. A
 * signed-in, approved user whose online state was set to 2 sees their nickname, a busy status and
 * a stored role. The status button then opens StatusActivity, whose first option sets the
 * server-side state to 0 and finishes. Pausing and resuming the host makes the tab show offline.
 * newUser is public and static because the other My-area tests take their users from it.
 */
package com.obtetor.topic.topic_bully.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.Db;

/** M1 the My tab's dashboard and S3 the online status it opens. */
public class MyTabTest extends AppTestCase {

  /**
   * Static, so every caller of newUser in one run draws from the same counter and never gets a
   * number twice; the atomic increment keeps that true even across threads.
   */
  private static final AtomicInteger PHONES = new AtomicInteger(13900000);

  /** A new user on the server, signed in on the app (the My area's tests share it). */
  public static Db.User newUser() {
    // The first call yields "166" followed by 13900001, an eleven-digit number, so each test gets
    // its own fresh server user and its own records.
    return signIn("166" + PHONES.incrementAndGet());
  }

  @Test
  public void dashboardShowsTheProfileAndSetsTheOnlineStatus() {
    Db.User user = newUser();
    String uid = String.valueOf(user.id);
    server().db().approveTutor(user.id);
    // The state is set through the app's own network client before the fragment exists, so the
    // fragment's first load must already show it; blockingFirst waits for the server's reply.
    RetrofitManager.builder().setOnline(uid, 2).blockingFirst();
    ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
    MyFragment my = MyFragment.newInstance();
    // commitNow attaches the fragment synchronously, so its view exists for the asserts that
    // follow.
    host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();

    assertEquals(user.nickname, text(my, R.id.nikc_name_tv));
    // State 2 is shown as busy.
    assertEquals("忙碌", text(my, R.id.status));
    // After approveTutor the fragment is expected to store the role "2" in the app's preferences.
    assertEquals("2", SpUtil.getString(host.get(), "role"));

    my.getView().findViewById(R.id.set_status).performClick();
    Intent next = shadowOf(host.get()).getNextStartedActivity();
    assertEquals(StatusActivity.class.getName(), next.getComponent().getClassName());
    StatusActivity status = Robolectric.buildActivity(StatusActivity.class, next).setup().get();
    status.findViewById(R.id.status_0).performClick();
    // The click's request has already reached the server by this point, so the Db record itself
    // reads 0.
    assertEquals(0, user.online);
    assertTrue(status.isFinishing());

    // The label only changes after the host pauses and resumes, which makes the fragment load the
    // state again.
    host.pause().resume();
    assertEquals("离线", text(my, R.id.status));
  }

  private static String text(MyFragment my, int id) {
    return ((TextView) my.getView().findViewById(id)).getText().toString();
  }
}

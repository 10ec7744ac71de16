/*
 * Checks WelcomeActivity's first-run agreement dialog and where the splash sends the user next.
 * agreeAndWait builds the screen, agrees, checks that the dialog closed and the first-run flag was
 * stored, then polls until the splash starts its next screen, whose class the token tests compare.
 * The last test stores the flag beforehand, so no dialog shows, and uses the skip button instead
 * of waiting.
 */
package com.obtetor.topic.topic_bully.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A1: the start screen's agreement dialog, then the route by the stored token. */
public class WelcomeActivityTest extends AppTestCase {

  /** Agrees in the first-run dialog and returns the screen the splash opens after its wait. */
  private Intent agreeAndWait() throws InterruptedException {
    // setup() runs the activity through create, start and resume, so the dialog is already
    // showing.
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.tv_sure).performClick();
    assertFalse(dialog.isShowing());
    // Agreeing must store isNewApp as false in save_first_run; the default is true when the key is
    // missing, so this fails if nothing was stored.
    assertFalse(RuntimeEnvironment.getApplication()
        .getSharedPreferences("save_first_run", Context.MODE_PRIVATE).getBoolean("isNewApp", true));
    Intent next = null;
    // Polls up to 100 times with a 50 ms sleep, about 5 s in all, idling the main looper each pass
    // so the splash's delayed start can run; stops at the first started intent.
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(activity).getNextStartedActivity();
    }
    assertNotNull("the splash routed nowhere", next);
    // The splash must close itself after routing.
    assertTrue(activity.isFinishing());
    return next;
  }

  @Test
  public void withoutTokenAgreeingOpensLogin() throws Exception {
    assertEquals(LoginActivity.class.getName(), agreeAndWait().getComponent().getClassName());
  }

  @Test
  public void withTokenAgreeingOpensMain() throws Exception {
    signIn("13800000001");
    assertEquals(MainActivity.class.getName(), agreeAndWait().getComponent().getClassName());
  }

  @Test
  public void skipRoutesAtOnceAndOnlyOnceAndAgreementIsAskedOnlyOnce() throws Exception {
    // commit writes synchronously, so the flag is set before the activity reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("save_first_run", Context.MODE_PRIVATE)
        .edit().putBoolean("isNewApp", false).commit();
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // No dialog at all may have been shown in this test.
    assertEquals(null, ShadowDialog.getLatestDialog());
    activity.findViewById(R.id.jump_lay).performClick();
    assertEquals(LoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Waits 2.5 s and runs queued work so that a delayed route still pending after the skip would
    // fire; none may start.
    Thread.sleep(2500);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull("the wait routed again", shadowOf(activity).getNextStartedActivity());
  }
}

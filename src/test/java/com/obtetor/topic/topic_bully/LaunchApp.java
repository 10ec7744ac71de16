/*
 * A single test method acts as a launcher. It starts its own StubServer, on the port in
 * -Dserver.port or a free one, finds the launcher activity through the package manager and runs it
 * through Robolectric's setup. The server is stopped in finally and the controller is closed by
 * try-with-resources, so a failed assertion still releases both. dump and save only read the
 * finished view tree: dump prints the visible views depth first, and save draws one view into a
 * PNG.
 */
package com.obtetor.topic.topic_bully;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (not a test of a job): starts the replacement server on this machine, opens the
 * manifest's launcher activity under Robolectric (the app's host here), keeps the main looper going
 * for -Dlaunch.seconds, then prints what the screen and any dialog show (class, id, text, size) and,
 * with -Drobolectric.graphicsMode=NATIVE where the native runtime exists, saves
 * target/screenshots/launch.png. Surefire's default patterns do not pick it up; the README's start
 * command names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    stubserver.StubServer server = stubserver.StubServer.start(Integer.getInteger("server.port", 0));
    server.useSystemProperties();
    try {
      Context app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      // Fails with a readable message when the manifest has no launcher entry, instead of a
      // NullPointerException on getComponent.
      assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
      Class<? extends Activity> launcher =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("launching " + launcher.getName());
      try (ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(launcher, intent).setup()) {
        // Defaults to 1 second. With -Dlaunch.seconds=5 the loop runs about 250 rounds of idle
        // plus a 20 ms sleep, giving background work time to post results to the main looper.
        long until = System.currentTimeMillis() + Long.getLong("launch.seconds", 1) * 1000;
        // A do-while idles at least once, even with launch.seconds=0.
        do {
          shadowOf(Looper.getMainLooper()).idle();
          Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
        View decor = controller.get().getWindow().getDecorView();
        dump(decor, "");
        // Only the most recent dialog is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
          System.out.println("dialog:");
          dump(dialog.getWindow().getDecorView(), "  ");
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
          System.out.println("screenshot: " + save(decor, "launch"));
          if (dialog != null && dialog.isShowing()) {
            System.out.println("screenshot: " + save(dialog.getWindow().getDecorView(), "launch-dialog"));
          }
        }
      }
    } finally {
      server.stop();
    }
  }

  private static File save(View view, String name) throws Exception {
    // Sizes are raised to 1 because createBitmap rejects zero, e.g. for a decor view that was
    // never laid out.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
        Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    File dir = new File("target/screenshots");
    // The result is ignored: an existing directory is fine, and a real failure surfaces when the
    // stream opens.
    dir.mkdirs();
    File file = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The quality value is ignored for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static void dump(View view, String indent) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text
        + " [" + view.getWidth() + "x" + view.getHeight() + "]");
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), indent + "  ");
      }
    }
  }

  private static String idName(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      // Ids with no resource entry, such as generated ones, are printed in hex instead.
      return Integer.toHexString(view.getId());
    }
  }
}

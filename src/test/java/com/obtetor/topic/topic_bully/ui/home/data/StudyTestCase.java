package com.obtetor.topic.topic_bully.ui.home.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import stubserver.Db;

/** Shared steps of the study material tests: files, topics, lists and waiting for downloads. */
public abstract class StudyTestCase extends AppTestCase {

  @Before
  public void storage() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private HttpServer lengthless;

  @After
  public void stopLengthless() {
    if (lengthless != null) {
      lengthless.stop(0);
    }
  }

  /** Serves a one-page PDF at a local address, chunked with no content length; returns its URL. */
  protected String pdfWithoutLength(String name) throws IOException {
    byte[] body = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n".getBytes(StandardCharsets.ISO_8859_1);
    lengthless = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    lengthless.createContext("/", ex -> {
      ex.sendResponseHeaders(200, 0);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    });
    lengthless.start();
    return "http://127.0.0.1:" + lengthless.getAddress().getPort() + "/" + name;
  }

  protected static Db db() {
    return server().db();
  }

  /** Stores a PDF of the given page count on the server under key; returns its file URL. */
  protected static String pdf(String key, int pages) {
    StringBuilder text = new StringBuilder("%PDF-1.4\n");
    for (int i = 1; i <= pages; i++) {
      text.append(i).append(" 0 obj << /Type /Page >> endobj\n");
    }
    db().putFile(key, text.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    return server().fileUrl() + key;
  }

  /** An approved topic of owner in question bank category 1: type 1 images, 2 PDF. */
  protected static Db.QuestionItem topic(Db.User owner, int type, String price, String testpaper) {
    Db db = db();
    synchronized (db) {
      Db.QuestionItem q = new Db.QuestionItem();
      q.id = db.nextId();
      q.uid = owner.id;
      q.type = type;
      q.category = 1;
      q.title = "topic " + q.id;
      q.content = "about " + q.id;
      q.testpaper = testpaper;
      q.answer = "[\"" + server().imgUrl() + "answer-" + q.id + ".png\"]";
      q.price = new BigDecimal(price);
      q.pdfPage = 1;
      q.status = 2;
      q.addTime = Db.now();
      db.questions.put(q.id, q);
      return q;
    }
  }

  /** A user with a balance and the pay password 123456, signed in. */
  protected static Db.User buyer(String phone) {
    Db.User user = signIn(phone);
    synchronized (db()) {
      user.payPassword = "123456";
    }
    db().fund(user.id, "100");
    return user;
  }

  /** Answers reach the screen later, through the main looper, as they do from the network. */
  protected static void answerLater() {
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
  }

  /** Clicks, then lets the screen settle. */
  protected static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until done holds; downloads run on their own threads. */
  protected static void await(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lays the screen out (lists and pagers fill their rows on layout). */
  protected static void layout(View view) {
    View root = view.getRootView();
    root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 20000);
  }

  /** Lays the screen out and returns the view of row i of the list. */
  protected static View row(RecyclerView list, int i) {
    layout(list);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
    assertNotNull("no row " + i, holder);
    return holder.itemView;
  }

  /** Starts the activity that the screen last started, with its intent. */
  protected static <T extends Activity> T follow(Activity from, Class<T> type) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started", next);
    if (!type.getName().equals(next.getComponent().getClassName())) {
      fail("started " + next.getComponent().getClassName());
    }
    return Robolectric.buildActivity(type, next).setup().get();
  }
}

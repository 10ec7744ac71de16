/*
 * Drives the settings, feedback, customer-service, help, blacklist and about screens of a
 * signed-in user under Robolectric and checks what they show, what they start and what reaches the
 * test server's Db. Each test signs in with its own phone number, opens screens with AccountTest's
 * open, acts through its click and type helpers, then reads toasts, dialogs, started intents and
 * Db lists. The update test changes the released version and puts it back in a finally block. The
 * blacklist test also drives the EMClient chat client, so the server list and the chat list must
 * both change.
 */
package com.obtetor.topic.topic_bully.ui.user;

import static com.obtetor.topic.topic_bully.ui.user.AccountTest.click;
import static com.obtetor.topic.topic_bully.ui.user.AccountTest.open;
import static com.obtetor.topic.topic_bully.ui.user.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.my.AboutUsActivity;
import com.obtetor.topic.topic_bully.ui.my.BlacklistActivity;
import com.obtetor.topic.topic_bully.ui.my.HelpListActivity;
import com.obtetor.topic.topic_bully.ui.my.MyComplainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;
import stubserver.SettingsApi;

/** Settings and support jobs S1, S2, S4–S8 (S3 is the My tab's) through their screens against the replacement server. */
public class SettingsTest extends AppTestCase {

  /**
   * Reads a TextView's current text by id; fails with ClassCastException when the view is another
   * type and with NullPointerException when the id is not on the screen.
   */
  static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Returns the holder bound at that adapter position of the screen's recycler_view list, or null
   * when that row has not been laid out, so callers must read rows that are on screen.
   */
  static RecyclerView.ViewHolder row(android.app.Activity a, int position) {
    return ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position);
  }

  @Test
  public void updateCheckComparesWithTheServerVersion() {
    // This half runs before any release is changed, so the click is expected only to toast that
    // the app is up to date.
    signIn("13910000001");
    SettingActivity same = open(SettingActivity.class, null);
    click(same, R.id.update_rl);
    assertEquals("目前已是最新版本", ShadowToast.getTextOfLatestToast());

    Db db = server().db();
    // Publishes version code 2 with name 1.1, release notes and a download link that has no
    // scheme.
    SettingsApi.releaseVersion(db, 2, "1.1", "修复问题", "127.0.0.1/app.apk");
    try {
      // A new screen is opened because the pending update must show in the label as soon as the
      // screen opens, before any click.
      SettingActivity newer = open(SettingActivity.class, null);
      assertEquals("有最新版本v1.1", text(newer, R.id.update_tv_content));
      click(newer, R.id.update_rl);
      // With an update pending, the click opens a dialog that must be cancelable and show the
      // version and notes.
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertTrue(shadowOf(dialog).isCancelable());
      // The expected text is built from the releaseVersion fields: the name 1.1 after the v
      // prefix, then the notes on the next line.
      assertEquals("版本号:v1.1\n修复问题", ((TextView) dialog.findViewById(R.id.versionContent)).getText().toString());
      dialog.findViewById(R.id.confirm).performClick();
      Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, view.getAction());
      assertEquals("http://127.0.0.1/app.apk", view.getDataString());
    } finally {
      // Puts back release code 1, name 1.0, the state in which the first check showed no update,
      // even when an assertion above fails.
      SettingsApi.releaseVersion(db, 1, "1.0", "当前已是最新版本", "");
    }
  }

  @Test
  public void clearCacheShowsTheSmallerSize() throws Exception {
    signIn("13910000002");
    File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
    // Writes 300 KiB (307,200 zero bytes) into the app cache dir so the cache label has a nonzero
    // size to drop from.
    Files.write(cached.toPath(), new byte[300 * 1024]);
    SettingActivity setting = open(SettingActivity.class, null);
    String before = text(setting, R.id.tv_cache);
    click(setting, R.id.rl_cache);
    // Checks only that the label changed after the click, not a particular size text.
    assertNotEquals(before, text(setting, R.id.tv_cache));
    assertTrue(!cached.exists());
  }

  @Test
  public void feedbackIsSentAndTheScreenCloses() {
    Db.User user = signIn("13910000003");
    MyComplainActivity complain = open(MyComplainActivity.class, null);
    type(complain, R.id.et_title, "慢");
    type(complain, R.id.et_content, "加载太慢");
    type(complain, R.id.truename, "张三");
    type(complain, R.id.phone, "13910000003");
    click(complain, R.id.submit_btn);

    // Reads the newest feedback entry, the list's last, so entries left by earlier submissions do
    // not matter.
    Map<String, String> sent = server().db().feedback.get(server().db().feedback.size() - 1);
    // The uid sent is the signed-in user's numeric id as a string; the title typed above is not
    // checked.
    assertEquals(String.valueOf(user.id), sent.get("uid"));
    assertEquals("加载太慢", sent.get("content"));
    assertEquals("张三", sent.get("truename"));
    assertEquals("13910000003", sent.get("phone"));
    assertTrue(complain.isFinishing());
  }

  @Test
  public void customerServiceOpensTheDialer() {
    signIn("13910000008");
    // A bare FragmentActivity hosts the My tab from AccountTest.myTab, because the
    // customer-service entry is on that tab, not on the settings screen.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    AccountTest.myTab(host).getView().findViewById(R.id.customer_tv).performClick();
    Intent dial = shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // ACTION_DIAL with a tel: URI only fills in the dialer; it does not place the call.
    assertEquals("tel:0000-00000000", dial.getDataString());
  }

  @Test
  public void helpCentreListsTitlesAndOpensOne() {
    signIn("13910000004");
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.help_ray);
    // open receives the intent the settings click started, so HelpListActivity gets the same
    // extras.
    HelpListActivity help = open(HelpListActivity.class, shadowOf(setting).getNextStartedActivity());
    assertEquals(4, ((RecyclerView) help.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    // Clicks the second row (position 1), whose title is checked on the started intent below.
    row(help, 1).itemView.performClick();
    // Runs work queued on the main looper, since the detail screen may be started from a task
    // posted by the click rather than inside it.
    shadowOf(Looper.getMainLooper()).idle();

    Intent web = shadowOf(help).getNextStartedActivity();
    assertEquals("如何成为学长", web.getStringExtra("title"));
    // Only the start of the HTML body is compared, so longer content still matches.
    assertTrue(web.getStringExtra("htmlcontent").startsWith("在“我的”页面点击认证"));
  }

  @Test
  public void blacklistShowsBlockedUsersAndRemovesOne() throws Exception {
    Db.User me = signIn("13910000005");
    // A second account, created directly in the Db, to be blocked.
    Db.User other = server().db().addUser("13910000006", "x");
    // Blocks through the app's own Retrofit API; blockingFirst waits for the first response, so
    // the server holds the entry before the screen loads.
    RetrofitManager.builder().setBlackUser(String.valueOf(me.id), String.valueOf(other.id)).blockingFirst();
    EMClient.getInstance().login(me.phone, "123456", AccountTest.IGNORE);
    // Blocks on the chat side too, after logging in as the same user, so the server list and the
    // EMClient list agree before the screen opens.
    EMClient.getInstance().contactManager().addUserToBlackList(other.phone, true);
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.count_black_tv);
    BlacklistActivity black = open(BlacklistActivity.class, shadowOf(setting).getNextStartedActivity());
    // Row 0 must show the blocked user's nickname from the Db.
    assertEquals(other.nickname, ((TextView) row(black, 0).itemView.findViewById(R.id.tv_nickname)).getText().toString());

    row(black, 0).itemView.findViewById(R.id.bt_remove).performClick();
    // Runs work posted after the remove click before the checks below, which expect the server
    // list, the screen's list and the chat blacklist all to be empty.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(server().db().blacklists.get(me.id).isEmpty());
    assertEquals(0, ((RecyclerView) black.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().isEmpty());
  }

  @Test
  public void aboutUsShowsTheServerText() {
    signIn("13910000007");
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.about_us_tv);
    AboutUsActivity about = open(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity());
    // The about screen must show exactly the Db's aboutUs text.
    assertEquals(server().db().text("aboutUs"), text(about, R.id.tv_content));
  }
}

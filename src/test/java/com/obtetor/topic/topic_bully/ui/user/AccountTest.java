/*
 * Drives the account screens under Robolectric the way a user would, then checks the effects in
 * the server's database, the saved token and the chat client's current user. Small static helpers
 * open an activity, type into a field, click and then drain the main looper, and read which
 * activity was launched next. Multi-screen flows pass the intent captured from one screen into the
 * next opened one, so extras travel as they would on a device. Users come either from the database
 * directly or from signIn, and most tests end by checking the token, the launched class and
 * whether screens finished.
 */
package com.obtetor.topic.topic_bully.ui.user;

import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.my.MyFragment;
import com.obtetor.topic.topic_bully.ui.my.WebActivity;
import com.obtetor.topic.topic_bully.ui.my.XieyiActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.LogOutDialog;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Account jobs A2–A8 through the real screens against the replacement server, then the input checks. */
public class AccountTest extends AppTestCase {

  /**
   * No-op callback for the chat login in signOutFromSettings; the test only needs a current chat
   * user to exist so that sign-out can be seen clearing it.
   */
  static final EMCallBack IGNORE = new EMCallBack() {
    public void onSuccess() {}

    public void onError(int code, String error) {}

    public void onProgress(int progress, String status) {}
  };

  /**
   * setup() takes the activity through create, start and resume, so its views are inflated and its
   * lifecycle code has run before get() returns it.
   */
  static <T extends Activity> T open(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /**
   * Idling the main looper after the click runs everything the click posted, such as handler
   * messages and scheduler work, so the assertions that follow see the settled state.
   */
  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * getNextStartedActivity removes the intent it returns from Robolectric's queue, so each call
   * reports one launch; null means nothing was started, which the failing-input tests use to prove
   * the screen stayed put.
   */
  static String next(Activity a) {
    Intent intent = shadowOf(a).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  /**
   * The token is read from the app's preferences on every call; after login it equals the user id
   * as a string, and after sign-out or deletion it is the empty string.
   */
  static String token() {
    return SpUtil.getString(RuntimeEnvironment.getApplication(), "token");
  }

  /** The shown dialog fragment of this type; clicks one of its views. */
  static void clickIn(FragmentActivity a, Class<? extends DialogFragment> type, int id) {
    // Only a fragment of the requested type whose view has been inflated counts; the first such
    // match is clicked, and if none is found the test fails with the type's name.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.getView() != null) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  static LoginActivity loginScreen() {
    LoginActivity login = open(LoginActivity.class, null);
    // Grants every permission the login screen lists, before any click, so its permission checks
    // pass rather than stopping the flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(login.permissions);
    return login;
  }

  @Test
  public void agreementsOpenWithTheServerText() {
    LoginActivity login = loginScreen();
    click(login, R.id.userprotocol);
    Intent web = shadowOf(login).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    // Both agreement links must pass the server's stored text through the htmlcontent extra, not a
    // text bundled in the app.
    assertEquals(server().db().text("getProtocol"), web.getStringExtra("htmlcontent"));
    click(login, R.id.privacyprotocol);
    assertEquals(server().db().text("secretRole"), shadowOf(login).getNextStartedActivity().getStringExtra("htmlcontent"));

    WelcomeActivity welcome = open(WelcomeActivity.class, null);
    // WelcomeActivity shows a dialog on open; the first clickable span in its content is invoked
    // directly, rather than through a touch on the text, to open the agreement.
    TextView dialogText = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
    Spanned spanned = (Spanned) dialogText.getText();
    spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(dialogText);
    assertEquals(server().db().text("getProtocol"), shadowOf(welcome).getNextStartedActivity().getStringExtra("htmlcontent"));

    XieyiActivity xieyi = open(XieyiActivity.class, null);
    String text = ((TextView) xieyi.findViewById(R.id.tv_content)).getText().toString();
    assertTrue(text, text.startsWith("用户协议"));
  }

  @Test
  public void smsLoginStoresTheUserAndOpensMain() {
    LoginActivity login = loginScreen();
    type(login, R.id.phone_ev, "13900000001");
    click(login, R.id.code_btn);
    // smsCode returns the code the server recorded for this phone, so a non-null value proves the
    // send request reached the server.
    String code = server().smsCode("13900000001");
    assertNotNull(code);
    // After a successful send the code button shows a countdown text instead of its normal label.
    assertTrue(((TextView) login.findViewById(R.id.code_btn)).getText().toString().contains("秒后重新获取"));
    type(login, R.id.pwd_ev, code);
    ((CheckBox) login.findViewById(R.id.checkProtocol)).setChecked(true);
    click(login, R.id.btn_login);

    assertEquals(MainActivity.class.getName(), next(login));
    assertEquals(String.valueOf(server().db().userByPhone("13900000001").id), token());
    assertEquals("13900000001", EMClient.getInstance().getCurrentUser());
  }

  @Test
  public void passwordLoginAfterSwitchingMode() {
    Db.User user = server().db().addUser("13900000002", "secret1");
    LoginActivity login = loginScreen();
    // The same view toggles the login mode and its label changes; in password mode the password
    // goes into pwd_ev2 instead of pwd_ev.
    click(login, R.id.tv_forget_pwd2);
    assertEquals("短信登录", ((TextView) login.findViewById(R.id.tv_forget_pwd2)).getText().toString());
    type(login, R.id.phone_ev, "13900000002");
    type(login, R.id.pwd_ev2, "wrong");
    ((CheckBox) login.findViewById(R.id.checkProtocol)).setChecked(true);
    click(login, R.id.btn_login);
    assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    // A rejected password shows a toast and launches nothing, so the second attempt on the same
    // screen is the only one that reaches MainActivity.
    assertNull(next(login));

    type(login, R.id.pwd_ev2, "secret1");
    click(login, R.id.btn_login);
    assertEquals(MainActivity.class.getName(), next(login));
    assertEquals(String.valueOf(user.id), token());
  }

  @Test
  public void registerThroughCodeAndPasswordScreens() {
    RegisterActivity register = open(RegisterActivity.class, null);
    type(register, R.id.phone_ev, "13900000003");
    type(register, R.id.invite_code_ev, "INV9");
    click(register, R.id.code_get_btn);
    // This intent carries the phone and invite code into InputCodeActivity, which passes them on
    // to SetLoginPwdActivity; the invite code shows up prefilled there.
    Intent toCode = shadowOf(register).getNextStartedActivity();

    InputCodeActivity input = open(InputCodeActivity.class, toCode);
    type(input, R.id.msg_code_ev, server().smsCode("13900000003"));
    click(input, R.id.btn_submit_code);
    Intent toPwd = shadowOf(input).getNextStartedActivity();
    assertEquals(SetLoginPwdActivity.class.getName(), toPwd.getComponent().getClassName());

    SetLoginPwdActivity setPwd = open(SetLoginPwdActivity.class, toPwd);
    type(setPwd, R.id.pwd_ev, "pass123");
    type(setPwd, R.id.pwd_ev3, "pass123");
    assertEquals("INV9", ((TextView) setPwd.findViewById(R.id.pwd_ev2)).getText().toString());
    ((CheckBox) setPwd.findViewById(R.id.cb_user)).setChecked(true);
    click(setPwd, R.id.btn_confirm);
    // waitFor polls the condition for up to 5000 ms; the token stays empty until the sign-in that
    // follows the chat account has finished.
    waitFor(() -> !token().isEmpty(), 5000); // sign-in follows the chat account, made off the main thread

    Db.User user = server().db().userByPhone("13900000003");
    assertEquals("pass123", user.password);
    assertEquals("INV9", user.intval);
    assertEquals(String.valueOf(user.id), token());
    assertEquals(MainActivity.class.getName(), next(setPwd));
    assertEquals("13900000003", EMClient.getInstance().getCurrentUser());
  }

  @Test
  public void resetForgottenPassword() {
    server().db().addUser("13900000004", "old");
    ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
    assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_base_title)).getText().toString());
    type(forget, R.id.phone_ev, "13900000004");
    click(forget, R.id.code_btn);
    type(forget, R.id.code_ev, server().smsCode("13900000004"));
    type(forget, R.id.pwd_ev, "new1");
    type(forget, R.id.confirm_pwd_ev, "new1");
    click(forget, R.id.btn_confirm);
    // The reset confirmation arrives as an alert dialog; pressing its negative button and idling
    // the looper is what lets the screen finish.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("new1", server().db().userByPhone("13900000004").password);
    assertTrue(forget.isFinishing());
  }

  @Test
  public void changePasswordFromSettingsOpensTheResetScreen() {
    signIn("13900000005");
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.pwd_tv);
    Intent intent = shadowOf(setting).getNextStartedActivity();
    // The intent from the settings row opens the same reset screen, and the title tells the two
    // modes apart.
    ForgetPwdActivity change = open(ForgetPwdActivity.class, intent);
    assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_base_title)).getText().toString());
  }

  @Test
  public void signOutFromSettings() {
    Db.User user = signIn("13900000006");
    EMClient.getInstance().login("13900000006", "123456", IGNORE);
    MainActivity main = open(MainActivity.class, null);
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.signout_ray);
    // In settings the server already marks the user offline when the row is clicked, before the
    // confirmation dialog is answered.
    assertEquals(0, server().db().users.get(user.id).online);
    clickIn(setting, BasicDialog.class, R.id.confirm_btn);

    assertEquals("", token());
    assertNull(EMClient.getInstance().getCurrentUser());
    assertEquals(LoginActivity.class.getName(), next(setting));
    assertTrue(main.isFinishing());
  }

  /** The My tab, hosted as the main screen hosts it. */
  static MyFragment myTab(FragmentActivity host) {
    // commitNow attaches the fragment synchronously, so getView() is usable as soon as this
    // returns.
    MyFragment my = MyFragment.newInstance();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
    return my;
  }

  @Test
  public void signOutFromTheMyTab() {
    Db.User user = signIn("13900000009");
    // A bare FragmentActivity hosts the tab, so the launch seen by next(host) can only come from
    // the fragment.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    MyFragment my = myTab(host);
    my.getView().findViewById(R.id.logout_tv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Cancelling the dialog must leave the user online; only the later confirm sets online to 0.
    clickIn(host, BasicDialog.class, R.id.cancel_btn);
    assertEquals(1, user.online);
    my.getView().findViewById(R.id.logout_tv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    clickIn(host, BasicDialog.class, R.id.confirm_btn);

    assertEquals(0, user.online);
    assertEquals("", token());
    assertEquals(LoginActivity.class.getName(), next(host));
  }

  @Test
  public void deleteAccountWithSmsCode() {
    Db.User user = signIn("13900000007");
    MainActivity main = open(MainActivity.class, null);
    SettingActivity setting = open(SettingActivity.class, null);
    click(setting, R.id.logout_ray);
    // The code button inside the deletion dialog sends the SMS, after which the server holds a
    // code for this phone.
    clickIn(setting, LogOutDialog.class, R.id.code_btn);
    String code = server().smsCode("13900000007");
    // The received code is typed into every LogOutDialog found among the settings screen's
    // fragments before it is confirmed.
    for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
      if (f instanceof LogOutDialog) {
        ((EditText) f.getView().findViewById(R.id.code_et)).setText(code);
      }
    }
    clickIn(setting, LogOutDialog.class, R.id.confirm_btn);
    // Deletion needs two confirmations: the code dialog, then a BasicDialog; only after both is
    // the user removed from the database.
    clickIn(setting, BasicDialog.class, R.id.confirm_btn);

    assertFalse(server().db().users.containsKey(user.id));
    assertEquals("", token());
    assertEquals(LoginActivity.class.getName(), next(setting));
    assertTrue(main.isFinishing());
    // the code button's countdown of the dismissed dialog ends without touching it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
  }

  @Test
  public void inputChecks() {
    LoginActivity login = loginScreen();
    // With the phone field empty, asking for a code only shows a toast.
    click(login, R.id.code_btn);
    assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    type(login, R.id.phone_ev, "13900000008");
    type(login, R.id.pwd_ev, "123456");
    // The agreement box is left unchecked, so login is refused even with a phone and code typed
    // in.
    click(login, R.id.btn_login);
    assertEquals("请先阅读协议并同意", ShadowToast.getTextOfLatestToast());
    assertNull(next(login));

    Intent codeIntent = new Intent().putExtra("phone", "13900000008").putExtra("inviteCode", "");
    InputCodeActivity input = open(InputCodeActivity.class, codeIntent);
    // A code with a non-digit character cannot match any code the server sent, so the screen
    // toasts and launches nothing.
    type(input, R.id.msg_code_ev, "000000x");
    click(input, R.id.btn_submit_code);
    assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    assertNull(next(input));

    SetLoginPwdActivity setPwd = open(SetLoginPwdActivity.class,
        new Intent().putExtra("phone", "13900000008").putExtra("msgCode", "1"));
    type(setPwd, R.id.pwd_ev, "a1");
    type(setPwd, R.id.pwd_ev3, "b2");
    ((CheckBox) setPwd.findViewById(R.id.cb_user)).setChecked(true);
    click(setPwd, R.id.btn_confirm);
    assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    assertNull(server().db().userByPhone("13900000008"));
  }
}

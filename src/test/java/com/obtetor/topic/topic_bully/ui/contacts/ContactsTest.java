/*
 * Drives the contacts, system-message and group screens under Robolectric against the stub server
 * store `db` and the chat SDK client, then checks the screen, the stored records and the SDK side.
 * Each test creates the account it acts as ("me") after the other users, and the screens then work
 * as that account. The tests lock `db` while they change or read its collections. Where a screen
 * finishes its work off the main thread, the test polls with `waitFor` rather than asserting
 * straight away.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.home.ContactsActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.LinkedHashSet;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Contacts and groups jobs C1–C5 through their screens, then the checks they rest on. */
public class ContactsTest extends ChatTestCase {

  /**
   * One friend gives two rows, because row 0 is always the fixed "my group chats" entry. The
   * friend's remark replaces the nickname both in the list and in the chat helper's contact cache.
   */
  @Test
  public void friendsListShowsRemarksFiltersAndOpensChats() {
    Db.User bo = user("15666010002", "波波");
    Db.User me = user("15666010001", "我");
    befriend(db, me, bo);
    synchronized (db) {
      // Remarks are keyed first by owner id and then by friend id. The inner map is created on
      // first use.
      db.remarks.computeIfAbsent(me.id, k -> new java.util.HashMap<>()).put(bo.id, "同桌");
    }
    ContactsActivity screen = open(ContactsActivity.class, null);

    assertEquals(2, rows(screen, R.id.rv_friend_list));
    assertEquals("我的群聊", rowName(screen, R.id.rv_friend_list, 0));
    assertEquals("同桌", rowName(screen, R.id.rv_friend_list, 1));
    assertEquals("同桌", DemoHelper.getInstance().getContactList().get(bo.phone).getNickname());
    ((EditText) screen.findViewById(R.id.search_ev)).setText("没有");
    assertEquals(1, rows(screen, R.id.rv_friend_list));
    ((EditText) screen.findViewById(R.id.search_ev)).setText("同");
    click(row(screen, R.id.rv_friend_list, 1));
    Intent chat = shadowOf(screen).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(bo.phone, chat.getStringExtra("userId"));
    // Row 0 opens the group list instead of a chat.
    click(row(screen, R.id.rv_friend_list, 0));
    assertEquals(GroupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Searching by phone gives exactly one result. Confirming it closes the screen and leaves a
   * pending friend-add from me to bo, plus a type-4 message from me to bo with status 0.
   */
  @Test
  public void addFriendSendsTheRequest() throws Exception {
    Db.User bo = user("15666010012", "小波");
    Db.User me = user("15666010011", "我");
    AddFrienActivity screen = open(AddFrienActivity.class, null);
    search(screen, bo.phone);
    assertEquals(1, rows(screen, R.id.rv_list));
    click(row(screen, R.id.rv_list, 0).findViewById(R.id.confirm_btn));

    assertTrue(screen.isFinishing());
    synchronized (db) {
      assertTrue(db.friendAdds.get(me.id).contains(bo.id));
      assertTrue(db.messages.stream().anyMatch(m -> m.type == 4 && m.uid == me.id && m.fid == bo.id && m.status == 0));
    }
    // Logs the SDK in as bo and accepts the invitation, which checks that the request also reached
    // the chat service. After that, me is listed among bo's server contacts.
    EMClient.getInstance().login(bo.phone, "123456", IGNORE);
    EMClient.getInstance().contactManager().acceptInvitation(me.phone);
    assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(me.phone));
  }

  /**
   * Both refusals show an alert, leave the search screen open and store nothing. For example, me
   * is never added to its own friend-add set.
   */
  @Test
  public void addingYourselfOrAFriendIsRefused() throws Exception {
    Db.User bo = user("15666010022", "阿波");
    Db.User me = user("15666010021", "本人");
    befriend(db, me, bo);
    open(ContactsActivity.class, null);
    AddFrienActivity screen = open(AddFrienActivity.class, null);
    search(screen, me.phone);
    click(row(screen, R.id.rv_list, 0).findViewById(R.id.confirm_btn));
    assertEquals("您不能添加自己", alert());
    search(screen, bo.phone);
    click(row(screen, R.id.rv_list, 0).findViewById(R.id.confirm_btn));
    assertEquals("该用户已经是您的朋友", alert());
    assertFalse(screen.isFinishing());
    assertFalse(db.friendAdds.get(me.id).contains(me.id));
  }

  /**
   * The two requests are listed newest first, so bo's message, created last, is row 0 and other's
   * is row 1. Agreeing sets bo's message to status 1, refusing sets other's to 2, and the agreed
   * row then shows its accepted label.
   */
  @Test
  public void systemMessagesAcceptAndRejectFriendRequests() throws Exception {
    Db.User bo = user("15666010032", "请求者");
    EMClient.getInstance().contactManager().addContact("15666010031", "hi");
    Db.User other = user("15666010033", "另一位");
    Db.User me = user("15666010031", "我");
    synchronized (db) {
      // Stores bo's pending request to me. Agreeing must turn it into a two-way friendship, which
      // is checked afterwards as bo appearing in me's set.
      db.friendAdds.computeIfAbsent(bo.id, k -> new LinkedHashSet<>()).add(me.id);
    }
    Db.Message refused = message(db, 4, other, me);
    Db.Message asked = message(db, 4, bo, me);
    SystemMessageActivity screen = open(SystemMessageActivity.class, null);
    assertEquals(2, rows(screen, R.id.rv_system_message));
    assertEquals("请求者的请求", ((TextView) row(screen, R.id.rv_system_message, 0).findViewById(R.id.tv_stype_two)).getText());

    click(row(screen, R.id.rv_system_message, 0).findViewById(R.id.btn_agree));
    click(row(screen, R.id.rv_system_message, 1).findViewById(R.id.btn_refuse));

    assertEquals(1, asked.status);
    assertEquals(2, refused.status);
    assertEquals("已同意", ((TextView) row(screen, R.id.rv_system_message, 0).findViewById(R.id.tv_right_title)).getText());
    assertTrue(db.friendAdds.get(me.id).contains(bo.id));
    assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(bo.phone));
  }

  @Test
  public void systemMessagesLetAGroupRequesterInAndDelete() throws Exception {
    Db.User asker = user("15666010042", "想进群");
    Db.User me = user("15666010041", "群主");
    EMGroupOptions options = new EMGroupOptions();
    // The group is created with no members, and its SDK id is then registered in `db` under the
    // same code, so the agree step finds it on both sides.
    EMGroup group = EMClient.getInstance().groupManager().createGroup("学习群", "", new String[0], "", options);
    synchronized (db) {
      Db.Group g = new Db.Group();
      g.code = group.getGroupId();
      g.name = "学习群";
      db.groups.put(g.code, g);
    }
    Db.Message join = message(db, 5, asker, me);
    join.groupId = group.getGroupId();
    SystemMessageActivity screen = open(SystemMessageActivity.class, null);
    click(row(screen, R.id.rv_system_message, 0).findViewById(R.id.btn_agree));
    waitFor(() -> join.status == 1); // the group join runs off the main thread

    assertTrue(db.groups.get(group.getGroupId()).members.contains(asker.id));
    assertTrue(group.getMembers().contains(asker.phone));

    // A long press shows the delete dialog; idling the main looper lets it appear before `okIn`
    // confirms it. The message then leaves both `db` and the list.
    row(screen, R.id.rv_system_message, 0).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    okIn(screen);
    assertFalse(db.messages.contains(join));
    assertEquals(0, rows(screen, R.id.rv_system_message));
  }

  /**
   * Two type-1 cards point at the same order. The card from me to me is newer, so it is row 0; it
   * gives the "can't chat with yourself" toast and starts nothing. Row 1 opens a chat with the
   * senior's phone as `userId`.
   */
  @Test
  public void anOrderCardOpensTheChatButNotWithYourself() {
    Db.User senior = user("15666010072", "学长");
    Db.User me = user("15666010071", "学生");
    Db.Order order = new Db.Order();
    synchronized (db) {
      order.tradeNo = db.newTradeNo();
      order.uid = me.id;
      order.did = senior.id;
      order.content = "一道题";
      db.orders.put(order.tradeNo, order);
    }
    message(db, 1, senior, me).tradeNo = order.tradeNo;
    message(db, 1, me, me).tradeNo = order.tradeNo;
    SystemMessageActivity screen = open(SystemMessageActivity.class, null);

    click(row(screen, R.id.rv_system_message, 0).findViewById(R.id.btn_into));
    assertEquals("是自己,不能聊天", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(screen).getNextStartedActivity());
    click(row(screen, R.id.rv_system_message, 1).findViewById(R.id.btn_into));
    assertEquals(senior.phone, shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
  }

  /**
   * With at least one member picked, tapping `tv_rule` opens the name dialog. This types "复习小组"
   * into it and presses the positive button.
   */
  private static void nameGroup(CreateGroupActivity screen) {
    click(screen.findViewById(R.id.tv_rule));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    find(dialog.getWindow().getDecorView(), EditText.class).setText("复习小组");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
  }

  /**
   * The screen checks its inputs in order: with no member picked it toasts "选择群成员"; with a member
   * but an empty name it toasts "输入群名称". Only after both checks pass is the SDK asked to create
   * the group.
   */
  @Test
  public void createGroupMakesTheChatRoomAndOpensIt() {
    Db.User bo = user("15666010052", "成员一");
    Db.User me = user("15666010051", "发起人");
    befriend(db, me, bo);
    CreateGroupActivity screen = open(CreateGroupActivity.class, null);
    click(screen.findViewById(R.id.tv_rule));
    assertEquals("选择群成员", ShadowToast.getTextOfLatestToast());
    click(row(screen, R.id.rv_list, 0));
    click(screen.findViewById(R.id.tv_rule));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    assertEquals("输入群名称", ShadowToast.getTextOfLatestToast());

    // Points RxAndroid's main-thread scheduler at the main looper, so results posted back from
    // background work run when the looper is idled.
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    // While logged out, creating the group fails. The test expects the failure toast and a
    // dismissed dialog.
    EMClient.getInstance().logout(true);
    nameGroup(screen);
    waitFor(() -> "创建群聊失败".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // The retry after logging in succeeds and opens a group chat (`chatType` 2). Both SDK and `db`
    // hold the members; the set compare ignores order.
    EMClient.getInstance().login(me.phone, "123456", IGNORE);
    nameGroup(screen);
    waitFor(screen::isFinishing);
    Intent chat = shadowOf(screen).getNextStartedActivity();
    assertEquals(2, chat.getIntExtra("chatType", 0));
    EMGroup group = EMClient.getInstance().groupManager().getGroup(chat.getStringExtra("userId"));
    assertEquals("复习小组", group.getGroupName());
    assertTrue(group.getMembers().contains(bo.phone));
    synchronized (db) {
      assertEquals(new LinkedHashSet<>(java.util.Arrays.asList(me.id, bo.id)), db.groups.get(group.getGroupId()).members);
    }
  }

  /**
   * A group that the SDK account creates is listed once the screen has loaded it. Its row opens a
   * chat with the group id as `userId` and `chatType` 2.
   */
  @Test
  public void myGroupsOpenTheGroupChat() throws Exception {
    user("15666010061", "群友");
    EMGroup group = EMClient.getInstance().groupManager().createGroup("读书会", "", new String[0], "", new EMGroupOptions());
    GroupActivity screen = open(GroupActivity.class, null);
    waitFor(() -> rows(screen, R.id.rv_list) == 1);
    click(row(screen, R.id.rv_list, 0));
    Intent chat = shadowOf(screen).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(group.getGroupId(), chat.getStringExtra("userId"));
    assertEquals(2, chat.getIntExtra("chatType", 0));
  }
}

/*
 * Drives the contact card reached from a chat's title bar. Each test seeds users and rows in the
 * stub server's Db and in the chat service. It then opens ChatActivity for a phone, clicks the
 * title, builds the ChatFrientActivity that click started, and asserts on both the screen and Db.
 * Sign-in and view driving come from ChatTestCase's user, befriend, open, click, okIn, rows and
 * row. The viewer is always created last, so the screens act as that account. Tests that expect
 * answers after a click first route RxAndroid's main-thread scheduler through the main looper, so
 * the idle after each click delivers them.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherDetailAdapter;
import com.obtetor.topic.topic_bully.dialog.NotesDialog;
import com.obtetor.topic.topic_bully.ui.contacts.ChatTestCase;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** The contact's card (C7) from the chat's title, and reporting the contact (C8). */
public class ContactCardTest extends ChatTestCase {

  /**
   * Reads a TextView's current text as a String; an id naming any other view type fails with
   * ClassCastException.
   */
  static String text(ChatFrientActivity card, int id) {
    return ((TextView) card.findViewById(id)).getText().toString();
  }

  /** The card of phone, as the chat with them opens it. */
  static ChatFrientActivity card(String phone) {
    // The contact is handed over as the userId extra, the same key the contacts list uses when it
    // starts a chat.
    ChatActivity chat = open(ChatActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", phone));
    // Under Robolectric the click only records the started intent, so the card is built from that
    // intent below; getNextStartedActivity also consumes it.
    click(chat.findViewById(R.id.ease_chat_title));
    return open(ChatFrientActivity.class, shadowOf(chat).getNextStartedActivity());
  }

  @Test
  public void theCardRemarksBlacklistsAndDeletesAFriend() throws Exception {
    // The chat-service link is made from both sides. The contact's account invites the viewer's
    // phone while it is logged in, then the viewer accepts after logging in, and befriend adds the
    // matching Db rows.
    Db.User bo = user("15666010112", "老王");
    EMClient.getInstance().contactManager().addContact("15666010111", "");
    Db.User me = user("15666010111", "我");
    EMClient.getInstance().contactManager().acceptInvitation(bo.phone);
    befriend(db, me, bo);
    // answers reach the screen after the click that asked, as on the device
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    ChatFrientActivity card = card(bo.phone);
    // A friend's card is titled with their nickname, and its friend button offers deletion.
    assertEquals("老王", text(card, R.id.tv_base_title));
    assertEquals("删除好友", text(card, R.id.tv_add_friend));

    // An empty remark is refused with a toast before anything is saved; OK succeeds only once text
    // is entered.
    click(card.findViewById(R.id.ll_modify_notes));
    NotesDialog notes = (NotesDialog) ShadowDialog.getLatestDialog();
    click(notes.getTv_ok());
    assertEquals("请输入备注名称", ShadowToast.getTextOfLatestToast());
    notes.getEt_notes_name().setText("隔壁老王");
    click(notes.getTv_ok());
    // The remark lands in three places. It becomes the title, it goes into Db.remarks keyed by
    // viewer then contact, and it goes into shared preferences under the contact's phone. There
    // the value reads as a semicolon-joined list: empty first part, old nickname, new remark.
    assertEquals("隔壁老王", text(card, R.id.tv_base_title));
    assertEquals("隔壁老王", db.remarks.get(me.id).get(bo.id));
    assertEquals(";老王;隔壁老王", SpUtil.getString(RuntimeEnvironment.getApplication(), bo.phone));

    // One click on the blacklist row checks the radio button and blacklists the contact both in Db
    // and in the chat service.
    click(card.findViewById(R.id.ll_black));
    assertTrue(((RadioButton) card.findViewById(R.id.isblack)).isChecked());
    assertTrue(db.blacklists.get(me.id).contains(bo.id));
    assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains(bo.phone));

    // Deleting asks first in a BasicDialog; okIn presses its confirm button, after which the card
    // finishes and the friendship is gone from Db and from the chat service's contacts.
    click(card.findViewById(R.id.tv_add_friend));
    okIn(card);
    assertTrue(card.isFinishing());
    assertFalse(db.friendAdds.get(me.id).contains(bo.id));
    assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(bo.phone));
  }

  @Test
  public void theCardListsTheContactsReviewsNotTheViewers() {
    // Both users get a review row, so the card for the senior must filter by uid and show only the
    // senior's, not the viewer's.
    Db.User senior = user("15666010142", "学长");
    Db.User me = user("15666010141", "我");
    // Rows are added under Db's monitor, the same lock every helper here takes before touching its
    // collections.
    synchronized (db) {
      for (Db.User reviewed : new Db.User[] {senior, me}) {
        Db.Comment review = new Db.Comment();
        review.id = db.nextId();
        review.uid = reviewed.id;
        review.content = "评价" + reviewed.nickname;
        review.createTime = Db.now();
        db.comments.add(review);
      }
    }
    RecyclerView reviews = card(senior.phone).findViewById(R.id.comment_rl);
    assertEquals(1, reviews.getAdapter().getItemCount());
    assertEquals("评价学长", ((BrotherDetailAdapter) reviews.getAdapter()).getItem(0).getContent());
  }

  @Test
  public void theCardOfAStrangerSendsAFriendRequest() {
    Db.User stranger = user("15666010122", "路人");
    Db.User me = user("15666010121", "我");
    ChatFrientActivity card = card(stranger.phone);
    assertEquals("添加好友", text(card, R.id.tv_add_friend));
    click(card.findViewById(R.id.tv_add_friend));

    assertTrue(card.isFinishing());
    assertTrue(db.friendAdds.get(me.id).contains(stranger.id));
    assertTrue(db.messages.stream().anyMatch(m -> m.type == 4 && m.uid == me.id && m.fid == stranger.id
        && m.content.equals("我添加您为好友")));
  }

  @Test
  public void aReportNeedsAReasonAndDetails() {
    Db.User bo = user("15666010132", "骗子");
    Db.User me = user("15666010131", "我");
    ChatFrientActivity card = card(bo.phone);
    click(card.findViewById(R.id.complaints));
    ComplaintActivity report = open(ComplaintActivity.class, shadowOf(card).getNextStartedActivity());
    assertEquals(4, rows(report, R.id.rc_one_classification));
    assertEquals(2, rows(report, R.id.rc_two_classification));

    click(report.findViewById(R.id.btn_submit));
    assertEquals("请选择一级问题", ShadowToast.getTextOfLatestToast());
    // Row 1 of the first list and row 0 of the second give the reason_name and lower_id checked at
    // the end.
    click(row(report, R.id.rc_one_classification, 1));
    click(row(report, R.id.rc_two_classification, 0));
    click(report.findViewById(R.id.btn_submit));
    assertEquals("请填写详情说明", ShadowToast.getTextOfLatestToast());
    ((EditText) report.findViewById(R.id.et_details)).setText("发广告");
    click(report.findViewById(R.id.btn_submit));

    assertTrue(report.isFinishing());
    // The newest report is the last map in db.reports; its fields are strings: both user ids, the
    // chosen reason and a type_code of person.
    Map<String, String> stored = db.reports.get(db.reports.size() - 1);
    assertEquals(String.valueOf(me.id), stored.get("from_userid"));
    assertEquals(String.valueOf(bo.id), stored.get("to_user_id"));
    assertEquals("色情低俗", stored.get("reason_name"));
    assertEquals("21", stored.get("lower_id"));
    assertEquals("person", stored.get("type_code"));
  }
}

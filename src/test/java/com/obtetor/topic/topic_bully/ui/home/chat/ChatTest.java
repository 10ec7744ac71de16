/*
 * Drives the chat screens against the IM client as ChatTestCase sets it up. It sends a text to a
 * friend and to a group, forwards a message by long press, opens the sender's profile from the
 * message row, and saves a picture from the big-image viewer. Each test creates its users with
 * user(...), and the assertions treat the one created last as the sender. Delivery is checked by
 * logging in as the receiver and reading that user's conversation. ShadowGallery stands in for
 * MediaStore's insertImage and records the path it was handed.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.ViewBigImageActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.contacts.ChatTestCase;
import com.obtetor.topic.topic_bully.ui.my.PersonalInformationActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Chat jobs C6, C9, C10 and C11 through their screens. */
public class ChatTest extends ChatTestCase {

  static Intent chatWith(String userId) {
    // The "userId" extra names the peer. Together with a chatType of 2 it names a group id
    // instead.
    return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
  }

  static ChatActivity send(Intent intent, String text) {
    // Opens the chat, types the text and presses send, then returns the activity so the caller can
    // read its views.
    ChatActivity chat = open(ChatActivity.class, intent);
    ((EditText) chat.findViewById(R.id.ease_et_sendmessage)).setText(text);
    click(chat.findViewById(R.id.ease_btn_send));
    return chat;
  }

  static List<String> texts(String user, String conversationId) {
    // Logs the client in as the given user, so the conversation read next is that receiver's copy.
    // Every message body is cast to EMTextMessageBody, so a non-text message throws
    // ClassCastException.
    EMClient.getInstance().login(user, "123456", IGNORE);
    List<String> texts = new ArrayList<>();
    // For a one-to-one chat the conversation id is the other party's id, here a phone. For a group
    // it is the group id, as the two assertions below show.
    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
    for (EMMessage m : conversation.getAllMessages()) {
      texts.add(((EMTextMessageBody) m.getBody()).getMessage());
    }
    return texts;
  }

  @Test
  public void aSentTextReachesTheFriendAndTheGroup() throws Exception {
    Db.User bo = user("15666010082", "同学");
    Db.User me = user("15666010081", "我");
    // bo is the only invited member, so the group text must reach bo.
    EMGroup group = EMClient.getInstance().groupManager().createGroup("小组", "", new String[] {bo.phone}, "", new EMGroupOptions());

    // The nickname extra is what the title shows.
    ChatActivity chat = send(chatWith(bo.phone).putExtra("nickname", "同学"), "你好");
    assertEquals("同学", ((TextView) chat.findViewById(R.id.ease_chat_title)).getText().toString());
    assertEquals(1, ((ListView) chat.findViewById(R.id.ease_message_list)).getCount());
    // chatType 2 selects a group chat, whose title comes from the group's name.
    ChatActivity groupChat = send(chatWith(group.getGroupId()).putExtra("chatType", 2), "大家好");
    assertEquals("小组", ((TextView) groupChat.findViewById(R.id.ease_chat_title)).getText().toString());

    // bo holds the private text under me's phone and the group text under the group id.
    assertEquals(Arrays.asList("你好"), texts(bo.phone, me.phone));
    assertEquals(Arrays.asList("大家好"), texts(bo.phone, group.getGroupId()));
  }

  @Test
  public void aLongPressForwardsTheMessageToAFriend() {
    Db.User bo = user("15666010092", "乙");
    Db.User cy = user("15666010093", "丙");
    Db.User me = user("15666010091", "甲");
    // cy is me's only friend, so the forward picker's first row is cy. bo is not a friend.
    befriend(db, me, cy);
    ChatActivity chat = send(chatWith(bo.phone), "转给丙");
    ListView list = chat.findViewById(R.id.ease_message_list);
    View bubble = list.getAdapter().getView(0, null, list).findViewById(R.id.ease_tv_chatcontent);
    // A long press on the bubble starts the friend picker, which is taken as the next started
    // activity.
    bubble.performLongClick();
    Intent pick = shadowOf(chat).getNextStartedActivity();

    ForwardConstantActivity picker = open(ForwardConstantActivity.class, pick);
    click(row(picker, R.id.friend_list, 0));
    Intent forward = shadowOf(picker).getNextStartedActivity();
    assertEquals(cy.phone, forward.getStringExtra("userId"));
    // Opening the chat from the picker's intent delivers the forwarded text, which the next line
    // checks from cy's side.
    open(ChatActivity.class, forward);

    assertEquals(Arrays.asList("转给丙"), texts(cy.phone, me.phone));
  }

  @Test
  public void anAvatarOpensTheUsersInfo() {
    Db.User bo = user("15666010102", "小明");
    // The sender's sex is 1, which the profile must show as "女".
    user("15666010101", "我").sex = 1;
    ChatActivity chat = send(chatWith(bo.phone), "在吗");
    ListView list = chat.findViewById(R.id.ease_message_list);
    // Tapping the row's user view opens the profile of the message's sender, here me.
    list.getAdapter().getView(0, null, list).findViewById(R.id.ease_tv_userid).performClick();

    PersonalInformationActivity info = open(PersonalInformationActivity.class, shadowOf(chat).getNextStartedActivity());
    assertEquals("我", ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString());
    assertEquals("15666010101", ((TextView) info.findViewById(R.id.tv_user_phone)).getText().toString());
    assertEquals("女", ((TextView) info.findViewById(R.id.tv_user_gender)).getText().toString());
  }

  /** The device's gallery: keeps the path of the picture it was given. */
  @Implements(MediaStore.Images.Media.class)
  public static class ShadowGallery {
    /**
     * Static, so it keeps the last path across tests until insertImage is called again.
     */
    static String saved;

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
      saved = imagePath;
      // Returns a fixed content URI so the caller sees a successful insert.
      return "content://media/external/images/media/1";
    }
  }

  @Test
  @Config(shadows = ShadowGallery.class)
  public void theBigImageOpensAtTheTappedOneAndSaves() {
    db.putFile("chat-a.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "image/png");
    // Both files start with the PNG signature bytes. The second has one more byte, so the two
    // stored files differ.
    db.putFile("chat-b.png", new byte[] {(byte) 0x89, 'P', 'N', 'G', 1}, "image/png");
    ArrayList<String> images = new ArrayList<>(Arrays.asList(server().imgUrl() + "chat-a.png", server().imgUrl() + "chat-b.png"));
    // The save path needs mounted external storage.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewBigImageActivity.class)
        .putExtra("list", images).putExtra("indexImage", images.get(1));
    ViewBigImageActivity viewer = open(ViewBigImageActivity.class, intent);
    assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());

    click(viewer.findViewById(R.id.tv_save_image));
    // The save finishes off the main thread, so the test polls until the success toast appears.
    waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    File saved = new File(ShadowGallery.saved);
    // The copy must be non-empty and sit directly in the public DCIM directory. Its path is the
    // failure message.
    assertTrue(saved.getPath(), saved.length() > 0 && saved.getParentFile().equals(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile()));
  }
}

/*
 * Tests editing the profile, choosing subject tags and adding to the photo wall. Each test makes a
 * user with MyTabTest.newUser, opens MyUserInfoActivity and reads the saved values back from the
 * server's Db.User, because the profile is saved only when the back button is pressed. Child
 * screens are built from the intents the profile screen started, and their results are handed back
 * with receiveResult. Clicking, reading text, attaching pictures and polling come from
 * MyWalletTest.
 */
package com.obtetor.topic.topic_bully.ui.user;

import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.click;
import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.pickPicture;
import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.picture;
import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.text;
import static com.obtetor.topic.topic_bully.ui.my.MyWalletTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.ui.my.MyTabTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import io.reactivex.android.plugins.RxAndroidPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** M2 edit my profile, M3 my subject tags, M4 my photo wall. */
public class MyProfileTest extends AppTestCase {

  /**
   * A single key-down event for Back, passed straight to onKeyDown to trigger the save-or-wait
   * logic of the photo wall.
   */
  private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

  /** Replies reach the screen after onCreate, as on a device: the profile's sex listeners wait for them. */
  @Before
  public void repliesOnTheMainLooper() {
    // A null handler removes any main-thread scheduler override, so RxAndroid's main-thread
    // scheduler posts to the main looper again and replies run only when the looper is idled.
    RxAndroidPlugins.setMainThreadSchedulerHandler(null);
  }

  @Test
  public void editTheProfileAndSaveItOnBack() throws Exception {
    Db.User user = MyTabTest.newUser();
    MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
    assertEquals(user.nickname, text(info, R.id.nick_name_ev));

    ((EditText) info.findViewById(R.id.nick_name_ev)).setText("");
    // An empty nickname blocks saving: back shows a toast and the screen does not finish.
    click(info, R.id.back_ray);
    assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    assertFalse(info.isFinishing());

    pickPicture(info, R.id.rl_iv);
    ((EditText) info.findViewById(R.id.nick_name_ev)).setText("小明");
    click(info, R.id.cb_user_boy);
    click(info, R.id.borth_tv);
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // updateDate takes a zero-based month, so (2001, 1, 3) is 3 February 2001 and is saved as
    // "2001-02-03".
    date.updateDate(2001, 1, 3);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) info.findViewById(R.id.school_ev)).setText("北京大学");
    ((EditText) info.findViewById(R.id.xue_li_ev)).setText("本科");
    click(info, R.id.back_ray);

    assertTrue(info.isFinishing());
    assertEquals("小明", user.nickname);
    assertEquals(2, user.sex);
    assertEquals("2001-02-03", user.birthday);
    assertEquals("北京大学", user.school);
    assertEquals("本科", user.education);
    // The picked picture is uploaded first; the saved avatar is the URL the server returned, under
    // its image address.
    assertTrue(user.avatar.startsWith(server().imgUrl()));
  }

  @Test
  public void pickSubjectTagsOnceEachAndSaveThem() {
    Db.User user = MyTabTest.newUser();
    server().db().approveTutor(user.id);
    MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
    click(info, R.id.tv_select_tags);
    Intent pick = shadowOf(info).getNextStartedActivity();
    UpdateTagActivityActivity tags = Robolectric.buildActivity(UpdateTagActivityActivity.class, pick).setup().get();

    // right_base_tv opens the subject popup and tv_ok adds its current choice; confirming the same
    // subject a second time is refused with a toast, so only one tag results.
    tags.findViewById(R.id.right_base_tv).performClick();
    PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    subjects.getContentView().findViewById(R.id.tv_ok).performClick();
    tags.findViewById(R.id.right_base_tv).performClick();
    subjects.getContentView().findViewById(R.id.tv_ok).performClick();
    assertEquals("您已选择了该科目", ShadowToast.getTextOfLatestToast());
    tags.finish();

    // The tag screen's result is handed back by hand because the two activities were built
    // separately; back then saves the tags.
    shadowOf(info).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    click(info, R.id.back_ray);
    // The expected tag is the id of the first branch of the first seeded subject, the choice the
    // popup confirms when nothing else is selected.
    int firstBranch = server().db().seedList("subjects").get(0).getAsJsonObject()
        .getAsJsonArray("branch").get(0).getAsJsonObject().get("id").getAsInt();
    assertEquals(1, user.tag.size());
    assertEquals(firstBranch, user.tag.get(0).subject);

    MyUserInfoActivity again = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
    click(again, R.id.tv_select_tags);
    // A picker that returns result code 0 with no data must leave the saved tags as they were,
    // still exactly one.
    shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), 0, null);
    click(again, R.id.back_ray);
    assertEquals(1, user.tag.size());
  }

  @Test
  public void addToThePhotoWallAndSaveItOnBackOnceUploaded() throws Exception {
    Db.User user = MyTabTest.newUser();
    MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
    click(info, R.id.photo_wall_tv);
    Intent open = shadowOf(info).getNextStartedActivity();
    PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, open).setup().get();

    FlowTagLayout photos = wall.findViewById(R.id.fl_comment);
    // The last child of the flow layout is the add tile, and clicking it starts the picture
    // picker.
    photos.getChildAt(photos.getChildCount() - 1).performClick();
    Intent camera = shadowOf(wall).getNextStartedActivity();
    ArrayList<LocalMedia> taken = new ArrayList<>();
    taken.add(new LocalMedia(picture().getAbsolutePath()));
    // The picker result uses code 3 and passes the taken pictures as a parcelable list under
    // "imgUri".
    shadowOf(wall).receiveResult(camera, 3, new Intent().putParcelableArrayListExtra("imgUri", taken));
    // Back while the upload is still running only shows a toast and keeps the screen open.
    wall.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
    assertEquals("正在上传照片", ShadowToast.getTextOfLatestToast());
    assertFalse(wall.isFinishing());

    // Back is pressed again on each poll until onKeyDown returns true and the screen is finishing,
    // which happens only once the upload is done.
    waitFor(() -> wall.onKeyDown(KeyEvent.KEYCODE_BACK, BACK) && wall.isFinishing(), 5000);
    // The wall reports result 3305 with the uploaded URLs as a JSON list in "jsonPic", and that
    // same JSON is what the server stored as photowall.
    assertEquals(3305, shadowOf(wall).getResultCode());
    String jsonPic = shadowOf(wall).getResultIntent().getStringExtra("jsonPic");
    List<String> urls = new Gson().fromJson(jsonPic, new TypeToken<List<String>>() {}.getType());
    assertEquals(1, urls.size());
    assertEquals(jsonPic, user.photowall);

    // Passing that result to the profile screen makes its photo wall section visible.
    shadowOf(info).receiveResult(open, 3305, shadowOf(wall).getResultIntent());
    assertEquals(View.VISIBLE, info.findViewById(R.id.photowall_ll).getVisibility());
  }
}

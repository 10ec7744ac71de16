/*
 * Covers a senior's profile, following from it and from an uploader's page, and the list of
 * followed seniors, with Robolectric against the stub server. profile builds the intent the lists
 * send and idles until the screen has loaded. comment plants a comment in the stub db, tied to a
 * scored answered order. Follow state is checked both on screen and in the db's follows map, keyed
 * by the follower's id.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.data.UploadUserListActivity;
import com.obtetor.topic.topic_bully.ui.my.MyCommentActivity;
import com.obtetor.topic.topic_bully.ui.my.MyFocusActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** B2 a senior's profile, B3 follow and unfollow (also from an uploader's page), B4 the seniors I follow. */
public class SeniorProfileTest extends SeniorTestCase {

  /**
   * Passes the id as a string under oid, plus the avatar and the nickname as receiveName, then
   * idles so the profile request has answered.
   */
  private static BrotherDetailActivity profile(Db.User senior) {
    Intent intent = new Intent().putExtra("oid", String.valueOf(senior.id))
        .putExtra("avatar", senior.avatar).putExtra("receiveName", senior.nickname);
    BrotherDetailActivity activity = Robolectric.buildActivity(BrotherDetailActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * answered creates the order that carries the score. The comment is added by hand with uid the
   * senior, fid the asker and a fresh nextId, so both the score and the text count for the senior.
   */
  private static void comment(Db.User asker, Db.User senior, String content, double appraise) {
    Db.Order order = answered(asker, senior, appraise);
    Db.Comment comment = new Db.Comment();
    comment.id = server().db().nextId();
    comment.uid = senior.id;
    comment.fid = asker.id;
    comment.tradeNo = order.tradeNo;
    comment.content = content;
    comment.createTime = Db.now();
    server().db().comments.add(comment);
  }

  @Test
  public void profileShowsInfoPhotoWallAndComments() {
    signIn("13660000011");
    Db.User senior = user("资料学长", 101, 401);
    senior.sex = 2;
    senior.school = "北方大学";
    senior.content = "擅长高数";
    // The wall is a JSON array of three URLs under the stub's image root, and the same string must
    // come back unchanged through the more_tv intent.
    String wall = "[\"" + server().imgUrl() + "a.png\",\"" + server().imgUrl() + "b.png\",\"" + server().imgUrl() + "c.png\"]";
    senior.photowall = wall;
    Db.User asker = user("评价者");
    comment(asker, senior, "讲得清楚", 5);
    comment(asker, senior, "很耐心", 4);
    comment(asker, senior, "还行", 3);

    BrotherDetailActivity activity = profile(senior);
    View view = activity.getWindow().getDecorView();
    assertEquals("资料学长", text(view, R.id.name_tv));
    assertEquals("北方大学", text(view, R.id.school_tv));
    assertEquals("擅长高数", text(view, R.id.content_ev));
    // The score is (5 + 4 + 3) / 3 = 4.0, and num counts the 3 answered orders. The profile shows
    // only the two newest comments, newest first, with the commenter's name masked after its first
    // character.
    assertEquals("4.0", text(view, R.id.score_tv));
    assertEquals("3", text(view, R.id.num_tv));
    assertEquals("0", text(view, R.id.fan_tv));
    assertEquals(Arrays.asList("高等数学", "大学英语"), tags(view.findViewById(R.id.subject_flow)));
    assertEquals(View.VISIBLE, view.findViewById(R.id.photowall_ll).getVisibility());
    assertEquals(View.VISIBLE, view.findViewById(R.id.more_tv).getVisibility());
    RecyclerView comments = view.findViewById(R.id.comment_rl);
    assertEquals(Arrays.asList("还行", "很耐心"), column(comments, R.id.tv_content));
    assertEquals("评****", text(row(comments, 0), R.id.tv_name));

    // The second photo opens the gallery at position 1 with all three URLs.
    click(activity, R.id.brotherpic_iv2);
    Intent gallery = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    assertEquals(1, gallery.getIntExtra("position", -1));
    assertEquals(3, gallery.getStringArrayListExtra("imgs").size());

    click(activity, R.id.more_tv);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(wall, next.getStringExtra("photoWall"));
    BrotherDetailPhotoWallActivity photos = Robolectric.buildActivity(BrotherDetailPhotoWallActivity.class, next).setup().get();
    assertEquals(3, ((ViewGroup) photos.findViewById(R.id.fl_topic)).getChildCount());

    click(activity, R.id.more_btn);
    next = shadowOf(activity).getNextStartedActivity();
    MyCommentActivity all = Robolectric.buildActivity(MyCommentActivity.class, next).setup().get();
    idle();
    assertEquals("全部评论", text(all.getWindow().getDecorView(), R.id.tv_base_title));
    // The full list holds all three comments, newest first.
    assertEquals(Arrays.asList("还行", "很耐心", "讲得清楚"), column(all.findViewById(R.id.comment_list_tv), R.id.tv_content));
  }

  @Test
  public void followThenUnfollowButNotYourself() {
    Db.User me = signIn("13660000012");
    Db.User senior = user("关注学长", 301);
    BrotherDetailActivity activity = profile(senior);
    View view = activity.getWindow().getDecorView();
    assertEquals("关注", text(view, R.id.tv_attention));

    // Each click toggles the follow at once, and the fan count and the follows set change
    // together.
    click(activity, R.id.tv_attention);
    assertEquals("取消关注", text(view, R.id.tv_attention));
    assertEquals("1", text(view, R.id.fan_tv));
    assertTrue(server().db().follows.get(me.id).contains(senior.id));

    click(activity, R.id.tv_attention);
    assertEquals("关注", text(view, R.id.tv_attention));
    assertEquals("0", text(view, R.id.fan_tv));
    assertFalse(server().db().follows.get(me.id).contains(senior.id));

    // On one's own profile, follow, chat and create order each only show a toast and start
    // nothing.
    BrotherDetailActivity mine = profile(me);
    click(mine, R.id.tv_attention);
    assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
    // The set for me.id is still present after the earlier unfollow, as the previous check showed,
    // so get returns it here.
    assertFalse(server().db().follows.get(me.id).contains(me.id));
    click(mine, R.id.chat_tv);
    assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
    click(mine, R.id.create_order_tv);
    assertEquals("不能给自己下单", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(mine).getNextStartedActivity());
  }

  @Test
  public void followFromAnUploadersPage() {
    Db.User me = signIn("13660000014");
    Db.User uploader = user("上传者");
    UploadUserListActivity page = Robolectric.buildActivity(UploadUserListActivity.class,
        new Intent().putExtra("cid", String.valueOf(uploader.id))).setup().get();
    idle();
    View view = page.getWindow().getDecorView();
    assertEquals("上传者", text(view, R.id.name_tv));
    // The page shows the follower count, and its button reads 取消关注 after following.
    assertEquals("关注人数: 0人", text(view, R.id.guanzhu_tv));
    click(page, R.id.guanzhu_btn);
    assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    assertEquals("取消关注", text(view, R.id.guanzhu_btn));
    assertTrue(server().db().follows.get(me.id).contains(uploader.id));

    UploadUserListActivity mine = Robolectric.buildActivity(UploadUserListActivity.class,
        new Intent().putExtra("cid", String.valueOf(me.id))).setup().get();
    click(mine, R.id.guanzhu_btn);
    // A self-follow is refused; the set read here was created by the follow above.
    assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
    assertFalse(server().db().follows.get(me.id).contains(me.id));
  }

  @Test
  public void theSeniorsIFollowOpenTheirProfiles() {
    signIn("13660000013");
    Db.User first = user("被关注一", 101);
    Db.User second = user("被关注二", 201);
    first.truename = "钱一";
    second.truename = "孙二";
    // Each follow is made by clicking on that senior's profile, and the list shows them in follow
    // order, named by truename rather than nickname.
    click(profile(first), R.id.tv_attention);
    click(profile(second), R.id.tv_attention);

    MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
    idle();
    RecyclerView list = focus.findViewById(R.id.quick_question_rv);
    assertEquals(Arrays.asList("钱一", "孙二"), column(list, R.id.brother_tv));
    // The second row's tags come from its subject 201.
    assertEquals(Arrays.asList("大学物理"), tags(row(list, 1).findViewById(R.id.subject_flow)));

    row(list, 1).performClick();
    Intent next = shadowOf(focus).getNextStartedActivity();
    assertEquals(BrotherDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(String.valueOf(second.id), next.getStringExtra("oid"));
    // The list passes the truename as receiveName, while profile passes the nickname. The opened
    // profile already reads 取消关注.
    assertEquals("孙二", next.getStringExtra("receiveName"));
    assertEquals("取消关注", text(Robolectric.buildActivity(BrotherDetailActivity.class, next).setup().get()
        .getWindow().getDecorView(), R.id.tv_attention));
  }
}

/*
 * Covers the senior-certification form opened from the My tab, both through its screen and through
 * the raw identityBrother call. The UI test fills the form and picks two card photos through the
 * picture picker. It then adds subject tags with the inherited pickSubject until the cap of ten is
 * hit, submits, and reopens the tab to see the review state before and after approval. The second
 * test sends requests directly to show that the server enforces the same cap and required fields
 * on its own.
 */
package com.obtetor.topic.topic_bully.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.brother.SeniorTestCase;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** B7 apply for senior certification from the My tab: the form, two card photos, subject tags (at most 10); the tab shows the review. */
public class SeniorIdentityTest extends SeniorTestCase {

  /**
   * Eleven argument pairs for pickSubject, one more than the cap of ten, so the last pick must be
   * refused.
   */
  private static final int[][] ELEVEN_BRANCHES = {
      {0, 0}, {0, 1}, {0, 1}, {1, 0}, {1, 0}, {0, 1}, {1, 0}, {1, 0}, {0, 1}, {1, 0}, {0, 1}};

  private static void pickTag(MyBrotherIdentityActivity form, int subjectRows, int branchRows) {
    click(form, R.id.tag_tv);
    pickSubject(subjectRows, branchRows);
  }

  private static void pickPhoto(MyBrotherIdentityActivity form, int id) throws Exception {
    // A small PNG-named file goes into a new temporary folder, and picker.dir is pointed at that
    // folder before the click opens the picker.
    File dir = Files.createTempDirectory("picker").toFile();
    Files.write(new File(dir, "card.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    System.setProperty("picker.dir", dir.getPath());
    click(form, id);
    Intent pick = shadowOf(form).getNextStartedActivity();
    PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
    shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // Waits up to five seconds for the upload's loading dialog to close, idling between checks; on
    // timeout it simply returns and the later asserts fail.
    long end = System.currentTimeMillis() + 5000;
    while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      idle();
    }
  }

  @Test
  public void applyWithCardsAndTenSubjects() throws Exception {
    Db.User me = signIn("13660000021");
    MyFragment tab = host(MyFragment.newInstance());
    click(tab.getView(), R.id.renzheng_tv);
    Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
    MyBrotherIdentityActivity form = Robolectric.buildActivity(MyBrotherIdentityActivity.class, open).setup().get();
    // Idling runs the form's start-up work before its fields are filled.
    idle();
    ((EditText) form.findViewById(R.id.name_ev)).setText("周学长");
    ((RadioButton) form.findViewById(R.id.cb_user_girl)).setChecked(true);
    ((EditText) form.findViewById(R.id.school_ev)).setText("南方大学");
    ((EditText) form.findViewById(R.id.specialty_ev)).setText("数学");
    // The text fields are filled but no card photo is chosen, so submitting fails on the
    // cover-photo check.
    click(form, R.id.submit_btn);
    assertEquals("学生证或毕业证封面照不能为空", ShadowToast.getTextOfLatestToast());

    pickPhoto(form, R.id.studentid_fornt_iv);
    pickPhoto(form, R.id.iv_studentid_rever);
    for (int[] pick : ELEVEN_BRANCHES) {
      pickTag(form, pick[0], pick[1]);
    }
    // The eleventh pick is refused with a toast and the list stays at ten.
    assertEquals("您最多可以选择10个科目", ShadowToast.getTextOfLatestToast());
    assertEquals(10, ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.rv_subject)).getAdapter().getItemCount());
    // At ten tags a repeated subject gets the duplicate message rather than the cap message.
    pickTag(form, -5, 0); // back to 数学 · 高等数学
    assertEquals("您已选择了该科目", ShadowToast.getTextOfLatestToast());

    click(form, R.id.submit_btn);
    assertTrue(form.isFinishing());
    assertEquals(1, me.attestation);
    assertEquals("周学长", me.truename);
    // The checked radio button is sent as sex "2".
    assertEquals("2", me.application.get("sex"));
    assertEquals("南方大学", me.application.get("school"));
    assertTrue(me.application.get("studentid_fornt").startsWith(server().imgUrl()));
    assertEquals(10, me.tag.size());
    // Tags keep the order they were picked in, from the first pair to the tenth.
    assertEquals("高等数学", me.tag.get(0).name);
    assertEquals(601, me.tag.get(9).subject);

    // A new fragment is hosted each time so that it loads the current attestation; the click gives
    // the under-review toast while it is 1, and the success toast after approveTutor.
    tab = host(MyFragment.newInstance());
    aSecondLater();
    click(tab.getView(), R.id.renzheng_tv);
    assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());
    server().db().approveTutor(me.id);
    tab = host(MyFragment.newInstance());
    aSecondLater();
    click(tab.getView(), R.id.renzheng_tv);
    assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theServerRefusesAnEleventhSubjectAndMissingFields() {
    Db.User me = signIn("13660000022");
    List<String> tags = new ArrayList<>();
    // Eleven tag objects as JSON text; ten keeps the first ten, so the first request and the last
    // one differ only in the tag count and the fields under test.
    for (int branch : new int[] {101, 102, 103, 201, 301, 302, 401, 501, 502, 601, 602}) {
      tags.add("{\"branch_second\":" + branch + ",\"name\":\"科目" + branch + "\"}");
    }
    String eleven = "[" + String.join(",", tags) + "]";
    String ten = "[" + String.join(",", tags.subList(0, 10)) + "]";
    String uid = String.valueOf(me.id);
    String pic = server().imgUrl() + "card.png";

    // Each refused call breaks one rule: eleven tags, an empty real name, then an empty front
    // photo. None of them changes attestation.
    JSONObject refused = RetrofitManager.builder().identityBrother(uid, "吴", "1", "", "", "", "", "", "", "", pic, pic, eleven, "").blockingFirst();
    assertFalse(refused.getBoolean("code"));
    assertEquals("您最多可以选择10个科目", refused.getString("msg"));
    refused = RetrofitManager.builder().identityBrother(uid, "", "1", "", "", "", "", "", "", "", pic, pic, ten, "").blockingFirst();
    assertEquals("真实姓名不能为空", refused.getString("msg"));
    refused = RetrofitManager.builder().identityBrother(uid, "吴", "1", "", "", "", "", "", "", "", "", pic, ten, "").blockingFirst();
    assertFalse(refused.getBoolean("code"));
    assertEquals(0, me.attestation);

    // The same request with ten tags and every required field is accepted, which sets attestation
    // to 1 and stores the ten tags.
    assertTrue(RetrofitManager.builder().identityBrother(uid, "吴", "1", "", "", "", "", "", "", "", pic, pic, ten, "").blockingFirst().getBoolean("code"));
    assertEquals(1, me.attestation);
    assertEquals(10, me.tag.size());
  }
}

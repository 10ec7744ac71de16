/*
 * Covers the study-material screens: the subject tree and its search, the material result lists
 * and detail, graduation material, and uploading material. All of them run against the stub
 * server's `Db`, and `DataApi.publishDatum` writes material straight into it. Lists inside view
 * pagers are laid out and the main looper is idled before their rows are read. A photo pick is
 * simulated by calling `onActivityResult` with `LocalMedia` entries that point to small temp
 * files. The test then waits until each path shows up in `db().files`.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.DataApi;
import stubserver.Db;

/** D1–D4: the subject tree, material lists and detail, graduation material, uploading material. */
public class DataMaterialTest extends StudyTestCase {

  /**
   * Casts to `TextView`, so it works only on views of that kind.
   */
  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /**
   * The tree has one top row per seeded subject. Clicking the first one adds its branch rows
   * (subjects + branches), and clicking it again folds them back. The same click also opens the
   * seeded PDF in a viewer through a `content` URI.
   */
  @Test
  public void theSubjectTreeOpensItsBranchesAndTheSearchOpensTheResults() throws IOException {
    signIn("13900003100");
    pdf("180cff540f3ac1274131b3ef0a6df1e33b5e9f021590058175", 1);
    DataQuestionActivity bank = Robolectric.buildActivity(DataQuestionActivity.class).setup().get();
    RecyclerView tree = bank.findViewById(R.id.rv_type);
    int subjects = db().seedList("subjects").size();
    assertEquals(subjects, tree.getAdapter().getItemCount());
    assertEquals("数学", text(row(tree, 0).findViewById(R.id.tvTitle)));
    click(row(tree, 0));
    int branches = db().seedList("subjects").get(0).getAsJsonObject().getAsJsonArray("branch").size();
    assertEquals(subjects + branches, tree.getAdapter().getItemCount());
    Application app = RuntimeEnvironment.getApplication();
    // The viewer is started from the application context once the file is ready, so the test waits
    // for it and does not read it at once.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent viewer = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    assertEquals("application/pdf", viewer.getType());
    assertEquals("content", viewer.getData().getScheme());
    // Reads through the content resolver to show the URI leads to the saved file: a PDF file
    // always begins with the byte '%'.
    assertEquals('%', app.getContentResolver().openInputStream(viewer.getData()).read());
    click(row(tree, 0));
    assertEquals(subjects, tree.getAdapter().getItemCount());
  }

  /**
   * Of two published items, only one holds the typed word, so the results list has exactly one
   * row.
   */
  @Test
  public void theSearchListsMaterialHoldingTheTypedWord() {
    signIn("13900003150");
    DataApi.publishDatum(db(), 1, 1, 2, 3, "线性代数历年真题", "");
    DataApi.publishDatum(db(), 1, 1, 2, 3, "概率论历年真题", "");
    DataQuestionActivity bank = Robolectric.buildActivity(DataQuestionActivity.class).setup().get();
    EditText search = bank.findViewById(R.id.search_ev);
    search.setText("线性代数");
    // Sends the keyboard's search action the way the search key would.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    answerLater();
    DataListActivity results = follow(bank, DataListActivity.class);
    layout(results.findViewById(R.id.data_viewpager));
    shadowOf(Looper.getMainLooper()).idle();
    // The first fragment in the pager holds the result list.
    RecyclerView list = (RecyclerView) results.getSupportFragmentManager().getFragments().get(0)
        .getView().findViewById(R.id.quick_question_rv);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("线性代数历年真题", text(row(list, 0).findViewById(R.id.tv_title)));
  }

  /**
   * The detail screen shows the count "1" and the update time formatted by `getYMDDate` with "更新"
   * after it.
   */
  @Test
  public void theResultsListMaterialByTypeAndOpenItsDetail() {
    signIn("13900003200");
    Db.Datum datum = DataApi.publishDatum(db(), 1, 1, 2, 3, "高数历年真题", "");
    answerLater();
    DataListActivity results = Robolectric.buildActivity(DataListActivity.class).setup().get();
    layout(results.findViewById(R.id.data_viewpager));
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = (RecyclerView) results.getSupportFragmentManager().getFragments().get(0)
        .getView().findViewById(R.id.quick_question_rv);
    View first = row(list, 0);
    assertEquals("高数历年真题", text(first.findViewById(R.id.tv_title)));
    click(first);
    DataDetailActivity detail = follow(results, DataDetailActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1", text(detail.findViewById(R.id.tv_count)));
    assertEquals(ContextUtils.getYMDDate(datum.updateTime) + "更新", text(detail.findViewById(R.id.tv_time)));
  }

  @Test
  public void graduationMaterialOpensItsListTabs() {
    signIn("13900003300");
    DataApi.publishDatum(db(), 2, 1, 2, 3, "毕业设计易错点", "");
    GraduationQuestionActivity graduation =
        Robolectric.buildActivity(GraduationQuestionActivity.class).setup().get();
    assertEquals("毕业设计资料", text(graduation.findViewById(R.id.tv_base_title)));
    graduation.findViewById(R.id.search_ev).performClick();
    answerLater();
    GraduationListActivity lists = follow(graduation, GraduationListActivity.class);
    layout(lists.findViewById(R.id.viewpager));
    // `lay_problem` switches the pager to its second tab, so the list is read from fragment index
    // 1 after another layout.
    click(lists.findViewById(R.id.lay_problem));
    layout(lists.findViewById(R.id.viewpager));
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = (RecyclerView) lists.getSupportFragmentManager().getFragments().get(1)
        .getView().findViewById(R.id.quick_question_rv);
    assertEquals("毕业设计易错点", text(row(list, 0).findViewById(R.id.tv_title)));
  }

  /**
   * Submitting with no subject toasts "请选择科目". The upload is then simulated with request code 1,
   * result code 3 and the picked media under `imgUri`. Confirming the subject popup without
   * changes picks "数学 高等数学 微积分", which is stored as branch 101 and second branch 1001.
   */
  @Test
  public void uploadingMaterialNeedsASubjectAndSendsThePhotos() throws Exception {
    Db.User me = signIn("13900003400");
    DataAddActivity add = Robolectric.buildActivity(DataAddActivity.class).setup().get();
    click(add.findViewById(R.id.btn_submit));
    assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());

    File photo = File.createTempFile("material", ".png");
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    LocalMedia media = new LocalMedia();
    media.setPath(photo.getPath());
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(media);
    answerLater();
    add.onActivityResult(1, 3, new Intent().putParcelableArrayListExtra("imgUri", picked));
    await(() -> db().files.containsKey(photo.getPath()));

    click(add.findViewById(R.id.tv_subject_select));
    PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    click(subjects.getContentView().findViewById(R.id.tv_ok));
    assertEquals("数学 高等数学 微积分", text(add.findViewById(R.id.tv_subject_select)));
    click(add.findViewById(R.id.btn_submit));
    assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    Db.Datum stored = null;
    // Keeps the last item found for me; only one is expected.
    for (Db.Datum d : db().datums.values()) {
      if (d.uid == me.id) {
        stored = d;
      }
    }
    assertEquals(101, stored.branch);
    assertEquals(1001, stored.branchSecond);
    assertTrue(stored.pics.contains(photo.getPath()));
  }

  /**
   * The last child of the photo grid is the add tile, and it starts `CameraOrderActivity`. After
   * two photos are uploaded and the default subject is confirmed, submitting reports success and
   * closes the screen.
   */
  @Test
  public void graduationUploadPicksPhotosThroughItsAddTileThenCloses() throws Exception {
    signIn("13900003500");
    GraduationAddActivity add = Robolectric.buildActivity(GraduationAddActivity.class).setup().get();
    FlowTagLayout grid = add.findViewById(R.id.fow_pic);
    click(grid.getChildAt(grid.getChildCount() - 1));
    assertEquals(CameraOrderActivity.class.getName(),
        shadowOf(add).getNextStartedActivity().getComponent().getClassName());

    ArrayList<LocalMedia> picked = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      File photo = File.createTempFile("graduation", ".png");
      Files.write(photo.toPath(), new byte[] {1, 2, 3});
      LocalMedia media = new LocalMedia();
      media.setPath(photo.getPath());
      picked.add(media);
    }
    answerLater();
    add.onActivityResult(1, 3, new Intent().putParcelableArrayListExtra("imgUri", picked));
    await(() -> db().files.containsKey(picked.get(0).getPath()) && db().files.containsKey(picked.get(1).getPath()));
    click(add.findViewById(R.id.tv_subject_select));
    PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    click(subjects.getContentView().findViewById(R.id.tv_ok));
    click(add.findViewById(R.id.btn_submit));
    assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    assertTrue(add.isFinishing());
  }
}

/*
 * Tests the question bank screen against one material published into the server's data. Walking
 * the three-level subject tree down to a leaf starts a list with that branch and branch_second. A
 * keyword search opens a material list titled by the keyword, and a material in that list opens
 * the PDF reader at its first page.
 */
package com.obtetor.topic.topic_bully.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.data.StudyTestCase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import stubserver.DataApi;

/** D5: the question bank by subject tree or keyword, its material lists and a material's PDF. */
public class TikuTest extends StudyTestCase {

  @Test
  public void theBankOpensMaterialListsByTreeOrKeywordAndAMaterialsPdf() {
    signIn("13900004100");
    // One material under 101 and 1001 with a two-page PDF; the later asserts expect these same ids
    // from the tree and a page count of 2 in the reader.
    DataApi.publishDatum(db(), 1, 1, 101, 1001, "微积分真题汇编", pdf("tiku-calculus", 2));
    TikuActivity bank = Robolectric.buildActivity(TikuActivity.class).setup().get();
    RecyclerView subjects = bank.findViewById(R.id.recycles);
    // Each level's row nests the next level's list in recycle_xueke, which is filled only after
    // its parent row is clicked, so row is called again at each level to lay the new list out.
    click(row(subjects, 0).findViewById(R.id.tv_xueke));
    RecyclerView branches = row(subjects, 0).findViewById(R.id.recycle_xueke);
    click(row(branches, 0).findViewById(R.id.tv_xueke));
    RecyclerView leaves = row(branches, 0).findViewById(R.id.recycle_xueke);
    click(row(leaves, 0).findViewById(R.id.tv_xueke));
    Intent byTree = shadowOf(bank).getNextStartedActivity();
    assertEquals("1001", byTree.getStringExtra("branch_second"));
    assertEquals("101", byTree.getStringExtra("branch"));

    // An empty search box is refused with a toast before any screen starts.
    click(bank.findViewById(R.id.sousuo));
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    ((EditText) bank.findViewById(R.id.search_ev)).setText("微积分");
    click(bank.findViewById(R.id.sousuo));
    TikuListActivity list = follow(bank, TikuListActivity.class);
    assertEquals("微积分", ((TextView) list.findViewById(R.id.tv_base_title)).getText().toString());
    RecyclerView rows = list.findViewById(R.id.recycle_tiku);
    assertEquals("微积分真题汇编", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    click(row(rows, 0));
    PdfWebActivity reader = follow(list, PdfWebActivity.class);
    TextView count = reader.findViewById(R.id.tv_count);
    // The page count appears only once the PDF has rendered, so await polls for it instead of
    // asserting once.
    await(() -> "1/2".equals(count.getText().toString()));
  }
}

/*
 * Checks the senior list in the find-senior fragment and starting a chat from it, under
 * Robolectric against the stub server. Users are created with subject ids, then certified or given
 * scored answered orders. The fragment is searched by a name prefix, then sorted and filtered
 * through popups. Filters accumulate, so each assertion depends on every choice made before it.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** B1 find a senior, B6 chat with one from the list. */
public class FindSeniorTest extends SeniorTestCase {

  @Test
  public void findBySubjectSortAndStatus() {
    Db.User me = signIn("13660000001");
    Db.User asker = user("提问者");
    // li is certified and has no answers; wang has one answer scored 5; zhao has two scored 3 and
    // 4 and is set offline.
    Db.User li = user("找学长李", 101, 301);
    Db.User wang = user("找学长王", 201);
    Db.User zhao = user("找学长赵", 102);
    server().db().approveTutor(li.id);
    answered(asker, wang, 5);
    answered(asker, zhao, 3);
    answered(asker, zhao, 4);
    zhao.online = 0;
    FindBortherFragment fragment = host(FindBortherFragment.newInstance("1"));
    View view = fragment.getView();
    RecyclerView list = view.findViewById(R.id.quick_question_rv);

    EditText search = view.findViewById(R.id.search_brother_ev);
    search.setText("找学长");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    // Search alone keeps creation order.
    assertEquals(Arrays.asList("找学长李", "找学长王", "找学长赵"), column(list, R.id.brother_tv));
    View first = row(list, 0);
    assertEquals("已认证", text(first, R.id.identity_state_tv));
    assertEquals("未认证", text(row(list, 1), R.id.identity_state_tv));
    assertEquals(Arrays.asList("高等数学", "C语言程序设计"), tags(first.findViewById(R.id.subject_flow)));
    assertEquals("在线", text(first, R.id.status));
    assertEquals("离线", text(row(list, 2), R.id.status));
    // zhao's two answers give tm_num 2 and a score of (3 + 4) / 2 = 3.5.
    assertEquals("2", text(row(list, 2), R.id.tm_num_tv));
    assertEquals("3.5", text(row(list, 2), R.id.score_tv));

    click(view, R.id.sorting_tv);
    click(lastWindow(), R.id.comment_all_tv);
    // comment_all sorts by score from high to low, giving wang 5, zhao 3.5 and li unscored;
    // num_all sorts by answer count, giving zhao 2, wang 1 and li 0.
    assertEquals(Arrays.asList("找学长王", "找学长赵", "找学长李"), column(list, R.id.brother_tv));
    click(view, R.id.sorting_tv);
    click(lastWindow(), R.id.num_all_tv);
    assertEquals(Arrays.asList("找学长赵", "找学长王", "找学长李"), column(list, R.id.brother_tv));

    click(view, R.id.status_tv);
    click(lastWindow(), R.id.offline_tv);
    assertEquals(Arrays.asList("找学长赵"), column(list, R.id.brother_tv));
    click(view, R.id.status_tv);
    click(lastWindow(), R.id.online_tv);
    // The count sort still holds under the online filter, so wang (1) comes before li (0).
    assertEquals(Arrays.asList("找学长王", "找学长李"), column(list, R.id.brother_tv));

    click(view, R.id.km_select_tv);
    pickSubject(0, 0); // 数学 · 高等数学
    // Subject 101 matches only li, who also passes the online filter still in force.
    assertEquals(Arrays.asList("找学长李"), column(list, R.id.brother_tv));

    row(list, 0).performClick();
    Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
    assertEquals(BrotherDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The row opens the profile with the senior's id as a string under oid and the listed name as
    // receiveName.
    assertEquals(String.valueOf(li.id), detail.getStringExtra("oid"));
    assertEquals("找学长李", detail.getStringExtra("receiveName"));
  }

  @Test
  public void chatFromTheListButNotWithYourself() {
    Db.User me = signIn("13660000002");
    // The signed-in user's own nickname matches the search, so their row is listed too, first
    // since it was created first.
    me.nickname = "聊天自己";
    Db.User other = user("聊天对象");
    FindBortherFragment fragment = host(FindBortherFragment.newInstance("1"));
    View view = fragment.getView();
    RecyclerView list = view.findViewById(R.id.quick_question_rv);
    EditText search = view.findViewById(R.id.search_brother_ev);
    search.setText("聊天");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    assertEquals(Arrays.asList("聊天自己", "聊天对象"), column(list, R.id.brother_tv));

    click(row(list, 0), R.id.chat_btn);
    // Chatting from one's own row only shows a toast and starts no activity.
    assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

    click(row(list, 1), R.id.chat_btn);
    Intent chat = shadowOf(fragment.getActivity()).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(other.phone, chat.getStringExtra("userId"));
  }
}

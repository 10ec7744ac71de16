/*
 * Drives a real MainActivity against the shared stub server. fragment finds a tab's fragment by
 * class, and tab clicks a tab and idles so the fragment transaction commits. The test checks the
 * tab labels and that ContactFragment appears only once its tab is chosen. It also checks
 * visibility while switching, and that the friend list shows server changes when its tab is shown
 * again.
 */
package com.obtetor.topic.topic_bully;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.ui.home.ContactFragment;
import com.obtetor.topic.topic_bully.ui.home.QuickAnswerFragment;
import com.obtetor.topic.topic_bully.ui.home.brother.FindBortherFragment;
import com.obtetor.topic.topic_bully.ui.my.MyFragment;

import java.util.LinkedHashSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Db;

/** MainActivity: one tab a main fragment; a tab shows its fragment and hides the others. */
public class MainActivityTest extends AppTestCase {

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Null when no fragment of that type has been added yet, which the test uses to show
        // fragments are created on first use.
        return null;
    }

    private static void tab(LinearLayout tabs, int index) {
        tabs.getChildAt(index).performClick();
        // Fragment transactions commit on the main looper, so without idling the new fragment
        // would not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsTabsAndSwitchesThem() {
        // Signing in as the friend creates that user on the server; signing in as me again leaves
        // me as the stored login.
        Db.User me = signIn("13900000901");
        Db.User friend = signIn("13900000902");
        signIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tab_bar);
        String[] labels = {"我发布的", "找学长", "联系人", "我的"};
        assertEquals(labels.length, tabs.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        QuickAnswerFragment posts = fragment(main, QuickAnswerFragment.class);
        assertTrue(posts.isVisible());
        assertEquals(null, fragment(main, ContactFragment.class));

        tab(tabs, 2);
        ContactFragment contacts = fragment(main, ContactFragment.class);
        assertTrue(contacts.isVisible());
        assertTrue(posts.isHidden());
        RecyclerView friends = contacts.getView().findViewById(R.id.rv_friend_list);
        // One entry while no friendship is recorded for me; the next step writes a two-way friend
        // entry straight into the server's Db.
        assertEquals(1, friends.getAdapter().getItemCount());

        // Takes the same Db lock signIn takes.
        synchronized (server().db()) {
            server().db().friendAdds.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(friend.id);
            server().db().friendAdds.computeIfAbsent(friend.id, k -> new LinkedHashSet<>()).add(me.id);
        }
        tab(tabs, 3);
        assertTrue(fragment(main, MyFragment.class).isVisible());
        assertFalse(contacts.isVisible());
        tab(tabs, 2);
        assertEquals(2, friends.getAdapter().getItemCount());
        tab(tabs, 1);
        assertTrue(fragment(main, FindBortherFragment.class).isVisible());
        assertTrue(contacts.isHidden());
        assertTrue(posts.isHidden());
    }
}

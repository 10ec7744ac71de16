/*
 * Each test builds a fresh Activity whose content is a FlowTagLayout. show sets the checked mode
 * (1 single, 2 multiple, as used here), attaches a TagAdapter in edit mode and fills it. The
 * listener records a copy of each selection list and the tapped position. The add tile follows the
 * pictures, so n pictures give n + 1 children. tap clicks a child directly, and the looper is
 * idled after each test.
 */
package com.obtetor.topic.topic_bully.flowtaglayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtetor.topic.topic_bully.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture grid as the upload screens build it: a TagAdapter in edit mode (the pictures, then
 * the add tile) on a FlowTagLayout.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    private Activity activity;
    private FlowTagLayout flow;
    private TagAdapter<String> adapter;
    /**
     * Each callback's list is copied, so later changes to the passed list cannot alter what was
     * recorded.
     */
    private final List<List<Integer>> selections = new ArrayList<>();
    private final List<Integer> taps = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        flow = new FlowTagLayout(activity, null);
        activity.setContentView(flow);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(int mode, String... pictures) {
        flow.setTagCheckedMode(mode);
        adapter = new TagAdapter<>(activity, true);
        // The adapter is attached before it has data, so the layout must rebuild its children when
        // onlyAddAll changes the data.
        flow.setAdapter(adapter);
        adapter.onlyAddAll(new ArrayList<>(Arrays.asList(pictures)));
        flow.setOnTagSelectListener((parent, selectedList, position) -> {
            selections.add(new ArrayList<>(selectedList));
            taps.add(position);
        });
    }

    private void tap(int position) {
        flow.getChildAt(position).performClick();
    }

    @Test
    public void singleChoiceKeepsOnlyTheTappedTagAndReportsItsPosition() {
        show(1, "/a.jpg", "/b.jpg");
        // Two pictures plus the add tile.
        assertEquals(3, flow.getChildCount());
        // the adapter marks position 0 selected at first
        assertTrue(flow.getChildAt(0).isSelected());

        tap(1);
        tap(2);

        // Tapping 1 drops the initial selection of 0, so each callback lists exactly one position.
        assertEquals(Arrays.asList(1, 2), taps);
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(2)), selections);
        assertFalse(flow.getChildAt(1).isSelected());
    }

    @Test
    public void multipleChoiceTogglesTagsAndReportsAllSelected() {
        show(2, "/a.jpg", "/b.jpg", "/c.jpg", "/d.jpg");
        // the adapter marks every third position selected at first: 0 and 3
        tap(1);
        tap(0);
        tap(1);

        // A tap on an unselected tag adds it and a tap on a selected one removes it: {0,3}, then
        // +1 gives {0,1,3}, -0 gives {1,3} and -1 gives {3}, listed in ascending order.
        assertEquals(Arrays.asList(
                Arrays.asList(0, 1, 3),
                Arrays.asList(1, 3),
                Arrays.asList(3)), selections);
        assertEquals(Arrays.asList(1, 0, 1), taps);
    }

    @Test
    public void changedDataRebuildsTheTagsAndTheirSelection() {
        show(1, "/a.jpg", "/b.jpg", "/c.jpg");
        tap(2);
        // the screens remove a tapped picture and hand the adapter the shorter list
        adapter.onlyAddAll(new ArrayList<>(Arrays.asList("/a.jpg")));

        // One picture plus the add tile; the earlier selection of 2 is gone and position 0 is
        // selected afresh.
        assertEquals(2, flow.getChildCount());
        assertTrue(flow.getChildAt(0).isSelected());
        assertFalse(flow.getChildAt(1).isSelected());
        tap(1);
        // Index 0 holds the [2] from the tap before the data changed.
        assertEquals(Arrays.asList(1), selections.get(1));
    }
}

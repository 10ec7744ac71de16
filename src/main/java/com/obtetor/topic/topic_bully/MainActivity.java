/*
 * Shows a bar of four tab labels and swaps the matching fragments in one container. addTab fills
 * two parallel lists, fragments and tabs, so index i names both a fragment and its label;
 * showTab(0) runs only after all four are added because it walks both lists. A fragment joins the
 * container the first time its tab is chosen and is afterwards only shown or hidden, so it keeps
 * its views and state while another tab is visible.
 */
package com.obtetor.topic.topic_bully;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.ui.home.ContactFragment;
import com.obtetor.topic.topic_bully.ui.home.QuickAnswerFragment;
import com.obtetor.topic.topic_bully.ui.home.brother.FindBortherFragment;
import com.obtetor.topic.topic_bully.ui.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: one tab per main fragment; a tab shows its fragment and hides the
 * others.
 */
public class MainActivity extends BaseActivity {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The layout must contain tab_bar and main_container, which addTab and showTab find by id.
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        addTab(QuickAnswerFragment.newInstance("1"), "我发布的");
        addTab(FindBortherFragment.newInstance("1"), "找学长");
        addTab(ContactFragment.newInstance(), "联系人");
        addTab(MyFragment.newInstance(), "我的");
        showTab(0);
    }

    private void addTab(Fragment fragment, String title) {
        final int index = fragments.size();
        // After the activity is recreated, the fragment manager already holds the fragments that
        // showTab added under "tab0", "tab1" and so on; reusing them keeps one fragment per tab,
        // and the fresh instance passed in is dropped.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        fragments.add(restored != null ? restored : fragment);
        // The label is added with width 0 and weight 1, so the four labels share the bar's width
        // equally.
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(index);
            }
        });
        ((LinearLayout) findViewById(R.id.tab_bar)).addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_container, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue_main : R.color.text_time_color));
        }
        // commitNow applies the changes before returning, so the isAdded checks on the next switch
        // already see this transaction's adds.
        transaction.commitNow();
    }
}

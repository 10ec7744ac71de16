/*
 * Holds two fragment pages in a ViewPager. Page 0 is MyOrderCommentFragment built with "1", and
 * page 1 is MyTopicCommentFragment built with "2". The two tab texts only move the pager, swiping
 * works without them, and the back control finishes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;

/**
 * My comments, opened from MyFragment's complain_tv: the reviews of orders I wrote and my
 * comments on topics, one page each, chosen by the two tabs or by swiping.
 */
public class MainCommentActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_comment;
    }

    @Override
    protected void initView() {
        mViewpager = findViewById(R.id.viewpager);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment for the position exists
                // yet. Any position other than 0 gets the topic page.
                return position == 0 ? MyOrderCommentFragment.newInstance("1") : MyTopicCommentFragment.newInstance("2");
            }

            @Override
            public int getCount() {
                // Must match getItem. Since every position but 0 yields the topic page, a larger
                // count would just repeat it.
                return 2;
            }
        });
        findViewById(R.id.back_ray).setOnClickListener(this);
        findViewById(R.id.tv_order_comment).setOnClickListener(this);
        findViewById(R.id.tv_topic_comment).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.tv_order_comment:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_topic_comment:
                mViewpager.setCurrentItem(1);
                break;
        }
    }
}

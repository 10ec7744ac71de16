/*
 * Runs a three-page pager of DataListFragment pages, created with type "1", "2" and "3", under a
 * row of three tabs. Tapping a tab and swiping the pager both call getTvState, which colours the
 * chosen title and shows its underline while dimming the other two. A tab tap also stores the
 * matching value in type and moves the pager, and on a swipe onPageSelected restyles the tabs. The
 * number of pages comes from the three-entry titles list, which sets getCount().
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GraduationListActivity extends BaseActivity{


    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.lay_history)
    LinearLayout layHistory;
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.lay_problem)
    LinearLayout layProblem;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.lay_data)
    LinearLayout layData;
    @BindView(R.id.line_three)
    TextView lineThree;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private JanDanPagerAdapter mJanDanPagerAdapter;
    /**
     * Starts at "1" to match the first tab; tab taps overwrite it with "2" or "3".
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("搜索");
        // Styles the first tab up front, because the page listener is added later and so the
        // initial setCurrentItem below cannot restyle anything.
        getTvState(tvHistory,lineOne,tvProblem,lineTwo,tvData,lineThree);
        List<String> titles = new ArrayList<>();
        // Three empty titles: the pager uses the list's size, which gives getCount() of 3 and
        // pages 0 to 2.
        titles.add("");
        titles.add("");
        titles.add("");
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setCurrentItem(0, false);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Each case passes the selected tab's title and line first, in the same order that
                // onViewClicked uses.
                switch (position) {
                    case 0:
                        getTvState(tvHistory,lineOne,tvProblem,lineTwo,tvData,lineThree);
                        // This setCurrentItem targets the page that is already selected.
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        getTvState(tvProblem,lineTwo,tvHistory,lineOne,tvData,lineThree);
                        mViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        getTvState(tvData,lineThree,tvProblem,lineTwo,tvHistory,lineOne);
                        mViewpager.setCurrentItem(2);
                        break;
                    default:
                }

            }

        });
    }

    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        /**
         * The titles list is kept by reference as passed in.
         */
        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public BaseFragment getItem(int position) {
            // Positions outside 0 to 2 return null; getCount() keeps the pager inside that range
            // while titles has three entries.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = DataListFragment.newInstance("1");
                    break;
                case 1:
                    fragment = DataListFragment.newInstance("2");
                    break;
                case 2:
                    fragment = DataListFragment.newInstance("3");
                    break;
            }
            return fragment;
        }



        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells FragmentStatePagerAdapter that every page is stale, so
            // notifyDataSetChanged would rebuild the fragments instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @OnClick({R.id.back_ray, R.id.lay_history, R.id.lay_problem, R.id.lay_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            // Each tab tap restyles the tabs, records the type string that the matching page's
            // fragment was created with, and moves the pager.
            case R.id.lay_history:
                getTvState(tvHistory,lineOne,tvProblem,lineTwo,tvData,lineThree);
                type = "1";
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_problem:
                getTvState(tvProblem,lineTwo,tvHistory,lineOne,tvData,lineThree);
                type = "2";
                mViewpager.setCurrentItem(1);
                break;
            case R.id.lay_data:
                getTvState(tvData,lineThree,tvProblem,lineTwo,tvHistory,lineOne);
                type = "3";
                mViewpager.setCurrentItem(2);
                break;

        }

    }

    /**
     * The first pair becomes active (blue_main colour, visible line) and the other two pairs go
     * inactive; for example, getTvState(tvData, lineThree, ...) marks the third tab. INVISIBLE
     * keeps the hidden lines' space, so the tab row does not shift.
     */
    private void getTvState(TextView title1,TextView line1,TextView title2,TextView line2,TextView title3,TextView line3){
        title1.setTextColor(getResources().getColor(R.color.blue_main));
        line1.setVisibility(View.VISIBLE);
        title2.setTextColor(getResources().getColor(R.color.text_time_color));
        line2.setVisibility(View.INVISIBLE);
        title3.setTextColor(getResources().getColor(R.color.text_time_color));
        line3.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_list;
    }

    @Override
    protected void initView() {

    }
}

/*
 * Shows a three-page results screen whose tab headers stay in step with a ViewPager. Tapping a
 * header, or swiping to a page, runs getTvState to highlight one header and its underline and dim
 * the other two, and moves the pager to the matching page. The pager's adapter builds one
 * DataListFragment per page and hands it the type code "1", "2" or "3" by position. The back
 * header closes the screen.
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

public class DataListActivity extends BaseActivity {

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
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.lay_history)
    LinearLayout layHistory;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.lay_problem)
    LinearLayout layProblem;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.line_three)
    TextView lineThree;
    @BindView(R.id.lay_data)
    LinearLayout layData;
    @BindView(R.id.data_viewpager)
    ViewPager mViewpager;
    /**
     * Created once in onCreate and shared by the pager for the life of the activity.
     */
    private JanDanPagerAdapter mJanDanPagerAdapter;

    /**
     * Holds the code of the last tapped header, matching what the adapter passes to the fragment
     * on that page: page 0 is "1", page 1 is "2", page 2 is "3".
     */
    private String type = "1";//1历史 2 问题 3 资料

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_list;
    }

    /**
     * Left empty; the binding and all setup run in onCreate instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any bound field is touched, or tvBaseTitle and the rest are still null
        // on the next line.
        ButterKnife.bind(this);
        tvBaseTitle.setText("搜索结果");
        // Puts the headers in the state for page 0, which is the page shown first.
        getTvState(tvHistory, lineOne, tvProblem, lineTwo, tvData, lineThree);
        // Only the size of this list matters here: three entries make getCount return 3, and empty
        // strings give the pages blank titles.
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // A limit of 2 with three pages keeps every page's fragment alive once built, so switching
        // tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(2);
        // Passing false jumps to the first page without the slide animation.
        mViewpager.setCurrentItem(0, false);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here too, so header highlighting follows the page whichever way it
                // was changed; positions outside 0 to 2 cannot occur with three pages.
                switch (position) {
                    case 0:
                        getTvState(tvHistory, lineOne, tvProblem, lineTwo, tvData, lineThree);
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        getTvState(tvProblem, lineTwo, tvHistory, lineOne, tvData, lineThree);
                        mViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        getTvState(tvData, lineThree, tvProblem, lineTwo, tvHistory, lineOne);
                        mViewpager.setCurrentItem(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each header tap sets the highlight, the type code and the page together, using the same
     * page-to-code mapping as the adapter.
     */
    @OnClick({R.id.back_ray, R.id.lay_data, R.id.lay_history, R.id.lay_problem})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.lay_data:
                // The first text-and-underline pair passed is the one highlighted; the order of
                // the other two does not matter.
                getTvState(tvData, lineThree, tvProblem, lineTwo, tvHistory, lineOne);
                type = "3";
                mViewpager.setCurrentItem(2);
                break;
            case R.id.lay_history:
                getTvState(tvHistory, lineOne, tvProblem, lineTwo, tvData, lineThree);
                type = "1";
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_problem:
                getTvState(tvProblem, lineTwo, tvHistory, lineOne, tvData, lineThree);
                type = "2";
                mViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Builds the pages from position alone; the titles list supplies only the page count and the
     * blank titles.
     */
    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Each call creates a new fragment whose type code is one more than the position, e.g.
         * position 1 gives "2"; any other position yields null, which getCount's 3 keeps from
         * being asked.
         */
        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    return DataListFragment.newInstance("1");
                case 1:
                    return DataListFragment.newInstance("2");
                case 2:
                    return DataListFragment.newInstance("3");
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone means a data-set change makes the pager destroy its
            // pages and rebuild them through getItem.
            return POSITION_NONE;
        }

    }


    /**
     * The first pair gets the blue_main text colour and a visible underline; the other two get
     * text_time_color and INVISIBLE underlines, which hide them but keep their space so the header
     * layout does not shift.
     */
    private void getTvState(TextView tvOne, TextView lineOne, TextView tvTwo, TextView lineTwo, TextView tvThree, TextView lineThree) {

        tvOne.setTextColor(getResources().getColor(R.color.blue_main));
        lineOne.setVisibility(View.VISIBLE);

        tvTwo.setTextColor(getResources().getColor(R.color.text_time_color));
        lineTwo.setVisibility(View.INVISIBLE);

        tvThree.setTextColor(getResources().getColor(R.color.text_time_color));
        lineThree.setVisibility(View.INVISIBLE);
    }
}

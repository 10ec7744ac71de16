/*
 * Two-page screen: a ViewPager shows LookDealFragment and WantBuyFragment under two header tabs.
 * getTvState highlights one tab and hides the other tab's underline. Tapping a tab and swiping a
 * page both call getTvState and setCurrentItem, so header and page stay in step.
 * JanDanPagerAdapter builds the page fragments by position and takes page count and titles from
 * typeList.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondHandDealActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.tv_quick_answer)
    TextView tvQuickAnswer;
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.lay_quick_answer)
    LinearLayout layQuickAnswer;
    @BindView(R.id.tv_look_brother)
    TextView tvLookBrother;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.lay_look_brother)
    LinearLayout layLookBrother;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private JanDanPagerAdapter mJanDanPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hand_deal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Highlights the first tab before any page is shown, matching setCurrentItem(0) below.
        getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo);
        // The list size sets the page count, here 2, and its entries are the page titles.
        List<String> typeList = new ArrayList<>();
        typeList.add("谁看过我");
        typeList.add("我看过谁");

        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), typeList);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // Keeps one page on each side alive; with two pages, both stay created.
        mViewpager.setOffscreenPageLimit(1);
        // false switches to the first page without a scroll animation.
        mViewpager.setCurrentItem(0, false);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo);
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        getTvState(tvLookBrother, lineTwo, tvQuickAnswer, lineOne);
                        mViewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back_img, R.id.lay_quick_answer,
            R.id.lay_look_brother})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.lay_quick_answer:
                // Tab taps call the same state switch as swipes, then move the pager.
                getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_look_brother:
                getTvState(tvLookBrother, lineTwo, tvQuickAnswer, lineOne);
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * The first text and line pair gets the main blue colour and a visible underline; the second
     * pair gets the grey colour and INVISIBLE, which keeps its layout space so the header does not
     * shift.
     */
    private void getTvState(TextView select, TextView selectv, TextView select1, TextView selectv1) {
        select.setTextColor(getResources().getColor(R.color.blue_main));
        selectv.setVisibility(View.VISIBLE);
        select1.setTextColor(getResources().getColor(R.color.text_time_color));
        selectv1.setVisibility(View.INVISIBLE);
    }

    /**
     * FragmentStatePagerAdapter may destroy fragments that go off screen and keeps only their
     * saved state, so getItem can be asked for a page again.
     */
    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;  //每页的标题

        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    // Page 0 gets type "1" and page 1 gets "other"; other positions return null
                    // but are never asked for, since getCount is 2.
                    return LookDealFragment.newInstance("1");
                case 1:
                    return WantBuyFragment.newInstance("other");
                default:
                    return null;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be less than titles.size(), the same bound getCount reports.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

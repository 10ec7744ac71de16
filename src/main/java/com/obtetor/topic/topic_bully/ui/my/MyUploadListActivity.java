/*
 * Hosts three tabs in a ViewPager, each filled by JanDanPagerAdapter with a list fragment built
 * from type "1", "2" or "3". A tab header tap or a swipe changes the page. getTvState then
 * highlights that header's text and shows its underline while dimming the other two. Header taps
 * and page changes use the same header-to-page pairing, so either path leaves the headers and the
 * page in step.
 */
package com.obtetor.topic.topic_bully.ui.my;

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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyUploadListActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.line_three)
    TextView lineThree;
    @BindView(R.id.tv_shenhe)
    TextView tvShenHe;
    @BindView(R.id.lay_shen)
    LinearLayout layShen;
    @BindView(R.id.tv_look_brother)
    TextView tvLookBrother;
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.lay_look_brother)
    LinearLayout layLookBrother;
    @BindView(R.id.tv_quick_answer)
    TextView tvQuickAnswer;
    @BindView(R.id.lay_quick_answer)
    LinearLayout layQuickAnswer;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private JanDanPagerAdapter mJanDanPagerAdapter;

    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_upload_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Highlights the first header so it matches the page selected just below.
        getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo, tvShenHe, lineThree);
        // The title count decides getCount, so it must match the three cases in getItem.
        List<String> title = new ArrayList<>();
        title.add("谁看过我");
        title.add("我看过谁");
        title.add("我看过谁2");
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), title);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // Keeps one page on each side alive, so from the middle page all three fragments stay in
        // memory.
        mViewpager.setOffscreenPageLimit(1); // 设置左右两侧缓存页面，0为不缓存
        mViewpager.setCurrentItem(0, false); // 设置第一显示
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the highlighted header in step with the page after a swipe.
                switch (position) {
                    case 0:
                        getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo, tvShenHe, lineThree);
                        mViewpager.setCurrentItem(0);

                        break;
                    case 1:
                        getTvState(tvLookBrother, lineTwo, tvQuickAnswer, lineOne, tvShenHe, lineThree);
                        mViewpager.setCurrentItem(1);

                        break;
                    case 2:
                        getTvState(tvShenHe, lineThree, tvQuickAnswer, lineOne, tvLookBrother, lineTwo);
                        mViewpager.setCurrentItem(2);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the activity, as the back image does.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Header taps highlight the header and switch the page. The page switch then triggers
     * onPageSelected, which applies the same highlight again.
     */
    @OnClick({R.id.back_img, R.id.lay_shen, R.id.lay_look_brother, R.id.lay_quick_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.lay_quick_answer:
                getTvState(tvQuickAnswer, lineOne, tvLookBrother, lineTwo, tvShenHe, lineThree);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_look_brother:
                getTvState(tvLookBrother, lineTwo, tvQuickAnswer, lineOne, tvShenHe, lineThree);
                mViewpager.setCurrentItem(1);
                break;
            case R.id.lay_shen:
                getTvState(tvShenHe, lineThree, tvQuickAnswer, lineOne, tvLookBrother, lineTwo);
                mViewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Takes three text/underline pairs; the first is the active tab. Its text turns blue_main and
     * its underline is shown. The other two texts turn text_time_color and their underlines become
     * INVISIBLE, which still keeps their layout space. For example, selecting page 1 passes
     * tvLookBrother and lineTwo first.
     */
    private void getTvState(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        textView.setTextColor(getResources().getColor(R.color.blue_main));
        textView2.setVisibility(View.VISIBLE);
        textView3.setTextColor(getResources().getColor(R.color.text_time_color));
        textView4.setVisibility(View.INVISIBLE);
        textView5.setTextColor(getResources().getColor(R.color.text_time_color));
        textView6.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds tab fragments on demand; FragmentStatePagerAdapter may destroy pages that go off
     * screen and save their state.
     */
    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles; // 页标题

        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);

            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {

            // A new fragment is built each time a page is needed. Only positions 0 to 2 have a
            // fragment; any other position gets null.
            switch (position) {
                case 0:
                    return MyUploadAuditFragment.newInstance("1");
                case 1:
                    return MyUploadAuditPassFragment.newInstance("2");
                case 2:
                    return MyUploadAuditNoPassFragment.newInstance("3");

            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title comes from the list given to the constructor, so positions must stay below
            // its size.
            return titles.get(position);
        }

        @Override
        public int getCount() {

            return titles.size();
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead
         * of keeping existing fragments.
         */
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE; // 可动态跟新界面,但比较耗费性能！！
        }
    }

}

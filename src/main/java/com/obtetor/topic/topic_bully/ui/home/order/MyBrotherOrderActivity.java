/*
 * Shows the user's orders in five pages, one BrotherOrderFragment per status code, with a row of
 * five tab headers above the pager. The caller's "type" extra picks the starting page, a header
 * tap moves the pager to its page, and a swipe re-highlights the matching header through
 * getTvState. onCreate, onClick, onPageSelected and getItem all use the same mapping: page 0 is
 * "2", 1 is "4", 2 is "5", 3 is "3" and 4 is "". The activity and its adapter share the status
 * field, and the adapter overwrites it each time it builds a page.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.obtetor.topic.topic_bully.ui.my.OrderGuizeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyBrotherOrderActivity extends BaseActivity {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.line_all)
    TextView lineAll;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.tv_has)
    TextView tvHas;
    @BindView(R.id.line_has)
    TextView lineHas;
    @BindView(R.id.lay_has)
    LinearLayout layHas;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.line_comment)
    TextView lineComment;
    @BindView(R.id.lay_comment)
    LinearLayout layComment;
    @BindView(R.id.tv_going)
    TextView tvGoing;
    @BindView(R.id.line_going)
    TextView lineGoing;
    @BindView(R.id.lay_going)
    LinearLayout layGoing;
    @BindView(R.id.view_viewpager)
    ViewPager mViewpager;

    /**
     * 适配器
     */
    private JanDanPagerAdapter mJanDanPagerAdapter;
    /**
     * The current status code. onCreate, onClick and the adapter's getItem write it, but only the
     * switch in onCreate reads it.
     */
    private String status;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.line_out)
    TextView lineOut;
    @BindView(R.id.lay_out)
    LinearLayout layOut;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("我的订单");
        rightBaseTv.setText("订单规则");
        rightBaseTv.setVisibility(View.VISIBLE);
        // Highlights the going header to match page 0, which the pager shows first; if the type
        // matches no case below, this highlight stays.
        getTvState(tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut, tvHas, lineHas, tvAll, lineAll);
        // Only the size of this list is used: five entries give five pages, and the empty strings
        // serve as page titles.
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");

        // The extras must hold a non-null "type", because the switch below throws
        // NullPointerException on a null String.
        status = getIntent().getExtras().getString("type");
        Log.i("xueba", "订单状态: "+status);
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // With five pages, a limit of four keeps every other page in range, so all five fragments
        // stay created while the user swipes.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setCurrentItem(0, false);

        // The listener is registered before the status switch below, so when that switch moves off
        // page 0, onPageSelected also runs and applies the same highlight.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-highlights the header for the page the swipe settled on; each setCurrentItem
                // call targets the page that is already selected.
                switch (position) {
                    case 0:
                        getTvState(tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvComment, lineComment, tvOut, lineOut);
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        getTvState(tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvOut, lineOut);
                        mViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        getTvState(tvOut, lineOut, tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll);
                        mViewpager.setCurrentItem(2);
                        break;
                    case 3:
                        getTvState(tvHas, lineHas, tvAll, lineAll, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                        mViewpager.setCurrentItem(3);
                        break;
                    case 4:
                        getTvState(tvAll, lineAll, tvHas, lineHas, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                        mViewpager.setCurrentItem(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // 根据传入的订单状态选中对应的页
        switch (status) {
            // Example: type "5" selects page 2 and highlights the out header. An unlisted value
            // such as "1" matches no case and leaves page 0 with the going highlight set earlier.
            case "":
                getTvState(tvAll, lineAll, tvHas, lineHas, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(4);
                break;
            case "4":
                getTvState(tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvOut, lineOut);
                mViewpager.setCurrentItem(1);
                break;
            case "5":
                getTvState(tvOut, lineOut, tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll);
                mViewpager.setCurrentItem(2);
                break;
            case "3":
                getTvState(tvHas, lineHas, tvAll, lineAll, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(3);
                break;
            case "2":
                getTvState(tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(0);
                break;
        }
    }

    /**
     * 设置标题状态
     */
    private void getTvState(TextView one, TextView oneLine, TextView two, TextView twoLine, TextView three, TextView threeLine,
                            TextView four, TextView fourLine, TextView five, TextView fiveLine) {
        // The first pair is the selected tab, shown with blue text and a visible underline. The
        // other four get the time color with underlines set to INVISIBLE, which keeps their layout
        // space so the header row does not shift. Only the argument order matters, so each caller
        // lists the chosen header first.
        one.setTextColor(getResources().getColor(R.color.blue_main));
        oneLine.setVisibility(View.VISIBLE);
        two.setTextColor(getResources().getColor(R.color.text_time_color));
        twoLine.setVisibility(View.INVISIBLE);
        three.setTextColor(getResources().getColor(R.color.text_time_color));
        threeLine.setVisibility(View.INVISIBLE);
        four.setTextColor(getResources().getColor(R.color.text_time_color));
        fourLine.setVisibility(View.INVISIBLE);
        five.setTextColor(getResources().getColor(R.color.text_time_color));
        fiveLine.setVisibility(View.INVISIBLE);
    }

    /**
     * A header tap stores its code in status, highlights itself and moves the pager to its page.
     * For example, lay_out stores "5", highlights tvOut and shows page 2; the right header text
     * opens OrderGuizeActivity.
     */
    @OnClick({R.id.back_ray, R.id.lay_all, R.id.lay_has, R.id.lay_comment, R.id.lay_going, R.id.right_base_tv, R.id.lay_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.lay_all:
                status = "";
                getTvState(tvAll, lineAll, tvHas, lineHas, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(4);
                break;
            case R.id.lay_has:
                status = "3";
                getTvState(tvHas, lineHas, tvAll, lineAll, tvGoing, lineGoing, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(3);
                break;
            case R.id.lay_comment:
                status = "4";
                getTvState(tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvOut, lineOut);
                mViewpager.setCurrentItem(1);
                break;
            case R.id.lay_going:
                status = "2";
                getTvState(tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll, tvComment, lineComment, tvOut, lineOut);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_out:
                status = "5";
                getTvState(tvOut, lineOut, tvComment, lineComment, tvGoing, lineGoing, tvHas, lineHas, tvAll, lineAll);
                mViewpager.setCurrentItem(2);
                break;

            case R.id.right_base_tv:
                startActivity(new Intent(this, OrderGuizeActivity.class));
                break;
        }
    }

    /**
     * 适配器类
     */
    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * 存放title数据集合
         */
        private List<String> titles;

        /**
         * Keeps the given titles list, whose size sets getCount.
         */
        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Maps the position to its code, writes that code into the activity's status field and
            // builds the fragment with it. Once several pages exist, status holds the code of the
            // last page built, not of the page on screen. Positions past 4 return null, so the
            // titles list must hold no more than five entries.
            switch (position) {
                case 0:
                    status = "2";
                    return BrotherOrderFragment.newInstance(status);
                case 1:
                    status = "4";
                    return BrotherOrderFragment.newInstance(status);
                case 2:
                    status = "5";
                    return BrotherOrderFragment.newInstance(status);
                case 3:
                    status = "3";
                    return BrotherOrderFragment.newInstance(status);

                case 4:
                    status = "";
                    return BrotherOrderFragment.newInstance(status);
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so every fragment is rebuilt through getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the empty strings from titles, so the pages get no title text.
            return titles.get(position);
        }
    }

}

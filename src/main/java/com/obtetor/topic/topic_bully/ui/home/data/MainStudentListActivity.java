/*
 * Shows the academic reward hall: a title bar whose right-hand text opens the DayiGuizeActivity
 * rules screen, and a ViewPager with a single page. onCreate binds the views, fills the title bar
 * and attaches a JanDanPagerAdapter whose page count equals the size of the title list built
 * there. With one title, the adapter only ever builds StudentBrotherAnswerFragment with the
 * argument "1". Back and rules clicks reach onClick through the binder.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.ui.my.DayiGuizeActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MainStudentListActivity extends BaseActivity {


    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    ViewPager mViewpager;
    private JanDanPagerAdapter mJanDanPagerAdapter;
    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_student_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The size of this list sets getCount, so one entry means the pager holds exactly one
        // page.
        List<String> titleList = new ArrayList<>();
        titleList.add("谁看过我");

        tvBaseTitle.setText("学术悬赏大厅");
        // The rules text is made visible only on this screen; the binder sends its clicks to
        // onClick under right_base_tv.
        rightBaseTv.setVisibility(View.VISIBLE);
        rightBaseTv.setText("规则说明");
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), titleList);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // Keeps one page on each side of the current one alive; with a single page this has no
        // visible effect.
        mViewpager.setOffscreenPageLimit(1);
        // Passing false jumps to page 0 without a scroll animation.
        mViewpager.setCurrentItem(0, false);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {

                    mViewpager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.right_base_tv:
                startActivity(new Intent(MainStudentListActivity.this, DayiGuizeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A state pager adapter creates fragments on demand through getItem and may destroy off-screen
     * ones, keeping only their saved state.
     */
    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int i) {
            switch (i) {
                case 0:
                    // Each call builds a new fragment instance; with one title, position 0 is the
                    // only position the pager asks for.
                    return StudentBrotherAnswerFragment.newInstance("1");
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
            // POSITION_NONE makes the pager treat every existing page as stale after
            // notifyDataSetChanged, so the fragments are recreated.
            return POSITION_NONE;
        }
    }

    /**
     * Highlights the selected tab text in blue_main and shows its indicator, then greys the other
     * tab and hides its indicator with INVISIBLE, which keeps its layout space.
     */
    private void getTvState(TextView seclectTextview, TextView selectRedView, TextView textview, TextView redView) {
        seclectTextview.setTextColor(getResources().getColor(R.color.blue_main));
        selectRedView.setVisibility(View.VISIBLE);
        textview.setTextColor(getResources().getColor(R.color.text_time_color));
        redView.setVisibility(View.INVISIBLE);
    }
}

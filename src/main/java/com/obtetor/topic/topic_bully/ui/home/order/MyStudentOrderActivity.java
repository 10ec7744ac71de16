/*
 * Shows a student's orders as five swipeable pages, each a StudentOrderFragment for one status
 * code, with a row of five tabs that mirror the current page. The tab to open first comes from the
 * launching Intent's "type" extra, which is mapped to a page index in onCreate. Tab clicks (via
 * onClick) and swipes (via onPageSelected) both end in getTvState, which highlights one tab and
 * dims the other four. The pager adapter creates each page's fragment from its position, and
 * getItem also writes the shared status field.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.ui.my.OrderGuizeActivity;

import java.util.ArrayList;
import java.util.List;

public class MyStudentOrderActivity extends BaseActivity {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    /**
     * Each tab is a trio: a label (tv*), an underline (line*) shown only on the selected tab, and
     * a clickable container (lay*) routed to onClick.
     */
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
    @BindView(R.id.tv_going)
    TextView tvGoing;
    @BindView(R.id.line_going)
    TextView lineGoing;
    @BindView(R.id.lay_going)
    LinearLayout layGoing;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.line_comment)
    TextView lineComment;
    @BindView(R.id.lay_comment)
    LinearLayout layComment;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.line_out)
    TextView lineOut;
    @BindView(R.id.lay_out)
    LinearLayout layOut;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private JanDanPagerAdapter mJanDanPagerAdapter;
    /**
     * Holds a status code: "" (all), "2", "3", "4" or "5". onCreate, onClick and the adapter's
     * getItem all write it.
     */
    private String status = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("我的订单");
        rightBaseTv.setText("订单规则");
        rightBaseTv.setVisibility(View.VISIBLE);
        // Highlights the going tab before the Intent is read, so the tab row is not left unstyled
        // if status matches no case below.
        getTvState(tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut,tvHas,lineHas,tvAll,lineAll);
        // The five empty strings set the page count through getCount and make every getPageTitle
        // return "".
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        // Falls back to "2" both when there are no extras and when the "type" key is absent.
        status = getIntent().getExtras() != null ? getIntent().getExtras().getString("type","2") : "2";
        Log.i(TAG, "onCreate: "+status);
        mJanDanPagerAdapter = new JanDanPagerAdapter(getSupportFragmentManager(), titles);
        //给ViewPager设置适配器
        mViewpager.setAdapter(mJanDanPagerAdapter);
        // With five pages, a limit of 4 keeps every other page alive once built, so swiping does
        // not rebuild fragments.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page-to-tab mapping: 0 going, 1 comment, 2 out, 3 has, 4 all. Swipes reach only
                // this path, so the tab highlight follows the pager.
                switch (position){
                    case 0:
                        getTvState(tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvComment,lineComment,tvOut,lineOut);
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        getTvState(tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvOut,lineOut);
                        mViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        getTvState(tvOut,lineOut,tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll);
                        mViewpager.setCurrentItem(2);
                        break;
                    case 3:
                        getTvState(tvHas,lineHas,tvAll,lineAll,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                        mViewpager.setCurrentItem(3);
                        break;
                    case 4:
                        getTvState(tvAll,lineAll,tvHas,lineHas,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                        mViewpager.setCurrentItem(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Status-to-page mapping, the inverse of getItem: "" to 4, "2" to 0, "3" to 3, "4" to 1,
        // "5" to 2. Any other value matches no case, leaving page 0 and the going highlight set
        // earlier.
        switch (status){
            case "":
                getTvState(tvAll,lineAll,tvHas,lineHas,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(4);
                break;
            case "2":
                getTvState(tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(0);
                break;
            case "3":
                getTvState(tvHas,lineHas,tvAll,lineAll,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(3);
                break;
            case "4":
                getTvState(tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvOut,lineOut);
                mViewpager.setCurrentItem(1);
                break;
            case "5":
                getTvState(tvOut,lineOut,tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll);
                mViewpager.setCurrentItem(2);
                break;

        }

    }


    /**
     * Called by the listeners the generated binding attaches to the back button, the rules text
     * and the five tab containers.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.lay_all:
                // Each tab stores the same code that getItem assigns to its page; for example,
                // lay_comment stores "4" and selects page 1, which getItem builds with "4".
                status = "";
                getTvState(tvAll,lineAll,tvHas,lineHas,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(4);
                break;
            case R.id.lay_comment:
                status = "4";
                getTvState(tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvOut,lineOut);
                mViewpager.setCurrentItem(1);
                break;
            case R.id.lay_going:
                status = "2";
                getTvState(tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.lay_has:
                status = "3";
                getTvState(tvHas,lineHas,tvAll,lineAll,tvGoing,lineGoing,tvComment,lineComment,tvOut,lineOut);
                mViewpager.setCurrentItem(3);
                break;
            case R.id.lay_out:
                status = "5";
                getTvState(tvOut,lineOut,tvComment,lineComment,tvGoing,lineGoing,tvHas,lineHas,tvAll,lineAll);
                mViewpager.setCurrentItem(2);
                break;
            case R.id.right_base_tv:
                // Opens the order rules screen; this activity stays on the back stack.
                startActivity(new Intent(this, OrderGuizeActivity.class));

                break;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Arguments are positional, whatever the parameter names: the first label/underline pair gets
     * blue_main and a visible underline, and the other four get text_time_color and INVISIBLE. For
     * example, passing tvOut and lineOut first highlights the out tab. INVISIBLE keeps each
     * underline's space, so the tab row does not shift.
     */
    private void getTvState(TextView tvAll, TextView lineAll, TextView tvHas, TextView lineHas, TextView tvGoing, TextView lineGoing, TextView tvComment, TextView lineComment, TextView tvOut, TextView lineOut) {
        tvAll.setTextColor(getResources().getColor(R.color.blue_main));
        lineAll.setVisibility(View.VISIBLE);
        tvHas.setTextColor(getResources().getColor(R.color.text_time_color));
        lineHas.setVisibility(View.INVISIBLE);
        tvGoing.setTextColor(getResources().getColor(R.color.text_time_color));
        lineGoing.setVisibility(View.INVISIBLE);
        tvComment.setTextColor(getResources().getColor(R.color.text_time_color));
        lineComment.setVisibility(View.INVISIBLE);
        tvOut.setTextColor(getResources().getColor(R.color.text_time_color));
        lineOut.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        // Names the layout that holds every id bound above.
        return R.layout.mk_activity_my_order;
    }

    public class JanDanPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles = new ArrayList<>();


        public JanDanPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    status = "2";
                    return StudentOrderFragment.newInstance(status);
                case 1:
                    status = "4";
                    return StudentOrderFragment.newInstance(status);
                case 2:
                    status = "5";
                    return StudentOrderFragment.newInstance(status);
                case 3:
                    status = "3";
                    return StudentOrderFragment.newInstance(status);
                case 4:
                    status = "";
                    return StudentOrderFragment.newInstance(status);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index must be below getCount(); every title here is the empty string.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        // Always report the page as changed so fragments are recreated
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

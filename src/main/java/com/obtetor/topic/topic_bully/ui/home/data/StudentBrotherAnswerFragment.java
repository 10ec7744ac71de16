/*
 * Shows a paged list of answers fetched through BrotherAnswerPresenter. The list can be filtered
 * by subject, branch and second branch from a wheel popup, ordered by one of four sort keys from a
 * drop-down, and narrowed by a search keyword. Every filter change, sort, search, pull-to-refresh
 * and resume sets offset to 0 and calls getBrotherList, which passes the shared filter fields to
 * the presenter. The presenter answers through brotherAnswerList, which replaces mList when offset
 * is 0 and appends to it otherwise, while scrolling to the last row raises offset to fetch more.
 * The subject list is requested in initView, and the subject popup stays locked until getSubject
 * or showError sets isTagLoadFinish.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherAnswerAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BrotherAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.BrotherAnswerContract;
import com.obtetor.topic.topic_bully.presenter.BrotherAnswerPresenter;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 打小弟界面
 */
public class StudentBrotherAnswerFragment extends BaseFragment<BrotherAnswerPresenter> implements BrotherAnswerContract.IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the type string; nothing in this class reads it
     * back.
     */
    public static final String TYPE = "type";

    //搜索
    EditText searchEv;
    //科目选择
    TextView kmSelectTv;
    //排序
    TextView sortingTv;
    //列表
    RecyclerView quickQuestionRv;
    //刷新
    SwipeRefreshLayout quickQuestionSl;
    LinearLayout llRoot;

    private BrotherAnswerAdapter mAdapter;//快答适配器
    /**
     * Page size, sent as a string with every list request.
     */
    private String limit = "20";//条数
    /**
     * Fixed status value passed on every list request.
     */
    private String status = "1";
    private String uid;//个人id
    /**
     * The three subject filter fields start null and are set only by the subject popup callback,
     * which stores null again for any level that comes back as -10086.
     */
    private String branch = null;//科目id
    private String branch_second = null;
    private String sort;//排序
    private String subject = null;
    /**
     * Set to 0 for every reload and raised by one per load-more, so successive requests send "0",
     * "1", "2" alongside limit "20"; brotherAnswerList also reads it to choose between replacing
     * and appending rows.
     */
    private int offset;
    /**
     * Last keyword sent, kept so that load-more repeats the same search.
     */
    private String keyword = "";
    private List<BrotherAnswerBean.DataBean> mList = new ArrayList<>();//快答集合
    private LinearLayoutManager mLayoutManager;//适配器
    private List<SubjectBean.DataBean> items = new ArrayList<>();//科目集合
    /**
     * Built on the first subject tap and then reused, so its adapter keeps the items list instance
     * that getSubject refills in place.
     */
    private ProvincePopupWindow popuZmjg;
    private boolean isTagLoadFinish = false;//科目是否加载完成

    /**
     * 在fragment中返回一个StudentBrotherAnswerFragment
     */
    public static StudentBrotherAnswerFragment newInstance(String type) {
        // Packing type into the arguments bundle lets it survive fragment recreation.
        Bundle args = new Bundle();
        args.putCharSequence(TYPE, type);
        StudentBrotherAnswerFragment fragment = new StudentBrotherAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view survives from an earlier call; a reused view is detached from its old parent first,
        // because adding a view that still has a parent throws IllegalStateException.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_quick_answer, container, false);
        }

        // Binding runs on every call, whether the view is new or reused, and initView then
        // recreates the presenter, adapter and listeners and requests the subject list again.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Moving focus from the search box to the root layout keeps the search box from starting
        // out focused.
        searchEv.clearFocus();
        llRoot.requestFocus();
        mPresenter = new BrotherAnswerPresenter(this);
        // The stored token is sent as the uid argument of every list request.
        uid = SpUtil.getString(getContext(), "token");
        mLayoutManager = new LinearLayoutManager(getContext());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);//页面下拉刷新
        // Removing the listener before adding it keeps a reused RecyclerView from holding the same
        // listener twice, which would start two loads per scroll end.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // The adapter wraps mList itself, so brotherAnswerList can refill that list and then
        // notify.
        mAdapter = new BrotherAnswerAdapter(mList);
        quickQuestionRv.setAdapter(mAdapter);
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves every
                // other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(searchEv);
                    offset = 0;
                    getBrotherList(offset, sort, searchEv.getText().toString());
                    return true;
                }
                return false;
            }
        });
        //获取科目列表
        isTagLoadFinish = false;//数据加载中
        // isTagLoadFinish was cleared just before this request, so the subject popup refuses to
        // open until getSubject or showError answers.
        mPresenter.getSubject();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from offset 0 with the current sort and an empty keyword, so text typed
        // in the search box is not reapplied.
        offset = 0;
        getBrotherList(offset, sort, "");
    }

    /**
     * 加载数据
     */
    private void getBrotherList(int offset, String sort, String keywordEv) {
        // Stores the keyword so a later load-more sends the same search; subject, branch and
        // branch_second may be null when no subject filter is chosen.
        keyword = keywordEv;
        mPresenter.brotherAnswerList(offset + "", limit, uid, status, subject, branch, branch_second, sort, keywordEv);
    }

    /**
     * WIDGET监听
     */
    PopupWindow popupWindow = null;

    /**
     * Reached from the subject and sort labels through the binding class; any other id falls
     * through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.km_select_tv://科目选择
                if (!isTagLoadFinish) {
                    ToastManage.s(MyApplication.mContext, "科目尚未加载完成，请稍后重试");
                    return;
                }
                showSubjectPop();
                break;

            case R.id.sorting_tv://排序
                @SuppressLint("InflateParams") View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.mk_item_brother_popupwindow, null);
                // Each tap builds a new drop-down, 300 pixels wide, below the sort label and
                // rebinds its four options; touches outside it dismiss it.
                popupWindow = new PopupWindow(rootView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(sortingTv);
                popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
                popItemClick(rootView);
                break;
        }
    }

    /**
     * 科目选择
     */
    private void showSubjectPop() {
        if (items == null) items = new ArrayList<>();

        if (popuZmjg == null) {
            ProvinceWheelAdapter mAdapter = new ProvinceWheelAdapter(getContext(), items);
            // The three ids are handled alike: -10086 sets that field to null, and any other id is
            // stored as text. For example, subjectId 3 with the other two at -10086 stores subject
            // "3" with null branches, and the list then reloads from offset 0 with an empty
            // keyword.
            popuZmjg = new ProvincePopupWindow(getContext(), getActivity(), "科目选择", 0, mAdapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String s, String realProvidenceId, String category, int subjectId, int branchId, int branchSecondId) {
                    if (subjectId != -10086) {
                        subject = subjectId + "";
                    } else {
                        subject = null;
                    }

                    if (branchId != -10086) {
                        branch = branchId + "";
                    } else {
                        branch = null;
                    }

                    if (branchSecondId != -10086) {
                        branch_second = branchSecondId + "";
                    } else {
                        branch_second = null;
                    }

                    XKLogUtils.LOGD(TAG, "branchId:" + branch + "_branch_second:" + branch_second + "_subjectId:" + subject);
                    offset = 0;//需要刷新一下
                    getBrotherList(offset, sort, "");
                }
            });

        }
        if (popuZmjg != null) {
            // The popup is shown centred over the activity's decor view on every tap of the
            // subject label.
            popuZmjg.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            if (!popuZmjg.isShowing()) {
                ProvincePopupWindow.setBackgroundAlpha(getActivity(), 1.0f);
            }
        }
    }

    /**
     * 排序
     */
    private void popItemClick(View rootView) {
        // Each option sets the sort key (empty for all, create_time descending, money descending
        // or money ascending), closes the drop-down and reloads from offset 0 with an empty
        // keyword.
        TextView sort_all_tv = rootView.findViewById(R.id.sort_all_tv);
        TextView order_new_tv = rootView.findViewById(R.id.order_new_tv);
        TextView price_up_low_tv = rootView.findViewById(R.id.price_up_low_tv);
        TextView price_low_up_tv = rootView.findViewById(R.id.price_low_up_tv);

        sort_all_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "";
            popupWindow.dismiss();
            getBrotherList(offset, sort, "");
        });
        order_new_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "create_time-desc";
            popupWindow.dismiss();
            getBrotherList(offset, sort, "");
        });
        price_up_low_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "money-desc";
            popupWindow.dismiss();
            getBrotherList(offset, sort, "");
        });
        price_low_up_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "money-asc";
            popupWindow.dismiss();
            getBrotherList(offset, sort, "");
        });
    }

    /**
     * 获取列表数据
     *
     * @param its
     */
    @Override
    public void brotherAnswerList(BrotherAnswerBean its) {
        // Offset 0 marks a fresh query, so old rows are dropped before the new page is added; any
        // other offset appends the page to the rows already shown.
        if (offset == 0) {
            mList.clear();
            mList.addAll(its.getData());
            mAdapter.setNewData(mList);
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } else {
            mList.addAll(its.getData());
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The spinner stops at once rather than when data arrives, and the reload keeps the
        // current sort but drops any keyword.
        quickQuestionSl.setRefreshing(false);
        offset = 0;
        getBrotherList(offset, sort, "");
    }

    /**
     * 上拉加载事件
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only when scrolling stops with the last adapter row visible. For example, with
            // 20 rows the last visible position is 19, and 19 plus 1 equals the count of 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At most six load-mores follow a reload, as offset climbs from 0 to 6;
                        // after that, reaching the end scrolls back to the top instead of
                        // requesting more.
                        if (offset <= 5) {
                            offset++;
                            getBrotherList(offset, sort, keyword);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            quickQuestionRv.scrollToPosition(0);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void getSubject(SubjectBean its) {
        // Refills items in place, so a popup already built on this list sees the new subjects.
        items.clear();
        items.addAll(its.getData());
        isTagLoadFinish = true;//数据加载完毕
    }

    @Override
    public void showError() {
        super.showError();
        // Unlocks the subject popup even after a failure, so a tap is not blocked; items may then
        // be empty.
        isTagLoadFinish = true;//加载失败，也可以刷新
    }

}

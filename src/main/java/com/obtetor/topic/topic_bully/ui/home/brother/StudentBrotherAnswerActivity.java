/*
 * Shows a paged list of answer requests in a RecyclerView, with pull-to-refresh, loading on
 * reaching the end, keyword search, a subject picker and a sort menu. Every request goes through
 * getBrotherList, which sends the page offset, page size, stored token, status, subject filters,
 * sort key and search text to BrotherAnswerPresenter. Results come back through brotherAnswerList,
 * which replaces the list when offset is 0 and appends to it otherwise. The filter and sort fields
 * are shared by all of these paths, so each new request reuses the last chosen subject and sort.
 * The subject picker opens only after getSubject or showError has set isTagLoadFinish.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherAnswerAdapter;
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

public class StudentBrotherAnswerActivity extends BaseActivity<BrotherAnswerPresenter> implements BrotherAnswerContract.IView, SwipeRefreshLayout.OnRefreshListener {
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    EditText searchEv;
    TextView kmSelectTv;
    TextView sortingTv;
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    LinearLayout llRoot;
    /**
     * Holds the value stored under "token" by SpUtil, and is sent as the uid argument of every
     * list request.
     */
    private String uid;
    /**
     * Page counter. 0 means the first page and makes brotherAnswerList replace the list. Each
     * load-more adds one, so the counter goes 0, 1, 2 and so on.
     */
    private int offset;
    private String limit = "10";
    private String status = "1";

    private LinearLayoutManager mLayoutManager;
    private BrotherAnswerAdapter mAdapter;
    private List<BrotherAnswerBean.DataBean> mList = new ArrayList<>();
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    /**
     * Gates the subject picker: false until the subject request returns data or fails.
     */
    private boolean isTagLoadFinish = false;
    /**
     * Created on first use in showSubjectPop and reused after that. Dismissed in onDestroy.
     */
    private ProvincePopupWindow popuZmjg;
    /**
     * Subject filter levels taken from the picker's indices as strings. A value of null sends no
     * value for that level.
     */
    private String subject;
    private String branch;
    private String branch_second;
    private String sort;
    /**
     * The last search text sent. Load-more reuses it so that later pages match the list already
     * shown.
     */
    private String keyword = "";

    /**
     * Sort menu. A new PopupWindow is built on every tap of the sort label.
     */
    PopupWindow popupWindow = null;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_brother_answer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the subject popup if it is still showing, so it does not outlive the
        // activity's window.
        if (popuZmjg != null) {
            popuZmjg.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used, because the bound fields are null until then.
        ButterKnife.bind(this);
        // Moving focus from the search box to the root layout keeps the keyboard from opening when
        // the screen starts.
        searchEv.clearFocus();//隐藏键盘
        llRoot.requestFocus();
        tvBaseTitle.setText("需求大厅");
        // The presenter must exist before onResume, which runs after onCreate and issues the first
        // list request.
        mPresenter = new BrotherAnswerPresenter(this);
        uid = SpUtil.getString(this, "token");
        mLayoutManager = new LinearLayoutManager(this);
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        mAdapter = new BrotherAnswerAdapter(mList);
        quickQuestionRv.setAdapter(mAdapter);
        // Only the IME search action starts a search. It restarts at offset 0 and returns true to
        // consume the action. Other actions return false so default handling applies.
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(searchEv);
                    //搜索
                    offset = 0;
                    getBrotherList(offset, sort, searchEv.getText().toString());
                    return true;
                }
                return false;
            }
        });


        // Starts the subject request. Until getSubject or showError answers, a tap on the subject
        // label only shows a toast.
        isTagLoadFinish = false;
        mPresenter.getSubject();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen. It restarts from offset 0 and
        // keeps sort but sends an empty search, so typed search text is not reapplied.
        offset = 0;
        getBrotherList(offset, sort, "");
    }

    /**
     * Records the search text in keyword, then sends the request with offset turned into a string,
     * for example 2 becomes "2". subject, branch, branch_second and sort may be null at this
     * point.
     */
    private void getBrotherList(int offset, String sort, String search) {
        keyword = search;
        mPresenter.brotherAnswerList("" + offset, limit, uid, status, subject, branch, branch_second, sort, search);
    }

    /**
     * Receives the clicks that the view binding routes here from the back layout, the subject
     * label and the sort label.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.km_select_tv:
                if (!isTagLoadFinish) {
                    ToastManage.s(MyApplication.mContext, "科目尚未加载完成，请稍后重试");
                    return;
                }
                showSubjectPop();
                break;
            case R.id.sorting_tv:
                // The menu is inflated again on every tap and shown below the sort label, 300
                // pixels wide. popItemClick wires up its four options.
                View root = LayoutInflater.from(this).inflate(R.layout.mk_item_brother_popupwindow, null);
                popupWindow = new PopupWindow(root, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
                //popupwindow设置
                popupWindow.setOutsideTouchable(true);                     //popupwindow外部可点击
                popupWindow.showAsDropDown(sortingTv);
                popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss();
                });
                popItemClick(root);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the subject picker. Its items list is the same instance that getSubject fills.
     */
    private void showSubjectPop() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (popuZmjg == null) {
            ProvinceWheelAdapter mProvinceWheelAdapter = new ProvinceWheelAdapter(this, items);
            popuZmjg = new ProvincePopupWindow(this, this, "科目选择", 0, mProvinceWheelAdapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String province, String city, String district, int
                        provinceIndex, int cityIndex, int distrctIndex) {
                    // An index of -10086 clears that level to null. Any other index becomes its
                    // string, so provinceIndex 3 sets subject to "3".
                    if (provinceIndex != -10086) {
                        subject = "" + provinceIndex;
                    } else {
                        subject = null;
                    }
                    if (cityIndex != -10086) {
                        branch = "" + cityIndex;
                    } else {
                        branch = null;
                    }
                    if (distrctIndex != -10086) {
                        branch_second = "" + distrctIndex;
                    } else {
                        branch_second = null;
                    }
                    XKLogUtils.LOGD(TAG, "branchId:" + branch + "_branch_second:" + branch_second + "_subjectId:" + subject);
                    // Choosing a subject restarts at page 0, keeps the current sort and sends an
                    // empty search.
                    offset = 0;
                    getBrotherList(offset, sort, "");
                }
            });
        }
        if (popuZmjg != null) {
            popuZmjg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // If the popup is not showing after showAtLocation, the window background alpha is set
            // back to 1.0.
            if (!popuZmjg.isShowing()) {
                ProvincePopupWindow.setBackgroundAlpha(this, 1.0f);
            }
        }
    }

    /**
     * Wires the four sort options. Each one resets offset to 0, stores its sort key ("" for all,
     * create_time-desc, money-desc or money-asc), closes the menu and reloads with an empty
     * search.
     */
    private void popItemClick(View root) {
        TextView sort_all_tv = (TextView) root.findViewById(R.id.sort_all_tv);//全部
        TextView order_new_tv = (TextView) root.findViewById(R.id.order_new_tv);//最新
        TextView price_up_low_tv = (TextView) root.findViewById(R.id.price_up_low_tv);//商品价格降序
        TextView price_low_up_tv = (TextView) root.findViewById(R.id.price_low_up_tv);//商品价格升序

        //全部
        sort_all_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "";
            popupWindow.dismiss();
            getBrotherList(offset,sort,"");
        });

        //最新
        order_new_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "create_time-desc";
            popupWindow.dismiss();
            getBrotherList(offset,sort,"");
        });

        //商品价格降序
        price_up_low_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "money-desc";
            popupWindow.dismiss();
            getBrotherList(offset,sort,"");
        });

        //商品价格升序
        price_low_up_tv.setOnClickListener(v -> {
            offset = 0;
            sort = "money-asc";
            popupWindow.dismiss();
            getBrotherList(offset,sort,"");
        });
    }


    @Override
    public void brotherAnswerList(BrotherAnswerBean bean) {
        // Reads the offset field when the response arrives, not when the request was sent. At 0
        // the list is cleared and refilled. Otherwise the new page is appended to mList.
        if (offset == 0) {
            mList.clear();
            mList.addAll(bean.getData());
            mAdapter.setNewData(mList);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mList.addAll(bean.getData());
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onRefresh() {
        //刷新adapter
        offset = 0;
        getBrotherList(offset, sort, "");
        quickQuestionSl.setRefreshing(false);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //在newState为滑到底部时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True when the last row is visible. For example, with 10 items and last visible
                // index 9, 9 + 1 == 10. Posting to a Handler runs the load on a later pass of the
                // main loop, not inside the scroll callback.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            //加载更多功能的代码
                            offset++;
                            // Passes keyword instead of an empty search so the next page keeps the
                            // current search filter.
                            getBrotherList(offset, sort, keyword);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };


    @Override
    public void getSubject(SubjectBean bean) {
        // Fills the list in place, so the instance handed to the picker in showSubjectPop holds
        // the new data.
        items.clear();
        items.addAll(bean.getData());
        isTagLoadFinish = true;
    }

    @Override
    public void showError() {
        // Also opens the gate after a failure, so the picker can then open with whatever items
        // already holds, which may be an empty list.
        super.showError();
        isTagLoadFinish = true;
    }
}

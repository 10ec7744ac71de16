/*
 * Shows the signed-in user's followed accounts in a pull-to-refresh list and opens a detail screen
 * when an entry is tapped. onCreate binds the views, reads the stored token into uid, creates the
 * FocusPresenter and requests the list. The presenter answers through the FocusContract.IView
 * callbacks, and myFocusList copies each result into mList, which is the same list the adapter
 * displays. The page counter is reset to 0 by pull-to-refresh and by myFocusCancel, and is raised
 * when the list is scrolled to its end; myFocusList checks it to choose its branch.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.MyFocusAdapter;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.FocusBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.FocusContract;
import com.obtetor.topic.topic_bully.presenter.FocusPresenter;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherDetailActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseActivity<FocusPresenter> implements FocusContract.IView, SwipeRefreshLayout.OnRefreshListener {
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;

    LinearLayoutManager mLayoutManager;
    private MyFocusAdapter mAdapter;
    private int page = 0;
    private String pageSize = "10";
    private List<FocusBean.DataBean> mList = new ArrayList<>();
    /**
     * Holds the stored login token, which is handed to the presenter as the user id on every list
     * request.
     */
    private String uid;
    private String status;


    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_focus;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate, because the binding class looks views up in the
        // window's decor view and needs the layout already in place.
        ButterKnife.bind(this);

        tvBaseTitle.setText("我的关注");

        // Read once per creation, so a token saved later is not seen by this screen until it is
        // recreated.
        uid = SpUtil.getString(MyFocusActivity.this, "token");
        // The presenter must exist before initData runs on the next line, since initData calls it
        // directly.
        mPresenter = new FocusPresenter(this);

        initData(page);
        mLayoutManager = new LinearLayoutManager(this);
        quickQuestionRv.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself on updates.
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        //滑动事件
        quickQuestionRv.addOnScrollListener(mOnScrollListener);

        // The adapter wraps mList itself, so filling mList and then notifying the adapter is
        // enough to refresh the rows.
        mAdapter = new MyFocusAdapter(mList);
        quickQuestionRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The values are read from mList at the tapped position; the adapter shows that
                // same list, so the row and the entry match.
                bundle.putString("oid", "" + mList.get(position).getId());
                bundle.putString("avatar", "" + mList.get(position).getAvatar());
                bundle.putBoolean("isfocus", true);
                // TextUtils.isEmpty is true for both null and "", so receiveName is left out of
                // the bundle for an entry without a real name.
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getTruename())) {
                    bundle.putString("receiveName", "" + mAdapter.getData().get(position).getTruename());
                }
                startActivity(BrotherDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Asks the presenter for the followed list of the stored user; the answer arrives
     * asynchronously in myFocusList.
     */
    private void initData(int page) {
        mPresenter.myFocusList(uid);
    }


    /**
     * The binding class routes clicks from both back_ray and right_base_iv here, but only back_ray
     * is handled, and it closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        initData(page);
        // The spinner is stopped right after the request is sent, without waiting for the answer.
        quickQuestionSl.setRefreshing(false);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires once scrolling has stopped with the last row on screen; for example, with 10
            // rows, a last visible index of 9 gives 9 + 1 == 10.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (mLayoutManager.findLastVisibleItemPosition() + 1) == mAdapter.getItemCount()) {

                // Posting defers the request out of the scroll callback, letting it run on a later
                // pass of the main thread's queue.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-zero page makes the next myFocusList call take its else branch.
                        page += 1;
                        mPresenter.myFocusList(uid);
                        mAdapter.notifyDataSetChanged();
                    }
                });


            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void myFocusList(List<FocusBean.DataBean> dataBeans) {
        // The list is emptied here, before either branch runs, so both branches end with mList
        // holding just the received items and the adapter pointed at that same list.
        mList.clear();
        if (page == 0) {
            mList.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            mList.addAll(dataBeans);
            mAdapter.setNewData(mList);

        } else {
            mList.addAll(dataBeans);
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void myFocusAdd(ForgetPwdBean dataBeans) {

    }

    @Override
    public void myFocusCancel(BaseBean dataBeans) {
        // After an unfollow, the list is reloaded from page 0 so the removed entry disappears.
        page = 0;
        initData(page);
    }
}

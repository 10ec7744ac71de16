/*
 * Shows a list of book entries in a RecyclerView, each row with a title, a price and a picture
 * loaded by Glide. Tapping a row opens SecondBookPayActivity with the entry's trade number as
 * "bookId" and "wantBuy" as "type". The fragment keeps its root view across calls to onCreateView
 * and rebinds the views with ButterKnife each time. Rows come from listdata, which is the list
 * instance handed to the adapter.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WantBuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Built in initView around listdata, so rows are read straight from that list.
     */
    private WantBuyAdpater mAdapter;
    private List<BookListBean.DataBean> listdata = new ArrayList<>();
    private int page = 0;
    private String limit = "10";
    private String status = "1";
    /**
     * Argument key under which newInstance stores the type passed to it.
     */
    public static final String TYPE = "type";
    LinearLayoutManager mLayoutManager;

    RecyclerView quickQuestionRv;

    SwipeRefreshLayout quickQuestionSl;

    /**
     * Stores type as a CharSequence under TYPE in the arguments bundle, which is attached before
     * the fragment is returned.
     */
    public static WantBuyFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE , type);
        WantBuyFragment fragment = new WantBuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData(status);
    }

    private void getData(String type) {
        SpUtil.getString(getContext(),"token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root view may still be attached to its previous container. It is removed from
        // that container first, because a View that already has a parent cannot be added to
        // another.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_want_buy, container, false);
        }
        // Binding runs on every call, so the RecyclerView and SwipeRefreshLayout fields point into
        // the root view being returned.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // initView runs on each onCreateView, so the layout manager, adapter and listeners are
        // created again each time.
        mLayoutManager = new LinearLayoutManager(getActivity());
        getData(null);
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        mAdapter = new WantBuyAdpater(listdata);
        quickQuestionRv.setAdapter(mAdapter);
        // position indexes listdata directly, which is the list that backs the adapter.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bookId", listdata.get(position).getTrade_no());
                // The bundle is set as the intent's extras and is also passed as the second
                // argument of startActivity.
                bundle.putString("type", "wantBuy");
               Intent intent = new Intent();
               intent.putExtras(bundle);
               intent.setClass(getContext(), SecondBookPayActivity.class);
               WantBuyFragment.this.startActivity(intent,bundle);
            }
        });
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onRefresh() {
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            getData(status);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //在newState为滑到底部时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True when the last row is visible. For example, with 10 rows and last visible
                // index 9, 9 + 1 == 10. The work is posted to a Handler so it runs outside the
                // scroll callback.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            //加载更多功能的代码
                            getData(status);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    /**
     * Binds each item_deal_list row from one BookListBean.DataBean.
     */
    private class WantBuyAdpater extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {

        public WantBuyAdpater(List<BookListBean.DataBean> list) {
            super(R.layout.item_deal_list, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, BookListBean.DataBean bean) {
            ImageView historyImage = holder.getView(R.id.history_iv);
            holder.setText(R.id.tv_title, bean.getTitle());
            // The money value is turned into text with String.valueOf before it is shown.
            holder.setText(R.id.tv_money, String.valueOf(bean.getMoney()));
            // Glide shows mk_icon_welcome as a placeholder until the picture loads into
            // history_iv.
            Glide.with(mContext).load(bean.getPic()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(historyImage);
        }
    }
}

/*
 * Shows a list of deal entries in a RecyclerView inside a SwipeRefreshLayout, and opens
 * SecondBookPayActivity for a tapped entry. newInstance stores a type string in the arguments, and
 * onCreate asks getData for data before any view exists. onCreateView reuses a cached view, binds
 * it, then runs initView, which wires the layout manager, the adapter, item clicks and a scroll
 * listener. listdata is shared by the adapter and the click handler, so adapter positions index it
 * directly. When scrolling stops on the last row, the listener posts getData(status) followed by
 * notifyDataSetChanged.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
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

public class LookDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in initView over listdata; the scroll listener reads its item count, so initView must
     * run before any scroll event.
     */
    private LookDealAdpater mAdapter;
    /**
     * Backing list handed to the adapter itself, so rows appear only for what this list holds,
     * once the adapter is notified.
     */
    private List<BookListBean.DataBean> listdata = new ArrayList<>();
    /**
     * Argument key under which newInstance stores the type string.
     */
    public static final String TYPE = "type";
    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;
    /**
     * Created in initView; the scroll listener asks it for the last visible position.
     */
    LinearLayoutManager mLayoutManager;
    private int page = 0;
    private String limit = "10";
    /**
     * Passed to getData by onCreate and by the load-more trigger; initView passes null instead.
     */
    private String status = "1";

    /**
     * Creates the fragment with the given string put under TYPE through putCharSequence, so it
     * survives fragment recreation with the arguments.
     */
    public static LookDealFragment newInstance(String string) {
        final Bundle args = new Bundle();
        args.putCharSequence(TYPE, string);
        final LookDealFragment fragment = new LookDealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so getData must not touch bound views at this point.
        getData(status);
    }

    /**
     * The status parameter shadows the field of the same name.
     */
    private void getData(String status) {

        // Reads the value saved under the key "token" through SpUtil, using the fragment's
        // context.
        SpUtil.getString(getContext(), "token");

    }

    /**
     * Binds each DataBean to item_deal_list: the title, the money as text, and the picture loaded
     * by Glide into history_iv.
     */
    private class LookDealAdpater extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {

        public LookDealAdpater(@Nullable List<BookListBean.DataBean> data) {
            super(R.layout.item_deal_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBean.DataBean item) {

            ImageView view = helper.getView(R.id.history_iv);

            helper.setText(R.id.tv_title, item.getTitle());
            // String.valueOf turns the money value into text, whatever its type, so setText
            // receives a CharSequence.
            helper.setText(R.id.tv_money, String.valueOf(item.getMoney()));

            // mContext is the adapter's context from BaseQuickAdapter; the welcome icon is shown
            // until the picture has loaded.
            Glide.with(mContext)
                    .load(item.getPic())
                    .apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome))
                    .into(view);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // view is kept across view recreation; a view can have only one parent, so a cached view
        // is detached from its old parent before it is returned again, or adding it would throw
        // IllegalStateException.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_look_deal, container, false);
        }
        // Binding runs on every call, so the fields point at the views of the returned layout;
        // unbinder keeps the result.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Called with null here, while onCreate and the scroll listener pass "1".
        getData(null);
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        //初始化适配器
        mAdapter = new LookDealAdpater(listdata);
        quickQuestionRv.setAdapter(mAdapter);
        // position indexes listdata directly; the entry's trade_no travels as the "bookId" extra,
        // which SecondBookPayActivity reads to fetch the listing, with type "lookDeal".
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("bookId", String.valueOf(listdata.get(position).getTrade_no()));
            bundle.putString("type","lookDeal");
            final Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getContext(), SecondBookPayActivity.class);
            startActivity(intent, bundle);
        });
    }

    /**
     * Load-more trigger: fires when scrolling comes to rest with the last row visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // With 10 rows and the last visible index 9, 9 + 1 == 10 and a load starts. With an
            // empty list the position is -1 (NO_POSITION), and -1 + 1 == 0 also matches.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {

                // The Handler is created on the thread delivering scroll callbacks, the main
                // thread, so the load and notify run later on that thread, after this callback
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getData(status);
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


    /**
     * Called by quickQuestionSl on a swipe-down, as registered in initView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void showToast(String info) {

    }
}

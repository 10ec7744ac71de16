/*
 * Shows one status tab of an order list as a paged RecyclerView with pull-to-refresh and
 * load-on-scroll-end. Each load goes through OrderPresenter.brotherOrderList with the current
 * offset, and the presenter calls brotherOrderList on this view. That callback either replaces or
 * appends to mList, depending on the offset field when the reply arrives. Row buttons open the
 * order detail, fetch the other user's profile to open a chat, confirm and cancel an order, or
 * send a rating reminder; replies to cancel and confirm reset the list to the first page. initView
 * must run after the views are bound, since it wires the listeners and sends the first request.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherOrderAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BrotherOderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.OrderContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.OrderPresenter;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class BrotherOrderFragment extends BaseFragment<OrderPresenter>
        implements OrderContract.IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Order status filter sent with every list request and handed to the adapter; initView
     * replaces this default with the "type" argument set by newInstance.
     */
    private String status = "1";
    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;
    private LinearLayoutManager mLayoutManager;
    private List<BrotherOderBean.DataBean> mList = new ArrayList<>();
    /**
     * Page counter, not a row count: it rises by one per scroll-end load and is reset to 0 by
     * refresh, cancel and confirm. brotherOrderList reads this field to choose between replacing
     * and appending.
     */
    private int offset;
    /**
     * Filled from the value stored under "token"; sent as the requesting user in list, cancel and
     * reminder calls.
     */
    private String uid;
    private String phone;
    /** The profile request of the chat button, disposed in onDestroy. */
    private Disposable chatDisposable;
    /**
     * Page size sent with every list request.
     */
    private String limit = "10";
    private BrotherOrderAdapter mAdapter;
    private  List<SubjectBean.DataBean> items = new ArrayList<>();
    @BindView(R.id.answer_camera_iv) ImageView answer_camera_iv;

    /**
     * The name is stored under "type", which initView reads back as the status, so the fragment
     * needs these arguments before its view is created.
     */
    public static BrotherOrderFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putCharSequence("type", name);
        BrotherOrderFragment fragment = new BrotherOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*加载更多*/
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //newState有三种状态，空闲状态（0），拖动状态（1）,滑动一个松开的状态（2）
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads only when scrolling has stopped with the last adapter row on screen: with
                // 10 rows and last visible index 9, 9 + 1 == 10 and the next page is requested;
                // with index 7 nothing happens.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            // The counter moves before the request, so the reply handler sees a
                            // non-zero offset and appends instead of clearing.
                            offset++;
                            getBrotherOrderList(offset);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

    };
    /*下拉刷新*/
    @Override
    public void onRefresh() {
        // Starting again at 0 makes brotherOrderList clear the list and scroll to the top when the
        // reply arrives. The spinner is hidden as soon as the request is sent, not when it
        // completes.
        offset = 0;
        getBrotherOrderList(offset);
        quickQuestionSl.setRefreshing(false);
    }

    @Override
    protected void initView(View view) {
        answer_camera_iv.setVisibility(View.GONE);
        // The presenter must exist before the first getBrotherOrderList call below, which calls
        // through it.
        mPresenter = new OrderPresenter(this);
        uid = SpUtil.getString(getActivity(), "token");
        status = getArguments().getString("type");
        offset = 0;
        getBrotherOrderList(offset);
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // initView runs on every onCreateView, so removing the listener first keeps a reused
        // RecyclerView from holding it twice.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // The adapter gets the same mList instance that brotherOrderList later clears and fills.
        mAdapter = new BrotherOrderAdapter(mList, status);
        quickQuestionRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.chat_btn://聊天
                        goDetail2(position);
                        break;
                    case R.id.chat_btn_chat://聊天
                        goDetail2(position);
                        break;
                    case R.id.btn_look://查看
                        // The status is turned into a string for the switch: 2, 3 and 5 open the
                        // detail screen, 4 sends a rating reminder, and any other value does
                        // nothing.
                        switch (mList.get(position).getStatus() + "") {
                            case "2":
                                goDetail(position);//查看
                                break;
                            case "3":
                                goDetail(position);//查看
                                break;
                            case "4":
                                tipTcomment(position);//给某人提醒评价订单
                                break;
                            case "5":
                                goDetail(position);//查看
                                break;
                            case "":
                                break;
                        }
                        break;

                    case R.id.btn_delete://删除or评价
                        // Only status 3 offers deletion, behind a confirm dialog whose OK sends
                        // cancelOrder with the row's trade number; status 4 sends the rating
                        // reminder instead.
                        switch (mList.get(position).getStatus() + "") {

                            case "3":
                                BasicDialog dialog = new BasicDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("title", "是否要删除订单?");
                                dialog.setArguments(bundle);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                dialog.show(ft, "df");
                                dialog.setOnOkListener(new BasicDialog.OnOkListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                        mPresenter.cancelOrder(uid, mList.get(position).getTrade_no() + "");
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                break;
                            case "4":
                                tipTcomment(position);
                                break;
                        }

                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goDetail(position);
            }
        });

    }
    //调用提醒评论信息
    private void tipTcomment(int position) {
        // The reminder text includes the nick name saved under "nick_name". The message goes to
        // the row's user id with the row's trade number, and senMsg shows a toast when it
        // succeeds.
        String content = String.format("学长%s提醒您评价答疑订单",SpUtil.getString(getActivity(), "nick_name"));
        mPresenter.sendMsg("3", "提醒您进行评价",  mList.get(position).getTrade_no()+"", uid, mList.get(position).getUid()+"", content);
    }

    /**
     * Opens the detail screen with the row's trade number as "orderId" and its status as "type";
     * the same bundle is also passed as the start options.
     */
    private void goDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mList.get(position).getTrade_no());
        bundle.putString("type", mList.get(position).getStatus() + "");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), BrotherAnswerDetailActivity.class);
        getActivity().startActivity(intent, bundle);

    }

    /**
     * Looks up the row's user by id on an IO thread, then on the main thread starts ChatActivity
     * with that user's phone number as "userId". The subscription is kept in chatDisposable so
     * that onDestroy can end it.
     */
    private void goDetail2(int position) {
        RetrofitManager
                .builder()
                .getUserInfo(mList.get(position).getUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        chatDisposable = d;
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        phone = bean.getData().getPhone();
                        System.out.println(phone);
                        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                        chatIntent.putExtra("userId", phone);
                        startActivity(chatIntent);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroy() {
        // Disposing keeps a late profile reply from starting a chat after the fragment is gone;
        // only the latest request is held.
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
        super.onDestroy();
    }

    /*查询订单*/
    private void getBrotherOrderList(int offset) {

        // The numbers go to the presenter as strings, e.g. the third page sends "2" and "10" with
        // the uid and status.
        mPresenter.brotherOrderList(offset+"", limit, uid, status);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void brotherOrderList(BrotherOderBean bean) {
        Log.i(TAG, "brotherOrderList: 获取订单列表");
        // The first page replaces everything and jumps to the top, so rows from an earlier load do
        // not remain. Later pages are appended, and setNewData is handed the same list.
        if (offset == 0) {
            mList.clear();
            mList.addAll(bean.getData());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.setNewData(mList);
            quickQuestionRv.scrollToPosition(0);
        } else {
            mList.addAll(bean.getData());
            mAdapter.setNewData(mList);
        }

    }

    @Override
    public void getStudentNotLookCount(LookCountBean bean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean bean) {
        Log.i(TAG, "cancelOrder: 取消订单");
        Toast.makeText(mActivity, "取消订单", Toast.LENGTH_LONG).show();
        // After a cancel the list reloads from the first page so the changed order shows its new
        // state.
        offset = 0;
        getBrotherOrderList(offset);
        quickQuestionSl.setRefreshing(false);
    }

    @Override
    public void sureOrder(JSONObject object) {
        Toast.makeText(getActivity(), "确认成功", Toast.LENGTH_SHORT).show();
        // A confirmed order also reloads from the first page.
        offset = 0;
        getBrotherOrderList(offset);
        quickQuestionSl.setRefreshing(false);
    }

    @Override
    public void senMsg(ForgetPwdBean bean) {
        Toast.makeText(getActivity(), "提醒成功", Toast.LENGTH_SHORT).show();
    }

    protected boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            Log.i("xueba", "刷新:" + status);
            onRefresh();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用已创建的视图，先从旧父容器中移除
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        } else {
            this.view = inflater.inflate(R.layout.mk_fragment_student_order, container, false);
        }
        // Binding and initView run again even for a reused view, so every creation sends a new
        // first-page request.
        this.unbinder = ButterKnife.bind(this, this.view);
        initView(this.view);
        return this.view;
    }
}

/*
 * Shows one tab of a student's answer orders as a paged list, filtered by the status passed to
 * newInstance, with pull-to-refresh and loading of more rows at the end of a scroll. Requests go
 * to StudenQuestionPresenter, which calls back into the IView methods here. studenList replaces
 * the list when page is 0 and appends otherwise, so each reload sets page to 0 before calling
 * initData. Row buttons act on each order's own status, and both chat buttons fetch the other
 * user's profile before opening ChatActivity. The list reloads on resume and when the tab becomes
 * visible.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.StudentOrderAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.StudenQuestionContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.StudenQuestionPresenter;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.ScoreOrderDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ToastManage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StudentOrderFragment extends BaseFragment<StudenQuestionPresenter> implements StudenQuestionContract.IView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound by StudentOrderFragment_ViewBinding and set back to null when onDestroyView unbinds.
     */
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    ImageView answer_camera_iv;
    private StudentOrderAdapter mAdapter;
    /**
     * Zero-based page index sent to the presenter. A value of 0 means a fresh load that replaces
     * mList; any higher value appends to it.
     */
    private int page = 0;
    private String pageSize = "10";
    /**
     * Holds the stored "token" value, which is passed as the user argument of order requests.
     */
    private String uid;
    /**
     * The tab's status filter, read from the TYPE argument. It is sent with every list request,
     * handed to the adapter, and stops goDetail when it equals "4".
     */
    private String status;
    /**
     * A single backing list shared with the adapter. Positions from the click callbacks index
     * straight into it.
     */
    private List<QuickAnswerBean.DataBean> mList = new ArrayList<>();
    /** The profile request of the chat button, disposed in onDestroy. */
    private Disposable chatDisposable;
    LinearLayoutManager mLayoutManager;

    public static final String TYPE = "type";

    /**
     * Stores name under TYPE. initView reads it back as the status code sent with every list
     * request.
     */
    public static StudentOrderFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, name);
        StudentOrderFragment fragment = new StudentOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. A reused view is first detached from
        // its old parent, because Android refuses to add a view that already has one.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.mk_fragment_student_order, container, false);
        }
        // Binding runs on every call, including for a reused view, because onDestroyView unbinds
        // each time.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        answer_camera_iv.setVisibility(View.GONE);
        status = getArguments().getString(TYPE);
        uid = SpUtil.getString(getActivity(), "token");
        // The presenter must exist before initData, which calls it. studenList ignores any result
        // that arrives while mAdapter is still null.
        mPresenter = new StudenQuestionPresenter(this);
        page = 0;
        initData(page);
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // Removing the listener first keeps only one copy of it when initView runs again on a
        // reused view.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // The adapter receives mList itself, so later setNewData calls pass it the same list
        // object.
        mAdapter = new StudentOrderAdapter(mList, status);
        quickQuestionRv.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_look:
                        Log.i("xueba", "onItemChildClick: look:" + mList.get(position).getStatus());
                        // The action follows the row's own status, turned into a string for the
                        // switch. For example, 2 asks for confirmation, 3 and 5 open details, and
                        // 4 sends a rating reminder; any other value does nothing.
                        switch (mList.get(position).getStatus() + "") {
                            case "":
                                break;
                            case "2":
                                //请确认
                                showConfirmDialog(position);
                                break;
                            case "3":
                                goDetail(position);
                                break;
                            case "4":
                                tipToComment(position);
                                break;
                            case "5":
                                //详情
                                goDetail(position);
                                break;
                        }

                        break;
                    case R.id.btn_delete:
                        // On the delete button, status 3 deletes the order after a confirmation
                        // dialog and status 4 opens the rating dialog. Other statuses do nothing.
                        switch (mList.get(position).getStatus() + "") {
                            case "3": //删除
                                BasicDialog basicDialog = new BasicDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("title", "是否要删除订单?");
                                basicDialog.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                basicDialog.show(transaction, "df");
                                basicDialog.setOnOkListener(new BasicDialog.OnOkListener() {
                                    @Override
                                    public void onClick() {
                                        basicDialog.dismiss();
                                        // Deletion goes through cancelOrder with the order's trade
                                        // number. The presenter's cancelOrder callback then
                                        // reloads page 0.
                                        mPresenter.cancelOrder(uid, mList.get(position).getTrade_no() + "");
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });

                                break;
                            case "4": //评分
                                ScoreOrderDialog scoreDialog = new ScoreOrderDialog();
                                Bundle scoreBundle = new Bundle();
                                FragmentTransaction scoreDialogTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                scoreDialogTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                scoreDialog.show(scoreDialogTransaction, "df");
                                scoreDialog.setOnOkListener(new ScoreOrderDialog.OnOkListener() {
                                    @Override
                                    public void onClick(float score, String answer) {
                                        // A score below 1 keeps the dialog open and shows a
                                        // prompt, so at least one point is required.
                                        if(score<1){
                                            ToastManage.s(MyApplication.mContext,"请进行打分");
                                            return;
                                        }
                                        System.out.println(answer);
                                        String answer1 = answer.trim();
                                        // A text comment is posted only when the trimmed answer is
                                        // non-empty, but the untrimmed text is what gets sent. The
                                        // numeric rating is sent either way.
                                        if(!TextUtils.isEmpty(answer1.trim())){
                                            addComment(score,answer,position);
                                        }
                                        // The score is sent as its float string, so 4 stars
                                        // becomes "4.0". The orderApprise callback then shows a
                                        // toast and refreshes the list.
                                        scoreDialog.dismiss();
                                        //订单评价
                                        mPresenter.orderApprise(uid,mList.get(position).getTrade_no()+"",score+"");
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                break;
                        }
                        break;
                    case R.id.chat_btn:
                        // Both chat buttons go through goDetail2.
                        goDetail2(position);
                        break;
                    case R.id.chat_btn_chat:
                        goDetail2(position);
                        break;
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row body opens details whatever the row's status, except on the tab
                // whose status is "4", where goDetail returns at once.
                goDetail(position);
            }
        });
    }

    /**
     * Loads the profile of the order's did user. On a successful code it opens ChatActivity, with
     * that user's phone as userId plus the sex value; otherwise it shows the server's message as a
     * toast. Errors are ignored.
     */
    private void goDetail2(int position) {
        int dataBean = mList.get(position).getDid();
        RetrofitManager.builder()
                .getUserInfo(String.valueOf(dataBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept, so onDestroy can dispose of a
                        // profile request that is still pending.
                        chatDisposable = d;
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if(bean.isCode()){
                            String phone = bean.getData().getPhone();
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId",phone);
                            intent.putExtra("sex",bean.getData().getSex());
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a type "3" message about the order's trade number from this user to the order's uid.
     * The text names the order's student nickname, and the senMsg callback shows the success
     * toast.
     */
    private void tipToComment(int position) {
        String replace = String.format("学长%s提醒您评价答疑订单",mList.get(position).getStudent_nickname());
        mPresenter.sendMsg("3", "提醒您进行评价", mList.get(position).getTrade_no() + "", uid, mList.get(position).getUid() + "", replace);

    }

    /**
     * Confirming calls sureOrder with the trade number, and its sureOrder callback reloads through
     * onRefresh. Cancel only closes the dialog.
     */
    private void showConfirmDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("是否确认订单,确认后订单无法退款");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            mPresenter.sureOrder(uid, mList.get(position).getTrade_no() + "");
        });
        builder.create().show();
    }

    /**
     * Opens BrotherAnswerDetailActivity with the trade number as orderId and the row's status as
     * type.
     */
    private void goDetail(int position) {
        if (status.equals("4")) return;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mList.get(position).getTrade_no());
        bundle.putString("type", mList.get(position).getStatus() + "");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), BrotherAnswerDetailActivity.class);
        getActivity().startActivity(intent, bundle);
    }

    @Override
    public void onResume() {
        // Every return to the screen reloads from page 0, which drops any pages added by
        // scrolling.
        super.onResume();
        page = 0;
        initData(page);
    }

    /**
     * Reads the token from SpUtil again rather than using uid; both come from the same "token"
     * key.
     */
    private void initData(int page) {
        mPresenter.studenList("" + page, pageSize, SpUtil.getString(getActivity(), "token"), status);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and onCreateView binds again the next time the view is
        // created.
        unbinder.unbind();
    }

    @Override
    public void studenList(QuickAnswerBean bean) {
        System.out.println("studenList:11111111");
        // A result is applied only when a body arrived and the adapter exists. The current page
        // decides between replacing and appending: page 1's rows go after the rows of page 0.
        if (bean != null) {
            if(mAdapter == null) return;
            if (page == 0) {
                System.out.println("page = 0 ");
                mList.clear();
                mList.addAll(bean.getData());
                mAdapter.setNewData(mList);
                quickQuestionRv.scrollToPosition(0);
            } else {
                System.out.println("page != 0 ");
                mList.addAll(bean.getData());
                mAdapter.setNewData(mList);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (bean != null && page == 0) {
                mList.clear();
                mAdapter.setNewData(mList);
                quickQuestionRv.scrollToPosition(0);
            }
        }
    }

    @Override
    public void cancelOrder(ForgetPwdBean bean) {
        // After a delete, the list restarts at page 0 and the refresh spinner is stopped.
        page = 0;
        initData(page);

        quickQuestionSl.setRefreshing(false);
    }

    @Override
    public void sureOrder(JSONObject bean) {
       onRefresh();
    }

    @Override
    public void senMsg(ForgetPwdBean bean) {
        Toast.makeText(getActivity(), "提醒成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void brotherList(BrotherBean bean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getSubject(SubjectBean bean) {

    }

    @Override
    public void orderApprise(ForgetPwdBean bean) {
        Toast.makeText(getActivity(), "评价成功", Toast.LENGTH_SHORT).show();
        onRefresh();
    }

    /**
     * Posts the text comment for the order's did user and trade number. The response and any error
     * are ignored, and the rating itself goes separately through orderApprise.
     */
    private void addComment(float score, String answer,int position) {
        RetrofitManager.builder()
                .addComment("" + mList.get(position).getDid(), uid, answer, mList.get(position).getTrade_no() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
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
    public void onRefresh() {
        // The spinner is stopped as soon as the request is sent, not when the data arrives.
        page = 0;
        initData(page);
        quickQuestionSl.setRefreshing(false);
    }

    /**
     * Requests the next page when a scroll comes to rest with the last row visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Adding 1 turns the position into a count. With 10 rows, the last position 9 gives
            // 10, which equals getItemCount, so page 1 is requested.
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition() + 1;
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == mAdapter.getItemCount()) {
                // The page increment and the request are posted, so they run after the current
                // scroll callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        mPresenter.studenList("" + page, pageSize, SpUtil.getString(getActivity(), "token"), status);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        // Disposing of the pending profile request stops its onNext from opening ChatActivity
        // after the fragment is gone.
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Set in onCreate, so setUserVisibleHint skips refreshing when it is called before the
     * fragment has been created.
     */
    protected boolean isCreated = false;  //Fragment已经创建

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden clears the flag, so later visible hints do not refresh until onCreate
        // runs again. For example, the sequence visible, hidden, visible refreshes only on the
        // first visible; onResume still reloads on return.
        if (!isCreated) return;

        if (isVisibleToUser) { //可见
            Log.i("xueba","刷新:" + status);
            onRefresh();
        } else { // 不可见
            isCreated = false;
        }
    }
}

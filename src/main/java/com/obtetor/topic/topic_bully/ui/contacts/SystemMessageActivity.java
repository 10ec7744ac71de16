/*
 * Shows the user's system messages in a pull-to-refresh list and handles the actions they offer.
 * Pages of ten are requested from SystemMessagePresenter and arrive in getMessageList, which
 * replaces the list for page 0 and appends for later pages. onRefresh restarts at page 0, and the
 * scroll listener asks for the next page once the end of the list is reached. The adapter's button
 * taps reach click, its onAddUserToChatRoom callback leads to addUserToChatRoom, and a long press
 * deletes a message after a confirmation dialog.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CheckCodebean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.SystemMsgBean;
import com.obtetor.topic.topic_bully.contract.SystemMessageContract;
import com.obtetor.topic.topic_bully.db.InviteMessgeDao;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.SystemMessagePresenter;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.SystemMessageAdapter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemMessageContract.IView, SwipeRefreshLayout.OnRefreshListener,ViewClickListener {

    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView tvRule;
    RecyclerView rvSystemMessage;
    SwipeRefreshLayout quickQuestionSl;
    //消息dao
    private InviteMessgeDao messgeDao;
    private SystemMessageAdapter mAdapter;
    private List<SystemMsgBean.DataBean> mList;
    private String uid;//用户ID
    private String status;

    /**
     * page starts at 0 and only onRefresh resets it. The scroll listener raises it by one per
     * load, and getMessageList checks for 0 to decide between replacing and appending.
     */
    private int page = 0;//请求数据的页码
    /**
     * Kept as a string and parsed with Integer.valueOf on each request, giving 10 rows per page.
     */
    private String pageSize = "10";//每页显示条目数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    LinearLayoutManager mLayoutManager;

    @Override
    protected void initView() {
        mPresenter = new SystemMessagePresenter(this);
        // The preference stored under "token" serves as the user identifier for list and delete
        // requests.
        uid = SpUtil.getString(this, "token");
        mLayoutManager = new LinearLayoutManager(this);
        rvSystemMessage.setLayoutManager(mLayoutManager);
        rvSystemMessage.setHasFixedSize(true);
        rvSystemMessage.setItemAnimator(new DefaultItemAnimator());

        rvSystemMessage.addOnScrollListener(mOnScrollListener);

        quickQuestionSl.setOnRefreshListener(this);

        // The adapter is created and attached before initData(0), so getMessageList has an adapter
        // for setNewData when the first page arrives. mList may still be null here, because
        // getMessageList creates it.
        mAdapter = new SystemMessageAdapter(mList);
        mAdapter.setOnItemViewClickListener(new SystemMessageAdapter.OnItemViewClickListener() {
            //添加用户进群
            @Override
            public void onAddUserToChatRoom(String userId, String groupId, String sendPhone,int id) {
                addUserToChatRoom(userId,groupId,sendPhone,id);
            }
        });
        rvSystemMessage.setAdapter(mAdapter);
        mAdapter.setViewClickListener(this);
        initData(0);

        //设置未读消息数（清0）
        messgeDao = new InviteMessgeDao(this);
        messgeDao.saveUnreadMessageCount(0);


        //通知列表的长按事件
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                String uid = SpUtil.getString(SystemMessageActivity.this,"token");
                // The server id of the pressed row is wrapped in a one-element string array, the
                // form delMessage takes.
                String[] ids = {mList.get(position).getId()+""};
                BasicDialog mdf = new BasicDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("title","是否要删除\n这条消息?");
                mdf.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mdf.show(transaction, "df");
                mdf.setOnOkListener(new BasicDialog.OnOkListener() {
                    @Override
                    public void onClick() {
                        // Runs only when the dialog's OK is pressed. The delete request goes out
                        // on an IO thread and its result comes back on the main thread.
                        RetrofitManager.builder().delMessage(uid,ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckCodebean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CheckCodebean codebean) {
                                Log.i(TAG, "删除消息:" + codebean.isCode()+",,"+codebean.getMsg());
                                if (codebean.isCode()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mdf.dismiss();
                                            // On success the row at the position captured at
                                            // long-press time is removed locally, so no reload is
                                            // needed. On failure the dialog stays open and the
                                            // server's message is shown.
                                            mAdapter.remove(position);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }else{
                                    Toast.makeText(SystemMessageActivity.this,codebean.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Toast.makeText(SystemMessageActivity.this,""+e.getMessage(), Toast.LENGTH_LONG).show();
                                Log.i(TAG, "onError: 删除消息:" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });


                return true;
            }
        });
    }

    //添加好友进群
    private void addUserToChatRoom(final String userId, String groupId, final String sendPhone, final int id){
        // userId goes into a one-element array that Gson turns into a JSON array, so user "1001"
        // becomes ["1001"]. That is the member list addChatRoomUser receives.
        String[] userIds = {userId};
        String s = new Gson().toJson(userIds);
        showLoadingDialog(true);
        RetrofitManager.builder().addChatRoomUser(groupId, s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject userBean) {
                Log.i(TAG, "添加好友进群成功：");
                // The Hyphenate group add runs on its own thread. Only if it returns normally is
                // setFriend(id, 1) called on the main thread. If it throws, the error is toasted
                // and setFriend is skipped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            addUserToEaChatRoom(groupId,sendPhone);
                        } catch (final RuntimeException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(e.getMessage());
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.setFriend(id, 1);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                // On a server error the loader is hidden and the list is reloaded from page 0.
                toast(e.getMessage());
                showLoadingDialog(false);
                onRefresh();
            }

            @Override
            public void onComplete() {
                // onComplete hides the loader as soon as the server call ends, which can be before
                // the background group add finishes.
                showLoadingDialog(false);
            }
        });
    }
    private void addUserToEaChatRoom(String groupId, String phone){
        // Any failure here is passed on to the caller; the server-side add stands even if the
        // chat-group add fails.
        try {
            String[] phones = {phone};
            // Called from the thread started in addUserToChatRoom, not on the main thread. The
            // single phone is the member added.
            EMClient.getInstance().groupManager().addUsersToGroup(groupId,phones);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 接收消息
     */
    @Override
    public void getMessageList(SystemMsgBean bean) {
        // mList starts null and is created on the first response. For example, a refresh sets page
        // to 0, so the old rows are cleared and the new ten replace them. A scroll load with page
        // 1 keeps the old rows and adds the next ten after them.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (page == 0) {//只有加载第一页时，才会清空列表
            mList.clear();
        }
        mList.addAll(bean.getData());
        mAdapter.setNewData(mList);

    }

    @Override
    public void setFriendSuccess() {
        // Hides any loading dialog still showing and reloads the list from page 0.
        showLoadingDialog(false);
        onRefresh();
    }

    @Override
    public void addFriend(final String userName) {
        Log.e("日志", "添加好友成功了=====================" + userName);
        // A failed acceptance is only printed; the list is reloaded whether or not it succeeded.
        try {
            //参数为要添加的好友
            EMClient.getInstance().contactManager().acceptInvitation(userName);

        } catch (HyphenateException e1) {
            e1.printStackTrace();
        }
        onRefresh();

    }

    /**
     * 刷新监听事件，下拉刷新时调用，可更新列表显示的是为第一页的数据
     */
    @Override
    public void onRefresh() {
        // Resetting page makes getMessageList clear the old rows. The spinner is stopped straight
        // after the request is sent, not when the response arrives.
        page = 0;//重新从第一页开始加载
        initData(page);
        quickQuestionSl.setRefreshing(false);
    }

    //请求后台数据
    private void initData(int page) {
        mPresenter.getMessageList(uid, page, Integer.valueOf(pageSize));
    }
    /**
     * recycleView的滑动监听事件
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Fires once scrolling stops with the last row in view. With 10 rows, the last visible
            // position 9 plus 1 equals the count, so page goes from 0 to 1 and the next ten are
            // requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                //当滑动到最后一个可见的消息，就开始请求服务器获取消息

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        mPresenter.getMessageList(uid, page, Integer.valueOf(pageSize));//向后加载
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

    //确定/拒绝好友请求时调用
    @Override
    public void click(int pos, int id, int type) {


        // pos当前项 id消息列表的当前项id type点击的是同意还是拒绝按钮
        if (type == 1) {//同意
            System.out.println(122333);
            // Type 1 marks the message with setFriend. It then asks the presenter to add the
            // sender as a friend, using the row's from_nickname and uid together with the current
            // user's uid.
            mPresenter.setFriend(id, type);
            mPresenter.addFriend(mAdapter.getData().get(pos).getFrom_nickname(), mAdapter.getItem(pos).getUid() + "", uid);

        } else if (type == 2) {//拒绝
            Log.e("日志", "输出数据----" + type);
            mPresenter.setFriend(id, type);
        }else if(type == 5){//同意加入群
            Log.e("xueba", "同意加入群聊----" + type);
            // Type 5 sends no request of its own, only a reload.
            onRefresh();
        }
       // Runs for every type, including ones not handled above, so each tap ends with a reload
       // from page 0.
       onRefresh();
    }

    /**
     * 发送一条信息
     *
     * @param uid      当前用户ID
     * @param yourId   对方ID
     * @param yourName 对方昵称
     * @param message  发送信息
     * @param remark   发送成功信息
     */

    public void setMessge(String uid, String yourId, String yourName, String message, String remark, String status) {
        // Every callback is empty, so the result and any error are dropped. message is passed
        // before yourName, in the order sendAddMsg takes them.
        RetrofitManager.builder().sendAddMsg(uid, yourId, message, yourName, remark, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ForgetPwdBean>() {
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

}

/*
 * Builds a group chat from the user's friends. friendList loads the friends through the presenter,
 * both at start and on pull-to-refresh. Taps toggle entries in selectBeanData, and the confirm
 * button asks for a group name. create() makes the group through the chat SDK on a worker thread,
 * stores it in emGroup and asks the presenter to register the chat room. The presenter's
 * createChatRoom callback then sends the member ids and opens the chat, so emGroup is the state
 * shared across that call order.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.contract.CreateGroupContract;
import com.obtetor.topic.topic_bully.presenter.CreateGroupPresenter;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.ContactAdapter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity<CreateGroupPresenter> implements CreateGroupContract.IView, SwipeRefreshLayout.OnRefreshListener {


    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView tvRule;
    EditText searchEv;
    RecyclerView rvFriendList;
    SwipeRefreshLayout quickQuestionSl;

    ContactAdapter contactAdapter;

    /**
     * contactBeanData backs the adapter; selectBeanData is also given to the adapter through
     * selectBeanList, so both lists must be changed in place.
     */
    List<ContactBean.DataBean> contactBeanData = new ArrayList<>();
    List<ContactBean.DataBean> selectBeanData = new ArrayList<>();

    @Override
    protected void initView() {
        tvBaseTitle.setText("创建群聊");
        tvRule.setText("确定");
        // The presenter is created here, before the friendList request at the end of this method
        // uses it.
        mPresenter = new CreateGroupPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvFriendList.setLayoutManager(mLayoutManager);
        rvFriendList.setHasFixedSize(true);
        rvFriendList.setItemAnimator(new DefaultItemAnimator());
        contactAdapter = new ContactAdapter(contactBeanData, 2);
        contactAdapter.selectBeanList(selectBeanData);
        rvFriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if ((lastVisibleItemPosition + 1) == contactAdapter.getItemCount()) {

                    }
                }
            }
        });
        rvFriendList.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection toggles through indexOf, which relies on DataBean equality: the first
                // tap adds the friend and a second tap removes it, and all rows are redrawn so the
                // adapter can show the new state.
                ContactBean.DataBean dataBean = contactBeanData.get(position);
                int i = selectBeanData.indexOf(dataBean);
                if (i == -1) {
                    selectBeanData.add(dataBean);
                } else {
                    selectBeanData.remove(dataBean);
                }
                adapter.notifyDataSetChanged();

            }
        });
        quickQuestionSl.setOnRefreshListener(this);
        final String phone = SpUtil.getString(this, "phone");

        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the event; the list is not
                // filtered.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String alias = searchEv.getText().toString();
                    if (TextUtils.isEmpty(alias)) {
                        return false;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(CreateGroupActivity.this.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        mPresenter.friendList(phone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.tv_rule:
                // At least one member must be chosen before the name dialog opens.
                if (selectBeanData.size() == 0) {
                    toast("选择群成员");
                    return;
                }
                alertEdit();
                break;
        }
    }

    /**
     * The name is checked for emptiness in create, not here, so the dialog closes even on blank
     * input.
     */
    public void alertEdit() {
        final EditText et = new EditText(this);
        et.setHint("请输入群名称");
        new AlertDialog.Builder(this).setTitle("创建群")
                .setView(et)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String input = et.getText().toString();
                                create(input);
                            }
                        }).setNegativeButton("取消", null)
                .show();
    }

    /**
     * Written on the worker thread in create and read in the createChatRoom callback; it stays
     * null until a group has been created.
     */
    EMGroup emGroup;

    public void create(final String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            toast("输入群名称");
            return;
        }
        showLoadingDialog(true);
        EMGroupOptions option = new EMGroupOptions();
        // The group allows up to 200 members and is public, with joining subject to approval.
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        // Member account names are the selected friends' phone numbers in selection order; two
        // selected friends give an array of length 2.
        final String[] members = new String[selectBeanData.size()];
        for (int i = 0; i < selectBeanData.size(); i++) {
            members[i] = selectBeanData.get(i).getPhone();
        }

        // createGroup is a blocking network call, so it runs off the main thread. The loading
        // dialog shown above is hidden in chatRoom, or by the presenter when the server refuses the
        // group. On HyphenateException, it is hidden here and the user is told.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    emGroup = EMClient.getInstance().groupManager().createGroup(
                            groupName,
                            "群简介",
                            members,
                            "",
                            option);
                    // Called from the worker thread with the new group's id and name.
                    mPresenter.createChatRoom(emGroup.getGroupId(), emGroup.getGroupName());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog(false);
                            toast("创建群聊失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The activity finishes and then starts the chat with chatType 2 and the group id as userId,
     * the same extras GroupActivity uses to open a group.
     */
    private void chatRoom(EMGroup group) {
        finish();
        showLoadingDialog(false);
        Intent intent = new Intent(this, ChatActivity.class);
// 传入聊天类型： groupChat 单聊chat群聊,对应value:1,2
        intent.putExtra("chatType", 2);
//传入聊天id 和群组id
        intent.putExtra("userId", group.getGroupId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        String phone = SpUtil.getString(this, "phone");
        mPresenter.friendList(phone);
    }

    //查询全部好友
    @Override
    public void friendList(ContactBean contactBean) {
        quickQuestionSl.setRefreshing(false);
        contactBeanData.clear();

        contactBeanData.addAll(contactBean.getData());

        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void createChatRoom() {
        // Ignores the callback if no group has been created yet.
        if (emGroup == null) {
            return;
        }
        String uid = SpUtil.getString(this, "token");
        // Builds the member id list with the user's own uid first, then each selected id once, and
        // sends it as a JSON array string. For example, uid "7" with selected ids 7 and 9 gives
        // ["7","9"].
        List<String> list = new ArrayList<>();
        list.add(uid);
        for (ContactBean.DataBean dataBean : selectBeanData) {
            Log.i(TAG, "创建群聊: " + dataBean.getId());
            String strId = dataBean.getId() + "";
            if (!list.contains(strId)) {
                list.add(strId);
            }
        }

        mPresenter.addChatRoomUser(emGroup.getGroupId(), JSONObject.toJSONString(list));
        chatRoom(emGroup);
    }
}

/*
 * Lists the groups the user has joined and opens a group chat when one is tapped. The list is
 * fetched from the chat server on a worker thread each time the screen resumes, then shown on the
 * UI thread with a new adapter. grouplist is the state shared between those two threads.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.contract.GroupContract;
import com.obtetor.topic.topic_bully.presenter.GroupPresenter;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.GroupAdapter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GroupActivity extends BaseActivity<GroupPresenter> implements GroupContract.IView, BaseQuickAdapter.OnItemClickListener {

    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView tvRule;
    RecyclerView rvList;

    /**
     * Written by the worker thread in refreshGroup and read in the runnable it posts to the UI
     * thread.
     */
    List<EMGroup> grouplist;
    GroupAdapter groupAdapter;

    @Override
    protected void initView() {
        mPresenter = new GroupPresenter(this);
        tvBaseTitle.setText("我的群聊");
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means groups joined or created on other screens show up when
        // the user returns here.
        refreshGroup();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    public void onViewClicked() {
        finish();
    }

    private void refreshGroup() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // If the server call throws, grouplist keeps its earlier value (null on the
                    // first load), and the UI step below still runs.
                    grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result leaves any existing adapter in place; otherwise a
                        // new adapter replaces the old one, with this activity as its click
                        // listener.
                        if (grouplist != null && !grouplist.isEmpty()) {
                            groupAdapter = new GroupAdapter(grouplist);
                            groupAdapter.setOnItemClickListener(GroupActivity.this);
                            rvList.setAdapter(groupAdapter);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's EMGroup supplies the group id, which is passed as userId with chatType 2 to
        // open a group chat.
        EMGroup group = (EMGroup) adapter.getItem(position);
        Log.i(TAG, "onItemClick: " + group.getGroupName() + ";" + group.getGroupId());
        Intent intent = new Intent(this, ChatActivity.class);
// 传入聊天类型： groupChat 单聊chat群聊,对应value:1,2
        intent.putExtra("chatType", 2);
//传入聊天id 和群组id
        intent.putExtra("userId", group.getGroupId());
        startActivity(intent);
    }
}

/*
 * Lists the users the signed-in user has blacklisted and lets each be removed. initView makes one
 * BlacklistPresenter request, and getBlackList fills the adapter with the answer. A tap on a row's
 * bt_remove records that row in removing and asks the presenter to remove that user's id. When the
 * presenter answers with goMoveBlack, the same row's phone is taken off the chat SDK blacklist and
 * the row leaves the list. So removing has to point at that row until the answer arrives.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BlacklistAdapter;
import com.obtetor.topic.topic_bully.bean.BlackListBean;
import com.obtetor.topic.topic_bully.contract.BlacklistContract;
import com.obtetor.topic.topic_bully.presenter.BlacklistPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

/**
 * The users I blacklisted (getBlackUserList); a row's remove button takes one off the list
 * (moveFromBlackList) and off the chat blacklist.
 */
public class BlacklistActivity extends BaseActivity<BlacklistPresenter> implements BlacklistContract.IView {

    private BlacklistAdapter mAdapter;
    private String uid;
    /**
     * Adapter position of the row whose removal is pending. It is -1 until the first remove tap
     * and is read back in goMoveBlack.
     */
    private int removing = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("黑名单");
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The stored "token" value is what both presenter calls receive as the user argument.
        uid = SpUtil.getString(this, "token");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BlacklistAdapter(new ArrayList<BlackListBean.BlackBean>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_remove) {
                    // Stored before the request because the presenter's answer carries no
                    // position. goMoveBlack finds the row through this field.
                    removing = position;
                    mPresenter.moveBlack(uid, mAdapter.getItem(position).getId());
                }
            }
        });
        mPresenter = new BlacklistPresenter(this);
        // Called once with the strings "0" and "100". There is no further loading on this screen,
        // and getBlackList replaces the list as a whole.
        mPresenter.goBlackList(uid, "0", "100");
    }

    @Override
    public void getBlackList(BlackListBean bean) {
        mAdapter.setNewData(bean.getData());
    }

    /**
     * Runs after the server has removed the user. First the chat SDK blacklist entry is dropped
     * using the row's phone, then the row itself. A HyphenateException is only printed, so the row
     * leaves the list either way.
     */
    @Override
    public void goMoveBlack() {
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(mAdapter.getItem(removing).getPhone());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Comes after the phone has been read. Removing first would shift the next row into this
        // position and read its phone instead.
        mAdapter.remove(removing);
        toast("已移出黑名单");
    }
}

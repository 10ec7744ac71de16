/*
 * Screen listing the user's friends. initView creates a GroupPresenter with this activity as its
 * view, sets the title and gives the list a vertical layout. The back row finishes the screen, and
 * tapping a row opens ChatActivity for that friend. The view fields are filled in by
 * MyFriendsActivity_ViewBinding.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.contract.GroupContract;
import com.obtetor.topic.topic_bully.presenter.GroupPresenter;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.FriendsAdapter;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.GroupAdapter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MyFriendsActivity extends BaseActivity<GroupPresenter>implements GroupContract.IView, BaseQuickAdapter.OnItemClickListener {


    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView tvRule;
    RecyclerView rvList;
    List<String> grouplist;
    GroupAdapter groupAdapter;
    FriendsAdapter friendsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void initView() {
        mPresenter=new GroupPresenter(this);
        tvBaseTitle.setText("我的好友");
        rvList.setLayoutManager(new LinearLayoutManager(this));

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from friendsAdapter by position. The friend's phone goes under "userId",
        // so the chat screen identifies the friend by phone number. The whole bean is passed as
        // well, which needs ContactBean.DataBean to be Serializable or Parcelable.
        ContactBean.DataBean bean=friendsAdapter.getItem(position);

        Intent intent=new Intent(this,ChatActivity.class);
        intent.putExtra("userId",bean.getPhone());
        intent.putExtra("nickname",bean.getNickname());
        intent.putExtra("dataBean",bean);
        intent.putExtra("remark",bean.getRemark());
        startActivity(intent);
    }

}

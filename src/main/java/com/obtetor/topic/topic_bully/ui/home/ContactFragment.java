/*
 * Shows the signed-in user's friend list in a RecyclerView, filters it locally from a search box,
 * and opens the group, chat, add-friend or create-group screens. The value stored under "phone" is
 * sent to the presenter's friendList request from initView, from pull-to-refresh and whenever the
 * fragment is shown again. The presenter answers through the friendList callback, which caches
 * each friend in SpUtil and DemoHelper and then rebuilds both lists. contactBeanData is what the
 * adapter displays, while contactBeanData2 keeps the unfiltered result that every search rebuilds
 * from. ButterKnife binds the views in onCreateView before initView runs, and onDestroyView
 * releases them.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.RecentConcatBean;
import com.obtetor.topic.topic_bully.contract.PresenterContract;
import com.obtetor.topic.topic_bully.presenter.PresenterPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.contacts.AddFrienActivity;
import com.obtetor.topic.topic_bully.ui.contacts.CreateGroupActivity;
import com.obtetor.topic.topic_bully.ui.contacts.GroupActivity;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.ContactAdapter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment<PresenterPresenter> implements PresenterContract.IView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * 搜索框
     */
    EditText searchEv;
    ImageView friendAddIv;
    RecyclerView rvFriendList;
    SwipeRefreshLayout quickQuestionSl;
    Unbinder unbinder;
    /**
     * Rows the adapter displays. Every refill in this class first adds a placeholder whose id is
     * -1, so friends start at position 1.
     */
    List<ContactBean.DataBean> contactBeanData = new ArrayList<>();
    /**
     * Unfiltered copy of the last server result. It is never given to the adapter; the search
     * watcher copies from it into contactBeanData.
     */
    List<ContactBean.DataBean> contactBeanData2 = new ArrayList<>();
    ContactAdapter contactAdapter;
    /**
     * 新建Fragment
     */
    public static ContactFragment newInstance() {
        // An empty argument bundle is attached; nothing in this class reads the arguments.
        Bundle args = new Bundle();
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // initView runs on every onCreateView, so a new presenter and a new friend-list request
        // are made each time the view is bound.
        mPresenter = new PresenterPresenter(this);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvFriendList.setLayoutManager(mLayoutManager);
        rvFriendList.setHasFixedSize(true);
        rvFriendList.setItemAnimator(new DefaultItemAnimator());
        // The id -1 placeholder is the first row even before any data arrives, and the click
        // handler below routes it to GroupActivity.
        ContactBean.DataBean dataBean = new ContactBean.DataBean();
        dataBean.setId(-1);
        contactBeanData.add(dataBean);
        contactAdapter = new ContactAdapter(contactBeanData,0);
        rvFriendList.setAdapter(contactAdapter);
        rvFriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLayoutManager.findLastVisibleItemPosition() + 1 == contactAdapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } //已经到底咯

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean.DataBean dataBean = contactAdapter.getItem(position);
                if (dataBean!=null){
                    // A row with id -1 opens GroupActivity. Every other row opens ChatActivity
                    // with the friend's phone as "userId", along with the nickname, the remark and
                    // the whole bean.
                    if (dataBean.getId()==-1){
                        Intent intent = new Intent(getActivity(), GroupActivity.class);
                        intent.putExtra("userId",dataBean.getPhone());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("userId",dataBean.getPhone());
                        intent.putExtra("nickname",dataBean.getNickname());
                        intent.putExtra("dataBean", dataBean);
                        intent.putExtra("remark",dataBean.getRemark());
                        startActivity(intent);
                    }

                }
            }
        });
        //刷新
        quickQuestionSl.setOnRefreshListener(this);
        // The same key and request are used by onRefresh, so both paths load the list for the same
        // account.
        String phone = SpUtil.getString(getContext(), "phone");
        Log.i(TAG, "initView: "+phone);
        mPresenter.friendList(phone);
        searchEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = editable.toString();
                // The visible list is rebuilt from scratch on each edit, so deleting characters
                // widens the result again and no earlier filter carries over.
                contactBeanData.clear();
                ContactBean.DataBean dataBean = new ContactBean.DataBean();
                dataBean.setId(-1);
                contactBeanData.add(dataBean);
                // With empty text the full cached list comes back after the placeholder. For
                // example, the query "an" over the nicknames "Anna" and "Dan" keeps only "Dan".
                if (TextUtils.isEmpty(toString)){
                    contactBeanData.addAll(contactBeanData2);
                    if (contactAdapter != null) {
                        contactAdapter.notifyDataSetChanged();
                    }
                }else{
                    for (ContactBean.DataBean dataBean1 : contactBeanData2) {
                        // This is a case-sensitive substring match on nickname or remark. The
                        // nickname is dereferenced, so every friend needs a non-null nickname; a
                        // null remark simply does not match.
                        if (dataBean1.getNickname().contains(toString)||(dataBean1.getRemark()!=null&&dataBean1.getRemark().contains(toString))){
                            contactBeanData.add(dataBean1);
                        }
                    }
                    if (contactAdapter != null) {
                        contactAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        friendAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the add icon and filled from em_contact_menu. Any item
                // is reported as handled because the listener returns true, but only add_friend
                // and create_group start a screen.
                PopupMenu popupMenu = new PopupMenu(getActivity(), friendAddIv);
                //获取菜单填充器
                MenuInflater inflater = popupMenu.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.em_contact_menu, popupMenu.getMenu());
                //绑定菜单项的点击事件
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent = new Intent();
                        switch (item.getItemId()) {
                            case R.id.add_friend:
                                intent.setClass(getActivity(), AddFrienActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.create_group:
                                intent.setClass(getActivity(), CreateGroupActivity.class);
                                startActivity(intent);
                                break;

                        }
                        return true;
                    }
                });
                //显示
                popupMenu.show();


            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent before it is
        // returned, because a view with a parent cannot be added to the new container. Otherwise
        // the layout is inflated fresh.
        if (view != null) {

            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.mk_fragment_contact, container, false);
        }
        // Binding must come before initView, which uses the bound fields right away.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. This is why friendList checks quickQuestionSl
        // before stopping the spinner.
        unbinder.unbind();
        mPresenter.clear();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onRefresh() {
        // The response arrives in friendList, which is also what ends the refresh spinner.
        String phone = SpUtil.getString(getContext(), "phone");
        Log.i(TAG, "initView: "+phone);
        mPresenter.friendList(phone);
    }

    @Override
    public void friendList(ContactBean contactBean) {
        // A response that arrives after onDestroyView finds quickQuestionSl null and skips the
        // spinner. The rest of the method still updates the lists.
        if (quickQuestionSl!=null){
            quickQuestionSl.setRefreshing(false);
        }
        // Each friend is registered as an EaseUser keyed by phone. Its display name is the remark
        // when the remark is non-empty, otherwise the nickname.
        for (ContactBean.DataBean dataBean : contactBean.getData()) {
            EaseUser user = new EaseUser(dataBean.getPhone());
            String remark = dataBean.getRemark();
            if (TextUtils.isEmpty(remark)){
                user.setNickname(dataBean.getNickname());
            }else{
                user.setNickname(remark);
            }
            // The cache string is avatar, nickname and remark joined by ";". With avatar "a.png",
            // nickname "Tom" and a null remark it becomes "a.png;Tom;null", because string
            // concatenation turns null into "null".
            SpUtil.saveString(MyApplication.mContext,dataBean.getPhone(),dataBean.getAvatar()+";"+dataBean.getNickname()+";"+remark);
            user.setAvatar(dataBean.getAvatar());
            Log.i(TAG, "friendList: 保存联系人:"+dataBean.getPhone());
            DemoHelper.getInstance().saveContact(user);

        }
        // Both lists are replaced wholesale. Search text already in the box is not applied again,
        // so the full list shows until the text next changes.
        contactBeanData.clear();
        contactBeanData2.clear();
        ContactBean.DataBean dataBean1 = new ContactBean.DataBean();
        dataBean1.setId(-1);
        contactBeanData.add(dataBean1);
        contactBeanData.addAll(contactBean.getData());
        contactBeanData2.addAll(contactBean.getData());

        // The adapter is given the same list object it was built with, so later edits to
        // contactBeanData by the search watcher remain visible through it.
        contactAdapter.setNewData(contactBeanData);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecentConcat(RecentConcatBean recentConcatBean) {

    }

    @Override
    public void searchContacts(ContactBean contactBean) {
        // The search result goes to AddFrienActivity under the key "friends" as a parcelable array
        // list.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("friends", contactBean.getData());
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddFrienActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refetching whenever the fragment is unhidden keeps the list current when it is switched back
     * into view by show or hide transactions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //只有在fragment已可见的情况下才做刷新操作
        if (!hidden) {
            onRefresh();
        }
    }
}

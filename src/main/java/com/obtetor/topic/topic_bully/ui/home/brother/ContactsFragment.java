/*
 * Contacts screen that lists friends in a RecyclerView, with a placeholder row of id -1 always
 * first that opens GroupActivity, while every other row opens a chat. The friend list is requested
 * through the presenter with the phone stored in SpUtil, both when the view is set up and on
 * pull-to-refresh. The presenter answers through friendList, which rebuilds the shared list. The
 * search key sends the keyword to the presenter, and the add icon opens a popup for adding a
 * friend or creating a group. The inflated view is cached and reused when the fragment's view is
 * recreated.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.RecentConcatBean;
import com.obtetor.topic.topic_bully.contract.PresenterContract;
import com.obtetor.topic.topic_bully.presenter.PresenterPresenter;
import com.obtetor.topic.topic_bully.ui.contacts.AddFrienActivity;
import com.obtetor.topic.topic_bully.ui.contacts.CreateGroupActivity;
import com.obtetor.topic.topic_bully.ui.contacts.GroupActivity;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.ContactAdapter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment<PresenterPresenter> implements PresenterContract.IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list shared with contactAdapter; initView and friendList both clear it and put the
     * id -1 placeholder at index 0 before any server entries.
     */
    private List<ContactBean.DataBean> contactBeanData = new ArrayList<>();
    EditText searchEv;
    ImageView friendAddIv;
    RecyclerView rvFriendList;
    SwipeRefreshLayout quickQuestionSl;
    private ContactAdapter contactAdapter;

    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view requires detaching it from its old parent, otherwise adding it
        // to the new container fails because a view can only have one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.mk_fragment_contact, container, false);
        }
        // Binding and initView run on every call, so a recreated view gets a new presenter and
        // adapter and triggers another friend-list request.
        unbinder = ButterKnife.bind(this, view);
        initView( view);


        return view;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new PresenterPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvFriendList.setLayoutManager(mLayoutManager);
        rvFriendList.setHasFixedSize(true);
        rvFriendList.setItemAnimator(new DefaultItemAnimator());
        // Placeholder row shown before any data arrives; the click handler below recognises it by
        // id -1.
        ContactBean.DataBean dataBean = new ContactBean.DataBean();
        contactBeanData.clear();
        dataBean.setId(-1);
        contactBeanData.add(dataBean);
        contactAdapter = new ContactAdapter(contactBeanData, 0);
        rvFriendList.setAdapter(contactAdapter);

        rvFriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // True when scrolling stops with the final row visible, e.g. 5 rows where the last
                // visible position 4 plus 1 equals the count of 5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == contactAdapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean.DataBean contactBean = contactAdapter.getItem(position);
                // Id -1 marks the placeholder row, which leads to the group screen instead of a
                // chat.
                if(contactBean.getId()==-1){
                    Intent intent = new Intent(getActivity(), GroupActivity.class);
                    intent.putExtra("userId", contactBean.getPhone());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", contactBean.getPhone());
                    intent.putExtra("nickname", contactBean.getNickname());
                    startActivity(intent);
                }


            }
        });

        quickQuestionSl.setOnRefreshListener(this);

        // The same stored "phone" key is read again in onRefresh, so the first load and each
        // refresh query for the same user.
        String phone = SpUtil.getString(getContext(), "phone");
        Log.i(TAG, "initView: " + phone);
        mPresenter.friendList(phone);
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //判断是否是搜索键
                    String keyWord = searchEv.getText().toString();
                    // An empty keyword returns false so the action is not consumed; a non-empty
                    // one returns true after sending the search.
                    if(TextUtils.isEmpty(keyWord)){
                        return false;
                    }
                    mPresenter.searchContacts(keyWord);
                    flag = true;
                }
                return flag;

            }
        });

        friendAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup anchored to the add icon is built on each tap.
                PopupMenu mPopupMenu = new PopupMenu(getActivity(), friendAddIv);
                mPopupMenu.getMenuInflater().inflate(R.menu.em_contact_menu, mPopupMenu.getMenu());

                mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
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
                            default:
                                break;
                        }
                        // Every item counts as handled, including ids that match no case.
                        return true;
                    }
                });

                mPopupMenu.show();
            }
        });
    }


    @Override
    public void getRecentConcat(RecentConcatBean bean) {

    }

    @Override
    public void friendList(ContactBean bean) {
        // Stops the refresh spinner for both the initial load and pull-to-refresh, since both end
        // up here.
        quickQuestionSl.setRefreshing(false);
        // The list is rebuilt from scratch: the placeholder first, then server entries, e.g. 3
        // friends give 4 rows; a null bean or null data leaves only the placeholder.
        contactBeanData.clear();
        ContactBean.DataBean dataBean = new ContactBean.DataBean();
        dataBean.setId(-1);
        contactBeanData.add(dataBean);
        if (bean != null && bean.getData() != null) {
            contactBeanData.addAll(bean.getData());
        }
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
        contactAdapter.setNewData(contactBeanData);
    }

    @Override
    public void searchContacts(ContactBean bean) {

    }

    @Override
    public void showToast(String string) {

    }



    /**
     * Pull-to-refresh repeats the initial request; the spinner keeps running until the friendList
     * callback turns it off.
     */
    @Override
    public void onRefresh() {
        String phone = SpUtil.getString(getContext(), "phone");
        mPresenter.friendList(phone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cleared together with the view; a later onCreateView creates a new one
        // in initView.
        mPresenter.clear();
    }
}

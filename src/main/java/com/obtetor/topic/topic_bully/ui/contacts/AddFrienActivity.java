/*
 * Lets the user search for people and send a friend request. A search typed into searchEv goes to
 * the presenter, and the results come back through searchContacts, which fills the list behind the
 * adapter. A tap on a row's child view runs onItemChildClick. It rejects the user's own account
 * and existing contacts, stores toUid and asks the presenter to add the friend. The presenter's
 * addFriend callback then sends the chat SDK contact request and a notification through sendMsg,
 * which reads that stored toUid, and closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.AddFriendContract;
import com.obtetor.topic.topic_bully.presenter.AddFriendPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.ContactAdapter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class AddFrienActivity extends BaseActivity<AddFriendPresenter> implements AddFriendContract.IView, BaseQuickAdapter.OnItemChildClickListener {

    RelativeLayout backRay;
    TextView tvBaseTitle;
    TextView tvRule;
    RecyclerView rvList;
    EditText searchEv;

    ContactAdapter contactAdapter;

    /**
     * Backing list handed to the adapter; it is changed in place with clear and add, so the
     * adapter keeps seeing the same object after notifyDataSetChanged.
     */
    List<ContactBean.DataBean> contactBeanData = new ArrayList<>();
    private LocalBroadcastManager broadcastManager;
    String uid;
    String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // uid is the stored "token" preference; it is passed as the third argument to both the
        // presenter's addFriend and sendMsg.
        uid = SpUtil.getString(this, "token");
        mPresenter = new AddFriendPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("添加好友");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        userName = SpUtil.getString(this, "nick_name");
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled. Empty input returns false so the event is not
                // consumed, and the keyboard is hidden before the query is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String alias = searchEv.getText().toString();
                    if (TextUtils.isEmpty(alias)) {
                        return false;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(AddFrienActivity.this.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    mPresenter.searchContacts(alias);
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setHasFixedSize(true);
        rvList.setItemAnimator(new DefaultItemAnimator());
        contactAdapter = new ContactAdapter(contactBeanData, 1);
        contactAdapter.setOnItemChildClickListener(this);
        rvList.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The caller may pass a parcelable list under "friends". Only entries with status 0 are
        // shown, the same filter the search results use; e.g. statuses [0, 1, 0] give two rows.
        Bundle bundle = getIntent().getExtras();
        Log.i(TAG, "initView: "+bundle);
        if (bundle != null) {
            List<ContactBean.DataBean> list = bundle.getParcelableArrayList("friends");
            Log.i(TAG, "initView: "+JSONObject.toJSONString(list));
            if (list != null) {
                for (ContactBean.DataBean bean : list) {
                    if (bean.getStatus() == 0) {
                        contactBeanData.add(bean);
                    }
                }
                contactAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void senMsg(ForgetPwdBean forgetPwdBean) {

    }


    @Override
    public void searchContacts(ContactBean contactBean) {
        // A response with null data leaves the current rows unchanged; otherwise the list is
        // replaced, not appended to.
        if (contactBean.getData() != null) {
            contactBeanData.clear();
            for (ContactBean.DataBean bean : contactBean.getData()) {
                if (bean.getStatus() == 0) {
                    contactBeanData.add(bean);
                }
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addFriend(String account) {
        Log.i(TAG, "添加好友2:" + account);
        try {
            EMClient.getInstance().contactManager().addContact(account, "让我成为你的朋友！");
            mPresenter.sendMsg("4", userName, uid, toUid, userName + "添加您为好友", "0");
            finish();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFriendSuccess() {

    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Set in onItemChildClick and read in addFriend; it stays null if addFriend is called before
     * any row is tapped.
     */
    private String toUid;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        ContactBean.DataBean contactBean = contactAdapter.getItem(position);
        // The contact's phone is compared with the chat SDK's current user name, so phone numbers
        // serve as chat account names here. Self, blacklisted contacts and existing contacts each
        // get their own message and stop before any request.
        if (EMClient.getInstance().getCurrentUser().equals(contactBean.getPhone())) {
            new EaseAlertDialog(this, "您不能添加自己").show();
            return;
        }
        if (DemoHelper.getInstance().getContactList().containsKey(contactBean.getPhone())) {
            //let the user know the contact already in your contact list
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(contactBean.getPhone())) {
                new EaseAlertDialog(this, "该用户已经是您的朋友，只需要从黑名单中删除").show();
                return;
            }
            new EaseAlertDialog(this, "该用户已经是您的朋友").show();
            return;
        }
        // Stored as a string because sendMsg takes the target id as text.
        toUid = contactBean.getId() + "";
        Log.i(TAG, "添加好友: " + contactBean.getNickname());
        mPresenter.addFriend(userName, contactBean.getId()+ "",uid);
    }


}

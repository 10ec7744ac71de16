/*
 * Lets the user pick a friend to forward a message to. onCreate reads the message id from the
 * launching intent and fetches the friend list for the phone number stored in preferences. It
 * fills the list once the response arrives on the main thread. Tapping a friend opens ChatActivity
 * with that friend's phone as userId plus the forwarded message id, then closes this screen.
 */
package com.obtetor.topic.topic_bully.ui.home.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.contacts.adapter.ContactAdapter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发的时候 选择联系人
 * */
public class ForwardConstantActivity extends BaseActivity {
    @BindView(R.id.friend_list)
    RecyclerView rvFriendList;
    /**
     * Backing list for the adapter. It is cleared and refilled from each response, and clicks
     * index into it by adapter position.
     */
    List<ContactBean.DataBean> contactBeanData = new ArrayList<>();
    /**
     * Id of the message being forwarded, from the "forward_msg_id" extra. It is null when the
     * extra is missing, and it is passed on to the chat screen as is.
     */
    private String forward_msg_id;
    ContactAdapter contactAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lianxiren);
        ButterKnife.bind(this);
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        rvFriendList.setLayoutManager(new LinearLayoutManager(this));

        // Logs the size of DemoHelper's contact list for diagnostics only; the displayed list
        // comes from the server call below.
        Log.i("xueba", "联系人个数: " + DemoHelper.getInstance().getContactList().size());

        String id = SpUtil.getString(this, "phone");

        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // which onNext needs because it touches the RecyclerView.
        RetrofitManager.builder().getFriendList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactBean value) {

                        contactBeanData.clear();
                        contactBeanData.addAll(value.getData());
                        // A new adapter is built and attached on each response, so the click
                        // listener reads the current contactBeanData.
                        contactAdapter = new ContactAdapter(contactBeanData, 0);
                        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String userId = contactBeanData.get(position).getPhone();
                                Intent intent = new Intent(ForwardConstantActivity.this, ChatActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("forward_msg_id",forward_msg_id);
                                startActivity(intent);
                                // Finishing removes the picker from the back stack, so Back from
                                // the chat does not return here.
                                finish();
                            }
                        });
                        rvFriendList.setAdapter(contactAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed. The list stays empty and the user sees no
                        // message.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}

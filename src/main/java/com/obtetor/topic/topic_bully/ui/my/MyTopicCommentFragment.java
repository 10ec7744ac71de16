/*
 * Shows the current user's topic comments in a paged list with pull-to-refresh. Each row can open
 * its topic, edit its comment or delete it. getData asks for page `page` of `limit` items with the
 * stored token on the IO scheduler and handles the reply on the main thread. Page 0 replaces
 * listdata and later pages append to it. The adapter wraps that same list, so any change followed
 * by notifyDataSetChanged updates the screen. Reaching the last row while idle loads the next
 * page, and onRefresh goes back to page 0.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.MyTopicCommentBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicAnswerActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.CommentDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTopicCommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Both are filled by ButterKnife.bind in onCreateView and must be set before initView uses
     * them.
     */
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    public static final String TYPE = "type";
    private MyTopicCommentAdapter mAdapter;
    /**
     * The same list object backs the adapter, so add, remove and clear here change what the list
     * shows once notified.
     */
    private List<MyTopicCommentBean.DataBean> listdata = new ArrayList<>();
    /**
     * Zero-based page index, sent as a string; 0 also tells onNext to replace the list instead of
     * appending.
     */
    private int page = 0;
    private String limit = "10";
    LinearLayoutManager mLayoutManager;
    /**
     * Puts the given text into the arguments under TYPE as a CharSequence.
     */
    public static MyTopicCommentFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putCharSequence(TYPE, str);
        MyTopicCommentFragment fragment = new MyTopicCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view recreation and detached from its old parent first, because
        // a view can have only one parent; inflation happens only the first time.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my_topic_comment, container, false);
        }
        // Binds again each time so the two view fields point at the current view.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }


    @Override
    protected void initView(View view) {

        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // Removing before adding keeps one copy of the scroll listener when initView runs again
        // for a reused view.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // The adapter gets listdata itself, not a copy.
        mAdapter = new MyTopicCommentAdapter(listdata);
        quickQuestionRv.setAdapter(mAdapter);

    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops and the last row is visible; for example, with
            // 10 items and last visible position 9, 9 + 1 == 10 triggers the next page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                //加载更多
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // page goes up before the request, so the request and the append branch in
                        // onNext both use the new page.
                        page++;
                        getData();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    private void getData() {

        // The token comes from SpUtil under "token" and page is sent as text. Work runs on io and
        // the result on the main thread so the observer can touch views.
        RetrofitManager.builder().searchMyTopicComment(SpUtil.getString(getContext(), "token"),String.valueOf(page),limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyTopicCommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyTopicCommentBean bean) {
                // A false code shows the server's message and the error state and leaves the list
                // as it is.
                if(bean.isCode()){
                    // This runs for both the first load and a pull-to-refresh, so old rows are
                    // cleared before the new page is added.
                    if(page==0){
                        listdata.clear();
                        if (mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                        listdata.addAll(bean.getData());
                        mAdapter.setNewData(listdata);

                    }else{
                        // A null or empty later page shows the no-more toast and keeps the list.
                        // page stays raised, so the next scroll to the end asks for the page after
                        // it.
                        if (bean.getData()==null||bean.getData().isEmpty()){
                            Toast.makeText(getContext(),"没有更多了",Toast.LENGTH_SHORT).show();
                        }else{
                            listdata.addAll(bean.getData());
                        }
                        mAdapter.setNewData(listdata);
                    }
                    mAdapter.notifyDataSetChanged();

                    // The child-click listener is set again after every successful reply. position
                    // indexes listdata at the moment of the tap.
                    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int viewid = view.getId();
                            switch (viewid){
                                // Opens the answer screen with this row's topic id under the key "id".
                                case R.id.tv_order:
                                    Intent intent = new Intent(mActivity, TopicAnswerActivity.class);
                                    // The question id is a string; a value that is not a number
                                    // makes Integer.parseInt throw NumberFormatException.
                                    intent.putExtra("id",Integer.parseInt(listdata.get(position).getQuestion_id()));
                                    startActivity(intent);
                                    break;
                                case R.id.tv_btn:
                                    System.out.println(listdata);
                                    // The popup is anchored to the tapped tv_btn and offers the
                                    // edit and delete entries from em_comment_menu.
                                    PopupMenu popupMenu = new PopupMenu(getActivity(), view.findViewById(R.id.tv_btn));
                                    popupMenu.getMenuInflater().inflate(R.menu.em_comment_menu, popupMenu.getMenu());
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            Intent intent = new Intent();
                                            // The comment id is read when a menu entry is picked,
                                            // using the row position from the original tap.
                                            String id = String.valueOf(listdata.get(position).getId());
                                            int i = item.getItemId();
                                            if(i == R.id.edit_comment){
                                                CommentDialog commentDialog = new CommentDialog();
                                                Bundle bundle = new Bundle();
                                                FragmentManager fragmentManager = getFragmentManager();
                                                FragmentTransaction fragmentTransaction = fragmentManager
                                                        .beginTransaction();
                                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                                // The dialog is shown through a new transaction with
                                                // a fade; its OK and cancel callbacks are set right
                                                // after.
                                                commentDialog.show(fragmentTransaction, "df"); // 弹出对话框
                                                commentDialog.setOnOkListener(new CommentDialog.OnOkListener() {
                                                    @Override
                                                    public void onClick(String name) {
                                                        // Sends the edit and updates the row's text at once
                                                        // without waiting for the reply; editComment's error
                                                        // path reloads page 0.
                                                        editComment(id,name);
                                                        listdata.get(position).setContent(name);
                                                        mAdapter.notifyDataSetChanged();
                                                        commentDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onClickCancel() {
                                                        commentDialog.dismiss();
                                                    }
                                                });
                                            }else if(i==R.id.delete_comment){
                                                // The positive button has the cancel label and does
                                                // nothing; the delete runs from the negative button,
                                                // which has the confirm label.
                                                new android.app.AlertDialog.Builder(getActivity()).setTitle("是否删除该评论")
                                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        })
                                                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Passes the row's question id first and its comment
                                                                // id second, then removes the row locally without
                                                                // waiting for the server.
                                                                deleteComment(String.valueOf(listdata.get(position).getQuestion_id()),String.valueOf(listdata.get(position).getId()));
                                                                System.out.println(listdata.get(position).getId());
                                                                listdata.remove(position);
                                                                mAdapter.notifyDataSetChanged();
                                                            }
                                                        })
                                                        .show();
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                    break;

                            }
                        }
                    });
                }else{
                    showToast(bean.getMsg());
                    showError();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Hides the loading dialog and shows a fixed message.
                showLoadingDialog(false);
                showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {


            }
        });

    }
    /**
     * Sends the first argument, the token and the comment id. A successful reply shows the server
     * message; a failed code or an error shows nothing.
     */
    private void deleteComment(String user_id,String comment_id) {
        RetrofitManager.builder().deleteTopicComment(user_id,SpUtil.getString(getActivity(), "token"),comment_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                if (bean.isCode()) {

                    showToast(bean.getMsg());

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
     * Sends the comment id, the token and the new text. On success it shows the server message. On
     * error it shows a fixed message and reloads page 0, so the local edit is replaced by server
     * data.
     */
    private void editComment(String id, String name) {
        RetrofitManager.builder().editTopicComment(id,SpUtil.getString(getActivity(), "token"),name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                if (bean.isCode()) {

                    showToast(bean.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("接口返回未知錯誤");
                onRefresh();
            }

            @Override
            public void onComplete() {


            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes onNext replace the list. The spinner and loading dialog are
        // hidden right away, before the reply arrives.
        page=0;
        getData();
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);

    }

    public class MyTopicCommentAdapter extends BaseQuickAdapter<MyTopicCommentBean.DataBean, BaseViewHolder> {
        public MyTopicCommentAdapter(List<MyTopicCommentBean.DataBean> data) {
            super(R.layout.item_my_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyTopicCommentBean.DataBean item) {
            ImageView topic_iv=helper.getView(R.id.topic_iv);
            Glide.with((Context) mContext).load(item.getQ_pic()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).
                    into(topic_iv);
            // The name comes from the stored "nick_name", not from the item, so every row shows
            // the current user's nickname.
            helper.setText(R.id.tv_name, SpUtil.getString(mContext,"nick_name"));
            helper.setText(R.id.tv_time, item.getAdd_time());
            helper.setText(R.id.tv_comment, item.getContent());
            helper.setText(R.id.tv_content, item.getQ_title());
            // The price is shown with a yuan sign in front of the item's value.
            helper.setText(R.id.tv_money, "￥"+item.getQ_price());

            // Registering these ids sends taps on them to the OnItemChildClickListener set in
            // getData.
            helper.addOnClickListener(R.id.tv_btn);
            helper.addOnClickListener(R.id.tv_order);
        }
    }
}

/*
 * Shows the signed-in user's own trade listings in a paged, pull-to-refresh list and lets the user
 * list, unlist, delete or edit each one. getData fetches one page using the current uid, page and
 * sort values: page 0 replaces listdata, and later pages append to it. Resuming the screen,
 * pressing a filter button, pulling to refresh and scrolling to the end of the list each reset or
 * advance page before calling getData. Confirmed popup-menu actions send a status string through
 * delBook and change listdata locally without fetching again, while edit actions open
 * DealWantUploadActivity in "reUploadBook" mode with the row's fields.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the swipe layout can call onRefresh directly
 * on this activity.
 */
public class MyDealUploadListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.btn_type1)
    Button btn1;
    @BindView(R.id.btn_type2)
    Button btn2;
    @BindView(R.id.btn_type3)
    Button btn3;
    @BindView(R.id.btn_type4)
    Button btn4;
    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;

    /**
     * Stays 0 until a filter button is pressed, after which it holds 1 to 4; getTvState maps that
     * value to sort.
     */
    private int searchType = 0;
    /**
     * Read from SpUtil under the key "token" in initView and sent as the user argument of both the
     * list request and the status request.
     */
    private String uid;
    /**
     * Null until a filter button is pressed, then one of "", "type desc", "type asc" or "under";
     * getMyUploadBook receives it unchanged.
     */
    private String sort;

    private MyDealUploadListAdapter mAdapter;
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * The adapter is built on this same list, so adding or removing rows here and then calling
     * notifyDataSetChanged updates the screen; every click handler looks rows up here by adapter
     * position.
     */
    private List<BookListBean.DataBean> listdata = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index: set to 0 for a full reload and raised by 1 each time the scroll
     * listener sees the last row.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the activity returns to the foreground, replacing
        // whatever rows were shown before.
        page = 0;
        getData();
    }

    @Override
    protected void initView() {

        uid = SpUtil.getString(MyDealUploadListActivity.this, "token");
        tvBaseTitle.setText("我的发布");

        mLayoutManager = new LinearLayoutManager(MyDealUploadListActivity.this);

        getData();

        // 布局管理器
        quickQuestionRv.setLayoutManager(mLayoutManager);
        // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        // The swipe layout calls onRefresh, and the scroll listener drives paging; both ask
        // getData for data.
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);

        mAdapter = new MyDealUploadListAdapter(listdata);
        quickQuestionRv.setAdapter(mAdapter);

        // Tapping anywhere on a row opens the edit screen with the same extras as the menu's edit
        // entry; price is sent as a String built by concatenating money with "".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                Intent intent = new Intent(MyDealUploadListActivity.this, DealWantUploadActivity.class);
                intent.putExtra("type", "reUploadBook");
                intent.putExtra("dealId", listdata.get(position).getTrade_no());
                intent.putExtra("title", listdata.get(position).getTitle());
                intent.putExtra("pic", listdata.get(position).getPic());
                intent.putExtra("content", listdata.get(position).getBrief());
                intent.putExtra("dealPic", listdata.get(position).getContent_pic());
                intent.putExtra("price", listdata.get(position).getMoney()+"");
                startActivity(intent);

            }
        });

        // Only tv_btn reaches this listener, because convert registers that child view through
        // addOnClickListener.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_btn:
                        // Anchors the popup to the tapped row button so the menu opens beside it.
                        PopupMenu menu = new PopupMenu(MyDealUploadListActivity.this, view.findViewById(R.id.tv_btn));
                        menu.getMenuInflater().inflate(R.menu.em_edit_deal, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(final MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.upload_deal:
                                        // 点击上架
                                        if (listdata.get(position).getStatus()==1) {
                                            toast("商品已上架");
                                            break;
                                        }
                                        // In each of these dialogs, the positive button carries
                                        // the cancel label and does nothing, while the negative
                                        // button carries the confirm label and performs the
                                        // change.
                                        new AlertDialog.Builder(MyDealUploadListActivity.this)
                                                .setTitle("是否上架该商品")
                                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Sends status "1", then marks the row listed
                                                // locally right away; the local state does not wait
                                                // for the server, and delBook only shows the reply
                                                // message.
                                                delBook(listdata.get(position).getTrade_no(), "1");
                                                listdata.get(position).setStatus(1);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }).show();

                                        break;
                                    case R.id.delete_deal:
                                        // 点击删除
                                        new AlertDialog.Builder(MyDealUploadListActivity.this)
                                                .setTitle("是否删除该商品")
                                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Status "-1" is sent for deletion, and the row is
                                                // then removed from listdata by its position.
                                                delBook(listdata.get(position).getTrade_no(), "-1");
                                                listdata.remove(position);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }).show();
                                        break;
                                    case R.id.offUpload_deal:
                                        // 点击下架
                                        if (listdata.get(position).getStatus()==0) {
                                            toast("商品已下架");
                                            break;
                                        }
                                        new AlertDialog.Builder(MyDealUploadListActivity.this)
                                                .setTitle("是否下架该商品")
                                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Sends status "0" and marks the row unlisted
                                                // locally, in the same way as the listing branch.
                                                delBook(listdata.get(position).getTrade_no(), "0");
                                                listdata.get(position).setStatus(0);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }).show();
                                        break;
                                    case R.id.edit_deal:
                                        // 点击编辑
                                        Intent intent = new Intent(MyDealUploadListActivity.this, DealWantUploadActivity.class);
                                        intent.putExtra("type", "reUploadBook");
                                        intent.putExtra("dealId", listdata.get(position).getTrade_no());
                                        intent.putExtra("title", listdata.get(position).getTitle());
                                        intent.putExtra("pic", listdata.get(position).getPic());
                                        intent.putExtra("content", listdata.get(position).getBrief());
                                        intent.putExtra("dealPic", listdata.get(position).getContent_pic());
                                        intent.putExtra("price", listdata.get(position).getMoney()+"");
                                        startActivity(intent);
                                        break;
                                }
                                // Returns true for every menu item, so each click counts as
                                // handled.
                                return true;
                            }
                        });
                        menu.show();
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deal_upload_list;
    }

    /**
     * Every bound click comes here: back closes the screen, the camera view opens a blank upload,
     * and the four filter buttons set searchType and reload through getTvState.
     */
    @OnClick({R.id.back_ray, R.id.btn_type1, R.id.btn_type2, R.id.btn_type3, R.id.btn_type4, R.id.answer_camera_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.answer_camera_iv:
                Intent intent = new Intent(MyDealUploadListActivity.this, DealWantUploadActivity.class);
                intent.putExtra("type","upload");
                startActivity(intent);
                break;
            case R.id.btn_type1: //默认排序
                searchType = 1;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                break;
            case R.id.btn_type2:
                searchType = 2;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                break;
            case R.id.btn_type3:
                searchType = 3;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                break;
            case R.id.btn_type4: //已下架
                searchType = 4;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                break;
        }
    }

    /**
     * 切换排序方式，选中的按钮与其他按钮展示不同背景、不同字体颜色，并重新加载数据
     */
    @SuppressLint("ResourceAsColor")
    private void getTvState(Button btn1, Button btn2, Button btn3, Button btn4, int searchType) {
        // mk_bg_confirm with white text marks the selected button, and mk_bg_column_class with
        // blue_main text marks the other three.
        Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_column_class);
        Drawable mk_bg_confirm = getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_confirm);
        // For a value outside 1 to 4, the switch changes neither the buttons nor sort, but the
        // method still reloads from page 0.
        switch (searchType) {
            case 1:
                sort = "";
                btn1.setTextColor(getResources().getColor(R.color.white));
                btn1.setBackground(mk_bg_confirm);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(drawable);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(drawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(drawable);
                break;
            case 2:
                sort = "type desc";
                btn2.setTextColor(getResources().getColor(R.color.white));
                btn2.setBackground(mk_bg_confirm);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(drawable);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(drawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(drawable);
                break;
            case 3:
                sort = "type asc";
                btn3.setTextColor(getResources().getColor(R.color.white));
                btn3.setBackground(mk_bg_confirm);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(drawable);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(drawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(drawable);
                break;
            case 4:
                sort = "under";
                btn4.setTextColor(getResources().getColor(R.color.white));
                btn4.setBackground(mk_bg_confirm);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(drawable);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(drawable);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(drawable);
                break;
        }

        // Every filter change restarts paging so that rows fetched under the old sort are cleared.
        page = 0;
        getData();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getData();
        // The spinner stops right away rather than when data arrives, because getData only starts
        // an asynchronous request; the loading dialog shows that progress instead.
        quickQuestionSl.setRefreshing(false);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 滑动停止且最后一项可见时加载下一页
            if (newState==0 && mLayoutManager.findLastVisibleItemPosition()+1==mAdapter.getItemCount()) {
                // The Handler is created on the main thread inside the scroll callback, so page is
                // incremented and the request is started on a later pass of the main loop, not
                // during the scroll callback itself.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page+=1;
                        getData();
                        // Runs at once, before the response arrives; the new rows appear only
                        // later, when onNext appends them.
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    };

    /**
     * Shows the loading dialog, fetches on the io scheduler, and handles the result on the main
     * thread; the response is interpreted against the value page holds at that moment.
     */
    private void getData() {
        showLoadingDialog(true);
        RetrofitManager.builder().getMyUploadBook(uid, page, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookListBean bean) {
                        showLoadingDialog(false);
                        if (bean.isCode()) {
                            // Page 0 replaces the list: 10 returned rows give 10 rows in listdata.
                            // A later page appends, so 10 more rows give 20. An empty page changes
                            // nothing, and each further idle scroll at the end asks for the next
                            // page number.
                            if (page==0) {
                                listdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                listdata.addAll(bean.getData());
                                mAdapter.setNewData(listdata);
                            } else {
                                listdata.addAll(bean.getData());
                                mAdapter.setNewData(listdata);
                            }
                        } else {
                            // On a failed code, the server message is shown and the rows stay as
                            // they were; the loading dialog was already hidden above.
                            showToast(bean.getMsg());
                            showError();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides the loading dialog; listdata and page are
                        // left unchanged, so a page that was just incremented stays incremented.
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Serves all three status actions: "1" lists, "0" unlists and "-1" deletes, each together with
     * the trade number and uid. The result is only shown as a message and never changes listdata.
     */
    private void delBook(String tradeNo, String status) {
        RetrofitManager.builder().unUploadBook(tradeNo, uid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        // The server message is shown whether the code succeeds or fails.
                        if (bean.isCode()) {
                            toast(bean.getMsg());
                        } else {
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the local change already made by the confirm handler stays
                        // in place.
                        showError();
                        showToast("接口错误, 请联系管理员");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds each DataBean into an item_my_deal row: picture, time, brief, price, status label,
     * type label and a clickable menu button.
     */
    public static class MyDealUploadListAdapter extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {

        public MyDealUploadListAdapter(@Nullable List<BookListBean.DataBean> data) {
            super(R.layout.item_my_deal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBean.DataBean item) {
            ImageView pic = helper.getView(R.id.topic_iv);
            // Glide loads the picture into topic_iv and shows em_default_avatar until the picture
            // is loaded.
            Glide.with(mContext).load(item.getPic()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(pic);

            helper.setText(R.id.tv_time, item.getCreate_time());
            // tv_comment and tv_content both show the brief text.
            helper.setText(R.id.tv_comment, item.getBrief());
            helper.setText(R.id.tv_content, item.getBrief());
            // Shows money after a ￥ prefix, so 25 is displayed as "￥25".
            helper.setText(R.id.tv_money, "￥" + item.getMoney());
            // Only status 1 shows the listed label; 0 and any other value show the unlisted label.
            if (item.getStatus()==1) {
                helper.setText(R.id.tv_status, "上架中");
            } else {
                helper.setText(R.id.tv_status, "下架中");
            }
            // Type 1 shows the want-to-buy label; any other type shows the for-sale label.
            if (item.getType()==1) {
                helper.setText(R.id.type_tv, "求购");
            } else {
                helper.setText(R.id.type_tv, "出售");
            }

            // Sends clicks on tv_btn to the activity's onItemChildClick along with the row
            // position.
            helper.addOnClickListener(R.id.tv_btn);
        }
    }
}

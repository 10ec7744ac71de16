/*
 * Lists second-hand trade posts with search, four sort buttons, pull-to-refresh and paging on
 * scroll. Every path that changes what is shown writes the shared fields title, sort and page,
 * then calls getData. getData requests that page and either replaces listdata (page 0) or appends
 * to it, and the adapter renders listdata directly. A row tap opens the post detail with the row's
 * fields as string extras. A row's chat button asks for confirmation, sends an opening chat
 * message, records interest through addwantto and opens the chat screen.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.brother.SecondBookPayActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainHomeDealActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView tvBaseTitle;
    RelativeLayout backRay;
    TextView rightBaseTv;
    EditText searchEv;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    private String uid;
    private MainHomeDealAdapter mAdapter;
    /**
     * Which sort button is selected, 1 to 4; 0 until a button is pressed.
     */
    private int searchType = 0;
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private List<BookListBean.DataBean> listdata = new ArrayList<>();//书籍列表
    LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page sent with each request. Search, sort and refresh reset it to 0, and reaching
     * the end of the list raises it by one.
     */
    private int page = 0;
    /**
     * Search text taken from searchEv; null until the first search action.
     */
    private String title;
    /**
     * Sort expression chosen in getTvState; null until a sort button is pressed.
     */
    private String sort;


    @Override
    protected void initView() {
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(searchEv);
                    title = searchEv.getText().toString();
                    // Resetting page to 0 makes getData replace the list instead of appending the
                    // search results after the old rows.
                    page = 0;
                    quickQuestionRv.scrollToPosition(0);
                    getData();
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        tvBaseTitle.setText("二手交易");
        uid = SpUtil.getString(this, "token");
        rightBaseTv.setVisibility(View.GONE);
        rightBaseTv.setText("我的发布");
        mLayoutManager = new LinearLayoutManager(this);
        // getData only starts the request. Its result is handled later on the main thread, which
        // is when mAdapter, assigned below, is first used.
        getData();
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);//上拉加载
        //适配器
        mAdapter = new MainHomeDealAdapter(listdata);
        quickQuestionRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //跳转到帖子详情
                Bundle bundle = new Bundle();
                // Values are turned into strings with +"", so a null field arrives as the text
                // "null". The title is passed as is and may be null.
                bundle.putString("bookId", listdata.get(i).getTrade_no());
                bundle.putString("did", listdata.get(i).getUid()+"");
                bundle.putString("title", listdata.get(i).getTitle());
                bundle.putString("content", listdata.get(i).getBrief()+"");
                bundle.putString("pic", listdata.get(i).getPic()+"");
                bundle.putString("content_pic", listdata.get(i).getContent_pic()+"");
                bundle.putString("money", listdata.get(i).getMoney()+"");
                bundle.putString("status", listdata.get(i).getStatus()+"");
                bundle.putString("type", listdata.get(i).getType()+"");
                bundle.putString("createTime", listdata.get(i).getCreate_time()+"");
                bundle.putString("phone", listdata.get(i).getPhone()+"");
                bundle.putString("nickname", listdata.get(i).getNickname()+"");
                bundle.putString("avatar", listdata.get(i).getAvatar()+"");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(MainHomeDealActivity.this, SecondBookPayActivity.class);
                startActivity(intent, bundle);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            // Each sort button resets to page 0 and scrolls to the top before getTvState stores
            // the sort and reloads. The four cases differ only in searchType.
            case R.id.btn_type1: {
                page = 0;
                quickQuestionRv.scrollToPosition(0);
                searchType = 1;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                // This notify runs before the new data arrives; getData's onNext refreshes the
                // list again.
                mAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.btn_type2: {
                page = 0;
                quickQuestionRv.scrollToPosition(0);
                searchType = 2;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.btn_type3: {
                page = 0;
                quickQuestionRv.scrollToPosition(0);
                searchType = 3;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.btn_type4: {
                page = 0;
                quickQuestionRv.scrollToPosition(0);
                searchType = 4;
                getTvState(btn1, btn2, btn3, btn4, searchType);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.right_base_tv:
                break;
            // Opens DealWantUploadActivity in upload mode to publish a new post.
            case R.id.answer_camera_iv:
                Intent intent = new Intent(this, DealWantUploadActivity.class);
                intent.putExtra("type", "upload");
                startActivity(intent);
                break;
        }
    }

    /**
     * Gives the selected button white text on the confirm background and the other three blue text
     * on the normal background. It stores the matching sort expression, then reloads. For example,
     * searchType 3 highlights btn3 and sets sort to "type asc", while searchType 1 sets an empty
     * sort.
     */
    private void getTvState(Button btn1, Button btn2, Button btn3, Button btn4, int searchType) {
        Drawable normaldrawable = getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_column_class);
        Drawable grenndrawable = getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_confirm);

        switch (searchType) {
            case 1: {
                sort = "";
                btn1.setTextColor(getResources().getColor(R.color.white));
                btn1.setBackground(grenndrawable);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(normaldrawable);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(normaldrawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(normaldrawable);
            }
            break;
            case 2: {
                sort = "type desc";
                btn2.setTextColor(getResources().getColor(R.color.white));
                btn2.setBackground(grenndrawable);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(normaldrawable);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(normaldrawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(normaldrawable);
            }
            break;
            case 3: {
                sort = "type asc";
                btn3.setTextColor(getResources().getColor(R.color.white));
                btn3.setBackground(grenndrawable);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(normaldrawable);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(normaldrawable);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(normaldrawable);
            }
            break;
            case 4: {
                sort = "create_time desc";
                btn4.setTextColor(getResources().getColor(R.color.white));
                btn4.setBackground(grenndrawable);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(normaldrawable);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(normaldrawable);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(normaldrawable);
            }
            break;
        }
        // Runs for every searchType; a value outside 1 to 4 leaves sort and the buttons unchanged
        // but still reloads.
        getData();
    }

    //初始化书籍列表
    public void getData() {
        // The dialog is closed in onNext and onError; onComplete does nothing.
        showLoadingDialog(true);
        RetrofitManager.builder()
                .getMyBookList(title, sort, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookListBean bookListBean) {
                        showLoadingDialog(false);
                        if (bookListBean.isCode()) {
                            // Page 0 means a new query, so the old rows are dropped; later pages
                            // are appended after them. For example, with 10 rows loaded, page 1
                            // adds its rows from position 10 on.
                            if (page == 0) {
                                listdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                listdata.addAll(bookListBean.getData());
                                mAdapter.setNewData(listdata);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                listdata.addAll(bookListBean.getData());
                                mAdapter.setNewData(listdata);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A response with isCode() false leaves listdata unchanged and shows
                            // the server message.
                            showToast(bookListBean.getMsg());
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request only the dialog is closed; listdata and page keep
                        // their values.
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //交易列表适配器
    public class MainHomeDealAdapter extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {

        public MainHomeDealAdapter(List<BookListBean.DataBean> listdata) {
            super(R.layout.item_deal_list, listdata);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BookListBean.DataBean item) {
            ImageView iv = helper.getView(R.id.history_iv);
            helper.setText(R.id.tv_title, item.getBrief());
            // Prefixes the amount with the full-width yuan sign.
            helper.setText(R.id.tv_money, "￥" + item.getMoney());
            helper.setText(R.id.tv_type, item.getType_title());
            helper.setText(R.id.tv_want, item.getCreate_time() + "");

            Glide.with(mContext)
                    .load(item.getPic())
                    .apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome))
                    .into(iv);

            // Type 1 is labelled as a wanted post; every other type value is labelled as for sale.
            if (item.getType() == 1)
                helper.setText(R.id.deal_type_tv, "求购");
            else
                helper.setText(R.id.deal_type_tv, "出售");

            // A new listener is set on each bind, replacing the one left from the recycled row's
            // earlier item, so a tap always acts on this row's item.
            Button chat = helper.getView(R.id.chat_btn);
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat is refused when the post's phone equals the stored phone of the current
                    // user, since that phone is the recipient id used below.
                    if (item.getPhone().equals(SpUtil.getString(MainHomeDealActivity.this, "phone"))) {
                        toast("不能和自己聊天");
                        return;
                    }
                    // A new confirmation dialog is built for each tap and shown with a fade
                    // transition under the tag df.
                    final BasicDialog mdf = new BasicDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("title", "点击立即进入聊天。");
                    mdf.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    mdf.show(fragmentTransaction, "df");
                    mdf.setOnOkListener(new BasicDialog.OnOkListener() {
                        @Override
                        public void onClick() {
                            mdf.dismiss();
                            if (item.getBrief().length() > 10) {
                                String str = item.getBrief().substring(0, 10) + "……";
                            }
                            // The recipient is the post's phone number. The attributes carry the
                            // trade number, a view name, both users' display names and the sender
                            // avatar.
                            EMMessage shopMessage = EMMessage.createTxtSendMessage("来自二手交易:\n" + item.getBrief(), item.getPhone());
                            shopMessage.setAttribute("orderId", item.getTrade_no());
                            shopMessage.setAttribute("view", "secondBookPay");
                            shopMessage.setAttribute("toName", item.getNickname());
                            shopMessage.setAttribute("senderName", SpUtil.getString(MainHomeDealActivity.this, "nick_name"));
                            shopMessage.setAttribute("senderAvatar", SpUtil.getString(MainHomeDealActivity.this, "avatar"));
                            //发送消息
                            EMClient.getInstance().chatManager().sendMessage(shopMessage);
                            // After sending, addwantto records interest in this trade on the
                            // server without waiting for the result, and the chat screen opens for
                            // the same phone number.
                            addwantto(item.getTrade_no());
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("userId", item.getPhone());
                            intent.putExtra("nickname", item.getNickname());
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {
                            mdf.dismiss();
                            // Cancelling closes the dialog and also finishes this activity,
                            // returning to the previous screen.
                            finish();
                        }
                    });

                }
            });
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Back to the first page so getData replaces the list.
        page = 0;
        getData();//下拉刷新
        // The spinner stops at once while the request is still running; the loading dialog from
        // getData shows progress instead.
        quickQuestionSl.setRefreshing(false);
    }

    //加载更多
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // findLastVisibleItemPosition also counts an item that is only partly visible.
            int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // Loads more only once scrolling has stopped at the last row. With 20 rows, a last
            // visible position of 19 gives 19 + 1 == 20. With no rows, the method returns -1
            // (RecyclerView.NO_POSITION), so -1 + 1 == 0 also passes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastCompletelyVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                // Posting defers the page change and the request until after the current scroll
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Sends the trade number to the server. All callbacks are empty, so the outcome is neither
     * shown nor checked.
     */
    public void addwantto(String id) {
        RetrofitManager.builder().addWantTo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home_deal;
    }
}

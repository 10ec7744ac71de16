/*
 * Shows a searchable, paged list of people fetched through the presenter, with filters for
 * subject, sort order and online status, and lets the user open a person's detail screen or start
 * a chat with them. Every search, filter change, pull-to-refresh or scroll to the bottom goes
 * through serarchData, which sends the current keyword, subject ids, sort, page and status to the
 * presenter. Results come back through the brotherList callback. The page field is shared state:
 * handlers reset it to 0 to replace the list, and the scroll listener increments it to append.
 * initView must run once, after the views are bound, because it creates the presenter that every
 * request uses.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.FindBrotherAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.StudenQuestionContract;
import com.obtetor.topic.topic_bully.presenter.StudenQuestionPresenter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class FindBortherFragment extends BaseFragment<StudenQuestionPresenter> implements StudenQuestionContract.IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which newInstance stores the type argument.
     */
    public static final String TYPE = "type";

    EditText searchEv;
    TextView kmSelectTv;
    TextView sortingTv;
    LinearLayout quickQuestionLay;
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    View viewBackground;

    private List<SubjectBean.DataBean> items = new ArrayList<>();
    private ProvincePopupWindow popuZmjg;
    /**
     * Zero-based page index sent with each request; 0 means the reply replaces mList, and any
     * higher value means the reply is appended to it.
     */
    private int page = 0;
    private FindBrotherAdapter mAdapter;
    /**
     * Backing list shown by mAdapter; the click handlers index into it by adapter position, so it
     * must stay in step with what the adapter displays.
     */
    private List<BrotherBean.DataBean> mList = new ArrayList<>();
    private String keywords = "";//关键字
    private String online = "all";//状态 all全部 | online在线 | offline离线
    private String sort = "";//排序 空为默认 | anwsernum问人数 | grade评分
    /**
     * Page size, sent to the presenter as a string on every request.
     */
    private String limit = "10";//每页条数，默认10条
    /**
     * Guards the subject picker in onViewClicked; while this is false, tapping km_select_tv only
     * shows a toast.
     */
    private boolean isTagLoadFinish = false;
    private int isOnline;
    /**
     * These three subject fields hold the picker's codes as strings, or null when that level was
     * not chosen, and all three are sent with every request.
     */
    private String branch;//后台科目 二级
    private String subject;//后台科目 一级
    private String branch_second;//后台科目 三级

    /**
     * Builds the fragment with the given type stored in its argument bundle under TYPE.
     */
    public static FindBortherFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, type);
        FindBortherFragment fragment = new FindBortherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        boolean firstCreate = view == null;
        // The root view is cached and reused across view recreations. It must be detached from its
        // previous parent first, because Android refuses to add a view that still has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.mk_fragment_find_brother, container, false);
        }
        // Binding runs every time because onDestroyView unbinds, but initView runs only for a
        // freshly inflated view, so the listeners and the first request are not set up twice.
        unbinder = ButterKnife.bind(this, view);
        if (firstCreate) {
            initView(view);
        }

        return view;
    }

    /**
     * The page index is sent as its decimal string, so page 0 becomes "0"; the subject fields and
     * limit come from the fragment's state rather than from the arguments.
     */
    private void serarchData(int page, String sort, String kes, String online) {
        Log.i("xueba", "serarchData: " + sort);
        mPresenter.brotherList(kes, subject, branch, branch_second, sort, page + "", limit, online);
    }


    @Override
    protected void initView(View mRootView) {
        // The presenter must exist before the serarchData call below, which uses it.
        mPresenter = new StudenQuestionPresenter(this);
        keywords = searchEv.getText().toString();
        serarchData(page, sort, keywords, online);
        // mLayoutManager must be assigned here, before the scroll listener can fire, because that
        // listener reads the last visible position from it.
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());

        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        mAdapter = new FindBrotherAdapter(mList);
        quickQuestionRv.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.chat_btn:
                        Log.d("mList.to", String.valueOf(mList.get(position).getTruename()));
                        Log.d("mList.to", String.valueOf(mList.get(position).getNickname()));
                        String userName;
                        // Proceeds only if the person has a display name: the nickname, or the
                        // true name when the nickname is empty.
                        if (!TextUtils.isEmpty(TextUtils.isEmpty(mList.get(position).getNickname()) ? mList.get(position).getTruename() : mList.get(position).getNickname())) {
                            // The stored "token" value is compared with the person's id as a
                            // string; when they match, the row is the current user and no chat is
                            // opened.
                            userName = SpUtil.getString(getContext(), "token");
                            int id = mList.get(position).getId();
                            Log.i("xueba", userName + ";" + id + "");
                            if (userName.equals(id + "")) {
                                Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            } else {
                                // The chat screen receives the person's phone number as its userId
                                // extra, along with the avatar.
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("userId", mList.get(position).getPhone());
                                intent.putExtra("avatar", mList.get(position).getAvatar());
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Username 不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;

                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                // Appending "" turns each value into a string, so a null avatar or name arrives as
                // the text "null".
                bundle.putString("oid", mList.get(position).getId() + "");
                bundle.putString("avatar", mList.get(position).getAvatar() + "");
                // receiveName uses the nickname and falls back to the true name when the nickname
                // is empty.
                if (TextUtils.isEmpty(mList.get(position).getNickname())) {
                    bundle.putString("receiveName", mList.get(position).getTruename() + "");
                } else {
                    bundle.putString("receiveName", mList.get(position).getNickname() + "");
                }

                startActivity(BrotherDetailActivity.class, bundle);
            }
        });

        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    ContextUtils.hideKeyboard(searchEv);
                    // A new search starts again from page 0, so the reply replaces the list
                    // instead of appending. Returning true consumes the search key, while other
                    // actions return false and keep their default handling.
                    page = 0;
                    serarchData(page, sort, searchEv.getText().toString(), online);
                    return true;
                }
                return false;
            }
        });

        // Set true here already, before the getSubject reply arrives; getSubject and showError set
        // it again.
        isTagLoadFinish = true;


        //获取科目列表
        mPresenter.getSubject();


    }

    @Override
    public void showError() {
        // Sets the flag on failure too, so a failed load does not leave the subject picker
        // blocked.
        super.showError();
        isTagLoadFinish = true;
    }

    @Override
    public void onRefresh() {
        // Reloads page 0 with the current text and filters. The spinner is stopped right away
        // rather than when the reply arrives.
        page = 0;
        serarchData(page, sort, searchEv.getText().toString(), online);
        quickQuestionSl.setRefreshing(false);
    }

    /**
     * Part of the shared contract; this screen acts only on getSubject, brotherList and showError.
     */
    @Override
    public void studenList(QuickAnswerBean deskTopQuestionBean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean tagBean) {

    }

    @Override
    public void orderApprise(ForgetPwdBean tagBean) {

    }

    @Override
    public void sureOrder(JSONObject jsonObject) {

    }

    @Override
    public void senMsg(ForgetPwdBean tagBean) {

    }

    @Override
    public void getSubject(SubjectBean bean) {
        // The contents are replaced in place, which keeps the same list object that showSubjectPop
        // passes to the wheel adapter and the popup.
        items.clear();
        items.addAll(bean.getData());
        isTagLoadFinish = true;

    }

    @Override
    public void brotherList(BrotherBean bean) {
        // On page 0 the reply replaces the list, and a null data field leaves it empty. On later
        // pages the data is appended, while an empty or null page shows a "no more" toast and
        // keeps the list as it is. For example, after a scroll moves from page 1 to page 2, a
        // reply with 10 items grows mList from 20 to 30, and an empty reply leaves 20 and only
        // shows the toast.
        if (page == 0) {
            mList.clear();
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            if (bean.getData() != null) {
                mList.addAll(bean.getData());
            }
            // setNewData receives the same mList object on every reply.
            mAdapter.setNewData(mList);
        } else {
            if (bean.getData() == null || bean.getData().isEmpty()) {
                Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
            } else {
                mList.addAll(bean.getData());
            }
            mAdapter.setNewData(mList);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and their listeners; the root view itself stays cached, and the
        // next onCreateView binds it again.
        unbinder.unbind();
    }

    /**
     * Click target for the three views wired by the generated binding. The sort and status menus
     * both reuse the popupWindow field, which their item handlers dismiss.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.km_select_tv:
                if (!isTagLoadFinish) {
                    ToastManage.s(MyApplication.mContext, "科目尚未加载完成，请稍后重试");
                    return;
                }
                showSubjectPop();
                break;
            case R.id.sorting_tv:
                // The sort menu is 300 pixels wide, shown below sortingTv, and closes on a touch
                // outside it.
                View popupView = LayoutInflater.from(mActivity).inflate(R.layout.mk_item_popupwindow, null);
                // 创建PopupWindow对象
                popupWindow = new PopupWindow(popupView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 设置PopupWindow是否能响应外部点击事件
                popupWindow.setOutsideTouchable(true);

                // 显示PopupWindow，anchor为PopupWindow在哪个View的位置显示
                popupWindow.showAsDropDown(sortingTv);

                popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss(); // 关闭PopupWindow
                });

                popItemClick(popupView);
                break;
            case R.id.status_tv:
                // The status menu is also anchored below sortingTv; popItemClick2 handles its
                // choices.
                View popView = LayoutInflater.from(mActivity).inflate(R.layout.mk_item_status_popupwindow, null);
                // 创建PopupWindow对象
                popupWindow = new PopupWindow(popView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(sortingTv);
                popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss(); // 关闭PopupWindow
                });

                popItemClick2(popView);
                break;
        }
    }

    /**
     * @方法描述: 显示科目选择
     */
    private void showSubjectPop() {
        if (items == null) {
            items = new ArrayList<SubjectBean.DataBean>();
        }
        // The popup is built only once and then reused; later openings show the same instance with
        // whatever items holds at that time.
        if (popuZmjg == null) {
            ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(getActivity(), items);
            popuZmjg = new ProvincePopupWindow(getActivity(), getActivity(), "科目选择", 0, adapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String provinceName, String cityName, String districtName, int provinceCode, int cityCode, int areaCode) {
                    // -10086 表示该级未选择
                    if (provinceCode != -10086) {
                        // Example: picking codes 3, 12 and -10086 sets subject to "3", branch to
                        // "12" and branch_second to null, then reloads from page 0.
                        subject = provinceCode + "";
                    } else {
                        subject = null;
                    }
                    if (cityCode != -10086) {
                        branch = cityCode + "";
                    } else {
                        branch = null;
                    }
                    if (areaCode != -10086) {
                        branch_second = areaCode + "";
                    } else {
                        branch_second = null;
                    }
                    page = 0;
                    XKLogUtils.LOGD(TAG, "branchId:" + branch + "_branch_second:" + branch_second + "_subjectId:" + subject);
                    serarchData(page, sort, searchEv.getText().toString(), online);


                }
            });
            popuZmjg.setOutsideTouchable(true);
        }
        if (popuZmjg != null) {
            popuZmjg.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // If the popup did not end up showing, the window's background alpha is reset to 1.0.
            if (!popuZmjg.isShowing()) {
                ProvincePopupWindow.setBackgroundAlpha(getActivity(), 1.0f);
            }
        }
    }


    /**
     * Read by the scroll listener. popupWindow is the single menu reference shared by the sort and
     * status menus.
     */
    LinearLayoutManager mLayoutManager;
    PopupWindow popupWindow = null;

    /**
     * Loads the next page once scrolling stops with the last row visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int visibleItemCount = mLayoutManager.findLastVisibleItemPosition();

                // visibleItemCount holds the last visible position, so position + 1 equals the
                // item count only when the final row shows; with 10 rows, that is position 9.
                if (visibleItemCount + 1 == mAdapter.getItemCount()) {


                    // 滚动到底部后的操作
                    // 这里可以加载更多

                    final Handler handler = new Handler();
                    // The load is posted to the Handler of the thread that created it, so it runs
                    // after the current scroll callback returns. page is incremented before the
                    // request, so brotherList treats the reply as an append.
                    handler.post(new Runnable() {
                        public void run() {
                            ContextUtils.hideKeyboard(searchEv);
                            page = page + 1;
                            System.out.println(online);
                            serarchData(page, sort, searchEv.getText().toString(), online);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Status filter: each choice sets online to all, online or offline, closes the menu and
     * reloads from page 0 with the current sort and text.
     */
    private void popItemClick2(View view) {
        TextView tvAll = (TextView) view.findViewById(R.id.all_tv);
        TextView tvOnline = (TextView) view.findViewById(R.id.online_tv);
        TextView tvOffline = (TextView) view.findViewById(R.id.offline_tv);
        tvAll.setOnClickListener(v -> {
            popupWindow.dismiss(); // 关闭PopupWindow
            online = "all";
            page = 0;
            serarchData(page, sort, searchEv.getText().toString(), online);

        });
        tvOnline.setOnClickListener(v -> {
            popupWindow.dismiss(); // 关闭PopupWindow
            online = "online";
            page = 0;
            serarchData(page, sort, searchEv.getText().toString(), online);
        });

        tvOffline.setOnClickListener(v -> {
            popupWindow.dismiss(); // 关闭PopupWindow
            online = "offline";
            page = 0;
            serarchData(page, sort, searchEv.getText().toString(), online);
        });
    }


    /**
     * Sort filter: each choice sets sort to the default empty value, grade or anwsernum, then
     * resets page to 0 so the reply replaces the list.
     */
    private void popItemClick(View view) {
        TextView tvSort = (TextView) view.findViewById(R.id.sort_all_tv);
        TextView tvComment = (TextView) view.findViewById(R.id.comment_all_tv);
        TextView tvNun = (TextView) view.findViewById(R.id.num_all_tv);
        tvSort.setOnClickListener(v -> {
            page = 0;
            sort = "";//排序 空为默认 | anwsernum问人数 | grade评分
            popupWindow.dismiss(); // 关闭PopupWindow
            serarchData(page, sort, searchEv.getText().toString(), online);

        });
        tvComment.setOnClickListener(v -> {
            page = 0;
            sort = "grade";
            popupWindow.dismiss(); // 关闭PopupWindow
            serarchData(page, sort, searchEv.getText().toString(), online);

        });
        tvNun.setOnClickListener(v -> {
            page = 0;
            sort = "anwsernum";
            popupWindow.dismiss(); // 关闭PopupWindow
            serarchData(page, sort, searchEv.getText().toString(), online);

        });
    }


    @Override
    public void showToast(String result) {

    }
}

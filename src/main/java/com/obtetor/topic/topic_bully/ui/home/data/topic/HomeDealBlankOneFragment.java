/*
 * Lists BookListBean deals from mList, and each row has edit and revoke buttons. onCreateView
 * inflates or reuses the root and binds it, then initView sets up the RecyclerView, the adapter
 * over mList, and the listeners. Edit opens DealWantUploadActivity filled with the row's data.
 * Revoke asks for confirmation in a BasicDialog, then calls delBook on an IO thread and handles
 * the reply on the main thread, removing the row from mList on success. The camera icon opens
 * DealWantUploadActivity with type "bookPay".
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeDealBlankOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private so HomeDealBlankOneFragment_ViewBinding can assign these view fields
     * directly.
     */
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    ImageView answerCameraIv;
    LinearLayoutManager mLayoutManager;

    LinearLayout wozhidaole;

    ImageView options1;
    TextView options2;



    private HomeDealBlankOneAdapter mAdapter;
    private int page = 0;
    private String pageSize = "10";
    private String status = "";
    private String uid = SpUtil.getString(getContext(), "token");

    /**
     * The same list is handed to the adapter in initView. The delete handler reads trade numbers
     * from it by position and removes entries from it.
     */
    private List<BookListBean.DataBean> mList = new ArrayList<>();

    /**
     * Bundle key used by newInstance for the layout type argument.
     */
    public static final String TYPE = "type";

    public HomeDealBlankOneFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the type in the arguments, so it survives the framework recreating the fragment
     * through the empty constructor.
     */
    public static HomeDealBlankOneFragment newInstance(String layType) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, layType);
        HomeDealBlankOneFragment homeLayOneFragment = new HomeDealBlankOneFragment();
        homeLayOneFragment.setArguments(bundle);
        return homeLayOneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            // A reused root view may still sit in an earlier container. It is removed first,
            // because adding a view that has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_home_deal_blank_one, container, false);
        }
        // initView runs after binding because it uses the bound fields, such as quickQuestionRv
        // and wozhidaole.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {


         getData();
        answerCameraIv.setVisibility(View.VISIBLE);

        // mLayoutManager is kept in a field because the scroll listener asks it for the last
        // visible position.
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // measuring itself again when items change.
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        wozhidaole.setVisibility(View.VISIBLE);

        // Pull-to-refresh calls this fragment's onRefresh.
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // This local variable shadows the uid field. It is the value that both the adapter and the
        // delBook call below capture.
        String uid = SpUtil.getString(getContext(), "token");
        mAdapter = new HomeDealBlankOneAdapter(mList,uid);
        quickQuestionRv.setAdapter(mAdapter);
        // Child clicks arrive here only for views that convert registered with
        // helper.addOnClickListener, which here is del_btn alone.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.del_btn:
                        //自定义的对话框
                        final BasicDialog mdf = new BasicDialog();
                        Bundle bundle = new Bundle();
                        // BasicDialog takes its prompt from the "title" argument.
                        bundle.putSerializable("title","是否撤销订单?");
                        mdf.setArguments(bundle);

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                        // DialogFragment.show with a transaction adds the dialog under the tag
                        // "df" and commits the transaction.
                        mdf.show(fragmentTransaction, "df");
                        //点击了确定
                        mdf.setOnOkListener(new BasicDialog.OnOkListener() {
                            @Override
                            public void onClick() {
                                mdf.dismiss();
                                String tradeNo = mList.get(position).getTrade_no();

                                // position is the row index from the time the dialog opened. With
                                // three rows, revoking row 1 sends mList.get(1)'s trade number,
                                // and on success removes index 1, which leaves two rows.
                                RetrofitManager.builder().delBook(mList.get(position).getTrade_no(), uid)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ForgetPwdBean forgetPwdBean) {

                                        // isCode() true counts as success. Otherwise the server's
                                        // message is shown in a long Toast and the row stays.
                                        if(forgetPwdBean.isCode()){
                                            //删除内容后刷新
                                            mList.remove(position);
                                            // Redraws the whole list, so rows after the removed
                                            // one take their new positions.
                                            mAdapter.notifyDataSetChanged();
                                        }else{
                                            Toast.makeText(getActivity(), forgetPwdBean.getMsg(),Toast.LENGTH_LONG).show();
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

                            @Override
                            public void onClickCancel() {

                                // Cancel only closes the dialog and sends no request.
                                mdf.dismiss();
                            }
                        });

                        break;
                        default:break;
                }
            }
        });

    }


    /**
     * 重写 OnScrollListener
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Fires when scrolling stops while the last item is visible. For example, with 10
            // items the last visible index 9 gives 9 + 1 == 10.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount())) {
                // Posting moves the update to a later pass of the main loop, so the adapter is not
                // notified while RecyclerView is still running its scroll callback.
                new Handler().post(new Runnable() {
                    public void run() {
                        page++;
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };


    @Override
    public void onRefresh() {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Called by the binding when answer_camera_iv is tapped. It opens the upload screen in
     * "bookPay" mode.
     */
    public void onViewClicked() {
        Bundle bundle=new Bundle();
        bundle.putString("type","bookPay");
        Intent intent = new Intent();//建立意图
        intent.putExtras(bundle);//将信息存入意图
        intent.setClass(mActivity, DealWantUploadActivity.class);//定义意图类并启动
        // "type" travels in the intent extras. The same Bundle is also given to startActivity as
        // its options argument.
        startActivity(intent,bundle);
    }

    private void getData(){

    }

    /**
     * Fills layout mk_home_buy_balnk_one from each BookListBean.DataBean. Edit is handled inside
     * the row, and revoke is sent up to the fragment's child-click listener.
     */
    private class HomeDealBlankOneAdapter extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {
        String uid;

        public HomeDealBlankOneAdapter(List<BookListBean.DataBean> data , String uid) {
            super(R.layout.mk_home_buy_balnk_one, data);
            this.uid = uid;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBean.DataBean item) {
            TextView  time_tv = helper.getView(R.id.time_tv);
            TextView  title_tv = helper.getView(R.id.title_tv);
            TextView  content_tv = helper.getView(R.id.content_tv);
            TextView  price_tv = helper.getView(R.id.price_tv);
            time_tv.setText(item.getCreate_time());
            title_tv.setText(item.getTitle());
            content_tv.setText(item.getBrief());
            // String concatenation builds the label, so a money value of 25 shows as "¥ 25".
            price_tv.setText("¥ " + item.getMoney());
            //编辑按钮操作
            Button edit_btn= helper.getView(R.id.edit_btn);

            // A new listener is set on every convert call because row views are recycled. Each
            // listener captures the item currently shown.
            edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //给值,再传值到修改界面
                    Log.e("日志","点击了");
                    Intent intent = new Intent(getActivity(),DealWantUploadActivity.class);//建立意图
                    // "reUploadBook" plus the dealId trade number open DealWantUploadActivity in
                    // edit mode for this deal.
                    intent.putExtra("type", "reUploadBook");
                    intent.putExtra("dealId", item.getTrade_no());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("pic", item.getPic());
                    intent.putExtra("content", item.getBrief());
                    intent.putExtra("dealPic", item.getContent_pic());
                    // The putExtra overload follows getMoney's type, so the receiving activity
                    // must read "price" with the matching getter.
                    intent.putExtra("price", item.getMoney());

                    startActivity(intent);
                }
            });

            // Sends del_btn taps to the adapter's OnItemChildClickListener along with the row's
            // position. The fragment can then remove the row from mList.
            helper.addOnClickListener(R.id.del_btn);


        }
    }
}

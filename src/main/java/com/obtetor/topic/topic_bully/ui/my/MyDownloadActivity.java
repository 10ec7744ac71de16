/*
 * Lists the user's downloaded items and opens the matching detail screen when one is tapped.
 * onCreate binds the views, gives the list a vertical LinearLayoutManager and calls getdata.
 * getdata requests myDownload with the stored token on the io scheduler and handles the reply on
 * the main thread. On success, the items are appended to listdata and a new MyDownloadAdpater over
 * that same list is attached. onItemClick reads listdata by the tapped position, so the rows it
 * reads are the rows the adapter shows.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyDownloadBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicAnswerActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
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

public class MyDownloadActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.upload_list)
    RecyclerView uploadList;


    private LinearLayoutManager mLayoutManager;
    private MyDownloadAdpater mAdapter;

    /**
     * Handed to the adapter as its data, and indexed by adapter position in onItemClick.
     */
    private List<MyDownloadBean.DataBean> listdata = new ArrayList<>();
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_my_download;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        mLayoutManager = new LinearLayoutManager(this);
        uploadList.setLayoutManager(mLayoutManager);
        getdata();


    }

    private void getdata() {
        String token = SpUtil.getString(MyDownloadActivity.this, "token");
        RetrofitManager.builder().myDownload(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDownloadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyDownloadBean result) {
                        // If isCode is false, nothing is added and no adapter is attached, so the
                        // list stays blank. On success, addAll appends rather than replaces, so a
                        // second getdata call would list the items twice.
                        if (result.isCode()) {
                            listdata.addAll(result.getData());
                            mAdapter = new MyDownloadAdpater(listdata);
                            mAdapter.setOnItemClickListener(MyDownloadActivity.this);
                            uploadList.setAdapter(mAdapter);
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
     * Public with a View parameter, so it fits the signature of a layout onClick handler; it only
     * closes the screen.
     */
    public void back(View view) {
        finish();
    }

    public class MyDownloadAdpater extends BaseQuickAdapter<MyDownloadBean.DataBean, BaseViewHolder> {
        public MyDownloadAdpater(@Nullable List<MyDownloadBean.DataBean> data) {
            super(R.layout.item_zhuanlan_list, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MyDownloadBean.DataBean item) {
            // Each row is first painted white, then filled from the item.
            helper.setBackgroundColor(R.id.zhuanlan_list_bg, Color.parseColor("#FFFFFF"));
            ImageView historyIv = helper.getView(R.id.history_iv);
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
            // A type of 1 gets the image-format label and any other value gets the pdf label;
            // onItemClick uses the same split to choose the screen.
            helper.setText(R.id.tv_type, item.getType() == 1 ? "格式：图片" : "格式：pdf");
            // The price is truncated by intValue only for the zero test. For example, 0.5
            // truncates to 0 and shows the free label, while 3.5 shows as ￥3.5.
            helper.setText(R.id.tv_money, item.getPrice().intValue() == 0 ? "免费" : "￥" + item.getPrice() + "");
            helper.setText(R.id.tv_count, "  " + item.getBrowse() + "");
            // An empty pic string shows the bundled welcome drawable directly; otherwise Glide
            // loads the URL and shows that drawable as a placeholder while loading.
            if (item.getPic().isEmpty()) {
                historyIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_welcome));
            } else {
                Glide.with(mContext).load(item.getPic()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(historyIv);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A type of 1 opens TopicAnswerActivity and anything else opens PdfWebActivity. Both
        // receive the id parsed to an int, so a non-numeric id throws NumberFormatException here.
        if (listdata.get(position).getType() == 1) {
            Intent intent = new Intent(MyDownloadActivity.this, TopicAnswerActivity.class);
            intent.putExtra("id", Integer.parseInt(listdata.get(position).getId()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(MyDownloadActivity.this, PdfWebActivity.class);
            intent.putExtra("id", Integer.parseInt(listdata.get(position).getId()));
            startActivity(intent);
        }
    }
}

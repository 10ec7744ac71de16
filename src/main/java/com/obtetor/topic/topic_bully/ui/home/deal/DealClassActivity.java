/*
 * Shows the category grid for second-hand trades. On creation it sets the header text, gives the
 * RecyclerView a two-column grid and fetches the trade types once. Two placeholder entries (ids 0
 * and -1) are put in front of the response list before it goes to the private adapter, so the
 * server categories start at position 2. Grid taps are routed by position through onItemClick, and
 * header clicks arrive in onViewClicked through the generated view binding.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyDealClassBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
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

public class DealClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    TextView title;
    RecyclerView columnClass;
    public DealClassAdapter mAdapter;
    /**
     * Holds the two placeholders followed by the server categories; the adapter and onItemClick
     * both index into this same list.
     */
    private List<MyDealClassBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and columnClass are assigned by DealClassActivity_ViewBinding, so binding must
        // have happened before these lines or they throw NullPointerException.
        title.setText("二手交易");
        // Two columns, so the two placeholders together fill the first row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(DealClassActivity.this, 2);
        columnClass.setLayoutManager(mLayoutManager);
        getData();
    }

    private void getData() {
        RetrofitManager.builder().getDealType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDealClassBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyDealClassBean myDealClassBean) {
                        // When isCode() is false no adapter is created and the grid stays empty.
                        if (myDealClassBean.isCode()) {
                            // 前两项为占位项（id 为 0 和 -1）
                            MyDealClassBean.DataBean data4 = new MyDealClassBean.DataBean();
                            data4.setId(0);
                            listdata.add(data4);
                            MyDealClassBean.DataBean data5 = new MyDealClassBean.DataBean();
                            data5.setId(-1);
                            listdata.add(data5);
                            listdata.addAll(myDealClassBean.getData());
                            // The adapter is created only after a successful response, so
                            // columnClass has no adapter until then.
                            mAdapter = new DealClassAdapter(listdata);
                            mAdapter.setOnItemClickListener(DealClassActivity.this);
                            columnClass.setAdapter(mAdapter);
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


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.my_upload:
                startActivity(new Intent(this, MyDealUploadListActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions mirror listdata. Position 0 is the first placeholder and opens the user's
        // upload list, and position 1 is the second placeholder and does nothing. Any position
        // from 2 on opens MainHomeDealActivity for that category; for example, position 2 sends
        // the id and title of the first server category.
        if (position == 0) {
            startActivity(new Intent(this, MyDealUploadListActivity.class));
        } else if (position != 1) {
            Intent intent = new Intent(this, MainHomeDealActivity.class);
            intent.putExtra("type",listdata.get(position).getId());
            intent.putExtra("title",listdata.get(position).getTitle());
            startActivity(intent);
        }
    }


    //交易帖列表
    private class DealClassAdapter extends BaseQuickAdapter<MyDealClassBean.DataBean, BaseViewHolder> {

        public DealClassAdapter(List<MyDealClassBean.DataBean> data) {
            super(R.layout.mk_item_second2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDealClassBean.DataBean item) {
            // Placeholders (id 0 or -1) hide the category card; only real categories fill it in.
            if (item.getId() != 0 && item.getId() != -1) {
                CardView card = helper.getView(R.id.type2);
                card.setVisibility(View.VISIBLE);
                RelativeLayout stub = helper.getView(R.id.stubro_btn);
                // getRgb() must be a string Color.parseColor accepts, such as #RRGGBB, or this
                // throws IllegalArgumentException.
                stub.setBackgroundColor(Color.parseColor(item.getRgb()));
                helper.setText(R.id.title_tv, item.getTitle());
                helper.setText(R.id.content_tv, item.getBrief());
                ImageView iv = helper.getView(R.id.avatar_iv2);
                Glide.with(mContext)
                        .load(item.getPic())
                        .apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome))
                        .into(iv);
            } else {
                CardView cd = helper.getView(R.id.type2);
                cd.setVisibility(View.GONE);
            }
            // The section layout is hidden only for the id -1 placeholder. Both branches set
            // visibility because rows are recycled and would otherwise keep the state of an
            // earlier item.
            if (item.getId() == -1) {
                LinearLayout ll = helper.getView(R.id.sec_ll);
                ll.setVisibility(View.GONE);
            } else {
                LinearLayout ll = helper.getView(R.id.sec_ll);
                ll.setVisibility(View.VISIBLE);
            }
        }
    }
}

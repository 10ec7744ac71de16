/*
 * Lists the user's purchases, which come in two kinds, and opens the right detail screen when one
 * is tapped. getdata requests myDownloadTwo with the stored token on the io scheduler and handles
 * the reply on the main thread. On success, the items are appended to listdata and a new adapter
 * over that list is attached. Each item's purchase_type chooses both the row variant in convert
 * and the family of screens in onItemClick; within each family, type chooses the screen.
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

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyDownloadTwoBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.thesis.ThesisActivity;
import com.obtetor.topic.topic_bully.ui.home.data.thesis.ThesisImgActivity;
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

public class MyDownloadTwoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.upload_list)
    RecyclerView uploadList;


    private LinearLayoutManager mLayoutManager;
    private MyDownloadTwoAdpater mAdapter;

    /**
     * Passed to the adapter as its data; onItemClick reads purchase_type, type and id from it by
     * the tapped position.
     */
    private List<MyDownloadTwoBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download_two;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutManager = new LinearLayoutManager(this);
        uploadList.setLayoutManager(mLayoutManager);
        getdata();

    }

    private void getdata() {
        String token = SpUtil.getString(MyDownloadTwoActivity.this, "token");
        RetrofitManager.builder().myDownloadTwo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDownloadTwoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyDownloadTwoBean result) {
                        // A reply whose isCode is false attaches no adapter, so the list stays
                        // blank. A successful reply appends, so the rows accumulate across calls.
                        if (result.isCode()) {
                            listdata.addAll(result.getData());
                            mAdapter = new MyDownloadTwoAdpater(listdata);
                            mAdapter.setOnItemClickListener(MyDownloadTwoActivity.this);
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
     * Public with a View parameter, matching a layout onClick handler; it only closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Every row inflates item_download_list, which contains both the thesis variant and the fuller
     * variant; convert shows one and hides the other.
     */
    public class MyDownloadTwoAdpater extends BaseQuickAdapter<MyDownloadTwoBean.DataBean, BaseViewHolder> {
        public MyDownloadTwoAdpater(@Nullable List<MyDownloadTwoBean.DataBean> data) {
            super(R.layout.item_download_list, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, MyDownloadTwoBean.DataBean item) {
            // setGone's flag means visible. Case 1 shows thesis_list_bg with only the title and
            // hides zhuanlan_list_bg; case 2 does the reverse and fills the fuller row. Any other
            // purchase_type matches no case, so a recycled row keeps the visibility and text its
            // previous item set.
            switch (item.getPurchase_type()) {
                case 1:
                    helper.setGone(R.id.zhuanlan_list_bg,false);
                    helper.setGone(R.id.thesis_list_bg,true);
                    helper.setText(R.id.tv_title,item.getTitle());
                    break;
                case 2:
                    helper.setGone(R.id.thesis_list_bg,false);
                    helper.setGone(R.id.zhuanlan_list_bg,true);
                    helper.setBackgroundColor(R.id.zhuanlan_list_bg, Color.parseColor("#FFFFFF"));
                    ImageView historyIv = helper.getView(R.id.history_iv);
                    helper.setText(R.id.tv_title_zhuanlan, item.getTitle());
                    helper.setText(R.id.tv_content, item.getContent());
                    // The labelling follows MyDownloadActivity's adapter: a type of 1 gets the
                    // image label, and a price that truncates to 0 gets the free label.
                    helper.setText(R.id.tv_type, item.getType() == 1 ? "格式：图片" : "格式：pdf");
                    helper.setText(R.id.tv_money, item.getPrice().intValue() == 0 ? "免费" : "￥" + item.getPrice() + "");
                    helper.setText(R.id.tv_count, "  " + item.getBrowse() + "");
                    // An empty pic string uses the bundled welcome drawable; otherwise Glide loads
                    // the URL and shows that drawable while loading.
                    if (item.getPic().isEmpty()) {
                        historyIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_welcome));
                    } else {
                        Glide.with(mContext).load(item.getPic()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(historyIv);
                    }
                    break;
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Purchase_type 1 opens ThesisActivity for type 2 and ThesisImgActivity otherwise.
        // Purchase_type 2 opens TopicAnswerActivity for type 1 and PdfWebActivity otherwise. Any
        // other purchase_type opens nothing.
        switch (listdata.get(position).getPurchase_type()) {
            case 1:
                if (listdata.get(position).getType() == 2) {
                    Intent intent = new Intent(MyDownloadTwoActivity.this, ThesisActivity.class);
                    // Thesis screens read the id as a String (id + ""), topic and pdf screens as an int.
                    intent.putExtra("id", listdata.get(position).getId() + "");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyDownloadTwoActivity.this, ThesisImgActivity.class);
                    intent.putExtra("id", listdata.get(position).getId() + "");
                    startActivity(intent);
                }
                break;
            case 2:
                if (listdata.get(position).getType() == 1) {
                    Intent intent = new Intent(MyDownloadTwoActivity.this, TopicAnswerActivity.class);
                    // parseInt throws NumberFormatException if the id is not numeric; the thesis
                    // branch above sends the raw string and so avoids this.
                    intent.putExtra("id", Integer.parseInt(listdata.get(position).getId()));
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(MyDownloadTwoActivity.this, PdfWebActivity.class);
                    intent2.putExtra("id", Integer.parseInt(listdata.get(position).getId()));
                    startActivity(intent2);
                }
                break;
        }


    }
}

/*
 * Lists the theses the current user has downloaded and opens the matching detail screen when one
 * is tapped. onCreate sets a vertical layout manager and calls getData. getData reads the stored
 * token, fetches the downloads through RetrofitManager, and on the main thread appends them to
 * listdata and shows them through ThesisClassActivity's adapter. The activity is itself the item
 * click listener and looks up listdata by the tapped position, so the adapter and listdata must
 * hold the same rows.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ThesisClassBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ThesisMyDownloadActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set by getData from the saved "token" value and sent as the user key of the download
     * request.
     */
    public String uid;
    RecyclerView uploadList;
    private ThesisClassActivity.ThesisAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<ThesisClassBean.DataBean> listdata = new ArrayList<>();
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_my_download;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutManager = new LinearLayoutManager(this);
        uploadList.setLayoutManager(mLayoutManager);
        getData();
    }

    private void getData() {
        uid = SpUtil.getString(this,"token");
        RetrofitManager.builder().userThesisDownload(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThesisClassBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ThesisClassBean data) {
                        // Only a response whose isCode is true is shown; otherwise, and on error,
                        // the list stays as it was and the user is told nothing. Rows are
                        // appended, so a second getData call would add duplicates.
                        if (data.isCode()){
                            listdata.addAll(data.getData());
                            mAdapter = new ThesisClassActivity.ThesisAdapter(listdata);
                            mAdapter.setOnItemClickListener(ThesisMyDownloadActivity.this);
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


    public void back(View view) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 2 opens ThesisActivity and any other type opens ThesisImgActivity; both receive the
        // id as a string, e.g. id 7 becomes "7".
        if (listdata.get(position).getType()==2){
            Intent intent = new Intent(this, ThesisActivity.class);
            intent.putExtra("id",""+listdata.get(position).getId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, ThesisImgActivity.class);
            intent.putExtra("id",""+listdata.get(position).getId());
            startActivity(intent);
        }
    }
}

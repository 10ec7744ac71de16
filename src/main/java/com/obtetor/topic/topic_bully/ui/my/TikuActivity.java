/*
 * Question-bank screen. On creation it binds its views, sets the title and requests the subject
 * list. When the server reports success, the list fills a RecyclerView through TikuOneAdapter;
 * otherwise the server's message is shown. A search starts from the keyboard's search action or
 * from the sousuo view. Non-empty trimmed text opens TikuListActivity with that text as both name
 * and keywords and with empty subject and branch extras.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TikuOneAdapter;
import com.obtetor.topic.topic_bully.bean.Tikufenleibean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TikuActivity extends BaseActivity {
    /**
     * data backs the adapter, and data2 receives the same items on a successful load.
     */
    private List<Tikufenleibean.DataBean> data = new ArrayList<>();
    private List<Tikufenleibean.DataBean> data2 = new ArrayList<Tikufenleibean.DataBean>();
    ImageView imgLeft;
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    RecyclerView recycles;
    EditText searchEv;
    RelativeLayout rlRoot;

    /**
     * The adapter is created only after a successful load, so it is null until then.
     */
    private TikuOneAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku;
    }

    @Override
    protected void initView() {
        // 默认获取焦点
        searchEv.clearFocus();
        // The root layout takes focus in place of the search box.
        rlRoot.requestFocus();

        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and returns true. Other actions return false,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void getdata() {
        RetrofitManager
                .builder()
                .getSubjectList2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Tikufenleibean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Tikufenleibean tikufenleibean) {
                        // A true isCode means success. The items are appended to both lists, then
                        // a layout manager and a new adapter over data are set on recycles.
                        if (tikufenleibean.isCode()) {
                            Log.i(TAG, "onNext: 数据获取成功");
                            data.addAll(tikufenleibean.getData());
                            data2.addAll(tikufenleibean.getData());
                            recycles.setLayoutManager(new LinearLayoutManager(TikuActivity.this));
                            adapter = new TikuOneAdapter(data, "");
                            recycles.setAdapter(adapter);
                        } else {
                            // On failure the server's msg is shown as a long toast and the list
                            // stays empty.
                            Toast.makeText(TikuActivity.this, tikufenleibean.getMsg(), Toast.LENGTH_LONG).show();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the title line and getdata, because both touch bound views.
        ButterKnife.bind(this);
        tvBaseTitle.setText("题库");
        getdata();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.sousuo:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        //关键词：必传
        if (TextUtils.isEmpty(searchEv.getText().toString().trim())) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
            searchEv.requestFocus();
            return;
        } else {
            Intent intent = new Intent(this, TikuListActivity.class);
            // The subject and branch extras are sent empty, and the same trimmed text goes out as
            // name and keywords; typing " math " sends "math" for both.
            intent.putExtra("subject", "");
            intent.putExtra("name", searchEv.getText().toString().trim());
            intent.putExtra("branch", "");
            intent.putExtra("branch_second", "");
            intent.putExtra("keywords", searchEv.getText().toString().trim());
            startActivity(intent);
        }
    }
}

/*
 * Shows thesis categories in a four-column grid, fetched from the server in onCreate. It opens
 * ThesisClassActivity either for a tapped category, by its id, or for a search term typed into the
 * search box. The listdata field backs both the adapter and the click handler, so a grid position
 * maps straight to an entry in it. Header buttons go through onViewClicked: back closes the screen
 * and the download button opens ThesisMyDownloadActivity.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ThesisLsitBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainThesisClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_base_title)
    TextView title;
    @BindView(R.id.column_class)
    RecyclerView columnClass;
    @BindView(R.id.search_column)
    EditText searchEv;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled only by getData's success path. onItemClick indexes into it with adapter positions,
     * which stay in step because the adapter wraps this same list.
     */
    private List<ThesisLsitBean.DataBean> listdata = new ArrayList<>();

    private MainThesisClassAdapter mAdapter;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_thesis_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // columnClass and searchEv are used right after this, so they must already be bound when
        // the superclass call returns.
        super.onCreate(savedInstanceState);

        // Four categories per row; the adapter is attached later, once data arrives.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        columnClass.setLayoutManager(layoutManager);

        getData();
        title.setText("论文资料");
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the editor's default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(searchEv);
                    Intent intent = new Intent(MainThesisClassActivity.this, ThesisClassActivity.class);
                    // A search launch sets isSearch to true and passes the typed text, even if
                    // empty, as title. A category tap sets it to false and passes an id instead.
                    intent.putExtra("isSearch",true);
                    intent.putExtra("title",searchEv.getText().toString());
                    startActivity(intent);

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests the category list on an io thread and handles the result on the main thread, where
     * views can be touched.
     */
    public void getData() {
        RetrofitManager.builder().getThesisList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThesisLsitBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThesisLsitBean bean) {
                        // When the code is false nothing is shown, and the grid stays without an
                        // adapter.
                        if (bean.isCode()) {
                            // Results are appended, so each further getData call would add the
                            // categories again and build a new adapter on the combined list.
                            listdata.addAll(bean.getData());
                            mAdapter = new MainThesisClassAdapter(listdata);
                            mAdapter.setOnItemClickListener(MainThesisClassActivity.this);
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
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ThesisClassActivity.class);
        // The numeric id is sent as a string by joining it to an empty string.
        intent.putExtra("id",""+listdata.get(position).getId());
        intent.putExtra("isSearch",false);
        startActivity(intent);
    }

    @OnClick({R.id.back_ray, R.id.btn_my_upload,R.id.btn_my_download})
    public void onViewClicked(View view) {
        // Any view id other than the three listed in the annotation throws, so a new id added
        // there needs its own case.
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.btn_my_download:
                startActivity(new Intent(this,ThesisMyDownloadActivity.class));
                break;
            case R.id.btn_my_upload:
                break;


            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Binds only each category's title into an item_thesis_class row.
     */
    private class MainThesisClassAdapter extends BaseQuickAdapter<ThesisLsitBean.DataBean, BaseViewHolder> {

        public MainThesisClassAdapter(List<ThesisLsitBean.DataBean> listData) {
            super(R.layout.item_thesis_class, listData);

        }

        @Override
        protected void convert(final BaseViewHolder holder, ThesisLsitBean.DataBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
    }
}

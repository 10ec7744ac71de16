/*
 * Shows the column categories fetched from the server in a four-column grid and sends the user on
 * to ZhuanlanActivity, either for a tapped category or for a typed search term. onCreate sets up
 * the grid and calls getData once. The response fills listdata and creates the adapter, whose item
 * clicks come back to onItemClick and index into that same list. The header buttons, bound by the
 * matching ViewBinding, go through onViewClicked to close the screen or open the upload and
 * download pages.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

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

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.ColumnClassAdapter;
import com.obtetor.topic.topic_bully.bean.QuestionBankSubjectBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.my.MainUploadActivity;
import com.obtetor.topic.topic_bully.ui.my.MyDownloadActivity;
import com.obtetor.topic.topic_bully.utils.ContextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ColumnClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    RecyclerView columnClass;
    TextView title;
    EditText searchEv;
    private ColumnClassAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list for the adapter. onItemClick reads ids and titles from it by position, so it
     * must hold the same rows, in the same order, that the grid shows.
     */
    private List<QuestionBankSubjectBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dereferences columnClass, so the field must already be assigned when super.onCreate
        // returns.
        mLayoutManager = new GridLayoutManager(this, 4);
        columnClass.setLayoutManager(mLayoutManager);
        getData();

    }

    @Override
    protected void initView() {
        title.setText("专栏分类");

        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean b = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    b = true;
                    //搜索功能在此处理
                    ContextUtils.hideKeyboard(searchEv);
                    // A search passes type 0, isSearch true and the typed text as name. It sends
                    // no subject, which ZhuanlanActivity reads only on its non-search path.
                    Intent intent1 = new Intent(ColumnClassActivity.this, ZhuanlanActivity.class);
                    intent1.putExtra("type", 0);
                    intent1.putExtra("isSearch", true);
                    intent1.putExtra("name", searchEv.getText().toString());
                    startActivity(intent1);
                }
                return b;
            }
        });
    }

    public void onViewClicked(View view) {
        // Only the three ids bound in ColumnClassActivity_ViewBinding are expected here. Any other
        // view passed in reaches the default branch and throws IllegalStateException.
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;

            case R.id.btn_my_upload:
                startActivity(new Intent(this, MainUploadActivity.class));
                break;

            case R.id.btn_my_download:
                startActivity(new Intent(this, MyDownloadActivity.class));
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    public void getData() {
        RetrofitManager.builder().getQuestionBankSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionBankSubjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuestionBankSubjectBean bean) {
                        // Rows are appended and a new adapter is built only when the response's
                        // code flag is true. With a false flag the grid is left as it was.
                        if (bean.isCode()) {
                            listdata.addAll(bean.getData());
                            mAdapter = new ColumnClassAdapter(listdata);
                            mAdapter.setOnItemClickListener(ColumnClassActivity.this);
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
        // Hands the tapped category to ZhuanlanActivity. Its id goes in the type extra, isSearch
        // is false, name is empty, and its title becomes subject, which ZhuanlanActivity shows as
        // its heading.
        Intent intent1 = new Intent(this, ZhuanlanActivity.class);
        intent1.putExtra("type", listdata.get(position).getId());
        intent1.putExtra("isSearch", false);
        intent1.putExtra("name", "");
        intent1.putExtra("subject", listdata.get(position).getTitle());
        startActivity(intent1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_class;
    }
}

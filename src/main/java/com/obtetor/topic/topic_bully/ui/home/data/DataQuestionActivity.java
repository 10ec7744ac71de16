/*
 * Lists subjects for browsing and offers a search box. On creation it asks UploadDataPresenter for
 * the subjects; when getSubject delivers them they are copied into items, turned into a
 * three-level TreeItem tree by initList, and shown with a new TreeAdapter. Pressing the keyboard's
 * search action opens DataListActivity with the typed text, the upload icon opens DataAddActivity,
 * and the back area closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TreeAdapter;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.TreeItem;
import com.obtetor.topic.topic_bully.contract.UploadDataContract;
import com.obtetor.topic.topic_bully.presenter.UploadDataPresenter;
import com.obtetor.topic.topic_bully.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 */
public class DataQuestionActivity extends BaseActivity<UploadDataPresenter> implements UploadDataContract.IView {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.upload_data_iv)
    ImageView uploadDataIv;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.search_ev)
    EditText searchEv;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Filled only by getSubject and read only by initList.
     */
    private List<SubjectBean.DataBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("题库");
        // The presenter must be set before getSubject is requested on the next line.
        mPresenter = new UploadDataPresenter(this);
        mPresenter.getSubject();
        rvType.setLayoutManager(new LinearLayoutManager(this));
        searchEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed by returning true; other actions return false
                // and get the EditText's normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //跳转到另一页
                    ContextUtils.hideKeyboard(searchEv);
                    // The typed text goes on to the results screen as "keywords".
                    Bundle bundle = new Bundle();
                    bundle.putString("keywords", searchEv.getText().toString());
                    // An empty box still opens the results screen, with an empty string as the
                    // keywords.
                    startActivity(DataListActivity.class, bundle);
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Each subject becomes a root, each of its branches a child, and each sub-branch a leaf with
     * no child list set. For one subject with two branches of three sub-branches each, this gives
     * one root with two children of three leaves each.
     */
    private List<TreeItem> initList() {
        List<TreeItem> list = new ArrayList<TreeItem>();
        for (int i = 0; i < items.size(); i++) {
            TreeItem item = new TreeItem();
            item.title = items.get(i).getName();
            item.child = new ArrayList<TreeItem>();
            {
                for (int j = 0; j < items.get(i).getBranch().size(); j++) {
                    TreeItem item2 = new TreeItem();
                    item2.title = (items.get(i).getBranch().get(j).getName());
                    item2.child = new ArrayList<TreeItem>();
                    item.child.add(item2);
                    for (int k = 0; k < items.get(i).getBranch().get(j).getBranch().size(); k++) {
                        TreeItem item3 = new TreeItem();
                        item3.title = (items.get(i).getBranch().get(j).getBranch().get(k).getName());
                        item2.child.add(item3);
                    }
                }
            }
            list.add(item);
        }
        return list;
    }


    @OnClick({R.id.back_ray, R.id.upload_data_iv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.upload_data_iv:
                // No extras are passed to the add screen.
                startActivity(DataAddActivity.class, null);
                break;
        }
    }

    @Override
    public void uploadData(BaseBean baseBean) {

    }

    @Override
    public void graduationUpload(BaseBean baseBean) {

    }

    @Override
    public void getSubject(SubjectBean bean) {


        // Clearing first keeps a repeated response from doubling the subjects.
        items.clear();
        items.addAll(bean.getData());
        // A new adapter is built from the full tree on each response.
        TreeAdapter adapter
                = new TreeAdapter(this, initList());
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(adapter);


    }
}

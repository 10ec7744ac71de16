/*
 * Shows the graduation-design materials screen: a search field that opens GraduationListActivity,
 * a back button, an upload icon that opens DataAddActivity, and a RecyclerView listing subjects as
 * a tree. onCreate binds the views, sets the title, creates an UploadDataPresenter and asks it for
 * subjects. The result comes back through getSubject, which replaces the stored items, builds a
 * tree from them and attaches a fresh TreeAdapter. The two upload callbacks of the view contract
 * do nothing on this screen.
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

import butterknife.ButterKnife;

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

public class GraduationQuestionActivity extends BaseActivity<UploadDataPresenter> implements UploadDataContract.IView {


    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    EditText searchEv;
    RecyclerView rvType;
    ImageView uploadDataIv;
    /**
     * Latest subject list from the presenter; getSubject refills it, and initList is the only
     * reader.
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
        // Must run before the title and listeners are set, because those view fields stay null
        // until binding fills them.
        ButterKnife.bind(this);
        tvBaseTitle.setText("毕业设计资料");
        mPresenter = new UploadDataPresenter(this);
        // The request starts before rvType has a layout manager; getSubject sets one again when
        // the result arrives.
        mPresenter.getSubject();

        rvType.setLayoutManager(new LinearLayoutManager(this));

        // Tapping the field and pressing search both hide the keyboard and open the list screen
        // with null as the second argument; the typed text is never read here.
        searchEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextUtils.hideKeyboard(searchEv);
                startActivity(GraduationListActivity.class, null);
            }
        });
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes only the search action; any other action returns false
                // so the default editor handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(searchEv);
                    startActivity(GraduationListActivity.class, null);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds three tree levels: each subject is a root, its branches are children, and each
     * branch's own branches are leaves. Example: one subject with two branches of three
     * sub-branches each gives one root holding two children with three leaves apiece. Leaves get
     * no child list assigned, and a subject with an empty branch list becomes a root with an empty
     * child list.
     */
    private List<TreeItem> initList() {
        List<TreeItem> mList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TreeItem treeItem = new TreeItem();
            treeItem.title = items.get(i).getName();
            treeItem.child = new ArrayList<>();
            for (int j = 0; j < items.get(i).getBranch().size(); j++) {
                TreeItem treeChildItem = new TreeItem();
                treeChildItem.title = items.get(i).getBranch().get(j).getName();
                treeChildItem.child = new ArrayList<>();
                treeItem.child.add(treeChildItem);
                for (int k = 0; k < items.get(i).getBranch().get(j).getBranch().size(); k++) {
                    TreeItem childItem = new TreeItem();
                    childItem.title = items.get(i).getBranch().get(j).getBranch().get(k).getName();
                    treeChildItem.child.add(childItem);
                }
            }
            mList.add(treeItem);
        }
        return mList;
    }

    /**
     * Target of the binder's listeners on back_ray and upload_data_iv; any other id falls through
     * to default and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.upload_data_iv:
                startActivity(DataAddActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadData(BaseBean bean) {

    }

    @Override
    public void graduationUpload(BaseBean data) {

    }

    @Override
    public void getSubject(SubjectBean data) {
        // Clearing before addAll replaces the list instead of appending, so repeated callbacks do
        // not duplicate subjects; a null data list makes addAll throw.
        items.clear();
        items.addAll(data.getData());
        // Each result gets a new adapter built from a freshly made tree rather than updating the
        // old one.
        TreeAdapter adapter = new TreeAdapter(GraduationQuestionActivity.this, initList());
        rvType.setLayoutManager(new LinearLayoutManager(GraduationQuestionActivity.this));
        rvType.setAdapter(adapter);
    }
}

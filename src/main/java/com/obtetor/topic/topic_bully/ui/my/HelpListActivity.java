/*
 * Shows the help titles and opens the chosen entry. Two presenters are involved. HelpListPresenter
 * fills the list through helpListSuccess. HelpPresenter fetches one entry's text by id and answers
 * through helpSuccess, which starts WebActivity. The tapped title is kept in helpTitle between the
 * tap and that answer, because the answer carries only the text.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.HelpAdapter;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.bean.HelpListBean;
import com.obtetor.topic.topic_bully.contract.HelpContract;
import com.obtetor.topic.topic_bully.contract.HelpListContract;
import com.obtetor.topic.topic_bully.presenter.HelpListPresenter;
import com.obtetor.topic.topic_bully.presenter.HelpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * The help centre: the titles from getHelpList; a tapped title opens its text (getHelp) in
 * WebActivity.
 */
public class HelpListActivity extends BaseActivity<HelpListPresenter> implements HelpListContract.IView, HelpContract.IView {

    private HelpAdapter mAdapter;
    /**
     * Handles single entries, alongside mPresenter for the list. The item listener refers to it
     * but only runs on a tap, after initView has created it.
     */
    private HelpPresenter helpPresenter;
    /**
     * Name of the most recently tapped entry, used by helpSuccess as the WebActivity title. A
     * second tap before the first answer overwrites it.
     */
    private String helpTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("帮助中心");
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpAdapter(new ArrayList<HelpListBean.DataBean>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HelpListBean.DataBean item = mAdapter.getItem(position);
                helpTitle = item.getName();
                // Each entry request shows its own loading dialog, just as the list request does.
                showLoadingDialog(true);
                helpPresenter.goHelp(item.getId());
            }
        });
        mPresenter = new HelpListPresenter(this);
        helpPresenter = new HelpPresenter(this);
        showLoadingDialog(true);
        mPresenter.goHelpList();
    }

    @Override
    public void helpListSuccess(HelpListBean helpListBean) {
        // Replaces any earlier list with the server's list.
        mAdapter.setNewData(helpListBean.getData());
    }

    @Override
    public void helpSuccess(HelpBean helpBean) {
        Intent intent = new Intent(this, WebActivity.class);
        // These keys are the ones WebActivity reads: "htmlcontent" for the page and "title" for
        // its heading.
        intent.putExtra("htmlcontent", helpBean.getData());
        intent.putExtra("title", helpTitle);
        startActivity(intent);
    }
}

/*
 * Lists question-bank items in a vertical list, loaded either by a search term or by a category,
 * depending on the extras the launching screen sent. A tapped item opens in TopicAnswerActivity or
 * PdfWebActivity according to its type. onCreate binds the views and calls getdata once. Each
 * getdata call rereads the intent and feeds the response into listdata, which the adapter built on
 * the first good response displays. The four type buttons go through onClick to getTvState, which
 * highlights one of them and calls getdata again.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.QuestionBankBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicAnswerActivity;
import com.obtetor.topic.topic_bully.ui.my.PdfWebActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    TextView tvBase;
    RecyclerView zhuanlanList;

    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    private ZhuanlanAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter and onItemClick. Later responses change this list in place and call
     * notifyDataSetChanged, so list positions match on-screen positions.
     */
    private List<QuestionBankBean.DataBean> listdata = new ArrayList<>();
    private String keywords = "";
    /**
     * onClick sets this to 1, 2 or 3 for btn_type1 to btn_type3 and to 0 for btn_type4. It starts
     * at 0, the same value the first request uses.
     */
    private int searchType=0;

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up this activity's generated view binding. The next lines dereference
        // zhuanlanList, so it must be set by then.
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(this);
        zhuanlanList.setLayoutManager(mLayoutManager);
        getdata(false, 0);
    }

    public void back(View view) {
        finish();
    }

    //发送请求获取数据
    public void getdata(boolean isloadmore, int page) {
        SpUtil.getString(this, "token");
        // The extras are read again on every call, so each request keeps the category or search
        // term the screen was opened with, and only page and isloadmore vary. With no extras, type
        // is 0 and isSearch is false.
        int type = getIntent().getIntExtra("type", 0);
        boolean isSearch = getIntent().getBooleanExtra("isSearch", false);
        String name = getIntent().getStringExtra("name");
        // subject is null when ColumnClassActivity started a search, and it is used only on the
        // category path.
        String tvTitle = getIntent().getStringExtra("subject");
        System.out.println(isSearch);
        if (isSearch) {
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // onNext can touch the views and the adapter.
            RetrofitManager.builder().searchQuestionList(name,page+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QuestionBankBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(QuestionBankBean bean) {
                            if (bean.isCode()) {
                                // A successful response with this message only shows a toast and
                                // leaves the current rows untouched.
                                if (bean.getMsg().equals("暂无内容")) {
                                    toast("暂无内容");
                                } else {
                                    // The first good response builds the adapter over listdata
                                    // whatever isloadmore says. Later responses either append or
                                    // replace. For example, 10 rows followed by a refresh with 8
                                    // rows leaves 8, while a load-more with 8 rows leaves 18.
                                    if (mAdapter == null) {
                                        listdata.addAll(bean.getData());
                                        mAdapter = new ZhuanlanAdapter(listdata);
                                        mAdapter.setOnItemClickListener(ZhuanlanActivity.this);
                                        zhuanlanList.setAdapter(mAdapter);
                                    } else {
                                        if (isloadmore) {
                                            // An empty load-more page gets a toast, and adding
                                            // zero rows changes nothing.
                                            if (bean.getData().size() == 0) {
                                                Toast.makeText(ZhuanlanActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
                                            }
                                            listdata.addAll(bean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            Log.i(TAG, "onNext: 刷新列表："+bean.getData().size());
                                            listdata.clear();
                                            listdata.addAll(bean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                //刷新失败，清空列表
                                listdata.clear();
                                // A failed response empties listdata. The adapter is notified only
                                // if it exists, since the first request may fail before one is
                                // built.
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(ZhuanlanActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // The heading shows the category title passed as subject. The search path never sets
            // it.
            tvBase.setText(tvTitle);
            RetrofitManager.builder().getQuestionList(String.valueOf(type), String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QuestionBankBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(QuestionBankBean bean) {
                            if (bean.isCode()) {
                                if (bean.getMsg().equals("暂无内容")) {
                                    toast("暂无内容");
                                } else {
                                    if (mAdapter == null) {
                                        listdata.addAll(bean.getData());
                                        mAdapter = new ZhuanlanAdapter(listdata);
                                        mAdapter.setOnItemClickListener(ZhuanlanActivity.this);
                                        zhuanlanList.setAdapter(mAdapter);
                                    } else {
                                        if (isloadmore) {
                                            if (bean.getData().size() == 0) {
                                                Toast.makeText(ZhuanlanActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
                                            }
                                            listdata.addAll(bean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            Log.i(TAG, "onNext: 刷新列表："+bean.getData().size());
                                            listdata.clear();
                                            listdata.addAll(bean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                //刷新失败，清空列表
                                listdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(ZhuanlanActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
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


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes listdata in the order the adapter shows it. Type 1 opens
        // TopicAnswerActivity, and every other value, 0 included, opens PdfWebActivity. Both
        // receive only the item's id.
        if (listdata.get(position).getType() == 1) {
            //文字专栏
            Intent intent = new Intent(this, TopicAnswerActivity.class);
            intent.putExtra("id", listdata.get(position).getId());
            startActivity(intent);
        } else {
            //pdf专栏
            Intent intent = new Intent(this, PdfWebActivity.class);
            intent.putExtra("id", listdata.get(position).getId());
            startActivity(intent);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanlan;
    }

    public void onClick(View view) {
        // Views with other ids fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_type1:
                searchType = 1;
                getTvState(btn1,btn2,btn3,btn4, searchType);
                break;
            case R.id.btn_type2:
                searchType = 2;
                getTvState(btn1,btn2,btn3,btn4, searchType);
                break;
            case R.id.btn_type3:
                searchType = 3;
                getTvState(btn1,btn2,btn3,btn4, searchType);
                break;
            case R.id.btn_type4:
                // btn_type4 maps to 0, the value the first load in onCreate used, so it repeats
                // that request's parameters.
                searchType = 0;
                getTvState(btn1,btn2,btn3,btn4, searchType);
                break;
        }
    }

    //选择模板对应Tv的回调
    private void getTvState(Button btn1,Button btn2,Button btn3,Button btn4, int searchType) {
        // Both drawables are fetched on every call. The selected button gets colorPress with white
        // text, and the other three get colorNormal with blue_main text.
        Drawable colorNormal = getResources().getDrawable(R.drawable.mk_bg_column_class);
        Drawable colorPress = getResources().getDrawable(R.drawable.mk_bg_confirm);

        // Each case styles all four buttons, so exactly one ends up highlighted whatever was
        // highlighted before. A value outside 0 to 3 restyles nothing. Because the request that
        // follows passes isloadmore false, an existing list is cleared and refilled rather than
        // appended to.
        switch (searchType){
            case 0:
                btn4.setTextColor(getResources().getColor(R.color.white));
                btn4.setBackground(colorPress);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(colorNormal);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(colorNormal);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(colorNormal);
                break;
            case 1:
                btn1.setTextColor(getResources().getColor(R.color.white));
                btn1.setBackground(colorPress);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(colorNormal);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(colorNormal);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(colorNormal);
                break;
            case 2:
                btn2.setTextColor(getResources().getColor(R.color.white));
                btn2.setBackground(colorPress);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(colorNormal);
                btn3.setTextColor(getResources().getColor(R.color.blue_main));
                btn3.setBackground(colorNormal);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(colorNormal);
                break;
            case 3:
                btn3.setTextColor(getResources().getColor(R.color.white));
                btn3.setBackground(colorPress);
                btn1.setTextColor(getResources().getColor(R.color.blue_main));
                btn1.setBackground(colorNormal);
                btn2.setTextColor(getResources().getColor(R.color.blue_main));
                btn2.setBackground(colorNormal);
                btn4.setTextColor(getResources().getColor(R.color.blue_main));
                btn4.setBackground(colorNormal);
                break;
        }
        // searchType goes in the page argument, which both requests post as their type field.
        // Choosing btn_type2, for example, replaces the list with the type 2 (PDF) topics.
        getdata(false, searchType);
    }


}

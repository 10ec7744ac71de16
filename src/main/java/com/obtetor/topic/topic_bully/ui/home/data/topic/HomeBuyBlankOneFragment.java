/*
 * Shows a fragment layout whose camera icon opens DealWantUploadActivity with type "bookBuy".
 * onCreateView inflates the root view, or reuses it, and binds it through ButterKnife, which fills
 * the package-private view fields and wires the icon's tap to onViewClicked. initView and
 * showToast do nothing here, so the list keeps whatever its layout defines. The inner adapter
 * shows BookListBean rows with a time, title, brief and price.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeBuyBlankOneFragment extends BaseFragment {
    /**
     * Package-private so that HomeBuyBlankOneFragment_ViewBinding, in the same package, can assign
     * this field and the other view fields directly.
     */
    RecyclerView quickQuestionRv;
    SwipeRefreshLayout quickQuestionSl;
    ImageView answerCameraIv;
    LinearLayoutManager mLayoutManager;

    LinearLayout wozhidaole;

    ImageView options1;
    TextView options2;



    private HomeBuyBlankOneAdapter mAdapter;
    private int page = 0;
    private String pageSize = "10";
    private String status = "";

    private List<QuickAnswerBean.DataBean> mList = new ArrayList<>();

    /**
     * Bundle key under which newInstance stores the layout type argument.
     */
    public static final String TYPE = "type";

    /**
     * The framework recreates fragments through this no-argument constructor, so any state must
     * come from the arguments bundle.
     */
    public HomeBuyBlankOneFragment() {
        // Required empty public constructor
    }


    /**
     * The value goes into the arguments instead of a field, so it is still there when the
     * framework recreates the fragment with the empty constructor.
     */
    public static HomeBuyBlankOneFragment newInstance(String layType) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, layType);
        HomeBuyBlankOneFragment homeLayOneFragment = new HomeBuyBlankOneFragment();
        homeLayOneFragment.setArguments(bundle);
        return homeLayOneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            // view is the inherited field and can survive from an earlier onCreateView call. It is
            // detached from its old parent first, because adding a view that already has a parent
            // throws IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_home_buy_blank_one, container, false);
        }
        // Binding runs on every call, so the view fields are filled again even when the root view
        // is reused. The result is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public void showToast(String message) {

    }

    /**
     * Called by the binding when answer_camera_iv is tapped.
     */
    public void onViewClicked() {
        Bundle bundle=new Bundle();
        bundle.putString("type","bookBuy");
        Intent intent = new Intent();//建立意图
        intent.putExtras(bundle);//将信息存入意图
        intent.setClass(mActivity,DealWantUploadActivity.class);//定义意图类并启动
        // The bundle is in the intent extras, where the started activity can read "type". The same
        // Bundle is also passed as the options argument of startActivity(Intent, Bundle).
        startActivity(intent,bundle);
    }
    /**
     * Fills each row of layout mk_home_buy_balnk_one from one BookListBean.DataBean, and keeps the
     * uid given at construction.
     */
    private class HomeBuyBlankOneAdapter extends BaseQuickAdapter<BookListBean.DataBean, BaseViewHolder> {
        String uid;
        public HomeBuyBlankOneAdapter(List<BookListBean.DataBean> data , String uid) {
            super(R.layout.mk_home_buy_balnk_one, data);
            this.uid = uid;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBean.DataBean item) {
            TextView  time_tv = helper.getView(R.id.time_tv);
            TextView  title_tv = helper.getView(R.id.title_tv);
            TextView content  = helper.getView(R.id.content_tv);
            TextView price_tv  = helper.getView(R.id.price_tv);
            time_tv.setText(item.getCreate_time());
            title_tv.setText(item.getTitle());
            content.setText(item.getBrief());
            // String.valueOf turns the money value into text whatever its type, so setText shows
            // the number and never treats an int as a resource id.
            price_tv.setText(String.valueOf(item.getMoney()));
            //编辑按钮操作
            Button edit_btn= helper.getView(R.id.edit_btn);
            Button del_btn= helper.getView(R.id.del_btn);
            // Listeners are set again in every convert call because row views are recycled. Each
            // call replaces the listener the recycled view had for an earlier item.
            edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("日志","点击了");
                }
            });
            del_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}

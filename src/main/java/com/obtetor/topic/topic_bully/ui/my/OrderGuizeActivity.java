/*
 * Shows the order rules screen: it reuses the help layout, sets the title, and fills the content
 * text from one network request made in onCreate. The generated binding fills the view fields, so
 * ButterKnife.bind must run before any of them are used. A tap on the left image calls
 * onViewClicked, which closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderGuizeActivity extends BaseActivity {

    /**
     * Assigned by OrderGuizeActivity_ViewBinding during ButterKnife.bind; null before that and
     * after unbind.
     */
    TextView tvBaseTitle;
    TextView tvContent;
    RelativeLayout backRay;
    ImageView rightBaseIv;
    TextView rightBaseTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("订单规则");

        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks below can touch views directly.
        RetrofitManager.builder().orderRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean helpBean) {
                        // A true code puts the returned text into tvContent; otherwise the
                        // server's message appears as a long toast and the content stays empty.
                        if (helpBean.isCode()) {
                            tvContent.setText(helpBean.getData());
                        } else {
                            Toast.makeText(OrderGuizeActivity.this, helpBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen keeps its empty content and the
                        // user sees no message.
                        Log.i("xueba", "订单规则:接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onViewClicked() {
        finish();
    }
}

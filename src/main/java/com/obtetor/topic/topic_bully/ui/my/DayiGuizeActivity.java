/*
 * Loads the Q&A rules text directly from RetrofitManager's answerRole, with no presenter, and
 * shows it in tv_content. The request runs on the io scheduler and its answer is handled on the
 * main thread. There, a true code puts the data in place and a false one shows the server's
 * message in a long toast.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the Q&A rules text (answerRole) that the question forms open from "规则说明", on the
 * same layout as OrderGuizeActivity.
 */
public class DayiGuizeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("答疑规则");
        // Declared final so the anonymous Observer below can write to it when the answer arrives.
        final TextView tvContent = findViewById(R.id.tv_content);
        // This layout's back control is img_left, not the back_ray used by the other screens.
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // subscribeOn moves the request off the main thread. observeOn brings onNext back onto it,
        // where the TextView and Toast calls must run.
        RetrofitManager.builder().answerRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HelpBean helpBean) {
                        // isCode separates a normal answer from one the server refused. Network
                        // and parsing failures never arrive here; they go to onError.
                        if (helpBean.isCode()) {
                            tvContent.setText(helpBean.getData());
                        } else {
                            Toast.makeText(DayiGuizeActivity.this, helpBean.getMsg(), Toast.LENGTH_LONG).show();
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

/*
 * Shows the withdrawal rules text. onCreate binds the views, sets the title and requests the rule
 * text, which is fetched on an I/O thread and applied on the main thread. A reply with a true code
 * puts its data into tvContent, a false one shows its message as a toast, and a failed request is
 * only logged. Tapping img_left closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现规则
 * */

public class UploadGuiZeActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;

    @BindView(R.id.right_base_tv)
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
        // Views are bound here, before tvBaseTitle is used on the next line.
        ButterKnife.bind(this);

        tvBaseTitle.setText("提现规则");
        /**
         * 我的提现规则 接口
         * */

        RetrofitManager.builder().searchMyTopicRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean resultBean) {

                        // isCode decides whether the reply's data or its message is shown.
                        if(resultBean.isCode()){
                            tvContent.setText(resultBean.getData());
                        }else{
                            Toast.makeText(UploadGuiZeActivity.this, resultBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is shown to the user, and tvContent keeps what it already held.
                        Log.i("xueba","提现规则:接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }


    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the withdrawal rules text. onCreate binds the views, sets the title and requests the rules
 * from the server. On the main thread, the returned text goes into tvContent, or the server's
 * message is shown when the response code is false. Network failures are only logged, and the back
 * image closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * @Descr:提现规则
 */
public class TixianGuizeActivity extends BaseActivity {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Override
    protected int getLayoutId() {
        // Reuses the help screen layout, which supplies tvContent.
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before tvBaseTitle and tvContent are used.
        ButterKnife.bind(this);
        tvBaseTitle.setText("提现规则");
        // The request takes no token or arguments; it runs on an io thread and delivers on the
        // main thread, so tvContent can be set directly.
        RetrofitManager.builder().tixianguize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean bean) {
                        // On success the returned text replaces whatever tvContent shows; on a
                        // false code the view keeps its layout text.
                        if (bean.isCode()){
                            tvContent.setText(bean.getData());
                        }else {
                            Toast.makeText(TixianGuizeActivity.this,bean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only written to the log under the "xueba" tag.
                        Log.i("xueba", "提现规则:接口返回未知錯誤");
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

/*
 * Lets the user choose an online status of 0, 1 or 2. Each choice sends the value and the stored
 * token through RetrofitManager, then closes the screen at once without waiting for the reply. The
 * back icon closes the screen without sending anything.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.OnlineBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StatusActivity extends BaseActivity {

    TextView title;

    /**
     * Holds the last status chosen; each option sets it just before passing it to setOnline.
     */
    private int online;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Uses the title field, which StatusActivity_ViewBinding binds to tv_base_title.
        title.setText("在线状态");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                this.finish();
                break;
            case R.id.status_0:
                // finish follows setOnline right away. The subscription is already started and no
                // Disposable is kept, so closing neither waits for the request nor cancels it.
                online = 0;
                setOnline(online);
                finish();
                break;
            case R.id.status_1:
                online = 1;
                setOnline(online);
                finish();
                break;
            case R.id.status_2:
                online = 2;
                setOnline(online);
                finish();
                break;
        }
    }


    public void setOnline(int online) {
        //将token传回服务器
        String token = SpUtil.getString(this, "token");
        // Subscribing here starts the request, and the server reply goes to the observer below.
        RetrofitManager
                .builder()
                .setOnline(token, online)
                .subscribeOn(Schedulers.io()) //在io线程进行io操作
                .observeOn(AndroidSchedulers.mainThread()) //在主线程进行数据展示
                .subscribe(new Observer<OnlineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineBean onlineBean) {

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

/*
 * Shows the upload hub: on creation it starts two separate network requests whose results are
 * handled on the main thread, and its buttons open the upload, list, wallet and rule screens. The
 * first request, searchMyTopicRule, fills the tv_money label. The second, summoney, sends the
 * stored token and keeps the parsed number in currentAmount. Both requests run concurrently, so
 * either response may arrive first, and moneyTv is read only when the first response arrives.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainUploadActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView moneyTv;
    /**
     * Holds the last amount parsed from summoney; it is 0.0 until a numeric response arrives.
     */
    private double currentAmount;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_upload;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData runs on every creation, so a recreated activity, for example after rotation,
        // requests both values again.
        getData();
    }

    /**
     * Dispatches on the clicked id. The my_upload and pdf_upload cases build their intents
     * directly with "type" = "upload" as an extra, while the others use the BaseActivity helper
     * with a null bundle.
     */
    @OnClick({R.id.back_ray, R.id.zhangdan_record, R.id.upload_record, R.id.my_upload,R.id.tv_tixian_guize,R.id.pdf_upload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.tv_tixian_guize:
                startActivity(UploadGuiZeActivity.class,null);
                break;
            case R.id.zhangdan_record://专题钱包
                startActivity(MyTopicWalletActivity.class,null);
                break;
            case R.id.upload_record://上传记录
                startActivity(MyUploadListActivity.class,null);
                break;
            case R.id.my_upload://上传专题
                Intent intent2 = new Intent(this,MyUploadActivity.class);
                intent2.putExtra("type","upload");
                startActivity(intent2);
                break;
            case R.id.pdf_upload://上传个人pdf
                Intent intent3 = new Intent(this,PdfUploadActivity.class);
                intent3.putExtra("type","upload");
                startActivity(intent3);
                break;
        }

    }

    private void getData() {
        Observable<HelpBean> observable = RetrofitManager.builder().searchMyTopicRule();
        // subscribeOn runs the request on the io scheduler, and observeOn brings the callbacks
        // back to the main thread. This matters because onNext sets moneyTv's text and shows a
        // Toast.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean helpBean) {
                        // isCode() picks the branch. If true, the getData() text goes into the
                        // label unchanged. If false, the server's msg appears as a long toast and
                        // the label is left as it was.
                        if(helpBean.isCode()) {
                            moneyTv.setText(helpBean.getData());
                        }else{
                            Toast.makeText(MainUploadActivity.this,helpBean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are only logged under the tag "xueba", so
                        // the label keeps what it showed and the user sees nothing.
                        Log.i("xueba","提现规则:接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The token is read from SpUtil when this call is made. This request does not wait for the
        // first, so its result may land before or after the label update.
        Observable<ForgetPwdBean> observable1 = RetrofitManager.builder().summoney(SpUtil.getString(this,"token"));
        observable1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean helpBean) {
                        System.out.println(helpBean.getData());
                        // Double.parseDouble throws on null or non-numeric text, so only a plain
                        // number such as "12.50" updates currentAmount.
                        try {
                            currentAmount = Double.parseDouble(helpBean.getData());
                        } catch (NumberFormatException | NullPointerException e) {
                            // currentAmount keeps its previous value.
                        }
                    }

                    // Errors are ignored, so a failed request leaves currentAmount at its earlier
                    // value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Shows the order form for one thesis and places the order. onCreate reads the thesis details from
 * the launching Intent and the saved token, then fills the summary views. viewOnClick handles
 * back, a customer-service chat and submit. Submit checks the email and sends the order to the
 * server. On success it forwards the order id with the price, number, title, sort and page to
 * ThesisOrderPayActivity and closes this screen. The extras are kept in fields because the submit
 * callback needs them after onCreate.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.CommonUntils;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class MainThesisPayActivity extends BaseActivity {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.detail_tv)
    TextView detail_tv;
    @BindView(R.id.page_tv)
    TextView pageTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.mail_ev)
    EditText mailEv;
    @BindView(R.id.qq_et)
    EditText qqEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    /**
     * Read from the saved "token" preference and sent as the user id of the order.
     */
    private String uid;
    private String id;
    private String money;
    private String number;
    private String title;
    /**
     * Received and passed on to the payment screen, but never shown here.
     */
    private String sort;
    private String page;
    /**
     * Shown on this screen only and not forwarded with the order.
     */
    private String detail;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_thesis_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = SpUtil.getString(this, "token");

        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        number = getIntent().getStringExtra("number");
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        page = getIntent().getStringExtra("page");
        detail = getIntent().getStringExtra("detail");
        // Values are shown as passed; money gets a yuan sign in front, so an extra of 30 appears
        // as ￥30.
        detail_tv.setText(detail);
        numberTv.setText(number);
        titleTv.setText(title);
        pageTv.setText(page);
        moneyTv.setText("￥"+money);

    }


    /**
     * Reassigned from the input on every submit tap.
     */
    private String email;
    @OnClick({R.id.submit_btn,R.id.back_ray,R.id.chat_btn})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.chat_btn:
                // nextInt(2) yields 0 or 1, and modulo 3 leaves that unchanged, so each tap picks
                // one of the two support accounts with about equal chance.
                int i = new Random().nextInt(2) % (2 + 1);


                switch (i) {
                    case 0:
                        //加载客服
                        Intent intent2 = new Intent(MainThesisPayActivity.this, ChatActivity.class);
                        // The chat screen opens with a fixed user id, nickname and remark for the
                        // chosen support account.
                        intent2.putExtra("userId", "15400000000");
                        intent2.putExtra("nickname", "官方客服1");
                        intent2.putExtra("remark", "官方客服1");
                        startActivity(intent2);
                        break;
                    case 1:
                        //加载客服
                        Intent intent1 = new Intent(MainThesisPayActivity.this, ChatActivity.class);
                        intent1.putExtra("userId", "15500000000");
                        intent1.putExtra("nickname", "官方客服2");
                        intent1.putExtra("remark", "官方客服2");
                        startActivity(intent1);
                        break;
                }

                break;
            case R.id.submit_btn:
                email = mailEv.getText().toString();
                // The order is sent only when CommonUntils.isEmail accepts the text; otherwise a
                // toast asks for an email and no request is made. The QQ and phone inputs are not
                // checked.
                if (!CommonUntils.isEmail(email)){
                    toast("非邮箱格式，请重新输入");
                    return;
                }
                // The call runs on an io thread, and its result is handled on the main thread,
                // where starting activities and showing toasts is allowed.
                RetrofitManager.builder().createThesisorder(id,uid,email,qqEt.getText().toString(),phoneEt.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ForgetPwdBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ForgetPwdBean bean) {
                                // On success, bean.getData() is taken as the new order id, and
                                // type "thesis" labels the order kind for the payment screen.
                                if (bean.isCode()) {
                                        Intent intent = new Intent(MainThesisPayActivity.this,ThesisOrderPayActivity.class);
                                        intent.putExtra("id",bean.getData());
                                        intent.putExtra("type","thesis");
                                        intent.putExtra("money",money);
                                        intent.putExtra("number",number);
                                        intent.putExtra("title",title);
                                        intent.putExtra("sort",sort);
                                        intent.putExtra("page",page);
                                        startActivity(intent);
                                        // Finishing here means that going back from the payment
                                        // screen does not return to this form.
                                        finish();

                                } else {
                                    // On failure the server's message is shown and the form stays
                                    // open for another try.
                                    toast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
    }


}

/*
 * Withdrawal form: the user enters an account, a name and an amount and uploads a payment-code
 * picture, then is sent to MyWithdrawPwdConfirmActivity to confirm. onCreate fetches the upload
 * token that uploadImg needs. The picked picture is uploaded and its address is kept in avatar,
 * which submit requires. MoneyValueFilter limits the amount field to two decimals, and a watcher
 * strips leading zeros. A confirmed withdrawal also returns RESULT_OK from this screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.utils.MoneyValueFilter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现
 * */
public class UploadOutMoneyActivity extends BaseActivity {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.ev_account)
    EditText evAccount;
    @BindView(R.id.ev_username)
    EditText evUsername;
    @BindView(R.id.ev_money)
    EditText evMoney;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.user_iv)
    ImageView userIv;

    /**
     * Request code for the withdraw password confirmation. A RESULT_OK for it finishes this screen.
     */
    private static final int OUT_MONEY_REQUEST_CODE = 10010;

    private int themeId = R.style.picture_default_style;
    /**
     * The current picker selection; it is handed back to the picker when it opens and replaced by
     * each result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The balance passed in as "currentAmount", or 0 if absent; it is the upper bound for the
     * amount.
     */
    private double currentAmount;
    private String account;
    private String money;
    private String username;
    /**
     * Address of the uploaded payment-code picture. It stays null until an upload succeeds, and
     * submit is refused while it is empty.
     */
    private String avatar;
    /**
     * Filled by the token request started in onCreate; uploadImg sends it with every upload.
     */
    private String qiniuToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_out_money;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("提现");
        currentAmount = getIntent().getDoubleExtra("currentAmount",0);
        tvMoney.setText("￥ " + currentAmount);
        evMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // Requests the upload token for the "tibaimages" bucket; the reply is stored in qiniuToken
        // asynchronously.
        uploadFileToken(SpUtil.getString(this,"token"),"tibaimages");

        evMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field has no zeros to strip.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // 去掉金额开头多余的0
                evMoney.removeTextChangedListener(this);
                String temp = s.toString();
                // A single leading zero before another digit is dropped: "05" becomes "5", while
                // "0", "0.5" and "05.5" stay as typed.
                if(temp.startsWith("0")&&!temp.startsWith("00")&&!temp.contains(".")&&temp.length()>1){
                    evMoney.setText(temp.substring(1,temp.length()));
                    // Keeps the cursor at the end after the text is replaced.
                    evMoney.setSelection(evMoney.getText().length());
                }else if(temp.startsWith("00")&&!temp.contains(".")){
                    evMoney.setText(temp.substring(2,temp.length()));
                    evMoney.setSelection(evMoney.getText().length());
                }

                // Reattached only after the rewrite, because setText while attached would enter
                // this method again.
                evMoney.addTextChangedListener(this);
            }
        });
    }


    @OnClick({R.id.back_ray,R.id.submit_btn,R.id.user_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;

            case R.id.submit_btn:
                // Fields are read trimmed when submit is pressed and checked in this order; the
                // first failure shows a toast and stops.
                account = evAccount.getText().toString().trim();
                money = evMoney.getText().toString().trim();
                username = evUsername.getText().toString().trim();

                if (TextUtils.isEmpty(account)) {
                    toast("请输入支付宝账户");
                    return;
                }
                if (TextUtils.isEmpty(username)) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    toast("请输入提现金额");
                    return;
                }
                // The amount must be positive and at most the balance. For example, with
                // currentAmount 10.5, "12" is rejected and "10.5" passes.
                if (Double.parseDouble(money) <= 0) {
                    toast("请输入正确的金额");
                    return;
                }
                if (Double.valueOf(money) > currentAmount) {
                    toast("提现余额不足");
                    return;
                }
                // avatar is set only after a successful upload, so submit waits until the
                // payment-code picture is up.
                if (TextUtils.isEmpty(avatar)) {
                    toast("请上传支付宝收款码");
                    return;
                }

                Intent intent = new Intent(this, MyWithdrawPwdConfirmActivity.class);
                Bundle bundle = new Bundle();
                // All form data and the picture address travel in one bundle, with type "upload".
                bundle.putString("account", account);
                bundle.putString("money", money);
                bundle.putString("pic", avatar);
                bundle.putString("username", username);
                bundle.putString("type","upload");
                intent.putExtras(bundle);
                startActivityForResult(intent, OUT_MONEY_REQUEST_CODE);

                break;
            case R.id.user_iv:
                // Opens the gallery for exactly one picture, without crop or compression; the
                // result comes back with request code 188.
                PictureSelector.create(this)
                        .openGallery(CameraActivity.chooseMode)
                        .theme(themeId)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(false)
                        .glideOverride(160, 160)
                        .previewEggs(true)
                        .withAspectRatio(0, 0)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .forResult(188);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new selection replaces the old one, and its first picture is uploaded at once.
        if(resultCode == RESULT_OK && requestCode == 188){
            selectList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            uploadImg(selectList.get(0).getPath());
            System.out.println(selectList);
        }
        // Only a confirmed withdrawal reports RESULT_OK and closes this screen. Backing out of the
        // confirmation keeps this screen and its entered data.
        if(requestCode == OUT_MONEY_REQUEST_CODE && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * @desc 上传图片
     */
    private void uploadImg(String path) {
        // The loading dialog opened here is closed in the completion handler whether or not the
        // upload succeeds.
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);

        uploadManager.put(path, null, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {

                // On failure avatar keeps its previous value, so an earlier successful picture
                // still counts for submit.
                if (responseInfo.isOK()) {
                    // The base address comes from the "topic.img.url" system property, with the
                    // built-in address as fallback, and the key from the response is appended. For
                    // example, key "abc" gives that base followed by "abc".
                    avatar = System.getProperty("topic.img.url", "http://image.picstore.example/") + jsonObject.optString("key");
                    System.out.println(avatar);
                    Glide.with(UploadOutMoneyActivity.this).load(avatar).into(userIv);
                }

                showLoadingDialog(false);
            }
        }, null);
    }


    /**
     * @desc 保存七牛token
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        // Stores the token in the same field that the request below fills.
        qiniuToken = uploadTokenBean.getData().getUploadToken();
    }

    /**
     * 七牛上传token 接口
     * */

    public void uploadFileToken(String token, String bucketName){
        // Fetched on an I/O thread and stored on the main thread. A reply with a false code, or an
        // error, leaves qiniuToken unchanged.
        RetrofitManager.builder().uploadFileToken(token,bucketName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenBean tokenBean) {
                        if(tokenBean.isCode()){
                            qiniuToken = tokenBean.getData().getUploadToken();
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

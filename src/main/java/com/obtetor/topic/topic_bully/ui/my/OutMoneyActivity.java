/*
 * Withdrawal form that collects an account, a name, an amount and a receipt image, then hands them
 * to MyWithdrawPwdConfirmActivity for password confirmation. onCreate reads the available balance
 * from the intent and fetches a Qiniu upload token into qiniuToken. Choosing an image uploads it
 * with that token and stores the resulting URL in avatar. Submit checks the fields in a fixed
 * order and starts the confirm screen only when all of them pass; a RESULT_OK from that screen is
 * passed back to the caller and closes this one.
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

import butterknife.ButterKnife;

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

/*
 *功能:提现页面
 *
 */
public class OutMoneyActivity extends BaseActivity {
    /**
     * Filled by OutMoneyActivity_ViewBinding during ButterKnife.bind; back_ray, submit_btn and
     * user_iv also route their clicks to onClick.
     */
    TextView tvBaseTitle;
    RelativeLayout backRay;
    EditText evAccount;
    EditText evMoney;
    EditText evUsername;

    /**
     * Picker theme and current selection; selectList is passed back into the picker so a reopened
     * gallery shows the previous pick.
     */
    private int themeId = R.style.picture_default_style;
    private List<LocalMedia> selectList = new ArrayList<>();

    EditText tvMoney;
    ImageView userIv;
    ImageView rightBaseIv;
    Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_out_money;
    }

    @Override
    protected void initView() {

    }

    private String account;
    private String money;
    /**
     * Set by the token request started in onCreate and read by uploadImg.
     */
    private String qiniuToken;
    /**
     * Public URL of the uploaded receipt image; it stays null until an upload succeeds, and submit
     * refuses to continue while it is empty.
     */
    private String avatar;
    private String username;
    /**
     * Request code for the confirm screen; a RESULT_OK result carrying it closes this screen.
     */
    private static final int OUT_MONEY_REQUEST_CODE = 10010;
    /**
     * Balance passed in as the currentAmount extra, defaulting to 0.0; with the default, every
     * positive amount fails the balance check.
     */
    private double currentAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("提现");
        currentAmount = getIntent().getDoubleExtra("currentAmount", 0.0);

        tvMoney.setText("￥ " + currentAmount);
        //设置输入框只能输入金额的
        evMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // The token request starts here, before the user can pick an image; the second argument is
        // sent as the upload type.
        uploadFileToken(SpUtil.getString(this, "token") , "tibaimages");

        evMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field needs no trimming and returns before the listener is detached.
                if (TextUtils.isEmpty(s))
                    return;
                //去掉整数金额开头多余的0
                evMoney.removeTextChangedListener(this);
                // The listener is detached above because setText would otherwise re-enter
                // afterTextChanged; it is added back at the end so later edits are still trimmed.
                String temp = s.toString();
                // A single leading zero on a whole number is dropped: "05" becomes "5", while "0"
                // alone and "0.5" stay as typed.
                if (temp.startsWith("0") && !temp.startsWith("00") && !temp.contains(".") && temp.length() > 1) {
                    evMoney.setText(temp.substring(1, temp.length()));
                    // The cursor is moved to the end because setText resets the selection.
                    evMoney.setSelection(evMoney.getText().length());
                } else if (temp.startsWith("00") && !temp.contains(".")) {
                    evMoney.setText(temp.substring(2, temp.length()));
                    evMoney.setSelection(evMoney.getText().length());
                }
                evMoney.addTextChangedListener(this);
            }
        });

    }

    /**
     * Callback form of the token update; unlike the request below, it takes the token without
     * checking the response code.
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        qiniuToken = uploadTokenBean.getData().getUploadToken();
    }

    /**
     * Shared click handler for the back area, submit and the receipt image, chosen by the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.submit_btn:
                //提交
                account = evAccount.getText().toString().trim();
                money = evMoney.getText().toString().trim();
                username = evUsername.getText().toString().trim();

                // Checks run in order and stop at the first failure with a toast: account, name,
                // amount present, amount above zero, amount within balance, receipt uploaded.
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
                if (Double.parseDouble(money) <= 0) {
                    toast("请输入正确的金额");
                    return;
                }
                // For example, a balance of 50.0 rejects "60" but accepts "50", since only a
                // larger amount fails.
                if (Double.valueOf(money) > currentAmount) {
                    toast("提现余额不足");
                    return;
                }
                if (TextUtils.isEmpty(avatar)) {
                    toast("请上传支付宝收款码");
                    return;
                }


                // All values travel as strings in the extras, with type fixed to wallet; the
                // request code lets onActivityResult recognise the confirm screen's answer.
                Intent intent = new Intent(this, MyWithdrawPwdConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("account", account);
                bundle.putString("money", money);
                bundle.putString("pic", avatar);
                bundle.putString("username", username);
                bundle.putString("type", "wallet");
                intent.putExtras(bundle);
                startActivityForResult(intent, OUT_MONEY_REQUEST_CODE);

                break;
            // Opens the gallery for exactly one image, with no camera, crop or compression; the
            // result comes back to onActivityResult under request code 188.
            case R.id.user_iv:
                // 通用选择图片
                PictureSelector.create(OutMoneyActivity.this)
                        .openGallery(CameraActivity.chooseMode)
                        .theme(themeId)
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .forResult(188);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches the picker started in onClick; the new selection replaces the
        // old list and its first entry is uploaded at once.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList.clear();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            uploadImg(selectList.get(0).getPath());
            System.out.println(selectList);
        }
        // Only a confirmed return from the confirm screen reports RESULT_OK and closes this screen;
        // a cancel keeps the form open.
        if (requestCode == OUT_MONEY_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    //上传文件
    private void uploadImg(String path) {
        // The loading dialog is shown before the upload and hidden in the completion handler
        // whether or not the upload succeeded.
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        // Uploads the file with qiniuToken and no key of its own; the name used in the URL is read
        // from the response's key field.
        uploadManager.put(path, null, qiniuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            //获取返回的图片路径，并保存对象值
                            avatar = System.getProperty("topic.img.url", "http://image.cdn.example/") + response.optString("key");
                            System.out.println(avatar);
                            // The uploaded image is shown in the receipt view as confirmation; a
                            // failed upload leaves avatar and the view unchanged.
                            Glide.with(OutMoneyActivity.this)
                                    .load(avatar)
                                    .into(userIv);
                        }
                        showLoadingDialog(false);
                    }
                }, null);
    }

    /**
     * Fetches an upload token and stores it only when the response code is true; errors are
     * ignored and leave the previous token in place.
     */
    public void uploadFileToken(String token, String type) {
        RetrofitManager.builder()
                .uploadFileToken(token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenBean uploadTokenBean) {
                        if (uploadTokenBean.isCode()) {
                            qiniuToken = uploadTokenBean.getData().getUploadToken();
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

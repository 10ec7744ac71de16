/*
 * Screen where a user fills in a request for one chosen helper (subject, due date and time,
 * question count, price, description and photos) and submits it as an order. onCreate reads the
 * helper's details from the intent and asks the presenter for an upload token. Photos picked in
 * CameraOrderActivity are appended to imgList and uploaded one at a time: each presenter callback
 * stores the local-to-remote path in uploadPath and starts the next upload. Submitting checks the
 * fields, waits until every photo has a remote path, and then calls the presenter. Its createOrder
 * callback opens OrderPayActivity with the collected bundle and closes this screen.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.CreateContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.CreateOrderPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.ui.my.DayiGuizeActivity;
import com.obtetor.topic.topic_bully.utils.MoneyValueFilter;
import com.obtetor.topic.topic_bully.utils.NetWorkUtils;
import com.obtetor.topic.topic_bully.utils.PhoneUntil;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.obtetor.topic.topic_bully.widget.ClickManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderBrotherActivity extends BaseActivity<CreateOrderPresenter> implements CreateContract.IView {


    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.time_ll)
    RelativeLayout timeLl;


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.num_tv)
    EditText numTv;
    @BindView(R.id.price_ev)
    EditText priceEv;
    @BindView(R.id.content_ev)
    EditText contentEv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.time_tv)
    TextView timeTv;


    /**
     * id holds the saved login token (see onCreate), not an order id; it is the first argument of
     * createOrder.
     */
    private String id, branch, subject, num, money, content, time;

    /**
     * Details of the chosen helper, copied from the launching intent and forwarded unchanged to
     * the payment screen.
     */
    private String brotherId, avatar, receiveName, phone;

    private String branch_second;
    /**
     * Due date and time built by the picker dialogs; validation checks this field rather than the
     * text shown in timeTv.
     */
    private String timeContent;
    private int isChat;
    /**
     * Local paths of the selected photos, in display order; a tag's position in flComment indexes
     * into this list.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> uploadList = new ArrayList<>();
    private List<String> jsonList = new ArrayList<>();
    private List<LocalMedia> localMediaList = new ArrayList<>();

    private String qiniuToken;
    /**
     * Maps each local photo path to its uploaded remote path; a photo counts as uploaded only once
     * its key is present here.
     */
    private Map<String, String> uploadPath = new HashMap<>();

    private int mProvinceId;
    private int mCityId;
    private int mAreaId;
    Bundle bundle;
    /**
     * Filled by createOrderBrother and kept as a field, because createOrder adds the order id and
     * launches the payment screen only after the presenter replies.
     */
    Bundle bundel = new Bundle();
    private String errorContent;
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    private String pic;  //首图

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_quick_answer_submit);
        Log.d("imgList", "onCreate()");
        ButterKnife.bind(this);

        tvBaseTitle.setText("需求发布");
        rightBaseTv.setVisibility(View.VISIBLE);
        rightBaseTv.setText("规则说明");
        submitBtn.setText("提交订单");
        priceEv.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});//过滤非法输入 限制小数位数
        priceEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);//限制软件盘
        priceEv.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED);//限制软件盘

        priceEv.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {
                if (TextUtils.isEmpty(edt)) {
                    return;
                }
                // setText below would fire this watcher again, so it is detached while the text is
                // rewritten and reattached afterwards.
                priceEv.removeTextChangedListener(this); //解除文字改变事件
                String temp = edt.toString();
                // Strips leading zeros from whole numbers: "05" becomes "5" here and "007" becomes
                // "7" in the next branch. "0" on its own and any text with a decimal point, such
                // as "0.5", are left as typed.
                if (temp.startsWith("0") && !temp.startsWith("00") && !temp.contains(".") && temp.length() > 1) { //如果首位为0且不再有小数点
                    priceEv.setText(temp.substring(1, temp.length()));
                    priceEv.setSelection(priceEv.getText().length());
                } else if (temp.startsWith("00") && !temp.contains(".")) {
                    priceEv.setText(temp.substring(2, temp.length()));
                    priceEv.setSelection(priceEv.getText().length());
                }
                priceEv.addTextChangedListener(this);//恢复文字改变事件
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });

        id = SpUtil.getString(this, "token");
        brotherId = getIntent().getExtras().getString("brotherId");
        avatar = getIntent().getExtras().getString("avatar");
        receiveName = getIntent().getExtras().getString("receiveName");
        phone = getIntent().getExtras().getString("phone");
        // Defaults to 2 when the launcher passes no isChat; the value is forwarded to the camera
        // and payment screens.
        isChat = getIntent().getExtras().getInt("isChat", 2);
        Log.i(TAG, "onCreate: isCHat:" + isChat);
        mPresenter = new CreateOrderPresenter(this);
        // The token arrives in uploadFileToken; photo uploads cannot start before that.
        mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");//获取七牛token

        // Photos may come with the launching intent. showPic(null) still sets up the tag layout,
        // with an empty list.
        ArrayList<LocalMedia> ids = getIntent().getExtras().<LocalMedia>getParcelableArrayList("imgUri");
        if (ids != null) {
            showPic(getIntent());
        } else {
            showPic(null);
        }

    }

    /**
     * Shows a date picker and then a 24-hour time picker. The date part is stored with a trailing
     * dot, and the time is appended only when a time is set. For example, month index 2 and day 5
     * give ".03.05." after the year; hour 9 and minute 7 add " 09:07".
     */
    public void onclick(View v) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(CreateOrderBrotherActivity.this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String mSureDate;
                // DatePicker months are zero-based, so index 0–8 becomes "01"–"09" after adding
                // one, while 9 and above become "10"–"12" without padding.
                mSureDate = year + "." + (month < 9 ? "0" + (month + 1) : (month + 1)) + "." + (day < 10 ? "0" + day : day) + ".";
                timeContent = "";
                timeContent += mSureDate;
                System.out.println(timeContent);   //打印日期在输出台
                toast(timeContent);
                TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        String mTime = " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        timeContent += mTime;  //格式化过的时间拼接在mSureDate的后面
                        timeTv.setText(timeContent);   //把你选择的日期显示在TextView上
                        System.out.println(timeContent);
                    }
                };
                new TimePickerDialog(CreateOrderBrotherActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener, 0, 0, true).show();


            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates before now cannot be picked.
        d.getDatePicker().setMinDate(new Date().getTime());
        d.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode + ";" + resultCode);
        // Request code 1 matches the camera launch in showPic; only result code 3 is treated as
        // returned photos.
        if (requestCode == 1 && resultCode == 3) {
            showPic(data);
        }
    }

    /**
     * With an intent, appends its photos to imgList (earlier ones are kept) and triggers
     * uploading. In every case it rebuilds the tag adapter and re-registers the tap listener, so
     * each call replaces the previous adapter.
     */
    private void showPic(Intent data) {
        if (data != null) {
            localMediaList = data.getExtras().<LocalMedia>getParcelableArrayList("imgUri");

            // An empty or absent list returns early, leaving the existing adapter and listener in
            // place.
            if (localMediaList == null || localMediaList.isEmpty()) {
                return;
            }
            for (LocalMedia localMedia : localMediaList) {
                imgList.add(localMedia.getPath());
                uploadList.add("http://image.host.example/" + localMedia.getPath());

            }
            uploadImage();
        }

        // 单选模式
        flComment.setTagCheckedMode(1);

        final TagAdapter<String> tagAdapter = new TagAdapter<>(this, true);
        flComment.setAdapter(tagAdapter);
        Log.e("日志", "输出数据信息-----" + imgList.size());
        tagAdapter.onlyAddAll(imgList);
        flComment.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {

                // A tap on the position just past the last photo opens the camera screen.
                // selectnumber is the remaining allowance out of 9, so with 4 photos it receives
                // 5.
                if (position == imgList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectnumber", 9 - imgList.size());
                    bundle.putInt("isChat", isChat);
                    Intent intent = new Intent();
                    intent.setClass(CreateOrderBrotherActivity.this, CameraOrderActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // Any other tap removes that photo. Its entry in uploadPath stays, but
                    // submission reads only imgList, so the removed photo is no longer sent.
                    imgList.remove(position);
                    tagAdapter.onlyAddAll(imgList);
                    tagAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.right_base_tv:
                startActivity(new Intent(this, DayiGuizeActivity.class));
                break;
            case R.id.subject_tv:
                mPresenter.getSubject();//本地解析获取
                break;

            case R.id.submit_btn:
                // Anything thrown while building the order, for example parseDouble on a price of
                // just ".", lands here. It is sent to the error-log endpoint together with device
                // model, OS version and local IP. The response and any failure of that call are
                // ignored.
                try {
                    createOrderBrother();
                } catch (final Throwable e) {
                    PhoneUntil phone = new PhoneUntil();//手机类型
                    NetWorkUtils network = new NetWorkUtils();//获取连网ip
                    String phoneType = phone.getPhoneModel();//手机类型
                    String phoneVersion = phone.getPhoneVersion();//系统版本

                    //Token  网络请求参数
                    String token = SpUtil.getString(this, "token");

                    String ip = network.getLocalIpAddress(this);//本机ip
                    RetrofitManager.builder().errorlog(token, errorContent, phoneType, phoneVersion, ip, e).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ForgetPwdBean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ForgetPwdBean listBean) {


                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;

        }

    }

    /**
     * Checks run in this order and stop at the first failure: branch, due time, question count,
     * then price. A price that parses to 0 or less is rejected.
     */
    private void createOrderBrother() {
        num = numTv.getText().toString();
        money = priceEv.getText().toString();
        content = contentEv.getText().toString();
        time = timeTv.getText().toString();
        //非空验证
        if (Boolean.valueOf(true)) {
            if (TextUtils.isEmpty(branch)) {
                toast("请选择科目");
                return;
            }
            if (TextUtils.isEmpty(timeContent)) {
                toast("请选择完成日期");
                return;
            }
            if (TextUtils.isEmpty(num)) {
                toast("请输入题数");
                return;
            }
            if (TextUtils.isEmpty(priceEv.getText().toString())) {
                toast("请输入答疑定价");
                return;
            } else {
                if (Double.parseDouble(money) > 0) {
                } else {
                    toast("金额不能小于0元");
                    return;
                }
            }
        }

        // Collects remote paths in imgList order. If any photo still lacks one, submission stops
        // with a toast; the user must tap again once uploads finish.
        Gson gson = new Gson();
        List<String> temp = new ArrayList<>();
        for (String str : imgList) {
            if (!uploadPath.containsKey(str)) {
                showToast("正在上传照片");
                return;
            }
            temp.add(uploadPath.get(str));
        }
        String jsonString = gson.toJson(temp);

        // The first remote path becomes the cover image. With no photos, get(0) throws, the
        // exception is caught, and pic stays null.
        try {
            pic = gson.<List<String>>fromJson(jsonString, new TypeToken<List<String>>() {
            }.getType()).get(0);//首图
        } catch (Exception e) {
            e.printStackTrace();
            pic = null;
        }


        System.out.println(jsonString);
        // When ClickManager reports a quick repeat click, nothing is sent and the bundle is not
        // refreshed.
        if (!(ClickManager.getInstance().isQuickClick())) {
            bundel.putString("price", money);
            bundel.putString("id", id);
            bundel.putString("branch", branch);
            bundel.putString("branch_second", branch_second);

            bundel.putString("subject", subject);
            bundel.putString("num", num);
            bundel.putString("content", content);
            bundel.putString("jsonString", jsonString);
            bundel.putString("brotherId", brotherId);
            bundel.putString("avatar", avatar);
            bundel.putString("receiveName", receiveName);
            bundel.putString("phone", phone);
            bundel.putString("firstImg", pic);
            System.out.println(pic);
            // The presenter answers through createOrder below.
            mPresenter.createOrder(id, branch, branch_second, subject, num, money, content, jsonString, timeContent);
        }


    }


    @Override
    public void brotherDetail(BrotherDetailBean bean) {


    }

    @Override
    public void createOrder(CreateOrderBean bean) {
        // The presenter's reply supplies the order id, which is added to the bundle filled before
        // submission. The bundle then goes to OrderPayActivity, and this screen finishes.
        String orderId = bean.getData().getId();
        bundel.putString("orderId", orderId);
        bundel.putInt("isChat", isChat);
        bundel.putBoolean("isfrombrother", true);
        startActivity(OrderPayActivity.class, bundel);
        errorContent = errorContent + "找学长下单: 去支付";
        Log.i("xueba", "找学长下单: 去支付");
        finish();
    }

    @Override
    public void uploadFileToken(UploadTokenBean bean) {
        showLoadingDialog(true);
        qiniuToken = bean.getData().getUploadToken();
        uploadImage();
        showLoadingDialog(false);
    }

    @Override
    public void uploadImage(String localPath, String remotePath) {
        if ((!TextUtils.isEmpty(localPath)) && (!TextUtils.isEmpty(remotePath))) {
            uploadPath.put(localPath, remotePath);
            uploadImage();
        }
    }

    /**
     * Starts at most one upload: the first photo in imgList without a remote path. It does nothing
     * until the token is known and nothing once every photo is mapped.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            return;
        }
        for (String str : imgList) {
            if (!uploadPath.containsKey(str)) {
                mPresenter.uploadFile(qiniuToken, str);
                return;
            }

        }
    }

    @Override
    public void grabOrder(JSONObject bean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean bean) {

    }

    @Override
    public void orderDetail(OrderDetailBean bean) {

    }

    @Override
    public void editOrder(ForgetPwdBean bean) {

    }

    @Override
    public void sureOrder(JSONObject bean) {

    }

    @Override
    public void outOrder(ForgetPwdBean bean) {

    }

    @Override
    public void getSubject(SubjectBean bean) {
        // The popup is shown only when the response reports success; otherwise the tap has no
        // visible effect.
        if (bean.isCode()) {
            items.clear();
            items.addAll(bean.getData());
            ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this, items);
            ProvincePopupWindow popyin = new ProvincePopupWindow(this, CreateOrderBrotherActivity.this, "科目选择", 0, adapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String subject_str, String branch_str, String branch_second_str, int subject_id, int branch_id, int branch_second_id) {
                    subjectTv.setText(subject_str + " " + branch_str + " " + branch_second_str);  //一级科目”. 二级科目 .三级

                    // -10086 marks a level the picker did not supply; that level is stored as
                    // null. A null branch makes submission fail with the subject prompt.
                    if (subject_id != -10086)
                        CreateOrderBrotherActivity.this.subject = "" + subject_id;

                    else
                        CreateOrderBrotherActivity.this.subject = null;
                    if (branch_id != -10086)
                        CreateOrderBrotherActivity.this.branch = "" + branch_id;
                    else
                        CreateOrderBrotherActivity.this.branch = null;
                    if (branch_second_id != -10086)
                        CreateOrderBrotherActivity.this.branch_second = "" + branch_second_id;
                    else
                        CreateOrderBrotherActivity.this.branch_second = null;


                    Log.d("onProvincItemSelected", "branchId:" + CreateOrderBrotherActivity.this.branch + "_branch_second:" + CreateOrderBrotherActivity.this.branch_second + "_subjectId:" + CreateOrderBrotherActivity.this.subject + subject_str + " " + branch_str + " " + branch_second_str);

                }
            });

            popyin.showAtLocation(CreateOrderBrotherActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_quick_answer_submit;
    }


    @Override
    protected void initView() {

    }
}

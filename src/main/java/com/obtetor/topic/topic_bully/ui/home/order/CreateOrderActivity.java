/*
 * Collects a help-request order (subject, question count, price, description, deadline and
 * photos), uploads the photos and submits the order through CreateOrderPresenter, then opens the
 * payment screen. Photos arrive from the launching intent or from CameraOrderActivity; each one is
 * uploaded one after another once an upload token has come back from the presenter, and the
 * local-to-remote path map is filled from the presenter's callbacks. Submission is refused until
 * every shown photo has a remote path. The subject list loads in the background, and the picker
 * only opens after that load has succeeded or failed. The Bundle built on submit is kept so the
 * createOrder callback can add the new order id to it before starting payment.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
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
import com.obtetor.topic.topic_bully.presenter.CreateOrderPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.ui.my.DayiGuizeActivity;
import com.obtetor.topic.topic_bully.utils.MoneyValueFilter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderActivity extends BaseActivity<CreateOrderPresenter> implements CreateContract.IView {
    View viewBackground;
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    FlowTagLayout flComment;
    TextView subjectTv;
    TextView rightBaseTv;
    EditText numTv;
    EditText priceEv;
    EditText contentEv;
    Button submitBtn;
    TextView timeTv;
    private String pic;
    private String branch;
    private String branch_second;
    private String subject;
    private String num;
    private String money;
    private String content;
    Bundle bundel;
    private String id;
    /**
     * Local file paths of the chosen photos in display order; tag positions in flComment index
     * into this list.
     */
    private List<String> imgList = new ArrayList<>();
    TagAdapter<String> mSizeTagAdapter;
    private List<LocalMedia> localMediaList;
    private String qiniuToken;
    /**
     * Maps a local photo path to the remote path returned by its upload; a photo counts as
     * uploaded only once its key is present here.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    private String hasSelect = "";
    /**
     * Gate for the subject picker; set in both getSubject and showError, so the picker also opens
     * after a failed load, with whatever items then holds.
     */
    private boolean isTagLoadFinish = false; // 标签是否加载完毕
    /**
     * Subject tree handed to the wheel adapter; cleared and refilled in place so the adapter
     * created in showSubjectPop keeps seeing the same list.
     */
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    private String time;
    /**
     * Deadline text sent with the order, built in two steps by the date and time dialogs in
     * onclick.
     */
    private String timeContent;
    private int mProvinceId, mCityId, mAreaId;
    private ProvincePopupWindow popuZmjg;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_quick_answer_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through CreateOrderActivity_ViewBinding; every view access below
        // depends on this having run first.
        ButterKnife.bind(this);
        tvBaseTitle.setText("需求发布");
        rightBaseTv.setVisibility(View.VISIBLE);
        rightBaseTv.setText("规则说明");
        Log.i("xueba", "onCreate: 快速答疑");
        priceEv.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        priceEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        priceEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        priceEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s))
                    return;
                // Detached while editing because setText would otherwise call this watcher again
                // on its own change.
                priceEv.removeTextChangedListener(this);
                String str = s.toString();
                // 开头是单个0、长度大于1且不含小数点时，去掉开头的0
                if (str.startsWith("0") && !str.startsWith("00") && !str.contains(".") && str.length() > 1) {
                    priceEv.setText(str.substring(1, str.length()));
                    priceEv.setSelection(priceEv.getText().length());
                } else if (str.startsWith("00") && !str.contains(".")) {
                    // 开头是00，进行字符串截取
                    priceEv.setText(str.substring(2, str.length()));
                    priceEv.setSelection(priceEv.getText().length());
                }
                priceEv.addTextChangedListener(this);
            }
        });
        // Holds the stored "token" value; it travels in the payment bundle under the key "id".
        id = SpUtil.getString(this, "token");
        mPresenter = new CreateOrderPresenter(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Photos handed over by the launching screen are shown and queued for upload straight
            // away; their upload waits until the token below arrives.
            setImage(extras.getParcelableArrayList("imgUri"));
        }
        // Starts the upload chain: the reply lands in uploadFileToken, which stores the token and
        // uploads any photos queued so far.
        mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");
        // Reset before the request so the subject picker stays blocked until getSubject or
        // showError answers.
        isTagLoadFinish = false;
        mPresenter.getSubject();
    }

    /**
     * Asks for a date no earlier than now, then a time in 24-hour form, and joins them into
     * timeContent.
     */
    public void onclick(View view) {
        Calendar calendar = Calendar.getInstance();
        //创建一个日期拾取器对话框
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayofMonth) {
                // monthOfYear counts from 0, so monthOfYear 2 with day 5 yields ".03.05." after
                // the year; values below 9 get a leading zero after adding one.
                String time = year + "." + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "." + (dayofMonth < 10 ? "0" + dayofMonth : dayofMonth) + ".";
                // A new date discards any earlier date and time, so a new pick always starts from
                // a fresh string.
                timeContent = "";
                timeContent = timeContent + time;
                System.out.println(timeContent);
                toast(timeContent);
                TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Hour 9 and minute 5 give " 09:05", which is appended to the date part.
                        String timef = " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        timeContent = timeContent + timef;
                        timeTv.setText(timeContent);
                        System.out.println(timeContent);
                    }
                };
                // Opens at 00:00 in 24-hour mode; if it is dismissed, timeContent keeps only the
                // date, and submit still accepts that because it is not empty.
                TimePickerDialog timePickerDialog = new TimePickerDialog(CreateOrderActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener,
                        0, 0, true);

                timePickerDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //获取日期拾取器对象
        DatePicker datePicker = datePickerDialog.getDatePicker();
        //给拾取器设置一个日期下限，这里设置的是当前的日期。
        datePicker.setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when the add-photo tag launches CameraOrderActivity in
        // setImage.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                setImage(extras.getParcelableArrayList("imgUri"));
            }
        }
    }

    /**
     * Appends the non-empty paths to imgList, starts uploading the first one that has none yet,
     * and creates the tag adapter and its listener the first time only; later calls just refresh
     * the adapter's data.
     */
    private void setImage(List<LocalMedia> localMediaList) {
        if (localMediaList == null || localMediaList.size() == 0) {
            return;
        }
        for (LocalMedia media : localMediaList) {
            if (!TextUtils.isEmpty(media.getPath())) {
                imgList.add(media.getPath());
            }
        }
        uploadImage();
        if (mSizeTagAdapter == null) {
            flComment.setTagCheckedMode(1);
            mSizeTagAdapter = new TagAdapter<>(this, true);
            flComment.setAdapter(mSizeTagAdapter);
            flComment.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {

                    // A position equal to the number of images is the tag after the last photo; it
                    // opens the camera and asks for at most 9 minus the current count, so 3 photos
                    // leave room for 6.
                    if (position == imgList.size()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("selectnumber", 9 - imgList.size());
                        Intent intent = new Intent();
                        intent.setClass(CreateOrderActivity.this, CameraOrderActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    } else {
                        // Any other position removes that photo from the list; its entry in
                        // uploadPath is kept but no longer affects submission.
                        imgList.remove(position);
                        mSizeTagAdapter.onlyAddAll(imgList);
                        mSizeTagAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        mSizeTagAdapter.onlyAddAll(imgList);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_base_tv:
                startActivity(new Intent(this, DayiGuizeActivity.class));
                break;
            case R.id.back_ray:
                finish();
                break;
            case R.id.subject_tv:
                if (!isTagLoadFinish) {
                    ToastManage.s(MyApplication.mContext, "科目尚未加载完成，请稍后重试");
                    return;
                }
                showSubjectPop();
                break;
            case R.id.submit_btn:
                // Fields are read at submit time and kept in members so the bundle below and the
                // presenter call use the same values.
                num = numTv.getText().toString();
                money = priceEv.getText().toString();
                content = contentEv.getText().toString();
                boolean result = true;

                if (result) {
                    // Checks run in this order and stop at the first failure: subject level
                    // (branch), count, price, price above zero, content, deadline.
                    if (TextUtils.isEmpty(branch)) {
                        toast("请选择科目");
                        return;
                    }
                    if (TextUtils.isEmpty(num)) {
                        toast("请输入题数");
                        return;
                    } else if (TextUtils.isEmpty(money)) {
                        toast("请输入金额");
                        return;
                    } else if (Double.parseDouble(money) <= 0) {
                        toast("金额不能小于0元");
                        return;
                    } else if (TextUtils.isEmpty(content)) {
                        toast("请输入内容");
                        return;
                    } else if (TextUtils.isEmpty(timeContent)) {
                        toast("请选择完成日期");
                        return;
                    }
                }
                Gson gson = new Gson();
                List<String> uploadImgList = new ArrayList<>();
                // Each shown photo must already have a remote path; if any upload is still
                // pending, the submit is abandoned with a toast and must be tapped again later.
                for (String localMedia : imgList) {

                    if (uploadPath.containsKey(localMedia)) {
                        uploadImgList.add(uploadPath.get(localMedia));
                    } else {
                        showToast("正在上传照片");
                        return;
                    }
                }
                // The remote paths go to the server as one JSON array string, in the same order as
                // imgList.
                String jsonString = gson.toJson(uploadImgList);
                // Built before the request because createOrder adds the order id to this same
                // bundle and passes it to OrderPayActivity.
                bundel = new Bundle();
                bundel.putString("price", money);
                bundel.putString("id", id);
                bundel.putString("branch", branch);
                bundel.putString("branch_second", branch_second);
                bundel.putString("subject", subject);
                bundel.putString("num", num);
                bundel.putString("content", content);
                bundel.putString("jsonString", jsonString);
                mPresenter.createOrder(SpUtil.getString(this, "token"),
                        branch,
                        branch_second,
                        subject,
                        num,
                        money,
                        content,
                        jsonString,
                        timeContent);

                break;
        }
    }

    /**
     * Builds the three-level subject popup once and reuses it after that; the adapter reads the
     * shared items list.
     */
    private void showSubjectPop() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (popuZmjg == null) {
            ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this, items);
            popuZmjg = new ProvincePopupWindow(this, this, "科目选择", 0, adapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String str1, String str2, String str3, int provinceId, int cityId, int areaId) {
                    subjectTv.setText(str1 + " " + str2 + " " + str3);
                    // -10086 marks a level with no selection, and that level is then cleared to
                    // null; the first level fills subject, the second branch, and the third
                    // branch_second.
                    if (provinceId != -10086) {
                        subject = provinceId + "";
                    } else {
                        subject = null;
                    }
                    if (cityId != -10086) {
                        branch = cityId + "";
                    } else {
                        branch = null;
                    }
                    if (areaId != -10086) {
                        branch_second = areaId + "";
                    } else {
                        branch_second = null;
                    }

                }
            });
            popuZmjg.setSelectColor(Color.BLACK);
        }
        if (popuZmjg != null) {
            popuZmjg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        showLoadingDialog(true);
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        uploadImage();
        showLoadingDialog(false);
    }

    @Override
    public void uploadImage(String originImgPath, String aliyunImgPath) {
        if (!TextUtils.isEmpty(originImgPath) && !TextUtils.isEmpty(aliyunImgPath)) {
            uploadPath.put(originImgPath, aliyunImgPath);
            uploadImage();
        }
    }

    /**
     * Sends at most one photo per call, the first one in imgList that has no remote path yet; the
     * next one starts from the callback above.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            return;
        }
        for (String localMedia : imgList) {
            if (!uploadPath.containsKey(localMedia)) {
                mPresenter.uploadFile(qiniuToken, localMedia);
                break;
            }
        }
    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void grabOrder(JSONObject grabOrderBean) {

    }

    @Override
    public void sureOrder(JSONObject sureOrderBean) {

    }

    @Override
    public void outOrder(ForgetPwdBean outOrderBean) {

    }

    @Override
    public void editOrder(ForgetPwdBean editOrderBean) {

    }

    @Override
    public void getSubject(SubjectBean subjectBean) {
        // The list is replaced only on a successful reply; the gate is opened in either case.
        if (subjectBean.isCode()) {
            items.clear();
            items.addAll(subjectBean.getData());
        }
        isTagLoadFinish = true;
    }

    @Override
    public void showError() {
        super.showError();
        isTagLoadFinish = true;
    }

    @Override
    public void createOrder(CreateOrderBean createOrderBean) {
        // Adds the new order id and the first local photo path to the bundle saved at submit, then
        // swaps this screen for the payment screen.
        String orderId = createOrderBean.getData().getId();
        bundel.putString("orderId", orderId);
        bundel.putBoolean("isfrombrother", false);
        if (imgList.size() > 0) {
            System.out.println(imgList.get(0));
            bundel.putString("firstImg", imgList.get(0));
        }
        startActivity(OrderPayActivity.class, bundel);
        finish();
    }

    @Override
    public void brotherDetail(BrotherDetailBean brotherDetailBean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean orderDetailBean) {

    }
}

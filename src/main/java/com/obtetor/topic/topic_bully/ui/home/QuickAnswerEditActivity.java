/*
 * Lets the user edit an existing quick-answer order, which arrives in the launching intent's
 * extras under "orderBean". onCreate fills the form from that order, parses its stored picture
 * list, and asks the presenter for the subject list. The subject popup stays blocked until the
 * getSubject or showError callback sets isTagLoadFinish. Photos picked in CameraActivity are
 * appended to imgList and uploaded one at a time: uploadImage first obtains an upload token, then
 * sends the first image that has no entry in uploadPath, and each upload callback records the key
 * and starts the next. Submit turns the keys into JSON in imgList order and calls editOrder, and
 * the editOrder callback closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.CreateContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.presenter.CreateOrderPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickAnswerEditActivity extends BaseActivity<CreateOrderPresenter> implements CreateContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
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
    private List<String> uploadList = new ArrayList<>();
    /**
     * Maps each image path to its uploaded key. Images already on the order map to themselves, so
     * the submit check treats them as uploaded.
     */
    private Map<String, String> uploadPath = new HashMap<>();//key 本地图片路径
    /**
     * The order of this list sets both the order of the tag grid and the order of the pic JSON
     * sent on submit.
     */
    private List<String> imgList;
    private List<LocalMedia> localMediaList;
    TagAdapter<String> mSizeTagAdapter;
    private ProvincePopupWindow popuZmjg;
    private QuickAnswerBean.DataBean orderBean;
    private String pic;
    private String branch;
    private String branch_second;
    private String subject;
    private String num;
    private String money;
    private String content;
    private boolean isDetail;

    private int mProvinceId, mCityId, mAreaId;
    /**
     * Gates the subject popup. It is reset before the subject request and set by getSubject or
     * showError.
     */
    private boolean isTagLoadFinish = false;
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    /**
     * Stays empty until the uploadFileToken callback fills it. While it is empty, uploadImage
     * requests a token instead of uploading.
     */
    private String qiniuToken;
    /**
     * Holds the stored "token" preference and is passed as the second argument of editOrder.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_quick_answer_submit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);
        tvBaseTitle.setText("订单编辑");
        rightBaseTv.setVisibility(View.VISIBLE);
        rightBaseTv.setText("规则说明");


        id = SpUtil.getString(this, "token");
        // getExtras() must be non-null and must carry a serializable "orderBean", otherwise this
        // line throws.
        orderBean = (QuickAnswerBean.DataBean) getIntent().getExtras().getSerializable("orderBean");

        // This local shadows the subject field and only builds the label. Empty names are skipped:
        // subject "A", empty branch and second branch "C" give "科目：A C".
        String subject = "科目：";
        if (!TextUtils.isEmpty(orderBean.getSubject_name())) {
            subject += orderBean.getSubject_name();
        }

        if (!TextUtils.isEmpty(orderBean.getBranch_name())) {
            subject += " " + orderBean.getBranch_name();
        }
        if (!TextUtils.isEmpty(orderBean.getBranch_second_name())) {
            subject += " " + orderBean.getBranch_second_name();
        }
        subjectTv.setText(subject);
        timeTv.setText(orderBean.getComplete_time());

        //内容
        contentEv.setText(orderBean.getContent());
        //num
        numTv.setText(orderBean.getNum() + "");
        priceEv.setText(orderBean.getMoney() + "");
        // The price is shown, but the field cannot take focus, so the keyboard cannot edit it.
        priceEv.setFocusable(false);
        priceEv.setFocusableInTouchMode(false);
        //数据
        branch = orderBean.getBranch() + "";
        branch_second = orderBean.getBranch_second() + "";
        // this. is required here because the local label variable above hides the field.
        this.subject = orderBean.getSubject() + "";

        submitBtn.setText("编辑订单");

        mPresenter = new CreateOrderPresenter(this);

        showPic();

        // The flag is cleared before the request, so a tap on the subject only opens the popup
        // after a callback answers.
        isTagLoadFinish = false;
        mPresenter.getSubject();


    }

    private void showPic() {
        //图片
        imgList = new ArrayList<>();
        // If pic is not a valid JSON string array, or is null, the exception is printed and
        // imgList stays empty.
        try {
            Gson gson = new Gson();
            List<String> temp = gson.fromJson(orderBean.getPic(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < temp.size(); i++) {
                imgList.add(temp.get(i));
                // Existing remote entries map to themselves, so they are resubmitted unchanged
                // without being uploaded again.
                uploadPath.put(temp.get(i), temp.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("imgList", imgList.toString());

        flComment.setTagCheckedMode(1);
        mSizeTagAdapter = new TagAdapter(QuickAnswerEditActivity.this, !isDetail);
        flComment.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.onlyAddAll(imgList);
        flComment.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                // Position imgList.size() is the slot after the last image and opens the picker.
                // With 3 images, a tap on position 3 asks CameraActivity for at most 6 more (9 -
                // 3). Any other position removes that image.
                if (position == imgList.size()) {
                    //选取照片
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("selectnumber", 9 - imgList.size());
                    Intent intent = new Intent();
                    intent.setClass(QuickAnswerEditActivity.this, CameraActivity.class);
                    intent.putExtras(bundle);
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                } else {
                    //移除数据
                    imgList.remove(position);
                    mSizeTagAdapter.onlyAddAll(imgList);
                    mSizeTagAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.back_ray, R.id.subject_tv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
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

                num = numTv.getText().toString();
                money = priceEv.getText().toString();
                content = contentEv.getText().toString();

                // Of the subject fields, only branch is checked. Picking a subject with no branch
                // level in the popup sets branch to null, and that blocks submit here.
                if (TextUtils.isEmpty(branch)) {
                    toast("请选择科目");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    toast("请输入题数");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    toast("请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    toast("请输入内容");
                    return;
                }

                Gson gson = new Gson();

                List<String> temp = new ArrayList<>();
                // An image with no uploadPath entry has not finished uploading, so submit stops
                // with a toast. Otherwise its key is taken in list order: [remoteUrl, localPath]
                // becomes [remoteUrl, uploadedKey].
                for (String s : imgList) {
                    if (!uploadPath.containsKey(s)) {
                        showToast("正在上传照片");
                        return;
                    } else {
                        temp.add(uploadPath.get(s));
                    }
                }
                String pic = gson.toJson(temp);
                // trade_no is turned into a string by concatenation before it is passed on.
                mPresenter.editOrder(orderBean.getTrade_no() + "", id, branch, branch_second, subject, num, money, content, pic);

                break;
        }
    }

    /**
     * 上传凭证回调
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        showLoadingDialog(true);
        // Storing the token first matters, because uploadImage() tests it and would otherwise ask
        // for a token again.
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        uploadImage();
        showLoadingDialog(false);
    }

    private void showSubjectPop() {
        if (items == null)
            items = new ArrayList<>();

        // The popup is built once and reused on later taps, with the items list filled by
        // getSubject.
        if (popuZmjg == null) {
            ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this, items);

            popuZmjg = new ProvincePopupWindow(this, this, "科目选择", 0, adapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String provinceName, String cityName, String areaName, int province_id, int city_id, int area_id) {

                    // The label joins the three chosen names with spaces, replacing the "科目："
                    // label set in onCreate.
                    subjectTv.setText(provinceName + " " + cityName + " " + areaName);
                    // Each level whose id equals -10086 sets its field to null. Any other id is
                    // stored as its decimal string.
                    if (province_id != -10086) {
                        subject = province_id + "";
                    } else {
                        subject = null;
                    }

                    if (city_id != -10086) {
                        branch = city_id + "";
                    } else
                        branch = null;

                    if (area_id != -10086) {
                        branch_second = area_id + "";
                    } else
                        branch_second = null;
                }
            });
            popuZmjg.setSelectColor(Color.BLACK);
        }
        if (popuZmjg != null)
            popuZmjg.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as happens when the picker returns without a result, is ignored.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle b = data.getExtras();
            if (b != null) {
                // The picker returns its selection under the "imgUri" key as a LocalMedia list.
                ArrayList<LocalMedia> selectMedias = b.getParcelableArrayList("imgUri");
                setImage(selectMedias);
            }
        }
    }

    /**
     * 选取照片回调
     */
    private void setImage(List<LocalMedia> list) {
        // A null or empty selection leaves imgList and the uploads untouched.
        if (list != null && list.size() != 0) {
            for (LocalMedia localMedia : list) {
                imgList.add(localMedia.getPath());
            }

            //依次上传照片
            uploadImage();
            mSizeTagAdapter.onlyAddAll(imgList);
        }
    }


    @Override
    public void grabOrder(JSONObject orderGrabBkean) {

    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void createOrder(CreateOrderBean createOrderBean) {

    }

    @Override
    public void getSubject(SubjectBean subjectBean) {
        // If the response code fails, items keeps its earlier contents, but the flag is still set
        // so the popup can open.
        if (subjectBean.isCode()) {
            items.clear();
            items.addAll(subjectBean.getData());
        }
        isTagLoadFinish = true;
    }

    @Override
    public void showError() {
        super.showError();
        // Setting the flag on error too means a failed subject load does not leave the subject tap
        // stuck on the "not loaded" toast.
        isTagLoadFinish = true;
    }

    @Override
    public void sureOrder(JSONObject orderGrabBkean) {

    }

    @Override
    public void brotherDetail(BrotherDetailBean brotherDetailBean) {

    }

    @Override
    public void editOrder(ForgetPwdBean forgetPwdBean) {
        // Closes the screen once the edit request reports back, without reading the returned bean.
        finish();
    }

    @Override
    public void outOrder(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean forgetPwdBean) {
        finish();
    }

    @Override
    public void uploadImage(String filePath, String key) {
        // Only a non-empty path and key are recorded, and only then is the next missing image
        // started.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(key)) {
            uploadPath.put(filePath, key);
            uploadImage();
        }
    }

    /**
     * Without a token, it requests one (second argument "tibaimages"), and the uploadFileToken
     * callback re-enters here. With a token, it sends only the first image missing from
     * uploadPath; the break keeps one request in flight. For imgList [a (remote), b, c], b is sent
     * first, then c after b's callback, and after c's callback nothing is sent.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");
        } else {
            for (String s : imgList) {
                if (!uploadPath.containsKey(s)) {
                    mPresenter.uploadFile(qiniuToken, s);
                    break;
                }
            }
        }
    }

    /**
     * Shows a date picker. The chosen date is written to timeTv as year.month.day. with a trailing
     * dot.
     */
    public void onclick(View view) {

        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months start at zero, so month index 2 is shown as 3.
                String date = year+"."+(month+1)+"."+day+".";
                timeTv.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current moment, so earlier days cannot be picked.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();

    }

}

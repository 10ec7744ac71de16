/*
 * Collects a user's identity-verification form (name, sex, school details, four document photos
 * and up to ten subject tags) and hands it to the presenter for submission. On create the activity
 * asks the presenter for an upload token, and choosePhoto refuses to open the picker until
 * uploadFileToken has stored that token. A photo tap sets chooseType, the picker result reaches
 * onActivityResult, and uploadImage's completion handler reads chooseType to decide which URL
 * field and preview receive the image. Tapping the tag text fetches subjects into getSubject,
 * which opens the popup; each choice updates jsonArray, tag, selectSubjectId and the chip list,
 * and deleting a chip reverses all four.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.SubjectDeleteAdapter;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.BrotherIdentityContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.BrotherIdentityPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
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
 * 身份认证
 */

public class MyBrotherIdentityActivity extends BaseActivity<BrotherIdentityPresenter>
        implements BrotherIdentityContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.name_ev)
    EditText nameEv;
    RadioButton cbUserBoy;
    RadioButton cbUserGirl;
    @BindView(R.id.school_ev)
    EditText schoolEv;
    @BindView(R.id.education_ev)
    EditText educationEv;
    @BindView(R.id.specialty_ev)
    EditText specialtyEv;
    @BindView(R.id.studentid_ev)
    EditText studentidEv;
    @BindView(R.id.cartid_ev)
    EditText cartidEv;
    @BindView(R.id.iv_cartid_fornt)
    ImageView ivCartidFornt;
    @BindView(R.id.iv_cartid_rever)
    ImageView ivCartidRever;
    @BindView(R.id.iv_studentid_fornt)
    ImageView ivStudentidFornt;
    @BindView(R.id.iv_studentid_rever)
    ImageView ivStudentidRever;
    @BindView(R.id.et_jieshao)
    EditText etJieshao;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.sexEv)
    EditText sexEv;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.cartid_fornt_iv)
    ImageView cartidForntIv;
    @BindView(R.id.cartid_rever_iv)
    ImageView cartidReverIv;
    @BindView(R.id.studentid_fornt_iv)
    ImageView studentidForntIv;
    @BindView(R.id.studentid_rever_iv)
    ImageView studentidReverIv;

    //上传
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Theme handed to the picture picker.
     */
    private int themeId = R.style.picture_default_style;
    /**
     * Picker media filter: all media types.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Photo slot that the next upload fills: 1 ID card front, 2 ID card back, 3 student card
     * cover, 4 student card info page. The upload callback reads it when the upload finishes, not
     * when it starts.
     */
    private int chooseType = 1;
    private SubjectDeleteAdapter mSubjectAdapter;
    /**
     * Created on first use and then reused; later getSubject calls refill items in place instead
     * of replacing the list.
     */
    private ProvincePopupWindow popuZmjg;
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    /**
     * Chosen subjects as objects with branch_second and name; its string form is kept in tag and
     * sent on submit.
     */
    private JsonArray jsonArray = new JsonArray();
    /**
     * Chips shown in the subject grid, each built from a second-level branch.
     */
    private List<UserInfoBean.DataBean.TagData> data;
    /**
     * Chosen subject ids as strings, used to reject picking the same subject twice.
     */
    private List<String> selectSubjectId = new ArrayList<>();
    /**
     * Form values read on submit; the four photo URLs are set only by the upload callback, uid
     * takes the stored "token" value, and qiniuToken starts empty so choosePhoto can tell the
     * token has not arrived yet.
     */
    String tag, truename, sex, school, education, specialty, studentid, cartid, cartid_fornt, cartid_rever,
            studentid_fornt, studentid_rever,  uid, qiniuToken = "";
    /**
     * Free-text introduction taken from etJieshao on submit.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_brother_identity;
    }

    /**
     * Lays out subject chips four per row and wires the delete icon on each chip.
     */
    @Override
    protected void initView() {
        rvSubject.setLayoutManager(new GridLayoutManager(MyBrotherIdentityActivity.this, 4));
        if (data == null) {
            data = new ArrayList<>();
        }
        mSubjectAdapter = new SubjectDeleteAdapter(data);
        rvSubject.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    System.out.println(jsonArray.toString());
                    try {
                        // Drops every JSON entry whose branch_second, read as a string, equals the
                        // chip's subject id; for example a chip with subject 12 matches an entry
                        // whose branch_second is 12.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject jsonO = (JsonObject) jsonArray.get(i);
                            System.out.println(jsonO.getAsJsonPrimitive("branch_second"));
                            System.out.println(data.get(position).getId());
                            System.out.println(data.get(position).getSubject());
                            if (jsonO.getAsJsonPrimitive("branch_second").getAsString().equals(String.valueOf(data.get(position).getSubject()))) {
                                jsonArray.remove(i);
                            }
                        }
                        // 删除后允许再次选择该科目
                        selectSubjectId.remove(String.valueOf(data.get(position).getSubject()));
                        // Refreshes tag so the next submit sends only the remaining subjects.
                        tag = jsonArray.toString();
                        mSubjectAdapter.remove(position);
                        mSubjectAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        });
        rvSubject.setAdapter(mSubjectAdapter);

    }

    /**
     * Views are bound and the presenter created before initView, which needs rvSubject and
     * mPresenter; the token request starts here so it is likely ready before the first photo tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mPresenter = new BrotherIdentityPresenter(this);
        uid = SpUtil.getString(this, "token");
        mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");
        initView();
    }

    /**
     * Presenter callback after a submission; the screen closes without inspecting the bean.
     */
    @Override
    public void brotherIdentity(ForgetPwdBean bean) {
        finish();
    }

    /**
     * Stores the upload token that choosePhoto checks and uploadImage sends.
     */
    @Override
    public void uploadFileToken(UploadTokenBean bean) {
        qiniuToken = bean.getData().getUploadToken();
    }


    /**
     * For each document the small and the large image view map to the same slot number.
     */
    @OnClick({R.id.back_ray, R.id.cartid_fornt_iv, R.id.cartid_rever_iv, R.id.studentid_fornt_iv,
            R.id.studentid_rever_iv, R.id.submit_btn, R.id.iv_cartid_fornt, R.id.iv_cartid_rever, R.id.iv_studentid_fornt,
            R.id.iv_studentid_rever, R.id.tag_tv, R.id.right_base_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.cartid_fornt_iv:
            case R.id.iv_cartid_fornt:
                chooseType = 1;
                choosePhoto();
                break;
            case R.id.cartid_rever_iv:
            case R.id.iv_cartid_rever:
                chooseType = 2;
                choosePhoto();
                break;
            case R.id.studentid_fornt_iv:
            case R.id.iv_studentid_fornt:
                chooseType = 3;
                choosePhoto();
                break;
            case R.id.studentid_rever_iv:
            case R.id.iv_studentid_rever:
                chooseType = 4;
                choosePhoto();
                break;
            // Reads all fields; if both radio buttons were checked, the girl check runs second and
            // sex becomes "2". If neither is checked, sex keeps any value from an earlier submit.
            case R.id.submit_btn:
                truename = nameEv.getText().toString();
                school = schoolEv.getText().toString();
                education = educationEv.getText().toString();
                specialty = specialtyEv.getText().toString();
                studentid = studentidEv.getText().toString();
                cartid = cartidEv.getText().toString();
                content = etJieshao.getText().toString();
                if (cbUserBoy.isChecked()) {
                    sex = "1";
                }
                if (cbUserGirl.isChecked()) {
                    sex = "2";
                }
                // Only name, sex and the two student-card photos are required; school, education,
                // specialty, ID numbers, ID photos and tag may reach the presenter empty or null.
                if (TextUtils.isEmpty(truename)) {
                    toast("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    toast("性别不能为空");
                    return;
                }
                if (TextUtils.isEmpty(studentid_fornt)) {
                    toast("学生证或毕业证封面照不能为空");
                    return;
                }
                if (TextUtils.isEmpty(studentid_rever)) {
                    toast("学生证或毕业证信息页不能为空");
                    return;
                }
                mPresenter.brotherIdentity(uid, truename, sex, school, education, specialty, studentid, cartid, cartid_fornt,
                        cartid_rever, studentid_fornt, studentid_rever, tag, content);
                break;
            // The subject list comes back through getSubject, which opens the popup.
            case R.id.tag_tv:
                mPresenter.getSubject();
                break;
            case R.id.right_base_tv:
                //认证规则
                RetrofitManager.builder().secretRole()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SecretRoleBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                            @Override
                            public void onNext(SecretRoleBean bean) {
                                showLoadingDialog(false);
                                if (bean.isCode()) {
                                    Intent intent = new Intent(MyBrotherIdentityActivity.this, WebActivity.class);
                                    intent.putExtra("htmlcontent", bean.getData());
                                    intent.putExtra("title", "认证规则");
                                    startActivity(intent);
                                } else {
                                    showToast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showLoadingDialog(false);
                            }
                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    //显示科目选择的一级二级PopWindow
    private void showPopWindow() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (popuZmjg == null) {
            System.out.println(items);
            ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this, items);
            popuZmjg = new ProvincePopupWindow(this, this, "科目选择", 0, adapter,
                    items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String province, String city, String area, int position1, int subjectid, int position2) {
                    // Duplicate check runs before the limit check, so a repeat choice gets the
                    // duplicate message even when the list is full.
                    if (selectSubjectId.contains(String.valueOf(subjectid))) {
                        toast("您已选择了该科目");
                        return;
                    }
                    System.out.println(jsonArray.size());
                    // Rejects once ten entries exist; with entries 0 to 9 present, size is 10, so
                    // the eleventh choice is refused.
                    if (jsonArray.size() > 9) {
                        toast("您最多可以选择10个科目");
                        return;
                    }
                    selectSubjectId.add(String.valueOf(subjectid));
                    JsonObject object = new JsonObject();
                    try {
                        // For subjectid -10086 the entry gets empty branch_second and name instead
                        // of the id and the second-level name.
                        if (subjectid != -10086) {
                            object.addProperty("branch_second", subjectid);
                            object.addProperty("name", city);
                        }else {
                            object.addProperty("branch_second", "");
                            object.addProperty("name", "");
                        }
                        jsonArray.add(object);
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    }
                    if (jsonArray == null) {
                        jsonArray = new JsonArray();
                    }
                    tag = jsonArray.toString();
                    Log.d("tagJson:", tag);
                    // Searches every first-level subject's branches for the chosen id and adds one
                    // chip per match, with id and subject set to the branch id and uid set to its
                    // pid.
                    for (int i = 0; i < items.size(); i++) {
                        List<SubjectBean.DataBean.BranchBeanX> branch = items.get(i).getBranch();
                        for (int j = 0; j < branch.size(); j++) {
                            if (branch.get(j).getId() == subjectid) {
                                UserInfoBean.DataBean.TagData tagData = new UserInfoBean.DataBean.TagData();
                                tagData.setId(branch.get(j).getId());
                                tagData.setName(branch.get(j).getName());
                                tagData.setSubject(branch.get(j).getId());
                                tagData.setUid(branch.get(j).getPid());
                                data.add(tagData);
                            }
                        }
                    }
                    mSubjectAdapter.setNewData(data);
                    mSubjectAdapter.notifyDataSetChanged();
                }
            });
        }
        // 居中显示
        if (popuZmjg != null && !popuZmjg.isShowing()) {
            // Centred over the whole window through the decor view.
            popuZmjg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,
                    0, 0);
        }
    }

    //选择相册
    private void choosePhoto() {
        if (TextUtils.isEmpty(qiniuToken)) {
            toast("正在获取数据");
            mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");
            return;
        }
        // Clearing the list first means the picker opens with nothing preselected and allows
        // exactly one item; its result arrives in onActivityResult.
        selectList.clear();
        PictureSelector.create(MyBrotherIdentityActivity.this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// 宽高设置越小图片列表越流畅
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(188);//结果回调onActivityResult code

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                BitmapFactory.decodeFile(selectList.get(0).getPath());
                uploadImage(selectList.get(0).getPath());
                break;
        }
    }

    @Override
    public void getSubject(SubjectBean bean) {
        items.clear();
        items.addAll(bean.getData());
        showPopWindow();
    }

    //上传图片
    private void uploadImage(String imgUrl) {
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        uploadManager.put(imgUrl, null, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                showLoadingDialog(false);
                if (info.isOK()) {
                    // Public URL is the base from system property topic.img.url, or the built-in
                    // default, followed by the returned key; for example a key "abc" gives the
                    // base followed by "abc".
                    String url = System.getProperty("topic.img.url", "http://image.cdn.example/") + res.optString("key");
                    // Stores the URL in the field for the current slot and shows it in that slot's
                    // large preview; any other slot value is ignored.
                    switch (chooseType) {
                        case 1:
                            cartid_fornt = url;
                            Glide.with(MyBrotherIdentityActivity.this)
                                    .load(url)
                                    .into(ivCartidFornt);
                            break;
                        case 2:
                            cartid_rever = url;
                            Glide.with(MyBrotherIdentityActivity.this)
                                    .load(url)
                                    .into(ivCartidRever);
                            break;
                        case 3:
                            studentid_fornt = url;
                            Glide.with(MyBrotherIdentityActivity.this)
                                    .load(url)
                                    .into(ivStudentidFornt);
                            break;
                        case 4:
                            studentid_rever = url;
                            Glide.with(MyBrotherIdentityActivity.this)
                                    .load(url)
                                    .into(ivStudentidRever);
                            break;

                        default:
                            break;
                    }
                }
            }
        }, null);
    }

}

/*
 * Lets the user view and edit their profile. onCreate binds the views and asks the
 * EditUserPresenter for the user's data, an upload token and the subject list. The presenter's
 * callbacks then fill the form, build the tag JSON array and store the token. A chosen avatar is
 * uploaded to Qiniu and its URL kept in avatar. Tag and photo wall edits come back through
 * onActivityResult. The back button or Back key checks the nickname and sex and sends everything
 * through editUserInfo, and editUserSuccess closes the screen once the save is confirmed.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.SubjectAdapter;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.obtetor.topic.topic_bully.contract.EditUserContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.EditUserPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view half of EditUserContract. The presenter answers requests by calling
 * getUserInfoSuccess, uploadFileToken, editUserSuccess and uploadImage(key, path) on this
 * activity.
 */
public class MyUserInfoActivity extends BaseActivity<EditUserPresenter> implements EditUserContract.IView {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.nick_name_rl)
    RelativeLayout nickNameRl;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.rl_iv)
    RelativeLayout rlIv;
    @BindView(R.id.nick_name_ev)
    EditText nickNameEv;
    @BindView(R.id.boy_cb)
    RadioButton boyCb;
    @BindView(R.id.girl_cb)
    RadioButton girlCb;
    @BindView(R.id.borth_tv)
    TextView borthTv;
    @BindView(R.id.phone_ev)
    EditText phoneEv;
    @BindView(R.id.school_ev)
    EditText schoolEv;
    @BindView(R.id.xue_li_ev)
    EditText xueLiEv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;
    @BindView(R.id.photo_wall_ll)
    LinearLayout photoWallLl;
    @BindView(R.id.content_ev)
    EditText contentEv;
    @BindView(R.id.photo_wall_ll_2)
    LinearLayout photoWallLl2;
    @BindView(R.id.photo_wall_1)
    ImageView photoWall1;
    @BindView(R.id.photo_wall_2)
    ImageView photoWall2;
    @BindView(R.id.photo_wall_3)
    ImageView photoWall3;
    @BindView(R.id.photo_wall_4)
    ImageView photoWall4;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_select_tags)
    RelativeLayout tvSelectTags;
    @BindView(R.id.revyc_subject_view)
    RecyclerView rvSubject;
    @BindView(R.id.tvTags)
    TextView tvTags;
    @BindView(R.id.layBrother)
    LinearLayout layBrother;
    /**
     * Avatar URL sent on save. It is first set from the loaded profile and is replaced only after
     * a successful upload in uploadImg.
     */
    private String avatar;
    private String nickname;
    private String birthday;
    /**
     * Upload token delivered by uploadFileToken. uploadImage() returns without doing anything
     * while it is still empty.
     */
    private String qiniuToken;
    /**
     * Photo wall picture URLs. A photo wall result replaces the whole list, while a profile load
     * appends to it.
     */
    private List<String> intentList = new ArrayList<>();
    /**
     * Keyed by picture path. A key that is present means that picture's upload has already been
     * reported, and uploadImage() skips it.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    private String uid;
    /**
     * One JSON object per tag, each with branch_second and name. It is serialized into tag on save
     * and handed to the tag picker as JSONARRAY_STR.
     */
    private JsonArray jsonArray = new JsonArray();
    /**
     * 0 means no choice yet, 1 is set by the girl button and 2 by the boy button. Saving is
     * refused while it is 0.
     */
    private int sex = 0;
    private int themeId = R.style.picture_default_style;
    private List<LocalMedia> selectList = new ArrayList<>();
    private boolean isEdit = false;
    TagAdapter<String> mSizeTagAdapter;
    private String jsonPic;
    private String tag;
    /**
     * Gate for the tag picker. It becomes true once the subject request ends by success, error or
     * completion, not only on success.
     */
    private boolean isTagLoadFinish = false;
    /**
     * Intent extra keys shared with the tag picker; the picker reads TAGS_LIST and returns
     * DATA_LIST and JSONARRAY_STR.
     */
    public static final String TAGS_LIST = ("tagsList");
    public static final String TAG_STR = ("tagStr");
    public static final String JSONARRAY_STR = ("jsonArrayStr");
    public static final String DATA_LIST = "dataList";
    private static final int REQUET_SELECT_TAGS_CODE = 10010;
    private SubjectAdapter mSubjectAdapter;
    /**
     * Tag rows shown in rvSubject. In onCreate the adapter is built on this list object, and it is
     * sent to the tag picker as JSON.
     */
    private List<UserInfoBean.DataBean.TagData> data = new ArrayList<>();
    /**
     * Subject list loaded by getTag. It is serialized into TAGS_LIST for the tag picker.
     */
    private List<com.obtetor.topic.topic_bully.bean.SubjectBean.DataBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_user_info;
    }

    @Override
    protected void initView() {

    }
    /**
     * The Back key runs the same checks and save as the back button. Returning true consumes the
     * key, so the screen stays open until editUserSuccess calls finish(). A failed check returns
     * false without calling super, so the key never reaches the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                nickname = nickNameEv.getText().toString();
                if(TextUtils.isEmpty(nickname)){
                    toast("请输入昵称");
                    return false;
                }
                birthday = borthTv.getText().toString();
                // sex stays 0 until one of the radio buttons' listeners sets it.
                if(sex == 0){
                    toast("请选择性别");
                    return false;
                }
                // jsonArray can be replaced from the tag picker's result. An empty array here
                // makes the save send "[]" instead of failing on null.
                if(jsonArray == null){
                    jsonArray = new JsonArray();
                }
                tag = jsonArray.toString();
                // The result comes back through editUserSuccess, which is the only place the
                // screen finishes after a save.
                mPresenter.editUserInfo(uid,nickname,avatar,birthday,
                        sex,contentEv.getText().toString(),
                        schoolEv.getText().toString(),xueLiEv.getText().toString()
                        ,tag);
                System.out.println(tag);
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Each reported upload is recorded, and then the next pending picture is started. Pictures
     * therefore go up one at a time, in intentList order.
     */
    @Override
    public void uploadImage(String key, String path) {
        // An empty key or path is a failed upload. It is not recorded and starts no next upload.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
            uploadPath.put(key, path);
            uploadImage();
        }
    }

    /**
     * Sends only the first picture of intentList that has no entry in uploadPath. Once every
     * picture has one, the loop ends without a request and the chain stops.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            return;
        }
        // upload the first picture that has not been uploaded yet
        for (String s : intentList) {
            if (!uploadPath.containsKey(s)) {
                mPresenter.uploadFile(qiniuToken, s);
                break;
            }
        }
    }
    /**
     * Handles three kinds of result: the tag picker (REQUET_SELECT_TAGS_CODE), the avatar gallery
     * (188) and the photo wall editor (3305).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tag picker result. A null Intent keeps the current jsonArray, so the existing tags are
        // sent on the next save.
        if (requestCode == REQUET_SELECT_TAGS_CODE) {
            if (data == null) {
                return;
            }
            // tagList stays null when DATA_LIST is empty or parsing throws. It is swapped for an
            // empty list before it reaches the adapter.
            List<UserInfoBean.DataBean.TagData> tagList = null;
            try {
                String dataListJson;
                dataListJson = data.getStringExtra(DATA_LIST);
                if (!TextUtils.isEmpty(dataListJson)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<UserInfoBean.DataBean.TagData>>() {
                    }.getType();
                    tagList = gson.fromJson(dataListJson, type);
                }
                this.data = tagList;

                // jsonArray is replaced only when the extra is non-empty. Otherwise the previous
                // tag objects are kept for the next save.
                String jsonArrayStr = data.getStringExtra(JSONARRAY_STR);
                if (!TextUtils.isEmpty(jsonArrayStr)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<JsonArray>() {
                    }.getType();
                    this.jsonArray = gson.fromJson(jsonArrayStr, type);
                }
            } catch (Exception e) {
                // A parse failure is only logged. Fields assigned before the exception keep their
                // new values.
                Log.e("Exception", "Exception" + e.getMessage());
            }
            if (jsonArray == null) {
                this.jsonArray = new JsonArray();
            }
            if (tagList == null) {
                tagList = new ArrayList<>();
            }
            mSubjectAdapter.setNewData(tagList);
            mSubjectAdapter.notifyDataSetChanged();
            // Returning here keeps a tag result from being checked against the gallery and photo
            // wall branches.
            return;
        }
        // Result of the gallery opened from rl_iv. The gallery only runs with maxSelectNum(1), so
        // only the first selected item matters.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            System.out.println(data.toString());
            System.out.println(selectList.get(0).getPath());
            // The local file goes straight to Qiniu through uploadImg. avatar changes only if that
            // upload succeeds.
            uploadImg(selectList.get(0).getPath());
        }
        // Result of PhotoWallActivity. Its "jsonPic" extra is a JSON array of picture URLs, kept
        // in jsonPic so the editor can be reopened with it.
        if (requestCode == 3305 && data != null) {
            List<String> json = new ArrayList<>();
            jsonPic = data.getStringExtra("jsonPic");
            if (jsonPic != null) {
                try {
                    List<String> parsed = new Gson().fromJson(jsonPic, new TypeToken<List<String>>() {
                    }.getType());
                    for (int i = 0; i < parsed.size(); i++) {
                        json.add(parsed.get(i));
                    }
                    // intentList is replaced only after the parse succeeds. A parse exception
                    // leaves the old list and an empty json.
                    intentList = new ArrayList<>();
                    intentList.addAll(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A new TagAdapter is put on flComment and filled with the returned URLs, so it
            // replaces the old adapter's entries.
            flComment.setTagCheckedMode(1);
            mSizeTagAdapter = new TagAdapter<>(this,false);
            flComment.setAdapter(mSizeTagAdapter);
            mSizeTagAdapter.onlyAddAll(json);
            mSizeTagAdapter.notifyDataSetChanged();

            // Both rows are hidden first, then each size threshold reveals more. For 3 URLs: row 1
            // shows photoWall1 and photoWall2 and hides tv; row 2 shows photoWall3 with tv2 and
            // hides photoWall4. Only the first four URLs are ever shown.
            photoWallLl.setVisibility(View.GONE);
            photoWallLl2.setVisibility(View.GONE);
            if (jsonPic != null) {
                List<String> json1 = new Gson().fromJson(jsonPic, new TypeToken<List<String>>() {}.getType());
                    photoWallLl.setVisibility(View.GONE);
                    photoWallLl2.setVisibility(View.GONE);
                    if(json1.size()>0){
                        System.out.println("json.size() > 0");
                        photoWallLl.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                        ((TextView) findViewById(R.id.tv)).setVisibility(View.VISIBLE);
                        photoWall2.setVisibility(View.GONE);
                        photoWallLl2.setVisibility(View.GONE);
                    }
                    if(json1.size()>1){
                        System.out.println("json.size() > 1");
                        photoWallLl.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                        ((TextView) findViewById(R.id.tv)).setVisibility(View.GONE);
                        photoWall2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                        photoWallLl2.setVisibility(View.GONE);
                    }
                    if(json1.size()>2){
                        System.out.println("json.size() > 2");
                        photoWallLl.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                        ((TextView) findViewById(R.id.tv2)).setVisibility(View.VISIBLE);
                        photoWall4.setVisibility(View.GONE);
                        Glide.with(this).load(json1.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                        photoWallLl2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(2)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall3);

                    }
                    if(json1.size()>3){
                        System.out.println("json.size() > 3");
                        photoWallLl.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                        ((TextView) findViewById(R.id.tv2)).setVisibility(View.GONE);
                        photoWall4.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                        photoWallLl2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(json1.get(2)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall3);
                        Glide.with(this).load(json1.get(3)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall4);

                    }
            }
        }
    }

    /**
     * The views must be bound before any of them is touched. uid is read from the "token"
     * preference and used as the user id for both getUserInfo and editUserInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nickNameRl.requestFocus();
        nickNameEv.clearFocus();
        tvBaseTitle.setText("我的资料");
        mPresenter = new EditUserPresenter(this);
        uid = SpUtil.getString(this,"token");
        mPresenter.getUserInfo(uid);
        phoneEv.setText(SpUtil.getString(this,"phone"));
        // Only a check sets sex: boy gives 2 and girl gives 1. Unchecking a button never resets
        // sex.
        boyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sex = 2;
                }
            }
        });
        girlCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sex = 1;
                }
            }
        });
        // Shows layBrother when the stored role is "2". getUserInfoSuccess later sets its
        // visibility from the attestation and stores that value as the new role.
        if(SpUtil.getString(this,"role").equals("2")){
            layBrother.setVisibility(View.VISIBLE);
        }
        mPresenter = new EditUserPresenter(this);
        // The token arrives in uploadFileToken. Until then uploadImage() sends nothing.
        mPresenter.uploadFileToken(SpUtil.getString(MyUserInfoActivity.this, "token"), "tibaimages");
        rvSubject.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter shares the data list object, so getUserInfoSuccess's clear and addAll change
        // what it holds.
        mSubjectAdapter = new SubjectAdapter(data);
        rvSubject.setAdapter(mSubjectAdapter);

        // Loads the subjects the tag picker needs. The tv_select_tags click is blocked until this
        // request ends.
        getTag();

    }

    @OnClick({R.id.back_ray,R.id.rl_iv, R.id.borth_tv,R.id.photo_wall_tv, R.id.tv_select_tags})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the gallery for exactly one picture, with no camera, crop or compression, and
            // reports back under request code 188.
            case R.id.rl_iv:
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
            // Same checks and save as the Back key. birthday is taken from the label as shown, so
            // it can be empty if no date was picked.
            case R.id.back_ray:
                nickname = nickNameEv.getText().toString();
                if(TextUtils.isEmpty(nickname)){
                    toast("请输入昵称");
                    return;
                }
                birthday = borthTv.getText().toString();
                if(sex == 0){
                    toast("请选择性别");
                    return;
                }
                if(jsonArray == null){
                    jsonArray = new JsonArray();
                }
                tag = jsonArray.toString();
                mPresenter.editUserInfo(uid,nickname,avatar,birthday,
                        sex,contentEv.getText().toString(),
                        schoolEv.getText().toString(),xueLiEv.getText().toString()
                        ,tag);
                break;
            case R.id.borth_tv:
                // The picker opens on today's date. A confirmed date goes through getTime: for
                // example, 5 March 2001 becomes "2001-03-05", which is shown in borthTv and kept
                // in birthday.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        birthday = getTime(date);
                        borthTv.setText(birthday);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(18)//标题文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTextColorCenter(Color.BLACK)//设置选中项的字体颜色
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                        .isCenterLabel(false) //是否只显示中间选中项的Label文字，false则每项item全部都带有Label。
                        .build();
                pvTime.setDate(Calendar.getInstance());//当前日期
                pvTime.show();
                break;
            case R.id.tv_select_tags:
                // isTagLoadFinish also becomes true after an error. The picker can then open with
                // an empty items list.
                if (!isTagLoadFinish){
                    ToastManage.s(MyApplication.mContext, "科目尚未加载完成，请稍后重试");
                    return;
                }
                jumpToSelectTag();
                break;
            case R.id.photo_wall_tv:
                // The editor receives the current jsonPic and returns the new list under the same
                // key with request code 3305.
                Intent intent = new Intent(MyUserInfoActivity.this, PhotoWallActivity.class);
                intent.putExtra("jsonPic",jsonPic);
                startActivityForResult(intent,3305);
                break;

        }
    }

    /**
     * Sends the picker the subjects, the current tag JSON array and the current rows as JSON. The
     * picker's answer is handled in the REQUET_SELECT_TAGS_CODE branch of onActivityResult.
     */
    private void jumpToSelectTag() {
        Intent intent = new Intent(this, UpdateTagActivityActivity.class);
        intent.putExtra(TAGS_LIST, new Gson().toJson(items));
        intent.putExtra(JSONARRAY_STR, jsonArray.toString());
        intent.putExtra(DATA_LIST, new Gson().toJson(data));
        startActivityForResult(intent, REQUET_SELECT_TAGS_CODE);
    }
    /**
     * A new SimpleDateFormat is built on each call, using the default locale and time zone.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        qiniuToken = uploadTokenBean.getData().getUploadToken();
    }

    @Override
    public void editUserSuccess(ForgetPwdBean forgetPwdBean) {
        finish();

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        List<String> list = new ArrayList<>();
        jsonPic = userInfoBean.getData().getPhotowall();
        System.out.println(userInfoBean.getData().getNickname());
        if (userInfoBean.getData().getAttestation()!=2) {
            contentLl.setVisibility(View.GONE);
            layBrother.setVisibility(View.GONE);
        } else {
            contentLl.setVisibility(View.VISIBLE);
            layBrother.setVisibility(View.VISIBLE);
        }
        // The photo wall JSON is parsed into list and appended to intentList. A parse exception
        // leaves list empty.
        if(jsonPic!=null){
            try {
                List<String> json = new Gson().fromJson(jsonPic, new TypeToken<List<String>>() {}.getType());
                for (int i = 0; i < json.size(); i++) {
                    list.add(json.get(i));
                }
                intentList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        flComment.setTagCheckedMode(1);
        mSizeTagAdapter = new TagAdapter<>(this,false);
        flComment.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.onlyAddAll(list);
        System.out.println(userInfoBean.getData().getNickname());
        // Same show-and-hide rules as the photo wall result, except the pictures are loaded from
        // list. With 2 URLs, row 1 shows photoWall1 and photoWall2, tv is hidden and row 2 stays
        // gone.
        if(jsonPic == null){
            photoWallLl.setVisibility(View.GONE);
        }else{
            if (jsonPic != null) {
                List<String> json1 = new Gson().fromJson(jsonPic, new TypeToken<List<String>>() {}.getType());
                photoWallLl.setVisibility(View.GONE);
                photoWallLl2.setVisibility(View.GONE);
                System.out.println(json1.size());
                if(json1.size()>0){
                    System.out.println("json.size() > 0");
                    photoWallLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                    ((TextView) findViewById(R.id.tv)).setVisibility(View.VISIBLE);
                    photoWallLl2.setVisibility(View.GONE);
                    photoWall2.setVisibility(View.GONE);
                }
                if(json1.size()>1){
                    System.out.println("json.size() > 1");
                    photoWallLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                    ((TextView) findViewById(R.id.tv)).setVisibility(View.GONE);
                    photoWall2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                    photoWallLl2.setVisibility(View.GONE);
                }
                if(json1.size()>2){
                    System.out.println("json.size() > 2");
                    photoWallLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                    ((TextView) findViewById(R.id.tv2)).setVisibility(View.VISIBLE);
                    photoWall4.setVisibility(View.GONE);
                    Glide.with(this).load(list.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                    photoWallLl2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(2)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall3);

                }
                if(json1.size()>3){
                    System.out.println("json.size() > 3");
                    photoWallLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(0)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall1);
                    ((TextView) findViewById(R.id.tv2)).setVisibility(View.GONE);
                    photoWall4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(1)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall2);
                    photoWallLl2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(list.get(2)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall3);
                    Glide.with(this).load(list.get(3)).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(photoWall4);

                }
            }
        }
        System.out.println(userInfoBean.getData().getNickname());
        nickNameEv.setText(userInfoBean.getData().getNickname());
        // Any sex value other than 2 checks the girl button. The listeners set in onCreate turn
        // the check into sex 2 or 1.
        if(userInfoBean.getData().getSex() == 2){
            boyCb.setChecked(true);
        }else{
            girlCb.setChecked(true);
        }
        avatar = userInfoBean.getData().getAvatar();
        System.out.println(avatar);
        Glide.with(this).load(avatar).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(userIv);

        schoolEv.setText(userInfoBean.getData().getSchool());
        if(!TextUtils.isEmpty(userInfoBean.getData().getContent())){
            contentEv.setText(userInfoBean.getData().getContent());
        }
        // data is rebuilt from the profile's tags. Entries with an empty name are removed from
        // data but still produce an object in jsonArray.
        data.clear();
        List<UserInfoBean.DataBean.TagData> tagArray = userInfoBean.getData().getTag();
        data.addAll(tagArray);
        // Tag objects are appended to whatever jsonArray already holds, not written into a cleared
        // array.
        if (jsonArray == null) {
            jsonArray = new JsonArray();
        }
        for (UserInfoBean.DataBean.TagData  tag : tagArray) {
            if (TextUtils.isEmpty(tag.getName())) {
                data.remove(tag);
            }
            JsonObject jsonObject = new JsonObject();
            try {
                // A subject of -10086 produces an object whose branch_second and name are both
                // empty strings. Any other subject copies its id and name.
                if (tag.getSubject() != -10086) {
                    jsonObject.addProperty("branch_second", tag.getSubject());
                    jsonObject.addProperty("name", tag.getName());
                } else {
                    jsonObject.addProperty("branch_second", "");
                    jsonObject.addProperty("name", "");
                }
                jsonArray.add(jsonObject);
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }
        // Stores the serialized array. Both save paths serialize jsonArray again before sending,
        // so later tag edits are included.
        tag = jsonArray.toString();
        mSubjectAdapter.setNewData(data);
        xueLiEv.setText(userInfoBean.getData().getEducation());
        // Caches the profile for other screens. The last entry is keyed by the phone number and
        // holds avatar and nickname joined by ";", so avatar u and nickname n give "u;n".
        SpUtil.saveString(this,"role",""+userInfoBean.getData().getAttestation());
        SpUtil.saveString(this,"nick_name",userInfoBean.getData().getNickname());
        SpUtil.saveString(this,"user_name",userInfoBean.getData().getTruename());
        SpUtil.saveString(MyApplication.mContext,userInfoBean.getData().getPhone(),userInfoBean.getData().getAvatar()+";"+
                userInfoBean.getData().getNickname());
    }

    @Override
    public void getStudentNotLookCount(LookCountBean lookCountBean) {

    }

    /**
     * Fetches the subject list on an IO thread and handles it on the main thread. Only a response
     * whose isCode() is true replaces items. Every way the request can end hides the loading
     * dialog and opens the tag picker gate.
     */
    public void getTag() {
        isTagLoadFinish = false;
        showLoadingDialog(true);
        RetrofitManager.builder().getSubjectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubjectBean subjectBean) {
                        showLoadingDialog(false);
                        if (subjectBean.isCode()) {
                            items.clear();
                            items.addAll(subjectBean.getData());
                        }
                        isTagLoadFinish = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isTagLoadFinish = true;
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {
                        isTagLoadFinish = true;
                        showLoadingDialog(false);
                    }
                });
    }
    /**
     * 上传头像到七牛
     */
    private void uploadImg(String path) {
        // The dialog is hidden in the completion handler whether or not the upload succeeded.
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder()
                .build();
        UploadManager uploadManager = new UploadManager(config, 3);
        String filePath = path;
        // A null key is passed, and the URL is built from the "key" field of the response, so the
        // file name the server returns decides the avatar URL.
        String key = null;
        String token = qiniuToken;

        uploadManager.put(filePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On failure avatar keeps its old value, so the save still sends the
                        // previous picture.
                        if (info.isOK()) {
                            // The base URL is read from the topic.img.url system property, with a
                            // default when it is unset, and the returned key is appended to it.
                            avatar = System.getProperty("topic.img.url", "http://image.avatar-host.example/")+res.optString("key");
                            Glide.with(MyUserInfoActivity.this).load(avatar).into(userIv);
                        }
                        showLoadingDialog(false);
                    }
                }, null);
    }
}

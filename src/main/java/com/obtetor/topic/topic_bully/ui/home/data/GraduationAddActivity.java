/*
 * Collects pictures and a subject choice and submits them through UploadDataPresenter. Pictures
 * come back from CameraOrderActivity, and showPic appends their local paths to imgList for the
 * FlowTagLayout tiles and prefixed URLs to uploadList. The same result starts an upload-token
 * request, whose callback uploads every uploadList entry with UploadUtil. The subject popup,
 * filled by getSubject, sets subject, branch and branch_second. Submit requires branch, turns
 * uploadList into a JSON array of UploadRequest and sends it with the three ids, and the
 * graduationUpload callback shows the server message and closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadRequest;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.UploadDataContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.presenter.UploadDataPresenter;
import com.obtetor.topic.topic_bully.ui.home.RuleActivity;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.utils.UploadUtil;
import com.obtetor.topic.topic_bully.wheel.ProvincePopupWindow;
import com.obtetor.topic.topic_bully.wheel.ProvinceWheelAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GraduationAddActivity extends BaseActivity<UploadDataPresenter>implements UploadDataContract.IView {


    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_subject_select)
    TextView tvSubjectSelect;
    @BindView(R.id.fow_pic)
    FlowTagLayout fowPic;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds the value stored under "token" and is sent as the first argument of graduationUpload.
     */
    private  String uid;
    /**
     * This field and the next two hold the ids picked in the popup, kept as strings; each is null
     * when its wheel level has no selection.
     */
    private  String subject;
    private  String branch;
    private  String branch_second;
    /**
     * Local paths drawn as tiles; the first showPic call seeds it with one "" entry that acts as
     * the add tile.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Holds the same pictures as imgList but with the URL prefix; the indexes differ because the
     * "" entry has no counterpart here.
     */
    private List<String> uploadList = new ArrayList<>();
    private List<String> jsonList = new ArrayList<>();
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Rebuilt from uploadList on every submit.
     */
    private List<UploadRequest> uploadRequestList = new ArrayList<>();
    private List<SubjectBean.DataBean> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read once here; onActivityResult reads the same key again for the token request.
        uid = SpUtil.getString(this,"token");
        mPresenter = new UploadDataPresenter(this);
        // A null intent seeds the "" placeholder, so an empty screen still offers a tile that
        // opens the picker.
        showPic(null);

    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void showPic(Intent data) {
        if (data != null) {
            // Replaces localMediaList with this pick alone, while imgList and uploadList keep the
            // earlier pictures and grow.
            localMediaList = data.getExtras().getParcelableArrayList("imgUri");
            for (LocalMedia localMedia:localMediaList) {
                imgList.add(localMedia.getPath());
                // The prefix comes from the topic.img.url system property and falls back to the
                // built-in default.
                uploadList.add(System.getProperty("topic.img.url", "http://image.cdn.example/") + localMedia.getPath());
            }
        }else {
            imgList.add("");
        }
        fowPic.setTagCheckedMode(1);
        // Each call installs a new adapter and a new selection listener, replacing the previous
        // ones.
        final TagAdapter<String> tagAdapter = new TagAdapter<>(this,true);
        fowPic.setAdapter(tagAdapter);

        tagAdapter.onlyAddAll(imgList);
        fowPic.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                // position indexes imgList because the adapter was filled from it. The add tile
                // after the last picture (position == imgList.size()) and the "" tile open the
                // picker with request code 1.
                if (position == imgList.size() || imgList.get(position).equals("")){
                    Intent intent = new Intent(GraduationAddActivity.this, CameraOrderActivity.class);
                    startActivityForResult(intent, 1);
                }else {
                    // Removal drops the path from both imgList and uploadList, so it is no longer
                    // submitted or uploaded.
                    uploadList.remove(System.getProperty("topic.img.url", "http://image.cdn.example/") + imgList.get(position));
                    // Must follow the uploadList removal, which reads imgList.get(position) to
                    // rebuild the prefixed entry.
                    imgList.remove(position);
                    tagAdapter.onlyAddAll(imgList);
                    tagAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @OnClick({R.id.back_ray, R.id.tv_rule, R.id.tv_subject_select, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.tv_rule:
                startActivity(RuleActivity.class,null);
                break;
            case R.id.tv_subject_select:
                mPresenter.getSubject();

                break;
            case R.id.btn_submit:
                // branch is set only when the popup's second level has a selection, so a subject
                // with no branch is rejected here.
                if (TextUtils.isEmpty(branch)) {
                    toast("请选择科目");
                    return;
                }
                // Cleared first so repeated submits do not resend earlier requests; for example,
                // two pictures give a two-element JSON array.
                uploadRequestList.clear();
                for (int i=0; i<uploadList.size(); i++) {
                    UploadRequest uploadRequest = new UploadRequest(uploadList.get(i),1);
                    uploadRequestList.add(uploadRequest);
                }
                String  json = new Gson().toJson(uploadRequestList);
                Log.d("uploadRequestList",json.toString());
                mPresenter.graduationUpload(uid,subject,branch,branch_second,json);
                break;


        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 1 counts as a finished pick; any other result leaves the
        // lists unchanged.
        if (requestCode == 1 && resultCode == 3) {
            // Requests an upload token with the "tibaimages" argument; its callback
            // uploadFileToken uploads whatever uploadList holds at that time.
            mPresenter.uploadFileToken(SpUtil.getString(this,"token"),"tibaimages");

            showPic(data);
        }
    }


    @Override
    public void uploadData(BaseBean baseBean) {
        Toast.makeText(this,"上传成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getSubject(SubjectBean subjectBean) {
        // When isCode() is false no popup is shown and the earlier selection stays.
        if (subjectBean.isCode()){
            // Refilled in place and then passed to both the wheel adapter and the popup.
            items.clear();
            items.addAll(subjectBean.getData());
            ProvinceWheelAdapter wheelAdapter = new ProvinceWheelAdapter(this, items);
            ProvincePopupWindow provincePopupWindow = new ProvincePopupWindow(this, this, "科目选择", 0, wheelAdapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String provincItem, String cityItem, String districtItem, int provinceId, int cityId, int districtId) {
                    // The label joins the three level names with spaces, whatever the ids below
                    // turn out to be.
                    tvSubjectSelect.setText(provincItem+" " + cityItem+" " +districtItem);
                    // -10086 marks a level with no selection
                    if (provinceId!=-10086) {
                        subject = provinceId+"";
                    }else {
                        subject = null;
                    }
                    if (cityId!=-10086){
                        branch = cityId+"";

                    }else {
                        branch = null;
                    }
                    if (districtId!=-10086){
                        branch_second = districtId+"";
                    }else {
                        branch_second = null;
                    }
                    Log.d("onProvincItemSelected","branchId:"+branch+
                            "_branch_second:"+branch_second+
                            "_subjectId:"+subject+provincItem+" " + cityItem+" " +districtItem);



                }
            });
            provincePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void graduationUpload(BaseBean baseBean) {
        showToast(baseBean.getMsg());
        finish();
    }

    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        showLoadingDialog(true);
        // Uploads every entry in uploadList, including pictures from earlier picks, each with the
        // same token.
        for(int i = 0;i<uploadList.size();i++) {
            Log.e("uploadFileToken",uploadList.get(i));
            UploadUtil.uploadFile(uploadTokenBean.getData().getUploadToken(), uploadList.get(i));
        } showLoadingDialog(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_upload_data;
    }
}

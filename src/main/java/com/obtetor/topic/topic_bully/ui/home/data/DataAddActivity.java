/*
 * Screen for uploading material: the user picks images, chooses a subject and submits. Picked
 * images are kept twice, as local paths in imgList for the tag grid and as URL-prefixed entries in
 * uploadList for upload and submission, and the two lists are appended and removed in step.
 * Returning from the picker requests an upload token, and the uploadFileToken callback uploads
 * every uploadList entry. Subject choices come from the getSubject callback through a popup that
 * sets subject, branch and branch_second; submit requires branch.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 上传资料
 */
public class DataAddActivity extends BaseActivity<UploadDataPresenter> implements UploadDataContract.IView {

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
     * Local paths shown in the grid; a grid position indexes straight into this list.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The same images as imgList, each prefixed with the image base URL. This list is used for
     * uploading and for the JSON sent on submit.
     */
    private List<String> uploadList = new ArrayList<>();
    private List<String> jsonList = new ArrayList<>();
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private List<UploadRequest> uploadRequestList = new ArrayList<>();
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    /**
     * Holds the value stored under the "token" preference key and is sent as the user argument of
     * uploadData.
     */
    private String uid;//用户id
    /**
     * subject, branch and branch_second hold ids as strings, or null when the popup reports -10086
     * for that level.
     */
    private String subject;  //科目
    private String branch;  //分支
    private String branch_second;   //分支二

    @Override
    protected void initView() {
        // Both this listener and the back_ray case in onViewClicked call finish, so Back closes
        // the screen whichever listener the view ends up holding.
        findViewById(R.id.back_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_upload_data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uid = SpUtil.getString(this, "token");
        // The presenter must exist before any click handler runs, since the subject and submit
        // cases both call it.
        mPresenter = new UploadDataPresenter(this);
        // With null data nothing is appended; this call only installs the grid adapter and its
        // selection listener.
        showPic(null);
    }

    private void showPic(Intent data) {
        // Each call appends the picker's results to the existing lists, so earlier picks stay. The
        // extras must hold "imgUri", and a null getExtras() would throw here.
        if (data != null) {
            localMediaList = data.getExtras().getParcelableArrayList("imgUri");
            for (LocalMedia media : localMediaList) {
                imgList.add(media.getPath());
                // The base URL comes from the topic.img.url system property, falling back to a
                // fixed default.
                uploadList.add(System.getProperty("topic.img.url", "http://images.example/") + media.getPath());

            }
        }
        fowPic.setTagCheckedMode(1); //设置选中模式
        // A new adapter and listener replace the old ones on every call, and the adapter is
        // refilled from the whole imgList.
        TagAdapter mSizeTagAdapter1 = new TagAdapter<>(this,true);
        fowPic.setAdapter(mSizeTagAdapter1);
        mSizeTagAdapter1.onlyAddAll(imgList);
        fowPic.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList,int position) {
                Log.i("xueba", "onItemSelect: " + imgList.size() + ";" + position);
                // A position equal to imgList.size() is the slot after the last image and opens
                // the picker. For example, with 4 images, position 4 starts CameraOrderActivity
                // with selectnumber 5. Any lower position removes that image.
                if (position == imgList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectnumber", 9-imgList.size());
                    Intent intent = new Intent();
                    intent.setClass(DataAddActivity.this, CameraOrderActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1);
                } else {
                    //删除图片
                    imgList.remove(position);
                    // The bound check keeps the removal in range if uploadList is shorter than
                    // imgList.
                    if (position < uploadList.size()) {
                        uploadList.remove(position);
                    }
                    mSizeTagAdapter1.onlyAddAll(imgList);
                    mSizeTagAdapter1.notifyDataSetChanged();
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
                startActivity(RuleActivity.class, null);
                break;
            case R.id.tv_subject_select:
                mPresenter.getSubject();
                break;
            case R.id.btn_submit:
                // Submission needs a branch; subject and branch_second may still be null and are
                // passed as they are.
                if(TextUtils.isEmpty(branch)) {
                    toast("请选择科目");
                    return;
                }
                uploadRequestList.clear();
                // Each uploadList entry becomes one UploadRequest with 1 as its second argument,
                // and Gson serialises the list to a JSON array. For example, two images give a
                // two-element array.
                for (int i=0;i<uploadList.size();i++){
                    UploadRequest uploadRequest = new UploadRequest(uploadList.get(i),1);
                    uploadRequestList.add(uploadRequest);
                }
                String json =new Gson().toJson(uploadRequestList);
                Log.d("uploadRequestList",json.toString());
                mPresenter.uploadData(uid, subject, branch,branch_second,json);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 3 counts as a picker result; any other result
        // leaves the lists untouched.
        if (requestCode == 1 && resultCode == 3) {
            // The token request is sent before showPic appends the new paths. Uploading itself
            // happens in uploadFileToken, the callback that receives the token.
            mPresenter.uploadFileToken(SpUtil.getString(this,"token"),"tibaimages");
            showPic(data);

        }
    }

    @Override
    public void uploadData(BaseBean bean) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void graduationUpload(BaseBean bean) {

    }

    @Override
    public void getSubject(SubjectBean bean) {
        // When isCode() is false, the response is dropped and no popup appears.
        if (bean.isCode()) {
            items.clear();
            items.addAll(bean.getData());
            final ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this, items);
            ProvincePopupWindow popupWindow = new ProvincePopupWindow(this, this, "科目选择", 0, adapter, items, new ProvincePopupWindow.onProvinceItemSelectedListener() {
                @Override
                public void onProvincItemSelected(String subjectName, String branchName ,String branchSecondName,int subjectId,int branchId,int branchSecondId) {
                    tvSubjectSelect.setText(subjectName+" "+branchName+" "+branchSecondName);
                    // Each id equal to -10086 is stored as null, so that level counts as not
                    // chosen, while the label still shows all three names.
                    if(subjectId != -10086) {
                        subject = subjectId+"";
                    } else {
                        subject = null;
                    }
                    if(branchId != -10086) {
                        branch = branchId+"";
                    } else {
                        branch = null;
                    }
                    if(branchSecondId != -10086) {
                        branch_second = branchSecondId+"";
                    } else {
                        branch_second = null;
                    }
                    Log.d("onProvincItemSelected","branchId:"+branch+"_branch_second:"+branch_second+"_subjectId:"+subject+subjectName+" "+branchName+" "+branchSecondName);
                }
            });
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void uploadFileToken(UploadTokenBean bean) {
        // The dialog is shown before the loop and hidden after it, and each uploadList entry is
        // passed with the same token to UploadUtil.uploadFile.
        showLoadingDialog(true);
        for(int i=0;i<uploadList.size();i++){
            Log.e("uploadFileToken",uploadList.get(i));
            UploadUtil.uploadFile(bean.getData().getUploadToken(),uploadList.get(i));
        }
        showLoadingDialog(false);
    }
}

/*
 * Complaint form where the user picks a first-level reason, then a second-level reason loaded for
 * it, writes details, and can attach photos that must be uploaded before submitting. initView
 * reads uid, friendId and type_code from the intent, builds the photo strip and two three-column
 * reason grids, and asks the presenter for the first-level reasons. Presenter callbacks then fill
 * the grids. Picking photos requests an upload token; once it arrives, uploadImage() sends the
 * first photo not yet in uploadPath, and each uploadImage(key, path) result records that photo and
 * starts the next. Submit goes ahead only when every photo in imgList has an uploaded path, then
 * hands a JSON list of paths to toComplaint, and success closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.OneClassificationBean;
import com.obtetor.topic.topic_bully.bean.TwoClassificationBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.ComplaintContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.presenter.ComplaintPresenter;
import com.obtetor.topic.topic_bully.ui.chat.adapter.ClassificationOneAdapter;
import com.obtetor.topic.topic_bully.ui.chat.adapter.ClassificationTwoAdapter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 投诉
 */
public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintContract.IView {
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.fow_pic)
    FlowTagLayout fowPic;
    @BindView(R.id.rc_one_classification)
    RecyclerView mOneClassification;
    @BindView(R.id.rc_two_classification)
    RecyclerView mTwoClassification;
    @BindView(R.id.et_details)
    AppCompatEditText mDetails;
    private ClassificationOneAdapter mClassificationOneAdapter;
    private ClassificationTwoAdapter mClassificationTwoAdapter;
    /**
     * Replaced by the picker's result each time photos come back.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Local paths shown in the strip. They are also the keys into uploadPath and the keys passed
     * to uploadFile.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The same paths with a fixed host prefix. Here it is only logged and used as a loop count in
     * uploadFileToken.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Stays null until uploadFileToken stores it, and uploadImage() does nothing while it is
     * empty.
     */
    private String qiniuToken;
    private List<OneClassificationBean.DataBean> mOneList=new ArrayList<>();
    private List<TwoClassificationBean.DataBean> mTowList=new ArrayList<>();
    //一级/二级原因
    private String oneClassification,oneId, twoClassification,twoId;
    private String uid,friendId;

    /**
     * uploadPath maps a local path to its uploaded path. uploadRequestList is rebuilt from it on
     * each submit.
     */
    private List<Map<String, String>> uploadRequestList = new ArrayList<>();
    private Map<String, String>   uploadPath = new HashMap<String, String>();
    private String type_code = "person";//person为个人投诉

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvBaseTitle.setText("投诉");
        // uid and friendId come from the intent extras and are passed unchanged to toComplaint.
        uid=getIntent().getExtras().getString("uid");
        friendId=getIntent().getExtras().getString("friendId");
        mPresenter=new ComplaintPresenter(this);
        if(getIntent().getStringExtra("type_code")!=null){
            type_code=getIntent().getStringExtra("type_code");
        }else if(getIntent().getExtras().getString("type_code")!=null){
            type_code=getIntent().getExtras().getString("type_code");
        }
        // An empty type_code from the intent falls back to the person default.
        if(TextUtils.isEmpty(type_code)){
            type_code="person";
        }

        //图片展示及点击
        showPic(null);

        mOneClassification.setLayoutManager(new GridLayoutManager(this,3));
        mClassificationOneAdapter=new ClassificationOneAdapter(mOneList);
        mOneClassification.setAdapter(mClassificationOneAdapter);
        mClassificationOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a first-level reason stores its name and id and reloads the second-level
                // list. A second-level reason picked earlier is cleared.
                mClassificationOneAdapter.setSelectedPosition(position);
                twoId = null;
                twoClassification = null;
                mClassificationTwoAdapter.setSelectedPosition(-1);
                mClassificationOneAdapter.notifyDataSetChanged();
                // Ids are kept as strings through concatenation, so id 5 becomes "5".
                oneClassification=mClassificationOneAdapter.getData().get(position).getReason_name();
                oneId = mClassificationOneAdapter.getData().get(position).getId()+"";
                mPresenter.getTwoClassification(mClassificationOneAdapter.getData().get(position).getId());
            }
        });
        mTwoClassification.setLayoutManager(new GridLayoutManager(this,3));
        mClassificationTwoAdapter=new ClassificationTwoAdapter(mTowList);
        mTwoClassification.setAdapter(mClassificationTwoAdapter);
        mClassificationTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the first-level grid, this choice triggers no further loading.
                mClassificationTwoAdapter.setSelectedPosition(position);
                mClassificationTwoAdapter.notifyDataSetChanged();
                twoId = mClassificationTwoAdapter.getData().get(position).getId()+"";
                twoClassification=mClassificationTwoAdapter.getData().get(position).getName();
            }
        });

        // The result arrives in getOneClassificationSuccess.
        mPresenter.getOneClassification();
    }

    private void showPic(Intent data){
        // Picked paths are appended to the existing ones, and entries with an empty path are
        // skipped. Each call then builds a new adapter and a new listener over imgList.
        if (data != null) {
            localMediaList = data.getExtras().getParcelableArrayList("imgUri");
            for (LocalMedia localMedia : localMediaList) {
                if(!TextUtils.isEmpty(localMedia.getPath()) ) {
                    imgList.add(localMedia.getPath());
                    uploadList.add("http://image.example/" + localMedia.getPath());
                }

            }
        }
        fowPic.setTagCheckedMode(1);
        TagAdapter mSizeTagAdapter = new TagAdapter<String>(  this, true);
        fowPic.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.onlyAddAll(imgList);
        fowPic.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                // The position just past the last photo opens the picker. For example, with 3
                // photos, position 3 opens it with selectnumber 9 - 3 = 6. Any lower position
                // removes that photo instead.
                if (position == imgList.size() ) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectnumber", 9 - imgList.size());
                    Intent intent = new Intent();
                    intent.setClass(ComplaintActivity.this, CameraOrderActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // Only imgList changes. uploadPath keeps the entry, but because submit
                    // iterates imgList, the removed photo is no longer required there.
                    imgList.remove(position);
                    mSizeTagAdapter.onlyAddAll(imgList);
                    mSizeTagAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void getOneClassificationSuccess(OneClassificationBean oneClassificationBean) {
        // This loads the second level for the first entry even though no first-level item is
        // selected, so oneClassification stays empty until the user taps one.
        mOneList=oneClassificationBean.getData();
        mClassificationOneAdapter.setNewData(mOneList);
        mClassificationOneAdapter.notifyDataSetChanged();
        mPresenter.getTwoClassification(mOneList.get(0).getId());
    }

    @Override
    public void getTwoClassificationSuccess(TwoClassificationBean twoClassificationBean) {
        // This replaces the second-level data. A selection cleared by the first-level click stays
        // cleared.
        mTowList=twoClassificationBean.getData();
        mClassificationTwoAdapter.setNewData(mTowList);
        mClassificationTwoAdapter.notifyDataSetChanged();
    }

    @Override
    public void getComplaintSuccess() {
        finish();
    }

    @OnClick({R.id.back_ray, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.btn_submit:
                //提交投诉
                if(TextUtils.isEmpty(oneClassification)){
                    Toast.makeText(this,"请选择一级问题",Toast.LENGTH_LONG).show();
                    return;
                }
                if(TextUtils.isEmpty(mDetails.getText().toString())){
                    Toast.makeText(this,"请填写详情说明",Toast.LENGTH_LONG).show();
                    return;
                }
                //只要选择了照片就必须上传到七牛后在提交
                uploadRequestList.clear();
                // With two photos where only the first has an uploaded path, submit shows a toast
                // and returns, and nothing is sent.
                for (String key : imgList) {
                    if(!uploadPath.containsKey(key)){
                        showToast("正在上传照片") ;
                        return;
                    }else{
                        Map<String, String> itemMap = new HashMap<String, String>();
                        itemMap.put("path",  uploadPath.get(key));
                        uploadRequestList.add(itemMap);
                    }
                }

                // This gives a JSON array of objects, each with a "path" key, and "[]" when there
                // are no photos.
                String images = new Gson().toJson(uploadRequestList);
                Log.d("uploadRequestList",images.toString());
                mPresenter.toComplaint(uid,friendId,oneClassification,images,mDetails.getText().toString(),type_code,oneId,twoId);
                break;
            default:
                break;
        }
    }

    /**
     * Empty keys or paths are ignored. Otherwise the result is recorded and the next pending photo
     * starts, so uploads run one after another.
     */
    @Override public void uploadImage(String key, String path) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)){
            uploadPath.put(key,path);
            uploadImage();
        }
    }

    //实际执行上传的方法
    private void uploadImage(){
        // Without a token nothing starts. Uploads begin once uploadFileToken stores one.
        if(TextUtils.isEmpty(qiniuToken))
            return;
        for (String key : imgList) {
            if(!uploadPath.containsKey(key)){
                // The break keeps a single upload going per call. The next one is started from the
                // uploadImage(key, path) result.
                mPresenter.uploadFile(qiniuToken,key);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startActivityForResult in showPic, and only result code 3 is
        // handled.
        if (requestCode == 1) {
            /*选择照片的返回*/
            if (resultCode == 3) {
                Log.e("日志", "输出回调");
                // The token request is sent before showPic adds the new paths to imgList.
                mPresenter.uploadFileToken(SpUtil.getString(ComplaintActivity.this,"token"),"tibaimages");
                showPic(data);
            }
        }

    }

    /**
     * 获取七牛token
     *
     * @param uploadTokenBean
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        // Storing the token lets uploadImage() start. The loading dialog is shown and hidden
        // within this same call, around the loop.
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        showLoadingDialog(true);
        for(int i = 0; i < uploadList.size(); i ++) {
            Log.e("uploadFileToken",uploadList.get(i));
            uploadImage();
        }
        showLoadingDialog(false);
    }
}

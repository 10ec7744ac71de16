/*
 * Lets the user build a list of up to 15 pictures, uploads each new local picture one at a time,
 * and returns the resulting addresses as a JSON array to the screen that started it. Pictures that
 * are already uploaded arrive in the "jsonPic" extra and are mapped to themselves in uploadPath,
 * so only newly picked ones are sent. uploadImage() starts the first picture in imgList that has
 * no uploadPath entry. The presenter then calls uploadImage(url, path), which records that picture
 * and starts the next one. Nothing is sent until uploadFileToken has stored a token, and storing
 * it starts the chain.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.MyUploadContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.presenter.MyUploadPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片
 * */
public class UploadActivity extends BaseActivity<MyUploadPresenter> implements MyUploadContract.IView  {
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;

    /**
     * Shows imgList as tags. The listener in showPic treats a tap at position imgList.size(), one
     * past the last picture, as the add button.
     */
    TagAdapter2<String> mSizeTagAdapter;

    private List<String> imgList = new ArrayList<>();//存放图片路径
    /**
     * Maps each picture in imgList to its remote address. A picture counts as uploaded only once
     * it has a key here, and entries are never removed.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    private List<LocalMedia> localMediaList = new ArrayList<>();//选择的图片


    private String qiniuToken;//七牛上传token
    private String jsonPic;

    @BindView(R.id.title_tv)
    TextView titileTv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    private List<String> uploadList = new ArrayList<>();
    private int isChat;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println(getIntent().getStringExtra("type").equals("topic"));

        mPresenter = new MyUploadPresenter(this);
        // Requests an upload token for the "tibaimages" bucket; the reply arrives in
        // uploadFileToken(UploadTokenBean).
        mPresenter.uploadFileToken(SpUtil.getString(this,"token"),"tibaimages");

        // The launching intent must carry a "type" extra. "topic" and "answer" also choose the
        // result code in backToUpload.
        if(getIntent().getStringExtra("type").equals("topic")){
            tvBaseTitle.setText("上传图片");
        }else if(getIntent().getStringExtra("type").equals("answer")){
            tvBaseTitle.setText("上传图片");
        }

        titileTv.setText("上传图片");

        // Expected to be a JSON array of strings; showPic(null) turns it into the first tag list.
        jsonPic = getIntent().getStringExtra("jsonPic");

        showPic(null);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is let through only once every picture has a remote address. For example, with
        // imgList [a, b] and only a uploaded, the toast shows and the method returns without
        // calling super, so the screen is not closed here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Gson gson = new Gson();
            List<String> pictures = new ArrayList<>();
            for (String img:imgList) {
                if(!uploadPath.containsKey(img)){
                    showToast("正在上传照片");
                   return false;
                }
                // Pictures keep their on-screen order in the returned array.
                pictures.add(uploadPath.get(img));
            }
            String jsonpictures = gson.toJson(pictures);
            System.out.println(jsonpictures);
            backToUpload(jsonpictures);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }


    /**
     * 选择的图片展示
     * @param data
     */
    private void showPic(Intent data) {
        // With data, appends the picked pictures and starts uploading; with null, only the list
        // from jsonPic is built.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // 获取选择器返回的数据
            localMediaList = bundle
                    .getParcelableArrayList("imgUri");

            if (localMediaList == null || localMediaList.isEmpty()) {
                return;
            }

            for (LocalMedia localMedia : localMediaList) {
                imgList.add(localMedia.getPath());
                uploadList.add("http://image.picstore.example/"+localMedia.getPath());
            }
            uploadImage();
        }
        imgList = new ArrayList<>() ;

        // A null or malformed jsonPic ends here with an empty list, and the exception is only
        // printed.
        try {
            Gson gson = new Gson();
            List<String> jsonPictures = gson.fromJson(jsonPic, new TypeToken<List<String>>() {
            }.getType());

            for(int i = 0;i<jsonPictures.size();i++){
                imgList.add(jsonPictures.get(i));
                // Mapping each given address to itself marks it as already uploaded. For example,
                // jsonPic ["x"] gives uploadPath {x=x}, so back returns ["x"] unchanged.
                uploadPath.put(jsonPictures.get(i),jsonPictures.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        flComment.setTagCheckedMode(1);
        mSizeTagAdapter = new TagAdapter2<>(this,true,15);
        flComment.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.onlyAddAll(imgList);
        Log.e("日志","输出数据信息-----"+imgList.size());
        flComment.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {

                // The picker is allowed 15 minus the current count, e.g. 11 more when 4 are shown,
                // and it answers with request code 100.
                if(position==imgList.size()){
                    System.out.println("点击了上传图片按钮");
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectnumber",15-imgList.size());
                        bundle.putInt("isChat",isChat);
                        Intent intent = new Intent();
                        intent.setClass(UploadActivity.this,CameraOrderActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,100);

                }else {
                    // A tap on any other position removes that picture from the list and redraws
                    // the tags.
                    imgList.remove(position);
                    mSizeTagAdapter.onlyAddAll(imgList);
                    mSizeTagAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @OnClick({ R.id.back_ray })
    public void onClick(View view) {
        // Stops at the first picture without a remote address; otherwise returns all addresses as
        // JSON, as the back key does.
        if(view.getId()==R.id.back_ray){
            Gson gson = new Gson();
            List<String> pictures = new ArrayList<>();
            for (String img:imgList) {
                if(!uploadPath.containsKey(img)){
                    showToast("正在上传照片");
                }
                pictures.add(uploadPath.get(img));
                if(uploadPath.get(img)==null){
                    return;
                }
            }
            String jsonpictures = gson.toJson(pictures);
            System.out.println(jsonpictures);
             backToUpload(jsonpictures);
        }
    }


    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        // Storing the token and then calling uploadImage() starts any uploads that were waiting
        // for it.
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        uploadImage();
    }

    @Override
    public void uploadImage(String url, String path) {
        // Empty arguments are ignored, and then no further upload is started from here.
        if(!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(path)){

            // url is stored as the key that imgList entries are checked against, and path as the
            // address returned on back.
            uploadPath.put(url,path);
            uploadImage();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(){
        // Each call starts at most one upload, for the first picture without an entry. The next
        // one starts when that result comes back through uploadImage(url, path).
        if (TextUtils.isEmpty(qiniuToken)){
            return;
        }
        for (String img:imgList
             ) {
            if(!uploadPath.containsKey(img)){
                mPresenter.uploadFile(qiniuToken,img);
                break;
            }
        }
    }


    private void backToUpload(String path) {
        Intent data = new Intent(UploadActivity.this, MyUploadActivity.class);
        data.putExtra("jsonPic",path);
        // "topic" finishes with result code 3305 and "answer" with 3306; any other type finishes
        // without setting a result.
        if(getIntent().getStringExtra("type").equals("topic")){
            setResult(3305,data);
        }else if(getIntent().getStringExtra("type").equals("answer")){
            setResult(3306,data);
        }
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode + ";" + resultCode);

        // Request 1 with result 3 comes from a picker that returns pictures under "imgUri".
        // Request 100 is the add-button picker started in showPic.
        if (requestCode == 1 && resultCode == 3) {
            showPic(data);
        }
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();

            System.out.println(bundle != null ? bundle.getParcelableArrayList("imgUri") : null);

            if (bundle != null) {
                setImage(bundle.getParcelableArrayList("imgUri"));
            }
        }
    }

    private void setImage(List<LocalMedia> medias) {
        // Appends the newly picked paths, starts uploading if a token is present, and refreshes
        // the tags.
        if (medias == null || medias.size() == 0) {
            return;
        }
        for (LocalMedia localMedia : medias) {
            imgList.add(localMedia.getPath());
        }
        uploadImage();
        mSizeTagAdapter.onlyAddAll(imgList);
    }
}

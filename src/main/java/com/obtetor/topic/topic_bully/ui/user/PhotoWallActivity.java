/*
 * Edits a photo wall, starting from a JSON list of stored image keys, and uploads newly picked
 * images one at a time. onCreate requests an upload token and builds the tag grid from the jsonPic
 * extra. Picks from CameraOrderActivity are appended to imgList, and each upload's key is recorded
 * in uploadPath by the presenter callback, which then starts the next upload. Leaving by the back
 * key or the back button is blocked until every shown image has a key. After that, the keys are
 * posted with addPhotoWall and returned to the caller as JSON.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CreateOrderBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.CreateContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.flowtaglayout.OnTagSelectListener;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.CreateOrderPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraOrderActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoWallActivity extends BaseActivity<CreateOrderPresenter>
        implements CreateContract.IView {
    /**
     * Set to 2 in onCreate and only forwarded to CameraOrderActivity as the "isChat" extra.
     */
    private int isChat;
    FlowTagLayout flComment;

    /**
     * Images currently on the wall, in display order. Entries are local paths of new picks or keys
     * loaded from jsonPic.
     */
    private List<String> imgList = new ArrayList<String>();
    /**
     * Maps each wall entry to its uploaded key. An entry with no mapping is still pending, and
     * keys loaded from jsonPic map to themselves.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    TagAdapter<String> mSizeTagAdapter;
    private String jsonPic;

    private List<LocalMedia> localMediaList = new ArrayList<>();
    private List<String> uploadList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The "jsonPic" extra is read without a null check on the extras Bundle. The token request
        // that follows is what eventually starts uploads, through uploadFileToken.
        jsonPic = getIntent().getExtras().getString("jsonPic");
        mPresenter = new CreateOrderPresenter(this);
        mPresenter.uploadFileToken(SpUtil.getString(this, "token"), "tibaimages");
        isChat = 2;
        showPic(null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so the wall can be saved before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Gson gson=new Gson();

            final List<String> uploadPathList = new ArrayList<>();
            // Builds the key list in wall order. Example: with the wall [a, b] and uploadPath
            // {a→a}, b is still pending, so the toast is shown and the key press is not consumed.
            for (String key : imgList) {
                if(!uploadPath.containsKey(key)){
                    showToast("正在上传照片");
                    // Returns false without calling super, so this key-down is not passed on to
                    // the default back handling.
                    return false;
                }else{
                    uploadPathList.add(uploadPath.get(key));
                }
            }

            final String json = gson.toJson(uploadPathList);

            // Posts the keys as a JSON array using the stored login token. Only a successful
            // response finishes the screen; an error shows a toast and leaves the user on the
            // wall.
            RetrofitManager.builder().addPhotoWall(SpUtil.getString(this,"token"),json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ForgetPwdBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ForgetPwdBean notificationBean) {
                            backToUserInfo(json);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("错误上传失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Consumes the back key, because closing is left to backToUserInfo once the request
            // succeeds.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode + ";" + resultCode);
            // Request 1 with result 3 carries picked media in the "imgUri" extra. showPic appends
            // those paths and starts uploading, then rebuilds imgList from jsonPic.
            if (requestCode == 1 && resultCode == 3) {
                showPic(data);
            }
            switch (requestCode) { //  照相带回图片数据
                // 100 is the request code used by the tag listener when it opens
                // CameraOrderActivity.
                case 100:
                    if (data == null) {
                        return;
                    }
                    // 取得返回的图片uri
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        setImage(bundle.getParcelableArrayList("imgUri"));
                    }
            }
    }

    /**
     * A null or empty pick list changes nothing. Otherwise the new paths are appended and the
     * first pending one is uploaded before the adapter is refilled.
     */
    private void setImage(List<LocalMedia> uri) {
        if (uri == null) return;
        if (uri.size() == 0) return;
        for (LocalMedia entity : uri) {
            imgList.add(entity.getPath());
        }
        uploadImage();
        mSizeTagAdapter.onlyAddAll(imgList);
    }


    /**
     * With a non-null intent, the picked paths are appended and uploading starts before the wall
     * is rebuilt. onCreate passes null, so only the rebuild runs.
     */
    private void showPic(Intent intent) {

        if (intent != null) {
            localMediaList = intent.getExtras().getParcelableArrayList("imgUri");
            if(localMediaList == null || localMediaList.isEmpty())
                return;
            for (LocalMedia entity : localMediaList) {
                imgList.add(entity.getPath());
                uploadList.add(System.getProperty("topic.img.url", "http://image.example/") + entity.getPath());
            }
            uploadImage();
        }
        // The rebuild always starts from a fresh list filled from jsonPic, so the images shown are
        // exactly the stored keys.
        imgList = new ArrayList<>();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> jsonObjects = null;
        // If jsonPic is null, fromJson returns null and the size() call throws. That exception,
        // like a parse failure, is caught, so the wall simply starts empty.
        try {
            jsonObjects = new Gson().fromJson(jsonPic, type);
            for (int i = 0; i < jsonObjects.size(); i++) {
                imgList.add(jsonObjects.get(i));
                uploadPath.put(jsonObjects.get(i),jsonObjects.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flComment.setTagCheckedMode(1);
        // A new adapter is built and attached on every call, and it is filled from imgList.
        mSizeTagAdapter = new TagAdapter<>(this, true);
        flComment.setAdapter(mSizeTagAdapter);
        mSizeTagAdapter.onlyAddAll(imgList);
        Log.e("日志", "输出数据信息-----" + imgList.size());
        flComment.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {

                // A position equal to the number of images is the extra tile after the last image,
                // which opens the picker.
                if (position == imgList.size()) {
                    System.out.println("点击了上传图片按钮");
                    Bundle bundle = new Bundle();
                    // The picker is capped so the wall stays at nine images at most. Example: with
                    // 3 images, selectnumber is 9 − 3 = 6.
                    bundle.putInt("selectnumber", 9 - imgList.size());
                    bundle.putInt("isChat",isChat);
                    Intent intent = new Intent();
                    intent.setClass(PhotoWallActivity.this, CameraOrderActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);

                } else {

                    // Tapping an image removes it from the wall only. Its uploadPath entry is kept
                    // but is no longer read, because the saved list is built from imgList.
                    imgList.remove(position);
                    mSizeTagAdapter.onlyAddAll(imgList);
                    mSizeTagAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * The token arrives asynchronously after onCreate. Storing it and calling uploadImage() starts
     * uploads for any images picked before it came.
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        uploadImage();
    }

    private String qiniuToken;

    /**
     * Presenter callback after one upload finishes. It records the key for that path and then
     * starts the next pending file.
     */
    @Override
    public void uploadImage(String path, String key) {
        // An empty path or key is a failed upload: it is not recorded and the chain stops there.
        if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(key)) {
            uploadPath.put(path,key);
            uploadImage();
        }
    }

    /**
     * Uploads at most one file per call: the first wall entry without a key. Its callback calls
     * this method again. Example: with [a, b, c] and only a recorded, b is sent; after b's
     * callback, c is sent; after c's callback, nothing is pending and the chain ends.
     */
    private void uploadImage(){
        if(TextUtils.isEmpty(qiniuToken))
            return;
        for (String url : imgList) {
            if(!uploadPath.containsKey(url)){
                System.out.println(url);
                mPresenter.uploadFile(qiniuToken, url);
                return;
            }
        }
    }

    /**
     * back_ray follows the same save path as the back key. While any image lacks a key, it returns
     * after the toast and the screen stays open.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                Gson gson=new Gson();

                final List<String> uploadPathList = new ArrayList<>();
                for (String key : imgList) {
                    if(!uploadPath.containsKey(key)){
                        showToast("正在上传照片");
                        return;
                    }else{
                        uploadPathList.add(uploadPath.get(key));
                    }
                }

                final String json = gson.toJson(uploadPathList);

                RetrofitManager.builder().addPhotoWall(SpUtil.getString(this,"token"),json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ForgetPwdBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ForgetPwdBean notificationBean) {
                                    backToUserInfo(json);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("错误上传失败");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                break;


        }
    }



    /**
     * Returns the posted key list to MyUserInfoActivity as the "jsonPic" extra with result code
     * 3305. It closes through super.finish().
     */
    public void backToUserInfo(String json) {
        Intent intent=new Intent(this,MyUserInfoActivity.class);
        intent.putExtra("jsonPic",json);
        setResult(3305,intent);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected void initView() {

    }

    /**
     * The order-related callbacks of CreateContract.IView are left empty. This screen relies only
     * on uploadFileToken and uploadImage.
     */
    @Override
    public void createOrder(CreateOrderBean bean) {

    }

    @Override
    public void brotherDetail(BrotherDetailBean bean) {

    }

    @Override
    public void orderDetail(OrderDetailBean bean) {

    }

    @Override
    public void grabOrder(JSONObject jsonObject) {

    }

    @Override
    public void editOrder(ForgetPwdBean bean) {

    }

    @Override
    public void sureOrder(JSONObject jsonObject) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean bean) {

    }

    @Override
    public void outOrder(ForgetPwdBean bean) {

    }
}

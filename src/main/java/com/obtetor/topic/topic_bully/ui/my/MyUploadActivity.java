/*
 * Runs the screen for creating, editing or deleting an upload, with the mode taken from the "type"
 * intent extra ("upload" or "reUpload"). onCreate binds the views, sets up the money field, fills
 * the form from intent extras in "reUpload" mode, and requests the upload token that later image
 * uploads need. A picked image goes through onActivityResult to uploadImg, which stores the
 * resulting URL in avatar. Topic and answer picture lists come back from UploadActivity as JSON
 * string arrays and are shown as tags. The submit button copies the form into fields and calls
 * uploadColumn in "upload" mode and editColumn otherwise.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.MyUploadContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.MyUploadPresenter;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.utils.MoneyValueFilter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyUploadActivity extends BaseActivity<MyUploadPresenter> implements MyUploadContract.IView {

    TextView tvBaseTitle;
    TextView rightBaseTv;
    FlowTagLayout flTopic;
    FlowTagLayout flAnswer;
    Button submitBtn;
    ImageView userIv;
    EditText titleEv;
    EditText contentEv;
    EditText moneyEv;
    EditText subjectEv;
    private String jsonPic;
    /**
     * Paths from the latest topic or answer list result; uploadImage() walks it in order to find
     * the next path not yet recorded in uploadPath.
     */
    private List<String> intentList =new ArrayList<>();
    /**
     * Maps each uri to the reason passed to uploadImage(uri, reason); a key's presence marks that
     * path as already handled.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    TagAdapter2<String> answerSizeTagAdapter;
    TagAdapter2<String> topicSizeTagAdapter;
    /**
     * Filled by the token request in onCreate or by uploadFileToken; while it is empty,
     * uploadImage() does nothing.
     */
    private String qiniuToken;
    /**
     * Holds the preference value stored under "token" and is sent as the uid argument of
     * uploadTopicAnswer and editColumn.
     */
    private String uid;
    private String pic;
    /**
     * topicPic and answerPic hold JSON arrays of strings, both as received and as sent back to the
     * server.
     */
    private String topicPic;
    private String answerPic;
    private String price;
    private String title;
    private String content;
    private String avatar;
    private String topicId;
    private String questionSubtitle;
    private int themeId = R.style.picture_default_style;
    /**
     * Passed to selectionMedia so the picker opens with the previous choice; replaced by each OK
     * picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Left empty; all view setup happens in onCreate after ButterKnife.bind.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, since it fills those fields through
        // MyUploadActivity_ViewBinding.
        ButterKnife.bind(this);
        // Defaults for editing; the "upload" check below replaces these labels.
        tvBaseTitle.setText("重新提交");
        submitBtn.setText("重新编辑");

        uid = SpUtil.getString(this, "token");
        moneyEv.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1, 7)});
        moneyEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        moneyEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        moneyEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is left as is, and the listener stays attached.
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                // Detached while the text is rewritten so that setText does not re-enter
                // afterTextChanged; it is attached again at the end.
                moneyEv.removeTextChangedListener(this);
                String temp = editable.toString();

                // Strip leading zeros from whole-number amounts
                if (temp.startsWith("0") && !temp.startsWith("00") && !temp.contains(".") && temp.length() > 1) {
                    // Example: "05" becomes "5". A lone "0" fails length > 1 and stays, and "0.5"
                    // stays because it contains a dot.
                    moneyEv.setText(temp.substring(1, temp.length()));
                    moneyEv.setSelection(moneyEv.getText().length());
                } else if (temp.startsWith("00") && !temp.contains(".")) {
                    moneyEv.setText(temp.substring(2, temp.length()));
                    moneyEv.setSelection(moneyEv.getText().length());
                }
                moneyEv.addTextChangedListener(this);
            }
        });
        // Callers must supply the "type" extra, because it is dereferenced directly. "upload"
        // switches the labels here, "reUpload" enables delete and pre-filling below, and any other
        // value keeps the edit labels.
        if (getIntent().getStringExtra("type").equals("upload")) {
            tvBaseTitle.setText("上传资料");
            submitBtn.setText("上传资料");
        }
        if (getIntent().getStringExtra("type").equals("reUpload")) {
            rightBaseTv.setVisibility(View.VISIBLE);
            rightBaseTv.setText("删除");
            rightBaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button only closes the dialog; the negative button sends the
                    // delete request for topicId.
                    new AlertDialog.Builder(MyUploadActivity.this)
                            .setTitle("是否删除")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                // Runs on the io scheduler and delivers the result on the main
                                // thread; on success it shows the server message and closes the
                                // screen.
                                RetrofitManager.builder().deleteTopic(topicId, SpUtil.getString(MyUploadActivity.this, "token")).
                                        subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(new Observer<ForgetPwdBean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(ForgetPwdBean bean) {
                                                showLoadingDialog(false);
                                                if (bean.isCode()) {
                                                    toast(bean.getMsg());
                                                    finish();
                                                } else {
                                                    showError();
                                                    toast(bean.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                }
                            })
                            .show();
                }
            });
            // Example: an extra of 12.5 gives "12.5", and a missing extra gives "0.0". Once
            // setText puts it into moneyEv, the watcher keeps that value because it contains a
            // dot.
            price = String.valueOf(getIntent().getDoubleExtra("price", 0));
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            avatar = getIntent().getStringExtra("pic");
            topicPic = getIntent().getStringExtra("topicPic");
            answerPic = getIntent().getStringExtra("answerPic");
            // A missing extra gives "0".
            topicId = String.valueOf(getIntent().getIntExtra("topicId", 0));
            questionSubtitle = getIntent().getStringExtra("subTitle");
            Glide.with(this).load(avatar).into(userIv);
            titleEv.setText(title);
            contentEv.setText(content);
            moneyEv.setText(price);
            subjectEv.setText(questionSubtitle);
            List<String> arrayList = new ArrayList<String>();

            // If topicPic is null or not a JSON string array, the exception is caught and the tag
            // list stays empty.
            try {
                List<String> tempArray = (List<String>) new Gson().fromJson(topicPic, new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < tempArray.size(); i++) {
                    arrayList.add(tempArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flTopic.setTagCheckedMode(1);
            topicSizeTagAdapter = new TagAdapter2<>(this,false,15);
            flTopic.setAdapter(topicSizeTagAdapter);
            topicSizeTagAdapter.onlyAddAll(arrayList);

            // Parsed the same way as the topic list; a missing or malformed answerPic leaves the
            // answer tags empty.
            ArrayList<String> arrayList2 = new ArrayList<String>();
            try {
                List<String> tempArray2 = (List<String>) new Gson().fromJson(answerPic, new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < tempArray2.size(); i++) {
                    arrayList2.add(tempArray2.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flAnswer.setTagCheckedMode(1);
            answerSizeTagAdapter = new TagAdapter2<>(this,false,15);
            flAnswer.setAdapter(answerSizeTagAdapter);
            answerSizeTagAdapter.onlyAddAll(arrayList2);
        }
        // Image uploads in uploadImg and uploadImage() use the token stored by onNext here, so
        // they depend on this request having returned.
        RetrofitManager.builder().uploadFileToken(SpUtil.getString(this, "token"), "tibaimages").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenBean bean) {
                        qiniuToken = bean.getData().getUploadToken();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadImage(String uri, String reason) {
        // A result is recorded only when both uri and reason are non-empty, and each recorded
        // result starts the next pending upload.
        if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(reason)) {
            uploadPath.put(uri, reason);
            uploadImage();
        }
    }

    /**
     * Uploads one path at a time. Example: with intentList [a, b] and uploadPath holding a, only b
     * goes to the presenter, and the loop stops at the first match.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            return;
        }
        for (String uri : intentList) {
            if (!uploadPath.containsKey(uri)) {
                mPresenter.uploadFile(qiniuToken, uri);
                break;
            }
        }
    }

    @Override
    public void uploadFileToken(UploadTokenBean bean) {
        // Replaces any token fetched earlier in onCreate.
        qiniuToken = bean.getData().getUploadToken();
    }

    /**
     * Receives clicks from the six views wired in MyUploadActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens UploadActivity with the current JSON list; the edited list comes back in
            // onActivityResult under request code 3305 (topic) or 3306 (answer).
            case R.id.topic_tv:
                Intent intent1 = new Intent(this, UploadActivity.class);
                intent1.putExtra("type", "topic");
                intent1.putExtra("jsonPic", topicPic);
                startActivityForResult(intent1, 3305);
                break;
            case R.id.answer_tv:
                Intent intent2 = new Intent(this, UploadActivity.class);
                intent2.putExtra("type", "answer");
                intent2.putExtra("jsonPic", answerPic);
                startActivityForResult(intent2, 3306);
                break;

            case R.id.back_ray:
                finish();
                break;
            // Copies the form into fields before sending. pic takes avatar, so an image uploaded
            // through uploadImg replaces the one from the intent.
            case R.id.submit_btn:

                title= titleEv.getText().toString();
                content = contentEv.getText().toString();
                pic = avatar;
                price = moneyEv.getText().toString();
                questionSubtitle = subjectEv.getText().toString();
                if (getIntent().getStringExtra("type").equals("upload")) {
                    uploadColumn();
                } else {
                    editColumn();
                }

                break;

            // Single-image picker whose result arrives in onActivityResult with request code 188.
            case R.id.user_iv:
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
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks only resultCode: any OK result is read as picker output, and its
        // first path is uploaded with uploadImg.
        if (resultCode == RESULT_OK) {
            selectList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getPath();
            uploadImg(path);
        }
        // topicPic is replaced even when the extra is absent, which clears the topic tags. A
        // parsed list also becomes intentList for uploadImage().
        if (requestCode == 3305 && data != null) {
            List<String> tempArray = new ArrayList<>();
            topicPic = data.getStringExtra("jsonPic");
            if(topicPic!=null){
                try {
                    List<String> parsed = (List<String>) new Gson().fromJson(topicPic, new TypeToken<List<String>>() {
                    }.getType());
                    for (int i = 0; i < parsed.size(); i++) {
                        tempArray.add(parsed.get(i));
                    }
                    intentList = new ArrayList<>();
                    intentList.addAll(tempArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            flTopic.setTagCheckedMode(1);
            topicSizeTagAdapter = new TagAdapter2<>(this,false,12);
            flTopic.setAdapter(topicSizeTagAdapter);
            topicSizeTagAdapter.onlyAddAll(tempArray);
            topicSizeTagAdapter.notifyDataSetChanged();
        }
        // Mirrors the topic branch for answers: it replaces answerPic and intentList and rebuilds
        // the answer tags.
        if (requestCode == 3306 && data != null) {
            List<String> tempArray = new ArrayList<>();
            answerPic = data.getStringExtra("jsonPic");
            if(answerPic!=null){
                try {
                    List<String> parsed = (List<String>) new Gson().fromJson(answerPic, new TypeToken<List<String>>() {}.getType());
                    for (int i = 0; i < parsed.size(); i++) {
                        tempArray.add(parsed.get(i));
                    }
                    intentList = new ArrayList<>();
                    intentList.addAll(tempArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            flAnswer.setTagCheckedMode(1);
            answerSizeTagAdapter = new TagAdapter2<>(this,false,12);
            flAnswer.setAdapter(answerSizeTagAdapter);
            answerSizeTagAdapter.onlyAddAll(tempArray);
            answerSizeTagAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Uploads the file with the Qiniu UploadManager using qiniuToken. No key is given, so the
     * stored name is read back from the response's "key" field.
     */
    private void uploadImg(String path) {
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        uploadManager.put(path, null, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // Builds the URL from the system property "topic.img.url", falling back to a
                    // built-in base, and appends the returned key.
                    avatar = System.getProperty("topic.img.url", "http://images.example/") + res.optString("key");
                    Glide.with(MyUploadActivity.this).load(avatar).into(userIv);

                }
                // The loading dialog closes whether the upload succeeded or failed.
                showLoadingDialog(false);
            }
        }, null);
    }


    /**
     * Sends every form field to create an upload and closes the screen on success. A failed
     * response or a request error leaves the form open for another try.
     */
    private void uploadColumn() {
        showLoadingDialog(true);
        RetrofitManager.builder().uploadTopicAnswer(questionSubtitle, uid, title, content, pic, topicPic, answerPic, price).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                showLoadingDialog(false);
                if (bean.isCode()) {
                    toast(bean.getMsg());

                    finish();
                } else {
                    showError();
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                showToast("接口返回未知錯誤");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Like uploadColumn, but sends topicId to edit an existing upload and stays on the screen
     * after success.
     */
    private void editColumn() {
        System.out.println(pic);
        showLoadingDialog(true);
        RetrofitManager.builder().editColumn(title,content,pic,topicPic,answerPic,price,topicId,uid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                showLoadingDialog(false);
                if (bean.isCode()) {
                    toast(bean.getMsg());
                } else {
                    showError();
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                showToast("接口返回未知錯誤");
            }
            @Override
            public void onComplete() {
            }
        });
    }
}

/*
 * Lets the user publish a new PDF resource, or edit or delete an existing one, choosing the mode
 * from the intent's "type" extra. onCreate fills the form from intent extras in re-upload mode,
 * adds a watcher that trims leading zeros from the price, and requests an upload token. uploadFile
 * and uploadImg use that token to upload the picked PDF and cover image, and store the resulting
 * URLs in fileName and avatar. The submit click checks the form, copies it into the instance
 * strings and sends it through uploadPdf or editPdf, which close the screen on success.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.utils.MoneyValueFilter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PdfUploadActivity extends BaseActivity {


    /**
     * URL of the uploaded PDF. It stays empty until an upload succeeds, or until re-upload mode
     * fills it from the "topicPic" extra. Submit refuses to proceed while it is empty.
     */
    private String fileName = "";
    /**
     * Cover image URL. uploadImg replaces it only on success, and submit copies it into pic.
     */
    private String avatar;
    private String title;
    private String content;
    private String pic;
    private String price;
    private String uid;
    /**
     * Default page count; submit also falls back to "0" when the page field is blank.
     */
    private String pdfPage = "0";
    /**
     * Set asynchronously by getQiNiuToken, so an upload started before that response arrives
     * passes null.
     */
    private String qiNiuToken;
    private int themeId = R.style.picture_default_style;
    /**
     * Current gallery selection. It is handed back to the picker so the previous choice is
     * preselected, and each picker result replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only set in re-upload mode; the delete request and editPdf send it.
     */
    private String topicId;
    private String questionSubtitle;
    /**
     * The view fields are package-private so PdfUploadActivity_ViewBinding, in the same package,
     * can assign and clear them.
     */
    TextView tvBaseTitle;
    TextView rightBaseTv;
    Button submitBtn;
    ImageView userIv;
    EditText titleEv;
    EditText contentEv;
    EditText moneyEv;
    EditText subjectEv;
    EditText pageEt;
    TextView uploadPdf;
    ImageView pdfOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_upload;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These labels stay for any type other than "upload"; the check below overwrites them for
        // "upload".
        tvBaseTitle.setText("重新提交");
        submitBtn.setText("重新编辑");


        // The stored "token" value is kept in uid and sent by uploadPdf and editPdf.
        uid = SpUtil.getString(this, "token");
        // The launching intent must carry a "type" extra, because getStringExtra returns null
        // without it and calling equals on null throws.
        if (getIntent().getStringExtra("type").equals("upload")) {
            tvBaseTitle.setText("上传资料");
            submitBtn.setText("上传资料");
        }
        // Re-upload mode adds a delete action to the title bar and prefills every form field from
        // the intent extras.
        if (getIntent().getStringExtra("type").equals("reUpload")) {
            rightBaseTv.setVisibility(View.VISIBLE);
            rightBaseTv.setText("删除");
            rightBaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(PdfUploadActivity.this).setTitle("是否删除")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the delete request off the main thread and handles the
                                    // result on it. A true code shows the message and closes the
                                    // screen; otherwise the error state and message are shown.
                                    RetrofitManager.builder()
                                            .deleteTopic(topicId, SpUtil.getString(PdfUploadActivity.this, "token"))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<ForgetPwdBean>() {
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

            // Reading through getExtras().get lets the price arrive as any extra type; for
            // example, an int 30 becomes "30".
            price = String.valueOf(getIntent().getExtras().get("price"));
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            avatar = getIntent().getStringExtra("pic");
            fileName = getIntent().getStringExtra("topicPic");
            pdfPage = getIntent().getStringExtra("pdfPage");
            // A missing "topicId" extra yields 0, so topicId becomes "0".
            topicId = String.valueOf(getIntent().getIntExtra("topicId", 0));
            questionSubtitle = getIntent().getStringExtra("subTitle");
            Glide.with(this).load(avatar).into(userIv);
            titleEv.setText(title);
            contentEv.setText(content);
            moneyEv.setText(price);
            subjectEv.setText(questionSubtitle);
            pageEt.setText(pdfPage);
            uploadPdf.setText("重新选择");
            pdfOk.setVisibility(View.VISIBLE);
        }
        moneyEv.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1, 7)});
        moneyEv.setInputType(0x3002);
        moneyEv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Normalises the price after each edit; the filter set above has already limited what can
        // be typed.
        moneyEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field needs no trimming, so the listener is left attached and the
                // method returns.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Detaches the watcher first, because setText below would fire afterTextChanged
                // again and re-enter this method.
                moneyEv.removeTextChangedListener(this);
                String entry = s.toString();
                int length = entry.length();
                // Entries longer than seven characters are left unchanged, and the watcher is
                // reattached before returning.
                if (length > 7) {
                    moneyEv.addTextChangedListener(this);
                    return;
                }
                // Strip leading zeros from a whole-number amount
                if (entry.startsWith("0") && !entry.startsWith("00") && !entry.contains(".") && entry.length() > 1) {
                    // Exactly one leading zero followed by more digits is dropped, so "05" becomes
                    // "5". A lone "0" and "0.5" are kept.
                    moneyEv.setText(entry.substring(1, length));
                    // setText resets the cursor, so it is moved back to the end of the new text.
                    moneyEv.setSelection(moneyEv.getText().length());
                } else if (entry.startsWith("00") && !entry.contains(".")) {
                    moneyEv.setText(entry.substring(2, length));
                    moneyEv.setSelection(moneyEv.getText().length());
                }
                // Reattaches the watcher so the next edit is checked again.
                moneyEv.addTextChangedListener(this);

            }
        });
        getQiNiuToken();
    }


    /**
     * Requests an upload token with the stored "token" and "tibafile" off the main thread and
     * delivers the result on it. Success stores the token in qiNiuToken for uploadFile and
     * uploadImg. A false code shows the message and error state, and a transport error shows a
     * generic toast. The loading dialog is hidden in each of these cases.
     */
    private void getQiNiuToken() {
        showLoadingDialog(true);
        RetrofitManager.builder().uploadFileToken(SpUtil.getString(this, "token"), "tibafile")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadTokenBean upLoadBean) {
                        showLoadingDialog(false);
                        if (upLoadBean.isCode()) {
                            qiNiuToken = upLoadBean.getData().getUploadToken();
                        } else {
                            toast(upLoadBean.getMsg());
                            showError();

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
     * Receives clicks on back_ray, submit_btn and user_iv from the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.submit_btn:
                // The checks run in order, and the first empty field shows its toast and leaves
                // the switch. The page count is the only optional field.
                if (titleEv.getText().toString().isEmpty()) {
                    toast("请输入标题");
                    break;
                } else if (contentEv.getText().toString().isEmpty()) {
                    toast("请输入简介");
                    break;
                } else if (moneyEv.getText().toString().isEmpty()) {
                    toast("请输入价钱");
                    break;
                } else if (subjectEv.getText().toString().isEmpty()) {
                    toast("请输入学科");
                    break;
                } else if (fileName.isEmpty()) {
                    toast("请上传pdf");
                    break;
                }
                // Copies the form into the instance strings that uploadPdf and editPdf read.
                title = titleEv.getText().toString();
                content = contentEv.getText().toString();
                pic = avatar;
                price = moneyEv.getText().toString();
                questionSubtitle = subjectEv.getText().toString();
                pdfPage = pageEt.getText().toString().isEmpty() ? "0" : pageEt.getText().toString();
                // "upload" creates a new item; any other type edits the item identified by
                // topicId.
                if (getIntent().getStringExtra("type").equals("upload"))
                    uploadPdf();
                else editPdf();
                break;
            case R.id.user_iv:
                // Opens the gallery for exactly one image and passes in selectList so the previous
                // choice is preselected. The result returns to onActivityResult under request code
                // 188.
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
            default:
                break;
        }
    }

    /**
     * Sends the form fields, without a topicId, off the main thread. A true code shows the message
     * and finishes the activity; a false code shows the error state and message. A transport error
     * hides the dialog and shows a generic toast.
     */
    private void uploadPdf() {
        RetrofitManager.builder().uploadPdf(
                questionSubtitle, uid, title, content, pic, fileName, price, pdfPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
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
     * Same flow as uploadPdf, but topicId is sent first so the existing item is updated instead of
     * a new one being created.
     */
    private void editPdf() {
        RetrofitManager.builder().editPdf(
                topicId, questionSubtitle, uid, title, content, pic, fileName, price, pdfPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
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
     * Opens the file picker limited to one file of type "pdf"; the choice returns to
     * onActivityResult under request code 222.
     */
    public void pickFile(View view) {
        FilePicker.from(this)
                .chooseForMimeType()
                .setMaxCount(1)
                .setFileTypes("pdf")
                .requestCode(222)
                .start();
    }

    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);
        System.out.println("req: " + reqeustCode + "res: " + resultCode);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the current PDF
        // and cover unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (reqeustCode) {
                case 222:
                    // With no data, the label still reflects whether a PDF was already uploaded:
                    // "选择" when fileName is empty, "重新选择" otherwise.
                    if (data == null) {
                        toast("未选择pdf");
                        uploadPdf.setText(fileName.isEmpty() ? "选择" : "重新选择");
                        return;
                    }
                    // Only the first selected file is uploaded; setMaxCount(1) in pickFile limits
                    // the choice to one.
                    ArrayList<EssFile> essFiles = data.getParcelableArrayListExtra("extra_result_selection");
                    StringBuilder builder = new StringBuilder();
                    for (EssFile file : essFiles) {
                        builder.append(file.getMimeType()).append(" | ").append(file.getName()).append("\n\n");
                    }
                    uploadFile(essFiles.get(0).getFile());
                    break;
                case 188:
                    selectList.clear();
                    // The result replaces selectList, so the next gallery launch preselects it,
                    // and its first path is uploaded as the cover.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    uploadImg(selectList.get(0).getPath());
                    break;
            }
        }

    }

    /**
     * Uploads the file with a null key and reads the stored key back from the response. On
     * success, fileName becomes the "topic.file.url" system property, or its fallback, plus that
     * key; for example, key "abc" gives base + "abc". The label and tick are then updated.
     * Failures are only logged, and fileName keeps its previous value.
     */
    private void uploadFile(File file) {
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        System.out.println(file);
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");

                    fileName = System.getProperty("topic.file.url", "http://cdn.example/") + response.optString("key");
                    uploadPdf.setText(fileName.isEmpty() ? "选择" : "重新选择");
                    pdfOk.setVisibility(fileName.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    Log.i("qiniu", "Upload Fail");
                }

            }
        }, null);
    }

    /**
     * Uploads the chosen cover image the same way as uploadFile. avatar changes and the image view
     * reloads only on success, while the loading dialog is hidden in either case.
     */
    private void uploadImg(String path) {
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        uploadManager.put(path, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    avatar = System.getProperty("topic.file.url", "http://cdn.example/") + response.optString("key");
                    Glide.with(PdfUploadActivity.this).load(avatar).into(userIv);
                }
                showLoadingDialog(false);

            }
        }, null);
    }

}

/*
 * Screen for creating or re-editing a listing. onCreate starts two async requests that fill
 * qiniuToken and the category list listdata, and in "reUploadBook" mode it prefills the form from
 * Intent extras. The cover image is picked with PictureSelector, uploaded directly to Qiniu in
 * uploadImg, and its URL is kept in avatar. Detail pictures come back from UploadActivity as a
 * JSON string array, which is kept in dealPic and shown as tags. onClick gathers category, type,
 * title, text and price, validates them, and calls uploadBook or editBook; delBook is reached from
 * the delete dialog. The cover upload needs the token to have arrived, and category matching needs
 * listdata to have arrived.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.MyDealClassBean;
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

public class DealWantUploadActivity extends BaseActivity<MyUploadPresenter> implements MyUploadContract.IView {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.fl_topic)
    FlowTagLayout flTopic;
    @BindView(R.id.fl_answer)
    FlowTagLayout flAnswer;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.type_btn)
    Button typeBtn;
    @BindView(R.id.dealtype_btn)
    Button dealtype_btn;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.title_ev)
    EditText titleEv;
    @BindView(R.id.content_ev)
    EditText contentEv;
    @BindView(R.id.money_ev)
    EditText moneyEv;

    private String title;
    /**
     * Upload token for Qiniu, filled by getdata() or uploadFileToken() and used by uploadImg() and
     * uploadImage().
     */
    private String qiniuToken;
    private String price;
    /**
     * URL of the uploaded cover image, or the one passed in for re-editing; submission is refused
     * while it is empty.
     */
    private String avatar;
    /**
     * Holds the string stored under "token" in SpUtil, sent as the user parameter of every listing
     * request.
     */
    private String uid;
    private String content;
    private String pic;
    /**
     * Listing type sent by uploadBook(); "1" is the default and matches the first popup menu
     * entry, and the other entry sets "2".
     */
    private String uploadType = "1";
    /**
     * JSON array of detail-picture URLs, as returned by UploadActivity or passed in for
     * re-editing; it is sent to the server unparsed.
     */
    private String dealPic;
    /**
     * Identifies the listing being edited or deleted; it is only set in "reUploadBook" mode.
     */
    private String dealId;
    /**
     * Selected category id; 0 means none has been chosen and blocks submission.
     */
    private int typeid = 0;
    TagAdapter2<String> topicSizeTagAdapter;
    /**
     * Picture entries from UploadActivity's result, fed one at a time to the presenter by
     * uploadImage().
     */
    private List<String> intentList = new ArrayList<>();
    /**
     * Maps each uploaded entry to its remote URL; an entry already present here is skipped by
     * uploadImage().
     */
    private Map<String, String> uploadPath = new HashMap<>();
    @BindView(R.id.subject_rl)
    RelativeLayout subjectRl;
    private String contentPic, jsonPic;
    private int themeId = R.style.picture_default_style;

    /**
     * Media picked last time, passed back to PictureSelector as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Categories from getDealType(), filled asynchronously and read by the category dialog and by
     * the re-edit label lookup.
     */
    private List<MyDealClassBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_want_upload;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getdata() only starts the requests, and their results arrive later on the main thread,
        // so the code below cannot rely on qiniuToken or listdata being filled yet.
        getdata();
        tvBaseTitle.setText("上传商品");
        submitBtn.setText("确认上传");
        uid = SpUtil.getString(this, "token");
        moneyEv.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1, 7)});
        // The keyboard allows digits, a decimal point and a sign.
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
                if (TextUtils.isEmpty(editable)) {
                    return;
                } else {
                    // The listener is detached while it rewrites the text, because setText would
                    // otherwise fire afterTextChanged on itself again; it is reattached
                    // afterwards.
                    moneyEv.removeTextChangedListener(this);
                    String s = editable.toString();
                    // Strips leading zeros from whole numbers in a single pass: "05" becomes "5",
                    // "007" becomes "7", "00" becomes empty and "0005" becomes "05". "0", "0.5"
                    // and "00.5" stay unchanged because of the length and dot checks.
                    if (s.startsWith("0") && !s.startsWith("00") && !s.contains(".") && s.length() > 1) {
                        moneyEv.setText(s.substring(1, s.length()));
                        // Moves the cursor to the end, since setText resets it.
                        moneyEv.setSelection(moneyEv.getText().length());
                    } else if (s.startsWith("00") && !s.contains(".")) {
                        moneyEv.setText(s.substring(2, s.length()));
                        moneyEv.setSelection(moneyEv.getText().length());
                    }
                    moneyEv.addTextChangedListener(this);
                }
            }
        });
        //重新编辑已上传的商品
        if (getIntent().getStringExtra("type").equals("reUploadBook")) {
            // In this mode the screen becomes an edit form with a delete action and the subject
            // row hidden, and its fields are filled from the Intent extras.
            tvBaseTitle.setText("重新提交");
            submitBtn.setText("重新编辑");
            rightBaseTv.setVisibility(View.VISIBLE);
            rightBaseTv.setText("删除");
            subjectRl.setVisibility(View.GONE);

            // This listener replaces the one bound to right_base_tv, so in this mode deletion is
            // handled here and not in onClick.
            rightBaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the negative button calls delBook(); the positive one just closes the
                    // dialog.
                    new AlertDialog.Builder(DealWantUploadActivity.this).setTitle("是否删除")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delBook();
                        }
                    })
                            .show();
                }
            });
            dealId = getIntent().getStringExtra("dealId");
            title = getIntent().getStringExtra("title");
            avatar = getIntent().getStringExtra("pic");
            content = getIntent().getStringExtra("content");
            dealPic = getIntent().getStringExtra("dealPic");
            price = getIntent().getStringExtra("price");
            // Defaults to 0 when the extra is absent, which leaves no category selected.
            typeid = getIntent().getIntExtra("typeid", 0);
            System.out.println(price);
            Glide.with(this).load(avatar).into(userIv);
            titleEv.setText(title);
            // Sets the category label only if the category list has already arrived, because
            // listdata is filled asynchronously by getdata().
            for (int i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getId() == typeid) {
                    dealtype_btn.setText(listdata.get(i).getTitle());
                }
            }
            contentEv.setText(content);
            moneyEv.setText(price);
            System.out.println("- -------- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            System.out.println(dealPic);
            List<String> urlList = new ArrayList<>();
            List<String> urlList_1 = new ArrayList<>();
            // A null or malformed dealPic throws here and is caught, leaving urlList empty so that
            // no tags are shown.
            try {
                urlList_1 = new Gson().fromJson(dealPic, new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < urlList_1.size(); i++) {
                    urlList.add(urlList_1.get(i));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flTopic.setTagCheckedMode(1);
            topicSizeTagAdapter = new TagAdapter2<>(DealWantUploadActivity.this, false, 15);
            flTopic.setAdapter(topicSizeTagAdapter);
            topicSizeTagAdapter.onlyAddAll(urlList);
        }

    }

    /**
     * Starts two independent requests on the io scheduler and delivers their results on the main
     * thread. Failures are ignored, which leaves qiniuToken null or listdata empty.
     */
    private void getdata() {
        RetrofitManager.builder().uploadFileToken(SpUtil.getString(this, "token"), "tibaimages")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadTokenBean uploadTokenBean) {
                        qiniuToken = uploadTokenBean.getData().getUploadToken();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        RetrofitManager.builder().getDealType()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDealClassBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyDealClassBean myDealClassBean) {
                        // Categories are appended only when the response reports success; each
                        // call adds to the list, and getdata() is called only from onCreate.
                        if (myDealClassBean.isCode()){
                            listdata.addAll(myDealClassBean.getData());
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

    @OnClick({R.id.back_ray, R.id.topic_tv, R.id.right_base_tv, R.id.submit_btn, R.id.type_btn, R.id.user_iv, R.id.dealtype_btn})
    public void onClick(View view) {
        // Dispatches clicks from the seven views bound in DealWantUploadActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.back_ray://返回
                this.finish();
                break;
            case R.id.dealtype_btn://交易分类
                // Dialog labels are the listdata titles in list order, so the index passed to the
                // choice listener maps straight back to listdata.
                int size = listdata.size();
                String[] items = new String[size];
                for (int i = 0; i < size; i++) {
                    items[i] = listdata.get(i).getTitle();
                }
                // Opening the dialog already selects the first category, matching the preselected
                // index 0, even if the user cancels. With an empty listdata no dialog opens.
                if (size == 0) {
                    break;
                }
                typeid = listdata.get(0).getId();
                System.out.println(items);
                new AlertDialog.Builder(this).setIcon(R.drawable.mk_icon_welcome)
                        .setTitle("单选列表对话框")
                        .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each tap on a row updates typeid and the button label at once;
                                // the positive and negative buttons only close the dialog.
                                typeid = listdata.get(which).getId();
                                dealtype_btn.setText(listdata.get(which).getTitle());
                                System.out.println(typeid);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            // In reUploadBook mode onCreate replaced this view's listener, so clicks do not reach
            // this case; in the other mode the click is ignored.
            case R.id.right_base_tv:
                break;
            case R.id.topic_tv:
                // Opens UploadActivity with the current picture JSON; its result is handled under
                // request code 3305 in onActivityResult.
                Intent intent = new Intent(this, UploadActivity.class);
                intent.putExtra("type", "topic");
                intent.putExtra("jsonPic", dealPic);
                startActivityForResult(intent, 3305);
                break;
            case R.id.submit_btn://上传
                // Reads the form, then checks the cover URL, description, detail pictures, price
                // and category in that order. It stops with a toast at the first check that fails
                // and sends nothing.
                title = titleEv.getText().toString();
                content = contentEv.getText().toString();
                pic = avatar;
                price = moneyEv.getText().toString();
                if (TextUtils.isEmpty(avatar)) {
                    toast("请上传正确的标题图片");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    toast("请输入正确的简介");
                    return;
                }
                if (TextUtils.isEmpty(dealPic)) {
                    toast("请输入正确的商品详情图片");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    toast("请输入正确的价格");
                    return;
                }
                if (typeid == 0) {
                     toast("请选择正确的交易分类");
                     return;
                 }
                // The same "type" extra as in onCreate picks the request: editBook() updates
                // dealId, and uploadBook() creates a new listing with uploadType.
                if (getIntent().getStringExtra("type").equals("reUploadBook")) {
                    editBook();
                } else {
                    uploadBook();
                }
                break;
            case R.id.type_btn:
                // view is the button itself, and findViewById returns a view whose own id matches,
                // so the popup is anchored to the button.
                PopupMenu popup = new PopupMenu(DealWantUploadActivity.this, view.findViewById(R.id.type_btn));
                //get MenuInflater from PopupMenu
                MenuInflater inflater = popup.getMenuInflater();
                //inflater Menu(按钮)
                inflater.inflate(R.menu.em_upload_deal_type, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Sets uploadType and the button label together; only uploadBook() sends
                        // uploadType.
                        switch (item.getItemId()) {
                            case R.id.deal:
                                uploadType = "1";
                                typeBtn.setText("求购");
                                break;
                            case R.id.buy:
                                uploadType = "2";
                                typeBtn.setText("出售");
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                break;
            case R.id.user_iv:
                // Opens the gallery for exactly one item with no cropping or compression; the
                // chosen file comes back to onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(CameraActivity.chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId)//主题样式
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(188);//结果回调onActivityResult code
                break;
            default:
                // Any id not handled above throws.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    /**
     * Uploads the first entry in intentList not yet in uploadPath, one at a time, and returns
     * without uploading if there is no token. The presenter's callback uploadImage(path, imgUrl)
     * records each result and calls this method again for the next entry. Example: with intentList
     * ["a","b"], "a" is uploaded; its callback stores a→url, then "b" is uploaded; after "b" every
     * entry is mapped and the loop finds nothing.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            return;
        }
        for (String item : intentList) {
            if (!uploadPath.containsKey(item)) {
                mPresenter.uploadFile(qiniuToken, item);
                break;
            }
        }
    }

    @Override
    public void uploadImage(String path, String imgUrl) {
        // An empty path or URL ends the chain, since nothing is recorded and the next upload is
        // not started.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(imgUrl)) {
            uploadPath.put(path, imgUrl);
            uploadImage();
        }
    }

    @Override
    public void uploadFileToken(UploadTokenBean token) {
        // Overwrites any token already set by getdata().
        qiniuToken = token.getData().getUploadToken();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK is read as a PictureSelector selection, and the first item's local path is
        // uploaded as the cover image.
        switch (resultCode) {
            case RESULT_OK:
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                String jdbPath = selectList.get(0).getPath();
                uploadImg(jdbPath);
                break;
            default:
                break;
        }
        //话题
        if (requestCode == 3305 && data != null) {
            // dealPic takes the returned JSON even when it is null, and a null value then fails
            // the submit check.
            List<String> urlList = new ArrayList<>();
            String url = data.getStringExtra("jsonPic");
            dealPic = url;
            if (url != null) {
                List<String> urlList_1 = null;
                try {
                    // If parsing fails, intentList keeps its old contents and urlList stays empty,
                    // so the tag view is cleared.
                    urlList_1 = new Gson().fromJson(url, new TypeToken<List<String>>() {
                    }.getType());
                    for (int i = 0; i < urlList_1.size(); i++) {
                        urlList.add(urlList_1.get(i));

                    }
                    intentList = new ArrayList<>();
                    intentList.addAll(urlList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A fresh adapter is built for each result, so the tags show only the latest list.
            flTopic.setTagCheckedMode(1);
            topicSizeTagAdapter = new TagAdapter2<>(DealWantUploadActivity.this, false, 6);
            flTopic.setAdapter(topicSizeTagAdapter);
            topicSizeTagAdapter.onlyAddAll(urlList);
            topicSizeTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 七牛云上传照片
     */
    private void uploadImg(String jdbPath) {
        // Shows the loading dialog, uploads the file with the current token, and hides the dialog
        // in complete() whether or not the upload succeeded.
        showLoadingDialog(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config, 3);
        System.out.println(qiniuToken);
        // A null key is passed, and the stored name is read back from the response's "key" field.
        uploadManager.put(jdbPath, null, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // The public URL is that key appended to a base taken from the system property
                    // "topic.img.url", or to a built-in default when the property is unset.
                    avatar = System.getProperty("topic.img.url", "http://image.uploads.example/") + res.optString("key");
                    Glide.with(DealWantUploadActivity.this).load(avatar).into(userIv);
                }
                showLoadingDialog(false);
            }
        }, null);
    }

    //修改书籍
    private void editBook() {
        // Sends the edited fields together with dealId; uploadType is not part of this request.
        // Any response shows its message and closes the screen, while an error is ignored and the
        // screen stays open.
        RetrofitManager.builder().editBook(dealId, uid, title, avatar, content, dealPic, price, typeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        if (forgetPwdBean.isCode()) {
                            toast(forgetPwdBean.getMsg());
                            finish();
                        } else {
                            toast(forgetPwdBean.getMsg());
                            finish();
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

    //删除
    private void delBook() {
        // Sends dealId with the status "-1"; the response and any error are ignored, and the
        // screen stays open.
        RetrofitManager.builder().unUploadBook(dealId, uid, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //上传书籍
    private void uploadBook() {
        // Creates a listing from the form fields plus uploadType and typeid. As in editBook(), any
        // response shows its message and closes the screen, and an error is ignored.
        RetrofitManager.builder().uploadBook(uid, title, avatar, content, dealPic, price, uploadType, typeid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        if (forgetPwdBean.isCode()) {
                            toast(forgetPwdBean.getMsg());
                            finish();
                        } else {
                            toast(forgetPwdBean.getMsg());
                            finish();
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

}

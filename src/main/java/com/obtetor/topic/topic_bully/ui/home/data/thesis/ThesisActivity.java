/*
 * Shows one thesis as a PDF. It fetches the thesis record by the "id" extra and keeps its price,
 * count, title, sort and detail for the order screen. It then loads the PDF named by the record's
 * URL: a permission check, then a lookup in the local cache, then an OkHttp download on a
 * background thread. The download posts its progress to the main-thread handler and hands the
 * finished file to the PDF viewer. A file the viewer cannot open is deleted and fetched once more,
 * guarded by the reloaded flag. onDestroy stops the record request, cancels the download and
 * clears any queued progress messages.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ThesisBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnPageChangeListener so the PDF viewer reports each page change back here to update
 * the page counter.
 */
public class ThesisActivity extends BaseActivity implements OnPageChangeListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Shows the current page as "n/total" and is set only by onPageChanged.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Created on the first progress message and reused for later ones; dismissed when progress
     * reaches 100 and again in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Thesis id from the launching intent, used for the record request and passed on to the order
     * screen.
     */
    private String id;
    private ThesisBean data;
    /**
     * These record values are kept as text for the order screen's extras; they stay null until the
     * record request delivers.
     */
    private String money;
    private String number;
    private String title;
    private String sort;
    private String detail;
    private String page;

    /**
     * PDF address from the record; the text after its last "/" names the cached file.
     */
    private String mUrl;
    /**
     * Holds the latest download so onDestroy can cancel it; a retried download replaces it.
     */
    private Call call;
    /** The metadata request, disposed in onDestroy so a late answer starts no download. */
    private Disposable thesisDisposable;
    /** Set once a copy that failed to load has been downloaded again. */
    private boolean reloaded;

    /**
     * Built while the activity is being created on the main thread, so it handles messages there.
     * Progress sent from the OkHttp callback thread is therefore shown on the thread that may
     * touch the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 12 is handled, and msg.obj carries a whole percent: for example, 2048 of
            // 8192 bytes gives 25.
            if (msg.what == 12) {
                int obj = (int) msg.obj;
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ThesisActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.setMessage("正在加载文件:" + obj + "%");
                progressDialog.show();
                // The percent is truncated, so only the last chunk reaches 100 (8191 of 8192 bytes
                // still shows 99). Removing queued messages here keeps the dialog from showing
                // again after it is dismissed.
                if (obj == 100) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("文章详情");
        id = getIntent().getStringExtra("id");
        // The request runs on the IO scheduler and delivers on the main thread; its disposable is
        // kept so onDestroy can stop it.
        RetrofitManager.builder().getThesis(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThesisBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        thesisDisposable = d;
                    }

                    @Override
                    public void onNext(ThesisBean thesisBean) {
                        // Appending "" turns each value into text for the intent extras; a value
                        // of 30, for example, becomes "30".
                        money = thesisBean.getData().getMoney() + "";
                        number = thesisBean.getData().getNumber() + "";
                        title = thesisBean.getData().getTitle();
                        sort = thesisBean.getData().getSort();
                        page = thesisBean.getData().getPage() + "";
                        detail = thesisBean.getData().getDetail();
                        mUrl = thesisBean.getData().getThesis();
                        // Loading starts only after the record arrives, because mUrl comes from
                        // it.
                        requestFileAccessPermission();
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 权限申请
     */
    private void requestFileAccessPermission() {
        // Loading goes straight ahead only when both storage permissions are granted. Otherwise
        // they are requested with code 1, and onRequestPermissionsResult loads the PDF whatever
        // the answer.
        String permission1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permission2 = Manifest.permission.READ_EXTERNAL_STORAGE;
        int checkSelfPermission1 = ContextCompat.checkSelfPermission(this, permission1);
        int checkSelfPermission2 = ContextCompat.checkSelfPermission(this, permission2);
        if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission2 != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "正在请求权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        } else {
            // The file name is the URL text after the last "/", so ".../docs/a.pdf" gives "a.pdf".
            // With no "/", the index is -1 and the whole URL is used.
            startPdfActivity(mUrl, mUrl.substring(mUrl.lastIndexOf("/") + 1));
        }
    }

    /**
     * 加载pdf:本地已下载过则直接加载,否则从网络下载
     */
    public void startPdfActivity(String url, String fileName) {
        // ".pdf" is appended to fileName, so "a.pdf" is stored as "a.pdf.pdf". downloadFile writes
        // to this same name, which is why an existing file here counts as a cache hit.
        String filePath = new File(getPath(), fileName + ".pdf").getPath();
        File file = new File(filePath);
        if (file.exists()) {
            start(filePath);
        } else {
            //不存在 从网络下载
            downloadFile(url, fileName);
        }
    }

    /**
     * 主要逻辑：下载文件
     * @param url 下载路径
     * @param name 文件名
     */
    public void downloadFile(final String url, final String name) {
        // 创建OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient();
        //get请求，request构建
        System.out.println(url);
        // A new client is made for each download. The call is kept in the field for onDestroy, and
        // enqueue runs it off the main thread, so both callbacks below run on an OkHttp thread.
        Request request = new Request.Builder().url(url).build();
        //2 获取call对象 --- okhttp3.call
        call = okHttpClient.newCall(request);
        //3 异步执行
        call.enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // A failed or cancelled call only logs the trace; the user sees no message and no
                // dialog.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status is not saved as the PDF.
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> toast("下载失败"));
                    return;
                }
                // The body is copied in 4096-byte chunks, with one progress message per chunk
                // when the length is known.
                byte[] buf = new byte[4096];
                //path可能包含多级不存在的目录，使用mkdirs
                String path = getPath();
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdirs();
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    int len = 0;
                    in = response.body().byteStream();
                    // OkHttp reports -1 when the server gives no length; in that case no progress
                    // message is sent and the dialog never opens.
                    long fileLength = response.body().contentLength();
                    //path 文件夹地址，name 文件名称（不带格式）
                    File file = new File(path, name + ".pdf");
                    //写入空文件准备好
                    out = new FileOutputStream(file);
                    // Counts the bytes written so far, which feeds the percent.
                    long current = 0;
                    while ((len = in.read(buf)) != -1) {
                        //将获取的bytes数组写入到pdf文件中
                        out.write(buf, 0, len);
                        current += len;
                        Message msg = new Message();
                        // Float division gives the percent: 4096 of 10000 bytes is 40.96, which is
                        // truncated to 40.
                        msg.obj = (int) (current * 1.0f / fileLength * 100);
                        msg.what = 12;
                        if (fileLength > 0) {
                            handler.sendMessage(msg);
                        }
                    }
                    out.flush();
                    // Once the file exists it is shown, on the main thread. Otherwise the download
                    // starts over.
                    if (file.exists()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                start(file.getPath());
                            }
                        });
                    } else {
                        // The retry uses the same url and name and replaces the stored call.
                        downloadFile(url, name);
                    }
                } catch (Exception e) {
                    // Errors while copying are only logged; the finally block below still closes
                    // both streams.
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the folder for cached PDFs from the release text. Exactly "10" uses the app's files
     * folder plus "/xueba/download/"; any other value, such as "9", uses getSDPath.
     */
    private String getPath() {
        String core_version = getSystemVersion();
        String filePath;
        if (core_version.equals("10")) {
            System.out.println(core_version.equals("10"));
            filePath = this.getApplicationContext().getFilesDir().getAbsolutePath()  + "/xueba/download/";
        } else {
            System.out.println(2);
            filePath = getSDPath() ;
        }
        return filePath;
    }


    /**
     * Returns without loading when the path is empty or no file is there, so callers get no error
     * for either case.
     */
    private void start(String mPath) {
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        final File file = new File(mPath);
        if (!file.exists()) {
            return;
        }
        // fromFile only configures the viewer; nothing is read until load() runs below, after the
        // listeners are set.
        PDFView.Configurator mConfigurator = pdfView.fromFile(file);
        // On a load error the viewer is recycled and the file deleted. The first time, going
        // through the permission check again downloads a fresh copy, because the cached file is
        // gone.
        mConfigurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable error) {
                //加载出错,除去文件,重新下载加载
                pdfView.recycle();
                refreshPdfFile(file);
            }
        });
        // Pages scroll vertically, swiping is on, and every page change goes to onPageChanged.
        mConfigurator.swipeHorizontal(false)
                .enableSwipe(true)
                .onPageChange(this)
                .load();
    }

    /**
     * 删除文件,重新下载
     */
    private void refreshPdfFile(File file) {
        // The file is deleted before the retry check, so even when no retry follows, the bad copy
        // is not found as a cache hit on the next visit.
        if (file.exists()) {
            file.delete();
        }
        // A fresh copy that fails too is not downloaded again.
        if (reloaded) {
            toast("文件加载失败");
            return;
        }
        // The flag is set before asking again, so a load error on the fresh copy ends at the toast
        // above.
        reloaded = true;
        requestFileAccessPermission();
    }


    /**
     * 获取系统版本代码
     */
    private String getSystemVersion() {
        // Returns the release text users see, such as "9" or "10", not the API level.
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取sd卡目录
     */
    private String getSDPath() {
        // Without a mounted card the app's private files folder is used.
        File sdDir = getFilesDir();
        // Only the MEDIA_MOUNTED state switches to the external storage root; any other state
        // keeps the files folder.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        String result = sdDir.toString();
        return result;
    }

    /**
     * Handles clicks on back, chat and create order, wired by the generated binding.
     */
    @OnClick({R.id.back_ray, R.id.chat_tv, R.id.create_order_tv})
    public void onViewClicked(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.chat_tv:
                // nextInt(2) yields 0 or 1 and % 3 leaves either value unchanged, so one of the
                // two service chats below is picked with even odds.
                int i = new Random().nextInt(2) % 3;

                switch (i) {
                    case 0:
                        mIntent = new Intent(ThesisActivity.this, ChatActivity.class);
                        mIntent.putExtra("userId", "15400000000");
                        mIntent.putExtra("nickname", "官方客服1");
                        mIntent.putExtra("remark", "官方客服1");
                        startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(ThesisActivity.this, ChatActivity.class);
                        mIntent.putExtra("userId", "15500000000");
                        mIntent.putExtra("nickname", "官方客服2");
                        mIntent.putExtra("remark", "官方客服2");
                        startActivity(mIntent);
                        break;
                }
                break;
            case R.id.create_order_tv:
                // 跳转到生成订单
                mIntent = new Intent(ThesisActivity.this, MainThesisPayActivity.class);
                // id + "" turns a null id into the text "null".
                mIntent.putExtra("id", id + "");
                mIntent.putExtra("money", money);
                mIntent.putExtra("number", number);
                mIntent.putExtra("title", title);
                mIntent.putExtra("sort", sort);
                mIntent.putExtra("detail", detail);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled download ends in onFailure or in the copy loop's catch, and both only log,
        // so no file is opened after the screen closes.
        if (thesisDisposable != null) {
            thesisDisposable.dispose();
        }
        if (call != null) {
            call.cancel();
            Log.i(TAG, "onDestroy: 取消下载");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Clearing queued messages keeps progress posted before the cancel from reopening the
        // dialog on a finished activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page counts from zero, so the first of 12 pages shows "1/12".
        tvCount.setText((page + 1) + "/" + pageCount);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the request made in requestFileAccessPermission.
            case 1:
                // Only the first result, the write permission, is checked. An empty result array,
                // as when the request is interrupted, counts as a refusal. Loading goes ahead
                // either way.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在下次申请权限时选择同意", Toast.LENGTH_SHORT).show();
                }
                //加载PDF
                startPdfActivity(mUrl, mUrl.substring(mUrl.lastIndexOf("/") + 1));
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Shows a PDF in the screen. The PDF address comes either straight from the launching intent or
 * from a question-bank request that also supplies the price and the free page count. Storage
 * permissions are checked, then a cached copy is reused or the file is downloaded and rendered
 * with PDFView. The download runs on an OkHttp background thread and sends percent progress to the
 * main-thread handler, which drives a progress dialog. Page changes update a page counter and,
 * when the item is unpaid and the reader passes the free pages, slide up a blurred purchase popup;
 * a failed render deletes the cache and refetches once.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.AnswerBean;
import com.obtetor.topic.topic_bully.bean.BankBean;
import com.obtetor.topic.topic_bully.bean.TopicOrderBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.topic.TopicPayActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.view.BlurringView;
import com.obtetor.topic.topic_bully.viewUntils.UtilAnim;
import com.obtetor.topic.topic_bully.viewUntils.UtilBitmap;
import com.obtetor.topic.topic_bully.viewUntils.UtilScreenCapture;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfWebActivity extends BaseActivity implements OnPageChangeListener, OnPageScrollListener {

    ImageView imgLeft;
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    PDFView pdfView;
    TextView tvCount;
    ImageView iv_popup_window_back;
    RelativeLayout rl_popup_window;

    /**
     * PDF address; its last path segment also names the cached file, so the same address maps to
     * the same local copy.
     */
    private String mUrl;
    private ProgressDialog progressDialog;
    /**
     * Field initializer runs while the activity is built on the main thread, so this handler
     * delivers on the main looper and may touch the dialog. Message code 12 carries the download
     * percent as a boxed int in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    int x = (int) msg.obj;
                    // The dialog is created once and reused by every later progress message.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(PdfWebActivity.this);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.setMessage("正在加载文件:" + x + "%");
                    progressDialog.show();
                    // Only an exact 100 closes the dialog, and queued messages are cleared so
                    // earlier, lower percentages cannot reopen it.
                    if (x == 100) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };
    private BlurringView mBlurringView;
    /**
     * Starts true, so the purchase popup stays hidden unless the pay check answers false.
     */
    private boolean isBuy=true;
    /**
     * Number of pages that may be read without paying, taken from pdf_page; onPageChanged compares
     * against it.
     */
    private int page;
    /**
     * Price kept as text; the buy button later parses it with Integer.valueOf, so it must be
     * whole-number text such as "12".
     */
    private String money;
    private int id;
    private Disposable questionDisposable;
    /**
     * Allows exactly one delete-and-refetch after a render error; refreshPdfFile sets it.
     */
    private boolean reloaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdfweb;
    }

    @Override
    protected void initView() {


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("文章详情");
        // Falls back to 0 when the launching intent carries no id.
        id = getIntent().getIntExtra("id",0);
        // The question bank list (TikuListActivity) hands over the material's PDF address itself.
        mUrl = getIntent().getStringExtra("pdfurl");
        // With a direct address the question request is skipped, so page, money and isBuy keep
        // their defaults and the paywall never appears.
        if (mUrl != null) {
            requestFileAccessPermission();
            return;
        }
        // Results are observed on the main thread, so onNext can set fields and request
        // permissions directly.
        RetrofitManager.builder().getQuestion(id+"","2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<BankBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a request still in flight.
                        questionDisposable = d;
                    }

                    @Override
                    public void onNext(BankBean value) {
                        money = value.getData().getPrice()+"";
                        page =value.getData().getPdf_page();
                        // Only priced items check the purchase; free items keep isBuy true.
                        if(value.getData().getPrice()>0){
                            isPay(id);
                        }
                        mUrl = value.getData().getTestpaper();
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
     * The request is asynchronous: the returned value is isBuy as it stands when the call is made.
     * The server's answer updates the field later in onNext, and onPageChanged reads it from
     * there.
     */
    private boolean isPay(int id) {
        String ids = id+"";
        RetrofitManager.builder().isPayAnswer(SpUtil.getString(PdfWebActivity.this, "token"),ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AnswerBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AnswerBean value) {
                // A true code marks the item as bought and keeps the popup hidden.
                isBuy = value.isCode();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
            return isBuy;
    }

    /**
     * Handles the back button, closing the purchase popup, and the buy button. Each of the three
     * branches ends by finishing the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.tv_close_popup_window:
                clickClosePopupWindow();
                finish();
                break;
            case R.id.tv_menu_2:
                // Creates an order from the saved token, the item id and the price. On success the
                // pay screen opens with the trade number and the amount; otherwise the server
                // message is shown.
                RetrofitManager.builder().createTopicOrder(
                                SpUtil.getString(PdfWebActivity.this, "token"), id+"",money)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new Observer<TopicOrderBean>() {


                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(TopicOrderBean value) {
                                            if(value.isCode()){
                                                System.out.println(money);
                                                Intent intent = new Intent(PdfWebActivity.this, TopicPayActivity.class);
                                                intent.putExtra("type", "topic");
                                                intent.putExtra("questionorder_id", value.getData().getTrade_no());
                                                // Integer.valueOf throws NumberFormatException on
                                                // text that is not a whole number; "12" becomes 12.
                                                intent.putExtra("money",Integer.valueOf(money));
                                                PdfWebActivity.this.startActivity(intent);

                                            }else{
                                                toast(value.getMsg());
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                // Runs right after the order request is subscribed, without waiting for its
                // answer, so the pay screen is started from the callback after this screen has
                // begun finishing.
                finish();
                break;
        }
    }

    /**
     * A screenshot of the current window, blurred with radius 10, becomes the popup backdrop.
     * Without a screenshot, a semi-transparent black colour is used instead. UtilAnim then
     * animates the popup up together with its backdrop.
     */
    private void clickPopupWindow(int pageCount) {
        tvCount.setText("2/" + pageCount);
        Bitmap bitmap = UtilScreenCapture.getDrawing(this);
        if (bitmap != null) {
            iv_popup_window_back.setImageBitmap(bitmap);
            UtilBitmap.blurImageView(this,iv_popup_window_back, 10f);
        } else {
            iv_popup_window_back.setBackgroundColor(0x77000000);
        }
        UtilAnim.showToUp(rl_popup_window, iv_popup_window_back);

    }
    private void clickClosePopupWindow(){
        UtilAnim.hideToDown(rl_popup_window,iv_popup_window_back);
    }
    /**
     * Both storage permissions must be granted to load at once; otherwise request code 1 is sent
     * and loading continues in onRequestPermissionsResult. Example: ".../files/abc.pdf" gives the
     * name "abc.pdf", cached as "abc.pdf.pdf".
     */
    private void requestFileAccessPermission() {

        // 1.检查是否已经获得读写存储权限
        int permission1 = ContextCompat.checkSelfPermission(PdfWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(PdfWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission1 != PackageManager.PERMISSION_GRANTED ||
                (permission2 != PackageManager.PERMISSION_GRANTED)) {
            // 2.若未授权，则请求权限
            Toast.makeText(this, "正在请求权限", Toast.LENGTH_SHORT).show();
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(PdfWebActivity.this, permissions, 1);
        } else {
            String url = mUrl;
            String name = url.substring(url.lastIndexOf("/") + 1);
            startPdfActivity(mUrl, name);

        }
    }

    /**
     * An empty path or a missing file returns silently, with no render and no message.
     */
    private void start(String pdf) {
        if (TextUtils.isEmpty(pdf)) {
            return;
        }
        File file = new File(pdf);
        if (!file.exists()) {
            return;
        }
        pdfView.fromFile(file).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                // On a render error the view is released and refreshPdfFile deletes the file and
                // refetches it.
                pdfView.recycle();
                refreshPdfFile(file);
            }
        })
                .swipeHorizontal(false)
                .enableSwipe(true)
                .onPageChange(this)
                .onPageScroll(this)
                .load();
    }

    /**
     * Deleting first makes startPdfActivity download afresh instead of reusing the broken copy. A
     * second failure only shows a toast.
     */
    private void refreshPdfFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        if (reloaded) {
            toast("文件加载失败");
            return;
        }
        reloaded = true;
        requestFileAccessPermission();
    }

    /**
     * The cache key is name plus ".pdf" under getPath, so an existing file is rendered without any
     * network access.
     */
    public void startPdfActivity(String url, String name) {
        String pdf = new File(getPath(), name + ".pdf").getPath();
        if (new File(pdf).exists()) {
            start(pdf);
        } else {
            downloadFile(url, name);
        }
    }

    /**
     * Kept so onDestroy can cancel a running download.
     */
    Call call;

    /**
     * OkHttp runs these callbacks on a background thread, so UI work goes through runOnUiThread or
     * the handler.
     */
    public void downloadFile(final String url, final String name) {
        OkHttpClient okHttpClient = new OkHttpClient();
        System.out.println(url);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A toast must be shown on the UI thread, hence the hop.
                    runOnUiThread(() -> toast("下载失败"));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len;
                FileOutputStream fos = null;
                String savePath = getPath();
                File file = new File(savePath);
                // Creates the download directory on first use.
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    is = response.body().byteStream();
                    // contentLength returns -1 when the server sends no length.
                    long total = response.body().contentLength();
                    File file22 = new File(savePath, name + ".pdf");
                    fos = new FileOutputStream(file22);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 2048 of 8192 bytes gives 25.0, sent as 25. A new Message is
                        // built for every 4096-byte chunk read.
                        float progress = sum * 1.0f / total * 100;
                        Message msg = new Message();
                        msg.obj = (int) progress;
                        msg.what = 12;
                        // With an unknown or zero length no progress is posted, so the dialog
                        // never appears.
                        if (total > 0) {
                            handler.sendMessage(msg);
                        }
                    }
                    // Flushed before the path is handed to the renderer.
                    fos.flush();
                    if (file22.exists()) {
                        final String pdf = file22.getPath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                start(pdf);
                            }
                        });
                    } else {
                        downloadFile(url, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed separately, so a failure closing one still lets the
                    // other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Only a release string exactly equal to "10" uses a download folder inside app-private
     * storage. Any other value goes to getSDPath; for example "11" and "10.0" both go there.
     */
    private String getPath() {
        String systemVersion = getSystemVersion();
        String savePath;
        if (systemVersion.equals("10")) {
            System.out.println(systemVersion.equals("10"));
            savePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/xueba" + "/download" + "/";
        } else {
            System.out.println(2);
            savePath = getSDPath();
        }
        return savePath;
    }

    /**
     * Falls back to app-private storage when external storage is not mounted.
     */
    private String getSDPath() {
        File sdDir = getFilesDir();// 无sd卡时用应用私有目录
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir.toString();
    }

    /**
     * 获取Android系统版本号
     */
    private String getSystemVersion() {
        return Build.VERSION.RELEASE; // 获取系统版本
    }

    /**
     * Order matters for the pending work: the question request is disposed, the download cancelled
     * and the dialog dismissed. After super.onDestroy the handler queue is cleared, so leftover
     * progress messages cannot show a dialog on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (questionDisposable != null) {
            questionDisposable.dispose();
        }
        if (call != null) {
            call.cancel();
            Log.i(TAG, "onDestroy: 取消下载");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * page is zero-based. Example: with 3 free pages, moving to index 3 (the fourth page) gives 4
     * > 3, so the reader is past the free limit.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        boolean isMiao = false;
        if((page+1)>this.page){
            isMiao = true;
        }
        if(!isBuy&&isMiao){
            // Showing the popup only while it is GONE keeps further swipes from replaying the
            // slide-up animation.
            if(rl_popup_window.getVisibility()==View.GONE){
                clickPopupWindow(pageCount);
            }
        }
        // Runs after clickPopupWindow, so the counter always ends with the one-based current page.
        tvCount.setText((page + 1) + "/" + pageCount);
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // 未获授权时提示用户，随后下载或读取本地文件加载
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PdfWebActivity.this, "请在下次申请权限时选择同意", Toast.LENGTH_SHORT).show();
                }
                startPdfActivity(mUrl, mUrl.substring(mUrl.lastIndexOf("/") + 1));
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}

/*
 * Shows a swipeable full-screen gallery of the image strings passed in the launching Intent, and
 * lets the user save the page on screen to the device's DCIM folder. onCreate reads the list and
 * the starting image, finds its position and hands the list to SamplePagerAdapter, which builds a
 * zoomable PhotoView for each page and fills it with Glide. A page-change listener keeps
 * selectImage in step with the visible page. The save button loads that string as a Bitmap and
 * passes it to saveImageToGallery, which writes a JPEG and registers it with MediaStore.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.LoadingDialog;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 大图预览
 *
 */
public class ViewBigImageActivity extends AppCompatActivity {

    /**
     * Created once in onCreate, then dismissed and cleared in onDestroy.
     */
    LoadingDialog mLoadingDialog;
    private TextView tvSaveImage;
    /**
     * Image string for the page now on screen; the save button loads this value.
     */
    private String selectImage;
    /**
     * Image string from the "indexImage" extra, used only to find the starting page.
     */
    private String indexImage;
    /**
     * Static, so the list from the last Intent carrying "list" stays on the class; a launch
     * without that extra reuses whatever it holds.
     */
    public static ArrayList<String> imageuri;
    /**
     * Position of indexImage in imageuri; stays 0 when indexImage is null or matches nothing.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvSaveImage = (TextView) findViewById(R.id.tv_save_image);
        // Both extras are read only when the "list" extra is present.
        if (getIntent().getSerializableExtra("list") != null) {
            imageuri = (ArrayList<String>) getIntent().getSerializableExtra("list");
            indexImage = getIntent().getStringExtra("indexImage");
        }
        // The scan does not stop at the first match, so with duplicates the last one wins: list
        // [a, b, a] with indexImage a gives index 2.
        for (int i = 0; i < imageuri.size(); i++) {
            if (indexImage != null && indexImage.equals(imageuri.get(i))) {
                index = i;
            }
        }
        // Keeps one page on each side alive besides the current one.
        viewPager.setOffscreenPageLimit(1);
        final SamplePagerAdapter adapter = new SamplePagerAdapter(this,imageuri);
        viewPager.setAdapter(adapter);
        // Seeds the selection before any swipe, e.g. index 2 gives selectImage = imageuri.get(2).
        selectImage = imageuri.get(index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Follows swipes so that a later save writes the picture that is now visible.
                selectImage = imageuri.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the listener is attached, so moving to a non-zero index also updates
        // selectImage through onPageSelected.
        viewPager.setCurrentItem(index);

        tvSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads selectImage again as a Bitmap and saves only when loading succeeds; if the
                // load fails, nothing is written.
                Glide.with(ViewBigImageActivity.this)
                        .asBitmap()
                        .load(selectImage)
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_img_loading))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                saveImageToGallery(bitmap);
                            }
                        });
            }
        });
    }

    /**
     * Waits 500 ms, then loads selectImage into the adapter's primary page, showing the loading
     * dialog while the load runs and hiding it on success or failure.
     */
    private void showLargeImage(final SamplePagerAdapter adapter) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(ViewBigImageActivity.this).load(selectImage).apply(RequestOptions.placeholderOf(R.drawable.ic_img_loading)).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // getPrimaryItem returns the view the pager last passed to setPrimaryItem.
                        adapter.getPrimaryItem().setImageDrawable(drawable);
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * 显示大图
     */
    private void showLargeImage() {
        Glide.with(this).load(selectImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses before dropping the reference so the dialog is not left showing once the
        // activity goes away.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * 下载图片到相册
     */
    public void saveImageToGallery(Bitmap bjm) {
        //判断sd卡是不是可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //获取到相册路径
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
            // mkdir creates only the final directory level.
            if (!file.exists()) {
                //如果目录不存在则进行创建
                file.mkdir();
            }
            //以当前时间生成图片名称
            String filename = System.currentTimeMillis() + ".jpg";
            //创建文件对象
            File file1 = new File(file, filename);
            // Writes the bitmap as a JPEG at quality 100 under a millisecond-count name; any write
            // failure returns before MediaStore registration, so no success toast appears.
            try {
                //创建文件输出流对象
                FileOutputStream outputStream = new FileOutputStream(file1);
                //将图片进行压缩
                bjm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Registers the saved file with the media store, using the file name as its title;
                // the toast shows only when this call does not throw.
                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file1.getAbsolutePath(), filename, null);
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //最后通知图库更新
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
        } else {
            // Reached when external storage is not mounted; nothing is saved and the user sees no
            // toast.
            Log.e("日志", "sdka未使用");
        }
    }

    /**
     * 循环图片
     */
    public static class SamplePagerAdapter extends PagerAdapter {

        /**
         * The page the pager last reported through setPrimaryItem, i.e. the one it treats as
         * current.
         */
        private PhotoView mCurrentView;
        /**
         * The same list reference that onCreate passes in.
         */
        private ArrayList<String> imageuri;
        private Activity context;
        /**
         * Static, so this value is shared by every adapter instance; paging does not read it.
         */
        private static String indexImage;

        public static String getIndexImage() {
            return indexImage;
        }

        public void setIndexImage(String indexImage) {
            SamplePagerAdapter.indexImage = indexImage;
        }

        public SamplePagerAdapter(Activity context, ArrayList<String> imageur) {
            this.imageuri = imageur;
            this.context = context;
        }

        @Override
        public int getCount() {
            // An empty list gives 0 pages; otherwise there is one page per string.
            return imageuri.isEmpty() ? 0 : imageuri.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView that shows the loading drawable until Glide delivers;
            // thumbnail(0.1f) first shows a tenth-size version.
            PhotoView currentView = new PhotoView(container.getContext());
            currentView.setImageResource(R.drawable.ic_img_loading);
            container.addView(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image closes the whole viewer.
                    context.finish();
                }
            });
            Glide.with(context).load(imageuri.get(position)).apply(RequestOptions.placeholderOf(R.drawable.ic_img_loading)).thumbnail(0.1f).into(currentView);

            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned, since that view is also the page's
            // key object.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem only ever returns PhotoView pages.
            mCurrentView = (PhotoView) object;
        }

        public PhotoView getPrimaryItem() {
            return mCurrentView;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, so an identity check matches a view to its page.
            return view == object;
        }
    }
}

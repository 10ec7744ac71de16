/*
 * A full-screen pager over the image list passed in. onCreate reads the extras, clamps the start
 * page and wires a listener that rewrites the index label. GalleryAdapter builds one ImageView per
 * page, loads it with Glide and closes the screen on tap. imgs is shared by the adapter and the
 * label, so it must be non-null before either runs.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtetor.topic.topic_bully.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: the pictures of the "imgs" extra (addresses or file paths), one a
 * page, opened at the "position" extra, with "n/total" below. Tapping a picture closes it.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private List<String> imgs;
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // A missing extra becomes an empty list. The adapter and the label therefore never see
        // null and simply show no pages.
        imgs = getIntent().getStringArrayListExtra("imgs");
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        // Clamps the requested start page into range. Example: 3 images with position 5 gives
        // min(2, 5) = 2. An empty list gives min(-1, 0) = -1, raised to 0.
        int position = Math.max(0, Math.min(imgs.size() - 1, getIntent().getIntExtra("position", 0)));
        indexTv = findViewById(R.id.tv_gallery_index);
        ViewPager viewPager = findViewById(R.id.vp_gallery);
        viewPager.setAdapter(new GalleryAdapter());
        // The listener is attached before setCurrentItem so that a programmatic jump also updates
        // the label.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        viewPager.setCurrentItem(position, false);
        // Moving to the page already shown, such as 0, may not fire onPageSelected, so the label
        // is set directly here too.
        showIndex(position);
    }

    private void showIndex(int page) {
        // An empty list shows a blank label instead of "1/0".
        indexTv.setText(imgs.isEmpty() ? "" : (page + 1) + "/" + imgs.size());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is built for each page; views are not recycled between pages.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping anywhere on the picture closes the whole viewer.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide is tied to this activity, so loads stop when the activity is destroyed.
            Glide.with(ImageGalleryActivity.this).load(imgs.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here keeps only the pages the pager retains attached to the
            // container.
            container.removeView((View) object);
        }
    }
}

/*
 * Opens the photo selector as soon as the view is set up, without a layout of its own. On return
 * it forwards the picks as "imgUri", either to CreateOrderActivity or back to the caller with
 * result code 3 depending on "type". It finishes after every result, whether images were picked or
 * not.
 */
package com.obtetor.topic.topic_bully.ui.home.photo;

import android.content.Intent;
import android.os.Bundle;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.ui.home.order.CreateOrderActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Picks photos for a question. Started with "type" and "selectnumber", it opens the picture
 * selector for at most selectnumber images (9 when absent). Type 0 opens CreateOrderActivity with
 * the picked images as "imgUri"; any other type, or none, returns them as "imgUri" with result
 * code 3. Backing out of the selector closes it with nothing.
 */
public class CameraActivity extends BaseActivity {

    /**
     * The media kind every gallery of the app opens.
     */
    public static int chooseMode = PictureMimeType.ofAll();

    /**
     * The request code used when opening the selector; onActivityResult only handles results that
     * come back with it.
     */
    private static final int CHOOSE_REQUEST = 188;

    @Override
    protected int getLayoutId() {
        // Returns 0 because the screen has no content of its own; the selector is shown straight
        // away.
        return 0;
    }

    @Override
    protected void initView() {
        // The selector is opened in initView, so it appears as soon as this activity starts.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .maxSelectNum(getIntent().getIntExtra("selectnumber", 9))
                .forResult(CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an unrelated request skips straight to finish, and no result is set.
        if (requestCode == CHOOSE_REQUEST && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            // The picks are copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            bundle.putParcelableArrayList("imgUri", new ArrayList<LocalMedia>(PictureSelector.obtainMultipleResult(data)));
            // Defaults to 1 when absent, so callers that omit "type" get the images returned as a
            // result.
            if (getIntent().getIntExtra("type", 1) == 0) {
                startActivity(CreateOrderActivity.class, bundle);
            } else {
                setResult(3, new Intent().putExtras(bundle));
            }
        }
        // Runs in every case, so this screen never stays open behind the next one.
        finish();
    }
}

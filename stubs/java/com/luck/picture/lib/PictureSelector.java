// Stand-in for PictureSelector 2.x's PictureSelector (not served by a registry; the real one is a
// gallery and camera UI). It opens the stand-in PictureSelectorActivity, which answers with the
// image files of a folder the tester fills (see PictureSelectorActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Result extra: the picked files as an ArrayList of LocalMedia. */
    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll(); the stand-in picks images only. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The files the picker returned in its result Intent; an empty list when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** The result Intent that carries these files, as obtainMultipleResult reads it. */
    public static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(medias));
    }
}

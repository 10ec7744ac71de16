// Stand-in for PictureSelector 2.x's gallery screen (a device's gallery is not rebuilt). It shows no
// UI: it answers at once with the image files of one folder that the tester fills, the folder named
// by the system property picker.dir, or else <app external files dir>/picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Takes the folder's image files in name order, at most maxSelectNum of them, and finishes with
 * RESULT_OK and those files as LocalMedia (PictureSelector.obtainMultipleResult reads them). With
 * fewer files than minSelectNum (at least one) it finishes with RESULT_CANCELED, as a user who
 * backs out of the gallery.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "picker_max";
    static final String EXTRA_MIN = "picker_min";
    static final String EXTRA_GIF = "picker_gif";
    static final String EXTRA_COMPRESS = "picker_compress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        int min = Math.max(1, getIntent().getIntExtra(EXTRA_MIN, 1));
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);

        List<LocalMedia> picked = new ArrayList<>();
        File dir = pickerDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && isImage(file.getName(), gif) && picked.size() < max) {
                    LocalMedia media = new LocalMedia(file.getAbsolutePath());
                    if (compress) {
                        // no compression is done: the compressed copy is the file itself
                        media.setCompressed(true);
                        media.setCompressPath(media.getPath());
                    }
                    picked.add(media);
                }
            }
        }
        if (picked.size() >= min) {
            setResult(RESULT_OK, PictureSelector.putIntentResult(picked));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Null when there is no external storage and no picker.dir. */
    private File pickerDir() {
        String dir = System.getProperty("picker.dir");
        return dir != null ? new File(dir) : getExternalFilesDir("picker");
    }

    /** Whether the file name is a picture's (a gif only when gifs are asked for). */
    private static boolean isImage(String name, boolean gif) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || (gif && lower.endsWith(".gif"));
    }
}

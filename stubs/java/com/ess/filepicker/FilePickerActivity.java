// Stand-in for FilePicker's chooser screen (com.ess.filepicker; a device's file browser is not
// rebuilt). It shows no UI: it answers at once with the files of the asked types (e.g. .pdf) in the
// folder the tester fills, the one the image picker uses: the system property picker.dir, or else
// <app external files dir>/picker.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Takes the matching files in name order, at most maxCount of them, and finishes with RESULT_OK and
 * an ArrayList of EssFile under "extra_result_selection". With no matching file it finishes with
 * RESULT_CANCELED, as a user who backs out.
 */
public class FilePickerActivity extends Activity {

    static final String EXTRA_MAX = "picker_max";
    static final String EXTRA_TYPES = "picker_types";
    static final String EXTRA_RESULT = "extra_result_selection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 10);
        String[] types = getIntent().getStringArrayExtra(EXTRA_TYPES);

        ArrayList<EssFile> picked = new ArrayList<>();
        String path = System.getProperty("picker.dir");
        File dir = path != null ? new File(path) : getExternalFilesDir("picker");
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && hasType(file.getName(), types) && picked.size() < max) {
                    picked.add(new EssFile(file));
                }
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, picked));
        }
        finish();
    }

    /** Whether the name ends with one of the extensions; any file when no type was asked for. */
    private static boolean hasType(String name, String[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (lower.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for FilePicker's SelectCreator (com.ess.filepicker, not served by a registry): the options
// of one file choice, and the start of the stand-in FilePickerActivity for a result.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

public class SelectCreator {

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    SelectCreator(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, FilePickerActivity.class);
    }

    public SelectCreator setMaxCount(int maxCount) {
        intent.putExtra(FilePickerActivity.EXTRA_MAX, maxCount);
        return this;
    }

    /** Extensions without the dot, e.g. "pdf". */
    public SelectCreator setFileTypes(String... fileTypes) {
        intent.putExtra(FilePickerActivity.EXTRA_TYPES, fileTypes);
        return this;
    }

    public SelectCreator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Its result reaches the activity's onActivityResult with the request code. */
    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for FilePicker's FilePicker (com.ess.filepicker, not served by a registry): the entry point
// of the file chooser; see FilePickerActivity for what the stand-in chooser returns.
package com.ess.filepicker;

import android.app.Activity;

public final class FilePicker {

    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Chooses files by their type (extension). */
    public SelectCreator chooseForMimeType() {
        return new SelectCreator(activity);
    }
}

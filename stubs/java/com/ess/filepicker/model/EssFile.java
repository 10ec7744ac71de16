// Stand-in for FilePicker's model.EssFile (com.ess.filepicker, not served by a registry): one chosen
// file, Parcelable so the chooser can return a list of them in its result Intent.
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class EssFile implements Parcelable {

    private final String path;

    public EssFile(File file) {
        this.path = file.getAbsolutePath();
    }

    public File getFile() {
        return new File(path);
    }

    public String getName() {
        return getFile().getName();
    }

    /** The MIME type for the file's extension, e.g. application/pdf; null when unknown. */
    public String getMimeType() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(new File(in.readString()));
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}

// Stand-in for PictureSelector 2.x's LocalMedia (not served by a registry): one picked media file,
// Parcelable so lists of it travel in Intents and Bundles.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only path, compressPath and compressed are parcelled, unlike PictureSelector's LocalMedia,
     * which also carries fields such as the cut path, mime type and duration that this class
     * lacks.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeByte((byte) (compressed ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia media = new LocalMedia(in.readString());
            media.compressPath = in.readString();
            media.compressed = in.readByte() != 0;
            return media;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}

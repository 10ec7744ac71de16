// Stand-in for PictureSelector 2.x's PictureMimeType (not served by a registry): the media kinds the
// gallery is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }
}

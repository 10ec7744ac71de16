// Stand-in for PictureSelector 2.x's photoview.PhotoView (not served by a registry): the image view of
// the big-image pager. It shows the whole image centred; pinch and double-tap zoom are not rebuilt.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}

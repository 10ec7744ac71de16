// Stand-in for android-pdf-viewer's listener.OnPageChangeListener (not served by a registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** page: the zero-based page now shown, of pageCount pages. */
    void onPageChanged(int page, int pageCount);
}

// Stand-in for android-pdf-viewer's listener.OnPageScrollListener (not served by a registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    /** page: the zero-based page shown; positionOffset: how far through the document, 0 to 1. */
    void onPageScrolled(int page, float positionOffset);
}

// Stand-in for android-pdf-viewer's listener.OnErrorListener (not served by a registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    /** The document could not be read or is not a PDF. */
    void onError(Throwable t);
}

// Stand-in for android-pdf-viewer's PDFView (not served by a registry; its renderer is native pdfium
// and is not rebuilt). It reads the document, checks that it is a PDF, counts its pages and shows
// "page n / count" in place of the rendered page; swiping moves between pages and tells the
// listeners, as the real view does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** A page object: "/Type /Page" not followed by more name characters (so not /Pages). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    /** The page count of a page tree node, used when the page objects are compressed. */
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Configurator configurator;
    private int pageCount;
    private int currentPage;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    /** Drops the loaded document. */
    public void recycle() {
        configurator = null;
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    /** Shows the page (zero-based, clamped to the document) and tells the listeners. */
    private void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        Configurator c = configurator;
        if (c.onPageChangeListener != null) {
            c.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        if (c.onPageScrollListener != null) {
            // Here this is called once per page change with the page's place in the document,
            // while the real view reports it continuously as it scrolls.
            c.onPageScrollListener.onPageScrolled(currentPage,
                    pageCount == 1 ? 0f : currentPage / (float) (pageCount - 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configurator == null || !configurator.enableSwipe || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // One swipe moves exactly one page in this stub; the real view also scrolls
            // continuously, flings and zooms.
            float distance = configurator.swipeHorizontal ? downX - event.getX() : downY - event.getY();
            if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                jumpTo(currentPage + (distance > 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 0) {
            canvas.drawText("PDF page " + (currentPage + 1) + " / " + pageCount,
                    getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    private void loaded(Configurator c, int pages) {
        configurator = c;
        pageCount = pages;
        jumpTo(0);
    }

    /** Counts the pages of a PDF, or throws IOException for anything that is not one. */
    private static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file");
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher count = COUNT.matcher(text);
            while (count.find()) {
                pages = Math.max(pages, Integer.parseInt(count.group(1)));
            }
        }
        if (pages == 0) {
            throw new IOException("no pages found in the PDF file");
        }
        return pages;
    }

    private byte[] read(File file, Uri uri) throws IOException {
        InputStream in = file != null ? new FileInputStream(file)
                : getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The options of one load, ending in load(). */
    public class Configurator {

        private final File file;
        private final Uri uri;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private boolean swipeHorizontal;
        private boolean enableSwipe = true;

        private Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScrollListener = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        /**
         * Reads the document; then, posted to the main thread as the real view's loading is,
         * shows page 0 and calls onPageChange(0, count), or calls onError when the document cannot
         * be read or is not a PDF.
         */
        public void load() {
            recycle();
            try {
                // The whole document is read and scanned on the calling thread in this stub, so a
                // large file blocks the caller; the real view decodes in the background.
                final int pages = countPages(read(file, uri));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loaded(Configurator.this, pages);
                    }
                });
            } catch (final IOException | RuntimeException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onErrorListener != null) {
                            onErrorListener.onError(e);
                        } else {
                            Log.e("PDFView", "load failed", e);
                        }
                    }
                });
            }
        }
    }
}

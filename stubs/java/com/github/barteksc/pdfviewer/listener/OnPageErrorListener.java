/* Stand-in for AndroidPdfViewer's listener (com.github.barteksc.pdfviewer), whose served build needs native pdfium libraries that don't load on this JVM: told when a page can't be shown. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}

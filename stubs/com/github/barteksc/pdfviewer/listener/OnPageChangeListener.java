// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer, not served): only the members the app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer, not served): only the members the app calls.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}

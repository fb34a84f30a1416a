// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer, not served): only the members the app calls. A document is read and its pages counted here; pages are drawn with android.graphics.pdf.PdfRenderer where the platform has it (Robolectric has not, and leaves the page blank).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class PDFView extends View {
    /** A page object of the document's page tree ("/Type /Pages" is the tree's own node). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private Bitmap page;

    public PDFView(Context context) { super(context); }
    public PDFView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            canvas.drawBitmap(page, 0f, 0f, null);
        }
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) { this.uri = uri; }

        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator defaultPage(int page) { this.defaultPage = page; return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { this.onPageChangeListener = listener; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { this.onLoadCompleteListener = listener; return this; }
        public Configurator onError(OnErrorListener listener) { this.onErrorListener = listener; return this; }
        public Configurator scrollHandle(DefaultScrollHandle handle) { return this; }

        public void load() {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                String document = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                if (!document.startsWith("%PDF-")) throw new IOException("Not a PDF document: " + uri);
                int count = 0;
                for (Matcher matcher = PAGE.matcher(document); matcher.find(); ) count++;
                if (count == 0) throw new IOException("The PDF document has no pages: " + uri);
                int index = Math.max(0, Math.min(defaultPage, count - 1));
                page = render(index);
                invalidate();
                if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(count);
                if (onPageChangeListener != null) onPageChangeListener.onPageChanged(index, count);
            } catch (Exception e) {
                if (onErrorListener != null) onErrorListener.onError(e);
            }
        }

        private Bitmap render(int index) {
            try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page current = renderer.openPage(index)) {
                Bitmap bitmap = Bitmap.createBitmap(current.getWidth(), current.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                current.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (Exception | LinkageError e) {
                return null;
            }
        }
    }
}

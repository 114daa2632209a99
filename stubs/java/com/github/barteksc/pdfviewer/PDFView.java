/* Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), whose served build needs native pdfium libraries that don't load on this JVM: a plain view that takes the file and shows its name instead of rendering its pages. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends TextView {

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        /**
         * Shows the file's name. A file that is not a PDF (no "%PDF" at its start) is reported as
         * an error on page 0 and nothing is shown.
         */
        public void load() {
            byte[] head = new byte[4];
            int read;
            try (InputStream in = new FileInputStream(file)) {
                read = in.read(head);
            } catch (IOException e) {
                reportError(e);
                return;
            }
            if (read != 4 || !"%PDF".equals(new String(head, StandardCharsets.US_ASCII))) {
                reportError(new IOException("not a PDF file: " + file.getName()));
                return;
            }
            setText(file.getName());
        }

        private void reportError(Throwable t) {
            setText("");
            if (onPageErrorListener != null)
                onPageErrorListener.onPageError(0, t);
        }
    }
}

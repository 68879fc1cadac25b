// Stand-in for the PDF library's document (com.pspdfkit.document.PdfDocument): the bytes of an opened PDF file.
// The stand-in has no editing tools, so a document never differs from the file it was read from.
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocument {

    private final byte[] data;

    private PdfDocument(byte[] data) {
        this.data = data;
    }

    /**
     * Reads the file behind the Uri (a file path or a content Uri). Throws IOException when it can't
     * be read or doesn't start with the PDF header.
     */
    public static PdfDocument open(Context context, Uri uri) throws IOException {
        if (uri == null) throw new IOException("No document Uri");
        String scheme = uri.getScheme();
        InputStream in = scheme == null || "file".equals(scheme)
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Can't open " + uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        if (!new String(data, 0, Math.min(5, data.length), "ISO-8859-1").equals("%PDF-")) {
            throw new IOException("Not a PDF: " + uri);
        }
        return new PdfDocument(data);
    }

    /** Whether the document has changes that are not saved; never, since nothing here edits it. */
    public boolean wasModified() {
        return false;
    }

    /** Writes the document to path when it has changes; returns whether it wrote. */
    public boolean saveIfModified(String path) throws IOException {
        if (!wasModified()) return false;
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
        return true;
    }
}

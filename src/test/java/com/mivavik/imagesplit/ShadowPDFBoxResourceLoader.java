package com.mivavik.imagesplit;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The host's part for pdfbox-android's resources (fonts, glyph lists, colour profiles): on a device they are
 * assets of the app's package, merged from the library; here the app's assets hold only its own, so they are
 * read from the library's assets as the build unpacked them (target/aar/pdfbox-android-VERSION/assets).
 */
@Implements(PDFBoxResourceLoader.class)
public class ShadowPDFBoxResourceLoader {

    @Implementation
    protected static boolean isReady() {
        return true;
    }

    @Implementation
    protected static InputStream getStream(String path) throws IOException {
        File[] aars = new File(System.getProperty("user.dir"), "target/aar").listFiles((dir, name) -> name.startsWith("pdfbox-android"));
        if (aars == null || aars.length == 0) {
            throw new IOException("no pdfbox-android assets for " + path);
        }
        return new FileInputStream(new File(aars[0], "assets/" + path));
    }
}

package com.mivavik.framework.network;

/**
 * Constants shared by the network layer and the viewer: HTTP methods, the symbols allowed in
 * names besides letters and digits, and the file extensions the viewer previews or annotates.
 */
public final class PWPConstants {
    private PWPConstants() {
    }

    /**
     * Its name() is sent as the HTTP method.
     */
    public enum RequestMethod {
        GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE, PATCH
    }

    public static final char[] PERMITTED_SYMBOLS = {' ', '-', '_', '.', '(', ')', '&', ',', '\''};
    public static final char[] PERMITTED_SYMBOLS_MARKUP = {' ', '-', '_', '(', ')', '&', ','};

    public static final String[] SUPPORTED_FILES_FOR_PREVIEW = {"pdf", "tif", "tiff", "jpg", "jpeg", "png", "bmp", "gif"};
    public static final String[] SUPPORTED_FILES_FOR_ANNOTATION = {"pdf", "tif", "tiff", "jpg", "jpeg", "png"};
}

// Stand-in for the PDF library's certificate parse options (com.pspdfkit.framework.jni.NativeX509ParseOptions).
package com.pspdfkit.framework.jni;

public enum NativeX509ParseOptions {
    /** Also accept certificates of certificate authorities. */
    ALLOWCACERTIFICATES
}

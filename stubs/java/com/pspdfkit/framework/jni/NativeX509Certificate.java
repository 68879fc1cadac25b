// Stand-in for the PDF library's native certificate (com.pspdfkit.framework.jni.NativeX509Certificate): a DER
// certificate parsed with the platform's X.509 parser.
package com.pspdfkit.framework.jni;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.EnumSet;

public final class NativeX509Certificate {

    private final X509Certificate certificate;

    private NativeX509Certificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    /**
     * The certificate in rawCertificate, or null when it can't be parsed, or when it is a certificate
     * authority's and the options don't allow those.
     */
    @Nullable
    public static NativeX509Certificate createFromRawCertificate(byte[] rawCertificate,
            EnumSet<NativeX509ParseOptions> options) {
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rawCertificate));
        } catch (CertificateException e) {
            return null;
        }
        if (certificate.getBasicConstraints() != -1
                && !options.contains(NativeX509ParseOptions.ALLOWCACERTIFICATES)) {
            return null;
        }
        return new NativeX509Certificate(certificate);
    }
}

/*
 * Converts a Java X509 certificate into the native certificate type, and finds the key under which
 * a signer instance is registered in SignatureManager's signer map. The two static helpers share
 * no state.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeX509Certificate;
import com.pspdfkit.framework.jni.NativeX509ParseOptions;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.signers.Signer;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.Map;

public final class CertificateHelper
{

    public static NativeX509Certificate convertCertificate(
            X509Certificate x509Certificate,
            boolean requireDocumentSignerKeysOcsp
    ) throws CertificateEncodingException
    {
        byte[] encodedCertificate = x509Certificate.getEncoded();

        EnumSet<NativeX509ParseOptions> parseOptions;
        // CA certificates are allowed at parse time only when this flag is set; otherwise an empty
        // option set is passed.
        if (requireDocumentSignerKeysOcsp) {
            parseOptions = EnumSet.of(NativeX509ParseOptions.ALLOWCACERTIFICATES);
        }
        else {
            parseOptions = EnumSet.noneOf(NativeX509ParseOptions.class);
        }

        NativeX509Certificate nativeCertificate = NativeX509Certificate.createFromRawCertificate(encodedCertificate, parseOptions);
        // A null result from the native parser becomes a CertificateEncodingException, so this
        // method never returns null.
        if (nativeCertificate == null) {
            throw new CertificateEncodingException("Couldn't convert certificate!");
        }

        return nativeCertificate;
    }

    public static String findSignerKey(Signer signer) {
        Map<String, Signer> signers = SignatureManager.getSigners();
        for (Map.Entry<String, Signer> entry : signers.entrySet()) {
            // Matching is by reference, so an equal but distinct Signer instance is not found, and
            // null is returned when no entry holds this instance.
            if (entry.getValue() == signer) {
                return entry.getKey();
            }
        }
        return null;
    }

}

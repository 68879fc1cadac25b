// Stand-in for the PDF library's signature manager (com.pspdfkit.signatures.SignatureManager): the registry of
// signers by key. The project registers none.
package com.pspdfkit.signatures;

import com.pspdfkit.signatures.signers.Signer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SignatureManager {

    private static final Map<String, Signer> signers = new LinkedHashMap<>();

    private SignatureManager() {
    }

    public static Map<String, Signer> getSigners() {
        return Collections.unmodifiableMap(signers);
    }
}

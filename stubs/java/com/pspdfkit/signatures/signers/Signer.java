// Stand-in for the PDF library's signer (com.pspdfkit.signatures.signers.Signer); the project's files only name
// it.
package com.pspdfkit.signatures.signers;

public interface Signer {
}

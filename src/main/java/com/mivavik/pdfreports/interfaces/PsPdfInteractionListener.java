/*
 * Declares one callback receiving a FormPdfConfig together with a Fragment, returning nothing.
 */
package com.mivavik.pdfreports.interfaces;

import androidx.fragment.app.Fragment;

import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;

public interface PsPdfInteractionListener {
    void openFormPdf(FormPdfConfig formPdfConfig, Fragment fragment);
}

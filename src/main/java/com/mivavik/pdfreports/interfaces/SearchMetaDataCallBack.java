/*
 * Declares one callback that receives a single Metadata object.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitebusinessobject.pdfmodel.Metadata;

public interface SearchMetaDataCallBack {
    void onCatchMetaData(Metadata metadata);
}

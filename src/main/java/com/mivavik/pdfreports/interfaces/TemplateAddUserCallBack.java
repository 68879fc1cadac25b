/*
 * Declares one dismissal callback carrying the resulting TemplateContact list.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

import java.util.List;

public interface TemplateAddUserCallBack {
    void onTemplateAddUserDismiss(List<TemplateContact> contactList);
}

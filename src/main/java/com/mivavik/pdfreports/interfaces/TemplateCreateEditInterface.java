/*
 * Declares one callback that receives the changed Template object.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitebusinessobject.pdfmodel.Template;

public interface TemplateCreateEditInterface {
    void onTemplateInformationChanged(Template template);
}

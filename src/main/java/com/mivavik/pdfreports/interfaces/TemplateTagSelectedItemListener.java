/*
 * Declares one callback that receives the list of selected TemplateTag items.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

import java.util.List;

public interface TemplateTagSelectedItemListener {
    void onTagItemSelected(List<TemplateTag> templateTagsList);
}

/*
 * Declares four template callbacks; only the long-click one returns a boolean result to the
 * caller.
 */
package com.mivavik.pdfreports.listeners;

import com.mivavik.skysitebusinessobject.pdfmodel.Template;

public interface TemplateItemClickListener {
    void onTemplateItemClicked(Template template);

    boolean onTemplateLongClicked(Template template);

    void onTemplateToggleButtonClicked(Template template);

    void onReportCreateActionButtonClicked(Template template);
}

package com.mivavik.skysitewidgets;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

/**
 * Callbacks for a tapped contact chip and for a contact chip's clear control.
 */
public interface ChipItemListener {
    void onChipClick(TemplateContact templateContact, boolean isChecked);
    void onChipClearClick(TemplateContact templateContact);
}

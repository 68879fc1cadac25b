/*
 * Callbacks taking a TemplateTag when its chip is clicked or cleared.
 */
package com.mivavik.skysitewidgets.widgetrow;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

public interface ChipTagItemListener {
    void onChipClick(TemplateTag templateTag, boolean isClearVisible);
    void onChipClearClick(TemplateTag templateTag);
}

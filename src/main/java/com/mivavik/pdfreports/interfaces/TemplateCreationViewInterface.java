/*
 * Extends OnAdditionalActionClicked with one more callback that takes an integer click action.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;

public interface TemplateCreationViewInterface extends OnAdditionalActionClicked {
    void onTemplateCreationViewClicked(int clickAction);
}

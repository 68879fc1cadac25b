package com.mivavik.skysitewidgets.equipmentdata;

/**
 * Click callback of a layout's extra actions (the action code says which one), and of its
 * "create template" action.
 */
public interface OnAdditionalActionClicked {
    void onExtraActionClicked(int action);
    void openTemplateCreation();
}

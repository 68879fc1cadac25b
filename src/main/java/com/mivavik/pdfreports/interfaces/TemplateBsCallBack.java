/*
 * Declares a callback taking an integer action id; extending Serializable makes every implementer
 * a Serializable type.
 */
package com.mivavik.pdfreports.interfaces;

import java.io.Serializable;

public interface TemplateBsCallBack extends Serializable {
    void onBottomSheetItemClicked(int actionId);
}

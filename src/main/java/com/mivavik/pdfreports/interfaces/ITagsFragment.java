/*
 * Declares two no-argument callbacks for the back and done actions.
 */
package com.mivavik.pdfreports.interfaces;

public interface ITagsFragment {
    void onBackButtonClick();

    void onDoneButtonClick();
}

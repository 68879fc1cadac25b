/*
 * Declares two no-argument callbacks for back-arrow and option-menu clicks.
 */
package com.mivavik.pdfreports.interfaces;

public interface PhotoDetailInterface {
    void onBackArrowClicked();

    void onOptionMenuClicked();
}

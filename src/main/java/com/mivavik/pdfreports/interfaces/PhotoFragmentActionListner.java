/*
 * Declares one callback that receives an integer action code.
 */
package com.mivavik.pdfreports.interfaces;

public interface PhotoFragmentActionListner {
    void onExtraActionClicked(int action);
}

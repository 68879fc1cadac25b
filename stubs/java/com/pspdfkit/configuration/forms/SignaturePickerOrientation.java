// Stand-in for the PDF library's signature picker orientation (com.pspdfkit.configuration.forms): the value the
// project sets.
package com.pspdfkit.configuration.forms;

public enum SignaturePickerOrientation {
    UNLOCKED
}

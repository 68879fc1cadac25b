// Stand-in for the PDF library's page fit mode (com.pspdfkit.configuration.page): the value the project sets.
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_WIDTH
}

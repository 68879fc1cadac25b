// Stand-in for the PDF library's page scroll direction (com.pspdfkit.configuration.page): the value the project
// sets.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL
}

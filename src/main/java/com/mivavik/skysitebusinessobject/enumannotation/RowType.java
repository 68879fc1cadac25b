package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TEXT_ROW_TYPE is  Commonly Used in Listing
 * BUTTON ROW TYPE IS Commonly Used in Form Creation
 * Please Add another Row Type According to Design
 * Please Also Create the ViewHolder which Extends BaseViewHolder and Client for Row Type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RowType {

    int BUTTON_ROW_TYPE = 2;
    int IMAGE_ROW_TYPE = 3;
    int TEXT_ROW_TYPE  = 4;
    /**
     * Each header is its row type plus 3: button 2 gives 5, image 3 gives 6, text 4 gives 7.
     */
    int BUTTON_HEADER_TYPE = 5;
    int IMAGE_HEADER_TYPE = 6;
    int TEXT_HEADER_TYPE = 7;
}

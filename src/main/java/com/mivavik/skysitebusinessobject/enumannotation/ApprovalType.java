package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApprovalType {

    /*0 = no approval required, 1 = single approval required	2 = multiple approval required - all must approve*/


    int NO_APPROVAL = 0;
    int SINGLE_APPROVAL_REQUIRED = 1;
    int ALL_MUST_CAN=2;

    /**
     * Each label pairs with the int of the same name without the trailing underscore.
     */
    String NO_APPROVAL_ ="No approval required";
    String SINGLE_APPROVAL_REQUIRED_ ="Single approval required";
    String ALL_MUST_CAN_ ="All must approve";
}

/*
 * Two codes: 0 marks an approver address and 1 marks a notify address.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddressType {

     int approver =0;
     int  notify =1;
}

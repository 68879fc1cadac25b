/*
 * Integer codes 1 to 6 for extra actions: cancel, save, close, more, add and delete.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtraActionType {

    int CANCEL = 1;
    int SAVE = 2;
    int CLOSE = 3;
    int MORE = 4;
    int ADD = 5;
    int DELETE = 6;
}

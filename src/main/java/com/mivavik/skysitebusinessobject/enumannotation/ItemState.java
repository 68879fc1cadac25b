package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Action to perform on the Item.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemState {
    /**
     * ADD is 0, so an int left at its default means add.
     */
    int ADD = 0;
    int EDIT = 1;
    int DETAIL = 2;
}

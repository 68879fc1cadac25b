/*
 * Holds one constant, a single underscore character.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface EventSeparator {
    String Separator = "_";
}

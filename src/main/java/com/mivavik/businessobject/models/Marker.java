package com.mivavik.businessobject.models;

/**
 * An item the user can mark (select) in a list, such as an album or an image.
 */
public interface Marker {
    boolean isMarked();

    void setMarked(boolean marked);
}

/*
 * Holds four string constants; ArcFacilities has the value "Archives", not its own name.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Camera {

    String Photo = "Photo";
    String Video = "Video";
    String Gallery = "Gallery";
    String ArcFacilities = "Archives";
}

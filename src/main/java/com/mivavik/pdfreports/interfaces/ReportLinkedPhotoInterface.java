/*
 * Declares one dismissal callback carrying PhotoVideo items and an integer report state.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.photodraw.model.PhotoVideo;

import java.util.ArrayList;

public interface ReportLinkedPhotoInterface {
    void onPhotoFragmentDismiss(ArrayList<PhotoVideo> photoVideos, int reportState);
}

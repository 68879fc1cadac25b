package com.mivavik.pdfreports.interfaces;

import com.mivavik.photodraw.model.PhotoVideo;

/**
 * The binding passes the list's listing mode, then the item's adapter position.
 */
public interface PhotoVideoClickListner {
    void onPhotoVideoClicked(PhotoVideo photoVideo, int listingMode, int position);

    boolean onLongClickListner(PhotoVideo photoVideo, int listingMode, int position);
}

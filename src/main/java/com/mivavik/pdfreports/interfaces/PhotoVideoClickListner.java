package com.mivavik.pdfreports.interfaces;

import com.mivavik.photodraw.model.PhotoVideo;

/**
 * Position and section locate the item inside a sectioned list.
 */
public interface PhotoVideoClickListner {
    void onPhotoVideoClicked(PhotoVideo photoVideo, int position, int section);

    boolean onLongClickListner(PhotoVideo photoVideo, int position, int section);
}

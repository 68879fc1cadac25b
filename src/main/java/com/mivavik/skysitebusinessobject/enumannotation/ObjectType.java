package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Object type of an asset attachment: a document, a photo or a video.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ObjectType {

    int DOCUMENT = 1;
    int PHOTO = 2;
    int VIDEO = 3;

    Get get = new Get() {
        /**
         * Maps a photo/video type name ("PHOTO" or "VIDEO") to its code; any other name is a document.
         */
        @Override
        public int value(String type) {
            if ("PHOTO".equals(type)) {
                return PHOTO;
            }
            if ("VIDEO".equals(type)) {
                return VIDEO;
            }
            return DOCUMENT;
        }
    };

    interface Get {
        int value(String type);
    }
}

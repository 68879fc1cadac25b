/*
 * Returns the tag icon folder as a File, first creating it and any missing parent directories if
 * it does not exist.
 */
package com.mivavik.documenttagging.utils;

import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;

import java.io.File;

public class TagUtils {

    public static File getTagIconDownloadPath() {
        File path = new File(TagIcon.TAG_ICON_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }
}

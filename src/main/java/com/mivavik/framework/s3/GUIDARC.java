package com.mivavik.framework.s3;

import java.util.UUID;

/**
 * Unique names for files written or uploaded by the app.
 */
public final class GUIDARC {
    private GUIDARC() {
    }

    public static String generateGuid() {
        return UUID.randomUUID().toString();
    }
}

package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values match State.FALSE and State.TRUE, 0 and 1.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PostAttachmentUploadRequire {

    int NO = 0; //No attachment is uploaded

    int YES = 1; //yes attachment is being posted
}

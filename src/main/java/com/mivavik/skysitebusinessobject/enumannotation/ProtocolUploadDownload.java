/*
 * Transfer direction codes: 0 for download and 1 for upload.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProtocolUploadDownload {

  int   DOWNLOAD =0;
  int  UPLOAD =1;
}

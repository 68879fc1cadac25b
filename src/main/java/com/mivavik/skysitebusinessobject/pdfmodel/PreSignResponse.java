/*
 * Gson maps the PutSignedURL and GetSignedURL keys of a reply into two strings. Unlike the other
 * models here, this class is not Serializable. Its fields are package-private, so code in the same
 * package can read them without the getters.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response holder for the pre-signed URLs.
 */

public class PreSignResponse {

    @SerializedName("PutSignedURL")
    @Expose
    String putSignedURL;

    @SerializedName("GetSignedURL")
    @Expose
    String getSignedURL;

    public String getPutSignedURL() {
        return putSignedURL;
    }

    public void setPutSignedURL(String putSignedURL) {
        this.putSignedURL = putSignedURL;
    }

    public String getGetSignedURL() {
        return getSignedURL;
    }

    public void setGetSignedURL(String getSignedURL) {
        this.getSignedURL = getSignedURL;
    }
}

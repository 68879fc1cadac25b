/*
 * Serializable, read-only Gson model of the reply to a tag form insert: the new attachment's ID,
 * its object ID, the creator's ID and the creation date, kept as the raw string the server sends.
 */
package com.mivavik.equipmentmanagement.works;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagFormInsertResponse implements Serializable
{

    /**
     * Fixed version ID so Java serialization keeps accepting stored instances while the field set
     * is unchanged.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("TagAttachmentID")
    @Expose
    private Long tagAttachmentID;
    @SerializedName("ObjectID")
    @Expose
    private Long objectID;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;

    public Long getTagAttachmentID() {
        return tagAttachmentID;
    }

    public Long getObjectID() {
        return objectID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getCreateBy() {
        return createBy;
    }

}

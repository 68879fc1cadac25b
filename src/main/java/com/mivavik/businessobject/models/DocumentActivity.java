/*
 * Gson model for one activity entry, holding an ID, a numeric type code, and nested ModifiedBy and
 * Changeset objects that Gson builds from their own JSON objects.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All four fields are wrappers or objects, so any key absent from the JSON leaves its field null.
 */
public class DocumentActivity {

    /**
     * Integer, unlike the Long IDs in Document, so an ID beyond the int range fails parsing.
     */
    @Expose
    @SerializedName("DocumentActivityID")
    private Integer documentActivityID;
    @Expose
    @SerializedName("ActivityType")
    private Integer activityType;
    @Expose
    @SerializedName("ModifiedBy")
    private ModifiedBy modifiedBy;
    /**
     * The JSON key is ChangeSet while the Java type is Changeset; only the annotation string has
     * to match the payload.
     */
    @Expose
    @SerializedName("ChangeSet")
    private Changeset changeSet;

    /**
     * @return The documentActivityID
     */
    public Integer getDocumentActivityID() {
        return documentActivityID;
    }

    /**
     * @param documentActivityID The DocumentActivityID
     */
    public void setDocumentActivityID(Integer documentActivityID) {
        this.documentActivityID = documentActivityID;
    }

    /**
     * @return The activityType
     */
    public Integer getActivityType() {
        return activityType;
    }

    /**
     * @param activityType The ActivityType
     */
    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    /**
     * @return The modifiedBy
     */
    public ModifiedBy getModifiedBy() {
        return modifiedBy;
    }

    /**
     * @param modifiedBy The ModifiedBy
     */
    public void setModifiedBy(ModifiedBy modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * @return The changeSet
     */
    public Changeset getChangeSet() {
        return changeSet;
    }

    /**
     * @param changeSet The ChangeSet
     */
    public void setChangeSet(Changeset changeSet) {
        this.changeSet = changeSet;
    }

}

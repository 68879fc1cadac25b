/*
 * Holds one annotation placement: icon image name, type, start coordinates, uid and icon id. It
 * can become JSON in two ways: through Gson using the SerializedName keys, or by hand through
 * toString, which writes the same key names. The single constructor sets every field at once.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnotationJson {

    @SerializedName("TagIconImageName")
    @Expose
    public String tagIconImageName;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("start")
    @Expose
    public List<Double> start = null;

    @SerializedName("uid")
    @Expose
    public String uid;


    @SerializedName("TagIconId")
    @Expose
    public String tagIconId;

    /**
     * Arguments aren't checked, so null values are stored as given.
     */
    public AnnotationJson(String tagIconImageName, String type,
                          List<Double> start, String uid,
                          String tagIconId) {
        this.tagIconImageName = tagIconImageName;
        this.type = type;
        this.start = start;
        this.uid = uid;
        this.tagIconId = tagIconId;
    }

    public String getTagIconImageName() {
        return tagIconImageName;
    }

    public void setTagIconImageName(String tagIconImageName) {
        this.tagIconImageName = tagIconImageName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Double> getStart() {
        return start;
    }

    public void setStart(List<Double> start) {
        this.start = start;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTagIconId() {
        return tagIconId;
    }

    public void setTagIconId(String tagIconId) {
        this.tagIconId = tagIconId;
    }

    /**
     * Builds JSON text by string concatenation. A null string field becomes the quoted text "null"
     * and a null start becomes bare null. For example, start [1.0, 2.0] yields ,"start":[1.0, 2.0]
     * between the type and uid entries.
     */
    @Override
    public String toString() {
        return "{" +
                "\"TagIconImageName\":\"" + tagIconImageName + "\",\"type\":\"" + type + "\"" +
                ",\"start\":" + start +
                ",\"uid\":\"" + uid + "\"" +
                ",\"TagIconId\":\"" + tagIconId + "\"" +
                "}";
    }
}

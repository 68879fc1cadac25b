/*
 * Wraps one JSONObject so it can travel in an Android Parcel. writeToParcel writes a marker byte,
 * 0 for null and 1 otherwise, followed by the JSON text when there is one. The Parcel constructor
 * reads them back in that same order.
 */
package com.mivavik.businessobject.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PercelableJsonClass implements Parcelable {
    protected PercelableJsonClass(Parcel in) {
        try {
            // If the text fails to parse, the stack trace is printed and jObj stays null, because
            // the field initializer runs before this constructor body.
            jObj = in.readByte() != 0x00 ? new JSONObject(in.readString()) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PercelableJsonClass> CREATOR
            = new Parcelable.Creator<PercelableJsonClass>() {
        public PercelableJsonClass createFromParcel(Parcel in) {
            return new PercelableJsonClass(in);
        }

        public PercelableJsonClass[] newArray(int size) {
            return new PercelableJsonClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public PercelableJsonClass() {

    }

    private JSONObject jObj = null;

    public JSONObject getjObj() {
        return jObj;
    }

    public void setjObj(JSONObject JObj) {
        this.jObj = JObj;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (jObj == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeString(jObj.toString());
        }
    }
}

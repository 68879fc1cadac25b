/*
 * Carries a shareable item's ID, name, size and an int resource ID across Android component
 * boundaries by implementing Parcelable. The constructor sets all four fields, and writeToParcel
 * and the Parcel constructor must stay mirror images for round trips to work.
 */
package com.mivavik.businessobject.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareItem implements Parcelable{

    private long itemId;
    private String itemName;
    private double itemSize;
    /**
     * The resource ID is a plain int; nothing here checks that it refers to an existing resource.
     */
    private int resourceId;

    public ShareItem(long itemId, String itemName, double itemSize, int resourceId) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.resourceId = resourceId;
    }


    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public double getItemSize() {
        return itemSize;
    }

    public void setItemSize(double itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    /**
     * The reads must follow the exact order and types that writeToParcel writes: long, String,
     * double, int. Reordering either side silently shifts values into the wrong fields.
     */
    protected ShareItem(Parcel in) {
        itemId = in.readLong();
        itemName = in.readString();
        itemSize = in.readDouble();
        resourceId = in.readInt();
    }

    /**
     * Android finds this through reflection, so it must remain public static final and named
     * CREATOR.
     */
    public static final Creator<ShareItem> CREATOR = new Creator<ShareItem>() {
        @Override
        public ShareItem createFromParcel(Parcel in) {
            return new ShareItem(in);
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        // writeString accepts null, and the matching readString gives null back, so a null name
        // survives the round trip.
        dest.writeString(itemName);
        dest.writeDouble(itemSize);
        dest.writeInt(resourceId);
    }
}

/*
 * Pairs a country ID with its name for Gson, using the keys CountryID and CountryName. toString
 * returns only the name, so anything displaying the object through toString shows just that.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country for the profile address (table EditProfileLocatitonCountry); shown in the spinner by its name.
 */
public class EditProfileLocatitonCountry {

    /**
     * Primitive int, so a missing CountryID reads as 0 rather than null.
     */
    @SerializedName("CountryID")
    @Expose
    private int countryID;
    @SerializedName("CountryName")
    @Expose
    private String countryName;

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return countryName;
    }

}

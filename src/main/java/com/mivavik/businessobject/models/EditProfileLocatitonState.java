/*
 * Ties a state ID and name to a country ID for Gson, using StateID, StateName and CountryID.
 * toString returns the name alone.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A state of a country for the profile address; shown in the spinner by its name.
 */
public class EditProfileLocatitonState {

    @SerializedName("StateID")
    @Expose
    private Long stateID;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    /**
     * Integer here but int in EditProfileLocatitonCountry. Comparing the two with == unboxes this
     * value and throws a NullPointerException when it is null.
     */
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;

    public Long getStateID() {
        return stateID;
    }

    public void setStateID(Long stateID) {
        this.stateID = stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    @Override
    public String toString() {
        return stateName;
    }

}

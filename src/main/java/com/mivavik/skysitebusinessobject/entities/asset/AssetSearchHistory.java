/*
 * Records one asset search a user ran, storing the search text, a timestamp, the project, the user
 * and a numeric search type. It is a plain holder with no Gson annotations, and its fields are
 * declared after the accessors.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

public class AssetSearchHistory {

    /**
     * All six arguments are stored as given, so nulls pass straight into the fields.
     */
    public AssetSearchHistory(Long assetSearchClientId, Long timeStamp, String searchText, Long pinProjectId, Long userId, Integer typeOfSearch) {
        this.assetSearchClientId = assetSearchClientId;
        this.timeStamp = timeStamp;
        this.searchText = searchText;
        this.pinProjectId = pinProjectId;
        this.userId = userId;
        this.typeOfSearch = typeOfSearch;
    }

    /**
     * All fields stay null after this constructor until the setters fill them.
     */
    public AssetSearchHistory() {

    }

    public Long getAssetSearchClientId() {
        return this.assetSearchClientId;
    }

    public void setAssetSearchClientId(Long assetSearchClientId) {
        this.assetSearchClientId = assetSearchClientId;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Long getPinProjectId() {
        return this.pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getTypeOfSearch() {
        return this.typeOfSearch;
    }

    public void setTypeOfSearch(Integer typeOfSearch) {
        this.typeOfSearch = typeOfSearch;
    }

    private Long assetSearchClientId;

    private Long timeStamp;

    private String searchText;

    private Long pinProjectId;

    private Long userId;

    /**
     * typeOfSearch is an Integer code defined by the callers; this class does no checking of it.
     */
    private Integer typeOfSearch;

}

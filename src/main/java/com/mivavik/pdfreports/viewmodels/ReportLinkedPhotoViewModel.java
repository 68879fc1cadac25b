/*
 * Owns the adapter for photos linked to a report and two display values: listingMode, starting at
 * 1, and itemState, set by init. init must run before setListingMode or setPhotoVideosList,
 * because both use the adapter it creates.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.ReportLinkedPhotoAdapter;
import com.mivavik.pdfreports.interfaces.PhotoVideoClickListner;
import com.mivavik.photodraw.model.PhotoVideo;

import java.util.List;

public class ReportLinkedPhotoViewModel extends ViewModel {

    ReportLinkedPhotoAdapter reportLinkedPhotoAdapter;
    int listingMode = 1;
    int itemState = 0;


    public void init(List<PhotoVideo> photoVideos, PhotoVideoClickListner photoVideoClickListner,int itemState){
        this.itemState =itemState;
        reportLinkedPhotoAdapter = new ReportLinkedPhotoAdapter(photoVideos, photoVideoClickListner,listingMode);
    }

    public ReportLinkedPhotoAdapter getReportLinkedPhotoAdapter() {
        return reportLinkedPhotoAdapter;
    }

    public void setPhotoVideosList(List<PhotoVideo> photoVideos) {
        reportLinkedPhotoAdapter.notifyDataSetChanged();
    }

    public int getListingMode() {
        return listingMode;
    }

    public void setListingMode(int listingMode) {
        this.listingMode = listingMode;
        // Keeps the adapter in step, so the add button rule and the list layout use the same mode.
        reportLinkedPhotoAdapter.setListingMode(listingMode);
    }

    // Add button shows only in list mode and when the item state is not 2
    public boolean getAddButtonVisibility(){
        return itemState != 2 && this.listingMode == 1;
    }

}

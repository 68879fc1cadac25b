/*
 * Shows the photos and videos linked to a report in a RecyclerView through data binding. Each
 * holder binds its item, the row position, the adapter's listing mode, the click listener and a
 * progress flag that depends on whether the item has a photo path. setListingMode stores the new
 * mode and rebinds all rows, because the mode only reaches a row during bind.
 */
package com.mivavik.pdfreports.Adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.databinding.ReportLinkedPhotoItemBinding;
import com.mivavik.pdfreports.interfaces.PhotoVideoClickListner;
import com.mivavik.photodraw.model.PhotoVideo;

import java.util.List;

public class ReportLinkedPhotoAdapter extends RecyclerView.Adapter<ReportLinkedPhotoAdapter.ReportLinkedPhotoHolder> {
    private List<PhotoVideo> photoVideosList;
    private PhotoVideoClickListner photoVideoClickListner;
    /**
     * Starts at 1 but is always overwritten by the constructor's argument.
     */
    private int listingMode = 1;

    public ReportLinkedPhotoAdapter(List<PhotoVideo> photoVideosList,
                                    PhotoVideoClickListner photoVideoClickListner,
                                    int listingMode) {
        this.photoVideosList = photoVideosList;
        this.photoVideoClickListner = photoVideoClickListner;
        this.listingMode = listingMode;
    }


    @NonNull
    @Override
    public ReportLinkedPhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReportLinkedPhotoItemBinding linkedPhotoItemBinding = ReportLinkedPhotoItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
        return new ReportLinkedPhotoHolder(linkedPhotoItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportLinkedPhotoHolder holder, int position) {
        holder.bind(photoVideosList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return photoVideosList.size();
    }

    public void setListingMode(int listingMode) {
        this.listingMode = listingMode;
        notifyDataSetChanged();
    }

    public class ReportLinkedPhotoHolder extends RecyclerView.ViewHolder{
        ReportLinkedPhotoItemBinding linkedPhotoItemBinding;
        public ReportLinkedPhotoHolder(ReportLinkedPhotoItemBinding linkedPhotoItemBinding) {
            super(linkedPhotoItemBinding.getRoot());
            this.linkedPhotoItemBinding = linkedPhotoItemBinding;
        }

        public void bind(PhotoVideo photoVideo, int position){
            this.linkedPhotoItemBinding.setCurrentPosition(position);
            this.linkedPhotoItemBinding.setListingMode(listingMode);
            this.linkedPhotoItemBinding.setPhotoVideo(photoVideo);
            this.linkedPhotoItemBinding.setClickListner(photoVideoClickListner);
            this.linkedPhotoItemBinding.setProgressVisible(getProgressVisibility(photoVideo.getPhotoPath()));
            // Pushes the values into the views immediately, so a recycled row shows its new item
            // without a frame of old content.
            this.linkedPhotoItemBinding.executePendingBindings();
        }

        /**
         * The progress flag is true while the item has no photo path: null or "" gives true, and
         * any non-empty path gives false.
         */
        private boolean getProgressVisibility(String thumbnailPath) {
            return thumbnailPath == null || TextUtils.isEmpty(thumbnailPath) ? true : false;
        }
    }
}

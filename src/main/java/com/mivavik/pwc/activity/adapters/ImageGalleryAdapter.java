/*
 * Shows a horizontal strip of image thumbnails and keeps one selected index, mPosition, which is
 * highlighted with a background color. Each thumbnail is loaded from a local thumbnail file if one
 * exists, otherwise from its remote URL when the network is up, and otherwise from the local full
 * image. The remote bitmap is saved as a thumbnail file for later binds. A tap moves the highlight
 * by hand on the visible rows and reports the new image to the listener. Off-screen rows pick up
 * the right color when they are bound again.
 */
package com.mivavik.pwc.activity.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Image;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.GlideRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter showing image thumbnails, with the selected one highlighted.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    private final OnImageClickListener mListener;
    private List<Image> mThumbnailList;
    private int mPosition;
    private RecyclerView mRecyclerView;
    private final GlideRequests mGlideRequest;
    private Context mContext;

    public ImageGalleryAdapter(OnImageClickListener listener, List<Image> thumbnailList, int position, RecyclerView recyclerView, GlideRequests glideRequest) {
        mListener = listener;
        mThumbnailList = thumbnailList;
        // The starting index is not checked. getSelectedImage throws unless it indexes
        // mThumbnailList.
        mPosition = position;
        mRecyclerView = recyclerView;
        mGlideRequest = glideRequest;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_gallery_item, parent, false);
        mContext = itemView.getContext();
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Image image = mThumbnailList.get(position);
        final ImageView thumbnail = holder.mThumbnail;
        File file = new File(ImageHelper.getThumbnailPath(image.getImageName()));

        if (file.exists()) {
            mGlideRequest.load(file)
                    .override(100)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .error(R.drawable.ic_image_thumbnail_gray)
                    .into(thumbnail);
        } else if(ARCFrameWork.isNetworkAvailable()){
            // The remote thumbnail is saved to the thumbnail path as soon as it arrives, so the
            // next bind takes the local-file branch above.
            mGlideRequest.asBitmap()
                    .load(InfolinkUtils.getGlideUrl(image.getThumbnailUrl()))
                    .override(100)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .error(R.drawable.ic_image_thumbnail_gray)
                    .into(new BitmapImageViewTarget(thumbnail) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            thumbnail.setImageBitmap(resource);
                            ImageHelper.saveBitmap(new WeakReference<>(resource), ImageHelper.getThumbnailPath(image.getImageName()), 100);
                        }
                    });
        } else {
            File f = new File(ImageHelper.getImagePath(image.getImageName()));
            mGlideRequest.load(f)
                    .override(100)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .error(R.drawable.ic_image_thumbnail_gray)
                    .into(thumbnail);
        }

        // Each bind recomputes the highlight from mPosition. This also fixes the colors of rows
        // that were off-screen when the selection changed.
        if (mPosition == position) {
            holder.mThumbnailContainer.setBackgroundResource(R.color.alice_blue);
        } else {
            holder.mThumbnailContainer.setBackgroundResource(R.color.transparent);
        }

        // The container is tagged with the image name, so onClick can find it with
        // findViewWithTag.
        holder.mThumbnailContainer.setTag(image.getImageName());
    }

    @Override
    public int getItemCount() {
        return mThumbnailList.size();
    }

    public int getPosition(){
        return mPosition;
    }

    public Image getSelectedImage() {
        return mThumbnailList.get(mPosition);
    }

    /**
     * An out-of-range position is ignored, and the listener is not called. A valid position
     * updates the selection before the listener runs, so getSelectedImage matches the image passed
     * to it.
     */
    public void setPosition(int position) {
        if(position >= 0 && position < mThumbnailList.size()) {
            mPosition = position;
            if (null != mListener) {
                // Notify the listener that an image has been selected.
                mListener.onImageClick(mThumbnailList.get(mPosition));
            }
        }
    }

    /**
     * Clearing the Glide request stops a late load from landing in a view that now shows another
     * image.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        mGlideRequest.clear(holder.mThumbnail);
        holder.mThumbnail.setImageDrawable(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView mThumbnail;
        public final FrameLayout mThumbnailContainer;

        public ViewHolder(View view) {
            super(view);
            mThumbnail = (ImageView) view.findViewById(R.id.image_item_thumbnail);
            mThumbnailContainer = (FrameLayout) view.findViewById(R.id.thumbnail_container);
            view.setOnClickListener(this);
        }

        /**
         * The order is un-highlight the old item, change the selection, then highlight the tapped
         * item. The old row's child index is its adapter index minus the first visible index:
         * selected 5 with first visible 3 gives child 2. getChildAt returns null when that row is
         * off-screen, and it is then fixed on its next bind. The cast needs a LinearLayoutManager.
         */
        @Override
        public void onClick(View v) {
            View view = mRecyclerView.getChildAt(ImageGalleryAdapter.this.getPosition() - ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            if (view != null) {
                FrameLayout thumbnailContainer = view.findViewWithTag(getSelectedImage().getImageName());
                thumbnailContainer.setBackgroundResource(R.color.transparent);
            }

            setPosition(getLayoutPosition());
            FrameLayout thumbnailContainer = v.findViewWithTag(getSelectedImage().getImageName());
            thumbnailContainer.setBackgroundResource(R.color.alice_blue);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(Image thumbnail);
    }
}

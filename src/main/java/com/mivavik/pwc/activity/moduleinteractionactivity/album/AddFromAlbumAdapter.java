/*
 * Shows a mixed list of Album and Image markers as cards in a RecyclerView. Album cards carry
 * counts and an icon, and image cards carry a thumbnail, size, sync toggle and progress overlay.
 * The constructor and onBindViewHolder fix one project sync type, which bind combines with each
 * image's isSynced and isChecked values to set the toggle, its track and the overlay. Bind tags
 * each image's progress views with the image name plus a suffix. updateImageDownloadUploadProgress
 * finds those views again by tag while a job runs, then swaps in a fresh Image record and rebinds
 * the row. Clicks go to the OnAlbumClickListener, which must also be the
 * AddFromAlbumDialogFragment whose mark flag controls album marks.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.Marker;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.tileviewer.Utils.GlideRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AddFromAlbumAdapter extends RecyclerView.Adapter<AddFromAlbumAdapter.ViewHolder> {
    private final OnAlbumClickListener mListener;
    private final GlideRequests mGlideRequest;
    /**
     * Same list object the caller passed in; the progress and removal methods change or replace
     * entries in it, so the caller's list sees those changes too.
     */
    private List<Marker> mAlbumImageObjList;
    /**
     * Changed only by enableSyncToggle and disableSyncToggle; bind reads it for tablet sync-text
     * visibility and to choose how image marks are drawn.
     */
    private boolean mShouldShowSyncToggle;
    /**
     * Same object as mListener, cast in the constructor; bind reads its mFlagMark to decide
     * whether album cards show a mark.
     */
    private AddFromAlbumDialogFragment albumFragment;
    /**
     * Taken from the first inflated card, so it is set before any bind uses it for the tablet
     * check.
     */
    private Context mContext;
    /**
     * 0 means not yet known; bind compares it with 1, 2 and 3 to decide toggle state and progress
     * overlay for every image row.
     */
    private int mProjectSyncType = 0;
    private int firstCount = 0;

    /**
     * The listener is cast to AddFromAlbumDialogFragment, so any other listener type throws
     * ClassCastException here. An empty list, or a first item that is neither Album nor Image,
     * leaves mProjectSyncType at 0 for bind to fill in.
     */
    public AddFromAlbumAdapter(List<Marker> items, OnAlbumClickListener listener, GlideRequests glideRequest) {
        this.mAlbumImageObjList = items;
        this.mListener = listener;
        this.albumFragment = (AddFromAlbumDialogFragment) listener;
        this.mGlideRequest = glideRequest;

        // One sync type serves every row, so only the first item's project id is read.
        if (mAlbumImageObjList.size() > 0) {
            if (mAlbumImageObjList.get(0) instanceof Album)
                mProjectSyncType = ResponseUtils.getSyncStatus(((Album) mAlbumImageObjList.get(0)).getPINProjectID());
            else if (mAlbumImageObjList.get(0) instanceof Image)
                mProjectSyncType = ResponseUtils.getSyncStatus(((Image) mAlbumImageObjList.get(0)).getPINProjectID());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent only
        // supplies layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
        mContext = view.getContext();
        return new ViewHolder(view);
    }

    /**
     * Cancels any pending Glide load into this thumbnail and blanks it, so a slow load for the
     * previous image cannot land on the card after it is reused.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        mGlideRequest.clear(holder.mThumbnail);
        holder.mThumbnail.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound item; the click listeners below read it when the click
        // happens, not when it was bound.
        holder.mItem = mAlbumImageObjList.get(position);

        // Album card: child album count in subtext1, image count in subtext2, the album icon in
        // place of a thumbnail, and all size, sync and progress views hidden.
        if (holder.mItem instanceof Album) {
            holder.mView.setVisibility(View.VISIBLE);
            holder.mSubtext1.setText(((Album) holder.mItem).getChildAlbumCount().toString());
            holder.mSubtext1.setTextColor(Color.GRAY);
            holder.mItemName.setText(((Album) holder.mItem).getAlbumName());
            holder.mItemName.setVisibility(View.VISIBLE);
            holder.mSubtext2.setText(((Album) holder.mItem).getImageCount().toString());
            holder.mSubtext2.setTextColor(Color.GRAY);
            holder.mAlbumImageIcon.setImageResource(R.drawable.ic_album);
            holder.mAlbumImageIcon.setVisibility(View.VISIBLE);
            holder.mThumbnail.setVisibility(View.INVISIBLE);
            holder.mProgressLayout.setVisibility(View.GONE);
            if (holder.mCreationDate != null) {
                holder.mCreationDate.setVisibility(View.VISIBLE);
                holder.mCreationDate.setText(InfolinkUtils.formatDate(((Album) holder.mItem).getCreateDate()));
            }
            holder.mTotalAlbumCountIcon.setVisibility(View.VISIBLE);
            holder.mTotalImageCountIcon.setVisibility(View.VISIBLE);
            holder.mDivider2.setVisibility(View.GONE);
            holder.mSyncToggle.setVisibility(View.GONE);
            holder.mSyncText.setVisibility(View.GONE);
            holder.mItemSize.setVisibility(View.GONE);
            holder.mAlbumNameText.setVisibility(View.GONE);
            holder.mSubtext2.setVisibility(View.VISIBLE);
            holder.mSubtext1.setVisibility(View.VISIBLE);
            holder.mDivider1.setVisibility(View.VISIBLE);
            // Tablet album footers get a flat light gray background with gray date text.
            if (InfolinkUtils.isTablet(mContext)) {
                holder.mFooter.setBackground(getFooterGradient(true));
                if (holder.mCreationDate != null)
                    holder.mCreationDate.setTextColor(Color.GRAY);
            }
        }
        if (holder.mItem instanceof Image) {
            holder.mView.setVisibility(View.VISIBLE);
            holder.mItemName.setVisibility(View.GONE);
            // Clearing the listener first keeps the setChecked calls below from firing any
            // listener a previous bind left on this recycled toggle.
            holder.mSyncToggle.setOnCheckedChangeListener(null);
            // Fills the sync type from the first image bound while it is still 0, so every later
            // row reuses that project's value.
            if (mProjectSyncType == 0)
                mProjectSyncType = ResponseUtils.getSyncStatus(((Image) holder.mItem).getPINProjectID());

            // Tablets show size and sync text in white over the dark gradient footer; phones put
            // the file size in gray in subtext1 and hide the separate size and sync text.
            if (InfolinkUtils.isTablet(mContext)) {
                holder.mSyncText.setVisibility(View.VISIBLE);
                holder.mSyncText.setTextColor(Color.WHITE);
                holder.mItemSize.setVisibility(View.VISIBLE);
                holder.mItemSize.setTextColor(Color.WHITE);
                holder.mSubtext1.setVisibility(View.GONE);
                holder.mSubtext2.setVisibility(View.GONE);
                holder.mDivider1.setVisibility(View.GONE);
                holder.mFooter.setBackground(getFooterGradient(false));
                if (holder.mCreationDate != null)
                    holder.mCreationDate.setTextColor(Color.WHITE);
                // INVISIBLE rather than GONE keeps the text's space so the footer layout does not
                // shift when sync mode is toggled.
                if (mShouldShowSyncToggle) {
                    holder.mSyncText.setVisibility(View.VISIBLE);
                } else
                    holder.mSyncText.setVisibility(View.INVISIBLE);
            } else {
                holder.mSubtext2.setVisibility(View.GONE);
                holder.mSubtext1.setVisibility(View.VISIBLE);
                holder.mSubtext1.setText(InfolinkUtils.getFileSize(((Image) holder.mItem).getImageSize()));
                holder.mSubtext1.setTextColor(Color.GRAY);
                holder.mDivider1.setVisibility(View.GONE);
                holder.mSyncText.setVisibility(View.GONE);
                holder.mItemSize.setVisibility(View.GONE);
                if (holder.mCreationDate != null) {
                    holder.mCreationDate.setTextColor(Color.GRAY);
                }
            }
            holder.mAlbumNameText.setVisibility(View.VISIBLE);
            holder.mAlbumNameText.setTextColor(Color.WHITE);
            holder.mAlbumNameText.setText(((Image) holder.mItem).getOriginalFileName());

            if (mShouldShowSyncToggle) {
                holder.mSyncToggle.setVisibility(View.VISIBLE);
            } else
                holder.mSyncToggle.setVisibility(View.INVISIBLE);
            if (holder.mCreationDate != null) {
                holder.mCreationDate.setVisibility(View.VISIBLE);
                holder.mCreationDate.setText(InfolinkUtils.formatDate(((Image) holder.mItem).getCreateDate()));
            }
            holder.mAlbumImageIcon.setImageResource(R.drawable.ic_image_thumbnail);
            holder.mAlbumImageIcon.setVisibility(View.VISIBLE);
            Image anImage = (Image) holder.mItem;
            holder.mTotalAlbumCountIcon.setVisibility(View.GONE);
            holder.mTotalImageCountIcon.setVisibility(View.GONE);
            holder.mDivider2.setVisibility(View.VISIBLE);
            holder.mProgressLayout.setVisibility(View.GONE);
            holder.mItemSize.setText(InfolinkUtils.getFileSize(((Image) holder.mItem).getImageSize()));
            // Tags let progress updates find this item's views by image name
            holder.mProgressLayout.setTag(anImage.getImageName() + "rlProgressBar");
            // updateImageDownloadUploadProgress looks these up with the job's object id plus the
            // same suffixes, so that id must equal the image name for progress to reach this card.
            holder.mDownloadPercent.setTag(anImage.getImageName() + "progressPercentage");
            holder.mCircularProgressBar.setTag(anImage.getImageName() + "progressbar");
            holder.mSyncToggle.setTag(anImage.getImageName() + "toggle");
            holder.mSyncText.setTag(anImage.getImageName() + "SyncText");
            holder.ivDownloadOrUpload.setTag(anImage.getImageName() + "downloadUpload");
            holder.mSyncToggle.setOnCheckedChangeListener(null);

            // getUploadOrDownload 0 shows the download icon; any other value shows the upload
            // icon.
            if (anImage.getUploadOrDownload() == 0) {
                holder.ivDownloadOrUpload.setImageResource(R.drawable.ic_download_new);
            } else {
                holder.ivDownloadOrUpload.setImageResource(R.drawable.ic_upload_icon);
            }
            // Baseline from the image alone: isSynced 2 gives a full bar, a checked toggle and
            // "Remove"; any other value gives an empty bar, unchecked and "Sync Offline". The
            // sync-type branches below may override toggle and overlay.
            if (anImage.getIsSynced() == 2) {
                holder.mCircularProgressBar.setProgress(100);
                holder.mSyncToggle.setChecked(true);
                holder.mSyncText.setText("Remove");
            } else {
                holder.mCircularProgressBar.setProgress(0);
                holder.mSyncToggle.setChecked(false);
                holder.mSyncText.setText("Sync Offline");
            }
            // Sync type 2: isSynced 2 is checked with no overlay, 3 is unchecked with no overlay,
            // and any other value is treated as in progress: checked, "Remove" and overlay shown.
            // Example: isSynced 0 ends checked with the overlay visible.
            if (mProjectSyncType == 2) {
                if (anImage.getIsSynced() == 2) {
                    holder.mProgressLayout.setVisibility(View.GONE);
                    holder.mSyncToggle.setChecked(true);
                } else if (anImage.getIsSynced() == 3) {
                    holder.mSyncToggle.setChecked(false);
                    holder.mProgressLayout.setVisibility(View.GONE);
                } else {
                    holder.mSyncToggle.setChecked(true);
                    holder.mSyncText.setText("Remove");
                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                }
            } else if (mProjectSyncType == 1) {
                holder.mProgressLayout.setVisibility(View.GONE);
                if (anImage.getIsSynced() == 2) {
                    holder.mSyncToggle.setChecked(true);
                } else {
                    holder.mSyncToggle.setChecked(false);
                }
            } else if (mProjectSyncType == 3) {
                holder.mProgressLayout.setVisibility(View.GONE);
                if (anImage.getIsSynced() == 2) {
                    holder.mSyncToggle.setChecked(true);
                } else if (anImage.getIsSynced() == 100) {
                    holder.mProgressLayout.setVisibility(View.GONE);
                    holder.mSyncToggle.setChecked(false);
                } else {
                    holder.mSyncToggle.setChecked(false);
                }
            }

            // A pending selection (isChecked 1) forces the toggle on unless isSynced is 100;
            // otherwise the track goes gray, though a still-checked toggle turns it green again
            // below.
            if (anImage.getIsChecked() == 1 && anImage.getIsSynced() != 100) {
                holder.mSyncToggle.setChecked(true);
                holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
            } else {
                holder.mSyncToggle.setTrackResource(R.drawable.track_gray);
            }
            if (holder.mSyncToggle.isChecked()) {
                holder.mSyncText.setText("Remove");
                holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                if (mProjectSyncType == 3 && anImage.getIsSynced() != 2) {
                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                } else if (anImage.getIsSynced() == 2) {
                    holder.mProgressLayout.setVisibility(View.GONE);
                }
            }
            // Runs last so the thumbnail load starts after all of the card's visibility is
            // settled.
            showThumbnail(holder.mThumbnail, anImage, holder.mAlbumImageIcon);
        }
        if (holder.mItem instanceof Image) {
            // With sync mode off, every image shows a mark, empty or active according to isMarked;
            // with sync mode on, only marked images show one.
            if (!holder.mItem.isMarked() && !mShouldShowSyncToggle) {
                holder.mMark.setVisibility(View.VISIBLE);
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
            } else if (holder.mItem.isMarked() && !mShouldShowSyncToggle) {
                holder.mMark.setVisibility(View.VISIBLE);
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
            } else
                holder.mMark.setVisibility(holder.mItem.isMarked() ? View.VISIBLE : View.GONE);
            holder.mSelectionOverlay.setVisibility(holder.mItem.isMarked() ? View.VISIBLE : View.GONE);
        } else {
            // Album marks appear only while the fragment's mFlagMark is set, using the same empty
            // and active icons.
            if (albumFragment.mFlagMark && !holder.mItem.isMarked()) {
                holder.mMark.setVisibility(View.VISIBLE);
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
            } else if (albumFragment.mFlagMark && holder.mItem.isMarked()) {
                holder.mMark.setVisibility(View.VISIBLE);
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
            } else {
                holder.mMark.setVisibility(View.GONE);
            }
            holder.mSelectionOverlay.setVisibility(holder.mItem.isMarked() ? View.VISIBLE : View.GONE);
        }

        // Both listeners check mListener for null at click time and report the holder's current
        // item; the long click always returns true so no normal click follows it.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.mItem);
                }
            }
        });
        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.onItemLongClick(holder.mItem);
                }
                return true;
            }
        });
        // onRemove parses this "index:N" tag back into a list position, so N is the position at
        // the time of this bind.
        holder.mView.setTag("index:" + position);
        // These lines run for every item and override the divider, toggle and sync-text visibility
        // set in the branches above, leaving the toggle and its text hidden.
        holder.mDivider2.setVisibility(View.GONE);
        holder.mSyncToggle.setVisibility(View.GONE);
        holder.mSyncText.setVisibility(holder.mSyncToggle.getVisibility());
    }

    /**
     * Loads the image's thumbnail in one of three ways. First, a saved local thumbnail file.
     * Otherwise, when online and the image is not selected (isChecked 0), its thumbnail URL.
     * Otherwise, the full local image file. The two fallbacks scale to 100 pixels and save the
     * result to the thumbnail path, so the next bind takes the first path. Any failure shows the
     * icon view instead. Memory caching is skipped, and only Glide's disk cache applies.
     */
    private void showThumbnail(ImageView mThumbnail, Image mItem, ImageView mImage) {
        mThumbnail.setVisibility(View.VISIBLE);
        File thumbFile = new File(ImageHelper.getThumbnailPath(mItem.getImageName()));

        // Only this path checks the resource for null before setting it; none of the three calls
        // super, so Glide's default setting of the view is replaced.
        if (thumbFile.exists()) {
            mGlideRequest.asBitmap().load(thumbFile)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true).into(new BitmapImageViewTarget(mThumbnail) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        mThumbnail.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    mImage.setVisibility(View.VISIBLE);
                }
            });
        } else if (ARCFrameWork.isNetworkAvailable() && mItem.getIsChecked() == 0) {
            // override(100) asks Glide for a 100 by 100 pixel bitmap, keeping network transfer and
            // the saved thumbnail small.
            mGlideRequest.asBitmap().load(InfolinkUtils.getGlideUrl(mItem.getThumbnailUrl())).override(100)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true).into(new BitmapImageViewTarget(mThumbnail) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mThumbnail.setImageBitmap(resource);
                    WeakReference<Bitmap> bitmap = new WeakReference<>(resource);
                    // The bitmap is handed over in a WeakReference, so saving relies on it not
                    // being collected first.
                    ImageHelper.saveBitmap(bitmap, ImageHelper.getThumbnailPath(mItem.getImageName()), 100);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    mImage.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Reached when offline or when the image is selected, on the assumption that the full
            // image is already stored locally; a missing file ends in onLoadFailed and the icon.
            File file = new File(ImageHelper.getImagePath(mItem.getImageName()));
            mGlideRequest.asBitmap().load(file).override(100)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true).into(new BitmapImageViewTarget(mThumbnail) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    mImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mThumbnail.setImageBitmap(resource);
                    WeakReference<Bitmap> bitmap = new WeakReference<>(resource);
                    ImageHelper.saveBitmap(bitmap, ImageHelper.getThumbnailPath(mItem.getImageName()), 100);
                }
            });

        }
    }

    /**
     * The id is the position, so an item's id changes whenever items move in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mAlbumImageObjList.size();
    }

    /**
     * Applies one job's progress to the on-screen card whose views carry the job's object id in
     * their tags. When the job completes or is cancelled, it reloads that Image from ImageHelper,
     * replaces the list entry and calls notifyItemChanged so bind redraws it from the fresh
     * record. Any exception, such as a missing view or a name not in the list, is caught and
     * printed, ending the update.
     */
    public void updateImageDownloadUploadProgress(RecyclerView recyclerView, DownloadInfo info) {

        try {
            // Uploads (value 1) search every attached child for the tagged views; every other
            // value is looked up by position through the layout manager.
            if (info.getUploadOrDownload() == 1) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);

                    if (view != null) {

                        ProgressBar progressBar = view.findViewWithTag(info.getJobTypeObjectId() + "progressbar");
                        RelativeLayout mProgressLayout = view.findViewWithTag(info.getJobTypeObjectId() + "rlProgressBar");
                        TextView mDownloadPercent = view.findViewWithTag(info.getJobTypeObjectId() + "progressPercentage");
                        SwitchCompat mSyncToggle = view.findViewWithTag(info.getJobTypeObjectId() + "toggle");
                        TextView mSyncText = view.findViewWithTag(info.getJobTypeObjectId() + "SyncText");
                        // Only the child bound to this image carries the tags, so other children
                        // yield null and are skipped; the loop still visits the rest.
                        if (progressBar != null) {
                            // A name not found returns the list size, so the get below throws and
                            // the catch ends the update.
                            int position = getImagePosition(info.getJobTypeObjectId());
                            if (mAlbumImageObjList.get(position) instanceof Image) {
                                mProgressLayout.setVisibility(View.VISIBLE);
                            } else {
                                mProgressLayout.setVisibility(View.GONE);
                            }
                            progressBar.setProgress(info.getJobProgress());
                            mDownloadPercent.setText(info.getJobProgress() + "%");
                            // Status 2 or progress 100 counts as finished; status 100 counts as
                            // stopped and resets the card to "Sync Offline".
                            if (info.getJobStatus() == 2 || info.getJobProgress() == 100) {
                                mSyncToggle.setChecked(true);
                                Image anImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());

                                mAlbumImageObjList.set(position, anImage);
                                mProgressLayout.setVisibility(View.GONE);
                                mSyncText.setText("Remove");
                                notifyItemChanged(position);
                            } else if (info.getJobStatus() == 100) {
                                mSyncToggle.setChecked(false);
                                Image anImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                                mAlbumImageObjList.set(position, anImage);
                                mProgressLayout.setVisibility(View.GONE);
                                mSyncText.setText("Sync Offline");
                                notifyItemChanged(position);
                            }
                        }
                    }
                }
            } else {

                // findViewByPosition returns null when that row is scrolled off screen, so
                // off-screen downloads skip the view update and the list entry is not refreshed.
                int position = getImagePosition(info.getJobTypeObjectId());
                View view = recyclerView.getLayoutManager().findViewByPosition(position);

                if (view != null) {
                    ProgressBar progressBar = view.findViewWithTag(info.getJobTypeObjectId() + "progressbar");
                    RelativeLayout mProgressLayout = view.findViewWithTag(info.getJobTypeObjectId() + "rlProgressBar");
                    TextView mDownloadPercent = view.findViewWithTag(info.getJobTypeObjectId() + "progressPercentage");
                    SwitchCompat mSyncToggle = view.findViewWithTag(info.getJobTypeObjectId() + "toggle");
                    // The overlay is made visible before the progress bar is null-checked, so this
                    // card's overlay must exist in the layout.
                    mProgressLayout.setVisibility(View.VISIBLE);
                    if (progressBar != null) {
                        progressBar.setProgress(info.getJobProgress());
                        mDownloadPercent.setText(info.getJobProgress() + "%");
                        // Download completion sets the track colour rather than the sync text; the
                        // rebind from notifyItemChanged then recomputes both.
                        if (info.getJobStatus() == 2 || info.getJobProgress() == 100) {
                            mSyncToggle.setChecked(true);
                            Image anImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                            mAlbumImageObjList.set(position, anImage);
                            mProgressLayout.setVisibility(View.GONE);
                            mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                            notifyItemChanged(position);
                        } else if (info.getJobStatus() == 100) {
                            mSyncToggle.setChecked(false);
                            Image anImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                            mAlbumImageObjList.set(position, anImage);
                            mProgressLayout.setVisibility(View.GONE);
                            mSyncToggle.setTrackResource(R.drawable.track_gray);
                            notifyItemChanged(position);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Swallowing the exception keeps one bad progress event from ending the caller's
            // stream of updates.
            ex.printStackTrace();
        }
    }

    // Returns the list size when no image with that name is found
    public int getImagePosition(String imageName) {
        // Counts every marker, albums included, so the result is a full-list position. Example:
        // for [Album, Image "a", Image "b"], "b" gives 2 and "z" gives 3. Images with a null name
        // are skipped.
        int pos = 0;
        for (Marker obj : mAlbumImageObjList) {
            if (obj instanceof Image) {
                if (((Image) obj).getImageName() != null && ((Image) obj).getImageName().equals(imageName)) {
                    break;
                }
            }
            pos++;
        }
        return pos;
    }

    /**
     * Expects the card view tagged "index:N" by bind and marks item N as unsynced (isSynced 3) and
     * unselected. It does not notify the adapter, so the card keeps its look until it is next
     * bound.
     */
    public void onRemove(Object view) {
        try {
            ((Image) mAlbumImageObjList.get(Integer.parseInt(((View) view).getTag().toString().split(":")[1]))).setIsSynced(3);
            ((Image) mAlbumImageObjList.get(Integer.parseInt(((View) view).getTag().toString().split(":")[1]))).setIsChecked(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Resets the matching image to unsynced and unselected by name, then rebinds that one row; a
     * non-Image argument or an unknown name lands in the catch.
     */
    public void updateAlbum(final Object object) {
        try {
            int position = getImagePosition(((Image) object).getImageName());
            ((Image) mAlbumImageObjList.get(position)).setIsSynced(3);
            ((Image) mAlbumImageObjList.get(position)).setIsChecked(0);


            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BradcrampInterface {
        void addLevelBradcramp(Folder newItem);

        void onBackpress();

        void onItemClick(Object item, int currentLevel);

        void onItemLongPress(Object item);
    }

    /**
     * Looks up every card view once per inflation so binds reuse the references; mItem holds the
     * marker most recently bound to this card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mItemName;
        ImageView mAlbumImageIcon;
        TextView mSubtext1;
        TextView mSubtext2;
        TextView mAlbumNameText;
        Marker mItem;
        ImageView mThumbnail, mMark;
        RelativeLayout mProgressLayout, mFooter;
        View mSelectionOverlay;
        TextView mCreationDate;
        ImageView mTotalAlbumCountIcon, mTotalImageCountIcon;
        View mDivider1;
        View mDivider2;
        TextView mSyncText, mItemSize;
        SwitchCompat mSyncToggle;
        ProgressBar mCircularProgressBar;
        TextView mDownloadPercent;
        ImageView ivDownloadOrUpload;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mSubtext1 = (TextView) view.findViewById(R.id.subtext_1);
            mItemName = (TextView) view.findViewById(R.id.item_name);
            mAlbumImageIcon = (ImageView) view.findViewById(R.id.img_album);
            mSubtext2 = (TextView) view.findViewById(R.id.subtext_2);
            mFooter = (RelativeLayout) view.findViewById(R.id.project_info_layout);
            mThumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            mMark = (ImageView) view.findViewById(R.id.img_mark);
            mProgressLayout = (RelativeLayout) view.findViewById(R.id.rlProgressBar);
            mCircularProgressBar = (ProgressBar) view.findViewById(R.id.circularProgressbar);
            mSelectionOverlay = view.findViewById(R.id.selection_overlay);
            // Bind null-checks this view and no other, so it is the one view treated as possibly
            // absent from album_item.
            mCreationDate = (TextView) view.findViewById(R.id.album_creation_date);
            mTotalAlbumCountIcon = (ImageView) view.findViewById(R.id.album_count_icon);
            mTotalImageCountIcon = (ImageView) view.findViewById(R.id.image_count_icon);
            mSyncToggle = (SwitchCompat) view.findViewById(R.id.image_sync_toggle);
            mDownloadPercent = (TextView) view.findViewById(R.id.download_percent);
            mDivider1 = view.findViewById(R.id.divider);
            mDivider2 = view.findViewById(R.id.divider2);
            mSyncText = (TextView) view.findViewById(R.id.sync_toggle_text);
            mItemSize = (TextView) view.findViewById(R.id.image_size_text);
            mAlbumNameText = (TextView) view.findViewById(R.id.album_name_text);
            ivDownloadOrUpload = (ImageView) view.findViewById(R.id.ivDownload);

        }
    }

    /**
     * Albums get a flat light gray fill, since both colours match. Images get opaque black at the
     * bottom fading to almost transparent black at the top, which keeps white footer text readable
     * over the thumbnail.
     */
    private GradientDrawable getFooterGradient(boolean isAlbum) {
        int footerColor1, footerColor2;
        if (isAlbum) {
            footerColor1 = Color.parseColor("#FFe8e8e8");
            footerColor2 = Color.parseColor("#FFe8e8e8");
        } else {
            footerColor1 = Color.parseColor("#FF000000");
            footerColor2 = Color.parseColor("#0C000000");
        }

        // BOTTOM_TOP puts the first colour at the bottom edge; a zero corner radius gives square
        // corners.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{footerColor1, footerColor2});
        gd.setCornerRadius(0f);
        return gd;
    }

    /**
     * Flips sync mode and rebinds every row, which changes mark drawing and tablet sync-text
     * visibility on all cards.
     */
    public void enableSyncToggle() {
        mShouldShowSyncToggle = true;
        notifyDataSetChanged();
    }

    public void disableSyncToggle() {
        mShouldShowSyncToggle = false;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the dialog fragment, as the constructor's cast requires; the adapter itself
     * calls only onItemClick and onItemLongClick.
     */
    public interface OnAlbumClickListener {
        void onItemClick(Marker item);

        void onItemLongClick(Marker selectedObject);

        void doBackPress();
    }
}

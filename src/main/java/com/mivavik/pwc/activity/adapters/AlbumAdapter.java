/*
 * Binds a mixed list of albums and images to cards in a RecyclerView and drives each image's
 * offline-sync switch. onBindViewHolder lays out a card for each item type and tags the image's
 * progress views with the image name plus a suffix. It also hooks a switch listener that writes
 * job rows through JobOperationSQL. updateImageDownloadUploadProgress later finds those views by
 * the same tags, moves the progress ring and settles the switch. The project's sync type, read
 * from the first item in the constructor, and the mShouldShowSyncToggle flag set by
 * enableSyncToggle and disableSyncToggle are shared by every bind; the listener passed in must
 * also be an AlbumFragment, and mContext is only set once onCreateViewHolder has run.
 */
package com.mivavik.pwc.activity.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.Marker;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.AlbumFragment;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.popuputils.ConfirmAlert;
import com.mivavik.tileviewer.Utils.GlideRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * The list is kept by reference, not copied, so changes made here through set or the Image setters
 * are seen by whoever owns the list.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * Mixed Album and Image entries; entries are replaced or changed in place when sync jobs
     * finish or images are removed.
     */
    private List<Marker> mAlbumImageObjList;
    private final OnAlbumClickListener mListener;
    private final GlideRequests mGlideRequest;
    private Context mContext;
    private int firstCount = 0;
    /**
     * Sync type of the project, taken from the first list item. 0 means not yet read, and
     * onBindViewHolder retries from the bound image while it stays 0. The values 1, 2 and 3 each
     * pick a different switch rule during bind.
     */
    private int mProjectSyncType = 0;
    /**
     * When true, image cards show the sync switch and hide the mark icon. It is changed only by
     * enableSyncToggle and disableSyncToggle, which both rebind everything.
     */
    private boolean mShouldShowSyncToggle;
    /**
     * Same object as mListener, cast so bind can read its mFlagMark and the off path can pass it
     * to the remove confirmation.
     */
    private AlbumFragment albumFragment;


    public AlbumAdapter(List<Marker> albumImageObjList, OnAlbumClickListener listener,
                        GlideRequests glide) {
        mAlbumImageObjList = albumImageObjList;
        mListener = listener;
        // Throws ClassCastException unless the listener is an AlbumFragment.
        albumFragment = (AlbumFragment) listener;
        mGlideRequest = glide;
        // An empty list leaves the sync type at 0. Only Album and Image first entries are checked,
        // so a first entry of any other Marker subtype also leaves it at 0.
        if(mAlbumImageObjList.size()>0){
            if(mAlbumImageObjList.get(0) instanceof Album){
                mProjectSyncType = ResponseUtils.getSyncStatus(((Album) mAlbumImageObjList.get(0)).getPINProjectID());
            }else if(mAlbumImageObjList.get(0) instanceof Image){
                mProjectSyncType = ResponseUtils.getSyncStatus(((Image) mAlbumImageObjList.get(0)).getPINProjectID());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent,
                false);
        // Kept for the isTablet checks, the low-memory alert cast and the remove confirmation.
        // Bind relies on this having run first, which RecyclerView ensures for every holder before
        // it is bound.
        mContext = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Cancels any pending Glide load so a late thumbnail can't land in this holder after it is
        // reused for another item, then clears the old image.
        mGlideRequest.clear(holder.mThumbnail);
        holder.mThumbnail.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each branch below sets every view it uses to a known visibility, because holders are
        // reused between albums and images and would otherwise keep the previous item's layout.
        holder.mItem = mAlbumImageObjList.get(position);

        if (holder.mItem instanceof Album) {
            holder.mView.setVisibility(View.VISIBLE);
            holder.mSubtext1.setText((((Album) holder.mItem).getChildAlbumCount().toString()));
            holder.mSubtext1.setTextColor(Color.GRAY);
            holder.mItemName.setText(((Album) holder.mItem).getAlbumName());
            holder.mItemName.setVisibility(View.VISIBLE);
            holder.mSubtext2.setText((((Album) holder.mItem).getImageCount().toString()));
            holder.mSubtext2.setTextColor(Color.GRAY);
            holder.mAlbumImageIcon.setImageResource(R.drawable.ic_album);
            holder.mAlbumImageIcon.setVisibility(View.VISIBLE);
            holder.mThumbnail.setVisibility(View.INVISIBLE);
            holder.mProgressLayout.setVisibility(View.GONE);
            holder.mCreationDate.setVisibility(View.VISIBLE);
            holder.mCreationDate.setText(InfolinkUtils.formatDate(((Album) holder.mItem).getCreateDate()));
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
            // On tablets, album footers get the flat gradient and a grey date. On phones the
            // footer background is left as inflated.
            if (InfolinkUtils.isTablet(mContext)) {
                holder.mFooter.setBackground(getFooterGradient(true));
                holder.mCreationDate.setTextColor(Color.GRAY);
            }

        }

        if (holder.mItem instanceof Image) {
            holder.mView.setVisibility(View.VISIBLE);

            // Detaches the previous listener before any setChecked below. Otherwise the switch
            // changes made while rebinding would run the old listener and write job rows for the
            // wrong image.
            holder.mSyncToggle.setOnCheckedChangeListener(null);
            // Lazily reads the sync type from the bound image when the constructor could not, for
            // example when the list was empty at construction time.
            if(mProjectSyncType==0){
                mProjectSyncType = ResponseUtils.getSyncStatus(((Image)holder.mItem).getPINProjectID());
            }
            // Tablet image layout: the name is hidden, and size and album title show in white over
            // the fading footer.
            if (InfolinkUtils.isTablet(mContext)) {
                holder.mItemName.setVisibility(View.GONE);
                holder.mSyncText.setVisibility(View.VISIBLE);
                holder.mSyncText.setTextColor(Color.WHITE);
                holder.mItemSize.setVisibility(View.VISIBLE);
                holder.mItemSize.setTextColor(Color.WHITE);
                holder.mAlbumNameText.setVisibility(View.VISIBLE);
                holder.mSubtext1.setVisibility(View.GONE);
                holder.mSubtext2.setVisibility(View.GONE);
                holder.mDivider1.setVisibility(View.GONE);
                holder.mFooter.setBackground(getFooterGradient(false));
                holder.mAlbumNameText.setTextColor(Color.WHITE);
                holder.mCreationDate.setTextColor(Color.WHITE);
                // mSyncText was made visible just above; the toggle flag decides its final
                // visibility here, so the flag wins on tablets.
                if (mShouldShowSyncToggle) {
                    holder.mSyncText.setVisibility(View.VISIBLE);
                } else {
                    holder.mSyncText.setVisibility(View.INVISIBLE);
                }

            } else {
                // Phone image layout: the file name is the title and the file size goes in subtext
                // 1, with grey text instead of white.
                holder.mItemName.setVisibility(View.VISIBLE);
                holder.mItemName.setText(((Image) holder.mItem).getOriginalFileName());
                holder.mSubtext2.setVisibility(View.GONE);
                holder.mSubtext1.setVisibility(View.VISIBLE);
                holder.mSubtext1.setText(InfolinkUtils.getFileSize(((Image) holder.mItem).getImageSize()));
                holder.mSubtext1.setTextColor(Color.GRAY);
                holder.mDivider1.setVisibility(View.GONE);
                holder.mSyncText.setVisibility(View.GONE);
                holder.mItemSize.setVisibility(View.GONE);
                holder.mCreationDate.setTextColor(Color.GRAY);
                holder.mAlbumNameText.setTextColor(Color.GRAY);
            }

            if (mShouldShowSyncToggle) {
                holder.mSyncToggle.setVisibility(View.VISIBLE);
            } else {
                holder.mSyncToggle.setVisibility(View.INVISIBLE);
            }

            holder.mCreationDate.setVisibility(View.VISIBLE);
            holder.mCreationDate.setText(InfolinkUtils.formatDate(((Image) holder.mItem).getCreateDate()));
            holder.mAlbumImageIcon.setImageResource(R.drawable.ic_image_thumbnail);
            holder.mAlbumImageIcon.setVisibility(View.VISIBLE);
            Image mImageObj = (Image)holder.mItem;
            holder.mTotalAlbumCountIcon.setVisibility(View.GONE);
            holder.mTotalImageCountIcon.setVisibility(View.GONE);
            holder.mDivider2.setVisibility(View.VISIBLE);
            holder.mProgressLayout.setVisibility(View.GONE);
            holder.mAlbumNameText.setText((mImageObj).getImageTitle().trim());
            holder.mItemSize.setText(InfolinkUtils.getFileSize(((Image) holder.mItem).getImageSize()));
            // Each tag joins the image name with a fixed suffix. updateImageDownloadUploadProgress
            // builds the same strings from the job's object id to find these views, so the
            // suffixes must match exactly; for an image named a.jpg the ring gets the tag
            // a.jpgprogressbar.
            holder.mProgressLayout.setTag(mImageObj.getImageName()+"rlProgressBar");
            holder.mDownloadPercent.setTag(mImageObj.getImageName()+"progressPercentage");
            holder.mCircularProgressBar.setTag(mImageObj.getImageName() + "progressbar");
            holder.mSyncToggle.setTag(mImageObj.getImageName()+"toggle");
            holder.mSyncText.setTag(mImageObj.getImageName()+"SyncText");
            holder.ivDownloadOrUpload.setTag(mImageObj.getImageName()+"downloadUpload");
            holder.mSyncToggle.setOnCheckedChangeListener(null);

            // An upload-or-download value of 0 shows the download icon; any other value shows the
            // upload icon.
            if(mImageObj.getUploadOrDownload() == 0){
                holder.ivDownloadOrUpload.setImageResource(R.drawable.ic_download_new);
            }else {
                holder.ivDownloadOrUpload.setImageResource(R.drawable.ic_upload_icon);
            }

            // Baseline from the sync status: status 2 gives a full ring, the switch on and the
            // Remove label, and any other status starts empty and off. The blocks below override
            // this in order: project sync type first, then the checked flag, then a final pass
            // driven by the resulting switch state.
            if(mImageObj.getIsSynced()==2){
                holder.mCircularProgressBar.setProgress(100);
                holder.mSyncToggle.setChecked(true);
                holder.mSyncText.setText("Remove");
            }else {
                holder.mCircularProgressBar.setProgress(0);
                holder.mSyncToggle.setChecked(false);
                holder.mSyncText.setText("Sync Offline");
            }

            // Type 2: status 2 hides progress, status 3 turns the switch off and hides progress,
            // and any other status shows the switch on with progress visible.
            if (mProjectSyncType == 2) {
                if (mImageObj.getIsSynced()==2) {
                    holder.mProgressLayout.setVisibility(View.GONE);
                    holder.mSyncToggle.setChecked(true);
                } else if (mImageObj.getIsSynced()==3) {
                    holder.mSyncToggle.setChecked(false);
                    holder.mProgressLayout.setVisibility(View.GONE);
                }
                else {
                    holder.mSyncToggle.setChecked(true);
                    holder.mSyncText.setText("Remove");
                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                }
            } else if (mProjectSyncType == 1) {
                holder.mProgressLayout.setVisibility(View.GONE);
                if(mImageObj.getIsSynced()==2){
                    holder.mSyncToggle.setChecked(true);
                }else {
                    holder.mSyncToggle.setChecked(false);
                }
            }else if(mProjectSyncType==3) {
                holder.mProgressLayout.setVisibility(View.GONE);
                if(mImageObj.getIsSynced()==2){
                    holder.mSyncToggle.setChecked(true);
                }else if(mImageObj.getIsSynced()==100){
                    holder.mProgressLayout.setVisibility(View.GONE);
                    holder.mSyncToggle.setChecked(false);
                }else {
                    holder.mSyncToggle.setChecked(false);
                }

            }

            // A checked image forces the switch on and green unless its status is 100. Every other
            // case gets the grey track here, which the next block may turn green again.
            if (mImageObj.getIsChecked() == 1 && mImageObj.getIsSynced()!=100) {
                holder.mSyncToggle.setChecked(true);
                holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
            } else {
                holder.mSyncToggle.setTrackResource(R.drawable.track_gray);
            }


            // Reads back the switch state chosen above. Example: type 3, status 0 and checked 1
            // leave the switch on, so the label becomes Remove and the progress ring shows; with
            // status 2 instead the ring is hidden.
            if (holder.mSyncToggle.isChecked()) {
                holder.mSyncText.setText("Remove");
                holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                if (mProjectSyncType == 3 && mImageObj.getIsSynced()!=2) {
                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                } else if (mImageObj.getIsSynced()==2) {
                    holder.mProgressLayout.setVisibility(View.GONE);
                }
            }

            // Runs after the layout is set because the thumbnail load only makes the thumbnail
            // visible and shows the icon again on failure.
            showThumbnail(holder.mThumbnail, mImageObj, holder.mAlbumImageIcon);
        }

        if (holder.mItem instanceof Image) {
            // Image cards show the mark icon only while the sync switch is hidden, using the
            // active drawable when marked.
            if (!holder.mItem.isMarked() && !mShouldShowSyncToggle) {
                holder.mMark.setVisibility(View.VISIBLE);
                // The mark is drawn as a background, so any bitmap left from earlier use is
                // cleared to keep it from covering the drawable.
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
            } else if (holder.mItem.isMarked() && !mShouldShowSyncToggle) {
                holder.mMark.setVisibility(View.VISIBLE);
                holder.mMark.setImageBitmap(null);
                holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
            } else {
                holder.mMark.setVisibility(View.GONE);
            }
            holder.mSelectionOverlay.setVisibility(holder.mItem.isMarked() ? View.VISIBLE : View.GONE);
        }else {
            Log.e("Alex", "Value: " + albumFragment.mFlagMark+", "+holder.mItem.isMarked());
            // Album cards show the mark icon only while the fragment's mFlagMark is set. In both
            // branches the selection overlay follows the marked state.
            if (albumFragment.mFlagMark && !holder.mItem.isMarked() ) {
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
        // Clicks pass the item the holder has at click time, which is whatever the latest bind
        // stored in mItem.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(holder.mItem);
                }
            }
        });

        // Returning true consumes the long press, so a plain click is not also delivered.
        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mListener) {
                    mListener.onItemLongClick(holder.mItem);
                }
                return true;
            }
        });


        // Reads a fresh Image from ImageHelper by name rather than the list entry, so decisions
        // use the stored sync status. Each compoundButton.setChecked call inside re-enters this
        // listener with the new state. Example: turning on an image with status 100 sets the
        // switch back off, which lands in the status 100 branch of the off path and only resets
        // the label.
        holder.mSyncToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                Image album = ImageHelper.getSelectedImage((((Image)holder.mItem).getImageName()));
                if (isChecked) {
                    if (album.getIsSynced() != 2) {
                        holder.mSyncText.setText("Remove");
                        if (album.getIsSynced()==3) {
                            // For status 3, the job row and list entry are moved straight to
                            // status 2 with no progress shown.
                            holder.mProgressLayout.setVisibility(View.GONE);
                            // Positional parameters of the job update query
                            HashMap<Object , Object> queryHash = new HashMap();
                            queryHash.put(1, 2);
                            queryHash.put(2, 2);
                            queryHash.put(3, 0);
                            queryHash.put(4, 1);
                            queryHash.put(5, album.getPINProjectID());
                            queryHash.put(6, album.getPWUserID());
                            queryHash.put(7, album.getImageName());
                            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().
                                            getJobUpdateSQLDocImage(5),
                                    queryHash);

                            // Both the fetched copy and the list entry at the bind-time position
                            // are updated, so the next bind of that position draws the switch on
                            // and green.
                            album.setIsSynced(2);
                            ((Image)mAlbumImageObjList.get(position)).setInProcess(2);
                            ((Image)mAlbumImageObjList.get(position)).setIsSynced(2);
                            ((Image)mAlbumImageObjList.get(position)).setIsChecked(1);
                            holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                        }else if (album.getIsSynced()==100) {
                            // Status 100 refuses the change: progress stays hidden and the switch
                            // is forced back off.
                            holder.mProgressLayout.setVisibility(View.GONE);
                            compoundButton.setChecked(false);
                            holder.mSyncText.setText("Sync Offline");
                        }else {
                            // A sync starts only when FrameworkUtil.isFreeInternalSDCard() passes.
                            // Otherwise the low-memory alert is shown and the toggle is turned
                            // back off.
                            if (FrameworkUtil.isFreeInternalSDCard()) {
                                // Only an unchecked image writes the job row and marks itself
                                // checked. An already checked one just shows progress at 0% and
                                // waits for updateImageDownloadUploadProgress.
                                if ((album.getIsChecked() == 0)) {
                                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                                    holder.mDownloadPercent.setText("0%");
                                    HashMap<Object, Object> queryHash = new HashMap();
                                    queryHash.put(1, 0);
                                    queryHash.put(2, 4);
                                    // Unlike the status 3 branch, key 3 gets the current time in
                                    // milliseconds and keys 1 and 2 get other values; keys 5 to 7
                                    // carry project id, user id and image name in both.
                                    queryHash.put(3, System.currentTimeMillis());
                                    queryHash.put(4, 1);
                                    queryHash.put(5, album.getPINProjectID());
                                    queryHash.put(6, album.getPWUserID());
                                    queryHash.put(7, album.getImageName());
                                    album.setIsChecked(1);
                                    ((Image)mAlbumImageObjList.get(position)).setIsChecked(1);
                                    holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                                    JobOperationSQL.getInstance().updateTable(JobOperationSQL.
                                                    getInstance().getJobUpdateSQLDocImage(5),
                                            queryHash);

                                    // The job row is written even when offline; the toast only
                                    // tells the user that the download can't run now.
                                    if (!(ARCFrameWork.isNetworkAvailable())) {
                                        InfolinkUtils.showArcToast(R.string.network_not_available_for_docuemt_download);
                                    }
                                } else {
                                    holder.mProgressLayout.setVisibility(View.VISIBLE);
                                    holder.mDownloadPercent.setText("0%");
                                }
                            } else {
                                // The shown flag is reset first so showLowMemoryAlert displays
                                // again. The cast requires mContext to be an InfolinkMainActivity.
                                FrameworkUtil.setIsLowMemoryAlertShown(false);
                                ((InfolinkMainActivity) mContext).showLowMemoryAlert();
                                // Turning the switch off here re-enters the listener on the off
                                // path with the image's current status.
                                compoundButton.setChecked(false);
                                holder.mSyncText.setText("Sync Offline");

                            }
                        }
                    } else {
                        // Already at status 2: only the green track is restored.
                        holder.mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                    }
                } else {
                    // Status 2 asks for confirmation. It passes the item view, whose
                    // index:position tag is the format onRemove parses, and the switch itself.
                    if (album.getIsSynced() == 2) {
                        ConfirmAlert.confirmRemove(mContext, albumFragment, album, ((RecyclerView.ViewHolder)holder).itemView, compoundButton);
                    } else if (album.getIsSynced() == 100 || album.getIsSynced()==0 || album.getIsSynced()==1) {
                        // Statuses 100, 0 and 1 accept the off state and reset the progress and
                        // label.
                        compoundButton.setChecked(false);
                        holder.mProgressLayout.setVisibility(View.GONE);
                        holder.mSyncText.setText("Sync Offline");
                    } else {
                        // Any other status except 3 forces the switch back on, which re-enters the
                        // listener on the on path. Status 3 is left off.
                        if(album.getIsSynced()!=3)
                            compoundButton.setChecked(true);
                    }
                }
            }
        });

        // Records the bind-time position for onRemove; the fifth item gets index:4.
        holder.mView.setTag("index:" + position);
    }

    /**
     * Loads the card thumbnail from the first available source. A cached thumbnail file is used if
     * one exists. Otherwise, when online and the image is not checked, the server thumbnail is
     * fetched; in every other case the locally stored full image is used. The two fallbacks load
     * at 100 pixels and write the bitmap to the thumbnail path, so later binds take the first
     * branch. Memory caching is skipped for every load, and a failed load leaves the image icon
     * visible.
     */
    private void showThumbnail(final ImageView thumbnailView, final Image image, final ImageView albumImageIcon) {
        thumbnailView.setVisibility(View.VISIBLE);
        File file = new File(ImageHelper.getThumbnailPath(image.getImageName()));
        if (file.exists()) {

            mGlideRequest.asBitmap().load(file).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                    skipMemoryCache(true).into(new BitmapImageViewTarget(thumbnailView) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // Only a non-null bitmap replaces what the view shows.
                    if (resource != null) {
                        thumbnailView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    albumImageIcon.setVisibility(View.VISIBLE);
                }
            });
        } else if (ARCFrameWork.isNetworkAvailable()) {
            // Checked images load from the local image file even when a network is available.
            if(image.getIsChecked() == 0) {
                mGlideRequest.asBitmap().load(InfolinkUtils.getGlideUrl(WebApi.getAlbumThumbnailUrl(image.getPINProjectID(), image.getImageName()))).override(100).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                        skipMemoryCache(true).into(new BitmapImageViewTarget(thumbnailView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        albumImageIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        thumbnailView.setImageBitmap(resource);
                        ImageHelper.saveBitmap(new WeakReference<>(resource), ImageHelper.
                                getThumbnailPath(image.getImageName()), 100);
                    }
                });
            }else {
                File localFile = new File(ImageHelper.getImagePath(image.getImageName()));
                mGlideRequest.asBitmap().load(localFile).override(100).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                        skipMemoryCache(true).into(new BitmapImageViewTarget(thumbnailView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        albumImageIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        thumbnailView.setImageBitmap(resource);
                        ImageHelper.saveBitmap(new WeakReference<>(resource), ImageHelper.
                                getThumbnailPath(image.getImageName()), 100);
                    }
                });
            }
        } else {
            File localFile = new File(ImageHelper.getImagePath(image.getImageName()));
            mGlideRequest.asBitmap().load(localFile).override(100).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                    skipMemoryCache(true).into(new BitmapImageViewTarget(thumbnailView) {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    albumImageIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    thumbnailView.setImageBitmap(resource);
                    ImageHelper.saveBitmap(new WeakReference<>(resource), ImageHelper.
                            getThumbnailPath(image.getImageName()), 100);
                }
            });
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items move.
     */
    @Override
    public long getItemId(int position){
        return position;
    }
    @Override
    public int getItemCount() {
        return mAlbumImageObjList.size();
    }

    /**
     * Looks up the child views of album_item once per holder so bind does no lookups. mItem is
     * reassigned on every bind and is the item the click and switch listeners read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private final TextView mSubtext1;
        private final TextView mItemName;
        private final ImageView mAlbumImageIcon;
        private final TextView mSubtext2;
        private final RelativeLayout mFooter;
        private final ImageView mThumbnail;
        private final ImageView mMark;
        private final RelativeLayout mProgressLayout;
        private final ImageView mTotalAlbumCountIcon;
        private final ImageView mTotalImageCountIcon;
        private final TextView mCreationDate;
        private final View mSelectionOverlay;
        private final ProgressBar mCircularProgressBar;
        private final SwitchCompat mSyncToggle;
        private final TextView mDownloadPercent;
        private final TextView mSyncText;
        private final ImageView ivDownloadOrUpload;
        private final View mDivider1;
        private final View mDivider2;
        private final TextView mItemSize;
        private final TextView mAlbumNameText;
        Marker mItem;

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


    public interface BradcrampInterface {
        void onItemClick(Object obj, int type);

        void onBackpress();

        void addLevelBradcramp(Folder bradCrumb);

        void onItemLongPress(Object obj);
    }

    /**
     * Implemented by the AlbumFragment passed to the constructor. Bind routes card clicks and long
     * clicks to it.
     */
    public interface OnAlbumClickListener {
        void doBackPress();

        void onItemClick(Marker markerObj);

        void onItemLongClick(Marker markerObj);
    }

    /**
     * Moves the progress views of the image named by the job's object id. When the job ends, it
     * replaces the list entry with a fresh copy from ImageHelper and rebinds that position. Upload
     * jobs (type 1) scan every attached child by tag; other jobs look up the row by position
     * through the layout manager. Any exception, including a missing view or a name not in the
     * list, is printed and dropped.
     */
    public void updateImageDownloadUploadProgress(RecyclerView recyclerView, DownloadInfo downloadInfo) {
        try{
        if (downloadInfo.getUploadOrDownload() == 1) {
            for (int i = 0; i < recyclerView.getChildCount(); i ++) {
                View childView = recyclerView.getChildAt(i);
                if (childView != null) {
                    // findViewWithTag searches the child and its descendants. Cards for other
                    // images return null, so only the matching card passes the check below.
                    ProgressBar mProgressBar = (ProgressBar) childView.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressbar");
                    RelativeLayout rlProgressBar= (RelativeLayout) childView.findViewWithTag(downloadInfo.getJobTypeObjectId()+ "rlProgressBar");
                    TextView mDownloadPercentText = (TextView) childView.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage");
                    SwitchCompat mSyncToggle = (SwitchCompat) childView.findViewWithTag(downloadInfo.getJobTypeObjectId() + "toggle");
                    TextView mSyncText = (TextView) childView.findViewWithTag(downloadInfo.getJobTypeObjectId() + "SyncText");

                    if (mProgressBar != null) {
                        int position = getImagePosition(downloadInfo.getJobTypeObjectId());
                        // The progress layout is shown only when the entry at that position is an
                        // Image.
                        if(mAlbumImageObjList.get(position) instanceof Image)
                            rlProgressBar.setVisibility(View.VISIBLE);
                        else
                            rlProgressBar.setVisibility(View.GONE);

                        mProgressBar.setProgress((int) downloadInfo.getJobProgress());
                        mDownloadPercentText.setText(downloadInfo.getJobProgress() + "%");
                        // Status 2 or progress 100 settles the switch on, and status 100 settles
                        // it off. Progress 100 with any status still counts as done; other cases
                        // only move the ring.
                        if(downloadInfo.getJobStatus()== 2|| (downloadInfo.getJobProgress()==100)) {
                            mSyncToggle.setChecked(true);
                            Image selectedImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                            // The fresh copy carries the stored sync status, so the rebind from
                            // notifyItemChanged draws the final state.
                            mAlbumImageObjList.set(position, selectedImage);
                            rlProgressBar.setVisibility(View.GONE);
                            mSyncText.setText("Remove");
                                notifyItemChanged(position);
                        }else if(downloadInfo.getJobStatus()== 100)
                        {
                            mSyncToggle.setChecked(false);
                            Image selectedImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                            mAlbumImageObjList.set(position, selectedImage);
                            rlProgressBar.setVisibility(View.GONE);
                            mSyncText.setText("Sync Offline");
                                notifyItemChanged(position);
                        }
                    }
                }
            }
        } else {
            // If the row is off screen, findViewByPosition returns null and the update is skipped;
            // the next bind shows the stored state instead.
            int position = getImagePosition(downloadInfo.getJobTypeObjectId());
            View findViewByPosition = recyclerView.getLayoutManager().findViewByPosition(position);
            if(findViewByPosition != null){
            ProgressBar mProgressBar = (ProgressBar) findViewByPosition.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressbar");
            RelativeLayout rlProgressBar= (RelativeLayout) findViewByPosition.findViewWithTag(downloadInfo.getJobTypeObjectId()+ "rlProgressBar");
            TextView mDownloadPercentText = (TextView) findViewByPosition.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage");
            SwitchCompat mSyncToggle = (SwitchCompat) findViewByPosition.findViewWithTag(downloadInfo.getJobTypeObjectId() + "toggle");
            rlProgressBar.setVisibility(View.VISIBLE);
            if (mProgressBar != null) {
                mProgressBar.setProgress((int) downloadInfo.getJobProgress());
                mDownloadPercentText.setText(downloadInfo.getJobProgress() + "%");


                if (downloadInfo.getJobStatus() == 2 || (downloadInfo.getJobProgress() == 100)) {
                    mSyncToggle.setChecked(true);
                    Image selectedImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                    mAlbumImageObjList.set(position, selectedImage);
                    rlProgressBar.setVisibility(View.GONE);
                    mSyncToggle.setTrackResource(R.drawable.track_sync_green);
                    notifyItemChanged(position);
                } else if (downloadInfo.getJobStatus() == 100) {
                    mSyncToggle.setChecked(false);
                    Image selectedImage = ImageHelper.getSelectedImage(((Image) mAlbumImageObjList.get(position)).getImageName());
                    mAlbumImageObjList.set(position, selectedImage);
                    rlProgressBar.setVisibility(View.GONE);
                    mSyncToggle.setTrackResource(R.drawable.track_gray);
                    notifyItemChanged(position);
                }
            }
        }
        }}catch(Exception e){
            e.printStackTrace();

    }}

    /**
     * Searches Image entries by name in order, skipping those with no name. When nothing matches,
     * it returns the list size, one past the last index, so a get with it throws and callers end
     * in their catch block. Example: for [Album, Image b, Image c], name c gives 2 and name d
     * gives 3.
     */
    public int getImagePosition(String imageName){
         int count = 0;
        for(Marker image : mAlbumImageObjList){
            if(image instanceof Image && ((Image)image).getImageName()!=null){
                if(((Image)image).getImageName().equals(imageName))
                    return count;
            }
            count = count+1;
        }
        return count;
    }

    /**
     * Expects a View whose tag has the index:n form set at the end of bind. For index:4 the split
     * gives 4, and the image at index 4 is set to status 3 and unchecked. No rebind is requested
     * here; any input without that form, or an entry that is not an Image, throws and is printed.
     */
    public void onRemove(Object obj) {
        try{
            ((Image) mAlbumImageObjList.get(Integer.parseInt(((View) obj).getTag().toString().split(":")[1]))).setIsSynced(3);
            ((Image) mAlbumImageObjList.get(Integer.parseInt(((View) obj).getTag().toString().split(":")[1]))).setIsChecked(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same state change as onRemove, but the entry is found by image name and the row is then
     * rebound. A name not in the list throws and is printed.
     */
    public void updateAlbum(Object obj) {
        try{
            int position = getImagePosition(((Image)obj).getImageName());
            ((Image) mAlbumImageObjList.get(position)).setIsSynced(3);
            ((Image) mAlbumImageObjList.get(position)).setIsChecked(0);
            notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passing true gives two equal stops, a flat fill used under album footers. Passing false
     * fades from opaque at the bottom to nearly transparent at the top and is used under tablet
     * image footers. The argument picks the style, not the device: both callers already sit inside
     * a tablet check.
     */
    private GradientDrawable getFooterGradient(boolean isTablet) {
        int[] color;
        if (isTablet) {
            color = new int[]{Color.parseColor("#FFe8e8e8"), Color.parseColor("#FFe8e8e8")};
        } else {
            color = new int[]{Color.parseColor("#FF000000"), Color.parseColor("#0C000000")};
        }
        GradientDrawable mGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, color);
        mGradient.setCornerRadius(0.0f);
        return mGradient;
    }

    /**
     * Rebinds every item because the flag changes switch, sync label and mark visibility on all
     * image cards.
     */
    public void enableSyncToggle() {
        mShouldShowSyncToggle = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every item so image cards hide the switch again and show their mark icons.
     */
    public void disableSyncToggle() {
        mShouldShowSyncToggle = false;
        notifyDataSetChanged();

    }
}

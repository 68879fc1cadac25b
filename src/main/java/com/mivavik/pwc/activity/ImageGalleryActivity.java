/*
 * Shows a full-screen image viewer with a horizontal thumbnail strip for the images of one album,
 * one search result or the offline set. onCreate picks the image list, builds the adapter at the
 * chosen image and loads that image, downloading it first when no local file exists. Arrow
 * buttons, swipes and thumbnail taps move the adapter's position and refresh the index text, title
 * and button states. Downloads run through FrameworkUtil.downloadAsync, which reports back through
 * onResult; the static sSyncOffline flag tells onResult which job status values to write. Back
 * returns the names of images marked for offline sync.
 */
package com.mivavik.pwc.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Image;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.R;
import com.mivavik.pwc.activity.adapters.ImageGalleryAdapter;
import com.mivavik.pwc.listeners.OnSwipeTouchListener;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Utils.GlideRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>ImageGalleryActivity</h1> This class will hold the responsibility to show
 * image slider for a particular folder.
 *
 */

public class ImageGalleryActivity extends AppCompatActivity
        implements ImageGalleryAdapter.OnImageClickListener,
        JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, View.OnClickListener {

    /**
     * Static, so its value is shared by every instance of this screen; set true by the sync
     * offline click just before the download starts and read in onResult to choose which status
     * pair is written to the job table.
     */
    private static boolean sSyncOffline = false;
    public static final String ARG_SELECTED_ALBUM_ID = "selected_album_id";
    public static final String ARG_IMAGE_NAME = "image_name";
    public static final String ARG_SELECTED_IMAGE_LIST = "selected_image_list";
    /**
     * Instance helper; most lookups below use ImageHelper's static methods instead.
     */
    private ImageHelper mImageHelper;
    private RecyclerView mRecyclerView;
    private ImageView mFullImage, mNavigateLeft, mNavigateRight, mFullImageDownloadBtn, mSyncOffline;
    private ImageGalleryAdapter mAdapter;
    /**
     * Replaced outright, not filled, when the images come from an album in onCreate.
     */
    private List<Image> mImageList = new ArrayList<>();
    private GlideRequests mGlideRequest;
    private TextView mImageIndex, mImageTitle;
    private View mRootView;
    /**
     * Shown when a download task starts and dismissed by onResult, by a failed task, or by
     * onPause.
     */
    private ARCProgressDialog mArcProgressDialog;
    // Animations
    private Animation mSlideUp, mSlideDown;
    private LinearLayout mSliderContainer;
    // Boolean flag to hide/show the screen.
    private boolean mFlagClicked = true;

    /**
     * Compared in onImageClick so that tapping the image already shown does not reload it.
     */
    private Image mSelectedImage = new Image();
    // Selected album id and image name
    private long mSelectedAlbumId;
    private String mImageName;

    /**
     * Names of images marked by the sync offline button; handed back to the caller in
     * onBackPressed.
     */
    private ArrayList<String> mSelectedImageList = new ArrayList<>();

    /**
     * Reads the album id and image name extras, a missing album id defaulting to 0, then chooses
     * where the image list comes from before any view depends on its size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        mRootView = findViewById(R.id.image_gallery_container);
        mSyncOffline = findViewById(R.id.sync_offline);
        mSliderContainer = findViewById(R.id.image_slider_container);
        mArcProgressDialog = new ARCProgressDialog(this);
        mRecyclerView = findViewById(R.id.thumbnails_view);
        mNavigateLeft = findViewById(R.id.navigate_left);
        mNavigateRight = findViewById(R.id.navigate_right);
        mImageIndex = findViewById(R.id.image_index);
        mGlideRequest = GlideApp.with(this);
        LinearLayout imageSlider = findViewById(R.id.image_slider_container);
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedAlbumId = intent.getLongExtra(ARG_SELECTED_ALBUM_ID, 0);
            mImageName = intent.getStringExtra(ARG_IMAGE_NAME);
        }
        // Initializing image helper.
        mImageHelper = new ImageHelper(this);
        // Album ids that equal the search or offline codes are not real albums: search shows only
        // the one image looked up by name, offline loads every offline image for the current
        // project and user, and any other id loads that album for the current user.
        if (mSelectedAlbumId == InfolinkEnums.IntentFrom.ISSEARCH.getCode()) {
            mImageList.add(ImageHelper.getSelectedImage(mImageName));
        } else if (mSelectedAlbumId == InfolinkEnums.IntentFrom.ISOFFLINE.getCode()) {
            mImageList.addAll(ImageHelper.getOfflineImageListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), ""));
        } else {
            mImageList = ImageHelper.getImageListFromDb(mSelectedAlbumId, FrameworkUtil.getUserId());
        }
        // With a single image the strip, arrows, index and slider container are hidden; an empty
        // list ends the screen with finish.
        if (mImageList.size() == 1) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mNavigateLeft.setVisibility(View.INVISIBLE);
            mNavigateRight.setVisibility(View.INVISIBLE);
            mImageIndex.setVisibility(View.INVISIBLE);
            imageSlider.setVisibility(View.INVISIBLE);
        } else if (mImageList.isEmpty()) {
            finish();
        }

        // Full image view
        mFullImage = findViewById(R.id.img_full_image);

        // Without an item animator the notifyItemChanged calls in onClick rebind thumbnails
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);

        // Recycler view with horizontal linear layout manager.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Navigation left/right arrow click listener.
        mNavigateLeft.setOnClickListener(this);
        mNavigateRight.setOnClickListener(this);

        // Adapter instantiation and setting to recycler view.
        Image selectedImage = mImageHelper.getSelectedImageFromList(mImageList, mImageName);
        // The adapter starts at the index of the image named in the intent; indexOf returns -1 if
        // that image is not in the list.
        mAdapter = new ImageGalleryAdapter(this, mImageList, mImageList.indexOf(selectedImage), mRecyclerView, mGlideRequest);
        mRecyclerView.setAdapter(mAdapter);

        // Full image view download.
        mFullImageDownloadBtn = findViewById(R.id.download_full_image);
        mFullImageDownloadBtn.setOnClickListener(this);
        // Shows the starting image; false means an image already on disk is only displayed and its
        // database row is left unchanged.
        executeImageDownloadJob(selectedImage, false);

        // Single tap toggles the slider container, while swipes reuse the arrow buttons through
        // performClick so that bounds checks and UI updates stay in one place in onClick.
        mFullImage.setOnTouchListener(new OnSwipeTouchListener(ImageGalleryActivity.this) {
            @Override
            public void onSingleTap() {
                // if the slider is shown hide it, otherwise show it
                if (mFlagClicked) {
                    // mFlagClicked true means the slider is showing; both animations are loaded
                    // later in onCreate, before any tap can arrive.
                    mSliderContainer.startAnimation(mSlideDown);
                    mSliderContainer.setVisibility(View.INVISIBLE);
                } else {
                    mSliderContainer.startAnimation(mSlideUp);
                    mSliderContainer.setVisibility(View.VISIBLE);
                }
                mFlagClicked = !mFlagClicked;
            }

            @Override
            public void onSwipeLeft() {
                // change the image go to next image
                mNavigateRight.performClick();
            }

            @Override
            public void onSwipeRight() {
                // change the image go to previous image
                mNavigateLeft.performClick();
            }
        });
        // Show index and title of the selected image.
        mImageIndex.setText((mImageList.indexOf(selectedImage) + 1) + " of " + mImageList.size());
        mRecyclerView.smoothScrollToPosition(mImageList.indexOf(selectedImage));
        mImageTitle = findViewById(R.id.image_title);
        mImageTitle.setText(selectedImage.getOriginalFileName());
        // load animations used in sliding show/hide the slider
        mSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        mSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Arrow and sync button states are set for the starting image here and again on every
        // thumbnail tap.
        toggleNavigateBtn(selectedImage);
        toggleSyncOffline(selectedImage);
        mSyncOffline.setOnClickListener(this);
    }

    /**
     * Called by the adapter when a thumbnail is chosen; it only redraws, it never starts a
     * download.
     */
    @Override
    public void onImageClick(Image selectedImage) {
        // If current full image and new selected is different then only update the UI.
        if (!mSelectedImage.equals(selectedImage)) {
            mSelectedImage = selectedImage;
            // Prefers the full resolution file and falls back to the thumbnail path when that file
            // is absent; Glide shows the grey placeholder if loading fails.
            File imageFile = new File(ImageHelper.getImagePath(selectedImage.getImageName()));
            if (!imageFile.exists()) {
                // Load thumbnail image to show to user before downloading full resolution image.
                imageFile = new File(ImageHelper.getThumbnailPath(selectedImage.getImageName()));
            }
            mGlideRequest.load(imageFile)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.ic_image_thumbnail_gray)
                    .into(mFullImage);
            mImageIndex.setText((mImageList.indexOf(selectedImage) + 1) + " of " + mImageList.size());
            mImageTitle.setText(selectedImage.getOriginalFileName());
            toggleNavigateBtn(selectedImage);
            toggleSyncOffline(selectedImage);
        }
    }

    /**
     * To change visibility of sync offline button
     *
     * @param selectedImage Image which is currently in full screen.
     */
    private void toggleSyncOffline(Image selectedImage) {
        // The image is looked up again by name, so the state read here comes from that lookup
        // rather than from the object passed in.
        Image image = ImageHelper.getSelectedImage(selectedImage.getImageName());
        // Trace: synced 3 and unchecked gives an enabled sync button and hidden download button;
        // checked 1 disables the sync button whatever the sync value; synced 2 disables it and
        // hides download; any other combination enables sync and shows download.
        if (image.getIsSynced() == 3 || image.getIsChecked() == 1) {
            if (image.getIsSynced() == 2 || image.getIsChecked() == 1) {
                mSyncOffline.setAlpha(0.5f);
                mSyncOffline.setEnabled(false);
            } else {
                mSyncOffline.setAlpha(1.0f);
                mSyncOffline.setEnabled(true);
            }
            mFullImageDownloadBtn.setVisibility(View.GONE);
        } else if (image.getIsSynced() == 2 || image.getIsChecked() == 1) {
            mSyncOffline.setAlpha(0.5f);
            mSyncOffline.setEnabled(false);
            mFullImageDownloadBtn.setVisibility(View.GONE);
        } else {
            mSyncOffline.setAlpha(1.0f);
            mSyncOffline.setEnabled(true);
            mFullImageDownloadBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method toggles screen navigation button when it reached to first and last images.
     *
     * @param selectedImage Image which is currently in full screen.
     */
    private void toggleNavigateBtn(Image selectedImage) {
        // One image disables both arrows. With five images, index 4 enables only left and index 0
        // enables only right; an index of -1 for an image not in the list falls through to the
        // last branch and enables both.
        if (mImageList.size() == 1) {
            mNavigateLeft.setAlpha(0.5f);
            mNavigateLeft.setEnabled(false);
            mNavigateRight.setAlpha(0.5f);
            mNavigateRight.setEnabled(false);
        } else if (mImageList.indexOf(selectedImage) >= mImageList.size() - 1) {
            mNavigateLeft.setAlpha(1.0f);
            mNavigateLeft.setEnabled(true);
            mNavigateRight.setAlpha(0.5f);
            mNavigateRight.setEnabled(false);
        } else if (mImageList.indexOf(selectedImage) == 0) {
            mNavigateRight.setAlpha(1.0f);
            mNavigateRight.setEnabled(true);
            mNavigateLeft.setAlpha(0.5f);
            mNavigateLeft.setEnabled(false);
        } else {
            mNavigateLeft.setAlpha(1.0f);
            mNavigateLeft.setEnabled(true);
            mNavigateRight.setAlpha(1.0f);
            mNavigateRight.setEnabled(true);
        }
    }

    /**
     * This helper method will check image existence in local and manage UI and trigger job to download image.
     *
     * @param selectedImage Selected image to be check for its existence.
     * @param updateDb      Trigger action with update to Db or not.
     */
    private void executeImageDownloadJob(Image selectedImage, boolean updateDb) {
        // Full image view download based on image file existence.
        File imageFile = new File(ImageHelper.getImagePath(selectedImage.getImageName()));
        // A file already on disk is shown directly and no download is started.
        if (imageFile.exists()) {
            // Clears the offline flag because no download result will arrive to clear it.
            sSyncOffline = false;
            mFullImageDownloadBtn.setVisibility(View.GONE);
            mGlideRequest.load(imageFile)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.ic_image_thumbnail_gray)
                    .into(mFullImage);
            // Update sync and in process status in Db.
            if (updateDb) {
                // Only the download and sync offline clicks pass updateDb; both status fields
                // become 2 and the Image row is matched by user, project and album image ids.
                selectedImage.setIsSynced(2);
                selectedImage.setInProcess(2);
                HashMap<Object, Object> checkConditionList = new HashMap<>();
                checkConditionList.put("PWUserID", selectedImage.getPWUserID());
                checkConditionList.put("PINProjectID", selectedImage.getPINProjectID());
                checkConditionList.put("ProjectAlbumImageID", selectedImage.getProjectAlbumImageID());
                SQLOperation.update(selectedImage, checkConditionList, Image.class.getSimpleName());
            }
        } else {
            // Sync status 1: load the image without starting a download.
            if (selectedImage.getIsSynced() == 1) {
                sSyncOffline = false;
                mFullImageDownloadBtn.setVisibility(View.GONE);
                mGlideRequest.load(imageFile)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.ic_image_thumbnail_gray)
                        .into(mFullImage);
            } else {
                // If network is available then trigger job else show proper error message to user.
                if (ARCFrameWork.isNetworkAvailable()) {
                    startDownloadTask(selectedImage);
                } else {
                    Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Method to execute an asynchronous task to download the selected image.
     *
     * @param selectedImage Selected image for which download task is to be executed.
     */
    private void startDownloadTask(final Image selectedImage) {
        // The dialog is shown on the UI thread before the background work and stays up after a
        // successful run until onResult or onPause dismisses it.
        new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mArcProgressDialog.show();
            }

            // method to download Image in background and to retrieve
            // the Image details
            @Override
            protected Boolean doInBackground(Object... objects) {
                // The activity is passed twice, as the final and the intermediate callback, so
                // results arrive in onResult and onProgressJobsStatus.
                Map<?, ?> imageDetail = FrameworkUtil.downloadAsync(selectedImage, ImageGalleryActivity.this, ImageGalleryActivity.this);
                // Only the first entry of the returned map is read, and its value is cast to
                // Boolean as the success flag.
                return (Boolean) imageDetail.entrySet().iterator().next().getValue();
            }

            // Dismiss progress and show an error when the download failed.
            @Override
            protected void onPostExecute(Boolean isSuccess) {
                super.onPostExecute(isSuccess);
                // Only the failure path dismisses the dialog here; success leaves the dialog for
                // onResult.
                if (!isSuccess) {
                    // Show failure message to user.
                    mArcProgressDialog.dismiss();
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Failed to download image, please try again...");
                }
            }
        }.execute();
    }

    /**
     * Intermediate progress is ignored; only onResult changes the screen.
     */
    @Override
    public void onProgressJobsStatus(DownloadInfo downloadInfo) {

    }

    @Override
    public void onResult(DownloadInfo downloadInfo) {
        // Both branches act only when the job status is 2; they differ in the status pair written
        // and in clearing sSyncOffline.
        if (sSyncOffline) {
            if (downloadInfo.getJobStatus() == 2 || downloadInfo.getJobStatus() == 2) {
                // When the project is partially synced, a job update statement is run with values
                // keyed 1 to 6: two status values, the current time in milliseconds, then project
                // id, user id and job object id; offline sync writes 2 and 2.
                if (InfolinkUtils.isProjectInPartialSyncState(downloadInfo.getPINProjectID())) {
                    HashMap<Object, Object> checkConditionList = new HashMap<>();
                    checkConditionList.put(1, 2);
                    checkConditionList.put(2, 2);
                    checkConditionList.put(3, System.currentTimeMillis());
                    checkConditionList.put(4, downloadInfo.getPINProjectID());
                    checkConditionList.put(5, downloadInfo.getPWUserID());
                    checkConditionList.put(6, downloadInfo.getJobTypeObjectId());
                    JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(5), checkConditionList);
                }
                // The downloaded file path from the job replaces whatever was shown before, then
                // the dialog and download button are removed.
                mGlideRequest.load(new File(downloadInfo.getJobFilePath()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.ic_image_thumbnail_gray)
                        .into(mFullImage);
                mArcProgressDialog.dismiss();
                mFullImageDownloadBtn.setVisibility(View.GONE);
                // Resetting here means the next ordinary download writes the other status pair.
                sSyncOffline = false;
            }
        } else {
            if (downloadInfo.getJobStatus() == 2) {
                if (InfolinkUtils.isProjectInPartialSyncState(downloadInfo.getPINProjectID())) {
                    HashMap<Object, Object> checkConditionList = new HashMap<>();
                    // Ordinary downloads write 3 and 3 instead of 2 and 2; the other values match
                    // the offline branch.
                    checkConditionList.put(1, 3);
                    checkConditionList.put(2, 3);
                    checkConditionList.put(3, System.currentTimeMillis());
                    checkConditionList.put(4, downloadInfo.getPINProjectID());
                    checkConditionList.put(5, downloadInfo.getPWUserID());
                    checkConditionList.put(6, downloadInfo.getJobTypeObjectId());
                    JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(5), checkConditionList);
                }
                mGlideRequest.load(new File(downloadInfo.getJobFilePath()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.ic_image_thumbnail_gray)
                        .into(mFullImage);
                mArcProgressDialog.dismiss();
                mFullImageDownloadBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click listener for navigation button clicks, download full image click and sync offline click.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Position is read before any change, so both arrow branches step from the current adapter
        // selection.
        int position = mAdapter.getPosition();
        switch (view.getId()) {
            case R.id.navigate_left:
                // Stepping left from position 3 of 5 sets position 2 and shows "3 of 5"; at
                // position 0 the click only disables the left arrow.
                if (position > 0) {
                    // Change old selected view to normal view.
                    mAdapter.notifyItemChanged(mAdapter.getPosition());
                    // Enable right navigation button.
                    mNavigateRight.setAlpha(1.0f);
                    mNavigateRight.setEnabled(true);
                    mAdapter.setPosition(position - 1);
                    mImageIndex.setText((mImageList.indexOf(mAdapter.getSelectedImage()) + 1) + " of " + mImageList.size());
                    mRecyclerView.smoothScrollToPosition(mAdapter.getPosition());
                    mAdapter.notifyItemChanged(mAdapter.getPosition());
                } else {
                    // Toggle navigation buttons
                    mNavigateLeft.setAlpha(0.5f);
                    mNavigateLeft.setEnabled(false);
                }
                break;
            case R.id.navigate_right:
                // Stepping right from position 3 of 5 reaches the last index 4 and shows "5 of 5";
                // at the last index the click only disables the right arrow.
                if (position < mImageList.size() - 1) {
                    // Change old selected view to normal view.
                    mAdapter.notifyItemChanged(mAdapter.getPosition());
                    // Enable left navigation button.
                    mNavigateLeft.setAlpha(1.0f);
                    mNavigateLeft.setEnabled(true);
                    mAdapter.setPosition(position + 1);
                    mImageIndex.setText((mImageList.indexOf(mAdapter.getSelectedImage()) + 1) + " of " + mImageList.size());
                    mRecyclerView.smoothScrollToPosition(mAdapter.getPosition());
                    mAdapter.notifyItemChanged(mAdapter.getPosition());
                } else {
                    // Toggle navigation buttons
                    mNavigateRight.setAlpha(0.5f);
                    mNavigateRight.setEnabled(false);
                }
                break;
            // Uses the adapter's selected image, which the arrow buttons keep current, and passes
            // true so a file already present is also recorded in the database.
            case R.id.download_full_image:
                Image selectedImage = mAdapter.getSelectedImage();
                executeImageDownloadJob(selectedImage, true);
                break;

            case R.id.sync_offline:
                // Buttons are dimmed before the download starts, so the screen does not wait for
                // the job result.
                mSyncOffline.setAlpha(0.5f);
                mSyncOffline.setEnabled(false);
                mFullImageDownloadBtn.setVisibility(View.GONE);
                Image image = mAdapter.getSelectedImage();
                // Mark image for offline sync, download it and update Db.
                sSyncOffline = true;
                executeImageDownloadJob(image, true);
                mSelectedImageList.add(image.getImageName());
                // Checked 1 is what toggleSyncOffline reads to keep the sync button disabled for
                // this image later on.
                image.setIsChecked(1);
                HashMap<Object, Object> checkConditionList = new HashMap<>();
                checkConditionList.put("PWUserID", image.getPWUserID());
                checkConditionList.put("PINProjectID", image.getPINProjectID());
                checkConditionList.put("ProjectAlbumImageID", image.getProjectAlbumImageID());
                SQLOperation.update(image, checkConditionList, Image.class.getSimpleName());
                break;
            default:
                break;
        }
        // Runs after every case, including clicks that did not move the selection.
        mImageTitle.setText(mAdapter.getSelectedImage().getOriginalFileName());
    }

    @Override
    protected void onPause() {
        // Dismissed before the activity pauses so the dialog does not outlive the visible screen;
        // a later onResult dismisses it again.
        mArcProgressDialog.dismiss();
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Finishes with RESULT_OK and the collected image names instead of calling the default
        // back handling, so the caller always gets a result even when nothing was marked.
        Intent returnIntent = new Intent();
        returnIntent.putStringArrayListExtra(ARG_SELECTED_IMAGE_LIST, mSelectedImageList);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}

/*
 * Shows a full-screen picker over the project's albums and images, read page by page from the
 * local database and drilled into through nested albums. Whenever the picker is told to reload, it
 * first fetches a changeset from the server; onResult applies it and then reloads the current
 * level through collectAlbumImageDataFromDb. mClickedAlbums is the navigation stack that the list,
 * the breadcrumb, the Done button and the loader all read. mAlbumImageObjList is the single list
 * the adapter draws from. In mode 5380 the Done button reports the current album; in mode 5381 it
 * returns the marked images, converted to PhotoVideo objects, through ActivityCallback.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.FileFolderOptionListener;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.Marker;
import com.mivavik.businessobject.models.ShareItem;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.photodraw.model.PhotoChangeState;
import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.photodraw.model.PhotoVideoType;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.AlbumFragment;
import com.mivavik.pwc.activity.fragment.ShareDialogFragment;
import com.mivavik.pwc.activity.fragment.SimpleDialogFragment;
import com.mivavik.pwc.listeners.EndlessRecyclerViewScrollListener;
import com.mivavik.pwc.listeners.OnRemoveListener;
import com.mivavik.pwc.utils.AlbumHelper;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Utils.GlideRequests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class AddFromAlbumDialogFragment extends FullScreenDialogFragment
        implements AddFromAlbumAdapter.OnAlbumClickListener, SimpleDialogFragment.SimpleDialogListener, Callback<TaskResult>,
        ShareDialogFragment.OnShareButtonClickListener, OnRemoveListener, FileFolderOptionListener, View.OnClickListener, AlbumHelper.AlbumCreationListener {
    /**
     * Static, so it is shared by every instance: set true in onAttach and false in onDetach.
     */
    public static boolean isViewAttached;
    /**
     * Page size for both the album query and the image query; each non-empty page moves its own
     * start index forward by this amount.
     */
    private static final int DATA_THRESHOLD = 20;
    protected int isSkysiteGalleryBrowser = 0;
    public RelativeLayout id_transparent_alrt;

    /**
     * Key under which onSaveInstanceState stores the layout manager state and onViewStateRestored
     * reads it back.
     */
    private static final String BUNDLE_RECYCLER_LAYOUT = AlbumFragment.class.getSimpleName() + ".recycler.layout";
    /**
     * Backing list handed by reference to the adapter in onCreateView, so every append or clear
     * must be followed by a notify call. Each page adds its albums before its images. On every
     * navigation it is cleared together with both start indices.
     */
    private final List<Marker> mAlbumImageObjList = new ArrayList<>();
    /**
     * Navigation stack of opened albums. The last entry is the current level, and its id is passed
     * as both parentID and albumID; an empty stack means the root, loaded with (0, 0). Breadcrumb
     * text views use index + 1 as their view id.
     */
    private final List<Album> mClickedAlbums = new ArrayList<>();
    /**
     * Multi-select state, toggled by the SELECT_FILES option and reset to false by removeAllMarks;
     * it switches onItemClick between marking and navigating.
     */
    public boolean mFlagMark = false;
    private String mProjectName;
    private Long mPinProjectId;
    private RecyclerView mRecyclerView;
    private View mRootView;
    private LinearLayout mBreadCrumbLayout;
    private HorizontalScrollView mHorizontalScrollView;
    private ImageView mNoImage;
    private AddFromAlbumAdapter mAdapter;
    private EndlessRecyclerViewScrollListener mScrollListener;
    private AlbumHelper mAlbumHelper;
    private GlideRequests mGlideRequest;
    private ImageHelper mImageHelper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout rlDownloadUploadInfoContainer;
    private ActivityCallback activityCallback;
    /**
     * Replaced in onCreate by the callback's visibilityMode; the code then branches only on the
     * values 5380 and 5381.
     */
    protected int sMode = -5376;
    private Button btnDone;
    private ImageView ivBack;
    private ImageView ivCreateAlbum;

    /**
     * onCreate calls activityCallback.visibilityMode(), so the listener must be set here before
     * the fragment is added.
     */
    public static AddFromAlbumDialogFragment newInstance(ActivityCallback listener) {
        AddFromAlbumDialogFragment fragment = new AddFromAlbumDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Registered in onResume and unregistered in onPause, so progress updates reach the adapter
     * only while the fragment is resumed.
     */
    BroadcastReceiver mImageDownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("InfolinkDownloadUploadReceiver")) {
                updateAdapter(intent);
            }

        }
    };

    /**
     * Reads a progress map from the "MAPJOBPROGRESS" extra. Job types 5 and 6 are handled the same
     * way: the DownloadInfo under "DownLoadStatus11" goes to the adapter only when its project id
     * matches the framework's current PIN project. Any other job type, and a missing map, are
     * ignored.
     */
    public void updateAdapter(Intent intent) {
        if (intent != null) {
            HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
            if (map == null) return;
            int type = (Integer) map.get("JOBTYPE");
            if (type == 5) {
                DownloadInfo downloadInfo = (DownloadInfo) map.get("DownLoadStatus11");
                if (downloadInfo.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue()) {
                    if (mAdapter != null)
                        mAdapter.updateImageDownloadUploadProgress(mRecyclerView, downloadInfo);
                }
            } else if (type == 6) {
                DownloadInfo downloadInfo = (DownloadInfo) map.get("DownLoadStatus11");
                if (downloadInfo.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue()) {
                    if (mAdapter != null)
                        mAdapter.updateImageDownloadUploadProgress(mRecyclerView, downloadInfo);
                }
            }
        }
    }

    /**
     * On success it resets paging, clears the list and reloads the current level from the database
     * at once. It then also starts a changeset fetch, whose onResult reloads the level a second
     * time. On failure, "Already exists" (ignoring case) becomes a fixed message; a null error
     * message shows nothing.
     */
    private void updateResult(Boolean success, String errorMsg) {
        if (success) {
            // on successful task completion, refresh the album list
            mImageDataRetrievalStartIndex = 0;
            mAlbumDataRetrievalStartIndex = 0;
            mAlbumImageObjList.clear();
            if (mClickedAlbums.size() > 0) {

                Album clickAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));

                collectAlbumImageDataFromDb(clickAlbum.getProjectAlbumID(), clickAlbum.getProjectAlbumID());
            } else {
                collectAlbumImageDataFromDb(0, 0);
            }
            callChangeset();

        } else {
            // show error msg
            if (errorMsg != null) {
                if (errorMsg.equalsIgnoreCase("Already exists")) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Album already exists");
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, errorMsg);
                }
            }
        }
    }

    public void setListener(ActivityCallback listener) {
        this.activityCallback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectName = FrameworkUtil.getPref("ProjectName");
        mPinProjectId = FrameworkUtil.getPrefLong("PINProjectID", getActivity());
        mAlbumHelper = new AlbumHelper(getActivity());
        mImageHelper = new ImageHelper(getActivity());
        mGlideRequest = GlideApp.with(getActivity());
        // The mode read from the callback is kept in sMode for the click and visibility branches
        // and is also passed to the superclass.
        sMode = activityCallback.visibilityMode();
        super.setVisibilityMode(sMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album_for_camera_module, container, false);
        mRootView = rootView.findViewById(R.id.album_root_layout);
        ImageView ivSettings = rootView.findViewById(R.id.menu);
        // On tablets rlDownloadUploadInfoContainer stays null; onResume uses a tablet check to
        // decide whether to touch it.
        if (!InfolinkUtils.isTablet(getContext())){
            rlDownloadUploadInfoContainer = rootView.findViewById(R.id.rlDownloadUploadInfoContainer);
            rlDownloadUploadInfoContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(true);

                }
            });
        }


        mBreadCrumbLayout = rootView.findViewById(R.id.bread_cramp_layout);
        mHorizontalScrollView = rootView.findViewById(R.id.horizontal_scroll);
        mNoImage = rootView.findViewById(R.id.no_photo);
        mRecyclerView = rootView.findViewById(R.id.list);
        // With no item animator, the notifyItemChanged calls made when marking items redraw the
        // cells in place without change animations.
        mRecyclerView.setItemAnimator(null);

        // in case previous Album structure is available in breadcrumb pass parentID and albumID
        if (mClickedAlbums.size() > 0) {
            Album clickAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
            // The load starts before mAdapter exists. This works only because onPostExecute is
            // posted to the main thread and cannot run until onCreateView has returned and
            // assigned mAdapter.
            collectAlbumImageDataFromDb(clickAlbum.getProjectAlbumID(), clickAlbum.getProjectAlbumID());
        } else {
            collectAlbumImageDataFromDb(0, 0);
        }

        // The adapter wraps the same list instance the loader appends to, so the loader's
        // notifyDataSetChanged shows the new rows.
        mAdapter = new AddFromAlbumAdapter(mAlbumImageObjList, this, mGlideRequest);
        mAdapter.setHasStableIds(true);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_container);
        // Pull-to-refresh only starts a changeset fetch; the spinner is stopped in onResult, or
        // here at once when there is no network.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                if (ARCFrameWork.isNetworkAvailable()) {
                    callChangeset();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                }

            }
        });

        // The column count comes from resources; onConfigurationChanged reads it again so a
        // rotation can change the number of columns.
        int spanCount = getResources().getInteger(R.integer.gallery_columns);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        // The endless scroll listener needs the same layout manager that the RecyclerView uses, so
        // it can tell when the end of the list is near and ask for the next page.
        mScrollListener = getScrollListenerInstance(layoutManager);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        // Built from mClickedAlbums, which lives on the fragment rather than the view, so a
        // recreated view shows the same path.
        addBreadcrumbView();
        id_transparent_alrt = (RelativeLayout) rootView.findViewById(R.id.id_transparent_alrt);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnDone = view.findViewById(R.id.btnDone);
        ivBack = view.findViewById(R.id.ivBack);
        ivCreateAlbum = view.findViewById(R.id.ivCreateAlbum);
        // The create-album icon is shown and wired up only in mode 5380; mode 5381 hides it.
        if (sMode == 5380) {
            ivCreateAlbum.setVisibility(View.VISIBLE);
            ivCreateAlbum.setOnClickListener(this);
        } else if (sMode == 5381) {
            ivCreateAlbum.setVisibility(View.GONE);
        }
        // In mode 5380 Done reports the id of the last opened album; in mode 5381 it hands back
        // the marked images as PhotoVideo objects. Both paths then dismiss while allowing state
        // loss.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sMode == 5380) {
                    activityCallback.onSaveButtonClicked(mClickedAlbums.get((mClickedAlbums.size() - 1)).getProjectAlbumID());
                } else if (sMode == 5381) {
                    activityCallback.selectedImageList(convertToPhotoVideo(mMarkedImages));
                }

                dismissAllowingStateLoss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        btnDone.setText(sMode == 5380 ? "Save" : "Select");
    }

    /**
     * Each element is cast to Image. The extension is taken from the last dot, dot included, so
     * "site.photo.jpg" gives ".jpg". The photo URL and the thumbnail URL are built with the same
     * arguments except the size string, "1024," versus "200,". Each item is marked as ADDED with
     * attachment type 3.
     */
    private ArrayList<Object> convertToPhotoVideo(ArrayList<Object> images) {
        ArrayList<Object> photoVideoList = new ArrayList<>();
        for (Image image : (ArrayList<Image>) (Object) images) {
            PhotoVideo photoVideo = new PhotoVideo();
            photoVideo.setCreateDate(DateTimeUtil.getDateFromServerString(image.getCreateDate()));
            photoVideo.setFileExtention(image.getImageName().substring(image.getImageName().lastIndexOf(".")));
            photoVideo.setFromDocPin(true);
            photoVideo.setCreatedBy(FrameworkUtil.getUserName());
            photoVideo.setOriginalFileName(image.getOriginalFileName());
            photoVideo.setPhotoName(image.getImageName());
            photoVideo.setSkysiteImageID(image.getProjectAlbumImageID());
            photoVideo.setPhotoUrl(WebApi.getImageServerUrl(FrameworkUtil.getPINProjectId(), image.getImageName(), image.getImageName().substring(image.getImageName().lastIndexOf(".")),
                    "ALBUM", "1024,"));
            photoVideo.setThumbnailUrl(WebApi.getImageServerUrl(FrameworkUtil.getPINProjectId(), image.getImageName(), image.getImageName().substring(image.getImageName().lastIndexOf(".")),
                    "ALBUM", "200,"));
            photoVideo.setPhotoPath(ImageHelper.getImagePath(image.getImageName()));
            photoVideo.setThumbnailPath(ImageHelper.getThumbnailPath(image.getImageName()));
            photoVideo.setType(PhotoVideoType.PHOTO);
            photoVideo.setFileSize(image.getImageSize());
            photoVideo.setChangeState(PhotoChangeState.ADDED);
            photoVideo.setAttachmentType(3);
            photoVideoList.add(photoVideo);
        }
        return photoVideoList;
    }

    /**
     * With mFlagMark set it only changes marks. Marking an album clears all marked images, and
     * marking an image unmarks the album, so at most one album or a set of images is marked. With
     * mFlagMark off, clicking an image toggles its selection, while clicking an album opens it.
     */
    @Override
    public void onItemClick(Marker marker) {
        boolean isMarked = marker.isMarked();
        if (mFlagMark) {
            marker.setMarked(!isMarked);
            if (marker instanceof Album) {
                for (Object Marker : mMarkedImages) {
                    Image image = (Image) Marker;
                    image.setMarked(false);
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(image));
                }
                mMarkedImages.clear();

                // marker was already toggled above. If the same album is clicked again it keeps
                // its new state; e.g. a marked album becomes unmarked. A previously marked,
                // different album is unmarked.
                mMarkedAlbum.setMarked(mMarkedAlbum.equals(marker) && mMarkedAlbum.isMarked());

                if (mAlbumImageObjList.indexOf(mMarkedAlbum) != -1) {
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
                }

                mMarkedAlbum = (Album) marker;

                // Clears the mark on every other list item, including images that were never in
                // mMarkedImages, so only the chosen album can stay marked.
                for (Marker object : mAlbumImageObjList) {
                    if (!object.equals(mMarkedAlbum)) {
                        object.setMarked(false);
                    }
                }
                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
            } else {

                // An image mark and an album mark cannot coexist, so the album is unmarked and
                // redrawn before the image set is updated.
                if (mMarkedAlbum.isMarked()) {
                    mMarkedAlbum.setMarked(false);
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
                }
                if (marker.isMarked()) {
                    mMarkedImages.add(marker);
                } else {
                    mMarkedImages.remove(marker);
                }

                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(marker));
            }
        } else {
            if (marker instanceof Image) {
                // In mode 5380 images cannot be selected; only albums react, by opening.
                if (sMode == 5380) {
                    return;
                }
                marker.setMarked(!isMarked);
                if (mMarkedAlbum.isMarked()) {
                    mMarkedAlbum.setMarked(false);
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
                }
                if (marker.isMarked()) {
                    mMarkedImages.add(marker);
                } else {
                    mMarkedImages.remove(marker);
                }

                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(marker));
            } else {
                // Opening an album pushes it onto the stack and clears the list without loading
                // from the database here. The reload, breadcrumb rebuild and scroll reset happen
                // in onResult once the changeset fetch finishes.
                Album clickedAlbum = (Album) marker;

                mAlbumImageObjList.clear();
                mImageDataRetrievalStartIndex = 0;
                mAlbumDataRetrievalStartIndex = 0;
                mClickedAlbums.add(clickedAlbum);

                callChangeset();
            }
            setDoneButtonVisibility();
        }
    }

    /**
     * In mode 5380 Done is shown whenever an album is open; in other modes it is shown only while
     * at least one image is marked.
     */
    private void setDoneButtonVisibility() {
        if (sMode == 5380) {
            if (mClickedAlbums.isEmpty()) {
                btnDone.setVisibility(View.GONE);
            } else {
                btnDone.setVisibility(View.VISIBLE);
            }
        } else {
            btnDone.setVisibility(mMarkedImages.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(Marker marker) {
        if (!mFlagMark) {
            if (marker instanceof Album) {

            } else {

            }
        }
    }

    /**
     * On phones the transfer indicator follows the application's rotating flag. On tablets the
     * activity's ivChangeSet view, if present, gets its animation restarted, and the
     * download/upload popup is turned off.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mImageDownloadReceiver, new IntentFilter("InfolinkDownloadUploadReceiver"));
        if (!FrameworkUtil.isTablet(getActivity())) {
            if (InfolinkApplication.getInstance().isRotating()) {
                rlDownloadUploadInfoContainer.setVisibility(View.VISIBLE);
            } else {
                rlDownloadUploadInfoContainer.setVisibility(View.GONE);
            }
        } else {
            if (getActivity().findViewById(R.id.ivChangeSet) != null) {
                getActivity().findViewById(R.id.ivChangeSet).clearAnimation();
                getActivity().findViewById(R.id.ivChangeSet).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.ivChangeSet).setAnimation(InfolinkApplication.getInstance().getAnimation());
                InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(false);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mImageDownloadReceiver);
    }

    /**
     * Goes up one level. It pops the last album, resets paging and the endless scroll state, and
     * reloads straight from the database with no changeset fetch. At the root it instead clears
     * the stored PIN project id and pops the activity's fragment back stack.
     */
    @Override
    public void doBackPress() {
        if (mClickedAlbums.size() > 0) {
            if (mFlagMark) {
                removeAllMarks();
            }
            mAlbumImageObjList.clear();
            mImageDataRetrievalStartIndex = 0;
            mAlbumDataRetrievalStartIndex = 0;
            Album clickedAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
            mClickedAlbums.remove(clickedAlbum);
            mScrollListener.resetState();
            if (mClickedAlbums.size() > 0) {
                Album lastClickedAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
                collectAlbumImageDataFromDb(lastClickedAlbum.getProjectAlbumID(), lastClickedAlbum.getProjectAlbumID());
            } else {
                collectAlbumImageDataFromDb(0, 0);
            }
            addBreadcrumbView();
            setDoneButtonVisibility();
        } else {
            FrameworkUtil.removePINProjectId();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs ChangesetHelper.fetchChangesetFromServer on an ArcBaseAsyncTask with a parameter map
     * keyed 1 to 3, the project id first. This fragment is the callback, so the outcome arrives in
     * onResult as FETCH_CHANGESET.
     */
    public void callChangeset() {
        HashMap<Integer, Object> requestParams = new HashMap<>();

        requestParams.put(1, FrameworkUtil.getPrefLong("PINProjectID", getActivity()));
        requestParams.put(2, 11);
        requestParams.put(3, 1);

        ArcBaseAsyncTask changesetHelper = new ArcBaseAsyncTask(TaskResult.class, new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchChangesetFromServer");
        changesetHelper.setContext(getActivity());
        changesetHelper.execute(new HashMap[]{requestParams});
    }

    /**
     * Database offsets for the next album page and the next image page. They must be set back to 0
     * whenever mAlbumImageObjList is cleared, or the first page would be skipped.
     */
    private int mAlbumDataRetrievalStartIndex = 0;
    private int mImageDataRetrievalStartIndex = 0;

    /**
     * Both queries run in the background with the current start indices. onPostExecute, on the
     * main thread, appends albums then images and advances each index by DATA_THRESHOLD only if
     * its page was non-empty. Example: 25 albums and 3 images at the root give 20 albums plus 3
     * images and indices 20/20. The next call adds 5 albums, moves the album index to 40, and the
     * image index stays at 20.
     */
    public void collectAlbumImageDataFromDb(long parentID, final long albumID) {

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            private List<Album> albumList;
            private List<Image> imageList;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                albumList = mAlbumHelper.getAlbumListFromDb(parentID, mAlbumDataRetrievalStartIndex, mPinProjectId, DATA_THRESHOLD, "");

                imageList = mImageHelper.getImageListFromDb(albumID, mImageDataRetrievalStartIndex, mPinProjectId.longValue(), DATA_THRESHOLD, "");

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (albumList != null && !albumList.isEmpty()) {
                    mAlbumImageObjList.addAll(albumList);
                    mAlbumDataRetrievalStartIndex += DATA_THRESHOLD;
                }

                if (imageList != null && !imageList.isEmpty()) {
                    mAlbumImageObjList.addAll(imageList);
                    mImageDataRetrievalStartIndex += DATA_THRESHOLD;
                }
                // mNoImage is null until onCreateView has run; the placeholder is shown only when
                // the whole list is empty, not when a single page is.
                if (mNoImage != null) {
                    if (mAlbumImageObjList.size() > 0) {
                        mNoImage.setVisibility(View.GONE);
                    } else {
                        mNoImage.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        };

        asyncTask.execute();

    }

    /**
     * Rebuilds the breadcrumb from scratch: first the project name with id 0, then for each opened
     * album an arrow followed by a text view with id 1..n. The scroll to the right is posted so it
     * runs after layout and the newest crumb stays visible.
     */
    private void addBreadcrumbView() {

        mBreadCrumbLayout.removeAllViews();
        arrangeBreadcrumbElements(0, mProjectName, true);

        int id = 0;

        for (final Album mClickedAlbum : mClickedAlbums) {

            final ImageView imageView = new ImageView(getActivity());
            // Fixed 20 by 20 pixel size for the arrow between crumbs.
            RecyclerView.LayoutParams imageParam = new RecyclerView.LayoutParams(20, 20);
            imageView.setLayoutParams(imageParam);
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_breadcramp_arrow, null));
            mBreadCrumbLayout.addView(imageView);

            ++id;
            arrangeBreadcrumbElements(id, mClickedAlbum.getAlbumName(), false);

        }

        mHorizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * The crumb whose id equals the stack size is the current level and gets the selected colour;
     * with an empty stack that is the root. Clicking a non-root crumb keeps only the first id
     * albums. For example, with stack [A, B, C], a click on B (id 2) clears subList(2, 3), leaves
     * [A, B] and reloads B. Clicking the current crumb removes nothing and reloads it.
     */
    private void arrangeBreadcrumbElements(final int id, final String displayName, final boolean rootElement) {

        final TextView txtBreadcrumb = new TextView(getActivity());
        RecyclerView.LayoutParams txtParam = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        txtBreadcrumb.setLayoutParams(txtParam);
        txtBreadcrumb.setId(id);
        txtBreadcrumb.setText(displayName);
        txtBreadcrumb.setPaddingRelative(10, 0, 10, 0);
        txtBreadcrumb.setAllCaps(false);
        txtBreadcrumb.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        if (id == mClickedAlbums.size()) {
            txtBreadcrumb.setTextColor(ContextCompat.getColor(getActivity(), R.color.breadCramTextColorSelected));
        } else {
            txtBreadcrumb.setTextColor(ContextCompat.getColor(getActivity(), R.color.breadCramTextColor));
        }
        txtBreadcrumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFlagMark) {
                    removeAllMarks();
                }
                mAlbumImageObjList.clear();
                mImageDataRetrievalStartIndex = 0;
                mAlbumDataRetrievalStartIndex = 0;

                if (rootElement) {
                    mClickedAlbums.clear();
                    collectAlbumImageDataFromDb(0, 0);
                    setDoneButtonVisibility();
                } else {
                    mClickedAlbums.subList(txtBreadcrumb.getId(), mClickedAlbums.size()).clear();
                    Album lastClickedAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
                    collectAlbumImageDataFromDb(lastClickedAlbum.getProjectAlbumID(), lastClickedAlbum.getProjectAlbumID());
                }
                addBreadcrumbView();
            }
        });
        mBreadCrumbLayout.addView(txtBreadcrumb);

    }

    /**
     * onLoadMore ignores page and totalItemsCount. It loads the current level from the stored
     * start indices and appends to the list without clearing it.
     */
    private EndlessRecyclerViewScrollListener getScrollListenerInstance(RecyclerView.LayoutManager layoutManager) {
        return new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (mClickedAlbums.size() > 0) {
                    Album lastClickedAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
                    collectAlbumImageDataFromDb(lastClickedAlbum.getProjectAlbumID(), lastClickedAlbum.getProjectAlbumID());
                } else {
                    collectAlbumImageDataFromDb(0, 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter when the view is destroyed lets the RecyclerView release its view
        // holders.
        mRecyclerView.setAdapter(null);
    }

    /**
     * Starts as a blank placeholder that is not in the list, so it can be unmarked or compared
     * before any album is chosen without a null check.
     */
    private Album mMarkedAlbum = new Album();
    /**
     * Holds the marked Image objects typed as Object; convertToPhotoVideo casts them back to
     * Image.
     */
    private ArrayList<Object> mMarkedImages = new ArrayList<>();
    private ArrayList<String> mImageListToUpload = new ArrayList<>();

    /**
     * Leaves multi-select mode, empties the image selection and clears every mark in the list,
     * then switches the adapter's sync toggle back on.
     */
    private void removeAllMarks() {
        mFlagMark = false;
        mMarkedImages.clear();
        mMarkedAlbum.setMarked(false);
        for (Marker marker : mAlbumImageObjList) {
            if (marker.isMarked()) {
                marker.setMarked(false);
            }
        }
        mAdapter.enableSyncToggle();
    }

    /**
     * Takes only the first element of the collection as the TaskResult. Whatever the task type,
     * the method ends by stopping the refresh spinner and calling removeAllMarks. Because of that,
     * marked images are dropped when any task result arrives, including the changeset fetched
     * after opening an album.
     */
    @Override
    public void onResult(Collection collection, int requestCode) {
        TaskResult result = (TaskResult) collection.iterator().next();
        switch (result.getTaskType()) {
            case SHARE_ALBUM:
                composeEmail(result.isSuccess(), result.getErrorMsg(), result.getShareUrl(), null);
                break;
            case SHARE_IMAGE:
                composeEmail(result.isSuccess(), result.getErrorMsg(), result.getShareUrl(), (String) result.getData());
                break;
            case CREATE_ALBUM:
            case UPDATE_ALBUM:
            case DELETE_ALBUM:
                updateResult(result.isSuccess(), result.getErrorMsg());
                mMarkedAlbum.setMarked(false);
                break;
            case DELETE_IMAGE:
                updateResult(result.isSuccess(), result.getErrorMsg());
                break;
            // A successful, non-empty changeset is applied first, so the following database reload
            // sees it. Inside an album, the stack's albums are refreshed against the response,
            // then the list is cleared and reloaded. At the root, the list and indices are reset
            // only when the response had entries; otherwise the load appends from the current
            // indices.
            case FETCH_CHANGESET:
                List response = new ArrayList();
                if (result.isSuccess()) {
                    response = (List) result.getData();
                    if (response != null && response.size() > 0) {
                        new ChangesetHelper(getActivity()).initiateChangeset(response);
                    }
                }
                if (mClickedAlbums.size() > 0) {
                    Album clickAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
                    mAlbumHelper.refreshAlbumListFromDb(mClickedAlbums, response);
                    mAlbumImageObjList.clear();
                    mImageDataRetrievalStartIndex = 0;
                    mAlbumDataRetrievalStartIndex = 0;
                    collectAlbumImageDataFromDb(clickAlbum.getProjectAlbumID(), clickAlbum.getProjectAlbumID());
                } else {
                    if (response != null && !response.isEmpty()) {
                        mAlbumImageObjList.clear();
                        mImageDataRetrievalStartIndex = 0;
                        mAlbumDataRetrievalStartIndex = 0;
                    }
                    collectAlbumImageDataFromDb(0, 0);
                }
                mScrollListener.resetState();
                addBreadcrumbView();
                // Set by onAlbumCreateCompleted. The sequence is: CREATE_ALBUM result, then
                // updateResult, then a changeset fetch, and only after that result is the new
                // album opened through onItemClick. It is cleared after use so it opens only once.
                if (createdAlbumObject != null) {
                    onItemClick(createdAlbumObject);
                    createdAlbumObject = null;
                }
                break;
            default:
                break;
        }

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        removeAllMarks();
    }

    /**
     * On success the body starts with the user's name and company, then adds idFileMap when it is
     * present, or shareUrl otherwise. The body is sent through a mailto chooser. On failure the
     * error goes through updateResult so it is shown as a snack message.
     */
    private void composeEmail(Boolean success, String errorMsg, String shareUrl, String idFileMap) {
        if (success) {
            InfolinkUser infolinkUser = ResponseUtils.getUserInfo(FrameworkUtil.getUserId());
            String messageToSend = infolinkUser.getUserName() + " of " + infolinkUser.getCompanyName() + " is sending you image links. " +
                    "Please tap/click on the Image links to download the images.\n";
            if (idFileMap != null) {
                messageToSend += idFileMap;
            } else {
                messageToSend += shareUrl;
            }
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Archives Content Shared");

            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else {
            updateResult(success, errorMsg);
        }
    }

    @Override
    public void onShareBtnClick(List<ShareItem> selectedAlbums, String key, String shareDialogMailBody) {

    }

    public AddFromAlbumAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRemove(Object obj) {
        // Removal is handled entirely by the adapter; this fragment's own list is not touched
        // here.
        mAdapter.onRemove(obj);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the column count is updated on rotation; the existing layout manager and its scroll
        // position are kept.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        int spanCount = getResources().getInteger(R.integer.gallery_columns);
        staggeredGridLayoutManager.setSpanCount(spanCount);
    }

    @Override
    public void onFileFolderOptionsItemClick(FileFolderOptionEnum fileFolderOptionEnum) {
        // CREATE_FOLDER only shows a snack message when there is no network and does nothing more
        // here. SELECT_FILES flips multi-select: leaving it clears all marks, entering it disables
        // the adapter's sync toggle.
        switch (fileFolderOptionEnum) {
            case CREATE_FOLDER:
                if (!ARCFrameWork.isNetworkAvailable()) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, getActivity().getString(R.string.network_not_available));
                    return;
                }
                break;
            case SELECT_FILES:
                mFlagMark = !mFlagMark;
                if (!mFlagMark) {
                    removeAllMarks();
                } else {
                    mAdapter.disableSyncToggle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The overlay field is assigned in onCreateView, so both alert methods check for null and do
     * nothing before the view exists.
     */
    public void setVisibleAlrtScreen() {
        if (id_transparent_alrt != null) {
            id_transparent_alrt.setVisibility(View.VISIBLE);
        }
    }

    public void setGoneAlrtScreen() {
        if (id_transparent_alrt != null) {
            id_transparent_alrt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isViewAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isViewAttached = false;
    }

    /**
     * Restore the state of recyclerview When user returns to the fragment
     *
     * @param savedInstanceState the store instanceState
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the layout manager state saved under BUNDLE_RECYCLER_LAYOUT in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            Parcelable state = savedInstanceState.getParcelable(BUNDLE_RECYCLER_LAYOUT);
            mRecyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onClick(View v) {
        // Only the create-album icon is routed here; it has a listener only in mode 5380.
        switch (v.getId()) {
            case R.id.ivCreateAlbum:
                showAlbumCreationDialog();
                break;
            default:
                break;
        }

    }

    /**
     * The dialog is tagged with the CREATE_ALBUM task type, so its positive click comes back to
     * onDialogPositiveClick with that type and the typed text.
     */
    private void showAlbumCreationDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        SimpleDialogFragment dialogFragment = SimpleDialogFragment.getInstance(InfolinkEnums.TaskType.CREATE_ALBUM, this,
                "Create new album", "Please enter the album name you want to create.",
                "Enter album name", "CREATE", "CANCEL");
        dialogFragment.show(fragmentManager, "dialog_fragment");
    }

    /**
     * The new album's parent is the current album, or 0 at the root. A fresh AlbumHelper gets this
     * fragment as its creation listener so onAlbumCreateCompleted receives the album. The task's
     * outcome arrives in onResult as CREATE_ALBUM.
     */
    private void createAlbum(String albumName) {
        HashMap<Integer, Object> requestParams = new HashMap<>();
        AlbumHelper albumHelper = new AlbumHelper(getActivity());
        albumHelper.setAlbumCreationListener(this);
        if (mClickedAlbums.size() > 0) {
            Album clickAlbum = mClickedAlbums.get((mClickedAlbums.size() - 1));
            //1:projectId, 2:parentAlbumId, 3: albumName
            requestParams.put(1, mPinProjectId);
            requestParams.put(2, clickAlbum.getProjectAlbumID());
            requestParams.put(3, albumName);
            ArcBaseAsyncTask albumCreateTask = new ArcBaseAsyncTask(TaskResult.class, albumHelper, this,
                    new HashMap<Object, Object>(), "createAlbum");
            albumCreateTask.setContext(getActivity());
            albumCreateTask.execute(new HashMap[]{requestParams});
        } else {
            //1:projectId, 2:parentAlbumId, 3: albumName
            requestParams.put(1, mPinProjectId);
            requestParams.put(2, 0);
            requestParams.put(3, albumName);
            ArcBaseAsyncTask albumCreateTask = new ArcBaseAsyncTask(TaskResult.class, albumHelper, this,
                    new HashMap<Object, Object>(), "createAlbum");
            albumCreateTask.setContext(getActivity());
            albumCreateTask.execute(new HashMap[]{requestParams});
        }
    }

    @Override
    public void onDialogPositiveClick(InfolinkEnums.TaskType taskType, String text) {
        switch (taskType) {
            case CREATE_ALBUM:
                // An empty name only shows a message; in every case the method then calls
                // removeAllMarks.
                if (TextUtils.isEmpty(text)) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Please enter an album name");
                } else {
                    createAlbum(text);
                }
                break;
            default:
                break;
        }
        removeAllMarks();
    }

    private Album createdAlbumObject = null;

    @Override
    public void onAlbumCreateCompleted(Album album) {
        this.createdAlbumObject = album;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Shows one project's albums and images in a staggered grid and lets the user browse, select,
 * share, delete, sync and upload them. Each folder level is read from the local database in pages
 * of DATA_THRESHOLD albums plus DATA_THRESHOLD images and appended to mAlbumImageObjList, the list
 * the adapter draws. mClickedAlbums is the path from the root to the current album and drives both
 * the paging queries and the breadcrumb bar. Server work (changeset fetch, create, rename, delete,
 * share) runs through ArcBaseAsyncTask with this fragment as callback, and onResult reloads the
 * current level and clears every mark. Progress broadcasts received while resumed are passed on to
 * the adapter.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.mivavik.framework.s3.GUIDARC;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.ImageGalleryActivity;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.AlbumAdapter;
import com.mivavik.pwc.listeners.EndlessRecyclerViewScrollListener;
import com.mivavik.pwc.listeners.OnRemoveListener;
import com.mivavik.pwc.utils.AlbumHelper;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.pwc.utils.popuputils.FileFolderOptionTooltip;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Utils.GlideRequests;

import infolink.arc.com.arcuiutils.ArcCamera;
import infolink.arc.com.arcuiutils.ExternalStorageBrowserActivity;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter, dialog, async-task, share, remove, tooltip and permission callback
 * interfaces, so all of those components report back into this single fragment and share its
 * selection and paging state.
 */
public class AlbumFragment extends Fragment implements AlbumAdapter.OnAlbumClickListener, SimpleDialogFragment.SimpleDialogListener, Callback<TaskResult>, ShareDialogFragment.OnShareButtonClickListener, OnRemoveListener, FileFolderOptionListener, AndroidPermissionHelper.PermissionCallback {

    /**
     * Page size for each database query. After a non-empty page, each start index grows by this
     * amount, so two non-empty album pages leave mAlbumDataRetrievalStartIndex at 40.
     */
    private static final int DATA_THRESHOLD = 20;
    /**
     * Passed to ArcCamera as its resize percentage when the camera helper is built in onCreate.
     */
    private static final int PHOTO_RESIZE_PERCENTAGE = 20;
    /**
     * Request code that onActivityResult matches for the storage browser, which returns a list of
     * file paths to copy into the current album.
     */
    private static final int REQUEST_CODE_EXTERNAL_STORAGE = 30;
    /**
     * Request code that onActivityResult matches for ImageGalleryActivity, which returns the names
     * of images to mark as checked.
     */
    private static final int REQUEST_CODE_START_IMAGE_GALLERY = 40;
    /**
     * SharedPreferences key for a running counter that titles camera photos, giving IMG_000,
     * IMG_001 and so on.
     */
    private static final String IMAGE_COUNTER = "image_counter";
    /**
     * Bundle key under which the layout manager's scroll state is saved in onSaveInstanceState and
     * read back in onViewStateRestored.
     */
    private static final String BUNDLE_RECYCLER_LAYOUT = AlbumFragment.class.getSimpleName() + ".recycler.layout";
    /**
     * Static, so it is shared by all instances; it becomes true in onAttach and false in onDetach.
     */
    public static boolean isViewAttached;
    /**
     * The same list object is handed to AlbumAdapter and is never reassigned. Every reload clears
     * and refills it and then calls a notify method. Within each page, albums are appended before
     * images.
     */
    private final List<Marker> mAlbumImageObjList = new ArrayList<>();
    /**
     * While true, taps toggle marks instead of opening items. SELECT_FILES switches it on and off,
     * and removeAllMarks turns it off.
     */
    public boolean mFlagMark = false;
    /**
     * Offset of the next album page for the current level. It goes back to 0 whenever the level or
     * the list is rebuilt.
     */
    private int mAlbumDataRetrievalStartIndex = 0;
    /**
     * Offset of the next image page for the current level. Besides the paging step, it also grows
     * by one for each file path handled by a storage upload.
     */
    private int mImageDataRetrievalStartIndex = 0;
    public RelativeLayout id_transparent_alrt;
    private ArcCamera mArcCamera;
    private AlbumAdapter mAdapter;
    private AlbumHelper mAlbumHelper;
    private ImageHelper mImageHelper;
    private EndlessRecyclerViewScrollListener mScrollListener;
    private RecyclerView mRecyclerView;
    private String mProjectName;
    private Long mPinProjectId;
    private ImageView mNoImage;
    private LinearLayout mBreadCrumbLayout;
    private HorizontalScrollView mHorizontalScrollView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FileFolderOptionTooltip mOptionsTooltip;
    private View mRootView;
    private GlideRequests mGlideRequest;
    private RelativeLayout rlDownloadUploadInfoContainer;
    private TextView tvDownloadUploadSpeed;
    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    /**
     * Receives progress broadcasts via mImageDownloadReceiver. For job types 5 and 6, the
     * DownloadInfo is sent to the adapter only when its project id matches the framework's current
     * project id. Any other job type, or a missing map, is ignored.
     */
    public void updateAdapter(Intent intent) {
        if (intent != null) {
            HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
            if(map==null){
                return;
            }
            // The cast unboxes the stored Integer, so any map that arrives here must contain a
            // JOBTYPE entry.
            int jobType = (int) map.get("JOBTYPE");
            if (jobType == 5) {
                DownloadInfo status = (DownloadInfo) map.get("DownLoadStatus11");
                // Comparing longValue() compares the numbers themselves; == on two Long objects
                // would compare references instead.
                if (status.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue()) {
                    if (mAdapter != null) {
                        mAdapter.updateImageDownloadUploadProgress(mRecyclerView, status);
                    }
                }
            } else if (jobType == 6) {
                DownloadInfo status = (DownloadInfo) map.get("DownLoadStatus11");
                if (status.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue()) {
                    if (mAdapter != null) {
                        mAdapter.updateImageDownloadUploadProgress(mRecyclerView, status);
                    }
                }
            }
        }
    }

    /**
     * Handles the outcome of create, rename and delete tasks, and of failed shares. On success it
     * rebuilds the current level from the database and also asks the server for a changeset, whose
     * result reloads the level again. On failure it shows the error message, rewording "Already
     * exists" (any letter case) as "Album already exists". In both cases the upload option is
     * disabled afterwards.
     */
    private void updateResult(Boolean result, String errorMessage) {
        if (result) {
            mImageDataRetrievalStartIndex = 0;
            mAlbumDataRetrievalStartIndex = 0;
            mAlbumImageObjList.clear();
            if (mClickedAlbums.size() > 0) {
                Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                // Passing the same id twice loads the child albums and the images of the current
                // album.
                collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
            } else {
                // Ids 0 and 0 request the project's root level: top-level albums and root images.
                collectAlbumImageDataFromDb(0, 0);
            }
            callChangeset();
        } else {
            if (errorMessage != null) {
                if (errorMessage.equalsIgnoreCase("Already exists")) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Album already exists");
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, errorMessage);
                }
            }
        }
        if (mOptionsTooltip != null) {
            mOptionsTooltip.disableFileUploadOption();
        }
    }

    /**
     * Set on a long press and read by onDialogPositiveClick when the rename dialog is confirmed.
     */
    private Marker mRenameMarker;
    /**
     * Navigation stack. The last entry is the album being shown, and an empty list means the root.
     * The breadcrumb TextView with id i stands for depth i, where 0 is the project root.
     */
    private final List<Album> mClickedAlbums = new ArrayList<>();

    /**
     * Reads the project name and project id from preferences once. Later queries and creates use
     * these cached values rather than re-reading them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectName = FrameworkUtil.getPref("ProjectName");
        mPinProjectId = FrameworkUtil.getPrefLong("PINProjectID",getActivity());
        mAlbumHelper = new AlbumHelper(getActivity());
        mImageHelper = new ImageHelper(getActivity());
        mArcCamera = new ArcCamera(getActivity(), PHOTO_RESIZE_PERCENTAGE, InfolinkMainActivity.sPermissionHelper);
        mGlideRequest = GlideApp.with(getActivity());
    }

    /**
     * Builds the grid, the breadcrumb, the swipe refresh and the menu. On phones it also builds
     * the transfer-speed indicator.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);

        mRootView = view.findViewById(R.id.album_root_layout);
        ImageView menuButton = (ImageView) view.findViewById(R.id.menu);

        // These views are looked up only on phones. On tablets rlDownloadUploadInfoContainer and
        // tvDownloadUploadSpeed stay null, and onResume takes the tablet branch so it does not
        // touch them.
        if (!InfolinkUtils.isTablet(getContext())) {
            rlDownloadUploadInfoContainer = (RelativeLayout) view.findViewById(R.id.rlDownloadUploadInfoContainer);
            tvDownloadUploadSpeed = (TextView) view.findViewById(R.id.tvDUSpeed);
            rlDownloadUploadInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the indicator sets the application's download/upload popup to be
                    // shown.
                    InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(true);

                }
            });
            // Starts the runnable that refreshes the speed text about once a second; onDestroyView
            // removes it.
            getDownloadUploadSpeed();


        }

            // A new tooltip is built on every tap. Each option is then enabled or disabled from
            // the selection state at that moment.
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOptionsTooltip = new FileFolderOptionTooltip(getActivity(), v,
                            ((InfolinkMainActivity) AlbumFragment.this.getActivity()).drawer, AlbumFragment.this);
                    Log.e("Marlow", "mMarkedAlbum: "+mMarkedAlbum.isMarked());

                    // File upload is offered only while inside an album and outside selection
                    // mode.
                    if (mClickedAlbums.size() > 0 && !mFlagMark) {
                        mOptionsTooltip.enableFileUploadOption();
                    } else {
                        mOptionsTooltip.disableFileUploadOption();
                    }

                    // Select is offered only when the current level has loaded at least one item.
                    if (mAlbumImageObjList.size() > 0) {
                        mOptionsTooltip.enableSelect(true);
                    } else {
                        mOptionsTooltip.enableSelect(false);
                    }

                    if (mFlagMark) {
                        mOptionsTooltip.disableCreateAlbumOption();
                    } else {
                        mOptionsTooltip.enableCreateAlbumOption();
                    }

                    // Delete and move require selection mode plus either marked images or a marked
                    // album.
                    if (mFlagMark && (mMarkedImages.isEmpty() == false || mMarkedAlbum.isMarked())) {
                        mOptionsTooltip.enableDeleteOption();
                        mOptionsTooltip.enableMoveOption();
                    } else {
                        mOptionsTooltip.disableDeleteOption();
                        mOptionsTooltip.disableMoveOption();

                    }

                    // An album can be shared only when it has child albums or images. Otherwise
                    // any marked images make sharing possible.
                    if (mMarkedAlbum.isMarked() && (mMarkedAlbum.getChildAlbumCount() > 0 || mMarkedAlbum.getImageCount() > 0)) {
                        mOptionsTooltip.enableShareOption();

                    } else if (!mMarkedImages.isEmpty()) {
                        mOptionsTooltip.enableShareOption();

                    } else {
                        mOptionsTooltip.disableShareOption();
                    }

                    // Sync-offline stays disabled when no images are marked and there is also no
                    // non-empty marked album in selection mode. Otherwise the check below looks at
                    // each image's sync status.
                    if (mMarkedImages.isEmpty() && (!mFlagMark || !mMarkedAlbum.isMarked() || (mMarkedAlbum.getChildAlbumCount() <= 0 && mMarkedAlbum.getImageCount() <= 0))) {

                        mOptionsTooltip.disableSyncOfflineOption();
                    }
                    else {

                        // The option is enabled at the first image whose status differs from 2,
                        // and the loop stops there. If every image has status 2, the last pass
                        // leaves it disabled. If the list is empty, neither call runs and the
                        // tooltip keeps its initial state.
                        if (mMarkedAlbum.isMarked()) {
                            List<Image> allMarkedImageListForASelectedAlbum = ImageHelper.getImageListFromDb(mMarkedAlbum.getProjectAlbumID(), FrameworkUtil.getUserId());
                            // For a marked album, the images checked are read from the database
                            // for that album id and user, not taken from the loaded list.
                            for (Image image : allMarkedImageListForASelectedAlbum) {
                                if (image.getIsSynced() != 2) {
                                    mOptionsTooltip.enableSyncOfflineOption();
                                    break;

                                } else {
                                    mOptionsTooltip.disableSyncOfflineOption();
                                }
                            }
                        } else {
                            for (Image image : mMarkedImages) {
                                if (image.getIsSynced() != 2) {
                                    mOptionsTooltip.enableSyncOfflineOption();
                                    break;

                                } else {
                                    mOptionsTooltip.disableSyncOfflineOption();
                                }
                            }
                        }
                    }
                }
            });
        ((InfolinkMainActivity) AlbumFragment.this.getActivity()).showOverflowMenu(getMenuItem());

        mBreadCrumbLayout = (LinearLayout) view.findViewById(R.id.bread_cramp_layout);
        mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        mNoImage = (ImageView) view.findViewById(R.id.no_photo);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setItemAnimator(null);// setting to null removes item change animation which is set by default
        // The first page load starts here, before the adapter exists. Because onPostExecute runs
        // later on the main thread, mAdapter has been assigned by the time it calls
        // notifyDataSetChanged.
        if (mClickedAlbums.size() > 0) {
            Album album = mClickedAlbums.get(mClickedAlbums.size() - 1);
            collectAlbumImageDataFromDb(album.getProjectAlbumID(), album.getProjectAlbumID());
        } else {
            collectAlbumImageDataFromDb(0, 0);
        }
        // Stable ids let the RecyclerView match item views across the full notifyDataSetChanged
        // refreshes done after each page.
        mAdapter = new AlbumAdapter(mAlbumImageObjList, this, mGlideRequest);
        mAdapter.setHasStableIds(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_container);
        // Offline, the spinner stops at once and a toast is shown. Online, the spinner keeps going
        // until onResult, which turns it off after any task finishes.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ARCFrameWork.isNetworkAvailable()) {
                    callChangeset();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(AlbumFragment.this.getActivity(), AlbumFragment.this.getActivity().getResources().getString(R.string.network_not_available),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // The column count comes from a resource, so it can differ by screen configuration.
        // onConfigurationChanged applies the new count to this same layout manager.
        int column_count = getResources().getInteger(R.integer.gallery_columns);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(column_count, StaggeredGridLayoutManager.VERTICAL);
        // The listener requests the next page of the current level as the user nears the end.
        // resetState is called whenever the list is replaced by another level.
        mScrollListener = getScrollListenerInstance(staggeredGridLayoutManager);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        addBreadcrumbView();

        // On phones the activity's tab layout is hidden while this fragment's view exists.
        if(!InfolinkUtils.isTablet(getActivity())) {
            getActivity().findViewById(R.id.tab_layout).setVisibility(View.GONE);
        }
        // Public overlay shown and hidden through setVisibleAlrtScreen and setGoneAlrtScreen.
        id_transparent_alrt = (RelativeLayout)view.findViewById(R.id.id_transparent_alrt);
        id_transparent_alrt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay clicks the activity's search-clear cross, but only while
                // that cross is visible.
                if (((InfolinkMainActivity) AlbumFragment.this.getActivity()).id_ln_search_edittext_cross.getVisibility()==View.VISIBLE)
                {
                    ((InfolinkMainActivity) AlbumFragment.this.getActivity()).id_ln_search_edittext_cross.performClick();
                }
            }
        });
        return view;
    }

    /**
     * onLoadMore ignores its page and count arguments. It always asks for the next page at the
     * current offsets of whichever level is on top of mClickedAlbums.
     */
    private EndlessRecyclerViewScrollListener getScrollListenerInstance(RecyclerView.LayoutManager layoutManager) {
        return new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (mClickedAlbums.size() > 0) {
                    Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                    collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
                } else {
                    collectAlbumImageDataFromDb(0, 0);
                }
            }
        };
    }

    /**
     * Detaching the adapter lets the RecyclerView drop its item views. Removing the runnable stops
     * the one-second reposts that would otherwise keep writing to the destroyed view's speed text.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView.setAdapter(null);
        if (updateSpeed != null) {
            mHandler.removeCallbacks(updateSpeed);
        }

        if (mOptionsTooltip != null) {
            mOptionsTooltip.dismissTooltip();
        }
    }

    /**
     * In selection mode, a tap toggles the item's mark. An album can be marked only alone, while
     * several images can be marked together. Outside selection mode, a tap on an image opens the
     * gallery and a tap on an album opens it.
     */
    @Override
    public void onItemClick(Marker Marker) {
        if (mFlagMark) {
            Marker.setMarked(!Marker.isMarked());
            if (Marker instanceof Album) {
                // Marking an album first clears every marked image and refreshes their rows.
                for (Image image : mMarkedImages) {
                    image.setMarked(false);
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(image));
                }
                mMarkedImages.clear();
                // Keeps the previous album's state only if it is the album just tapped, and
                // unmarks any other album. For example, tapping a marked album A again: the toggle
                // above set A to false, mMarkedAlbum equals A, so A stays unmarked.
                mMarkedAlbum.setMarked(mMarkedAlbum.equals(Marker) ? (mMarkedAlbum.isMarked() ? true : false) : false);
                // indexOf gives -1 when the previous album is not in the loaded list, for example
                // the initial empty Album, so no row is refreshed in that case.
                if (mAlbumImageObjList.indexOf(mMarkedAlbum) != -1) {
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
                }
                mMarkedAlbum = (Album) Marker;
                // Every other item, images included, is unmarked so that the tapped album is the
                // only mark.
                for (Marker album : mAlbumImageObjList) {
                    if (album.equals(mMarkedAlbum) == false) {
                        album.setMarked(false);
                    }
                }
                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
            } else {
                // Marking or unmarking an image removes any album mark, since albums and images
                // are never selected together.
                if (mMarkedAlbum.isMarked()) {
                    mMarkedAlbum.setMarked(false);
                    mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(mMarkedAlbum));
                }
                if (Marker.isMarked()) {
                    mMarkedImages.add((Image) Marker);
                } else {
                    mMarkedImages.remove(Marker);
                }
                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(Marker));
            }
        } else if (Marker instanceof Image) {
            // The image is looked up again by name, and the gallery opens only when its sync
            // status differs from 1.
            Image image = ImageHelper.getSelectedImage(((Image) Marker).getImageName());
            if (image.getIsSynced() != 1) {
                Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
                intent.putExtra("selected_album_id", image.getProjectAlbumID());
                intent.putExtra("image_name", image.getImageName());
                startActivityForResult(intent, REQUEST_CODE_START_IMAGE_GALLERY);
            }
        } else {
            // Opening an album empties the list, resets paging, pushes the album and fetches a
            // changeset. The new album's content and breadcrumb appear when onResult handles
            // FETCH_CHANGESET; it loads from the database even when the fetch fails.
            Album Album = (Album) Marker;
            mAlbumImageObjList.clear();
            mImageDataRetrievalStartIndex = 0;
            mAlbumDataRetrievalStartIndex = 0;
            mClickedAlbums.add(Album);
            callChangeset();
        }
    }

    /**
     * A long press renames, but only for albums and only outside selection mode.
     */
    @Override
    public void onItemLongClick(Marker Marker) {
        if (!mFlagMark && Marker instanceof Album) {
            mRenameMarker = Marker;
            showRenameDialog(Marker);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so progress updates arrive only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mImageDownloadReceiver, new IntentFilter("InfolinkDownloadUploadReceiver"));

        if(!FrameworkUtil.isTablet(getActivity())) {
            // On phones the transfer indicator is shown only while the application reports that it
            // is rotating.
            if(InfolinkApplication.getInstance().isRotating()){

                rlDownloadUploadInfoContainer.setVisibility(View.VISIBLE);
            } else {

                rlDownloadUploadInfoContainer.setVisibility(View.GONE);
            }
        }else{
            // On tablets the activity's changeset icon gets the application's shared animation
            // again, and the popup flag is cleared.
            getActivity().findViewById(R.id.ivChangeSet).clearAnimation();
            getActivity().findViewById(R.id.ivChangeSet).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.ivChangeSet).setAnimation(InfolinkApplication.getInstance().getAnimation());
            InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(false);
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the speed
     * runnable posts back to that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the current tick. The text changes only when more than 1000 ms have passed since
     * prevTimeMili.
     */
    private long currentTimeMili = 0;
    /**
     * Starts at 0, so the first tick always updates the text.
     */
    private long prevTimeMili = 0;
    private Runnable updateSpeed;

    /**
     * The runnable re-posts itself every 1000 ms until onDestroyView removes it. If anything
     * before postDelayed throws, the exception is printed and the runnable is not posted again.
     */
    private void getDownloadUploadSpeed() {
        updateSpeed = new Runnable() {

            @Override
            public void run() {
                try {

                    currentTimeMili = System.currentTimeMillis();
                    if((currentTimeMili - prevTimeMili) > 1000) {
                        tvDownloadUploadSpeed.setText(InfolinkUtils.getDownloadUploadSpeedText());
                        prevTimeMili = currentTimeMili;
                    }
                    mHandler.postDelayed(this, 1000);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

            }
        };

        mHandler.post(updateSpeed);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; unregistering a receiver that was never
        // registered is not valid.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mImageDownloadReceiver);
        // Clears a static flag owned by ProjectListContainerFragment.
        ProjectListContainerFragment.PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = false;
    }

    /**
     * Goes up one level, or leaves the project when already at the root.
     */
    @Override
    public void doBackPress() {
        if (mClickedAlbums.size() > 0) {
            if (mFlagMark) {
                removeAllMarks();
            }
            // Marks are cleared before the list, so no stale marks survive into the parent level.
            mAlbumImageObjList.clear();
            mImageDataRetrievalStartIndex = 0;
            mAlbumDataRetrievalStartIndex = 0;
            Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
            mClickedAlbums.remove(Album);
            // Resets the endless-scroll counters so that paging for the parent level starts over.
            mScrollListener.resetState();
            if (mClickedAlbums.size() > 0) {
                Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
            } else {
                collectAlbumImageDataFromDb(0, 0);
            }

            addBreadcrumbView();
        } else {

            // At the root, the pinned project id is removed, this fragment is popped, and the
            // activity title returns to its first item.
            FrameworkUtil.removePINProjectId();
            getActivity().getSupportFragmentManager().popBackStack();

            InfolinkUtils.setTitle(((InfolinkMainActivity) getActivity()).getSupportActionBar(), ((InfolinkMainActivity) getActivity()).mItemList[0], getActivity());
            ((InfolinkMainActivity) getActivity()).visibilityStatusChangedOnlyProject(false);
        }
    }

    /**
     * Requests server changes for the project through ChangesetHelper.fetchChangesetFromServer.
     * The map keys 1 to 3 are positional inputs for that method. The result comes back to onResult
     * as FETCH_CHANGESET.
     */
    public void callChangeset() {
        HashMap<Object, Object> inputMap = new HashMap<>();
        inputMap.put(1, FrameworkUtil.getPrefLong("PINProjectID", getActivity()));
        inputMap.put(2, 11);
        inputMap.put(3, 1);
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchChangesetFromServer");
        arcBaseAsyncTask.setContext(getActivity());
        arcBaseAsyncTask.execute(new HashMap[]{inputMap});
    }

    /**
     * Public full reload of the current level: paging is reset, the list is emptied and the first
     * page is requested.
     */
    public void collectAlbumImageDataFromDb() {
        mImageDataRetrievalStartIndex = 0;
        mAlbumDataRetrievalStartIndex = 0;
        mAlbumImageObjList.clear();
        if (mClickedAlbums.size() > 0) {
            Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
            collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
        } else {
            collectAlbumImageDataFromDb(0, 0);
        }

    }

    /**
     * Reads one page of albums (by parent id) and one page of images (by album id) on a background
     * thread, then appends them on the main thread. Both ids are 0 at the root.
     */
    public void collectAlbumImageDataFromDb(final long parentAlbumId, final long projectAlbumId) {
        new AsyncTask<Void, Void, Void>() {
            private int mAlbumStart;
            private int mImageStart;
            private List<Album> albumObj;
            private List<Image> imageObj;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The offsets are captured on the main thread before the query, so onPostExecute
                // can tell whether they changed while the query ran.
                mAlbumStart = mAlbumDataRetrievalStartIndex;
                mImageStart = mImageDataRetrievalStartIndex;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The activity's current search string filters both queries, so paging walks only
                // through matching rows.
                albumObj = mAlbumHelper.getAlbumListFromDb(parentAlbumId, mAlbumStart, mPinProjectId, DATA_THRESHOLD, ((InfolinkMainActivity) AlbumFragment.this.getActivity()).mSearchString);
                imageObj = mImageHelper.getImageListFromDb(projectAlbumId, mImageStart, mPinProjectId, DATA_THRESHOLD, ((InfolinkMainActivity) AlbumFragment.this.getActivity()).mSearchString);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Results are dropped when the offsets moved while the task ran. For example, if
                // two loads both start at offset 0 and the first finishes and moves the offsets to
                // 20, the second sees 0 != 20 and discards its page instead of adding duplicates.
                if (mAlbumStart == mAlbumDataRetrievalStartIndex && mImageStart == mImageDataRetrievalStartIndex) {
                    if (albumObj != null && !albumObj.isEmpty()) {
                        mAlbumImageObjList.addAll(albumObj);
                        // The offset grows by the full page size even when fewer rows came back.
                        // The next query then starts past the end and adds nothing.
                        mAlbumDataRetrievalStartIndex += DATA_THRESHOLD;
                    }
                    if (imageObj != null && !imageObj.isEmpty()) {
                        mAlbumImageObjList.addAll(imageObj);
                        mImageDataRetrievalStartIndex += DATA_THRESHOLD;
                    }
                }
                // Shows the empty-state image only when the list has nothing at all after this
                // page.
                if (mNoImage != null) {
                    if (mAlbumImageObjList.size() > 0) {
                        mNoImage.setVisibility(View.GONE);
                    } else {
                        mNoImage.setVisibility(View.VISIBLE);
                    }
                }
                if (mOptionsTooltip != null) {
                    if (mClickedAlbums.size() > 0) {
                        mOptionsTooltip.enableFileUploadOption();
                    } else {
                        mOptionsTooltip.disableFileUploadOption();
                    }
                    if (mAlbumImageObjList.size() > 0) {
                        mOptionsTooltip.enableSelect(true);
                    } else {
                        mOptionsTooltip.enableSelect(false);
                    }
                }
                // The whole data set is refreshed because rows may have been appended, or the list
                // may have been cleared before this load.
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Rebuilds the breadcrumb from scratch: the project root, then an arrow and a label for each
     * album in mClickedAlbums.
     */
    private void addBreadcrumbView() {
        mBreadCrumbLayout.removeAllViews();
        int j = 0;
        boolean isRootArrowVisible = true;
        arrangeBreadcrumbElements(j, mProjectName, isRootArrowVisible);

        for (Album Album : mClickedAlbums) {
            ImageView imageView = new ImageView(getActivity());
            // Each arrow is 20 by 20 pixels.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_breadcramp_arrow, null));
            mBreadCrumbLayout.addView(imageView);
            // Labels get ids 1 to n in path order; the root label has id 0.
            arrangeBreadcrumbElements(++j, Album.getAlbumName(), false);
        }
        // Scrolling is posted so that it runs after the new children are laid out, keeping the
        // deepest label in view.
        mHorizontalScrollView.post(new Runnable() {
            public void run() {
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * The label's id is its depth. The label whose id equals the stack size is the current level
     * and is drawn in the selected color.
     */
    private void arrangeBreadcrumbElements(int i, String breadcrumbItemName, final boolean isRootArrowVisible) {
        final TextView txtBreadcrumb = new TextView(getActivity());
        txtBreadcrumb.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        txtBreadcrumb.setId(i);
        txtBreadcrumb.setText(breadcrumbItemName);
        txtBreadcrumb.setPaddingRelative(10, 0, 10, 0);
        txtBreadcrumb.setAllCaps(false);
        txtBreadcrumb.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        if (i == mClickedAlbums.size()) {
            txtBreadcrumb.setTextColor(ContextCompat.getColor(getActivity(), R.color.breadCramTextColorSelected));
        } else {
            txtBreadcrumb.setTextColor(ContextCompat.getColor(getActivity(), R.color.breadCramTextColor));
        }
        txtBreadcrumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlagMark) {
                    removeAllMarks();
                }
                mAlbumImageObjList.clear();
                // Paging restarts because the list is rebuilt from the chosen level.
                mAlbumDataRetrievalStartIndex = mImageDataRetrievalStartIndex = 0;
                if (isRootArrowVisible) {
                    // The root label empties the path and reloads the project's top level.
                    mClickedAlbums.clear();
                    collectAlbumImageDataFromDb(0, 0);
                } else {
                    // Keeps the first id entries of the path. For example, path [A,B,C] and
                    // tapping label 1 (A) clears subList(1,3), leaving [A], and A is reloaded.
                    // Tapping the last label clears an empty range and reloads the same album.
                    mClickedAlbums.subList(txtBreadcrumb.getId(), mClickedAlbums.size()).clear();
                    Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                    collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
                }
                addBreadcrumbView();
            }
        });
        mBreadCrumbLayout.addView(txtBreadcrumb);
    }

    /**
     * On confirm, the dialog calls onDialogPositiveClick with CREATE_ALBUM and the entered name.
     */
    private void showAlbumCreationDialog() {
        FragmentManager fm = getFragmentManager();
        SimpleDialogFragment textDialogFragment = SimpleDialogFragment.getInstance(InfolinkEnums.TaskType.CREATE_ALBUM, AlbumFragment.this, "Create new album", "Please enter the album name you want to create", "Enter album name", "Create", "Cancel");
        textDialogFragment.show(fm, "dialog_fragment");
    }

    /**
     * Runs only for a marked album that has a server id. The map passes the project id, the album
     * id and a true flag to AlbumHelper.deleteAlbum.
     */
    private void deleteMarkedAlbum() {
        if (mMarkedAlbum.getProjectAlbumID() != null && mMarkedAlbum.isMarked()) {
            HashMap<Object, Object> inputMap = new HashMap<>();
            inputMap.put(1, mPinProjectId);
            inputMap.put(2, mMarkedAlbum.getProjectAlbumID());
            inputMap.put(3, true);
            ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new AlbumHelper(getActivity()), this, new HashMap<Object, Object>(), "deleteAlbum");
            arcBaseAsyncTask.setContext(getActivity());
            arcBaseAsyncTask.execute(new HashMap[]{inputMap});
        }
    }

    /**
     * Marked images are gathered from the loaded list rather than from mMarkedImages; the task is
     * not started when none are marked.
     */
    private void deleteMarkedImages() {
        List<Image> imageObjList = new ArrayList<>();
        for (Marker object : mAlbumImageObjList) {
            if (object.isMarked() && object instanceof Image) {
                imageObjList.add((Image) object);
            }
        }
        if (imageObjList.size() > 0) {
            HashMap<Object, Object> inputMap = new HashMap<>();
            inputMap.put(1, mPinProjectId);
            inputMap.put(2, imageObjList);
            ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new ImageHelper(getActivity()), this, new HashMap<Object, Object>(), "deleteImage");
            arcBaseAsyncTask.setContext(getActivity());
            arcBaseAsyncTask.execute(new HashMap[]{inputMap});
        }
    }

    /**
     * Leaves selection mode and clears every mark on the loaded items and on mMarkedAlbum. The
     * adapter's sync toggle is switched back on to match SELECT_FILES.
     */
    private void removeAllMarks() {
        mFlagMark = false;
        mMarkedImages.clear();
        mMarkedAlbum.setMarked(false);
        if (mOptionsTooltip != null) {
            mOptionsTooltip.disableSyncOfflineOption();
        }
        for (Marker marker : mAlbumImageObjList) {
            if (marker.isMarked()) {
                marker.setMarked(false);
            }
        }
        mAdapter.enableSyncToggle();
    }

    @Override
    public void onResult(Collection<?> result, int position) {
        // Only the first element of the result collection is read, as a TaskResult.
        TaskResult values = (TaskResult) result.iterator().next();
        switch (values.getTaskType()) {
            case CREATE_ALBUM:
            case DELETE_ALBUM:
            case UPDATE_ALBUM:
                updateResult(values.isSuccess(), values.getErrorMsg());
                // After any album task the album mark is cleared, whether the task succeeded or
                // not.
                mMarkedAlbum.setMarked(false);
                break;
            case DELETE_IMAGE:
                updateResult(values.isSuccess(), values.getErrorMsg());
                break;
            case FETCH_CHANGESET:
                // Stays empty when the fetch failed. Any changes are applied locally before the
                // reload, so the reload reads the updated database.
                List dataChangesets = new ArrayList<>();
                if (values.isSuccess()) {
                    dataChangesets = (List) values.getData();
                    if (dataChangesets != null && dataChangesets.size() > 0) {
                        new ChangesetHelper(getActivity()).initiateChangeset(dataChangesets);
                    }
                }
                // Inside an album, the path's album records are refreshed and the level is always
                // reloaded from offset 0.
                if (mClickedAlbums.size() > 0) {
                    Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                    mAlbumHelper.refreshAlbumListFromDb(mClickedAlbums, dataChangesets);
                    mAlbumImageObjList.clear();
                    mImageDataRetrievalStartIndex = 0;
                    mAlbumDataRetrievalStartIndex = 0;
                    collectAlbumImageDataFromDb(Album.getProjectAlbumID(), Album.getProjectAlbumID());
                } else {
                    // At the root, the list is rebuilt only when changes arrived. Otherwise the
                    // current items and offsets are kept, and the call below just asks for the
                    // next page.
                    if (!dataChangesets.isEmpty()) {
                        mAlbumImageObjList.clear();
                        mImageDataRetrievalStartIndex = 0;
                        mAlbumDataRetrievalStartIndex = 0;
                    }
                    collectAlbumImageDataFromDb(0, 0);
                }
                mScrollListener.resetState();
                addBreadcrumbView();
                break;
            case SHARE_ALBUM:
                // A null image URL makes composeEmail use the album wording together with the
                // share URL.
                composeEmail(values.isSuccess(), values.getErrorMsg(), values.getShareUrl(), null);
                break;
            case SHARE_IMAGE:
                composeEmail(values.isSuccess(), values.getErrorMsg(), values.getShareUrl(), (String) values.getData());
                break;
            default:
                break;
        }
        // Every finished task ends here. The refresh spinner stops, and selection mode is left
        // through removeAllMarks, whichever task type came back.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        removeAllMarks();
    }

    /**
     * On success, builds a message from the user's name and the share link or links, then opens a
     * chooser. A failed share goes to updateResult, which shows its error message.
     */
    private void composeEmail(Boolean success, String errorMsg, String shareUrl, String shareUrlImage) {
        if (success) {
            InfolinkUser infolinkUser = ResponseUtils.getUserInfo(FrameworkUtil.getUserId());
            String body;
            // Image shares carry their links in the task's data string. Album shares use the share
            // URL instead.
            if (shareUrlImage != null) {
                String header = infolinkUser.getUserName() + " of Acme is sending you Image link(s). Please tap/click on the Image link(s) to download the image(s).\n";
                body = header + shareUrlImage;
            } else {
                String header = infolinkUser.getUserName() + " of Acme is sending you Album link(s). Please tap/click on the Album link to download the album.\n";
                body = header + shareUrl;
            }
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle email
            // addresses.
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_TEXT, body);
            i.putExtra(Intent.EXTRA_SUBJECT, "Archives Content Shared");
            startActivity(Intent.createChooser(i, "Send email..."));
        } else {
            updateResult(success, errorMsg);
        }
    }

    /**
     * Passes the project id, the marked album's id and name, and an empty fourth value to
     * AlbumHelper.shareAlbum; onResult receives SHARE_ALBUM.
     */
    private void shareAlbum() {
        HashMap<Object, Object> inputMap = new HashMap<>();
        inputMap.put(1, FrameworkUtil.getPrefLong("PINProjectID", getActivity()));
        inputMap.put(2, mMarkedAlbum.getProjectAlbumID());
        inputMap.put(3, mMarkedAlbum.getAlbumName());
        inputMap.put(4, "");
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, mAlbumHelper, this, new HashMap<Object, Object>(), "shareAlbum");
        arcBaseAsyncTask.setContext(getActivity());
        arcBaseAsyncTask.execute(new HashMap[]{inputMap});
    }

    /**
     * Passes the image list and the given URL to ImageHelper.shareImages; onResult receives
     * SHARE_IMAGE with the links in its data.
     */
    private void shareImage(List<Image> imageObjList, String shareUrl) {
        HashMap<Object, Object> inputMap = new HashMap<>();
        inputMap.put(1, imageObjList);
        inputMap.put(2, shareUrl);
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, mImageHelper, this, new HashMap<Object, Object>(), "shareImages");
        arcBaseAsyncTask.setContext(getActivity());
        arcBaseAsyncTask.execute(new HashMap[]{inputMap});
    }

    private void showRenameDialog(Marker object) {
        FragmentManager fm = getFragmentManager();
        if (object instanceof Album) {
            // The album's current name fills the dialog parameter that carries the field's initial
            // or hint text.
            SimpleDialogFragment textDialogFragment = SimpleDialogFragment.getInstance(InfolinkEnums.TaskType.RENAME_ALBUM, AlbumFragment.this, "Rename album", "Please enter the album name you want to rename", ((Album) object).getAlbumName(), "Rename", "Cancel");
            textDialogFragment.show(fm, "dialog_fragment");
        }
    }

    private void showDeleteConfirmationDialog() {
        FragmentManager fm = getFragmentManager();
        SimpleDialogFragment textDialogFragment;
        // An album delete is chosen only for a marked album with a server id. Otherwise the image
        // delete dialog is shown, even when no images are marked.
        if (mMarkedAlbum.getProjectAlbumID() != null && mMarkedAlbum.isMarked()) {
            textDialogFragment = SimpleDialogFragment.getInstance(InfolinkEnums.TaskType.DELETE_ALBUM, AlbumFragment.this, "Delete album", "Are you sure, you want to delete selected album?", "", "Delete", "Cancel");
        } else {
            textDialogFragment = SimpleDialogFragment.getInstance(InfolinkEnums.TaskType.DELETE_IMAGE, AlbumFragment.this, "Delete image", "Are you sure, you want to delete selected images?", "", "Delete", "Cancel");
        }
        textDialogFragment.show(fm, "dialog_fragment");
    }

    /**
     * Refuses a name used by another loaded album (case is ignored) before sending the update.
     * Only albums already paged into the list are checked.
     */
    private void renameAlbum(String newName, Album oldAlbumObj) {
        for (int i = 0; i < mAlbumImageObjList.size(); i++) {
            try {
                // Albums are compared by id value so that renaming an album to its own name, or a
                // new letter case of it, is not refused. An exception while checking one item is
                // printed, and the loop moves on to the next.
                if ((mAlbumImageObjList.get(i) instanceof Album) && (newName.equalsIgnoreCase(((Album) mAlbumImageObjList.get(i)).getAlbumName())) && (oldAlbumObj.getProjectAlbumID().longValue() != ((Album) mAlbumImageObjList.get(i)).getProjectAlbumID().longValue())) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Album already exists");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<Object, Object> inputMap = new HashMap<>();
        inputMap.put(1, oldAlbumObj.getPINProjectID());
        inputMap.put(2, oldAlbumObj.getParentAlbumID());
        inputMap.put(3, oldAlbumObj.getProjectAlbumID());
        inputMap.put(4, newName);
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, mAlbumHelper, this, new HashMap<Object, Object>(), "updateAlbum");
        arcBaseAsyncTask.setContext(getActivity());
        arcBaseAsyncTask.execute(new HashMap[]{inputMap});
    }

    /**
     * The new album's parent is the current album, or 0 at the root. The project id and the name
     * are passed the same way in both cases.
     */
    private void createAlbum(String albumName) {
        HashMap<Object, Object> inputMap = new HashMap<>();
        if (mClickedAlbums.size() > 0) {
            Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
            inputMap.put(1, mPinProjectId);
            inputMap.put(2, Album.getProjectAlbumID());
            inputMap.put(3, albumName);
            ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new AlbumHelper(getActivity()), this, new HashMap<Object, Object>(), "createAlbum");
            arcBaseAsyncTask.setContext(getActivity());
            arcBaseAsyncTask.execute(new HashMap[]{inputMap});
        } else {
            inputMap.put(1, mPinProjectId);
            inputMap.put(2, 0);
            inputMap.put(3, albumName);
            ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new AlbumHelper(getActivity()), this, new HashMap<Object, Object>(), "createAlbum");
            arcBaseAsyncTask.setContext(getActivity());
            arcBaseAsyncTask.execute(new HashMap[]{inputMap});
        }
    }

    @Override
    public void onDialogPositiveClick(InfolinkEnums.TaskType taskType, String editTextText) {
        switch (taskType) {
            case CREATE_ALBUM:
                if (TextUtils.isEmpty(editTextText)) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Please enter an album name");
                } else {
                    createAlbum(editTextText);
                }
                break;
            case DELETE_IMAGE:
                deleteMarkedImages();
                break;
            case DELETE_ALBUM:
                deleteMarkedAlbum();
                break;
            case RENAME_ALBUM:
                if (TextUtils.isEmpty(editTextText)) {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Please enter an album name");
                } else {
                    // Uses the album stored by the long press, since the dialog returns only the
                    // entered text.
                    renameAlbum(editTextText, (Album) mRenameMarker);
                }
                break;
            default:
                break;
        }
        removeAllMarks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: files from the storage browser, a camera photo (request code 0),
        // and checked images from the gallery.
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE && resultCode == getActivity().RESULT_OK) {
            mImageListToUpload = data.getStringArrayListExtra("selected_file_list");
            if (!mImageListToUpload.isEmpty() && mImageListToUpload.size() > 0) {
                for (String path : mImageListToUpload) {
                    // A picked file is added only inside an album; at the root each path is
                    // skipped.
                    if (!mClickedAlbums.isEmpty()) {
                        File originalFile = new File(path);
                        // Each copy gets a new GUID-based name with a .jpg suffix, whatever the
                        // source file's extension; the source name becomes the title.
                        String imageFileName = GUIDARC.generateGuid();
                        Image newImage = new Image();
                        Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                        newImage.setAlbumName(Album.getAlbumName());
                        newImage.setProjectAlbumID(Album.getProjectAlbumID());
                        newImage.setImageName(imageFileName + ".jpg");
                        newImage.setPINProjectID(mPinProjectId);
                        // A local id is taken from the current time in milliseconds.
                        newImage.setProjectAlbumImageID(System.currentTimeMillis());
                        newImage.setIsSynced(0);
                        newImage.setIsChecked(1);
                        newImage.setUploadOrDownload(1);
                        newImage.setImageTitle(originalFile.getName());
                        newImage.setOriginalFileName(originalFile.getName());
                        boolean isSaveFile = false;
                        try {
                            // The source file is copied into the app's image path. If the copy
                            // fails, a message is shown and no database row or list entry is made.
                            FrameworkUtil.copyFile(originalFile, new File(ImageHelper.getImagePath(newImage.getImageName())));
                            isSaveFile = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isSaveFile) {
                            InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Image saving failed...");
                        } else {
                            newImage.setImageSize(originalFile.length());
                            newImage.setThumbnailUrl(ImageHelper.getThumbnailPath(newImage.getImageName()));
                            Date lastModDate = new Date(originalFile.lastModified());
                            // The file's last-modified time is formatted without a zone, in the
                            // device's default time zone.
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            String dt = formatter.format(lastModDate);
                            newImage.setCreateDate(dt);
                            mImageHelper.insertOrUpdateImageData(newImage, true);
                            mAlbumImageObjList.add(newImage);
                            // The new image is appended at the end of the loaded list rather than
                            // merged into the paged order.
                            mAdapter.notifyItemInserted(mAlbumImageObjList.indexOf(newImage));
                            mRecyclerView.smoothScrollToPosition(mAlbumImageObjList.indexOf(newImage));
                            mNoImage.setVisibility(View.GONE);
                        }
                        // Runs for each path handled inside an album, whether or not its copy
                        // succeeded.
                        mImageDataRetrievalStartIndex++;
                    }
                    // Requests a garbage collection after each path, which the runtime may ignore.
                    System.gc();
                }
                mImageListToUpload.clear();
            }
        } else if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
            // The private AppCredPref preferences hold the camera photo counter.
            SharedPreferences prefs = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            mArcCamera.resultPhoto(requestCode, resultCode, data);
            if (mArcCamera.getPhoto() != null) {
                String generatedImageName = GUIDARC.generateGuid();
                Image newImage = new Image();
                // This branch reads the last album in the path without checking the size, so it
                // relies on a camera result arriving only while an album is open.
                Album Album = mClickedAlbums.get(mClickedAlbums.size() - 1);
                newImage.setAlbumName(Album.getAlbumName());
                newImage.setProjectAlbumID(Album.getProjectAlbumID());
                newImage.setImageName(generatedImageName + ".jpg");
                newImage.setPINProjectID(mPinProjectId);
                newImage.setProjectAlbumImageID(System.currentTimeMillis());
                newImage.setIsSynced(0);
                newImage.setUploadOrDownload(1);
                newImage.setIsChecked(1);
                // The counter is zero-padded to at least three digits: 7 gives IMG_007, 1234 gives
                // IMG_1234. It is advanced before the bitmap is saved.
                int imageCounter = prefs.getInt(IMAGE_COUNTER, 0);
                newImage.setImageTitle("IMG_" + String.format("%03d", imageCounter));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(IMAGE_COUNTER, imageCounter + 1);
                editor.apply();
                newImage.setOriginalFileName(newImage.getImageTitle() + ".jpg");
                // If saving fails, the method returns before any database row or list entry is
                // made.
                if (ImageHelper.saveBitmap(new WeakReference<>(mArcCamera.getPhoto()), ImageHelper.getImagePath(newImage.getImageName()), 100)) {
                    mArcCamera.initImageInformation();
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Image saving failed...");
                    return;
                }

                // The size is read from the saved file, so it reflects the bitmap as written.
                File imageFile = new File(ImageHelper.getImagePath(newImage.getImageName()));
                newImage.setImageSize(imageFile.length());
                newImage.setThumbnailUrl(ImageHelper.getThumbnailPath(newImage.getImageName()));
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // A camera photo is dated with the current time rather than a file time.
                String dt = formatter.format(new Date());
                newImage.setCreateDate(dt);
                mImageHelper.insertOrUpdateImageData(newImage, true);
                mAlbumImageObjList.add(newImage);
                mAdapter.notifyItemInserted(mAlbumImageObjList.indexOf(newImage));
                mNoImage.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_CODE_START_IMAGE_GALLERY && resultCode == getActivity().RESULT_OK) {
            // Gallery image names are compared without regard to case. Each matching loaded image
            // gets isChecked set to 1 and its row refreshed.
            ArrayList<String> currentImage = data.getStringArrayListExtra("selected_image_list");
            if (!currentImage.isEmpty()) {
                for (Marker object : mAlbumImageObjList) {
                    if (object instanceof Image) {
                        Image image = (Image) object;
                        for (String imageName : currentImage) {
                            if (image.getImageName().equalsIgnoreCase(imageName)) {
                                image.setIsChecked(1);
                                mAdapter.notifyItemChanged(mAlbumImageObjList.indexOf(object));
                            }
                        }
                    }
                }
            }
        }
    }

    public AlbumAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRemove(Object data) {
        // Removal is delegated to the adapter, which owns the change to the displayed rows.
        mAdapter.onRemove(data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The existing layout manager is reused, so the span count changes while the adapter and
        // scroll listener stay in place.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        staggeredGridLayoutManager.setSpanCount(getResources().getInteger(R.integer.gallery_columns));
    }

    /**
     * Starts as an empty Album, so calls such as isMarked() work before any album has been tapped.
     * onItemClick replaces it with the tapped album, and removeAllMarks only unmarks it.
     */
    private Album mMarkedAlbum = new Album();
    /**
     * Filled and emptied by onItemClick in selection mode and cleared by removeAllMarks. The
     * delete and share actions gather marked images from mAlbumImageObjList instead.
     */
    private ArrayList<Image> mMarkedImages = new ArrayList<>();

    /**
     * Runs the action chosen from the tooltip. Create, share, sync and delete first check the
     * network; upload and select do not.
     */
    @Override
    public void onFileFolderOptionsItemClick(FileFolderOptionEnum clickedOptionItem) {
        switch (clickedOptionItem) {
            case CREATE_FOLDER:
                if (ARCFrameWork.isNetworkAvailable()) {
                    showAlbumCreationDialog();
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, getActivity().getString(R.string.network_not_available));
                }
                break;
            case SELECT_FILES:
                // Toggles selection mode. Leaving it re-enables upload and clears marks; entering
                // it disables the adapter's sync toggle.
                mFlagMark = !mFlagMark;
                mOptionsTooltip.disableFileUploadOption();
                if (!mFlagMark) {
                    mOptionsTooltip.enableFileUploadOption();
                    removeAllMarks();
                    break;
                }
                mAdapter.disableSyncToggle();
                break;
            case SHARE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    // A marked album takes priority, so images are shared only when no album is
                    // marked.
                    if (mMarkedAlbum != null && mMarkedAlbum.isMarked()) {
                        shareAlbum();
                    } else {
                        List<Image> imageObj = new ArrayList<>();
                        for (Marker object : mAlbumImageObjList) {
                            if (object.isMarked() && object instanceof Image) {
                                imageObj.add((Image) object);
                            }
                        }
                        if (imageObj.isEmpty()) {
                            InfolinkUtils.showIndefiniteSnackMessage(mRootView, "No item selected");
                        } else {
                            shareImage(imageObj, "");
                        }
                    }
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, getActivity().getString(R.string.network_not_available));
                }
                break;
            case SYNC_OFFLINE:
                if (ARCFrameWork.isNetworkAvailable()) {

                    if (mMarkedAlbum != null && mMarkedAlbum.isMarked()) {
                        // For a marked album, up to 500 unsynced images are read from offset 0
                        // with no search filter and passed to the helper directly.
                        List<Image> allUnsyncedImageListForASelectedAlbum = mImageHelper.getUnSyncedImageListFromDb(mMarkedAlbum.getProjectAlbumID(), 0, FrameworkUtil.getPINProjectId(), 500, "");
                        ImageHelper.syncImagesOffline(allUnsyncedImageListForASelectedAlbum);
                        removeAllMarks();
                    } else {
                        List<Image> syncImageList = new ArrayList<>();
                        for (Marker object : mAlbumImageObjList) {
                            if (object.isMarked() && object instanceof Image) {
                                syncImageList.add((Image) object);
                            }
                        }
                        if (syncImageList.isEmpty()) {
                            InfolinkUtils.showIndefiniteSnackMessage(mRootView, "No item selected");
                        } else {
                            // Loaded images that are marked go through syncImagesOffline, which
                            // reuses the row toggle where a row is bound.
                            syncImagesOffline(syncImageList);
                        }
                    }
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, getActivity().getString(R.string.network_not_available));
                }
                break;
            case UPLOAD_FILES:
                // Offers camera or storage. Each choice checks its permission first, and
                // onReceivePermissionResult continues once permission is granted.
                showImageUploadChooser();
                break;
            case DELETE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    // The dialog decides between album and image delete from the current marks.
                    showDeleteConfirmationDialog();
                } else {
                    InfolinkUtils.showIndefiniteSnackMessage(mRootView, getActivity().getString(R.string.network_not_available));
                }
                break;
        }
    }

    /**
     * Queues each image by simulating a tap on its row's toggle view, tagged with the image name
     * plus "toggle", so it takes the same path as a manual tap. A view holder exists only for rows
     * currently laid out by the RecyclerView; an image whose row is not laid out is queued directly.
     */
    private void syncImagesOffline(List<Image> syncImageList) {
        if (!ARCFrameWork.isNetworkAvailable()) {
            InfolinkUtils.showIndefiniteSnackMessage(mRootView, getContext().getString(R.string.network_not_available_for_docuemt_download));
        } else {
            for (Image image : syncImageList) {
                // getImagePosition maps the image name to an adapter position. No view holder is
                // returned when that row is not currently bound.
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdapter.getImagePosition(image.getImageName()));
                if (viewHolder == null) {
                    ImageHelper.syncImagesOffline(Collections.singletonList(image));
                    continue;
                }
                // Every bound image row must hold a view tagged with the image name plus "toggle";
                // otherwise findViewWithTag returns null.
                View v = viewHolder.itemView.findViewWithTag(image.getImageName() + "toggle");
                v.performClick();

            }
            // Marks are cleared once every image has been handed off.
            removeAllMarks();
        }
    }

    /**
     * Paths returned by the storage browser. The list is emptied after they are processed.
     */
    private ArrayList<String> mImageListToUpload = new ArrayList<>();

    private void showImageUploadChooser() {
        // Item index 0 opens the camera and index 1 the storage browser; other indexes do nothing.
        final CharSequence[] items = {"Camera", "SD Card"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose from below");
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // When takeFragmentPhoto returns false, camera permission is requested
                        // instead of starting the camera.
                        if (mArcCamera.takeFragmentPhoto()) {
                            startActivityForResult(mArcCamera.getIntentFragment(), 0);
                        } else {
                            InfolinkMainActivity.sPermissionHelper.checkCameraPermission();
                        }
                        break;
                    case 1:
                        if (InfolinkMainActivity.sPermissionHelper.getAndroidPermission().hasPermissionReadWriteExternalStorage()) {
                            Intent fromExternalStorage = new Intent(getActivity(), ExternalStorageBrowserActivity.class);
                            fromExternalStorage.putExtra("FROM_ALBUM", true);
                            startActivityForResult(fromExternalStorage, REQUEST_CODE_EXTERNAL_STORAGE);
                        } else {
                            InfolinkMainActivity.sPermissionHelper.checkReadWriteExternalPermission();
                        }
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Tells the activity which overflow entries to show for this screen: download, search, save
     * file and sync are on; info, invitation and recent files are off.
     */
    private MenuItemInfolink getMenuItem() {
        MenuItemInfolink menuItemInfolink = new MenuItemInfolink();
        menuItemInfolink.setDownload(true);
        menuItemInfolink.setInfo(false);
        menuItemInfolink.setSearch(true);
        menuItemInfolink.setInvitation(false);
        menuItemInfolink.setSaveFile(true);
        menuItemInfolink.setSync(true);
        menuItemInfolink.setRecentfiles(false);
        return menuItemInfolink;
    }


    // Shows the transparent alert overlay
    public void setVisibleAlrtScreen(){
        // The overlay is null until onCreateView runs, so calls made before then do nothing.
        if (id_transparent_alrt != null){
            id_transparent_alrt.setVisibility(View.VISIBLE);
        }

    }

    // Hides the transparent alert overlay
    public void setGoneAlrtScreen(){
        if (id_transparent_alrt !=null){
            id_transparent_alrt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareBtnClick(List<ShareItem> shareItemList, String shareType, String shareUrl) {

    }

    /**
     * Registered only between onResume and onPause. It checks the action again before forwarding
     * the intent to updateAdapter.
     */
    BroadcastReceiver mImageDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("InfolinkDownloadUploadReceiver")) {
                AlbumFragment.this.updateAdapter(intent);
            }

        }
    };

    @Override
    public void onReceivePermissionResult(int requestCode, boolean result) {
        // Request code 1 retries the camera when permission is granted. Code 8 opens the storage
        // browser with the same extra used by the upload chooser. Any other code is ignored.
        if(requestCode == 1){
            // Even with permission granted, the camera opens only if takeFragmentPhoto now returns
            // true; otherwise the permission message is shown.
            if (result && mArcCamera.takeFragmentPhoto()) {
                startActivityForResult(mArcCamera.getIntentFragment(), 0);
            } else {
                InfolinkUtils.showIndefiniteSnackMessage(mRootView,"Please provide the camera permission.");
            }
        } else if(requestCode == 8){
            if(result){
                Intent fromExternalSd = new Intent(getActivity(), ExternalStorageBrowserActivity.class);
                fromExternalSd.putExtra("FROM_ALBUM", true);
                startActivityForResult(fromExternalSd, REQUEST_CODE_EXTERNAL_STORAGE);
            }else{
                InfolinkUtils.showIndefiniteSnackMessage(mRootView, "Please provide the external storage permission.");
            }
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        isViewAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isViewAttached = false;
    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreateView, so mRecyclerView and its layout manager exist when the saved
        // scroll state is applied.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable(BUNDLE_RECYCLER_LAYOUT);
            mRecyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the layout manager's scroll state under BUNDLE_RECYCLER_LAYOUT so that
        // onViewStateRestored can reapply it.
        outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

}

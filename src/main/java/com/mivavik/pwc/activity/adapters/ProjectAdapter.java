/*
 * Binds each Project in a shared list to a row showing its icon, name, owner, folder and file
 * counts, storage, favourite star, sync switch and progress bar, and wires the row's clicks to
 * opening, favouriting, syncing or removing the project and to an info popup. Sync state comes
 * from Project.getIsSynced: 2 and 3 show synced progress, and any other value shows the row as not
 * synced. Background work runs through ArcBaseAsyncTask with this adapter as the Callback, and
 * onResult reacts only to the favourite request's ServerResponse. The info popup (setValueInPopup,
 * then setValue, then setDialogHeightWidth) and its edit view read and write the field projectObj,
 * which must be set before the popup opens; the file picker reports back through
 * onDashBoardFileSelected. Choices the rest of the app reads, such as the selected project ID,
 * name and dashboard settings, are written to the "AppCredPref" shared preferences.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.viewholders.ProjectListViewHolder;
import com.mivavik.pwc.activity.fragment.ProjectListContainerFragment;
import com.mivavik.pwc.activity.fragment.ProjectListFragment;
import com.mivavik.pwc.listeners.OnProjectSyncUnsyncListener;
import com.mivavik.pwc.services.RecoveryAsyncTask;
import com.mivavik.pwc.utils.FileSelecterUtility;
import com.mivavik.pwc.utils.FolderHelper;
import com.mivavik.pwc.utils.InfolinkQuery;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ProjectHelper;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.popuputils.ConfirmAlert;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing Callback makes every ArcBaseAsyncTask started here report to onResult, and
 * implementing FileSelecterUtility.OnSelect makes the dashboard file picker report to
 * onDashBoardFileSelected.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectListViewHolder> implements Callback<Object>, FileSelecterUtility.OnSelect {

    /**
     * The constructor casts this activity to InfolinkMainActivity and to ChangeMenuInterface, so
     * any other activity type fails with ClassCastException at construction.
     */
    Activity mActivity;
    /**
     * Held by reference, not copied; updateProjectProgress can replace it with the list of the
     * adapter on the visible project page.
     */
    ArrayList<Project> list;
    Button fileSelector;
    /**
     * The project shown in the info popup. The info click sets it before setValueInPopup, and
     * setValue, the edit view, enableDisableCreateButton and onDashBoardFileSelected all read or
     * change it in memory.
     */
    Project projectObj;
    /**
     * The info popup dialog; the edit view and its Cancel button swap content inside this same
     * dialog rather than opening a new one.
     */
    public Dialog dialogDetails;
    LayoutInflater li;
    /**
     * The delete alert built by setDeletePopup; deleteProject cancels it, so the popup must have
     * been shown first.
     */
    private Dialog dialog;
    /**
     * Sync state of the row being bound. onBindViewHolder sets it before calling
     * updateUIWithParam, which reads it again.
     */
    private int projectSyncType;
    boolean isTab = false;
    InfolinkMainActivity infolinkMainActivity;
    DownloadStartInterface downloadStartInterface;
    ChangeMenuInterface changeStartInterface;
    HashMap<Long, Integer> downloadStatusCount = new HashMap<>();
    private int pStatus = 0;
    private Handler handler = new Handler();
    private TextView txtProgress;
    private View promptsView, promptsViewEdit;
    private int downloadedFileCount = 0;
    private TextView filePath;
    private int failedDocumentCount = 0;
    /**
     * Shared across rows and refreshed only for rows in state 2 or 3; onBindViewHolder derives the
     * row's percentage from it.
     */
    private int downloadedDocumentCount = 0;
    private final OnProjectSyncUnsyncListener onProjectSyncUnsyncListener;
    /**
     * Set by onProjectUnSyncCancel. While true, the next change of the switch to checked only
     * clears the flag and does not start a sync.
     */
    private boolean isUnsyncCancelled = false;
    /**
     * Set by onProjectSyncCancel and when the switch is turned on while offline. While true, the
     * next change to unchecked only clears the flag and does not ask to remove the project.
     */
    private boolean isSyncCancelled = false;
    private ServerResponse serverResponse = null;
    /**
     * ID, prior favourite value and row index captured by makeFavorit and the star click, and read
     * by onResult when the favourite request returns.
     */
    private Long mPinProjectIdClickProjectFav = 0L;
    private Integer mIsFavoriteClickProject = 0;
    private int mPositionClickProject = 0;
    /**
     * Keeps the info click from opening a second popup; cleared on dismiss, on Close and after a
     * successful Save.
     */
    private boolean mIsInfoPopupOpen = false;
    private ARCProgressDialog arcProgressDialog;
    private OnSelectProject onSelectProject;
    /**
     * Row index of the open info popup; the edit view's Cancel rebuilds the details view with it.
     */
    private int globalPosition = 0;
    private RecoveryAsyncTask recoveryAsyncTask;
    /**
     * Shown and hidden around the recovery task started from the recovery options dialog.
     */
    private ProgressDialogStateListener mListener;

    /**
     * Holds the row view most recently inflated by onCreateViewHolder.
     */
    private View layoutView;

    /**
     * Implemented by the activity; a row click calls setLeftMenu(1) after opening the project.
     */
    public interface ChangeMenuInterface {
        void setLeftMenu(int id);
    }

    /**
     * getClick always ends by calling startDownload, with 1 when a row is opened and 2 when a sync
     * is requested. onResult and makeFavorit cast this listener to ProjectListFragment, so it must
     * be that fragment.
     */
    public interface DownloadStartInterface {
        void startDownload(Project project, int downloadType);
    }

    /**
     * Keeps references only and does no loading; isTab is decided once here and chooses tablet or
     * phone sizes for every dialog later.
     */
    public ProjectAdapter(Activity mActivity, ArrayList<Project> list,
                          DownloadStartInterface downloadStartInterface,
                          OnProjectSyncUnsyncListener onProjectSyncUnsyncListener,
                          ARCProgressDialog arcProgressDialog,
                          OnSelectProject onSelectProject,
                          ProgressDialogStateListener mListener) {
        this.mActivity = mActivity;
        this.list = list;
        infolinkMainActivity = (InfolinkMainActivity) mActivity;
        this.downloadStartInterface = downloadStartInterface;
        changeStartInterface = (ChangeMenuInterface) infolinkMainActivity;
        isTab = InfolinkUtils.isTablet(mActivity);
        this.onProjectSyncUnsyncListener = onProjectSyncUnsyncListener;
        this.arcProgressDialog = arcProgressDialog;
        this.onSelectProject = onSelectProject;
        this.mListener = mListener;
    }

    /**
     * Returns the live list, so changes made by a caller show up in this adapter.
     */
    public ArrayList<Project> getList() {
        return list;
    }

    /**
     * Swaps the reference and redraws every row, since no item-level changes are known.
     */
    public void setList(ArrayList<Project> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ProjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not read.
        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_list_item, parent, false);
        return new ProjectListViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ProjectListViewHolder holder, int position) {

        try {
            // The dashboard icon needs both a non-empty index document path and an active flag of
            // 1; either missing shows the plain project icon.
            if (list.get(position).getIndexProjectDocumentInfo() != null && !list.get(position).getIndexProjectDocumentInfo().isEmpty() && list.get(position).getIsDashboardActive() == 1) {
                holder.imgView_Project_icon.setImageResource(R.drawable.ic_dashboard);
            } else {
                holder.imgView_Project_icon.setImageResource(R.drawable.ic_project_new_two);
            }
            // A null name throws NullPointerException on trim; the catch logs it and skips the
            // rest of this block, so the owner text keeps whatever the recycled holder showed.
            holder.project_name.setText(list.get(position).getProjectName().trim());
            holder.project_owner.setText("By: " + list.get(position).getFirstName().trim() + " " + list.get(position).getLastName().trim());
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        try {
            // Only 0 counts as not favourite; any other value shows the filled star. An exception,
            // such as unboxing a null, keeps the holder's previous icon.
            if (list.get(position).getIsFavorite() == 0) {
                holder.fav_doc.setImageResource(R.drawable.ic_favourite_grey);
            } else {
                holder.fav_doc.setImageResource(R.drawable.ic_favorite);
            }
        } catch (Exception e) {

        }
        //Folder and file count
        try {
            StringBuilder sbTotal = new StringBuilder();
            // For a project with 3 folders and 12 documents this builds "3 folders 12 files".
            sbTotal.append((String.valueOf(list.get(position).getFolderCount()).equals("")) ? "0"
                    : String.valueOf(list.get(position).getFolderCount())).append(" folders");

            sbTotal.append(" ");

            sbTotal.append(!String.valueOf(list.get(position).getDocumentCount()).equals("") ?
                    String.valueOf(list.get(position).getDocumentCount()) : "0").append(" files");
            holder.folderFileCount.setText(sbTotal);
            // The byte total is rounded to a whole number before InfolinkUtils.getFileSize formats
            // it.
            holder.storage_byte.setText(InfolinkUtils.getFileSize(Math.round(list.get(position).getStorageInBytes().doubleValue())));
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        // getUserType returns only "share-user", "owner-user" or "lite-user", so one of these
        // three branches always applies: type 3 gets the shared icon, 2 the crown, and every other
        // value the lite icon.
        if (getUserType(list.get(position).getUserLicenseType()).equals("share-user")) {

            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_shared_user_new);

            // setCompoundDrawables needs explicit bounds; they are set to 60% of the intrinsic
            // size, so a 40 by 40 pixel icon draws at 24 by 24.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6),
                    (int) (drawable.getIntrinsicHeight() * 0.6));

            holder.project_name.setCompoundDrawables(drawable, null, null, null);
        } else if (getUserType(list.get(position).getUserLicenseType()).equals("owner-user")) {

            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_crown_user_new);

            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6),
                    (int) (drawable.getIntrinsicHeight() * 0.6));

            holder.project_name.setCompoundDrawables(drawable, null, null, null);
        } else if (getUserType(list.get(position).getUserLicenseType()).equals("lite-user")) {

            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_profile_fna_new);

            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6),
                    (int) (drawable.getIntrinsicHeight() * 0.6));

            holder.project_name.setCompoundDrawables(drawable, null, null, null);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    infolinkMainActivity.fetchSearchDataForShareProject(list.get(position).getPWAccountID());
                    // A project in state 0 is not opened when internal storage is low; the
                    // low-memory flag is reset first so the activity shows its alert again.
                    if (list.get(position).getIsSynced() == 0 && !FrameworkUtil.isFreeInternalSDCard()) {
                        FrameworkUtil.setIsLowMemoryAlertShown(false);
                        ((InfolinkMainActivity) mActivity).showLowMemoryAlert();
                    } else {
                        // Opening a row uses request code 1 and then switches the activity's left
                        // menu to entry 1.
                        getClick(list.get(position), 1);
                        changeStartInterface.setLeftMenu(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.info_doc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while the popup is open is ignored, and projectObj and
                // globalPosition must be set before setValueInPopup reads them.
                if (!mIsInfoPopupOpen) {
                    mIsInfoPopupOpen = true;
                    projectObj = list.get(position);
                    globalPosition = position;
                    setValueInPopup(position);
                }
            }
        });

        holder.progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project ID and name are stored before navigating so the file list screen
                // knows which project to show; the boolean passed on tells it whether any document
                // failed.
                SharedPreferences.Editor editor = mActivity.getSharedPreferences("AppCredPref", 0).edit();
                editor.putLong("PINProjectID", list.get(position).getPINProjectID());
                editor.putString("ProjectName", list.get(position).getProjectName());
                editor.apply();
                ((InfolinkMainActivity) mActivity).gotoOfflineOrFailedFileList(list.get(position).getFailedDocumentCount() > 0);
            }
        });

        Resources res = mActivity.getResources();
        // Resetting the bar before applying this project's value keeps a recycled holder from
        // briefly showing another project's progress; the secondary progress of 100 fills the
        // track behind it.
        holder.progressBar.setProgress(0);
        holder.progressBar.setSecondaryProgress(100);
        holder.progressBar.setMax(100);
        projectSyncType = list.get(position).getIsSynced();

        // Any failed document switches the bar to the failed drawable and the fail icon; only a
        // failed count of exactly 0 keeps the normal bar and yellow arrow.
        if (list.get(position).getFailedDocumentCount() == 0) {
            holder.progressBar.setProgressDrawable(res.getDrawable(R.drawable.custom_progressbar_drawable_project_list));
            holder.download.setImageResource(R.drawable.download_arrow_yellow);
        } else {
            holder.progressBar.setProgressDrawable(res.getDrawable(R.drawable.custom_progressbar_download_failed_drawable_project_list));
            holder.download.setImageResource(R.drawable.fail);
        }

        // updateProjectProgress, updateProjectProgress1, deleteProject and getToggleState find
        // child views by these tags: the Long ID itself for the bar, then ID plus "_project",
        // "fileSynced", "toggle" and "rlProgressBarNew". A tag changed here must change there too.
        holder.progressBar.setTag(list.get(position).getPINProjectID());
        // A missing stored percentage is shown as 0.
        int progress = list.get(position).getProgressPercent() == null ? 0 : list.get(position).getProgressPercent();
        holder.progressBar.setProgress(progress);
        holder.download.setTag(list.get(position).getPINProjectID() + "_" + "project");
        holder.tvSyncedFileCount.setTag(list.get(position).getPINProjectID() + "fileSynced");
        holder.project_sync_toggle.setTag(list.get(position).getPINProjectID() + "toggle");
        // Only states 2 and 3 refresh the count from the project; other states leave the shared
        // field as the previous row set it.
        if (projectSyncType == 2 || projectSyncType == 3) {
            downloadedDocumentCount = list.get(position).getSyncDocumentCount();
        }
        int percentageDone = 0;
        try {
            // Integer percentage, for example 7 synced of 20 gives 35. A document count of 0
            // throws ArithmeticException, which is caught and leaves 0.
            percentageDone = (downloadedDocumentCount * 100) / list.get(position).getDocumentCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // State 2: switch on, label "Remove", progress text and circle set by updateUIWithParam.
        if (projectSyncType == 2) {
            holder.project_sync_toggle.setTrackResource(R.drawable.track_sync);

            // The old listener is removed before setChecked so that setting the recycled switch
            // for display does not run sync or remove logic.
            holder.project_sync_toggle.setOnCheckedChangeListener(null);
            holder.project_sync_toggle.setChecked(true);
            holder.remove_downloaded_text.setText("Remove");
            updateUIWithParam(holder, position, percentageDone);

        } else if (projectSyncType == 3) {
            holder.project_sync_toggle.setTrackResource(R.drawable.track_sync);

            holder.project_sync_toggle.setOnCheckedChangeListener(null);

            // In state 3 the switch shows on only when the percentage has reached exactly 100.
            if (percentageDone != 100)
                holder.project_sync_toggle.setChecked(false);
            else
                holder.project_sync_toggle.setChecked(true);
            holder.remove_downloaded_text.setText("Sync offline");
            updateUIWithParam(holder, position, percentageDone);
        } else {
            // Any other state: switch off on the gray track, no synced files and no progress
            // circle.
            holder.project_sync_toggle.setOnCheckedChangeListener(null);
            holder.project_sync_toggle.setChecked(false);
            holder.remove_downloaded_text.setText("Sync offline");
            holder.tvSyncedFileCount.setText("No file synced");
            holder.circularProgressbar_layout.setVisibility(View.GONE);

            holder.project_sync_toggle.setTrackResource(R.drawable.track_gray);
        }
        // Attached only after the displayed state is set, so it reacts to later changes of the
        // switch, both from the user and from code such as the confirm alerts.
        holder.project_sync_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!isUnsyncCancelled) {
                        // Turning the switch on requires both free internal storage and a network;
                        // offline and low-storage cases each take their own branch below.
                        if (FrameworkUtil.isFreeInternalSDCard()) {
                            if (ARCFrameWork.isNetworkAvailable()) {

                                holder.remove_downloaded_text.setText("Remove");
                                holder.circularProgressbar_layout.setVisibility(View.VISIBLE);
                                // In state 3 with documents still missing, the user confirms
                                // resuming the sync. When every document is already synced, the
                                // project moves straight to state 2. The stored status is written
                                // for this row's PINProjectID, and then the row
                                // object is updated.
                                if (list.get(position).getIsSynced() == 3) {
                                    if (list.get(position).getDocumentCount() != list.get(position).getSyncDocumentCount()) {
                                        ConfirmAlert.confirmProjectSync(mActivity, onProjectSyncUnsyncListener, list.get(position), holder.itemView, position);
                                    } else {
                                        InfolinkUtils.updateProjectDownloadStatus(2,
                                                list.get(position).getPINProjectID());
                                        list.get(position).setIsSynced(2);
                                        onProjectSync(list.get(position));
                                    }
                                } else {
                                    holder.project_sync_toggle.setTrackResource(R.drawable.track_sync);
                                    onProjectSync(list.get(position));
                                }
                            } else {
                                // The offline alert is shown with isSyncCancelled set, so the next
                                // unchecked event only clears the flag instead of asking to remove
                                // the project.
                                isSyncCancelled = true;
                                ConfirmAlert.confirmProjectSyncOfflineAlert(mActivity, onProjectSyncUnsyncListener, list.get(position), holder.itemView, position);
                            }
                        } else {
                            // The low-memory flag is reset so the activity's alert shows again,
                            // and the switch is set back to off.
                            FrameworkUtil.setIsLowMemoryAlertShown(false);
                            ((InfolinkMainActivity) mActivity).showLowMemoryAlert();
                            buttonView.setChecked(false);
                        }
                    } else {
                        // This checked event follows a cancelled unsync, so it only clears the
                        // flag.
                        isUnsyncCancelled = false;
                    }

                } else {
                    // Turning the switch off asks for confirmation through ConfirmAlert unless the
                    // event comes from a cancelled sync.
                    if (!isSyncCancelled) {
                        holder.remove_downloaded_text.setText("Sync offline");
                        ConfirmAlert.confirmProjectRemove(mActivity, onProjectSyncUnsyncListener, list.get(position), holder.itemView, position);
                    } else {
                        isSyncCancelled = false;
                    }
                }

            }
        });
        // deleteProject finds this row again through the "index:" tag under the list view.
        holder.itemView.setTag("index:" + position);
        holder.circularProgressbar_layout.setTag(list.get(position).getPINProjectID() + "rlProgressBarNew");

        holder.fav_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index is stored for onResult, which updates or removes this row when the
                // favourite request returns.
                mPositionClickProject = position;
                makeFavorit(list.get(position));
            }
        });


    }


    /**
     * Writes the synced-file text and shows or hides the progress circle. For example 1 gives "1
     * file synced", 5 gives "5 files synced" and 0 gives "No file synced". At exactly 100% the
     * circle is hidden and the track turns green.
     */
    private synchronized void updateUIWithParam(ProjectListViewHolder holder, int position, int percentageDone) {
        try {
            StringBuilder text = new StringBuilder();
            if (projectSyncType == 2 || projectSyncType == 3) {
                downloadedDocumentCount = list.get(position).getSyncDocumentCount();
            }
            if (downloadedDocumentCount > 0) {
                text.append(downloadedDocumentCount > 1 ?
                        downloadedDocumentCount + " files" + " synced" :
                        downloadedDocumentCount + " file" + " synced");
            } else {
                text.append("No file synced");
            }


            holder.tvSyncedFileCount.setText(text);
            if (percentageDone == 100) {
                holder.circularProgressbar_layout.setVisibility(View.GONE);
                holder.project_sync_toggle.setTrackResource(R.drawable.track_sync_green);
            } else {
                holder.circularProgressbar_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or syncs a project. The ID, name and dashboard settings are stored first with commit,
     * which writes synchronously, so whatever startDownload triggers can read them. For states 1,
     * 2 and 3 the "resetprocessAccordingProject" task then runs on the framework executor with the
     * project under key 1. State 0 skips that task, and every call ends in startDownload with
     * requestCd.
     */
    public void getClick(Project project, int requestCd) {
        SharedPreferences.Editor editor = mActivity.getSharedPreferences("AppCredPref", 0).edit();
        editor.putLong("PINProjectID", project.getPINProjectID());
        editor.putString("ProjectName", project.getProjectName());
        // The dashboard path is written only when it is present and active; otherwise just the
        // flag 0 is written and any earlier stored path stays.
        if ((project.getIndexProjectDocumentInfo() != null && !project.getIndexProjectDocumentInfo().isEmpty())
                && project.getIsDashboardActive() == 1) {
            editor.putString("DashboardFilePath", project.getIndexProjectDocumentInfo());
            editor.putInt("IsDashboardActive", 1);
        } else {
            editor.putInt("IsDashboardActive", 0);
        }
        editor.commit();
        HashMap<Integer, Object> param = new HashMap<>();
        if (project.getIsSynced() == 1 ||
                project.getIsSynced() == 2 ||
                project.getIsSynced() == 3) {
            param.put(1, project);

            ArcBaseAsyncTask<Void> task = new ArcBaseAsyncTask<>(Void.class,
                    ResponseUtils.getInstance(), this,
                    new HashMap<>(), "resetprocessAccordingProject");
            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), param);
        }
        downloadStartInterface.startDownload(project, requestCd);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Refreshes one project's progress from the database and redraws its row if that row is laid
     * out. The method is synchronized on the adapter, as is updateUIWithParam.
     */
    public synchronized void updateProjectProgress(RecyclerView recyclerView, long PINProjectID) {
        try {
            if (mActivity != null) {
                // When the project container is on top, the child fragment at the pager's current
                // index is taken, and its list and RecyclerView replace this adapter's if they are
                // non-empty, so the update reaches the page being shown.
                Fragment topFragment = ((InfolinkMainActivity) mActivity).getActiveFragment();
                if (topFragment instanceof ProjectListContainerFragment) {
                    Fragment fragment = topFragment.getChildFragmentManager().getFragments().get(((ProjectListContainerFragment) topFragment).getViewPager().getCurrentItem());
                    if (fragment instanceof ProjectListFragment) {
                        if (((ProjectListFragment) fragment).getProjectListAdapter() != null && ((ProjectListFragment) fragment).getProjectListAdapter().list != null && ((ProjectListFragment) fragment).getProjectListAdapter().list.size() > 0) {
                            list = ((ProjectListFragment) fragment).getProjectListAdapter().list;
                            recyclerView = ((ProjectListFragment) fragment).getRecyclerView();
                            notifyDataSetChanged();
                        }

                    }
                }
            }

            // When the ID is absent the position equals the list size, and the list.get calls
            // below then throw and are caught.
            int position = getProjectPosition(PINProjectID);
            try {
                // One query returns both counts; only its first row is used, and an empty result
                // keeps the counts already on the project.
                String query = ResponseUtils.getInstance().getSyncAndErrorDocumentCount(PINProjectID);
                Collection<Project> collection = SQLOperation.select(Project.class, query);
                if (!collection.isEmpty()) {
                    list.get(position).setSyncDocumentCount(((Project) collection.toArray()[0]).getSyncDocumentCount());
                    list.get(position).setFailedDocumentCount(((Project) collection.toArray()[0]).getFailedDocumentCount());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int syncDocumentCount = list.get(position).getSyncDocumentCount();
            int progress = 0;
            try {
                // For example 10 of 40 documents gives 25; a document count of 0 is caught and
                // leaves 0.
                progress = (syncDocumentCount * 100) / list.get(position).getDocumentCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.get(position).setProgressPercent(progress);

            // findViewByPosition takes the adapter position. A row that is not laid out or a
            // missing tagged view throws and is swallowed by the outer catch.
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            // The bar was tagged with a Long, and the primitive ID is boxed to an equal Long here,
            // so the tag lookup matches by value.
            ProgressBar progressBar = view.findViewWithTag(PINProjectID);
            ImageView imageView = view.findViewWithTag(PINProjectID + "_" + "project");
            progressBar.setProgress(progress);
            RelativeLayout rlProgressBarNew = view.findViewWithTag(PINProjectID + "rlProgressBarNew");
            TextView textView = view.findViewWithTag(PINProjectID + "fileSynced");
            textView.setText(syncDocumentCount > 1 ? syncDocumentCount + " files synced" : syncDocumentCount + " file synced");
            rlProgressBarNew.setVisibility(View.VISIBLE);
            if (list.get(position).getFailedDocumentCount() == 0) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.custom_progressbar_drawable_project_list));
                imageView.setImageResource(R.drawable.download_arrow_yellow);
            } else {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.custom_progressbar_download_failed_drawable_project_list));
                imageView.setImageResource(R.drawable.fail);
            }

            // Completion hides the progress circle and turns the sync track green, the same
            // display updateUIWithParam gives a fully synced row.
            if (progress == 100) {
                rlProgressBarNew.setVisibility(View.GONE);
                SwitchCompat project_sync_toggle = view.findViewWithTag(list.get(position).getPINProjectID() + "toggle");
                project_sync_toggle.setTrackResource(R.drawable.track_sync_green);
            }
            // requestLayout asks for a new layout pass of the row after its children changed.
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This variant reads the counts through ResponseUtils instead of one query, does not adopt
     * another fragment's list, and does not turn the track green at 100%. It has the same position
     * and row lookup rules as updateProjectProgress.
     */
    public synchronized void updateProjectProgress1(RecyclerView recyclerView, long PINProjectID) {
        try {

            int position = getProjectPosition(PINProjectID);
            list.get(position).setSyncDocumentCount(ResponseUtils.getInstance().getSyncDocumentCount(PINProjectID));
            list.get(position).setFailedDocumentCount(ResponseUtils.getInstance().getSyncFailedDocumentCount(PINProjectID));
            int syncDocumentCount = list.get(position).getSyncDocumentCount();
            int progress = 0;
            try {
                progress = (syncDocumentCount * 100) / list.get(position).getDocumentCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.get(position).setProgressPercent(progress);


            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            ProgressBar progressBar = view.findViewWithTag(PINProjectID);
            ImageView imageView = view.findViewWithTag(PINProjectID + "_" + "project");
            progressBar.setProgress(progress);
            RelativeLayout rlProgressBarNew = view.findViewWithTag(PINProjectID + "rlProgressBarNew");
            TextView textView = view.findViewWithTag(PINProjectID + "fileSynced");
            textView.setText(syncDocumentCount > 1 ? syncDocumentCount + " files synced" : syncDocumentCount + " file synced");
            rlProgressBarNew.setVisibility(View.VISIBLE);
            if (list.get(position).getFailedDocumentCount() == 0) {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.custom_progressbar_drawable_project_list));
                imageView.setImageResource(R.drawable.download_arrow_yellow);
            } else {
                progressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.custom_progressbar_download_failed_drawable_project_list));
                imageView.setImageResource(R.drawable.fail);
            }

            if (progress == 100) {
                rlProgressBarNew.setVisibility(View.GONE);
            }
            // invalidate only redraws the row, whereas updateProjectProgress requests a new
            // layout.
            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first index whose ID equals the value. The Long is unboxed for
     * a value comparison, and null IDs are skipped. For IDs [5, 9], looking up 9 gives 1 and
     * looking up 7 gives 2, the list size.
     */
    public int getProjectPosition(long PINProjectID) {
        int position = 0;
        for (Project obj :
                list) {
            if (obj.getPINProjectID() != null && obj.getPINProjectID() == PINProjectID) {
                return position;
            }
            position++;
        }
        return position;
    }

    public Project getProjectAtPosition(int position) {
        return list.get(position);
    }

    @Override
    public void onResult(Collection<?> result, int requestCode) {
        List<?> list = (List<?>) Arrays.asList(result).get(0);
        try {
            if (list.size() > 0 && list.get(0) instanceof ServerResponse) {
                serverResponse = (ServerResponse) list.get(0);
                if (serverResponse != null && !serverResponse.isError()) {

                    try {
                        // The stored state is flipped: a project that was 0 becomes 1, and any
                        // other value becomes 0.
                        InfolinkUtils.updateProjectFavoritUnfavoritStatus((mIsFavoriteClickProject == 0 ? 1 : 0), mPinProjectIdClickProjectFav);
                        // On the favourite tab an unfavourite removes the row at the stored index,
                        // and an emptied list asks the first fragment of the activity's manager,
                        // cast to ProjectListContainerFragment, to show the All tab.
                        if (((ProjectListFragment) downloadStartInterface).tab_type.equals("favorite")) {
                            if (mIsFavoriteClickProject == 1) {
                                this.list.remove(mPositionClickProject);
                            }
                            //reload all tab data, If data is not available
                            if (this.list.size() == 0) {
                                ((ProjectListContainerFragment) infolinkMainActivity.getSupportFragmentManager().getFragments().get(0)).getAllTab();
                            }
                            notifyDataSetChanged();
                        } else {
                            // On other tabs the row stays and only its star is redrawn.
                            this.list.get(mPositionClickProject).setIsFavorite(mIsFavoriteClickProject == 0 ? 1 : 0);
                            notifyItemChanged(mPositionClickProject);
                        }
                    } catch (Exception e) {
                        Log.v("error", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * call on unsync the project button click
     *
     * @param object the project to remove from offline storage
     */
    public void onProjectUnSync(Object object) {
        // Both cancel flags are cleared so later switch changes act normally. The row is marked
        // state 1 and redrawn before the delete task starts, and status 1 is then stored for the
        // project's ID.
        isUnsyncCancelled = false;
        isSyncCancelled = false;
        HashMap<Integer, Object> param = new HashMap<>();
        Project project = (Project) object;
        param.put(1, object);
        // Key 2 is the delete-all flag, the same key deleteProject fills; false here.
        param.put(2, false);
        updateProjectStatus(project);
        notifyDataSetChanged();
        ArcBaseAsyncTask<Project> task = new ArcBaseAsyncTask<Project>(Project.class,
                ResponseUtils.getInstance(), this, new HashMap<>(), "deleteProjectFromOffline");
        task.setContext(mActivity);
        task.execute(param);
        InfolinkUtils.updateProjectDownloadStatus(1,
                project.getPINProjectID());
    }

    /**
     * Finds the row by ID value and marks it state 1; no match leaves the list unchanged, and a
     * null ID on either side throws NullPointerException.
     */
    private void updateProjectStatus(Project project) {
        int position = 0;
        for (; position < list.size(); position++) {
            if (project.getPINProjectID().longValue() == list.get(position).getPINProjectID().longValue()) {
                list.get(position).setIsSynced(1);
                break;
            }
        }
    }

    /**
     * Only records the cancel; the switch listener consumes the flag on its next checked event.
     */
    public void onProjectUnSyncCancel() {
        isUnsyncCancelled = true;
    }

    /**
     * A confirmed sync is the same as getClick with request code 2.
     */
    public void onProjectSync(Project project) {
        getClick(project, 2);
    }

    /**
     * Only records the cancel; the switch listener consumes the flag on its next unchecked event.
     */
    public void onProjectSyncCancel() {
        isSyncCancelled = true;
    }

    /**
     * Builds and shows the delete alert, kept in the field dialog so deleteProject can cancel it.
     * It cannot be dismissed by back or outside touch, so one of its buttons must close it.
     */
    private void setDeletePopup(Project project,
                                boolean deleteAll,
                                int position,
                                View adapterView,
                                CompoundButton toggleButton) {

        dialog = new Dialog(mActivity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = null;
        if (isTab) {
            view = layoutInflater.inflate(R.layout.project_delete_alert, null);
        } else {
            view = layoutInflater.inflate(R.layout.project_delete_alert, null);
        }

        dialog.setContentView(view);
        setValueDeleteAlert(view, project, dialog, deleteAll, position, adapterView, toggleButton);

        dialog.show();
        // On a tablet the width is 30% of the longer screen side and the height 30% of the
        // shorter, whatever the orientation: a 1200 by 2000 portrait screen gives 600 by 360.
        // Phones get full width and 30% of the height.
        if (isTab) {
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;
            if (height > width) {
                dialog.getWindow().setLayout(
                        (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.3),
                        (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.3));
            } else {
                dialog.getWindow().setLayout(
                        (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.3),
                        (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.3));
            }
        } else {
            int height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.3);
            int width = (mActivity.getResources().getDisplayMetrics().widthPixels);

            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * position is passed on to setValue for the Close button's row refresh; the content itself
     * comes from projectObj. The dismiss listener also runs on back press, since the dialog is
     * cancelable.
     */
    public void setValueInPopup(int position) {

        dialogDetails = new Dialog(mActivity, R.style.full_screen_dialog);
        dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogDetails.setCancelable(true);
        li = LayoutInflater.from(mActivity);
        promptsView = li.inflate(R.layout.project_details, null);
        dialogDetails.setContentView(promptsView);
        setValue(promptsView, dialogDetails, position);
        setDialogHeightWidth(promptsView, dialogDetails);
        dialogDetails.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mIsInfoPopupOpen = false;
            }
        });

    }

    /**
     * With delete_all the two action views become plain "Cancel" and "Delete" texts and the close
     * icon is hidden; otherwise their icons are shown.
     */
    public void setValueDeleteAlert(View view,
                                    Project projectObj,
                                    Dialog dialog,
                                    boolean delete_all,
                                    int position,
                                    View adapterView,
                                    CompoundButton toggleButton) {

        ImageView crose_imageView = (ImageView) view.findViewById(R.id.delete_alert);
        TextView alert_text = (TextView) view.findViewById(R.id.alert_text);
        LinearLayout remove_all_offline_content = (LinearLayout) view.findViewById(R.id.download_all_project_file);
        LinearLayout remove_all = (LinearLayout) view.findViewById(R.id.remove_all_offline_content);

        ImageView download_all_project_file_image_view = (ImageView) view.findViewById(R.id.download_all_project_file_image_view);
        TextView download_all_project_file_text_view = (TextView) view.findViewById(R.id.download_all_project_file_text_view);
        ImageView remove_all_offline_content_image_view = (ImageView) view.findViewById(R.id.remove_all_offline_content_image_view);
        TextView remove_all_offline_content_text_view = (TextView) view.findViewById(R.id.remove_all_offline_content_text_view);

        if (delete_all) {

            download_all_project_file_image_view.setVisibility(View.GONE);
            remove_all_offline_content_image_view.setVisibility(View.GONE);

            download_all_project_file_text_view.setText("Cancel");
            download_all_project_file_text_view.setTextSize(15f);
            download_all_project_file_text_view.setTextColor(mActivity.getResources().getColor(R.color.green));
            download_all_project_file_text_view.setGravity(Gravity.CENTER);

            remove_all_offline_content_text_view.setText("Delete");
            remove_all_offline_content_text_view.setTextSize(15f);
            remove_all.setGravity(4);
            remove_all_offline_content_text_view.setTextColor(mActivity.getResources().getColor(R.color.red));
            remove_all_offline_content_text_view.setGravity(Gravity.CENTER);

            crose_imageView.setVisibility(View.GONE);
            alert_text.setText(R.string.delete_project);
            alert_text.setTypeface(null, Typeface.BOLD);

        } else {
            download_all_project_file_image_view.setVisibility(View.VISIBLE);
            remove_all_offline_content_image_view.setVisibility(View.VISIBLE);
        }
        // The view with id download_all_project_file cancels the dialog and, unless delete_all,
        // restarts the sync with getClick code 2.
        remove_all_offline_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (!delete_all)
                    getClick(projectObj, 2);
            }
        });
        // Closing restores the switch to on.
        crose_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                toggleButton.setChecked(true);
            }
        });

        // The view with id remove_all_offline_content runs deleteProject, which cancels the dialog
        // itself.
        remove_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteProject(projectObj, delete_all, position, adapterView, toggleButton);
            }
        });
    }


    /**
     * Fills the info popup from projectObj and wires its controls. Dashboard changes, the
     * hyperlink option and the edit Save change projectObj; the dashboard choice is stored only
     * when Close is pressed, while the hyperlink option is saved as soon as it changes.
     */
    public void setValue(View view, Dialog dialog, int adapterPosition) {

        TextView project_name = (TextView) view.findViewById(R.id.project_name);
        TextView project_owner = (TextView) view.findViewById(R.id.project_owner_top);
        final TextView project_no_textView = (TextView) view.findViewById(R.id.project_no_textView);
        final TextView project_start_date_textView = (TextView) view.findViewById(R.id.project_start_date_textView);
        final TextView project_end_date_textView = (TextView) view.findViewById(R.id.project_end_date_textView);
        TextView project_owner1 = (TextView) view.findViewById(R.id.project_owner_textView);
        TextView project_city = (TextView) view.findViewById(R.id.project_access_textView);
        TextView project_address = (TextView) view.findViewById(R.id.project_city_textView);
        Button close = (Button) view.findViewById(R.id.close);
        Button edit = (Button) view.findViewById(R.id.edit);
        CheckBox hyperlinkAutoOption = (CheckBox) view.findViewById(R.id.hyperlinkAutoOption);

        TextView project_Details = (TextView) view.findViewById(R.id.project_details);
        TextView project_usage = (TextView) view.findViewById(R.id.project_usage_textView);
        TextView project_default_mail = (TextView) view.findViewById(R.id.project_default_mail);
        Button owner_details = (Button) view.findViewById(R.id.owner_details);
        Button recovery_options = view.findViewById(R.id.recovery_options);
        LinearLayout project_default_mail_layout = (LinearLayout) view.findViewById(R.id.project_default_mail_layout);
        RadioButton folderStructure = view.findViewById(R.id.folderStructure);
        RadioButton dashBoardView = view.findViewById(R.id.dashBoardView);
        filePath = view.findViewById(R.id.file_path);
        fileSelector = view.findViewById(R.id.fileSelecter);
        // The dashboard radio starts checked only with a non-empty index path and an active flag
        // of 1; otherwise folder structure is checked.
        if ((projectObj.getIndexProjectDocumentInfo() != null && !projectObj.getIndexProjectDocumentInfo().isEmpty())
                && projectObj.getIsDashboardActive() == 1) {
            dashBoardView.setChecked(true);
            folderStructure.setChecked(false);
        } else {
            folderStructure.setChecked(true);
            dashBoardView.setChecked(false);

        }
        if ((projectObj.getIndexProjectDocumentInfo() != null && !projectObj.getIndexProjectDocumentInfo().isEmpty())
                && projectObj.getIsDashboardActive() == 1) {
            filePath.setText(projectObj.getIndexProjectDocumentInfo().trim());
        }
        // In this popup, a null index path is treated the same as an empty one.
        if (TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo())) {
            fileSelector.setText("Select");
        } else {
            if (projectObj.getIsDashboardActive() == 1) {
                fileSelector.setText("Change");
            } else {
                fileSelector.setText("Select");

            }

        }
        // Any state above 0 enables the dashboard radio and shows recovery options, and the picker
        // is enabled only when a path exists and the dashboard radio is checked. State 0 disables
        // both and hides recovery.
        if (projectObj.getIsSynced() > 0) {
            dashBoardView.setEnabled(true);
            recovery_options.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo()) && dashBoardView.isChecked()) {
                fileSelector.setEnabled(true);
            } else {
                fileSelector.setEnabled(false);
            }
        } else {
            dashBoardView.setEnabled(false);
            fileSelector.setEnabled(false);
            recovery_options.setVisibility(View.GONE);
        }

        // Choosing folder structure turns the dashboard off in memory only; the label says
        // "Change" if a path is already stored.
        folderStructure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dashBoardView.setChecked(false);
                    fileSelector.setEnabled(false);
                    projectObj.setIsDashboardActive(0);
                    fileSelector.setText(TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo()) ? "Select" : "Change");

                }
            }
        });

        project_default_mail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A mail chooser opens only when the project has a default email; the subject
                    // is fixed.
                    if (!TextUtils.isEmpty(projectObj.getDefaultEmail())) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("plain/text");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]
                                {projectObj.getDefaultEmail()});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Projects");
                        mActivity.startActivity(Intent.createChooser(intent, "Project"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Choosing the dashboard with no stored path opens the picker at once. If the path is
        // still empty afterwards, the flag stays 0 and the label "Select"; onDashBoardFileSelected
        // sets the path and flag when a file is chosen.
        dashBoardView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    folderStructure.setChecked(false);
                    fileSelector.setEnabled(true);
                    filePath.setText(TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo()) ? "" : projectObj.getIndexProjectDocumentInfo().trim());
                    if (TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo())) {
                        fileSelector.performClick();
                    }
                    if (TextUtils.isEmpty(projectObj.getIndexProjectDocumentInfo())) {
                        fileSelector.setText("Select");
                        projectObj.setIsDashboardActive(0);
                    } else {
                        fileSelector.setText("Change");
                        projectObj.setIsDashboardActive(1);
                    }
                }
            }
        });
        fileSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only while the dashboard radio is checked and the project is
                // synced. This branch uses the framework's tablet flag, not the adapter's isTab;
                // tablets open it anchored to the button, phones as a dialog fragment.
                if (dashBoardView.isChecked() && projectObj.getIsSynced() > 0) {
                    if (ARCFrameWork.getInstance().isTab()) {
                        FileSelecterUtility fileSelecter = new FileSelecterUtility();
                        fileSelecter.init(mActivity, ProjectAdapter.this, projectObj.getPINProjectID(), projectObj.getIndexProjectDocumentInfo());
                        fileSelecter.getlinkFile(view);
                    } else {
                        FileSelecterUtility fileSelecter = new FileSelecterUtility();
                        fileSelecter.init(mActivity, ProjectAdapter.this, projectObj.getPINProjectID(), projectObj.getIndexProjectDocumentInfo());
                        fileSelecter.show(((InfolinkMainActivity) mActivity).getSupportFragmentManager(), "");
                    }
                }
            }
        });
        // The owner details dialog is built in advance and only shown when its button is clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View owner_detail_view = inflater.inflate(R.layout.owner_details, null);
        TextView owner_text = (TextView) owner_detail_view.findViewById(R.id.owner_text);
        TextView owner_val = (TextView) owner_detail_view.findViewById(R.id.owner_val);
        TextView company_name = (TextView) owner_detail_view.findViewById(R.id.company_name);
        TextView work_place = (TextView) owner_detail_view.findViewById(R.id.work_place);
        TextView email = (TextView) owner_detail_view.findViewById(R.id.email);

        SharedPreferences pref = mActivity.getSharedPreferences("AppCredPref", 0);
        // A stored custom term replaces the label prefix, so "Job" gives "Job owner:"; an empty
        // term keeps the layout's text.
        String c_term = pref.getString("PROJECT_CUSTOM_TERM", "");
        if (!c_term.equals("")) {
            owner_text.setText(c_term + " owner:");
        }
        owner_val.setText(projectObj.getFirstName() + " " + projectObj.getLastName());
        try {
            company_name.setText(projectObj.getCompanyName());
            work_place.setText(projectObj.getOwnerPhone());
        } catch (Exception e) {

        }
        email.setText(projectObj.getEmail());
        builder.setView(owner_detail_view);
        final AlertDialog alertDialogSuccess = builder.create();
        int height = 0;
        int width = 0;
        // Tablets size from 30% of each screen side, phones from 40%, and the dialogs are then
        // shown as squares of the larger value: a 1080 by 2340 phone gives 432 and 936, so 936 by
        // 936.
        if (isTab) {
            height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.3);
            width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.3);
        } else {
            height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.4);
            width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.4);
        }
        int finalHeight = height;
        int finalWidth = width;
        owner_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSuccess.show();
                alertDialogSuccess.getWindow().setLayout((finalHeight <= finalWidth ? finalWidth : finalHeight),
                        (finalHeight <= finalWidth ? finalWidth : finalHeight));
            }
        });

        AlertDialog.Builder builder2 = new AlertDialog.Builder(mActivity);
        View recovery_option_view = inflater.inflate(R.layout.recovery_options_details, null);

        TextView tv_Refresh_All_Title = recovery_option_view.findViewById(R.id.tv_refresh_all_metadata);
        Button btn_Refresh = recovery_option_view.findViewById(R.id.btn_resync_metadata);
        tv_Refresh_All_Title.setText(mActivity.getString(R.string.refresh_all_metadata) + " " +
                projectObj.getProjectName());

        builder2.setView(recovery_option_view);
        AlertDialog recoveryOptionsDialog = builder2.create();

        recovery_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recoveryOptionsDialog.show();
                recoveryOptionsDialog.getWindow().setLayout((finalHeight <= finalWidth ? finalWidth : finalHeight),
                        (finalHeight <= finalWidth ? finalWidth : finalHeight));
            }
        });

        // Recovery needs a network. The progress display is switched on, the listener receives the
        // project and this dialog, and a RecoveryAsyncTask is started for projectObj.
        btn_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ARCFrameWork.isNetworkAvailable()) {
                    mListener.showOrHide(false);
                    mListener.showProgress();
                    onSelectProject.onProjectSelected(projectObj, recoveryOptionsDialog);
                    recoveryAsyncTask = new RecoveryAsyncTask(mActivity, projectObj, arcProgressDialog);
                    recoveryAsyncTask.execute();
                } else {
                    Toast.makeText(mActivity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The heading takes the activity's first menu label without "List" or "list" and adds
        // "details", so "Project List" becomes "Project details".
        project_Details.setText(infolinkMainActivity.mItemList[0].replace("List", "").replace("list", "") + "details");
        project_name.setText(projectObj.getProjectName());
        // A blank description shows the fallback text.
        project_owner.setText(Html.fromHtml("<b>Description :</b>  " + (projectObj.getProjectDescription().trim().equals("") ? "Not Avilable" : projectObj.getProjectDescription().trim())));

        String str2 = projectObj.getProjectNumber();
        if (str2 != null && !str2.equalsIgnoreCase("")) {
            project_no_textView.setVisibility(View.VISIBLE);
            project_no_textView.setText(Html.fromHtml("<b>No :</b>  " + str2));
        } else {
            project_no_textView.setVisibility(View.GONE);
        }
        // A date that fails to parse leaves the layout's default text.
        try {
            project_start_date_textView.setText(Html.fromHtml("<b>Start date :</b>   " + InfolinkUtils.getMMDDYYYY(projectObj.getProjectStartDate())));
        } catch (Exception e) {

        }

        try {
            new InfolinkUtils();
            project_end_date_textView.setText(Html.fromHtml("<b>End Date :</b> " + Html.fromHtml(InfolinkUtils.getddMMMyyyyDate(projectObj.getProjectEndDate()))));
        } catch (Exception e) {

        }

        // Parts are joined with comma separators, a part already ending in a comma gets only a
        // space, and the "Select State/Province" and "Select Country" placeholders count as empty.
        // With first line "A", city "C", zip "Z" and country "N" the result is "A, C, Z, N";
        // without the country it is "A, C, Z"; with nothing it is "Not available". A null part
        // throws, and the catch below skips every remaining field in this block.
        try {
            String addr = "";


            if (projectObj.getProjectAddress1().trim().endsWith(",")) {
                addr += (projectObj.getProjectAddress1().trim().equals("") ? "" : (projectObj.getProjectAddress1().trim() + " "));
            } else {
                addr += (projectObj.getProjectAddress1().trim().equals("") ? "" : (projectObj.getProjectAddress1().trim() + ", "));
            }

            if (projectObj.getProjectAddress2().trim().endsWith(",")) {
                addr += (projectObj.getProjectAddress2().trim().equals("") ? "" : (projectObj.getProjectAddress2().trim() + " "));
            } else {
                addr += (projectObj.getProjectAddress2().trim().equals("") ? "" : (projectObj.getProjectAddress2().trim() + ", "));
            }


            addr += (projectObj.getCity().trim().equals("") ? "" : (projectObj.getCity().trim() + ", "));
            addr += (projectObj.getStateName().trim().equals("") || projectObj.getStateName().trim().equals("Select State/Province") ? "" : (projectObj.getStateName().trim() + " "));
            if (!projectObj.getCountryName().trim().equals("") && !projectObj.getCountryName().trim().equals("Select Country")) {
                addr += (projectObj.getZip().trim().equals("") ? "" : (projectObj.getZip().trim() + ", "));
            } else {
                addr += (projectObj.getZip().trim().equals("") ? "" : ("" + projectObj.getZip().trim()));
            }
            addr += (projectObj.getCountryName().trim().equals("") || projectObj.getCountryName().trim().equals("Select Country") ? "" : (projectObj.getCountryName().trim() + " "));

            addr = addr.trim().equals("") ? "Not available" : addr.trim();


            // Gives text such as "3 folders, 12 files, ", which the usage line follows with "
            // Synced: 5 files".
            StringBuilder sb = new StringBuilder();
            sb.append((String.valueOf(projectObj.getFolderCount()).equals("")) ? "0" : String.valueOf(projectObj.getFolderCount())).append(" folders");

            sb.append(", ");
            sb.append((!String.valueOf(projectObj.getDocumentCount()).equals("")) ? String.valueOf(projectObj.getDocumentCount()) : "0").append(" files");
            sb.append(", ");


            project_owner1.setText(Html.fromHtml("<b>Owner :</b>  " + projectObj.getFirstName() + " " + projectObj.getLastName()));
            project_city.setText(Html.fromHtml("<b>Access :</b> " + getAccessType(projectObj.getUserLicenseType())));
            project_address.setText(Html.fromHtml("<b>Address :</b>  " + addr));
            project_usage.setText(Html.fromHtml("<b>Usage :</b>   " + InfolinkUtils.getFileSize(Math.round(projectObj.getStorageInBytes().doubleValue())) +
                    ", " + sb + " Synced: " + projectObj.getSyncDocumentCount() + " files"));
            // A fixed placeholder address used as the default email is shown blank.
            project_default_mail.setText(Html.fromHtml("<b>Email :</b> " + (projectObj.getDefaultEmail().equals(
                    "@mailhost.example") ? "" : projectObj.getDefaultEmail())));

            // Option 2 means off and any other value on; each change is saved to the database at
            // once.
            hyperlinkAutoOption.setChecked(projectObj.getHyperlinkNavOption() == 2 ? false : true);
            hyperlinkAutoOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    projectObj.setHyperlinkNavOption(b ? 1 : 2);
                    new ProjectHelper(mActivity).insertOrUpdateProjectData(projectObj, true);

                }
            });

        } catch (Exception e) {

        }
        try {
            // The dashboard choice is stored in the database and the preferences only here. The
            // row is redrawn so its icon follows the new setting.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsInfoPopupOpen = false;
                    notifyItemChanged(adapterPosition);
                    SharedPreferences.Editor editor = mActivity.getSharedPreferences("AppCredPref", 0).edit();
                    // Folder structure forces the active flag to 0 before saving, and the stored
                    // dashboard path is left as it was.
                    if (folderStructure.isChecked()) {
                        projectObj.setIsDashboardActive(0);
                        new ProjectHelper(mActivity).insertOrUpdateProjectData(projectObj, true);
                    } else {
                        new ProjectHelper(mActivity).insertOrUpdateProjectData(projectObj, true);
                        editor.putString("DashboardFilePath", projectObj.getIndexProjectDocumentInfo());
                    }
                    editor.putInt("IsDashboardActive", projectObj.getIsDashboardActive());
                    editor.commit();
                    dialog.dismiss();
                }
            });

            // Swaps the popup content to the edit form inside the same dialog, reusing the
            // inflater set by setValueInPopup.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptsViewEdit = li.inflate(R.layout.create_collection_more, null);
                    dialogDetails.setContentView(promptsViewEdit);
                    setCollectionEditDialog(promptsViewEdit, projectObj.getProjectName().trim(),
                            projectObj.getProjectNumber().trim());
                    setDialogHeightWidth(promptsViewEdit, dialogDetails);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Phones get a full-screen dialog whose content starts below the status bar; tablets get 70%
     * of each side, so 1200 by 1920 gives 840 by 1344, with the background dimmed at 0.5. The size
     * is applied after show.
     */
    public void setDialogHeightWidth(View promptsView, Dialog dialogDetails) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int topMargin = FrameworkUtil.getStatusBarHeight(mActivity);
        layoutParams.setMargins(0, topMargin, 0, 0);

        promptsView.requestLayout();
        dialogDetails.show();
        if (!isTab) {
            promptsView.setLayoutParams(layoutParams);
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;
            dialogDetails.getWindow().setLayout(width, height);
            promptsView.findViewById(R.id.content).setBackgroundResource(R.drawable.bg_list_row_background);
        } else {
            int height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.7);
            int width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.7);
            dialogDetails.getWindow().setLayout(width, height);
            dialogDetails.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogDetails.getWindow().setDimAmount(0.5f);
            promptsView.findViewById(R.id.header).setBackgroundResource(R.drawable.edit_profile_rounded_corner_header);
            dialogDetails.getWindow().setBackgroundDrawableResource(R.drawable.edit_profile_background);
        }
    }

    /**
     * Prefills the edit form from the given name and number and projectObj's hyperlink and
     * favourite values. Every edit re-runs enableDisableCreateButton to enable or disable the Save
     * button.
     */
    public void setCollectionEditDialog(View promptsView, final String oldName, final String oldNumber) {
        final EditText dlg_collection_name = (EditText) promptsView.findViewById(R.id.dlg_collection_name);
        dlg_collection_name.setBackgroundResource(R.drawable.background_round); //setting rounded edittext
        final EditText dlg_collection_number = (EditText) promptsView.findViewById(R.id.dlg_collection_number);
        dlg_collection_number.setBackgroundResource(R.drawable.background_round); //setting rounded edittext
        if (!oldName.isEmpty()) {
            dlg_collection_name.setText(oldName.trim());
        }
        if (!oldNumber.isEmpty()) {
            dlg_collection_number.setText(oldNumber.trim());
        }
        Button cancel_btn = (Button) promptsView.findViewById(R.id.cancel_btn);
        final Button create_btn = (Button) promptsView.findViewById(R.id.create_btn);
        create_btn.setText("Save");
        final CheckBox hyperlink = (CheckBox) promptsView.findViewById(R.id.hyperlink_preview_checkbox);
        final CheckBox favorites = (CheckBox) promptsView.findViewById(R.id.favorites_checkbox);
        hyperlink.setChecked(projectObj.getHyperlinkNavOption() == 2 ? false : true);
        favorites.setChecked(projectObj.getIsFavorite() > 0 ? true : false);

        dlg_collection_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enableDisableCreateButton(create_btn, charSequence.toString().trim(), dlg_collection_number.getText().toString().trim()
                        , hyperlink.isChecked(), favorites.isChecked());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dlg_collection_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged sees the text before the edit and onTextChanged the text after
                // it; the later call sets the button's final state.
                enableDisableCreateButton(create_btn, dlg_collection_name.getText().toString().trim(), charSequence.toString().trim()
                        , hyperlink.isChecked(), favorites.isChecked());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enableDisableCreateButton(create_btn, dlg_collection_name.getText().toString().trim(), charSequence.toString().trim()
                        , hyperlink.isChecked(), favorites.isChecked());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        hyperlink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableDisableCreateButton(create_btn, dlg_collection_name.getText().toString().trim(), dlg_collection_number.getText().toString().trim()
                        , b, favorites.isChecked());
            }
        });

        favorites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableDisableCreateButton(create_btn, dlg_collection_name.getText().toString().trim(), dlg_collection_number.getText().toString().trim()
                        , hyperlink.isChecked(), b);
            }
        });

        // Cancel rebuilds a fresh details view inside the same dialog for globalPosition,
        // discarding the edits.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectAdapter.this.promptsView = li.inflate(R.layout.project_details, null);
                dialogDetails.setContentView(ProjectAdapter.this.promptsView);
                setValue(ProjectAdapter.this.promptsView, dialogDetails, globalPosition);
                setDialogHeightWidth(ProjectAdapter.this.promptsView, dialogDetails);
            }
        });

        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save needs a network. The hyperlink option is stored locally first, then the
                // activity receives the trimmed name and number, favourite as 1 or 0, and the
                // project ID.
                if (ARCFrameWork.isNetworkAvailable()) {
                    if (!hyperlink.isChecked()) {
                        projectObj.setHyperlinkNavOption(2);
                        new ProjectHelper(mActivity).insertOrUpdateProjectData(projectObj, true);
                    } else {
                        projectObj.setHyperlinkNavOption(1);
                        new ProjectHelper(mActivity).insertOrUpdateProjectData(projectObj, true);
                    }
                    if (mActivity instanceof InfolinkMainActivity) {
                        ((InfolinkMainActivity) mActivity).createEditCollectionApi(dlg_collection_name.getText().toString().trim(), dlg_collection_number.getText().toString().trim(), (favorites.isChecked() ? 1 : 0), projectObj.getPINProjectID());
                    }
                    mIsInfoPopupOpen = false;
                    dialogDetails.dismiss();
                } else {
                    Toast.makeText(mActivity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Save is enabled when the trimmed new name is non-empty and differs from the stored name, or
     * when the name is non-empty and the number, hyperlink or favourite state differs. In the
     * hyperlink test, < binds tighter than ==, so it compares the negated box with "stored option
     * below 2": stored 2 with the box checked counts as a change.
     */
    public void enableDisableCreateButton(Button create_btn, String new_name, String new_number, boolean hyperlink, boolean favorites) {
        if (!new_name.trim().isEmpty() && !projectObj.getProjectName().equals(new_name)) {
            create_btn.setEnabled(true);
            create_btn.setClickable(true);
            create_btn.setTextColor(Color.parseColor("#ffffff"));
        } else if ((!new_name.trim().isEmpty() && !new_name.trim().equals(projectObj.getProjectName()))
                || !new_number.equals(projectObj.getProjectNumber())
                || !hyperlink == projectObj.getHyperlinkNavOption() < 2
                || !favorites == projectObj.getIsFavorite() > 0) {
            if (!new_name.trim().isEmpty()) {
                create_btn.setEnabled(true);
                create_btn.setClickable(true);
                create_btn.setTextColor(Color.parseColor("#ffffff"));
            } else {
                create_btn.setEnabled(false);
                create_btn.setClickable(false);
                create_btn.setTextColor(mActivity.getResources().getColor(R.color.disabled_button_text));
            }
        } else {
            create_btn.setEnabled(false);
            create_btn.setClickable(false);
            create_btn.setTextColor(mActivity.getResources().getColor(R.color.disabled_button_text));
        }
    }

    @Override
    public void onDashBoardFileSelected(Document documentObj) {
        String path = FolderHelper.getPathName(documentObj.getProjectFolderID(), documentObj.getPWUserID());
        path += "/" + documentObj.getDocumentName();
        projectObj.setIndexProjectDocumentInfo(path);
        projectObj.setIsDashboardActive(1);
        filePath.setText(path);
        if (dialogDetails != null
                && fileSelector != null
                && dialogDetails.isShowing()
                && !TextUtils.isEmpty(path))
            fileSelector.setText("Change");
    }

    /**
     * Counts the project's rows whose IsSynced is 2, using a query built by string concatenation.
     */
    public int getDownloadedDocumentCount(Long PINProjectId) {
        String query = InfolinkQuery.COUNT_DOCUMENT_DOWNLOADED + " WHERE PINProjectID=" + PINProjectId +
                " AND IsSynced=" + 2;
        SQLOperation.getInstance(mActivity);
        return SQLOperation.rowCount(query);
    }

    /**
     * Needs the row to be laid out under adapterView; a missing row throws before any state
     * changes. The row's progress is cleared and it is marked state 1 and redrawn, then the alert
     * is cancelled, and the delete task runs with the delete-all flag before status 1 is stored.
     */
    private void deleteProject(Project project, boolean delete_all,
                               int position, View adapterView, CompoundButton toggleButton) {
        HashMap<Integer, Object> param = new HashMap<>();
        param.put(1, project);
        param.put(2, delete_all);
        View view = adapterView.findViewWithTag("index:" + position);
        ProgressBar progressBar = view.findViewWithTag(project.getPINProjectID());
        ImageView imageView = view.findViewWithTag(project.getPINProjectID() + "_" + "project");
        progressBar.setProgress(0);
        list.get(position).setProgressPercent(0);
        list.get(position).setIsSynced(1);
        view.requestLayout();
        notifyItemChanged(position);
        dialog.cancel();

        ArcBaseAsyncTask<Project> task = new ArcBaseAsyncTask<Project>(Project.class,
                ResponseUtils.getInstance(), this, new HashMap<>(), "deleteProjectFromOffline");
        task.setContext(mActivity);
        task.execute(param);
        InfolinkUtils.updateProjectDownloadStatus(1,
                project.getPINProjectID());

    }

    /**
     * Records the ID and prior value for onResult, then posts the target value: 0 when the project
     * is currently 1, otherwise 1. Offline, a snackbar appears on the fragment's list view
     * instead.
     */
    public void makeFavorit(Project projectObj) {
        HashMap<Object, Object> param = new HashMap<>();
        if (ARCFrameWork.isNetworkAvailable()) {
            mPinProjectIdClickProjectFav = projectObj.getPINProjectID();
            mIsFavoriteClickProject = projectObj.getIsFavorite();
            ArcBaseAsyncTask<ServerResponse> task = new ArcBaseAsyncTask<>(ServerResponse.class,
                    NetworkOperation.getInstance(mActivity), this, param, "networkCommunication");
            task.setContext(mActivity);

            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), ResponseUtils.callNetworkApiForInfoLinkPost(
                    WebApi.getInstance().getMakeProjectFavoritUrl(
                            String.valueOf(projectObj.getPINProjectID()),
                            String.valueOf((projectObj.getIsFavorite() == 1 ? 0 : 1))),
                    ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray()));
        } else {
            Snackbar.make(((ProjectListFragment) downloadStartInterface).mViewProjectList, R.string.network_not_available,
                    Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * True only when the row is laid out, its switch is found and the project's dashboard flag is
     * 1; otherwise false.
     */
    public boolean getToggleState(RecyclerView recyclerView, long pinProjectID) {
        View view = recyclerView.getLayoutManager().findViewByPosition(getProjectPosition(pinProjectID));
        if (view != null) {
            SwitchCompat project_sync_toggle = view.findViewWithTag(pinProjectID + "toggle");
            if (project_sync_toggle != null
                    && getList().get(getProjectPosition(pinProjectID)).getIsDashboardActive() == 1) {
                return project_sync_toggle.isChecked();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the platform's status bar dimension and returns 0 if the resource is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Receives the project and its recovery dialog just before a recovery task starts.
     */
    public interface OnSelectProject {
        void onProjectSelected(Project projectObj, AlertDialog recoveryDialog);
    }

    /**
     * Labels for types 0 to 3; any other value gives an empty string.
     */
    private String getAccessType(int accessType) {
        String accessValue = "";
        switch (accessType) {
            case 0:
                accessValue = "Contact";
                break;
            case 1:
                accessValue = "Free User";
                break;
            case 2:
                accessValue = "Employee";
                break;
            case 3:
                accessValue = "Shared User";
                break;
            default:
                break;
        }
        return accessValue;
    }

    /**
     * Type 2 is owner and 3 is shared; 0, 1, 4 and every other value map to lite.
     */
    private String getUserType(int accessType) {

        String accessValue = "";
        switch (accessType) {
            case 0:
                accessValue = "lite-user";
                break;
            case 1:
                accessValue = "lite-user";
                break;
            case 2:
                accessValue = "owner-user";
                break;
            case 3:
                accessValue = "share-user";
                break;
            case 4:
            default:
                accessValue = "lite-user";
                break;
        }
        return accessValue;
    }
}

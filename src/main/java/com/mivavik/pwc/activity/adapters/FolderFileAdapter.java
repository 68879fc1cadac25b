/*
 * Shows a project's folders and documents as rows in a RecyclerView, with offline sync toggles,
 * download and upload progress, and a document details dialog. onBindViewHolder builds each row
 * from the shared list and sets tags built from each document's original file name;
 * updateDocumentDownloadUploadProgress later finds the progress views through those tags and
 * updates the list entries. Turning a toggle on either queues a job through JobOperationSQL or
 * first runs a password check, whose answer comes back through onDone. Tapping a document's info
 * button, or long-pressing a document row, fetches its versions over the network; onResult parses
 * them and shows them in a dialog.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.DocumentInfo;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.viewholders.FolderFileViewHolder;
import com.mivavik.pwc.activity.fragment.ProjectFolderFileFragment;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.popuputils.ConfirmAlert;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.passwordapihandler.PasswordCheckCallback;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter is its own network callback through onResult and its own password callback through
 * onDone, so both results are routed back into this instance's fields.
 */
public class FolderFileAdapter extends RecyclerView.Adapter<FolderFileViewHolder> implements Callback<Object>, PasswordCheckCallback {

    /**
     * Holds the caller's list by reference, not a copy. Entries are Folder or Document objects,
     * and the progress and update methods change their flags in place.
     */
    private ArrayList<Object> list;
    private InfolinkMainActivity infolinkMainActivity;
    /**
     * Selects which sync branch onBindViewHolder runs. It stays 0 until setProjectSyncType is
     * called, and 0 matches none of the branches, so the toggle then follows only isChecked and
     * isSynced.
     */
    private int mProjectSyncType;
    private boolean isTab = false;
    private RecyclerView mListviewDocumentsList;
    ProjectFolderFileFragment projectFolderFileFragment;
    BradcrampInterface bradcrampInterface;
    private ArrayList<DocumentInfo> documentInfo;
    private Dialog dialog;
    ProgressDialogStateListener mListener;
    String isSearch;
    /**
     * Document details variables  *
     */
    private DocumentDetailsAdapter mAdapterDocumentDetailsList;
    /**
     * The document whose info was last requested. setValue reads its name and page count for the
     * dialog header, so it must be set before the response arrives.
     */
    private Document documentDialog;
    public Dialog dialogDetails;
    private ServerResponse serverResponse;
    private Activity mActivity;
    private PasswordStatusChecker passwordStatusChecker;
    /**
     * Row whose toggle started a password check. onDone changes this holder's views, so it must
     * have been set by the toggle listener before onDone runs.
     */
    FolderFileViewHolder tappedFileHolder;
    /**
     * Compared case-insensitively with "YES" while binding a folder row; it must not be null.
     */
    String isFromSearch;
    /**
     * Together with isFromSearch, a value of 0 makes folder rows show their full path.
     */
    int levelSize;

    /**
     * Callbacks for item clicks, long presses and breadcrumb navigation.
     */
    public interface BradcrampInterface {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemClick(Object selected_document_or_folder, int position);

        void addLevelBradcramp(Folder selected_folder);

        void onBackpress();

        void onItemLongPress(Object selected_folders);
    }

    /**
     * context must be an InfolinkMainActivity because it is cast here, and the fragment also
     * serves as the breadcrumb callback.
     */
    public FolderFileAdapter(Activity context, ArrayList<Object> list, ProjectFolderFileFragment fragment, ProgressDialogStateListener listener,String searchStr,int levelsCount) {
        this.mActivity = context;
        this.list = list;
        infolinkMainActivity = (InfolinkMainActivity) context;
        this.projectFolderFileFragment = fragment;
        this.bradcrampInterface = fragment;
        this.isTab = InfolinkUtils.isTablet(context);
        mListener = listener;
        // The checker reports back through onDone on this adapter.
        this.passwordStatusChecker = new PasswordStatusChecker(context, this);
        this.isFromSearch = searchStr;
        this.levelSize = levelsCount;
    }

    /**
     * Arrays.asList wraps the received collection as a single element, so get(0) returns the
     * collection itself, which must be a List. Only a list whose first item is a ServerResponse
     * opens the details dialog; a failure while parsing or showing it is only logged.
     */
    @Override
    public void onResult(Collection<?> obj, int returnCode) {

        List collection = Arrays.asList(obj);
        List list = (List) collection.get(0);
        mListener.dismissProgress();
        if ((list.size() > 0) && list.get(0) instanceof ServerResponse) {
            serverResponse = (ServerResponse) list.get(0);
            try {
                setValueInPopup(getDocumentInfo(serverResponse));
            } catch (Exception e) {
                Log.v("test", e.toString());
            }
        }
    }

    /**
     * Expects a View whose tag has the "index:N" form set on itemView at the end of
     * onBindViewHolder. For example, "index:4" splits to "4", and item 4 is reset to isSynced 3
     * and isChecked 0. A non-Document item or a bad tag only prints a stack trace.
     */
    public void onRemove(Object result) {
        try {
            ((Document) list.get(Integer.parseInt(((View) result).getTag().toString().split(":")[1]))).setIsSynced(3);

            ((Document) list.get(Integer.parseInt(((View) result).getTag().toString().split(":")[1]))).setIsChecked(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void updateDocument(Object d) {
        try {
            // Finds the row by original file name. If the name is absent, the position is -1,
            // list.get throws, and the catch leaves the list unchanged. notifyDataSetChanged then
            // rebinds every row with the new flags.
            int position = getDocumentPosition(((Document) d).getOriginalFileName());
            ((Document) list.get(position)).setIsSynced(3);
            ((Document) list.get(position)).setIsChecked(0);
            notifyDataSetChanged();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only stores the values. Rows that are already bound keep their old look until they are bound
     * again.
     */
    public void setProjectSyncType(int syncType,String isSearch,int levelSize) {
        this.mProjectSyncType = syncType;
        this.isFromSearch = isSearch;
        this.levelSize = levelSize;
    }

    public int getProjectSyncType() {
        return mProjectSyncType;
    }

    /**
     * Writes isSynced 2 and isChecked 1, the pair that binding shows as a checked, green toggle
     * with "Remove" text. updateDocument writes the opposite pair, 3 and 0.
     */
    public void updateDocumentAsOffline(Document d) {
        try {
            int position = getDocumentPosition(d.getOriginalFileName());
            ((Document) list.get(position)).setIsSynced(2);

            ((Document) list.get(position)).setIsChecked(1);
            notifyDataSetChanged();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public FolderFileViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Folders and documents share one layout, and onBindViewHolder shows or hides parts of it
        // per item type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_file_list_item, parent, false);
        return new FolderFileViewHolder(itemView);
    }

    /**
     * Recycled holders keep every view state from their previous item, so each branch sets the
     * visibility of each view it uses. The whole body runs inside one try, so an exception stops
     * binding partway and is only logged.
     */
    @Override
    public void onBindViewHolder(final FolderFileViewHolder holder, final int position) {
        try {
            final Object itemObject = list.get(position);

            if ((itemObject) instanceof Folder) {
                final Folder folder = (Folder) itemObject;
                holder.folder_name.setText(folder.getFolderName());
                holder.info_doc.setVisibility(View.GONE);
                holder.info_doc_mobile.setVisibility(View.GONE);
                holder.file_count.setVisibility(View.VISIBLE);
                holder.folder_count.setText(String.valueOf(folder.getChildFolderCount()));
                holder.file_count.setText(String.valueOf(folder.getDocumentCount()));
                holder.imgView_file_folder_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_folder));

                try {
                    // Outside move mode, the mark icon follows the folder's marked flag. In move
                    // mode it is always hidden.
                    if (!projectFolderFileFragment.getIsMoveActive()) {
                        if (folder.isMarked()) {
                            holder.mMark.setVisibility(View.VISIBLE);
                        } else {
                            holder.mMark.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mMark.setVisibility(View.GONE);
                    }

                    // These branches check only the icon's own visibility, so they also apply
                    // to a holder that is not yet attached. The mark-mode block below sets the
                    // icon without that check.
                    if (holder.mMark.getVisibility() == View.VISIBLE && !folder.isMarked()) {
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
                    } else if (holder.mMark.getVisibility() == View.VISIBLE && folder.isMarked()) {
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
                    } else if (holder.mMark.getVisibility() != View.VISIBLE) {
                        holder.mMark.setVisibility(View.GONE);
                    }

                    // In move mode, the folder saved by getmPreviousPositionBeforeMove gets the
                    // move colour, and every other folder gets the normal selection colour.
                    if (projectFolderFileFragment.getIsMoveActive()) {
                        if (projectFolderFileFragment.getmPreviousPositionBeforeMove() != null && projectFolderFileFragment.getmPreviousPositionBeforeMove().getProjectFolderID().equals(folder.getProjectFolderID())) {
                            holder.transparent_blue_background.setBackground(mActivity.getResources().getDrawable(R.color.selected_document_move));
                        } else {
                            holder.transparent_blue_background.setBackground(mActivity.getResources().getDrawable(R.color.selected_document));
                        }
                    } else {
                        holder.transparent_blue_background.setBackground(mActivity.getResources().getDrawable(R.color.selected_document));
                    }
                    //Sets the visibility of transparent blue background View.
                    holder.transparent_blue_background.setVisibility((!folder.isMarked()) && (!projectFolderFileFragment.getIsMoveActive() || projectFolderFileFragment.getmPreviousPositionBeforeMove() == null || !projectFolderFileFragment.getmPreviousPositionBeforeMove().getProjectFolderID().equals(folder.getProjectFolderID())) ? View.GONE : View.VISIBLE);

                } catch (Exception e) {
                    Log.v("error", e.toString());
                }


                // Folders have no sync controls, so the progress row, toggle, sync text, size and
                // document divider are hidden, and the count icons are shown.
                holder.rlProgressBar.setVisibility(View.GONE);
                holder.document_sync_toggle.setVisibility(View.GONE);
                holder.remove_downloaded_text.setVisibility(View.GONE);
                holder.size_text.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.folder_icon.setVisibility(View.VISIBLE);
                holder.folder_count.setVisibility(View.VISIBLE);
                holder.divider_folder.setVisibility(View.VISIBLE);
                holder.file_icon.setVisibility(View.VISIBLE);
                holder.crteated_date.setVisibility(View.GONE);
                // Only a top-level search result shows its path. For example, with project
                // preference "Proj" and path name "Docs >> Plans", the row reads
                // "Proj/Docs/Plans".
                if(isFromSearch.equalsIgnoreCase("YES") && levelSize == 0)
                {
                    String folderpath = folder.getPathName().replace(" >> ","/");
                    holder.tvFolderPath.setVisibility(View.VISIBLE);
                    holder.tvFolderPath.setText(FrameworkUtil.getPref("ProjectName")+"/"+folderpath);
                }
                else
                {
                    holder.tvFolderPath.setVisibility(View.GONE);
                }

                holder.markup_exists.setVisibility(View.GONE);

                //Handling UI of Mark and Move Icon
                try {
                    // Wrapped in its own try so a failure here cannot skip the mark-mode setup
                    // below.
                    holder.divider_folder_toggle.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                // Mark mode overrides the earlier marked-flag logic and shows the icon for every
                // folder, with the empty or active drawable.
                if (projectFolderFileFragment.getmFlagMarkFolderFile()) {
                    if (!folder.isMarked()) {
                        holder.mMark.setVisibility(View.VISIBLE);
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
                    } else {
                        holder.mMark.setVisibility(View.VISIBLE);
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
                    }
                }
                // Runs last so that move mode hides the icon even when mark mode is also on.
                if (projectFolderFileFragment.getIsMoveActive()) {
                    holder.mMark.setVisibility(View.GONE);
                }

            } else if ((itemObject) instanceof Document) {
                // Here we set document values.
                final Document document = (Document) itemObject;
                // The listener is cleared first. The setChecked calls below would otherwise fire
                // the listener left from this holder's previous item and start or cancel that
                // item's sync.
                holder.document_sync_toggle.setOnCheckedChangeListener(null);
                if (document.getUploadOrDownload() == 0)
                    holder.ivDownload.setImageResource(R.drawable.ic_download_new);
                else
                    holder.ivDownload.setImageResource(R.drawable.ic_upload_icon);

                holder.folder_icon.setVisibility(View.GONE);
                holder.folder_count.setVisibility(View.GONE);
                holder.divider_folder.setVisibility(View.GONE);
                holder.file_icon.setVisibility(View.GONE);
                // Tablet rows show version, date and a text sync action. Phone rows fold the
                // version and size into one line, and show the info button only in the non-mark
                // branch below.
                if (InfolinkUtils.isTablet(mActivity)) {
                    holder.file_count.setText("Version  (" + document.getRevisionNumber() + ")");
                    holder.crteated_date.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.remove_downloaded_text.setVisibility(View.VISIBLE);
                    // Binding shows "Remove" for isSynced 2 and "Sync Offline" for every other
                    // value.
                    if (document.getIsSynced() == 2) {
                        holder.remove_downloaded_text.setText("Remove");
                    } else {
                        holder.remove_downloaded_text.setText("Sync Offline");
                    }
                    holder.remove_downloaded_text.setTag(document.getOriginalFileName() + "downloadStatus");
                    holder.crteated_date.setText(InfolinkUtils.getMMDDYYYY(document.getRevisionDate()));
                    holder.info_doc.setVisibility(View.VISIBLE);


                } else {
                    holder.file_count.setVisibility(View.GONE);
                    // The file size string must parse as an int. Otherwise the bind stops here and
                    // the row is only partly set.
                    holder.crteated_date.setText("Version (" + document.getRevisionNumber() + ")" + " | " +
                            InfolinkUtils.getFileSize(Math.round(Integer.parseInt(document.getFilesize()))));
                    holder.crteated_date.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.GONE);
                    holder.remove_downloaded_text.setVisibility(View.GONE);
                    holder.info_doc.setVisibility(View.GONE);

                }

                //Enable/ disable the markup icon.
                try {
                    // Kept in its own try so a failure in the markup flag does not abort the rest
                    // of the row.
                    if (document.getIsMarkupExists() == 1) {
                        holder.markup_exists.setVisibility(View.VISIBLE);

                    } else {
                        holder.markup_exists.setVisibility(View.GONE);

                    }
                } catch (Exception e) {

                }

                //Handling of move icon.
                if (projectFolderFileFragment.getIsMoveActive()) {
                    holder.transparent_blue_background.setBackground(mActivity.getResources().getDrawable(R.color.selected_document_move));
                } else {
                    holder.transparent_blue_background.setBackground(mActivity.getResources().getDrawable(R.color.selected_document));
                }

                // A viewer flag of 3 uses the password-protected icon. Every other value uses the
                // icon for the file's extension.
                if (document.getViewerFlag() == 3) {
                    holder.imgView_file_folder_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_password_protected_file));
                } else {
                    holder.imgView_file_folder_icon.setImageDrawable(mActivity.getResources().getDrawable(InfolinkUtils.getImgResourceId(document.getOriginalExtension())));
                }

                holder.folder_name.setText(document.getDocumentName());
                // Same marked-flag handling as folders, except that a document's icon is not
                // forced hidden in move mode.
                if (document.isMarked()) {
                    holder.mMark.setVisibility(View.VISIBLE);
                } else {
                    holder.mMark.setVisibility(View.GONE);
                }
                if (holder.mMark.getVisibility() == View.VISIBLE && !document.isMarked()) {
                    holder.mMark.setImageBitmap(null);
                    holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
                } else if (holder.mMark.getVisibility() == View.VISIBLE && document.isMarked()) {
                    holder.mMark.setImageBitmap(null);
                    holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
                } else if (holder.mMark.getVisibility() != View.VISIBLE) {
                    holder.mMark.setVisibility(View.GONE);
                }
                holder.tvFolderPath.setVisibility(View.GONE);
                // In move mode every document row shows the move-coloured overlay. Otherwise the
                // overlay appears only on marked documents.
                if (!projectFolderFileFragment.getIsMoveActive())
                    holder.transparent_blue_background.setVisibility(document.isMarked() ? View.VISIBLE : View.GONE);
                else
                    holder.transparent_blue_background.setVisibility(View.VISIBLE);

                // The phone and tablet info buttons do the same thing: fetch this document's
                // versions if the network is available, or show a toast if it is not.
                holder.info_doc_mobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ARCFrameWork.isNetworkAvailable()) {
                            getDocumentInfo(document);
                        } else {
                            InfolinkUtils.showArcToast(R.string.network_not_available);
                        }
                    }
                });
                holder.info_doc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ARCFrameWork.isNetworkAvailable()) {
                            getDocumentInfo(document);
                        } else {
                            InfolinkUtils.showArcToast(R.string.network_not_available);
                        }
                    }
                });

                // These tags join the original file name with a fixed suffix so
                // updateDocumentDownloadUploadProgress can find each view with findViewWithTag.
                // The progress bar's tag is the bare file name.
                holder.rlProgressBar.setTag(document.getOriginalFileName() + "rlProgressBar");
                holder.mDocumentProgressBar.setTag(document.getOriginalFileName());
                holder.ivDownload.setTag(document.getOriginalFileName() + "_doc");
                holder.document_sync_toggle.setTag(document.getOriginalFileName() + "toggle");
                holder.download_percent.setTag(document.getOriginalFileName() + "progressPercentage");
                holder.remove_downloaded_text.setTag(document.getOriginalFileName() + "SyncText");
                //Handling UI of Mark and Move Icon
                if (projectFolderFileFragment.getmFlagMarkFolderFile()) {
                    // Mark mode hides info, progress, toggle, sync text and size, leaving only the
                    // mark icon as a control on the row.
                    holder.info_doc.setVisibility(View.GONE);
                    holder.info_doc_mobile.setVisibility(View.GONE);
                    holder.rlProgressBar.setVisibility(View.GONE);
                    holder.document_sync_toggle.setVisibility(View.GONE);
                    holder.remove_downloaded_text.setVisibility(View.GONE);
                    holder.size_text.setVisibility(View.GONE);

                    try {
                        holder.divider_folder_toggle.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                    if (!document.isMarked()) {
                        holder.mMark.setVisibility(View.VISIBLE);
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_new);
                    } else {
                        holder.mMark.setVisibility(View.VISIBLE);
                        holder.mMark.setImageBitmap(null);
                        holder.mMark.setBackgroundResource(R.drawable.ic_mark_active);
                    }

                } else {
                    // Outside mark mode, tablets show the info button and sync text, phones show
                    // the mobile info button and the toggle divider, and both show progress,
                    // toggle and size.
                    if (InfolinkUtils.isTablet(mActivity)) {
                        holder.info_doc.setVisibility(View.VISIBLE);
                        holder.info_doc_mobile.setVisibility(View.GONE);
                        holder.remove_downloaded_text.setVisibility(View.VISIBLE);

                    } else {
                        holder.info_doc.setVisibility(View.GONE);
                        holder.info_doc_mobile.setVisibility(View.VISIBLE);
                        holder.divider_folder_toggle.setVisibility(View.VISIBLE);
                    }
                    holder.rlProgressBar.setVisibility(View.VISIBLE);
                    holder.document_sync_toggle.setVisibility(View.VISIBLE);
                    holder.size_text.setVisibility(View.VISIBLE);

                }
                //Sync toggle state depends on the project sync type.
                holder.size_text.setText(InfolinkUtils.getFileSize(Math.round(Integer.parseInt(document.getFilesize()))));
                // Sync type 2 shows the progress row for any isSynced value other than 2 or 3.
                // Types 3 and 1 keep it hidden and only set the toggle. Any other type skips this
                // block entirely.
                if (mProjectSyncType == 2) {
                    if (document.getIsSynced() == 2) {
                        holder.rlProgressBar.setVisibility(View.GONE);
                        holder.document_sync_toggle.setChecked(true);
                    } else if (document.getIsSynced() == 3) {
                        holder.document_sync_toggle.setChecked(false);
                        holder.rlProgressBar.setVisibility(View.GONE);
                    } else {
                        holder.remove_downloaded_text.setText("Remove");
                        holder.document_sync_toggle.setChecked(false);
                        holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                        holder.rlProgressBar.setVisibility(View.VISIBLE);
                        if (document.getUploadOrDownload() == 0)
                            holder.ivDownload.setImageResource(R.drawable.ic_download_new);
                        else
                            holder.ivDownload.setImageResource(R.drawable.ic_upload_icon);
                    }
                } else if (mProjectSyncType == 3) {
                    holder.rlProgressBar.setVisibility(View.GONE);
                    if (document.getIsSynced() == 2) {
                        holder.document_sync_toggle.setChecked(true);
                    } else if (document.getIsSynced() == 100) {
                        holder.rlProgressBar.setVisibility(View.GONE);
                        holder.document_sync_toggle.setChecked(false);
                    } else {
                        holder.document_sync_toggle.setChecked(false);
                        holder.rlProgressBar.setVisibility(View.GONE);
                    }
                } else if (mProjectSyncType == 1) {
                    holder.rlProgressBar.setVisibility(View.GONE);
                    if (document.getIsSynced() == 2) {
                        holder.document_sync_toggle.setChecked(true);
                    } else if (document.getIsSynced() == 100) {
                        holder.document_sync_toggle.setChecked(false);
                    } else {
                        holder.document_sync_toggle.setChecked(false);
                    }
                }
                // isChecked 1 wins over the branch above and checks the toggle. Under sync type 3
                // it also shows the progress row until isSynced becomes 2.
                if (document.getIsChecked() == 1) {
                    holder.document_sync_toggle.setChecked(true);
                    holder.remove_downloaded_text.setText("Remove");
                    holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                    if ((mProjectSyncType == 3) && document.getIsSynced() != 2) {
                        holder.rlProgressBar.setVisibility(View.VISIBLE);
                    } else if (document.getIsSynced() == 2) {
                        holder.rlProgressBar.setVisibility(View.GONE);
                    }

                } else {
                    holder.document_sync_toggle.setTrackResource(R.drawable.track_gray);
                }
                // These last two checks set the final track: green when isSynced is 2 or the
                // toggle ended up checked, gray otherwise. Earlier track settings only matter in
                // the checked case.
                if (document.getIsSynced() == 2) {
                    holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                } else {
                    holder.document_sync_toggle.setTrackResource(R.drawable.track_gray);
                }
                if (holder.document_sync_toggle.isChecked()) {
                    holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                }


                //Listener of Sync status handling.
                holder.document_sync_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Turning the toggle on does nothing when isSynced is already 2. When the
                        // password check is not needed, a project with isSynced 1 has its download
                        // status set to 3 first. Any failure in that lookup is ignored, and the
                        // toggle still proceeds.
                        if (isChecked) {
                            if (document.getIsSynced() != 2) {
                                try {
                                    if (!PasswordStatusChecker.requiredToCallPasswordApi(document)) {
                                        //Update the project's download status.
                                        Project project = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(document.getPINProjectID())).toArray()[0];
                                        if (project.getIsSynced() == 1) {
                                            InfolinkUtils.updateProjectDownloadStatus(3, project.getPINProjectID());
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                    holder.remove_downloaded_text.setText("Remove");
                                    // With isSynced 3, the document is moved straight to 2 through
                                    // the job table and project table, with no storage or password
                                    // check and no progress display.
                                    if (document.getIsSynced() == 3) {
                                        holder.rlProgressBar.setVisibility(View.GONE);
                                        HashMap<Object, Object> hmrData = new HashMap<>();
                                        hmrData.put(1, 2);
                                        hmrData.put(2, 2);
                                        hmrData.put(3, 0);
                                        hmrData.put(4, 1);
                                        hmrData.put(5, document.getPINProjectID());
                                        hmrData.put(6, document.getPWUserID());
                                        hmrData.put(7, document.getOriginalFileName());
                                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hmrData);
                                        document.setIsSynced(2);
                                        holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                                        ResponseUtils.getInstance().updateProjectTable(2, document.getPINProjectID(), document.getPWUserID());
                                    } else {
                                        // A new download needs free storage. If there is none, the
                                        // low-memory alert is shown, its shown flag is reset
                                        // first, and the toggle is turned back off.
                                        if (FrameworkUtil.isFreeInternalSDCard()) {
                                            holder.rlProgressBar.setVisibility(View.VISIBLE);
                                            holder.download_percent.setText("0%");
                                            holder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
                                            // A document that needs the password API is not queued
                                            // here. The holder is remembered so onDone can queue
                                            // the job or roll back this row.
                                            if (PasswordStatusChecker.requiredToCallPasswordApi(document)) {
                                                passwordStatusChecker.checkForFileStatus(document);
                                                tappedFileHolder = holder;
                                            } else {
                                                //Add to download queue.
                                                HashMap<Object, Object> hmrData = new HashMap<>();
                                                // Positional parameters 1 to 7 for the job update
                                                // statement. The last three name the project, user
                                                // and file, and the current time is passed as the
                                                // third value.
                                                hmrData.put(1, 0);
                                                hmrData.put(2, 4);
                                                hmrData.put(3, System.currentTimeMillis());
                                                hmrData.put(4, 1);
                                                hmrData.put(5, document.getPINProjectID());
                                                hmrData.put(6, document.getPWUserID());
                                                hmrData.put(7, document.getOriginalFileName());
                                                document.setIsChecked(1);
                                                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hmrData);
                                            }

                                        } else {
                                            FrameworkUtil.setIsLowMemoryAlertShown(false);
                                            ((InfolinkMainActivity) mActivity).showLowMemoryAlert();
                                            buttonView.setChecked(false);
                                            holder.remove_downloaded_text.setText("Sync Offline");
                                        }


                                    // The job is queued or the password check started even without
                                    // a network; the toast only tells the user.
                                    if (!ARCFrameWork.isNetworkAvailable()) {
                                        InfolinkUtils.showArcToast(R.string.network_not_available_for_docuemt_download);
                                    }
                                }
                            }
                        } else {
                            // Turning off a document with isSynced 2 asks for confirmation,
                            // passing the row and toggle to ConfirmAlert. For any value other than
                            // 2, 3 or 100 the toggle is forced back on, so it cannot be turned off
                            // directly. onDone sets 100 just before it toggles off.
                            if (document.getIsSynced() == 2) {
                                ConfirmAlert.confirmRemove(mActivity, projectFolderFileFragment, document, holder.itemView, buttonView);
                            } else if (document.getIsSynced() != 3 && document.getIsSynced() != 100) {
                                buttonView.setChecked(true);

                            }
                        }
                    }
                });
            }
            // position is fixed when the row is bound, so the callback gets the position as it was
            // at bind time.
            holder.layout_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bradcrampInterface.onItemClick(itemObject, position);
                }
            });

            // A long press on a folder goes to the fragment. On a document it opens the details
            // dialog, the same as the info button. Returning true consumes the event.
            holder.layout_list.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ((itemObject) instanceof Folder) {
                        bradcrampInterface.onItemLongPress(itemObject);
                    } else if ((itemObject) instanceof Document) {
                        if (ARCFrameWork.isNetworkAvailable()){
                            getDocumentInfo((Document) itemObject);
                        } else {
                            InfolinkUtils.showArcToast(R.string.network_not_available);
                        }
                    }
                    return true;
                }
            });
            // onRemove reads this "index:N" tag back to find the list entry.
            holder.itemView.setTag("index:" + position);
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
    }


    //Updates the progress during the download
    public void updateDocumentDownloadUploadProgress(RecyclerView layoutManager, DownloadInfo downloadInfo) {
        // The parameter is the RecyclerView itself. Upload progress (type 1) searches every
        // attached child for the tagged progress bar, while download progress goes straight to the
        // row at the document's adapter position.
        try {
            if (downloadInfo.getUploadOrDownload() == 1) {
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View v = layoutManager.getChildAt(i);
                    if (v != null) {
                        ProgressBar progressBar = (ProgressBar) v.findViewWithTag(downloadInfo.getJobTypeObjectId());
                        if (progressBar != null) {
                            int position = getDocumentPosition(downloadInfo.getJobTypeObjectId());
                            // For example, an entry whose progress bar is found but which is not a
                            // Document gets its progress row hidden. A Document keeps the progress
                            // row shown while its percentage updates.
                            if (list.get(position) instanceof Document) {
                                v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.VISIBLE);
                            } else {
                                v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.GONE);
                            }
                            TextView txtView = (TextView) v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage");
                            txtView.setText(downloadInfo.getJobProgress() + "%");
                            progressBar.setProgress(downloadInfo.getJobProgress());
                            // When checkFileExtentionForView accepts the file type, the entry is
                            // reloaded from the database and reset to 0 for isSynced, inProcess
                            // and isChecked on every update. Its progress views hide once the job
                            // reports status 2 or 100%.
                            if (FrameworkUtil.checkFileExtentionForView(downloadInfo.getFileType())) {
                                Document d = (Document) list.get(position);
                                list.set(position, DocumentHelper.getDocumentDataFromDB(d.getOriginalFileName()));
                                ((Document) list.get(position)).setIsSynced(0);
                                ((Document) list.get(position)).setInProcess(0);
                                ((Document) list.get(position)).setIsChecked(0);
                                if (downloadInfo.getJobStatus() == 2 || downloadInfo.getJobProgress() == 100) {
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.GONE);
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage").setVisibility(View.GONE);
                                } else {
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.VISIBLE);
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage").setVisibility(View.VISIBLE);
                                }

                            } else {
                                // For other file types the entry is reloaded only on completion,
                                // which is status 2 or 100%, and set to 2 for isSynced and
                                // inProcess and 1 for isChecked.
                                if (downloadInfo.getJobStatus() == 2 || downloadInfo.getJobProgress() == 100) {
                                    Document d = (Document) list.get(position);
                                    list.set(position, DocumentHelper.getDocumentDataFromDB(d.getOriginalFileName()));
                                    ((Document) list.get(position)).setIsSynced(2);
                                    ((Document) list.get(position)).setInProcess(2);
                                    ((Document) list.get(position)).setIsChecked(1);
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.GONE);
                                    v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage").setVisibility(View.GONE);
                                }
                            }
                            // requestLayout is called because the visibility changes above can
                            // change the row's height.
                            v.requestLayout();
                        }
                    }
                }
            } else {
                // findViewByPosition returns null for a row that is not laid out. Nothing is then
                // changed, including the list entry's flags.
                int position = getDocumentPosition(downloadInfo.getJobTypeObjectId());
                View v = layoutManager.getLayoutManager().findViewByPosition(position);
                if (v != null) {
                    ProgressBar progressBar = (ProgressBar) v.findViewWithTag(downloadInfo.getJobTypeObjectId());
                    if (progressBar != null) {
                        v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.VISIBLE);
                        v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage").setVisibility(View.VISIBLE);
                        TextView txtView = (TextView) v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage");
                        txtView.setText(downloadInfo.getJobProgress() + "%");
                        progressBar.setProgress(downloadInfo.getJobProgress());
                        // Completion writes the same 2, 2, 1 flags as an upload.
                        // notifyDataSetChanged then rebinds every row, so the toggle and track
                        // follow the new flags.
                        if (downloadInfo.getJobStatus() == 2 || downloadInfo.getJobProgress() == 100) {
                            ((Document) list.get(position)).setIsSynced(2);
                            ((Document) list.get(position)).setInProcess(2);
                            ((Document) list.get(position)).setIsChecked(1);
                            v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "rlProgressBar").setVisibility(View.GONE);
                            v.findViewWithTag(downloadInfo.getJobTypeObjectId() + "progressPercentage").setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                        v.requestLayout();
                    }

                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The index counts folders as well, so the result is an adapter position. For example, in
     * [Folder, Folder, "a.pdf"] a search for "a.pdf" returns 2. A missing name leaves k equal to
     * list.size(), which returns -1.
     */
    private int getDocumentPosition(String jobObjectID) {
        int k = 0;
        for (Object object : list) {
            if (((object) instanceof Document)) {
                Document tempDocument = (Document) object;
                if (tempDocument.getOriginalFileName() != null && tempDocument.getOriginalFileName().equals(jobObjectID)) {
                    return k;
                }
                k++;
            } else {
                k++;
            }
        }
        return k >= list.size() ? -1 : k;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Saves the document for the dialog header, then runs the request asynchronously with this
     * adapter as the callback, so the result arrives in onResult. The params map stays empty, and
     * the document id travels as the projectDocumentId query value.
     */
    public void getDocumentInfo(Document document) {

        HashMap<Integer, Object> params = new HashMap<Integer, Object>();

        documentDialog = document;
        ArcBaseAsyncTask<ServerResponse> asyncTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation.getInstance(mActivity), this, params, "networkCommunication");
        asyncTask.setContext(mActivity);
        asyncTask.execute(ResponseUtils.callNetworkApiForInfoLink(WebApi.getInstance().getDocumentInfoUrl() + "?projectDocumentId=" + document.getProjectDocumentID(), ResponseUtils.makeDocumentInfoHeaderInfo(), new JSONObject(), new JSONArray()));

    }

    /**
     * Shows the document details dialog for the given document versions.
     */
    public void setValueInPopup(ArrayList<DocumentInfo> result) {
        // Cancelable is off, so only the close layout wired in setValue dismisses the dialog.
        dialogDetails = new Dialog(mActivity, R.style.full_screen_dialog);
        dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDetails.setCancelable(false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.document_details, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // params, with a top margin equal to the status bar height, is applied only in the phone
        // branch below.
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        dialogDetails.setContentView(view);
        setValue(view, result);
        // Tablets get a dimmed window at 70% of each screen dimension; for example, 1600 by 2560
        // pixels gives 1120 by 1792. Phones get the full screen size.
        if (isTab) {
            int dialogHeight = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.70);
            int dialogWidth = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.70);
            dialogDetails.getWindow().setLayout(dialogWidth, dialogHeight);
            dialogDetails.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogDetails.getWindow().setDimAmount(0.5f);
            view.findViewById(R.id.header).setBackgroundResource(R.drawable.edit_profile_rounded_corner_header);
            dialogDetails.getWindow().setBackgroundDrawableResource(R.drawable.edit_profile_background);
        } else {
            view.setLayoutParams(params);
            int dialogHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
            int dialogWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            dialogDetails.getWindow().setLayout(dialogWidth, dialogHeight);
            view.findViewById(R.id.scroll_view).setBackgroundResource(R.drawable.bg_list_row_background);
        }
        dialogDetails.show();
    }

    /**
     * METHOD setValue fills the document details view and its version list.
     *
     * @param v   - View
     * @param documentInfo - list of DocumentInfo
     */
    public void setValue(View v, ArrayList<DocumentInfo> documentInfo) {
        // Sorts the versions newest first before anything reads them, so documentInfo.get(0) used
        // for the owner line is the highest revision. A null list makes the sort throw into the
        // outer catch, so the dialog shows without header texts or list, but its close button
        // still works.
        TextView docname = (TextView) v.findViewById(R.id.document_name);
        TextView docownerTop = (TextView) v.findViewById(R.id.document_owner_top);
        LinearLayout linerlayout_delete = (LinearLayout) v.findViewById(R.id.delete_layout);
        try {
            Collections.sort(documentInfo, new Comparator<DocumentInfo>() {
                @Override
                public int compare(DocumentInfo lhs, DocumentInfo rhs) {
                    if (lhs.getRevisionNumber() < rhs.getRevisionNumber()) {
                        return 1;
                    }
                    return -1;
                }
            });

            try {
                // The page part reads "N Pages" only for more than one page. A null, 0 or 1 page
                // count all show "1 Page"; for example, 12 shows "12 Pages".
                docname.setText(Html.fromHtml(documentDialog.getDocumentName() + " | " + (documentDialog.getTotalPages() != null && documentDialog.getTotalPages() != 0
                        && documentDialog.getTotalPages() != 1 ? (documentDialog.getTotalPages() + " Pages") : "1 Page") + " | Total version count: " + documentInfo.size()));
                // The label is the first entry of mItemList with "list" removed. The owner is the
                // first and last name of whoever modified the newest version.
                docownerTop.setText(Html.fromHtml("<b>" + infolinkMainActivity.mItemList[0].replace("list", "") + ":</b> " + FrameworkUtil.getPref("ProjectName", ARCFrameWork.getContext()) + " | <b>" + infolinkMainActivity.mItemList[0].replace("list", "") + " owner:</b> " + documentInfo.get(0).getDocumentActivity().getModifiedBy().getFirstName() + " " + documentInfo.get(0).getDocumentActivity().getModifiedBy().getLastName()));
            } catch (Exception e) {
                Log.v("test", e.toString());
            }


            mListviewDocumentsList = (RecyclerView) v.findViewById(R.id.document_details_list);
            // initAdapter uses mListviewDocumentsList, so it can only run after the view lookup
            // above.
            initAdapter();
            try {
                mAdapterDocumentDetailsList = new DocumentDetailsAdapter(mActivity, documentInfo);
                mListviewDocumentsList.setAdapter(mAdapterDocumentDetailsList);
            } catch (Exception e) {
                Log.v("test123", e.toString());
            }

        } catch (Exception e) {

        }
        // Wired outside the try so the dialog can always be closed, even when filling it failed.
        linerlayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
            }
        });

    }

    /**
     * @param result - ServerResponse
     * @return ArrayList<DocumentInfo> - parsed document versions
     */
    public ArrayList<DocumentInfo> getDocumentInfo(ServerResponse result) {
        // The response body is read from a file whose path is carried in the server response, not
        // from a string.
        String networkFileName = result.getServerResponseStr().getNetworkStreamFilePath();
        // An anonymous TypeToken subclass keeps the generic List<DocumentInfo> type at runtime so
        // Gson can build DocumentInfo elements.
        Type listType = new TypeToken<List<DocumentInfo>>() {
        }.getType();
        // try-with-resources closes the reader in both outcomes. Any read or parse failure prints
        // the stack trace and stores and returns null.
        try (Reader reader = InfolinkUtils.getInputStreamReaderFromFile(networkFileName)) {
            // If parsing fails, the exception is printed and null is returned.
            documentInfo = ((ArrayList<DocumentInfo>) InfolinkUtils.getGsonInstance().fromJson(reader, listType));
        } catch (Exception e) {
            e.printStackTrace();
            documentInfo = null;

        }
        return documentInfo;
    }

    /**
     * METHOD initAdapter sets the layout manager and item animator of the document details "RecyclerView".
     */
    public void initAdapter() {
        // A vertical linear layout with the default animator for the versions list in the details
        // dialog.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mListviewDocumentsList.setLayoutManager(mLayoutManager);
        mListviewDocumentsList.setItemAnimator(new DefaultItemAnimator());
    }

    //Password Protection pop up listener.
    @Override
    public void onDone(final Document mDocument, boolean isValid) {
        // Queues the download the same way the toggle listener does, unless the file's status is
        // the in-progress password code or 10. In those cases, or when the password is invalid,
        // the row is rolled back instead.
        if (isValid && mDocument.getVCStatus() != InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode() && mDocument.getVCStatus() != 10) {
            try {
                //Update the project's download status.
                Project project = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(mDocument.getPINProjectID())).toArray()[0];
                if (project.getIsSynced() == 1) {
                    InfolinkUtils.updateProjectDownloadStatus(3, project.getPINProjectID());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<Object, Object> hmrData = new HashMap<>();
            hmrData.put(1, 0);
            hmrData.put(2, 4);
            hmrData.put(3, System.currentTimeMillis());
            hmrData.put(4, 1);
            hmrData.put(5, mDocument.getPINProjectID());
            hmrData.put(6, mDocument.getPWUserID());
            hmrData.put(7, mDocument.getOriginalFileName());
            mDocument.setIsChecked(1);
            tappedFileHolder.document_sync_toggle.setTrackResource(R.drawable.track_sync_green);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hmrData);
        } else {
            //Display the message and cancel the download process.
            if (mDocument.getVCStatus() == InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode() || mDocument.getVCStatus() == 10) {
                Utils.showMessage("Password accepted. Your file will be available shortly.");
            }
            // isSynced is set to 100 before toggle() so the listener's off path sees 100 and
            // neither asks to confirm removal nor forces the toggle back on. It is then set to 0
            // to leave the document in its not-synced state.
            mDocument.setIsSynced(100);
            tappedFileHolder.document_sync_toggle.toggle();
            mDocument.setIsSynced(0);
            // Resets the remembered row to gray with "Sync Offline" text and hides the progress
            // row.
            tappedFileHolder.rlProgressBar.setVisibility(View.INVISIBLE);
            tappedFileHolder.document_sync_toggle.setTrackResource(R.drawable.track_gray);
            tappedFileHolder.remove_downloaded_text.setText("Sync Offline");
        }

    }

    /**
     * Looks up the platform's status bar dimension by name and returns 0 when the identifier is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onInvalidPasswordDialogDismiss() {

    }

}

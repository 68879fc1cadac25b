/*
 * Shows a popup menu of folder and file actions (create, select, upload, share, sync offline,
 * delete, move), anchored to a view, and passes each tap to the owning fragment as a
 * FileFolderOptionListener enum value. The constructor inflates the menu layout, and init binds
 * the rows and sets their enabled, dimmed or hidden state from the fragment. For a
 * ProjectFolderFileFragment that state comes from its permission map, selection state, selected
 * documents, share folder and breadcramp list; for an AlbumFragment it comes from mFlagMark only.
 * Enabled rows are drawn at alpha 1 and disabled rows at 0.5. The public enable and disable
 * methods let the fragment change individual rows while the menu is open.
 */
package com.mivavik.pwc.utils.popuputils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.FileFolderOptionListener;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.AlbumFragment;
import com.mivavik.pwc.activity.fragment.ProjectFolderFileFragment;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FileFolderOptionTooltip implements View.OnClickListener {

    private RelativeLayout main;
    private LinearLayout create_folder, select_files, upload_files, share, sync_offline, delete, move;
    private ImageView id_select_image;
    public Context mcontext;
    private TextView id_select_test;
    private Fragment fragment;
    private FileFolderOptionListener fileFolderOptionListener;
    /**
     * Permission flags read from a ProjectFolderFileFragment in init, where a value of 1 grants
     * "modify", "upload", "delete", "read" or "download"; for any other fragment it stays null.
     */
    private HashMap<String, Integer> permissionSet;
    private Tooltip customTooltip;

    /**
     * The fragment must implement FileFolderOptionListener, because it is cast here before
     * anything else runs. The tooltip is built and shown before the constructor returns.
     */
    public FileFolderOptionTooltip(Context context, View anchor, ViewGroup view, Fragment mFragment) {
        mcontext = context;
        fileFolderOptionListener = (FileFolderOptionListener) mFragment;
        fragment = mFragment;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the height of main is set in code below and
        // not taken from its XML layout params.
        View content = inflater.inflate(R.layout.file_folder_options, null);
        init(content);

        // On phones the menu height is half the shorter screen side: a 1080x1920 portrait screen
        // takes the else branch and gives 540, and a 1920x1080 landscape screen takes the first
        // branch and also gives 540.
        if (!InfolinkUtils.isTablet(mcontext)) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            if (width > height) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
                main.setLayoutParams(param);
            } else {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);
                main.setLayoutParams(param);
            }
        }

        int bg = mcontext.getResources().getColor(com.mivavik.framework.R.color.white);
        int dimenTip = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        int radius = mcontext.getResources().getDimensionPixelOffset(R.dimen.tip_radius);
        Tooltip.Builder builder = new Tooltip.Builder(context);
        builder.anchor(anchor, 3);
        builder.animate(new TooltipAnimation(0, 400));
        builder.autoAdjust(true);
        builder.content(content);
        builder.cancelable(true);
        // Tablets get a white tip that matches the menu background, while phones get a transparent
        // tip so no pointer is drawn.
        builder.withTip(InfolinkUtils.isTablet(mcontext) ? new Tooltip.Tip(dimenTip, dimenTip, bg, radius) : new Tooltip.Tip(dimenTip, dimenTip, mcontext.getResources().getColor(com.mivavik.framework.R.color.transparent), radius));
        builder.into(view);
        builder.debug(true);
        builder.withListener(new Tooltip.Listener() {
            @Override
            public void onDismissed() {

            }
        });
        // Keeps the shown Tooltip so that onClick and dismissTooltip can close it later.
        customTooltip = builder.show();

    }


    /**
     * Finds every option row and routes its clicks to onClick, then applies the starting state for
     * the fragment type. The rows have to be bound first, because the enable helpers called below
     * write to them.
     */
    public void init(View v) {
        main = v.findViewById(com.mivavik.framework.R.id.main);
        create_folder = v.findViewById(R.id.create_folder);
        create_folder.setOnClickListener(this);
        select_files = v.findViewById(R.id.select_files);
        select_files.setOnClickListener(this);
        id_select_test = v.findViewById(R.id.id_select_test);
        id_select_image = v.findViewById(R.id.id_select_image);
        upload_files = v.findViewById(R.id.upload_files);
        upload_files.setOnClickListener(this);
        share = v.findViewById(R.id.share);
        share.setOnClickListener(this);
        sync_offline = v.findViewById(R.id.sync_offline);
        sync_offline.setOnClickListener(this);
        delete = v.findViewById(R.id.delete);
        delete.setOnClickListener(this);
        move = v.findViewById(R.id.move);
        move.setOnClickListener(this);


        // Default values for toggling select and unselect text
        if (fragment instanceof ProjectFolderFileFragment) {
            // The permissions are fetched before any enable helper runs, because those helpers
            // read permissionSet.
            permissionSet = ((ProjectFolderFileFragment) fragment).getPermission();
            // When file_select is true, the row shows the select label and the ic_mark icon, and
            // create and upload go through their permission checks; when it is false, the row
            // shows the unselect label and create and upload are dimmed.
            if (((ProjectFolderFileFragment) fragment).file_select) {
                id_select_image.setImageResource(R.drawable.ic_mark);
                id_select_test.setText(mcontext.getResources().getString(R.string.select_files));
                enableCreateUploadSyncOffline(true);
            } else {
                id_select_test.setText(mcontext.getResources().getString(R.string.unselect_files));
                id_select_image.setImageResource(R.drawable.ic_unmark);
                enableCreateUploadSyncOffline(false);
            }
            // Share, sync offline, delete and move can only be enabled when at least one document
            // is selected or a share folder is set. Even then, each row is still checked against
            // its own permission.
            if (((ProjectFolderFileFragment) fragment).selectedDocumentsHasMap.size() > 0 || ((ProjectFolderFileFragment) fragment).shareFolder != null) {
                enableShareSyncOfflineDeleteFolderFile(true);
            } else {
                enableShareSyncOfflineDeleteFolderFile(false);
            }

            // Select is usable only when the current folder lists at least one document.
            if (((ProjectFolderFileFragment) fragment).folderDocumentArraylist.size() > 0) {
                enableSelect(true);
            } else {
                enableSelect(false);
            }
        }

        // In album mode the select label is the reverse of the project case, so mFlagMark true
        // shows "Deselect". The create and upload rows are relabelled through their second child,
        // so those rows must keep a TextView at index 1.
        if (fragment instanceof AlbumFragment) {
            //hide move option from Album
            move.setVisibility(View.GONE);
            if (((AlbumFragment) fragment).mFlagMark) {
                id_select_test.setText("Deselect");
                id_select_image.setImageResource(R.drawable.ic_unmark);
                enableShareSyncOfflineDelete(true);
            } else {
                id_select_image.setImageResource(R.drawable.ic_mark);
                id_select_test.setText("Select");
                enableShareSyncOfflineDelete(false);
            }
            ((TextView) create_folder.getChildAt(1)).setText("Create Album");
            ((TextView) upload_files.getChildAt(1)).setText("Upload Images");
        }

    }

    /**
     * Maps the tapped row's id to its enum value and notifies the fragment. Most cases dismiss the
     * tooltip afterwards.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.create_folder:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.CREATE_FOLDER);
                customTooltip.dismiss();
                break;

            case R.id.select_files:
                // The label is switched to the opposite of the current file_select value before
                // the listener is told about the tap.
                if (fragment instanceof ProjectFolderFileFragment) {
                    if (!((ProjectFolderFileFragment) fragment).file_select) {
                        id_select_test.setText(mcontext.getResources().getString(R.string.unselect_files));
                        id_select_image.setImageResource(R.drawable.ic_unmark);
                    } else {
                        id_select_image.setImageResource(R.drawable.ic_mark);
                        id_select_test.setText(mcontext.getResources().getString(R.string.select_files));
                    }
                }
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.SELECT_FILES);
                customTooltip.dismiss();
                break;

            case R.id.upload_files:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.UPLOAD_FILES);
                customTooltip.dismiss();

                break;

            case R.id.share:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.SHARE);
                customTooltip.dismiss();

                break;

            case R.id.sync_offline:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.SYNC_OFFLINE);
                customTooltip.dismiss();

                break;

            case R.id.delete:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.DELETE);
                customTooltip.dismiss();

                break;
            // Unlike the other cases, this one does not dismiss the tooltip.
            case R.id.move:
                fileFolderOptionListener.onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum.MOVE);
                break;
        }


    }

    /**
     * Each row's enabled flag and alpha are always changed together, so a dimmed row is also one
     * that ignores taps.
     */
    public void enableUploadFile(Boolean enable) {
        if (enable) {
            upload_files.setEnabled(true);
            upload_files.setAlpha(1);

        } else {
            upload_files.setAlpha(0.5f);
            upload_files.setEnabled(false);
        }

    }

    public void enableSelect(Boolean enable) {

        if (enable) {
            select_files.setEnabled(true);
            select_files.setAlpha(1);

        } else {
            select_files.setAlpha(0.5f);
            select_files.setEnabled(false);

        }
    }

    /**
     * Used in album mode and applies no permission checks. Share, sync offline and delete switch
     * together.
     */
    public void enableShareSyncOfflineDelete(Boolean enable) {

        if (enable) {
            share.setEnabled(true);
            share.setAlpha(1);

            sync_offline.setEnabled(true);
            sync_offline.setAlpha(1);

            delete.setEnabled(true);
            delete.setAlpha(1);

        } else {

            share.setAlpha(0.5f);
            share.setEnabled(false);

            sync_offline.setEnabled(false);
            sync_offline.setAlpha(0.5f);

            delete.setEnabled(false);
            delete.setAlpha(0.5f);

        }
    }

    /**
     * Permission-gated version used for project folders. A missing key in permissionSet throws on
     * unboxing, and the catch swallows it, so any row not yet reached keeps its previous state.
     */
    public void enableShareSyncOfflineDeleteFolderFile(Boolean enable) {
        try {
            if (enable) {
                // Share requires either "modify" or "upload" permission.
                if (permissionSet.get("modify") == 1 || permissionSet.get("upload") == 1) {
                    share.setEnabled(true);
                    share.setAlpha(1);
                } else {
                    share.setAlpha(0.5f);
                    share.setEnabled(false);
                }

                // Delete and move are both gated on the "delete" permission.
                if (permissionSet.get("delete") == 1) {
                    delete.setEnabled(true);
                    delete.setAlpha(1);
                    move.setEnabled(true);
                    move.setAlpha(1);
                } else {
                    delete.setEnabled(false);
                    delete.setAlpha(0.5f);
                    move.setAlpha(0.5f);
                    move.setEnabled(false);
                }

                // Sync offline is enabled when at least one selected document is not yet fully
                // synced and the user can read or download. For example, two selected documents
                // with sync states 2 and 1 give a status of false, so the row is enabled.
                if (((ProjectFolderFileFragment) fragment).selectedDocumentsHasMap.size() > 0) {
                    if (!getSyncOfflineDocumentDownloadStatus(((ProjectFolderFileFragment) fragment).selectedDocumentsHasMap)
                            && (permissionSet.get("read") == 1 || permissionSet.get("download") == 1)) {
                        sync_offline.setEnabled(true);
                        sync_offline.setAlpha(1);
                    } else {
                        sync_offline.setEnabled(false);
                        sync_offline.setAlpha(0.5f);
                    }
                }

                // This check runs after the document check, so when both apply, the share folder's
                // result decides the final sync offline state.
                if (((ProjectFolderFileFragment) fragment).shareFolder != null) {

                    if (!getSyncOfflineFolderDownloadStatus(InfolinkUtils.getAllDocumentInFolder((((ProjectFolderFileFragment) fragment).shareFolder.getProjectFolderID())))
                            && (permissionSet.get("read") == 1 || permissionSet.get("download") == 1)) {
                        sync_offline.setAlpha(1);
                        sync_offline.setEnabled(true);
                    } else {
                        sync_offline.setAlpha(0.5f);
                        sync_offline.setEnabled(false);
                    }
                }


            } else {
                share.setAlpha(0.5f);
                share.setEnabled(false);

                sync_offline.setAlpha(0.5f);
                sync_offline.setEnabled(false);

                delete.setAlpha(0.5f);
                delete.setEnabled(false);
                move.setAlpha(0.5f);
                move.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Despite the name, this sets only the upload and create folder rows. Each row is set in its
     * own try block, so a failure while setting upload still lets create folder be set.
     */
    public void enableCreateUploadSyncOffline(Boolean enable) {
        try {
            if (enable) {
                if (permissionSet.get("upload") == 1) {
                    // With "upload" permission, upload is enabled only when breadcramp is
                    // non-empty and file_select is true. An empty breadcramp removes the row from
                    // the layout instead of dimming it.
                    if (((ProjectFolderFileFragment) fragment).breadcramp.size() > 0 && ((ProjectFolderFileFragment) fragment).file_select) {
                        upload_files.setAlpha(1);
                        upload_files.setEnabled(true);

                    } else if (((ProjectFolderFileFragment) fragment).breadcramp.size() == 0) {
                        upload_files.setVisibility(View.GONE);

                    } else {
                        upload_files.setEnabled(false);
                        upload_files.setAlpha(0.5f);

                    }
                } else {
                    upload_files.setAlpha(0.5f);
                    upload_files.setEnabled(false);

                }
            } else {
                upload_files.setAlpha(0.5f);
                upload_files.setEnabled(false);
            }
        } catch (Exception e) {

        }

        try {
            if (enable) {
                // Creating a folder requires "modify" permission.
                if (permissionSet.get("modify") == 1) {
                    create_folder.setAlpha(1);
                    create_folder.setEnabled(true);
                } else {
                    create_folder.setAlpha(0.5f);
                    create_folder.setEnabled(false);
                }

            } else {
                create_folder.setAlpha(0.5f);
                create_folder.setEnabled(false);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Dismisses only when the tooltip exists and is still shown, so calling this more than once
     * has no effect.
     */
    public void dismissTooltip() {
        if (customTooltip != null && customTooltip.isShown()) {
            customTooltip.dismiss();
        }
    }

    public void enableFileUploadOption() {
        upload_files.setEnabled(true);
        upload_files.setAlpha(1);
    }

    public void disableFileUploadOption() {
        upload_files.setEnabled(false);
        upload_files.setAlpha(0.5f);
    }

    public void enableCreateAlbumOption() {
        create_folder.setEnabled(true);
        create_folder.setAlpha(1);
    }

    public void disableCreateAlbumOption() {
        create_folder.setEnabled(false);
        create_folder.setAlpha(0.5f);
    }

    public void enableSyncOfflineOption() {
        sync_offline.setEnabled(true);
        sync_offline.setAlpha(1);
    }

    public void disableSyncOfflineOption() {
        sync_offline.setEnabled(false);
        sync_offline.setAlpha(0.5f);
    }

    public void enableShareOption() {
        share.setEnabled(true);
        share.setAlpha(1);
    }

    public void disableShareOption() {
        share.setEnabled(false);
        share.setAlpha(0.5f);
    }

    public void enableDeleteOption() {
        delete.setEnabled(true);
        delete.setAlpha(1);
    }

    public void disableDeleteOption() {
        delete.setEnabled(false);
        delete.setAlpha(0.5f);
    }

    public void enableMoveOption() {
        move.setEnabled(true);
        move.setAlpha(1);
    }

    public void disableMoveOption() {
        move.setEnabled(false);
        move.setAlpha(0.5f);
    }

    /**
     * Returns the current select row label, trimmed, so callers can tell which select mode the
     * menu shows.
     */
    public String selectMenutext() {
        return id_select_test.getText().toString().trim();
    }


    /**
     * Returns true only when every document in the map has sync state 2, so an empty map gives
     * true. For example, states {2, 2} give true and {2, 0} give false.
     */
    public boolean getSyncOfflineDocumentDownloadStatus(HashMap<Integer, Document> selectedDocumentsHasMap) {

        boolean isDownloaded = true;
        Set<Integer> ite = selectedDocumentsHasMap.keySet();
        Iterator<Integer> i = ite.iterator();
        while (i.hasNext()) {

            Integer id = i.next();
            Document document = selectedDocumentsHasMap.get(id);
            if (document.getIsSynced() != 2) {
                isDownloaded = false;
                break;
            }
        }

        return isDownloaded;
    }

    /**
     * Uses a looser rule than the document check: any state of 0 or less, or exactly 3, returns
     * false, so states 1 and 2 both count as downloaded. An empty list returns true.
     */
    public boolean getSyncOfflineFolderDownloadStatus(ArrayList<Document> selectedDocumentsHasMap) {

        boolean isDownloaded = true;
        for (Document document : selectedDocumentsHasMap) {

            if ((document.getIsSynced() <= 0 || document.getIsSynced() == 3)) {
                return false;
            }

        }

        return isDownloaded;
    }

}

/*
 * Opens a document either in the in-app tile viewer or in an external app. For viewer flag 2 or 3,
 * setIntentForViewer migrates page info if needed, packs the document ids, path and the viewable
 * sibling document ids, and starts the viewer for result with request code 11. The callback
 * overload opens DocumentTaggingTileViewer with tag, icon, asset and mode extras, and the other
 * opens MasterTileViewer with tag id 0. Any other document is copied by exportFile into an
 * INFOLINK_OPEN_FILE folder and offered to apps handling ACTION_VIEW through a FileProvider URI.
 * If that fails, spreadsheet, presentation and word-processing extensions lead to a store page,
 * and others to a toast.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitewidgets.utility.PriorityTable;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helpers; every method is static.
 */
public class ModuleInteractionsUtils {

    /**
     * Tagging variant: the callback's item state, document tag and asset are read without checks,
     * so all three must be present. The item state is sent as text in "visibilitymode", which the
     * tagging viewer compares with "Edit", "Add" and "Detail".
     */
    public static void setIntentForViewer(Document document, Activity context, int isFrom, int initialPageIndex, ActivityCallback callback) {

        if (document.getViewerFlag() == 2 || document.getViewerFlag() == 3) {

            try {
                // Migration errors are only logged; the viewer still opens with whatever page info
                // exists.
                if (!SQLOperation.isDocumentIsMigrated(document))
                    FrameworkUtil.updatePageInfoForMigration(document);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent documentIntent = new Intent(context, DocumentTaggingTileViewer.class);

            long folderId = document.getProjectFolderID();
            long revId = document.getDocumentRevisionID();
            long prjId = document.getPINProjectID();
            String path = document.getPathName();
            String pathId = document.getPathFolderID();
            documentIntent.putExtra("PathName", path);
            documentIntent.putExtra("PathFolderID", pathId);
            // Ids travel as strings, not longs, so the receiver has to read them with
            // getStringExtra.
            documentIntent.putExtra("FolderId", folderId + "");
            documentIntent.putExtra("DocumentRevisionID", revId + "");
            documentIntent.putExtra("pinProjectId", prjId + "");
            documentIntent.putExtra("visibilitymode", callback.itemState() + "");

            documentIntent.putExtra("isFromSearch", true);
            // With CLEAR_TOP, if the viewer already runs in this task, activities above it are
            // closed rather than a second copy being stacked on top.
            documentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            documentIntent.putExtra("PageNo", 1);
            documentIntent.putExtra("initial_page_index", initialPageIndex);
            documentIntent.putExtra("is_from", isFrom);

            final ArrayList<Long> data = new ArrayList<Long>();


            // The ids of viewable documents in the same folder and project are unboxed into a
            // long[] for documents_to_navigate; for example, ids 7, 9 and 12 give {7, 9, 12}, sent
            // alongside current_document_id.
            List<Long> documentIds = DocumentHelper.getViewableProjectDocIDFromDb(document.getProjectFolderID(), document.getPINProjectID());
            long clik_ids[] = new long[documentIds.size()];
            for (int i = 0; i < documentIds.size(); i++) {
                clik_ids[i] = documentIds.get(i);
            }
            documentIntent.putExtra("documents_to_navigate", clik_ids);
            documentIntent.putExtra("current_document_id", document.getProjectDocumentID());

            // A tag id of 0 here puts the tagging viewer on its editable path when the mode is
            // "Detail".
            documentIntent.putExtra(DocumentTaggingTileViewer.DOCUMENT_TAG_ID, callback.documentTag().getTagId());
            documentIntent.putExtra(DocumentTaggingTileViewer.DOCUMENT_TAG_ICON, callback.documentTag().getIconTitle());
            documentIntent.putExtra(DocumentTaggingTileViewer.GET_ASSET_NAME_KEY, callback.itemAsset().getAssetName());

            // Request code 11; the tagging viewer answers with the tagging result code and the
            // saved tag.
            context.startActivityForResult(documentIntent, 11);

        } else {
            // Declared before the try so the catch can choose an app by extension; it stays empty
            // if the failure comes before the extension is computed, which leads to the toast.
            String target_extension = "";
            try {
                String fileNameWithExt = document.getDocumentName();
                // The copy is named after the document name, while the source path is built from
                // the original file name plus the checked extension inside the project's download
                // folder.
                File file = new File(FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE") + "/" + fileNameWithExt);
                String extinanlFilePath = FrameworkUtil.getDownloadPath(document.getOriginalFileName(), String.valueOf(document.getPINProjectID())).getAbsolutePath() + "/" + document.getOriginalFileName() +
                        FrameworkUtil.checkAndAppendExtension(document.getOriginalExtension());
                File externalFile = new File(extinanlFilePath);
                exportFile(externalFile, file);
                Intent target = new Intent();
                target.setAction(android.content.Intent.ACTION_VIEW);
                // MIME type guessed from the lower-cased name; it can be null for unknown
                // extensions.
                String myMime = URLConnection.getFileNameMap().getContentTypeFor(file.getName().toLowerCase());
                // Text after the last dot: "Report.XLSX" gives "xlsx", and with no dot lastIndexOf
                // returns -1, so the whole name is used.
                target_extension = file.getName().toLowerCase().substring(file.getName().toLowerCase().lastIndexOf(".") + 1);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app; the read grant lets the receiving app open the copied
                // file.
                Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                target.setDataAndType(uriForFile, myMime);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(target);
            } catch (Exception e) {
                // Any failure lands here, whether a missing source, a copy error or no app to
                // handle the view. Spreadsheet, presentation and word-processing extensions send
                // the user to install a matching app.
                if (target_extension.equalsIgnoreCase("xls") || target_extension.equalsIgnoreCase("xlsx")) {
                    String appPackage = "com.microsoft.office.excel";
                    openPlayStoreToInstallApp(appPackage, context);
                } else if (target_extension.equalsIgnoreCase("ppt") || target_extension.equalsIgnoreCase("pptx")) {
                    String appPackage = "com.microsoft.office.powerpoint";
                    openPlayStoreToInstallApp(appPackage, context);
                } else if (target_extension.equalsIgnoreCase("doc") || target_extension.equalsIgnoreCase("docx")) {
                    String appPackage = "com.microsoft.office.word";
                    openPlayStoreToInstallApp(appPackage, context);
                } else {
                    Toast.makeText(context, "No Application found to open the selected file.", Toast.LENGTH_SHORT).show();
                    Log.v("error", e.toString());
                }
            }
        }
    }

    /**
     * Same flow without a callback. It marks the tile viewer as the active module in the priority
     * table and opens MasterTileViewer with tag id 0, without the mode, icon or asset extras.
     */
    public static void setIntentForViewer(Document document, Activity context, int isFrom, int initialPageIndex) {

        if (document.getViewerFlag() == 2 || document.getViewerFlag() == 3) {

            try {
                if (!SQLOperation.isDocumentIsMigrated(document))
                    FrameworkUtil.updatePageInfoForMigration(document);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //update the priority table for the currently active tile viewer module
            ViewerDBHelper.updatePriorityTable(PriorityTable.Status.Active.getCode(), FrameworkUtil.getPINProjectId(), PriorityTable.ActiveModule.TileViewer);

            Intent documentIntent = new Intent(context, MasterTileViewer.class);

            long folderId = document.getProjectFolderID();
            long revId = document.getDocumentRevisionID();
            long prjId = document.getPINProjectID();
            String path = document.getPathName();
            String pathId = document.getPathFolderID();
            documentIntent.putExtra("PathName", path);
            documentIntent.putExtra("PathFolderID", pathId);
            documentIntent.putExtra("FolderId", folderId + "");
            documentIntent.putExtra("DocumentRevisionID", revId + "");
            documentIntent.putExtra("pinProjectId", prjId + "");

            documentIntent.putExtra("isFromSearch", true);
            documentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            documentIntent.putExtra("PageNo", 1);
            documentIntent.putExtra("initial_page_index", initialPageIndex);
            documentIntent.putExtra("is_from", isFrom);

            final ArrayList<Long> data = new ArrayList<Long>();


            List<Long> documentIds = DocumentHelper.getViewableProjectDocIDFromDb(document.getProjectFolderID(), document.getPINProjectID());
            long clik_ids[] = new long[documentIds.size()];
            for (int i = 0; i < documentIds.size(); i++) {
                clik_ids[i] = documentIds.get(i);
            }
            documentIntent.putExtra("documents_to_navigate", clik_ids);
            documentIntent.putExtra("current_document_id", document.getProjectDocumentID());
            // Passed explicitly as a long, so a getLongExtra reader gets 0 rather than its
            // default.
            documentIntent.putExtra(DocumentTaggingTileViewer.DOCUMENT_TAG_ID, 0L);

            context.startActivityForResult(documentIntent, 11);

        } else {
            String target_extension = "";
            try {
                String fileNameWithExt = document.getDocumentName();
                File file = new File(FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE") + "/" + fileNameWithExt);
                String extinanlFilePath = FrameworkUtil.getDownloadPath(document.getOriginalFileName(), String.valueOf(document.getPINProjectID())).getAbsolutePath() + "/" + document.getOriginalFileName() +
                        FrameworkUtil.checkAndAppendExtension(document.getOriginalExtension());
                File externalFile = new File(extinanlFilePath);
                exportFile(externalFile, file);
                Intent target = new Intent();
                target.setAction(android.content.Intent.ACTION_VIEW);
                String myMime = URLConnection.getFileNameMap().getContentTypeFor(file.getName().toLowerCase());
                target_extension = file.getName().toLowerCase().substring(file.getName().toLowerCase().lastIndexOf(".") + 1);
                Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                target.setDataAndType(uriForFile, myMime);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(target);
            } catch (Exception e) {
                // Same fallback as the callback variant: the chosen app depends only on the
                // extension computed before the failure.
                if (target_extension.equalsIgnoreCase("xls") || target_extension.equalsIgnoreCase("xlsx")) {
                    String appPackage = "com.microsoft.office.excel";
                    openPlayStoreToInstallApp(appPackage, context);
                } else if (target_extension.equalsIgnoreCase("ppt") || target_extension.equalsIgnoreCase("pptx")) {
                    String appPackage = "com.microsoft.office.powerpoint";
                    openPlayStoreToInstallApp(appPackage, context);
                } else if (target_extension.equalsIgnoreCase("doc") || target_extension.equalsIgnoreCase("docx")) {
                    String appPackage = "com.microsoft.office.word";
                    openPlayStoreToInstallApp(appPackage, context);
                } else {
                    Toast.makeText(context, "No Application found to open the selected file.", Toast.LENGTH_SHORT).show();
                    Log.v("error", e.toString());
                }
            }
        }
    }

    /**
     * Copies src to dst with a single transferTo call, from offset 0 for the full source size,
     * creating or truncating dst. If dst cannot be opened, the already open source channel is
     * closed before rethrowing. Once both are open, finally closes them even when the copy throws.
     */
    public static void exportFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (FileNotFoundException e) {
            // Reached when src opened but dst did not; closing src here keeps its file handle from
            // leaking.
            if (inChannel != null)
                inChannel.close();
            throw e;
        }

        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

    }

    /**
     * Tries the market: scheme first, and if no app handles it, opens the store's web page in a
     * browser instead. The flags keep the store out of this task's history and open it as a
     * separate document task.
     */
    private static void openPlayStoreToInstallApp(String appPackage, Activity context) {
        Uri marketUri = Uri.parse("market://details?id=" + appPackage);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}

/*
 * Opens a document either in the in-app tile viewer or in an external app chosen by the system.
 * For the tile viewer it may first update the document's page info, marks the tile viewer as the
 * active module, and passes the document's path and ids plus the ids of the whole list so the
 * viewer can move between documents. For other documents it copies the downloaded file into a
 * shared folder, exposes it through a FileProvider URI and fires a view intent. When no app can
 * handle the file, it offers a store page or shows a toast.
 */
package com.mivavik.pwc.utils.tileUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.moduleinteractionactivity.MasterTileViewer;
import com.mivavik.skysitewidgets.utility.PriorityTable;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public class TileViewerUtils {

    public static void setIntentForViewer(Document document,
                                          List<Document> documentList,
                                          Activity activity,
                                          int is_from,
                                          int initial_page_index) {
        // Viewer flags 2 and 3 open in the tile viewer; anything else is handed to an external app
        if (document.getViewerFlag() == 2 || document.getViewerFlag() == 3) {
            try {
                // If the migration check or the page info update throws, the error is only printed
                // and the viewer still opens.
                if (!SQLOperation.isDocumentIsMigrated(document))
                    FrameworkUtil.updatePageInfoForMigration(document);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(activity, MasterTileViewer.class);
            long FolderId = document.getProjectFolderID();
            long DocumentRevisionID = document.getDocumentRevisionID();
            long PINProjectID = document.getPINProjectID();
            // Marks the tile viewer as the active module for the project id taken from
            // FrameworkUtil, before the viewer is launched.
            ViewerDBHelper.updatePriorityTable(PriorityTable.Status.Active.getCode(), FrameworkUtil.getPINProjectId(), PriorityTable.ActiveModule.TileViewer);
            String pathName = document.getPathName();
            String pathFolderId = document.getPathFolderID();

            intent.putExtra("PathName", pathName);
            intent.putExtra("PathFolderID", pathFolderId);

            // These three ids travel as strings, while current_document_id goes as a long, so each
            // must be read back with the matching extra type.
            intent.putExtra("FolderId", String.valueOf(FolderId));
            intent.putExtra("DocumentRevisionID", String.valueOf(DocumentRevisionID));
            intent.putExtra("pinProjectId", String.valueOf(PINProjectID));

            intent.putExtra("isFromSearch", true);
            // If MasterTileViewer is already in the task, the activities above it are cleared and
            // that instance is brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("PageNo", 1);


            intent.putExtra("initial_page_index", initial_page_index);
            intent.putExtra("is_from", is_from);

            // The ids keep the list's order, so array index i matches documentList index i; an
            // empty list gives an empty array.
            long[] documentIds = new long[documentList.size()];

            for (int i = 0; i < documentList.size(); i++) {
                documentIds[i] = documentList.get(i).getProjectDocumentID();
            }

            intent.putExtra("documents_to_navigate", documentIds);
            intent.putExtra("current_document_id", document.getProjectDocumentID());
            // The result comes back to the calling activity's onActivityResult with request code
            // 11.
            activity.startActivityForResult(intent, 11);
        } else {

            String filename = "";

            try {
                String documentDirectory = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE");
                // The copy is named after getDocumentName, and both the MIME type and the
                // extension check below come from this name, not from the original file name.
                final File file = new File(documentDirectory + "/" + document.getDocumentName());
                final File path = FrameworkUtil.getDownloadPath(document.getOriginalFileName(), String.valueOf(document.getPINProjectID()));

                // The source is the downloaded file: the download path, the original name, then
                // whatever checkAndAppendExtension returns for the original extension.
                File actualFile = new File(path.getAbsolutePath() + "/" + document.getOriginalFileName() + FrameworkUtil.checkAndAppendExtension(document.getOriginalExtension()));
                Utils.exportFile(actualFile, file);


                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // getContentTypeFor returns null for an unknown extension, which leaves the intent
                // with no type.
                String mime = URLConnection.getFileNameMap().getContentTypeFor(file.getName().toLowerCase());
                // Takes the text after the last dot, so "plan.xlsx" gives "xlsx"; with no dot,
                // lastIndexOf is -1 and the whole name is kept.
                filename = file.getName().toLowerCase().substring(file.getName().toLowerCase().lastIndexOf(".") + 1);

                // The authority, package name plus ".provider", must match a provider declared in
                // the manifest, or getUriForFile throws and the catch shows the toast.
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file), mime);
                // Without this grant the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception ex) {

                // filename is set only after the copy succeeds. If an earlier step throws, it
                // stays "" and only the toast is shown. Only a missing handler for the file can
                // lead to the Play Store.
                boolean noHandler = ex instanceof ActivityNotFoundException;
                // Each pair of extensions maps to the store page of an app that can open that file
                // type.
                if (noHandler && (filename.equalsIgnoreCase("xls") || filename.equalsIgnoreCase("xlsx"))) {
                    Utils.openPlayStoreToInstallApp("com.microsoft.office.excel", activity);
                } else if (noHandler && (filename.equalsIgnoreCase("ppt") || filename.equalsIgnoreCase("pptx"))) {
                    Utils.openPlayStoreToInstallApp("com.microsoft.office.powerpoint", activity);
                } else if (noHandler && (filename.equalsIgnoreCase("doc") || filename.equalsIgnoreCase("docx"))) {
                    Utils.openPlayStoreToInstallApp("com.microsoft.office.word", activity);
                } else {
                    // No application found to open file type from play store
                    Toast.makeText(activity, "No Application found to open the selected file.", Toast.LENGTH_SHORT).show();
                    Log.v("error", ex.toString());
                }
            }

        }
    }

}

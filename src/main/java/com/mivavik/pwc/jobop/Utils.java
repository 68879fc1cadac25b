/*
 * Static helpers for the job layer. One removes a document's stored page rows and broadcasts an
 * in-process request to terminate its running job. The other maps a file extension to an icon
 * resource.
 */
package com.mivavik.pwc.jobop;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.R;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.DBTables;

import java.util.HashMap;

public class Utils {


    public static void onRemoveClearJobQueue(Document document) {
        HashMap<String, Object> hashMap = new HashMap<>();
        Intent intent = new Intent("terminate_running_job");
        // ALLJOB false scopes termination to this one document, which is identified by its
        // original file name, project and user.
        hashMap.put("ALLJOB", false);
        hashMap.put("OBJECTID", document.getOriginalFileName());
        hashMap.put("PINProjectID", document.getPINProjectID());
        hashMap.put("PWUserID", document.getPWUserID());

        HashMap<Object, Object> deleteqryHashMap = new HashMap<>();
        deleteqryHashMap.put("PWUserID", document.getPWUserID());
        deleteqryHashMap.put("PINProjectID", document.getPINProjectID());
        deleteqryHashMap.put("OriginalFileName", document.getOriginalFileName());
        // Deletes the PAGE_INFO rows that match the same user, project and original file name
        // before the broadcast is sent.
        SQLOperation.delete(deleteqryHashMap, DBTables.PAGE_INFO);

        Bundle extras2 = new Bundle();
        // A HashMap is Serializable, so it travels as one Bundle extra; receivers must read
        // "termination_params" and cast it back.
        extras2.putSerializable("termination_params", hashMap);
        intent.putExtras(extras2);
        // LocalBroadcastManager delivers only to receivers registered in this process for the
        // "terminate_running_job" action.
        LocalBroadcastManager.getInstance(ARCFrameWork.getContext()).sendBroadcast(intent);
    }

    /**
     * Returns the drawable resource for a file type based on its extension
     *
     * @param extension Specifies file type based on extension. eg. ".doc", etc
     * @return drawable resource id of the matching file type icon
     */


    public static int getImageType(String extension) {
        // Lowercasing lets ".PDF" match, but the dot is required: "pdf" falls to the default, and
        // a null extension throws.
        switch (extension.toLowerCase()) {
            case ".pdf":
                return R.drawable.ic_pdf_file;
            case ".zip":
                return R.drawable.ic_zip_file;
            case ".png":
                return R.drawable.ic_png;
            case ".jpg":
                return R.drawable.ic_jpg;
            case ".jpeg":
                return R.drawable.ic_jpeg;
            case ".doc":
                return R.drawable.ic_doc_file;
            case ".docx":
                return R.drawable.ic_docx_file;
            default:
                // Any unlisted extension, such as ".txt", gets the PDF icon.
                return R.drawable.ic_pdf_file;
        }
    }

}

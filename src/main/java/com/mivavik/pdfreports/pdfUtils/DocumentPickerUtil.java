/*
 * Opens the system picker for a PDF document and starts it for a result under
 * JobType.REQUEST_CODE_PDF_CHOOSER, so the chosen file comes back through the caller's
 * onActivityResult.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mivavik.skysitebusinessobject.enumannotation.JobType;

public class DocumentPickerUtil {

    public static DocumentPickerUtil getInstance() {
        return new DocumentPickerUtil();
    }

    /**
     * When both are given, the fragment is used, so the result reaches the fragment's
     * onActivityResult. When both are null, nothing starts. If no app can handle the intent, the
     * stack trace is printed and the call returns normally.
     */
    public void callChooserForPdfFile(androidx.fragment.app.Fragment fragment, Activity activity){
        try {


            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            // 2001 is the request code for the picked PDF result
            if(fragment != null){
                fragment.startActivityForResult(intent, JobType.REQUEST_CODE_PDF_CHOOSER);
            }else if(activity != null){
                activity.startActivityForResult(intent, JobType.REQUEST_CODE_PDF_CHOOSER);
            }
        }catch (ActivityNotFoundException anfe){
            anfe.printStackTrace();
        }
    }
}

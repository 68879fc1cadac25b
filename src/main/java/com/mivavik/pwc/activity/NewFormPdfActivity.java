/*
 * Shows a form PDF in the PSPDFKit viewer, using the FormPdfConfig passed as the
 * key_form_pdf_config extra. Edits are written back to the config's temporary local path, and the
 * config records whether the file changed. After the document loads, the activity hides the
 * edit-annotations menu item by polling for its view. Every call to finish attaches the config as
 * the result with code 140.
 */
package com.mivavik.pwc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.preferences.PSPDFKitPreferences;
import com.pspdfkit.ui.PdfActivity;

import java.io.IOException;
import java.util.Objects;

public class NewFormPdfActivity extends PdfActivity {

    private FormPdfConfig formPdfConfig;
    private boolean isModificationSaved=false;
    private PdfDocument pdfDocument;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // The config is needed later: onPrepareOptionsMenu and saveFile use it without a null
        // check.
        formPdfConfig= (FormPdfConfig) getIntent().getSerializableExtra("key_form_pdf_config");

        // Annotations created in the viewer are attributed to the logged-in user's name.
        PSPDFKitPreferences.get(this).setAnnotationCreator(FrameworkUtil.getUserName());
    }

    @Override
    public void onDocumentLoaded(@NonNull PdfDocument document) {
        pdfDocument = document;
        // Called before super so polling for the menu view starts as soon as the document is
        // available.
        hideAnnotationIcon();
        super.onDocumentLoaded(document);
    }

    /**
     * Counts posted attempts for the activity's whole life and is never reset.
     */
    int retry = 0;

    private void hideAnnotationIcon() {
        // Calls with retry 0, 1, 2 and 3 each post a check, and the call with retry 4 returns, so
        // at most four checks run about 200 ms apart.
        if (retry > 3) return; // max try
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    View v = findViewById(R.id.pspdf__menu_option_edit_annotations);
                    View done_btn = findViewById(R.id.save_pdf);
                    if (v != null) {
                        // Alpha 0 only makes the item invisible and it could still be tapped, so
                        // its click listener is replaced with a no-op.
                        v.setAlpha(0); // hide the view
                        v.setOnClickListener(
                                view -> {
                                    // do nothing

                                });

                    } else {
                        // The menu view may not be inflated yet, so the check is scheduled again,
                        // up to the retry limit.
                        hideAnnotationIcon();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
        retry++;
    }
    //--------

    @Override
    public boolean onSupportNavigateUp() {
        // The unsaved-changes check runs first, then the superclass does its normal Up handling.
        onBackPressedOwn();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Mode 1 gets no custom menu; any other mode adds the custom_menu items.
        if(formPdfConfig.getPdfMode()!= 1){
            getMenuInflater().inflate(R.menu.custom_menu, menu);
        }

        return true;
    }

    /**
     * Public with a View parameter, the signature of an android:onClick handler; saving requires a
     * loaded document.
     */
    public void onDone(View view) {

        if (pdfDocument!=null){
            saveFile();
            finish();
        }else {
            Toast.makeText(this,"Document is not ready !", Toast.LENGTH_SHORT).show();
        }

    }

    private void saveFile() {
        //---Saving file------
        try {
            // Without a temp path nothing is saved.
            if(formPdfConfig.getTempLocalPath()!=null){
                // saveIfModified writes only when there are changes and reports whether it did. On
                // true, the config is flagged so the caller sees the change in the returned extra,
                // and the back prompt is suppressed.
                boolean isModified=pdfDocument.saveIfModified(formPdfConfig.getTempLocalPath());
                if (isModified){
                    formPdfConfig.setFileModified(true);
                    isModificationSaved=true;
                }

                Log.i("FORM_PDF_ACTIVITY",isModified?"SAVED":"NOT SAVED");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //--------------------
    }

    public void onBackPressedOwn() {
        // Prompts only when the document changed and saveFile has not already saved those changes.
        if (pdfDocument != null && pdfDocument.wasModified() && !isModificationSaved)
            alertUnSaved(); // alert to save/exit
        else super.onBackPressed();

    }

    private void alertUnSaved(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.unsaved_exit_msg);
        builder.setPositiveButton(R.string.save_exit,
                (dialog, which) -> {
                    saveFile();
                    dialog.dismiss();
                    finish();
                }
        );
        builder.setNegativeButton(R.string.exit_only,
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }
        );
        builder.create();
        builder.show();
    }

    /**
     * Result code 140 is fixed, and the config goes back under the same extra key it arrived with,
     * including the fileModified flag set by saveFile.
     */
    private void sendBackData(){
        Intent in=new Intent();
        in.putExtra("key_form_pdf_config",formPdfConfig);
        setResult(140,in);
    }

    @Override
    public void finish() {
        sendBackData();
        super.finish();
    }
}

/*
 * Shows a form PDF in a PSPDFKit PdfActivity, lets the user edit it, and saves it back to the temp
 * local path of the FormPdfConfig passed in the Intent. Once the document loads, the activity
 * keeps a reference to it and polls for the annotation-edit toolbar view so it can make that view
 * invisible and inert. All saving goes through saveFile, which sets isSaveFailed and
 * isModificationSaved. onDone, the unsaved-changes dialog and back/up navigation read those flags
 * to decide whether to close. Each call to finish returns the config, with its modified flag, to
 * the caller as the result.
 */
package com.mivavik.tileviewer.Pdf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;
import com.mivavik.tileviewer.R;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.preferences.PSPDFKitPreferences;
import com.pspdfkit.ui.PdfActivity;

import java.io.IOException;
import java.util.Objects;

public class ViewerNewFormPdfActivity extends PdfActivity {
    private FormPdfConfig formPdfConfig;
    private PdfDocument pdfDocument;
    private boolean isModificationSaved = false;
    private boolean isSaveFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // onPrepareOptionsMenu and saveFile both dereference formPdfConfig, so the launching
        // Intent must carry it under this key.
        formPdfConfig = (FormPdfConfig) getIntent().getSerializableExtra("key_form_pdf_config");
        PSPDFKitPreferences preferences = PSPDFKitPreferences.get(this);
        // Annotations created in this viewer are attributed to the current framework user name.
        preferences.setAnnotationCreator(FrameworkUtil.getUserName());

    }

    /**
     * This is called as soon as document is loaded
     *
     * @param document opened document in PDF Activity
     */
    @Override
    public void onDocumentLoaded(PdfDocument document) {
        // The reference is kept so that onDone, saveFile and the back check can tell whether a
        // document is ready and whether it was edited.
        pdfDocument = document;
        hideAnnotationIcon();
        super.onDocumentLoaded(document);
    }

    /**
     * Counts scheduled lookups and is never reset, so it is shared across all calls: values 0
     * through 3 each pass the check, which allows at most four lookups, 200 ms apart, over the
     * activity's life.
     */
    int retry = 0;

    // The annotation menu item may not exist yet, so retry a few times with a delay
    private void hideAnnotationIcon() {

        if (retry > 3) return;
        // Posting on the calling thread's looper gives the toolbar menu time to be inflated before
        // findViewById runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    View annotIcon = findViewById(R.id.pspdf__menu_option_edit_annotations);
                    View save_pdf = findViewById(R.id.save_pdf);
                    if (annotIcon != null) {
                        // Alpha 0 hides the icon but leaves it in the layout and tappable, so the
                        // empty listener below makes taps do nothing.
                        annotIcon.setAlpha(0);
                        annotIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else hideAnnotationIcon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
        // The counter goes up as soon as the lookup is posted, so a retry from inside run already
        // sees the new count.
        retry++;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up runs the same unsaved-changes check as back before the default handling.
        onBackPressedOwn();
        return super.onSupportNavigateUp();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Mode 1 gets only PSPDFKit's own menu; any other mode adds the custom_menu items on top
        // of it.
        if (formPdfConfig.getPdfMode() != 1)
            getMenuInflater().inflate(R.menu.custom_menu, menu);
        return true;
    }

    /**
     * Closes unless saveFile hit an IOException; an unchanged document that saved nothing still
     * closes.
     */
    public void onDone(View view) {
        if (pdfDocument != null) {
            saveFile();
            if (!isSaveFailed) this.finish();
        } else Toast.makeText(this, "Document is not ready !", Toast.LENGTH_SHORT).show();

    }

    private void saveFile() {
        // Clearing the flag first stops a failure from an earlier attempt from blocking a later
        // successful exit.
        isSaveFailed = false;
        try {
            // With a null path nothing is written and isSaveFailed stays false, so callers go on
            // and finish.
            if (formPdfConfig.getTempLocalPath() != null) {
                // Returns true only when changes were written; false leaves isModificationSaved
                // and the config's modified flag as they were.
                boolean isSaved = pdfDocument.saveIfModified(formPdfConfig.getTempLocalPath());
                if (isSaved) {
                    formPdfConfig.setFileModified(isSaved);
                    isModificationSaved = isSaved;
                }
                Log.i("FORM_PDF_ACTIVITY", isSaved ? "SAVED" : "NOT SAVED");
            }

        } catch (IOException e) {
            e.printStackTrace();
            isSaveFailed = true;
            Toast.makeText(this, "Document could not be saved !", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackPressedOwn() {
        // The prompt appears only when the document has edits and no save has succeeded yet;
        // otherwise back proceeds normally.
        if (pdfDocument != null && pdfDocument.wasModified() && !isModificationSaved) {
            // Ask before closing while changes are unsaved
            alertUnSaved();
        } else {
            super.onBackPressed();
        }
    }

    private void alertUnSaved() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.unsaved_exit_msg);
        alertDialogBuilder.setPositiveButton(R.string.save_exit,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Save the current modified file and exit
                        saveFile();
                        dialog.dismiss();
                        // On failure saveFile has already shown a toast, and the user stays in the
                        // viewer with the dialog closed.
                        if (!isSaveFailed) finish();
                    }
                });

        alertDialogBuilder.setNegativeButton(R.string.exit_only,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Exit without saving
                        dialog.dismiss();
                        finish();
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    private void sendBackData() {
        Intent intent = new Intent();
        intent.putExtra("key_form_pdf_config", formPdfConfig);
        // The caller reads the updated config back from this Intent, which carries result code
        // 140.
        setResult(140, intent);
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so that it reaches the caller.
        sendBackData();
        super.finish();
    }


}

// Stand-in for the PDF library's viewer activity (com.pspdfkit.ui.PdfActivity), a renderer: it opens the PDF
// named by the intent's data, shows the file's name where the pages would be, and hands the loaded document to
// onDocumentLoaded. It supplies a toolbar as action bar when the theme has none.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;

import java.io.IOException;

public class PdfActivity extends AppCompatActivity {

    private TextView pageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getSupportActionBar() == null) {
            Toolbar toolbar = new Toolbar(this);
            root.addView(toolbar);
            setSupportActionBar(toolbar);
        }
        pageView = new TextView(this);
        root.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);

        PdfActivityConfiguration configuration = (PdfActivityConfiguration)
                getIntent().getSerializableExtra(PdfActivityIntentBuilder.EXTRA_CONFIGURATION);
        if (configuration != null && configuration.getTitle() != null) setTitle(configuration.getTitle());

        // Loaded once the activity is up, as the library reports a document after onCreate.
        final Uri uri = getIntent().getData();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isFinishing() || isDestroyed()) return;
            try {
                PdfDocument document = PdfDocument.open(this, uri);
                pageView.setText(uri.getLastPathSegment());
                onDocumentLoaded(document);
            } catch (IOException e) {
                Log.e("PdfActivity", "Can't open " + uri, e);
                pageView.setText(e.getMessage());
            }
        });
    }

    /** Called on the main thread once the document is open. */
    public void onDocumentLoaded(@NonNull PdfDocument document) {
    }
}

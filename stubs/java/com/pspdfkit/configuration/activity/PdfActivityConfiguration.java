// Stand-in for the PDF library's viewer settings (com.pspdfkit.configuration.activity.PdfActivityConfiguration)
// and its Builder. The stand-in viewer shows no pages, toolbars, search, sharing, outline, bookmarks, annotation
// list, printing, thumbnails, forms or signatures, so the builder's settings for those change nothing; the title
// is kept and shown by PdfActivity.
package com.pspdfkit.configuration.activity;

import android.content.Context;

import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;

import java.io.Serializable;

public final class PdfActivityConfiguration implements Serializable {

    private final String title;

    private PdfActivityConfiguration(String title) {
        this.title = title;
    }

    /** The viewer's title, or null for the activity's own. */
    public String getTitle() {
        return title;
    }

    public static final class Builder {

        private String title;

        public Builder(Context context) {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            return this;
        }

        public Builder fitMode(PageFitMode fitMode) {
            return this;
        }

        public Builder autosaveEnabled(boolean autosaveEnabled) {
            return this;
        }

        public Builder showPageNumberOverlay() {
            return this;
        }

        public Builder hideSettingsMenu() {
            return this;
        }

        public Builder hideDocumentTitleOverlay() {
            return this;
        }

        public Builder hideThumbnailGrid() {
            return this;
        }

        public Builder disableSearch() {
            return this;
        }

        public Builder disableShare() {
            return this;
        }

        public Builder disableOutline() {
            return this;
        }

        public Builder disableBookmarkList() {
            return this;
        }

        public Builder disableAnnotationList() {
            return this;
        }

        public Builder disablePrinting() {
            return this;
        }

        public Builder disableFormEditing() {
            return this;
        }

        public Builder enableFormEditing() {
            return this;
        }

        public Builder setSignaturePickerOrientation(SignaturePickerOrientation orientation) {
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(title);
        }
    }
}

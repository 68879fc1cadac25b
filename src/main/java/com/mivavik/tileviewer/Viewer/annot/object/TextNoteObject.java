/*
 * Mutable holder for one text note's display state: bold, italic and underline flags, font size,
 * border flag, rich content, the TextView that shows it and a four-float rectangle. Each setter
 * just stores its argument, with no checks and no update of the view.
 */
package com.mivavik.tileviewer.Viewer.annot.object;

import android.text.Spanned;
import android.widget.TextView;

import com.mivavik.tileviewer.TileViewerActivity;

public class TextNoteObject {
    /**
     * False until setContentEdit is called; no other member reads or changes it.
     */
    private boolean isContentEdit = false;
    private boolean isBold;
    private boolean isItalics;
    private boolean isUnderline;
    private float fontSize;
    private boolean isBordered = false;
    /**
     * Starts as four zeros; the getter hands back this same array, so a caller writing into it
     * changes the note's rectangle directly.
     */
    private float[] internalRectForText = new float[4];

    public boolean isBordered() {
        return isBordered;
    }

    public void setBordered(boolean bordered) {
        isBordered = bordered;
    }

    public Spanned getContent() {
        return content;
    }

    public void setContent(Spanned content) {
        this.content = content;
    }

    private Spanned content;
    private TextView textView;

    public boolean isContentEdit() {
        return isContentEdit;
    }

    public void setContentEdit(boolean contentEdit) {
        isContentEdit = contentEdit;
    }


    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalics() {
        return isItalics;
    }

    public void setItalics(boolean italics) {
        isItalics = italics;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Builds a fresh TextView with the activity as context and replaces any earlier one; until
     * this or setTextView runs, getTextView returns null.
     */
    public void allocateTextView( TileViewerActivity activity) {
        textView  = new TextView(activity);
    }

    public float[] getInternalRectForText() {
        return internalRectForText;
    }

    public void setInternalRectForText(float[] internalRectForText) {
        this.internalRectForText = internalRectForText;
    }
}

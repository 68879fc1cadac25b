/*
 * Custom view that paints one document tag. It keeps the tag's rectangle and annotation object,
 * takes the tag from that object once at construction, and on each draw passes them to
 * TagDrawUtils.drawTag, unselected, with the activity's current page factor and scale.
 */
package com.mivavik.tileviewer.Viewer.annot.documenttag;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;

/**
 * class to hold an annotation view
 */
public class DocumentTagCanvas extends View {

    private AnnotObject annotObject;
    private DocumentTag documentTag;
    private TileViewerActivity tileViewerActivity;
    private float[] rect;

    /**
     * The context must be a TileViewerActivity or the cast throws ClassCastException; documentTag
     * is read from annotObject only here, so a later setAnnotObject call leaves the drawn tag
     * unchanged.
     */
    public DocumentTagCanvas(Context context, float[] rect, AnnotObject annotObject) {
        super(context);
        tileViewerActivity = (TileViewerActivity) context;
        this.annotObject = annotObject;
        this.rect = rect;
        this.documentTag = this.annotObject.getDocumentTag();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TagDrawUtils.drawTag(canvas,rect,documentTag,false,tileViewerActivity.getTileViewerUtil().getPageFactor(),tileViewerActivity.getCurrentScale());
    }

    public AnnotObject getAnnotObject() {
        return annotObject;
    }

    public void setAnnotObject(AnnotObject annotObject) {
        this.annotObject = annotObject;
    }

    public DocumentTag getDocumentTag() {
        return documentTag;
    }

    public void setDocumentTag(DocumentTag documentTag) {
        this.documentTag = documentTag;
    }
}

package com.mivavik.tileviewer.Viewer.mathutils;

import android.graphics.PointF;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotEntities;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkInfo;

import java.util.ArrayList;

/**
 * Builds annotations: each overload calls the AnnotObject constructor for its shape (line, points,
 * text note, rect alone, or rect with a hyperlink), with the author, thickness and page in its
 * entity. A null author is the signed-in user's name.
 */
public class ReaderLoadOperation {

    private static AnnotEntities entity(String author, int page, float thickness) {
        return new AnnotEntities(author != null ? author : FrameworkUtil.getPref("UserName"), "",
                String.valueOf(thickness), String.valueOf(page));
    }

    public static AnnotObject createAnnot(String name, float[] rect, int index, int type, String author, int page,
            float thickness, AnnotColor borderColor, AnnotColor fillColor, Line line, boolean isFromServer,
            long clientMarkUpId, long markUpId, boolean isPublic, boolean isEditable, boolean isHyperlink,
            boolean isSaved, boolean isSystemDefined) {
        return new AnnotObject(name, rect, index, borderColor, fillColor, entity(author, page, thickness), type, line,
                isFromServer, clientMarkUpId, markUpId, isPublic, isEditable, isHyperlink, isSaved, isSystemDefined);
    }

    public static AnnotObject createAnnot(String name, float[] rect, int index, int type, String author, int page,
            float thickness, AnnotColor borderColor, AnnotColor fillColor, ArrayList<PointF> pointList,
            boolean isFromServer, long clientMarkUpId, long markUpId, boolean isPublic, boolean isEditable,
            boolean isHyperlink, boolean isSaved, boolean isSystemDefined) {
        return new AnnotObject(name, rect, index, borderColor, fillColor, entity(author, page, thickness), type,
                pointList, isFromServer, clientMarkUpId, markUpId, isPublic, isEditable, isHyperlink, isSaved,
                isSystemDefined);
    }

    public static AnnotObject createAnnot(String name, float[] rect, int index, int type, String author, int page,
            float thickness, AnnotColor borderColor, AnnotColor fillColor, TextNoteObject textNoteObject,
            boolean isFromServer, long clientMarkUpId, long markUpId, boolean isPublic, boolean isEditable,
            boolean isHyperlink, boolean isSaved, boolean isSystemDefined) {
        return new AnnotObject(name, rect, index, borderColor, fillColor, entity(author, page, thickness), type,
                textNoteObject, isFromServer, clientMarkUpId, markUpId, isPublic, isEditable, isHyperlink, isSaved,
                isSystemDefined);
    }

    public static AnnotObject createAnnot(String name, float[] rect, int index, int type, String author, int page,
            float thickness, AnnotColor borderColor, AnnotColor fillColor, boolean isFromServer, long clientMarkUpId,
            long markUpId, boolean isPublic, boolean isEditable, boolean isHyperlink, boolean isSaved,
            boolean isSystemDefined) {
        return new AnnotObject(name, rect, index, borderColor, fillColor, entity(author, page, thickness), type,
                isFromServer, clientMarkUpId, markUpId, isPublic, isEditable, isHyperlink, isSaved, isSystemDefined);
    }

    public static AnnotObject createAnnot(String name, float[] rect, int index, int type, String author, int page,
            float thickness, AnnotColor borderColor, AnnotColor fillColor, boolean isFromServer, long clientMarkUpId,
            long markUpId, boolean isPublic, boolean isEditable, boolean isHyperlink, boolean isSaved,
            boolean isSystemDefined, HyperlinkInfo hyperlinkInfo) {
        return new AnnotObject(name, rect, index, borderColor, fillColor, entity(author, page, thickness), type,
                isFromServer, clientMarkUpId, markUpId, isPublic, isEditable, isHyperlink, isSaved, isSystemDefined,
                hyperlinkInfo);
    }
}

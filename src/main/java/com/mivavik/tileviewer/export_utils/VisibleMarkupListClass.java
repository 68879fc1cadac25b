/*
 * Collects the markups to show as SavedAnnotObject entries. First comes one entry per checked
 * MarkUpFile in tileViewerUtil's markup map, converted by onMarkupListItemClick. Then comes one
 * entry per visible document tag from the activity, each wrapping a new AnnotObject of type 69
 * placed at the tag's location. Markup entries therefore always precede tag entries in the
 * returned list.
 */
package com.mivavik.tileviewer.export_utils;

import android.graphics.PointF;

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class VisibleMarkupListClass {
    TileViewerActivity mTileViewerActivity;
    TileViewerUtil tileViewerUtil;

    public VisibleMarkupListClass(TileViewerUtil tileViewerUtil,
                                  TileViewerActivity mTileViewerActivity) {
        this.tileViewerUtil = tileViewerUtil;
        this.mTileViewerActivity = mTileViewerActivity;

    }


    public ArrayList<SavedAnnotObject> getVisibleMarkUpList() {
        HashMap<Long, MarkUpFile> checkedMarkUpObjList = tileViewerUtil.getMarkupList();
        HashMap<Long, MarkUpFile> markupListForCallingApi = tileViewerUtil.getMarkupList();
        ArrayList<MarkUpFile> markupList = new ArrayList<>();



        ArrayList<SavedAnnotObject> arrayList = new ArrayList<>();
        // Iterates the markup map's keys, skipping unchecked files; put writes each checked file
        // back under the same key it was read from.
        for (Long l : checkedMarkUpObjList.keySet()) {
            MarkUpFile markupFile = checkedMarkUpObjList.get(l);
            if (markupFile.isCheck()) {
                markupListForCallingApi.put(l, markupFile);
                SavedAnnotObject savedAnnotObject = tileViewerUtil.onMarkupListItemClick(markupFile);
                arrayList.add(savedAnnotObject);


            }
        }

        // adds the visible document tags as annot type 69 (document tag)
        for (DocumentTag tag : mTileViewerActivity.getVisibleTagList().values()) {
            // Tag coordinates are divided by the page factor; with a factor of 2, a tag at X 400
            // gives 200.
            PointF point = new PointF(tag.getLocationX().floatValue() / tileViewerUtil.getPageFactor(), tag.getLocationY().floatValue() / tileViewerUtil.getPageFactor());
            // The rectangle comes from the scaled point and the same factor.
            float[] rectFromPoint = TagDrawUtils.getRectFromPoint(point.x, point.y, tileViewerUtil.getPageFactor());
            AnnotObject object = new AnnotObject();
            object.setBoderColor(new AnnotColor(0));
            object.setFillColor(new AnnotColor(0));
            // Built as saved, with the tag's ID as its markup ID and the tag's page number stored
            // as text on the entity.
            object.setSaved(true);
            object.setAnnotType(69);
            object.setDocumentTag(tag);
            object.setRect(rectFromPoint);
            object.setmMarkUpId(tag.getTagId());
            object.getAntEntity().setEntityPageNo(String.valueOf(tag.getPageNo()));
            ArrayList<AnnotObject> list = new ArrayList<>();
            list.add(object);
            // Each tag gets its own wrapper with empty strings, zero IDs and a one-element list.
            SavedAnnotObject savedAnnotObject = new SavedAnnotObject("", (long) 0, "", "", 0, 0, list);
            arrayList.add(savedAnnotObject);
        }

        return arrayList;
    }
}

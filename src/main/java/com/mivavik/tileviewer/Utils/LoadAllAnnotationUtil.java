/*
 * Drives the viewer's show-all/hide-all toggle. One shared instance is tied to the current
 * TileViewerActivity and keeps the toggle ImageView, whose tag string (the hide_all or show_all
 * resource text) records the state. loadAllAnnot flips that state. Showing checks unchecked
 * markups, replays each as a delayed checkbox click and reloads document pins from the database;
 * hiding clears the activity's visible tags, loaded pins and drawn annotations.
 * loadCheckedAnnotation redraws what is already checked, and loadHyperlink carries a hyperlink
 * check over to its markup.
 */
package com.mivavik.tileviewer.Utils;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class LoadAllAnnotationUtil {
    /**
     * Static and written only by getInstance; the constructor reads it, so it must be set before
     * an instance is built.
     */
    static TileViewerActivity mActivity;
    /**
     * Keyed by markup id, and each entry's isCheck decides whether it is shown. While this is
     * null, the loops below skip it.
     */
    public HashMap<Long, MarkUpFile> mMarkupList = null;
    private HashMap<Long, MarkUpFile> hyperlinkList = null;
    private HashMap<Long, DocumentTag> documentPinList = null;
    private boolean isHideAll = false;
    private ImageView ivLoadHideAnnot;

    public static LoadAllAnnotationUtil sInstance;

    private LoadAllAnnotationUtil() {
        ivLoadHideAnnot = mActivity.findViewById(R.id.img_view_all);
        ivLoadHideAnnot.setTag(mActivity.getResources().getString(R.string.hide_all));
    }

    public void setHyperlinkList(HashMap<Long, MarkUpFile> hyperlinkFileList) {
        this.hyperlinkList = hyperlinkFileList;
    }

    public void setmMarkupList(HashMap<Long, MarkUpFile> markUpFileHashMap) {
        this.mMarkupList = markUpFileHashMap;
    }

    /**
     * Re-binds the view from the current activity and stores strTag as the state; the show_all tag
     * gets the ic_hide_all icon, and any other string gets ic_view_all.
     */
    public void loadAllAnnotationUtil(String strTag) {
        ivLoadHideAnnot = mActivity.findViewById(R.id.img_view_all);
        ivLoadHideAnnot.setTag(strTag);
        if (ivLoadHideAnnot.getTag().equals(mActivity.getResources().getString(R.string.show_all))) {
            ivLoadHideAnnot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_hide_all));
        } else {
            ivLoadHideAnnot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_view_all));
        }
    }

    /**
     * Falls back to the hide_all text when the view or its tag is missing.
     */
    public String getTag() {
        if (ivLoadHideAnnot != null && ivLoadHideAnnot.getTag() != null) {
            return (String) ivLoadHideAnnot.getTag();
        } else
            return mActivity.getResources().getString(R.string.hide_all);
    }

    public void setTag(String strTag) {
        ivLoadHideAnnot.setTag(strTag);
    }

    public static LoadAllAnnotationUtil getInstance(Activity activity) {
        // A new activity gets a new instance, bound to its own toggle view.
        boolean isNewActivity = mActivity != activity;
        // Throws ClassCastException for an activity that is not a TileViewerActivity;
        // isNewActivity was already computed from the previous value.
        mActivity = (TileViewerActivity) activity;
        return (sInstance == null || isNewActivity) ? (sInstance = new LoadAllAnnotationUtil()) : sInstance;
    }

    /**
     * strTag is the state before the click: hide_all shows everything, and any other value hides
     * everything.
     */
    public void loadAllAnnot(String strTag) {
        if (strTag.equals(mActivity.getResources().getString(R.string.hide_all))) {
            WidgetUtils.INSTANCE.postToAnalytics("Viewer", "ViewAll");
            ivLoadHideAnnot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_view_all));
            ivLoadHideAnnot.setTag(mActivity.getResources().getString(R.string.show_all));
            checkUncheckAndLoadAllMarkup(true);
        } else {
            WidgetUtils.INSTANCE.postToAnalytics("Viewer", "HideAll");
            mActivity.getVisibleTagIds().clear();
            mActivity.getVisibleTagList().clear();
            mActivity.getLoadedPinsPageWise().clear();
            ivLoadHideAnnot.setTag(mActivity.getResources().getString(R.string.hide_all));
            ivLoadHideAnnot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_hide_all));
            TileViewerUtil tileViewerUtil = mActivity.getTileViewerUtil();
            tileViewerUtil.clearAllAndHideSave(mActivity.scaleLayout, mActivity.arryObj, false);
            mActivity.enableDisableShowAll();
            // Only overwrites values of existing keys, so the map's size never changes during the
            // loop.
            for (Map.Entry<Long, Boolean> entry : mActivity.getLoadedTags().entrySet()) {
                mActivity.getLoadedTags().put(entry.getKey(), false);
            }
        }
    }

    /**
     * Only entries whose isCheck is false are set and posted. Document pins reload synchronously
     * at the end, before any delayed click runs.
     */
    public void checkUncheckAndLoadAllMarkup(final boolean isChecked) {
        if (mMarkupList != null) {
            for (final Map.Entry<Long, MarkUpFile> obj : mMarkupList.entrySet()) {
                if (!obj.getValue().isCheck()) {
                    obj.getValue().setCheck(isChecked);
                    // new Handler() binds to the calling thread's Looper, so this needs a thread
                    // that has one. All clicks share the same 200 ms delay and run together in
                    // posting order, not spaced apart.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.setOnMarkupListItemClicked(obj.getValue(), Enums.ItemClickedType.Checkbox.getCode());
                        }
                    }, 200);
                }
            }
        }
        loadAllDocumentPin();
    }

    private void loadAllDocumentPin() {
        // Drops cached entities so the query reads current rows rather than previously cached
        // objects.
        DataProvider.daoSession.clear();
        QueryBuilder<DocumentTag> builder = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        builder.where(DocumentTagDao.Properties.ProjectDocumentId.eq(mActivity.getCurrentDocument().getProjectDocumentID()),
                DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()),
                DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId()));
        List<DocumentTag> listDocumentTags = builder.list();
        HashMap<Long, DocumentTag> documentTagHashMap = new HashMap<>();
        // Keyed by tag id; a later row with the same id replaces the earlier one.
        for (DocumentTag documentTag : listDocumentTags) {
            documentTagHashMap.put(documentTag.getTagId(), documentTag);
        }
        mActivity.getTileViewerUtil().setDocumentPinList(documentTagHashMap);
        mActivity.onLoadDocumentTag(listDocumentTags, false);
    }

    /**
     * Refreshes the lists from TileViewerUtil, replacing any values given through the setters, and
     * replays only checked entries, so nothing is hidden here.
     */
    public void loadCheckedAnnotation() {
        this.mMarkupList = mActivity.getTileViewerUtil().getMarkupList();
        this.hyperlinkList = mActivity.getTileViewerUtil().getHyperlinkList();
        this.documentPinList = mActivity.getTileViewerUtil().getDocumentPinList();
        if (mMarkupList != null) {
            for (Map.Entry<Long, MarkUpFile> obj : mMarkupList.entrySet()) {
                if (obj.getValue().isCheck()) {
                    mActivity.setOnMarkupListItemClicked(obj.getValue(), Enums.ItemClickedType.Internal.getCode());
                }
            }
        }
        if (hyperlinkList != null) {
            for (Map.Entry<Long, MarkUpFile> obj : hyperlinkList.entrySet()) {
                if (obj.getValue().isCheck()) {
                    mActivity.setOnHyperlinkListItemClicked(obj.getValue(), false);
                }
            }
        }
    }

    /**
     * Does nothing unless both lists are set. For each unchecked hyperlink entry whose own entity
     * count equals its hyperlink count, an unchecked markup with the same key is set too. For
     * example, counts 3 and 3 set both entries, while 3 and 2 set only the hyperlink entry.
     */
    public void loadHyperlink(boolean isChecked) {
        if (hyperlinkList != null && mMarkupList != null)
            for (Map.Entry<Long, MarkUpFile> entry : hyperlinkList.entrySet()) {
                if (!entry.getValue().isCheck()) {
                    if (mMarkupList.containsKey(entry.getKey())) {
                        if (entry.getValue().getEntityCount() == entry.getValue().getHyperlinkCount() && !mMarkupList.get(entry.getKey()).isCheck()) {
                            mMarkupList.get(entry.getKey()).setCheck(isChecked);
                            mActivity.getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.MARKUP, false);
                        }
                    }
                    entry.getValue().setCheck(isChecked);
                }
            }
    }
}

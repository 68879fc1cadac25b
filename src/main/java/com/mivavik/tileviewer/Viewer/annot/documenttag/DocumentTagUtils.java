/*
 * Coordinates creating a document tag (pin) in the tile viewer. createDocumentTag builds an
 * unsaved DocumentTag from a tap point and the open document. createTag sends it through
 * DataProvider with this object as callback and shows a progress dialog, and onDataFetched or
 * onError then handles the result. On success the saved tag is attached to the pending
 * AnnotObject, added to the page and opened in a details fragment. The class is a singleton: init
 * must run with the activity before getInstance, and the pending rectangle and annotation live in
 * fields, so only the latest request's values are kept.
 */
package com.mivavik.tileviewer.Viewer.annot.documenttag;

import android.util.Log;
import android.widget.Toast;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.config.TagConfig;
import com.mivavik.documenttagging.fragment.TagDetailsFragment;
import com.mivavik.documenttagging.fragment.ViewerListFragment;
import com.mivavik.documenttagging.works.tagwork.CreateTagWork;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;

import java.util.ArrayList;
import java.util.Date;

public class DocumentTagUtils implements DataSourceCallback {

    /**
     * Replaced on each init call; getInstance throws until the first one has run.
     */
    private static DocumentTagUtils instance;
    private TileViewerActivity tileViewerActivity;
    private ARCProgressDialog progressDialog;
    private float[] tagRect;
    private AnnotObject annotObject;
    private ArrayList<DocumentTag> visibleTags;


    private DocumentTagUtils(TileViewerActivity activity) {
        this.tileViewerActivity = activity;
        this.visibleTags = new ArrayList<>();
    }

    public static DocumentTagUtils getInstance() {
        if (instance == null)
            throw new RuntimeException("DocumentTagUtils not initialized");
        return instance;
    }

    public static void init(TileViewerActivity activity) {
        instance = new DocumentTagUtils(activity);
    }

    /**
     * Location is stored as endX and endY multiplied by scale, so with scale 2 a tap at (150, 80)
     * is saved as (300, 160); the icon id is 0, and the tag starts private with the default icon
     * for the document's user and project.
     */
    public DocumentTag createDocumentTag(float endX, float endY, Document tagDoc, int activePageNumber, int currentRotationAngle, float scale) {
        DocumentTag documentTag = new DocumentTag();
        documentTag.setPinProjectId(tagDoc.getPINProjectID());
        documentTag.setPwUserId(tagDoc.getPWUserID());
        documentTag.setProjectDocumentId(tagDoc.getProjectDocumentID());
        documentTag.setTagIcon(TagIcon.defaultIcon(tagDoc.getPWUserID(), tagDoc.getPINProjectID()));
        documentTag.setLocationX(endX * scale);
        documentTag.setLocationY(endY * scale);
        documentTag.setPageNo(activePageNumber);
        documentTag.setRotationAngle(currentRotationAngle);
        documentTag.setTagIconId(0L);
        documentTag.setIsPublic(false);
        documentTag.setCreateDate(new Date());
        return documentTag;
    }

    /**
     * Starts the request and then saves tagRect and annotObject, which onDataFetched reads later
     * to place the annotation; the request carries the document's revision id, user id and
     * original file name and goes out in internet mode.
     */
    public void createTag(DocumentTag documentTag, float[] tagRect, AnnotObject annotObject, Document tagDoc) {
        Request request = new Request();
        request.setObj(documentTag);
        request.setAdditionalData(tagDoc.getDocumentRevisionID());
        request.setPwUserID(tagDoc.getPWUserID());
        request.setAdditionalDataMore("null");
        request.setExtraData(tagDoc.getOriginalFileName());
        request.setRequestMode(Request.RequestMode.INTERNET);
        CreateTagWork createTagWork = new CreateTagWork(request, this);
        DataProvider.INSTANCE.getData(createTagWork);
        this.tagRect = tagRect;
        this.annotObject =  annotObject;
        progressDialog = new ARCProgressDialog(tileViewerActivity);
        progressDialog.show();
    }

    @Override
    public void onDataFetched(AbstractWork work) {
        // Results of any other work type are ignored.
        if (work instanceof CreateTagWork) {
            // The result is expected to be the saved DocumentTag, whose tag id becomes the
            // annotation's markup id.
            DocumentTag documentTag = (DocumentTag) work.getRequest().getResultData();
            // setting tag in object
            annotObject.setDocumentTag(documentTag);
            annotObject.setSelected(true);
            annotObject.setmMarkUpId(documentTag.getTagId());
            tileViewerActivity.getVisibleTagIds().add(documentTag.getTagIconId());
            //adding annotation to page
            tileViewerActivity.addAnnotation(tagRect, 69, annotObject);
            dismissProgressDialog();
            tileViewerActivity.enableDisableShowAll();
            showDocumentTagDetails(annotObject);
        }
    }

    @Override
    public void onError(AbstractWork work, String s) {
        if (work instanceof CreateTagWork) {
            dismissProgressDialog();
            // Errors from other work types are ignored; the message goes to the log and the user
            // sees a short toast.
            Log.e("PIN", s);
            Toast.makeText(tileViewerActivity, "Unable to create pin, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissProgressDialog() {
        // Skips dismissal when no dialog was created, when it is already hidden, or when the
        // activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !tileViewerActivity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public void showDocumentTagDetails(AnnotObject annotObject) {
        // Fills a missing icon title from the tag's icon before the tag is handed to the fragment.
        if (annotObject.getDocumentTag().getIconTitle() == null) {
            annotObject.getDocumentTag().setIconTitle(annotObject.getDocumentTag().getTagIcon().getIconTitle());
        }
        TagDetailsFragment tagDetailsViewFragment = TagDetailsFragment.Companion.newInstance(annotObject.getDocumentTag(), new TagConfig(WidgetConfiguration.ItemState.Detail, WidgetConfiguration.ApplicationType.FNA));
        tagDetailsViewFragment.setAssociatedEquipmentName(tileViewerActivity.getAssociatedEquipmentName());
        tagDetailsViewFragment.setAssociatedDocumentOriginalFileName(tileViewerActivity.getCurrentDocument().getOriginalFileName());
        tagDetailsViewFragment.showFragment(tileViewerActivity.getSupportFragmentManager(), TagDetailsFragment.class.getSimpleName());
    }

    public ArrayList<DocumentTag> getVisibleTags() {
        return visibleTags;
    }

    /**
     * Keeps the given list itself, so changes made through either reference are shared.
     */
    public void setVisibleTags(ArrayList<DocumentTag> mappedTags) {
        this.visibleTags = mappedTags;
    }

    public void attachObserver(ViewerListFragment fragment) {
    }
}

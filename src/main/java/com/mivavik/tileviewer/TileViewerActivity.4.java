package com.mivavik.tileviewer;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialog;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TileViewerActivity extends BaseActivity implements
        TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener,
        RotationDialogSucessListener, OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect,
        TileView.OnTileViewScaleChanged, ARCFrameWork.OnNetworkStateChangeListener,
        DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner, OnExportPrintActionClickListner, ProgressDialogStateListener,
        OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>,
        HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {
    public ArrayList<SelectedAnnotObject> selectedArryObj;
    public int mNoteImageWidth;
    public int mNoteImageHeight;
    public RelativeLayout scaleLayout;
    public SelectedAnnotObject mSelectedAnnotObject;
    public ArrayList<AnnotObject> arryObj = new ArrayList<>();
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<>();
    public HashMap<AnnotObject, View> annotObjectViewHashMap;
    public DrawView mDrawView;
    public boolean isOnceLoaded = false;
    public boolean isPageOnceLoaded = false;
    public HashMap<AnnotObject, View> calibratorContainer;
    public Document mCurrentDocument;
    public Enums.TagLoad loadDocumentTagFrom = Enums.TagLoad.API;
    /**
     * Starts at 8192 and is overwritten by getBitmapResolution after each page load.
     */
    public static int IMAGE_RESOLUTION = 8192; //pageThumb max resolution size
    public boolean isSnapShotHypLoaded = false;
    protected TileView mTileView;
    public float mInitialScaleForPan = 7.0f;
    protected TileViewerUtil tileViewerUtil = null;
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;
    private static final String TAG = TileViewerActivity.class.getSimpleName();
    private ViewerConstants viewerConstants = null;
    private boolean isTileRenderFinished = false;
    private ProgressBar pageDnldProgress;
    private RotationDialog rotationDialog;
    private boolean mFlagFileDownloadInitiated;
    private LinearLayout savelayout;

    // the cases for file loading begin here

    public void updateLevel(final String path, int width, int height, boolean bFlag) {
        // Guards the page index against the page list size before reading its sync state. A value
        // of 2 takes the loaded-page path.
        if (tileViewerUtil.getStorageFile().getPageInfoArray() != null &&
                tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray() &&
                tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getIsSynced() == 2) {

            boolean isPasswordProtected = false;

            // A document counts as password protected when its VC status matches
            // PASSWORDPROTECTEDSUCCESS or its viewer flag is 3.
            if (getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag() == 3) {
                isPasswordProtected = true;
            }
            // bFlag stays true only for password-protected documents, so the password prompt can
            // never appear for other documents.
            if (bFlag && isPasswordProtected) {
                bFlag = true;
            } else {
                bFlag = false;
            }
            if (!isPasswordProtected) {
                ToolBarUtility.getInstance().showToolBar();
                enableTitleBar();
            }
            // Getting the rotation angles and processing the rotation

            RotationUtil.getInstance().getAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
            RotationUtil.getInstance().processRequiredRotation(this);
            if (navigationAndSaveUtility.isDocOkToLoad(tileViewerUtil.getIndexInFileArray())) {
                // if the doc is splitted
                if (new File((tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray())).replace("%d_%d", "0_0")).exists() && tileViewerUtil.getFileWidth() > 0 && tileViewerUtil.getFileHeight() > 0) {
                    setShowHideDownloadPlaceHolder(false, isPasswordProtected);
                    tileViewerUtil.setPageFactor();
                    //if bFlag is true ask user for password else load the page
                    if (bFlag) {
                        passwordRequestForFile(getCurrentDocument(), false);
                    } else {
                        updateLevelLoad(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
                    }
                } else {
                    if (bFlag) {
                        passwordRequestForFile(getCurrentDocument(), false);
                    } else {
                        navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), isPasswordProtected, "");
                    }
                }
            }
        } else {
            // The progress bar is shown only while this page's in-process value is 1.
            if (tileViewerUtil.getStorageFile().getPageInfoArray() != null && tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray() && tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getInProcess() == 1) {
                pageDnldProgress.setVisibility(View.VISIBLE);
            } else {
                pageDnldProgress.setVisibility(View.GONE);
            }

            // The flag is cleared before navigating, so a repeated call cannot start a second
            // navigation for the same download.
            if (!new File(path.replace("%d_%d", "0_0")).exists() && mFlagFileDownloadInitiated) {
                mFlagFileDownloadInitiated = false;
                boolean isPasswordProtected = false;

                if (getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag() == 3) {
                    isPasswordProtected = true;
                }
                if (!isPasswordProtected) {
                    setShowHideDownloadPlaceHolder(false, false);
                    navigationAndSaveUtility.navigateToViewer(path, width, height, isPasswordProtected, "");
                } else {
                    passwordRequestForFile(getCurrentDocument(), false);
                }
            } else {
                // No tiles are ready yet: the toolbar and title bar are hidden until the page
                // arrives.
                if (bFlag) {
                    setShowHideDownloadPlaceHolder(true, false);
                }
                ToolBarUtility.getInstance().hideToolBar();
                disableTitleBar();
            }
        }
    }

    public void updateLevelLoad(String path, int width, int height) {
        setShowHideDownloadPlaceHolder(false, getCurrentDocument().getViewerFlag() == 3);
        // Consumed once by onTileRenderFinish, which applies mScale after the first render of the
        // new page.
        viewerConstants.isToBeScaled = true;
        mTileView.setSize(width, height);
        mTileView.cancelRender();
        mTileView.getTileCanvasViewGroup().clear();
        viewerConstants.isPageWdGtHt = false;
        // Equal original width and height count as not wider than tall.
        if (tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalWidth() > tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalHeight())
            viewerConstants.isPageWdGtHt = true;
        //Set the pageWidth and pageheight when page gets change...
        setViewPort();
        tileViewerUtil.setPageFactor();
        // The fitted scale becomes the minimum zoom. A wide page in landscape and a tall page in
        // portrait use the larger axis scale, and the other two cases use the smaller one.
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewerConstants.isPageWdGtHt) {
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            } else {
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
            }
        } else {
            if (viewerConstants.isPageWdGtHt) {
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
            } else {
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            }
        }

        //Set the minimumScale limit to avoid zooming-in or zooming-out
        mTileView.setScaleLimits(viewerConstants.mScale, 6.0f);
        // Reset above the 6.0 maximum zoom so that the next onTileRenderFinish always replaces it
        // with the real scale of the newly loaded page.
        mInitialScaleForPan = 7.0f;
        mTileView.updateDetailLevel(1, path);
        mTileView.setShouldScaleToFit(false);
        createPanWindowImage();

        //Checking for the page view mode - is continuous or single on update of tileview
        pageNavigationViewOn();

        initializeHeader();

        //Setting the angle matrix of the rotation util
        RotationUtil.getInstance().setViewerPageWdHt(this);
        RotationUtil.getInstance().setRotationMatrices();
        // Calibration and the annotation view maps belong to the previous page, so they are reset
        // on every page load.
        CalibrationLine.isCalibrated = false;
        annotObjectViewHashMap.clear();
        calibratorContainer.clear();
    }

    /**
     * Clearing both flags lets the next onTileRenderFinish reload hyperlinks, annotations and
     * document tags.
     */
    public void modifyLoad() {
        if (isPageOnceLoaded) {
            isPageOnceLoaded = false;
        }
        if (isOnceLoaded) {
            isOnceLoaded = false;
        }
    }

    //////////////////////////////////   TileView Listeners  ///////////////////////////////

    @Override
    public void onTileRenderFinish() {
        isTileRenderFinished = true;
        if (viewerConstants.isToBeScaled) {
            viewerConstants.isToBeScaled = false;
            mTileView.setScale(viewerConstants.mScale);
            pageDnldProgress.setVisibility(View.GONE);
        }

        // Both scales are rounded to four decimals before comparing so tiny float drift doesn't
        // count as a change; for example 0.123456 becomes "0.1235". Locale.US keeps the decimal
        // point a '.', which Float.parseFloat needs to read the string back.
        if (Float.parseFloat(String.format(Locale.US, "%.4f", mTileView.getScale())) <= Float.parseFloat(String.format(Locale.US, "%.4f", mInitialScaleForPan))) {
            mInitialScaleForPan = mTileView.getScale();
        }

        // isOnceLoaded gates the document hyperlink load. isPageOnceLoaded below gates the
        // per-page loads. modifyLoad resets both flags.
        if (!isOnceLoaded) {
            isOnceLoaded = true;
            loadHyperlinkOnDoc();
        }

        if (!isPageOnceLoaded) {
            isPageOnceLoaded = true;
            if (isSnapShotHypLoaded) {
                setSnapShotHyp();
            }
            loadPreExistingHyperlinkOnPageLoad();

            loadAllAnnotationUtil.loadCheckedAnnotation();

            // Any open rotation dialog is closed once the rotated page has rendered.
            if (rotationDialog != null && rotationDialog.isVisible()) {
                rotationDialog.dismiss();
            }
            getBitmapResolution();
            fetchAllDocumentTags(loadDocumentTagFrom);
        }
        ToolBarUtility.getInstance().enableDisableMultiselectIcon();
        enableDisableShowAll();
    }

    private void getBitmapResolution() {
        try {
            String fileName = "pageThumb.png";
            // Page numbers in the thumbnail path are one-based, so the array index is shifted by
            // one.
            String thumbnailPath = tileViewerUtil.getThumbnailPath(mCurrentDocument.getOriginalFileName(), mCurrentDocument.getPINProjectID().toString(), tileViewerUtil.getIndexInPageArray() + 1) + File.separator + fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image header is read to fill outWidth and outHeight. No bitmap is
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbnailPath, options);
            // This static value is shared by all instances. The longer side of the thumbnail sets
            // the tag icon size.
            IMAGE_RESOLUTION = Math.max(options.outWidth, options.outHeight);
            TagDrawUtils.resetTagIconSize(IMAGE_RESOLUTION);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        Log.e(TAG, "IMAGE_RESOLUTION :" + IMAGE_RESOLUTION);
    }

    //////////////////////////////////   Annotation code util  ///////////////////////////////

    public int getCurrentAnnotIndex() {
        // New annotations are appended at the end, so the next index equals the list size.
        return arryObj.size();
    }

    public int getCurrentMarkupindex() {
        return markArrayObj.size();
    }

    /**
     * The children of scaleLayout are assumed to sit at the same positions as arryObj. Every later
     * annotation has its stored index moved down by one. For example, removing index 2 of 5
     * renumbers items 3 and 4 to 2 and 3.
     */
    public void removeAnnotFromView(int index) {
        scaleLayout.removeViewAt(index);
        for (int i = index + 1; i < arryObj.size(); i++) {
            AnnotObject annotation = arryObj.get(i);
            annotation.setIndex(i - 1);
        }
        arryObj.remove(index);
    }

    /**
     * Same renumbering as removeAnnotFromView, but for the marker layout and markArrayObj, whose
     * positions must match.
     */
    public void removeAnnotFromMarkerLayout(int index) {
        getTileView().getMarkerLayout().removeViewAt(index);
        for (int i = index + 1; i < markArrayObj.size(); i++) {
            AnnotObject annotation = markArrayObj.get(i);
            annotation.setIndex(i - 1);
        }
        markArrayObj.remove(index);
    }

    public void onTouchSelecAnnotations(float _x, float _y, float _touchX, float _touchY) {
        selectedArryObj = new ArrayList<>();
        selectedArryObj.clear();
        float[] rect;
        for (int i = 0; i < arryObj.size(); i++) {
            rect = arryObj.get(i).getRect();
            //For line annotations
            if (arryObj.get(i).getLine() != null) {
                switch (arryObj.get(i).getAnnotType()) {
                    case 2:
                    case 3: {
                        // When the check on the x bounds passes, the x range is widened by
                        // forArrowGap on each side. Otherwise the y bounds are tried. Only one
                        // axis is ever widened.
                        if (MathHelp.touchPointBetweenTwopointApproximation(rect[0], rect[2])) {
                            rect[0] -= com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                            rect[2] += com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                        } else if (MathHelp.touchPointBetweenTwopointApproximation(rect[1], rect[3])) {
                            rect[1] -= com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                            rect[3] += com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                        }
                    }
                    break;
                    case 93:
                    case 94: {
                        // Measurement types 93 and 94 use their own check and a fixed 50-unit
                        // widening on one axis.
                        if (MathHelp.touchPointBetweenTwoPointApproximationMeasurement(rect[0], rect[2])) {
                            rect[0] -= 50;
                            rect[2] += 50;
                        } else if (MathHelp.touchPointBetweenTwoPointApproximationMeasurement(rect[1], rect[3])) {
                            rect[1] -= 50;
                            rect[3] += 50;
                        }
                    }
                    break;
                }
            }
            // Bounds are inclusive, and every overlapping annotation is collected, not just the
            // top one. System-defined annotations are still added to the selection but are never
            // flagged as selected.
            if (rect[0] <= _x && rect[2] >= _x && rect[1] <= _y && rect[3] >= _y) {
                if (!arryObj.get(i).isSystemDefined()) {
                    arryObj.get(i).setSelected(true);
                }
                mSelectedAnnotObject = new SelectedAnnotObject(rect, arryObj.get(i).getIndex(), arryObj.get(i));
                if (arryObj.get(i).getLine() != null)
                    mSelectedAnnotObject.setLine(arryObj.get(i).getLine());
                if (arryObj.get(i).getPointList() != null)
                    mSelectedAnnotObject.setPointList(arryObj.get(i).getPointList());
                // getTextNoteObj() is dereferenced directly, so every annotation here must have a
                // text note object, even an empty one.
                if (arryObj.get(i).getTextNoteObj().getContent() != null)
                    mSelectedAnnotObject.setTextNoteObj(arryObj.get(i).getTextNoteObj());
                selectedArryObj.add(mSelectedAnnotObject);
            }
        }

        // Checking for document tag pin selection
        for (int i = 0; i < markArrayObj.size(); i++) {
            float[] pinPoint = markArrayObj.get(i).getRect();
            // The pin's hit box grows by the note icon size divided by the current scale, so it
            // stays the same size on screen. For example, a 48 px icon at scale 2 adds 24 page
            // units. Width pads the left and top edges, and height pads the right and bottom.
            if ((pinPoint[0] - mNoteImageWidth / mTileView.getScale()) <= _x && (pinPoint[2] + mNoteImageHeight / mTileView.getScale()) >= _x && (pinPoint[1] - mNoteImageWidth / mTileView.getScale()) <= _y && (pinPoint[3] + mNoteImageHeight / mTileView.getScale()) >= _y) {
                try {
                    mSelectedAnnotObject = new SelectedAnnotObject(pinPoint, markArrayObj.get(i).getIndex(), markArrayObj.get(i));
                    // A pin joins the selection only when nothing was hit yet, or when the first
                    // hit is a tag with a different tag id. If the first hit carries no document
                    // tag, the pin is not added.
                    if (selectedArryObj.size() == 0) {
                        selectedArryObj.add(mSelectedAnnotObject);
                    } else if (selectedArryObj.size() > 0) {
                        if (selectedArryObj.get(0).getAnnotObject().getDocumentTag() != null && !selectedArryObj.get(0).getAnnotObject().getDocumentTag().getTagId().equals(markArrayObj.get(i).getDocumentTag().getTagId()))
                            selectedArryObj.add(mSelectedAnnotObject);
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }

        if (selectedArryObj.size() > 0) {
            // for single annot selection
            if (selectedArryObj.size() == 1) {
                switch (selectedArryObj.get(0).getAnnotObject().getAnnotType()) {
                    case -404:
                    case -22:
                    case -11:
                    case 9:
                        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                        annotationPopup.showPopup();
                        break;
                    case 69:
                        onTagPinClicked();
                        break;
                    case 96:
                    case 97:
                    case 98:
                        // Types 96 to 98 are selected straight in the viewer and then dropped from
                        // the list. The list becomes empty, so on phones the page navigation view
                        // is shown below.
                        setAnnotSelectedInViewer(selectedArryObj.get(0).getAnnotObject(), selectedArryObj.get(0));
                        if (selectedArryObj != null && selectedArryObj.size() > 0) {
                            selectedArryObj.remove(0);
                        }
                        break;
                    default:
                        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                        annotationPopup.showPopup();
                }
            }
            // for multiple annots selection
            else {
                annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                annotationPopup.showPopup();
            }
            // mSelectedAnnotObject holds the last hit, which may be a tag pin rather than the
            // first annotation listed.
            if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                ToolBarUtility.getInstance().enableDisableSettings();
            }
        }

        if (selectedArryObj != null && selectedArryObj.size() == 0 && !FrameworkUtil.isTablet(this)) {
            pageNavigationViewOn();
        }
    }

    public void showHyperlinkPopUp(SelectedAnnotObject selectedAnnotObject) {
        selectedArryObj = new ArrayList<>();
        selectedArryObj.add(selectedAnnotObject);
        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, touchX, touchY);
        annotationPopup.showSettingPopup(touchX, touchY, 0);
    }

    private float touchX, touchY;

    public float getTouchY() {
        return this.touchY;
    }

    public float getTouchX() {
        return this.touchX;
    }

    @Override
    public void onSingleTouch(float x, float y, float _touchX, float _touchY) {
        // Annotations are selected only while no drawing is in progress.
        if (mDrawView.DRAW_STATUS == 0) {
            onTouchSelecAnnotations(x, y, _touchX, _touchY);
        }

        // The touch point is stored after selection runs. Anything reading getTouchX or getTouchY
        // during selection sees the previous touch, and showHyperlinkPopUp uses these stored
        // values.
        this.touchX = _touchX;
        this.touchY = _touchY;
    }

    public void addAnnotation(float[] cordination, int annotType, AnnotObject annotFromList) {
        // A new AddEditAnnot is created on every call, so it keeps no state between calls.
        new AddEditAnnot().addAnnotation(cordination, annotType, annotFromList, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, navigationAndSaveUtility);
    }

    public void editAnnotation(float[] coordinates, AnnotObject editAnnot) {
        new AddEditAnnot().editAnnotation(coordinates, editAnnot, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, savelayout);
    }

    public void removeEditState() {
        new AddEditAnnot().removeEditState(this);
    }

}

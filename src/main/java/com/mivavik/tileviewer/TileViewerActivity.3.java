package com.mivavik.tileviewer;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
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
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.mivavik.tileviewer.print_utils.AddAnnotPrint;
import com.bumptech.glide.Glide;

import infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment;
import java.io.File;
import java.util.ArrayList;

public class TileViewerActivity extends BaseActivity implements
        TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener, RotationDialogSucessListener
        , OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged, ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner
        , OnExportPrintActionClickListner, ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver
        , JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface, PsPdfInteractionListener
        , ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {


    private ImageView panWindowClose, panWindowOpen;
    private ImageView mPanPageImageVw;
    private ImageView mPanRectImageVw;
    public ImageView ivRecentViewed;
    public ImageView ivMakeFileOffLine;
    public ImageView back;
    public ImageView lin_Markups;

    public RelativeLayout scaleLayout;
    public ImageView linearLayoutLoadAllAnnot, mSavedMarkupLyt, mSavedPhotoLyt, mSavedHyperlinkLyt, mAnnotExport;
    protected TileView mTileView;
    public DrawView mDrawView;
    public TextView mTxtViewDocumentName;
    public Document mCurrentDocument;
    public static int textviewPadding = 10;
    private TextView txtRecent, txtView, txt_send;
    private LoadAllAnnotationUtil loadAllAnnotationUtil;
    float mScale;
    private RelativeLayout mViewPanWindowLayout;
    private TutorialDialogFragment tutorialDialogFragment;
    public float mInitialScaleForPan = 7.0F;
    protected TileViewerUtil tileViewerUtil = null;
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;
    /**
     * 10 is only the starting capacity. The list can hold 11 entries.
     */
    private ArrayList<Document> currentViewDoc = new ArrayList<>(10);
    private ViewerConstants viewerConstants = null;




    private void initializeHeader() {


        linearLayoutLoadAllAnnot = (ImageView) findViewById(R.id.img_view_all);
        linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.hide_all));
        linearLayoutLoadAllAnnot.setOnClickListener(this);

        mSavedMarkupLyt = (ImageView) findViewById(R.id.lin_savedMarkups);
        mSavedMarkupLyt.setOnClickListener(this);

        mSavedPhotoLyt = (ImageView) findViewById(R.id.linearLayout_rfiPunchImg);
        mSavedPhotoLyt.setOnClickListener(this);

        mSavedHyperlinkLyt = (ImageView) findViewById(R.id.linearLayout_hyperlink);
        mSavedHyperlinkLyt.setOnClickListener(this);

        mAnnotExport = (ImageView) findViewById(R.id.linearLayout_annot_export);
        mAnnotExport.setOnClickListener(this);

        ivRecentViewed = (ImageView) findViewById(R.id.ivRecentViewed);
        ivRecentViewed.setOnClickListener(this);

        ivMakeFileOffLine = (ImageView) findViewById(R.id.ivMakeFileOffLine);
        ivMakeFileOffLine.setOnClickListener(this);

        back = (ImageView) findViewById(R.id.back);
        // Only the back view is null-checked. The other views must exist in the layout.
        if (back != null) {
            back.setOnClickListener(this);
        }

        txtRecent = (TextView) findViewById(R.id.txtRecent);
        txtRecent.setOnClickListener(this);

        txtView = (TextView) findViewById(R.id.txtView);
        txtView.setOnClickListener(this);

        txt_send = (TextView) findViewById(R.id.txt_send);
        txt_send.setOnClickListener(this);

        lin_Markups = (ImageView) findViewById(R.id.lin_Markups);
        lin_Markups.setOnClickListener(this);

        // Viewer flag 3 shows only selected options. Any other value, or no document, shows the
        // full title bar. A null viewer flag would throw.
        boolean isPSPDFViewer = getCurrentDocument() != null && getCurrentDocument().getViewerFlag().intValue() == 3;
        if (isPSPDFViewer) {
            enableSelectiveOptions();
        } else {
            enableTitleBar();
        }


        // tileViewerUtil and mCurrentDocument must be set before initializeHeader runs. Both are
        // used here without null checks.
        navigationAndSaveUtility = new NavigationAndSaveUtility(this, tileViewerUtil);

        mTxtViewDocumentName = (TextView) findViewById(R.id.headertxt);
        String setText = "(V - " + mCurrentDocument.getRevisionNumber() + ") " + tileViewerUtil.getStorageFile().getFileName();
        mTxtViewDocumentName.setText(setText);
        getMultiselectStartYaxis();

    }


    @Override
    protected void onStart() {
        super.onStart();
        //Register this screen with the ARC Framework
        ARCFrameWork.getInstance().setTab(this);

    }



    /**
     * this will load hyperlinks and markups from the DB and show the hyperlinks on the document
     */
    private void loadHyperlinkOnDoc() {
        tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
        tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
        // Only the hyperlink list is null-checked. The markup list is read from the DB a second
        // time instead of reusing the value set just above.
        if (tileViewerUtil.getHyperlinkList() != null) {
            loadAllAnnotationUtil.setHyperlinkList(tileViewerUtil.getHyperlinkList());
            loadAllAnnotationUtil.setmMarkupList(tileViewerUtil.getMarkUpListFromDB());
            loadAllAnnotationUtil.loadHyperlink(true);
        }
    }

    /**
     * this will set initial page view preview
     */
    public void setPanWindowImage() {
        mPanPageImageVw.setVisibility(View.VISIBLE);
        mPanRectImageVw.setVisibility(View.VISIBLE);
        panWindowClose.setVisibility(View.VISIBLE);
        panWindowOpen.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPanWindowLayout.getLayoutParams();
        // The pan window size is file size times mInitialScaleForPan divided by 3. The result is
        // cast to int, so fractions are dropped.
        layoutParams.height = (int) ((tileViewerUtil.getFileHeight() * mInitialScaleForPan) / 3);
        layoutParams.width = (int) ((tileViewerUtil.getFileWidth() * mInitialScaleForPan) / 3);
        mViewPanWindowLayout.setLayoutParams(layoutParams);
    }

    public void createPanWindowImage() {
             /* load thumbnail File
            */
        try {
            // Loads the thumbnail for the current page and keeps it hidden until setPanWindowImage
            // shows it. A load error is printed and the method returns normally.
            Glide.with(this).load(new File(tileViewerUtil.getFileThumbNailPath(tileViewerUtil.getIndexInPageArray()))).into(mPanPageImageVw);
            mPanPageImageVw.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes only the util's lists. Unlike loadHyperlinkOnDoc, it pushes nothing to
     * loadAllAnnotationUtil and draws nothing.
     */
    public void refreshMarkupValues() {
        tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
        tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
    }

    /*
PRINT FUNCTIONALITY
 */
    public TextView editTextView(float[] matArray, TextNoteObject annotNote, AnnotColor annotcolor, AnnotColor borderColor) {
        TextView txt = annotNote.getTextView();

        Spanned strtxt = annotNote.getContent();
        // Empty content returns the TextView unchanged. Font size is cut to a whole number of sp.
        if (!TextUtils.isEmpty(strtxt)) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) annotNote.getFontSize());
            txt.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            txt.setText(strtxt);
            txt.setPadding(viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding);
            txt.setTextColor(annotcolor.getInitialColor());
        }


        return txt;
    }

    public void addAnnotationPrint(float[] matArray, int lineCountt, AnnotObject annot, Canvas pdfCanvas, int pageNo) {

        //add the annotation for printing onto the given canvas
        AddAnnotPrint addAnnotPrint = new AddAnnotPrint();

        // Any failure is only logged, so one bad annotation does not stop the rest of the print.
        try {
            addAnnotPrint.addAnnotation(matArray, lineCountt, annot, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, navigationAndSaveUtility, pdfCanvas, pageNo);
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

    }

    public TextNoteObject makeTextView(TextNoteObject annotnote, AnnotColor mColor, AnnotColor mBorderColor, boolean isFromPdf) {
        TextView txtView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                100,
                100);
        Spanned strtxt = annotnote.getContent();
        // The 100 x 100 params, typeface and colour apply only when there is content. Otherwise a
        // bare TextView is attached to the note.
        if (!TextUtils.isEmpty(strtxt)) {
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) annotnote.getFontSize());

            // The asset font is loaded again on every call.
            Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
            txtView.setTypeface(font);
            txtView.setGravity(Gravity.NO_GRAVITY);
            txtView.setText(strtxt);

            txtView.setPadding(viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding);
            // Notes from a PDF build their colour from separate alpha, red, green and blue values.
            // Other notes use the stored initial colour.
            if (isFromPdf) {
                txtView.setTextColor(com.mivavik.tileviewer.Viewer.annotutils.Utils.getColorFromRGB(mColor.getAlpha(), mColor.getRed(), mColor.getGreen(), mColor.getBlue()));
            } else {
                txtView.setTextColor(mColor.getInitialColor());
            }
            txtView.setLayoutParams(layoutParams);

        }

        annotnote.setTextView(txtView);
        return annotnote;
    }

    /* Load Very first time pages into tiled view
        */
    public void initiateFirstPageLoad() {
        if (this.navigationAndSaveUtility.isDocOkToLoad(this.tileViewerUtil.getIndexInFileArray())) {
            RotationUtil.getInstance().processRequiredRotation(this);
            // Viewer flag 3 counts as protected, the same as in the header check. Such documents
            // never reach addLevel from here.
            boolean isPasswordProtected = getCurrentDocument().getVCStatus().intValue() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag().intValue() == 3;
            // The path holds a %d_%d pattern. The 0_0 file is taken as proof that at least one
            // level of the page is on disk.
            File f = new File(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()).replace("%d_%d", "0_0"));
            // Any of these sends the request back through navigateToViewer: a missing file, a
            // non-positive width or height, or a page index past the page info list.
            if (!f.exists() || tileViewerUtil.getFileWidth() <= 0
                    || tileViewerUtil.getFileHeight() <= 0 || tileViewerUtil.getStorageFile().getPageInfoArray().size() <= tileViewerUtil.getIndexInPageArray()) { // IF page at 0th level in table is not available
                if (isPasswordProtected) {
                    passwordRequestForFile(getCurrentDocument(), false);
                } else {
                    navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), false, "");
                }
            } else { // we have at leat 1 level of any page
                // Page factor is set before the password prompt, so a protected file that already
                // has levels has it ready. The missing-level branch never sets it.
                tileViewerUtil.setPageFactor();
                if (isPasswordProtected) {
                    passwordRequestForFile(getCurrentDocument(), false);
                } else
                    addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
            }
        }
    }

    /**
     * This method will load page on tiled view
     *
     * @param path          : path of file
     * @param width         : Width of file
     * @param height:       Height of file
     */
    private void addLevel(String path, int width, int height) {
        // Set before the layout steps below, which run on every page load.
        viewerConstants.isToBeScaled = true;

        enableTitleBar();
        addInCurrentViewList(tileViewerUtil.convertDocumetFromStorageFile(tileViewerUtil.getStorageFile()));
        RotationUtil.getInstance().setViewerPageWdHt(this);
        RotationUtil.getInstance().setRotationMatrices();
        ToolBarUtility.getInstance().showToolBar();
        mTileView.setSize(width, height);
        mTileView.cancelRender();
        // Compares the original width and height of the current page. An index outside the page
        // info array would throw here. initiateFirstPageLoad checks the size before calling.
        viewerConstants.isPageWdGtHt = ((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray())).getOriginalWidth().intValue() > ((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray())).getOriginalHeight().intValue();
        // Runs after isPageWdGtHt is set and before the orientation check reads mScaleX and
        // mScaleY.
        setViewPort();

        // Landscape with a wide page, or portrait with a tall page, takes the larger of mScaleX
        // and mScaleY. The other two cases take the smaller. The result becomes the minimum zoom
        // below.
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewerConstants.isPageWdGtHt)
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            else
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
        } else if (viewerConstants.isPageWdGtHt)
            viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
        else
            viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);

        mTileView.setScaleLimits(viewerConstants.mScale, 6);
        // Keeps the pan scale one above the maximum zoom passed to setScaleLimits. Change both
        // together. setPanWindowImage divides this by 3, so a 300 x 450 file gives a 700 x 1050
        // pan window.
        mInitialScaleForPan = 6 + 1;
        mTileView.addDetailLevel(1, path);
        mTileView.setShouldScaleToFit(false);
        createPanWindowImage();
        pageNavigationViewOn();

        // The tutorial is considered only in safe mode or when the install count is 1. If its
        // dialog is already showing, the method returns early.
        if (FrameworkUtil.getSafeModeFlag() || FrameworkUtil.getFirstTimeInstallcount() == 1) {
            if ((tutorialDialogFragment != null && tutorialDialogFragment.getDialog() != null)) {
                return;
            } else if (FrameworkUtil.getSafeModeFlag() || !FrameworkUtil.getViwerTutFlag() || FrameworkUtil.getFirstTimeInstallcount() == 2) {
                // The dialog is shown 800 ms later. A show failure, for example after the activity
                // has gone, is printed and ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tutorialDialogFragment = new TutorialDialogFragment();
                        Bundle args = new Bundle();
                        args.putInt("SCREENID", 4);
                        args.putInt("PAGESIZE", 6);
                        tutorialDialogFragment.setArguments(args);
                        if (tutorialDialogFragment != null) {
                            try {
                                tutorialDialogFragment.show(getSupportFragmentManager(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 800);
            }
        }
    }


    /**
     * Adds the document, reloaded from the DB, to the end of the recently viewed list,
     * removing an earlier entry for the same document
     */
    public void addInCurrentViewList(Document doc) {
        Document doc1 = Utils.getDocumentFromDb(doc.getProjectDocumentID(), FrameworkUtil.getUserId());
        int i = 0;
        // The for-each loop must stop with break right after remove(i). Going on would hit
        // ConcurrentModificationException. Matching uses the reloaded doc1, not the passed doc,
        // and only the first match is removed.
        for (Document docuObj : currentViewDoc) {
            if (docuObj.getProjectDocumentID().equals(doc1.getProjectDocumentID())) {
                currentViewDoc.remove(i);
                break;
            }
            i++;
        }

        // Caps the list at 11 entries. This runs after any older copy of the same document is
        // removed, so the oldest entry is dropped only when the list is really full. For example,
        // 11 entries plus a new document gives remove(0) and then add, which leaves 11.
        if (currentViewDoc.size() >= 11) {
            currentViewDoc.remove(0);
        }
        // The view time is stamped before the record is stored and appended, so the stored copy
        // and the in-memory copy carry the same time.
        doc1.setViewTimeStamp(System.currentTimeMillis());
        CommunicationUtility.insertOrUpdateDocumentData(doc1, false);
        currentViewDoc.add(doc1);
    }

    /**
     * @return the recently viewed documents
     */
    public ArrayList<Document> getCurrentViewDoc() {
        return currentViewDoc;
    }


}

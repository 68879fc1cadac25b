/*
 * Runs the tile viewer's page and document navigation bars and the flow for saving drawn markup,
 * all against views owned by a TileViewerActivity. Navigation calls first refuse to move while
 * unsaved annotations exist. Otherwise they change the page or file index held in the shared
 * TileViewerUtil, refresh the page-number field and arrow images, and ask the activity to reload
 * tiles through updateLevel. Saving gathers the unsaved entries from the activity's arryObj and
 * markArrayObj and asks for a name in a dialog. MarkupSaveAsync then writes the JSON to local
 * storage or posts it to the server, records a MarkUpFile in the viewer database and stamps the
 * annotations as saved. Helpers also animate a zoom and rebuild tile paths from a tile URL.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.InputFilterMinMax;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnClickMarkupSaveCancelDialogButton;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.markup.MarkUpEntityHandler;
import com.mivavik.tileviewer.markup.MarkUpPost;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click listener for the navigation and save controls, and as the callback for the
 * unsaved-markup dialog's Save and Cancel buttons.
 */
public class NavigationAndSaveUtility implements View.OnClickListener, OnClickMarkupSaveCancelDialogButton{
    private RelativeLayout mRrootLayout;
    private TextView mTxtViewDocumentName;
    private TileViewerUtil mUtil = null;
    private TileViewerActivity mActivity;
    /**
     * Public so other viewer classes can show or hide these bars directly; toggleNavigation,
     * disableSave and enableSave change their visibility here.
     */
    public LinearLayout llDocNavigationBar,llSavelayout,llPageNavigationBar,linearLayout_annot_save;
    /**
     * Holds the 1-based current page number; it stays non-focusable until tapped, and then accepts
     * typed page numbers.
     */
    private EditText edDocNo;
    private TextView closeDashBoard;
    private TextView tvTotalDoc;
    private RelativeLayout includePdfNavigation;
    private Button btNext, btPrev,btCancel;
    private FloatingActionButton btSave;
    private ViewerConstants mConstants;
    private CheckBox cbPrivateMarkup;

    private ImageView ivUp, ivBottom;
    private EditText edTxtMsg;
    private TextView mTotalAssignedAndOpenAnnotText;
    private int screenHeight;
    private int screenWidth;
    private int rootLayHeight;
    private int rootLayWidth;
    /**
     * Markup data
     */
    private AddEditAnnot mAddEditAnnotObj = null;
    /**
     * The markup-name dialog, stored in a field so the Done and Cancel listeners and
     * saveMarkupData can close it.
     */
    private AlertDialog dialog = null;
    /**
     * The unsaved annotations collected by saveDrawAnnotation; the same list object is handed to
     * MarkupSaveAsync, which clears it after a successful save.
     */
    private ArrayList<AnnotObject> mAnnotObjList = new ArrayList<>();
    /**
     * The page-number text captured when the field is tapped, put back when the typed value is out
     * of range.
     */
    private String mValueBeforeEdit;
    /**
     * Wrappers for the unsaved annotations, rebuilt on each save; the Done handler only checks
     * that it is non-null before testing the name for duplicates.
     */
    private ArrayList<SelectedAnnotObject> mSelectedAnnotList;

    private boolean isTab = false;

    /**
     * Accepts only a TileViewerActivity and throws InvalidParameterException for any other
     * Activity. initialize runs at once, so the activity's layout must already hold every view id
     * looked up there; otherwise a listener is attached to null.
     */
    public NavigationAndSaveUtility(Activity activity, TileViewerUtil tileViewerUtil){
        if(activity instanceof TileViewerActivity){
            mActivity = (TileViewerActivity)activity;
        }else {
            throw new InvalidParameterException("Provided context should be of "+TileViewerActivity.class.getSimpleName());
        }
        mUtil = tileViewerUtil;
        initialize();
    }

    /**
     * Looks up the activity's navigation and save views, attaches this object as their click
     * listener, and fills the page counter from the current storage file. It must run after
     * TileViewerUtil has a storage file, because page counts are read from it.
     */
    public void initialize(){
        isTab = ARCFrameWork.getInstance().isTab();
        mTotalAssignedAndOpenAnnotText=mActivity.findViewById(R.id.tv_punch_rfi_image_notification);
        mAddEditAnnotObj = new AddEditAnnot();
        mConstants=new ViewerConstants();
        DisplayMetrics mDisplaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplaymetrics);
        screenHeight = mDisplaymetrics.heightPixels;
        screenWidth = mDisplaymetrics.widthPixels;
        mActivity.getTileViewerUtil().getStatusBarHeight();
        llSavelayout=mActivity.findViewById(R.id.savelayout);
        llDocNavigationBar=mActivity.findViewById(R.id.navlayout);
        llPageNavigationBar=mActivity.findViewById(R.id.llPageNavigationBar);

        closeDashBoard=mActivity.findViewById(R.id.closeDashBoard);
        closeDashBoard.setOnClickListener(this);

        includePdfNavigation=mActivity.findViewById(R.id.include);
        btSave=mActivity.findViewById(R.id.mSave);
        btSave.setOnClickListener(this);
        btCancel=mActivity.findViewById(R.id.mCancel);
        btCancel.setOnClickListener(this);
        // Drops any annotations left over from an earlier save, so a repeated initialize starts
        // with an empty collection.
        mAnnotObjList.clear();
        ivUp   = mActivity.findViewById(R.id.ivUp);
        ivUp.setOnClickListener(this);
        ivBottom = mActivity.findViewById(R.id.ivBottom);
        ivBottom.setOnClickListener(this);
        btPrev = mActivity.findViewById(R.id.mImgViewPrev);
        btPrev.setOnClickListener(this);
        btNext = mActivity.findViewById(R.id.mImgViewNext);
        btNext.setOnClickListener(this);
        edDocNo = mActivity.findViewById(R.id.edt_doc_no);
        // The page index is 0-based, so index 0 shows as "1".
        edDocNo.setText(String.valueOf(mUtil.getIndexInPageArray() + 1));
        // The field stays non-focusable so that a tap goes to onClick, which enables editing and
        // remembers the previous value.
        edDocNo.setFocusable(false);
        edDocNo.setOnClickListener(this);
        // The input filter is built with the bounds 1 and the current page count, for example
        // 1..12 for a 12-page file.
        edDocNo.setFilters(new InputFilter[]{new InputFilterMinMax(1, mUtil.getStorageFile().getPageInfoArray().size())});
        tvTotalDoc = mActivity.findViewById(R.id.tvTotalDoc);
        tvTotalDoc.setText(String.valueOf(mUtil.getStorageFile().getPageInfoArray().size()));

        // On the IME Done action, a non-empty entry is parsed and validated against the total
        // shown in tvTotalDoc. An out-of-range entry restores the earlier text, and a valid one
        // calls jumpToPage. Arrow images are refreshed, the field is locked again and the keyboard
        // is hidden. An empty entry skips all of that and only restores the page navigation view.
        // Returning false leaves the event unconsumed.
        edDocNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        int pageNo = Integer.parseInt(v.getText().toString());
                        // For example, with a total of 12, an entry of 15 or 0 puts back
                        // mValueBeforeEdit, while 7 jumps to page 7.
                        if (pageNo < 1 || pageNo > Integer.parseInt(tvTotalDoc.getText().toString())) {
                            edDocNo.setText(mValueBeforeEdit);
                        } else {
                            jumpToPage(pageNo);
                        }
                        handleUpDownButton();
                        edDocNo.setFocusable(false);
                        com.mivavik.tileviewer.Viewer.annotutils.Utils.closeOrHideKeyboard(mActivity);
                    }
                    mActivity.pageNavigationViewOn();
                }
                return false;
            }
        });

        mRrootLayout=mActivity.findViewById(R.id.root);
        mTxtViewDocumentName=mActivity.findViewById(R.id.headertxt);
        mActivity.getIsFrom();
        InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode();

    }

    /**
     * Dispatches on the view id. Most branches first reset the hyperlink popup in the draw view,
     * so that no popup stays anchored to a page that is about to change.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears the edit state before collecting unsaved annotations. The third argument is true
        // when the file status equals 2, and that value is carried through to MarkupSaveAsync to
        // choose the local Temp folder over the network upload.
        if (id == R.id.mSave) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            AddEditAnnot.removeEditState(mActivity);
            saveDrawAnnotation(mActivity.arryObj, mActivity.markArrayObj,(mUtil.getStorageFile().getFileStatus() == 2));
            mActivity.enableDisableShowAll();
        } else if (id == R.id.mCancel) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            disableSave();
            ToolBarUtility.getInstance().removePopup();
            AddEditAnnot.removeEditState(mActivity);
            mUtil.removeUnSavedMarkupFromViewer(mActivity.scaleLayout, mActivity.arryObj, mActivity.markArrayObj, llSavelayout);
        } else if (id == R.id.ivUp) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            navigateToPage(Enums.FilePageNavigation.PagePrev.getCode());
            handleUpDownButton();
        } else if (id == R.id.ivBottom) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            navigateToPage(Enums.FilePageNavigation.PageNext.getCode());
            handleUpDownButton();
        } else if (id == R.id.mImgViewPrev) {
            navigateToDocument(Enums.FilePageNavigation.PrevDocument.getCode());
            handleNextPrevButton();
            mActivity.updateViewOnSwap();


        } else if (id == R.id.mImgViewNext) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            navigateToDocument(Enums.FilePageNavigation.NextDocument.getCode());
            handleNextPrevButton();
            mActivity.updateViewOnSwap();

        } else if (id == R.id.edt_doc_no) {
            mActivity.mDrawView.resetOnHypPopupDismiss();
            edDocNo.setFocusableInTouchMode(true);
            mValueBeforeEdit = edDocNo.getText().toString();
            edDocNo.setText("");
            Utils.openKeyboard();
        } else if (id == R.id.closeDashBoard) {
            mActivity.isCloseFromdashBoard = true;
            mActivity.onBackPressed();
        }
    }

    /**
     * The document bar is shown only when the isTab resource is true and more than one document is
     * available to navigate. The page bar is shown for files with more than one page. Otherwise it
     * is made INVISIBLE, not GONE, so it still takes up its layout space.
     */
    public void toggleNavigation() {
        if (mActivity.getResources().getBoolean(R.bool.isTab)) {
            if (mActivity.mDocumentsToNavigate.size() > 1)
                llDocNavigationBar.setVisibility(View.VISIBLE);
            else
                llDocNavigationBar.setVisibility(View.GONE);
        } else
            llDocNavigationBar.setVisibility(View.GONE);

        if (mUtil.getStorageFile().getPageInfoArray().size() > 1)
            llPageNavigationBar.setVisibility(View.VISIBLE);
        else
            llPageNavigationBar.setVisibility(View.INVISIBLE);
    }

    //collects the unsaved annotations and shows the save popup
    private void saveDrawAnnotation(ArrayList<AnnotObject> arryObj, ArrayList<AnnotObject> markArrayObj, boolean isLocalSave) {

        // Both lists are rebuilt from scratch on each save so that only annotations that are
        // unsaved right now are uploaded.
        mSelectedAnnotList = new ArrayList<>();
        mAnnotObjList.clear();

        // Drawn objects are gathered first, then marker objects. For example, if arryObj holds
        // three items with one unsaved and markArrayObj holds two unsaved items, three annotations
        // are collected in that order.
        for (int i = 0; i < arryObj.size(); i++) {
            if (!arryObj.get(i).isSaved()) {
                SelectedAnnotObject obj = new SelectedAnnotObject(arryObj.get(i).getRect(), arryObj.get(i).getIndex(), arryObj.get(i));
                mSelectedAnnotList.add(obj);
                mAnnotObjList.add(arryObj.get(i));
            }
        }

        for (int i = 0; i < markArrayObj.size(); i++) {
            if (!markArrayObj.get(i).isSaved()) {
                SelectedAnnotObject obj = new SelectedAnnotObject(markArrayObj.get(i).getRect(), markArrayObj.get(i).getIndex(), markArrayObj.get(i));
                mSelectedAnnotList.add(obj);
                mAnnotObjList.add(markArrayObj.get(i));
            }

        }

        // The popup is shown even when nothing was collected; the name checks in the dialog do not
        // look at the count.
        showMarkupSavePopUp(isLocalSave);
    }

    /**
     * This <b>savepopup</b> method is used to show the save popup.
     */
    private void showMarkupSavePopUp(boolean isLocalSave) {
        Utils.customInputFilter(PWPConstants.PERMITTED_SYMBOLS_MARKUP);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();

        LayoutInflater inflater = (LayoutInflater) mActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog supplies the window the view is attached
        // to.
        final View layoutView = inflater.inflate(R.layout.customized_alert_save_markup, null);
        Utils.openKeyboard();
        edTxtMsg = layoutView.findViewById(R.id.edtText_alert);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.FullHeightDialog));

        edTxtMsg.setCursorVisible(true);



        // The dialog is not cancelable, so only its two buttons close it.
        dialog = builder.setCancelable(false).create();
        // Setting the view with zero spacing lets the custom layout fill the dialog without the
        // default insets.
        dialog.setView(layoutView, 0, 0, 0, 0);
        Button btnCancel = layoutView.findViewById(R.id.btn_cancel);
        Button btnDone = layoutView.findViewById(R.id.btn_done);
        edTxtMsg.setVisibility(View.VISIBLE);
        cbPrivateMarkup=layoutView.findViewById(R.id.private_markup_chkbox);
        // With the checkbox hidden, every save from this dialog passes isPublic as true.
        cbPrivateMarkup.setVisibility(View.GONE);

        // Clears the text, hides the keyboard and restores the navigation bars before closing; the
        // annotations keep their unsaved state.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edTxtMsg.setText("");
                com.mivavik.tileviewer.Viewer.annotutils.Utils.closeOrHideKeyboard(edTxtMsg);
                toggleNavigation();
                dialog.cancel();
            }
        });
        edTxtMsg.requestFocus();
        // A name is accepted only if, after trimming, it has at least 3 characters and does not
        // exactly equal (case-sensitive) an existing markup name. On failure a message is shown
        // and the dialog stays open, because only saveMarkupData closes it. For example, "ab "
        // trims to "ab" and is rejected as invalid.
        btnDone.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                boolean iseditSave=true;
                if (edTxtMsg != null && edTxtMsg.getText().toString().trim().length() >= 3) {
                    String strMarkupName = edTxtMsg.getText().toString().trim();
                    if (mSelectedAnnotList != null) {
                        // Scans every known markup in the util's map and stops at the first name
                        // match.
                        for(Map.Entry<Long,MarkUpFile> entry : mActivity.getTileViewerUtil().getMarkupList().entrySet()) {
                         if(entry.getValue().getMarkUpName().equals( strMarkupName)){

                             iseditSave=false;
                             break;
                         }
                        }
                       if(!iseditSave)
                           Utils.showMessage(mActivity.getResources().getString(R.string.str_name_already_exist));

                    }
                } else {
                    iseditSave=false;
                    Utils.showMessage(mActivity.getResources().getString(R.string.str_please_enter_a_valid_name));

                }
                if(iseditSave){
                    com.mivavik.tileviewer.Viewer.annotutils.Utils.closeOrHideKeyboard(edTxtMsg);
                    toggleNavigation();
                    // The name is trimmed again here, so the name that is saved matches the one
                    // that was validated.
                    saveMarkupData(edTxtMsg.getText().toString().trim(), mAnnotObjList, true, dialog,isLocalSave);

                }
            }
        });


        dialog.show();
    }

    /**
     * Repeats the length check and requires an available network even when isLocalSave is true. It
     * then starts the background save with the 1-based page number and the PIN project id. The
     * dialog is cancelled in every case, so after a failed network check the user has to tap Save
     * again.
     */
    private void saveMarkupData(String markupname, ArrayList<AnnotObject> arrayListMarkUP, boolean isPublic, AlertDialog dialog, boolean isLocalSave) {
        if (markupname.length() >= 3) {
            if (ARCFrameWork.isNetworkAvailable()) {

                new MarkupSaveAsync(arrayListMarkUP, markupname, isPublic,mUtil.getIndexInPageArray()+1, FrameworkUtil.getPINProjectId(),isLocalSave).execute();
            } else {
                Utils.showMessage(mActivity.getResources().getString(R.string.error_rotation_no_internet));
            }
        } else {
            Utils.showMessage(mActivity.getResources().getString(R.string.save_markup_alert));
        }
        dialog.cancel();
    }

    /**
     * Dismissing the unsaved-markup alert clears the tile canvas and finishes the activity, which
     * drops the unsaved drawings.
     */
    @Override
    public void onClickCancelButton() {
        mActivity.getTileView().getTileCanvasViewGroup().clear();
        mActivity.finish();
    }

    /**
     * Routes the alert's Save through the floating Save button, so it follows exactly the same
     * path as a direct tap.
     */
    @Override
    public void onClickSaveButton() {
        btSave.performClick();
    }

    /**
     * If both annotation lists are null or empty, the save bar and button are hidden. Otherwise
     * they are hidden only when every entry in both lists is saved, and are left as they were if
     * any entry is unsaved. Navigation bar visibility is recomputed in each case.
     */
    public void disableSave() {
        if ((mActivity.arryObj == null || mActivity.arryObj.size() <= 0) && (mActivity.markArrayObj == null || mActivity.markArrayObj.size() <= 0)) {
            llSavelayout.setVisibility(View.GONE);
            btSave.setVisibility(View.GONE);
            toggleNavigation();
            return;
        }
        /**
         * check initially all objects are saved or not
         */
        boolean isSave = true;
        for (int i = 0; i < mActivity.arryObj.size(); i++) {
            if (!mActivity.arryObj.get(i).isSaved()) {
                isSave = false;
                break;
            }
        }

        for (int i = 0; i < mActivity.markArrayObj.size(); i++) {
            if (!mActivity.markArrayObj.get(i).isSaved()) {
                isSave = false;
                break;
            }
        }
        if (isSave) {
            llSavelayout.setVisibility(View.GONE);
            btSave.setVisibility(View.GONE);
        }
        toggleNavigation();

    }

    /**
     * Shows the save bar and button and recomputes navigation bar visibility.
     */
    public void enableSave() {
        llSavelayout.setVisibility(View.VISIBLE);
        btSave.setVisibility(View.VISIBLE);
        toggleNavigation();
    }

    /**
     * Moves to the next or previous document when the index allows it and no unsaved annotation
     * exists. It returns true only when the new document passes isDocOkToLoad and its tiles were
     * requested. For example, with three documents at index 2, a NextDocument request does nothing
     * and returns false. The arrow images are refreshed in every case.
     */
    public boolean navigateToDocument(int navigateTo)
    {
        boolean isOkToLoad = false;
        if(navigateTo==Enums.FilePageNavigation.NextDocument.getCode() && mActivity.getTileViewerUtil().getIndexInFileArray() < mActivity.getTileViewerUtil().getNevigationList().size() - 1) {
            if (isUnsavedMarkerExist()) {
                showDialogForUnsavedMarkup();
            }
            else {
                mActivity.loadDocumentTagFrom = Enums.TagLoad.API;
                // updateStorageFile must run first: every following read of the page index, page
                // count, file id and file name describes the newly selected document.
                mActivity.getTileViewerUtil().updateStorageFile(navigateTo);
                edDocNo.setText(String.valueOf(mActivity.getTileViewerUtil().getIndexInPageArray() + 1));
                tvTotalDoc.setText(String.valueOf(mActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().size()));
                // Clearing both load flags lets the next load step treat the document and its
                // first page as fresh and reload their annotations and hyperlinks.
                mActivity.isOnceLoaded = false;
                mActivity.isPageOnceLoaded = false;
                mUtil.clearAllList(mActivity.scaleLayout,mActivity.arryObj,mActivity.markArrayObj);
                // The current document is replaced before the title and isDocOkToLoad read its
                // revision number and viewer flag.
                mActivity.setCurrentDocument(CommunicationUtility.getInstance().getDocumentData(mActivity.getTileViewerUtil().getStorageFile().getFileId(), mActivity.getTileViewerUtil().getStorageFile().getDocumentRevisionId(), mActivity.getTileViewerUtil().getStorageFile().getFileName()));
                mTxtViewDocumentName.setText("(V - " + mActivity.getCurrentDocument().getRevisionNumber() + ") " + mActivity.getTileViewerUtil().getStorageFile().getFileName());
                // When the check fails, isDocOkToLoad has already shown the unsupported-file
                // overlay, and no tile level is requested.
                if(isDocOkToLoad(mActivity.getTileViewerUtil().getIndexInFileArray())) {
                    mActivity.addInCurrentViewList(mUtil.convertDocumentFromStorageFile(mUtil.getStorageFile()));
                    mActivity.setInitialScaleForPan(1.0f);
                    // The final true passed to updateLevel marks a document change; the page-only
                    // moves in this class pass false.
                    mActivity.updateLevel(mActivity.getTileViewerUtil().getFilePathForOriginalFileName(mActivity.getTileViewerUtil().getIndexInPageArray()), mActivity.getTileViewerUtil().getFileWidth(), mActivity.getTileViewerUtil().getFileHeight(), true);
                    isOkToLoad = true;
                }

                toggleNavigation();
            }
        }
        else if(navigateTo==Enums.FilePageNavigation.PrevDocument.getCode() && mActivity.getTileViewerUtil().getIndexInFileArray()>=1) {
            if (isUnsavedMarkerExist()) {
                showDialogForUnsavedMarkup();
            }
            else {
                mActivity.getTileViewerUtil().updateStorageFile(navigateTo);
                edDocNo.setText(String.valueOf(mActivity.getTileViewerUtil().getIndexInPageArray() + 1));
                tvTotalDoc.setText(String.valueOf(mActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().size()));
                mActivity.isOnceLoaded = false;
                mActivity.isPageOnceLoaded = false;
                mUtil.clearAllList(mActivity.scaleLayout,mActivity.arryObj,mActivity.markArrayObj);
                mActivity.setCurrentDocument(CommunicationUtility.getInstance().getDocumentData(mActivity.getTileViewerUtil().getStorageFile().getFileId(), mActivity.getTileViewerUtil().getStorageFile().getDocumentRevisionId(), mActivity.getTileViewerUtil().getStorageFile().getFileName()));
                mTxtViewDocumentName.setText("(V - " + mActivity.getCurrentDocument().getRevisionNumber() + ") " + mActivity.getTileViewerUtil().getStorageFile().getFileName());
                if(isDocOkToLoad(mActivity.getTileViewerUtil().getIndexInFileArray())) {
                    mActivity.addInCurrentViewList(mUtil.convertDocumentFromStorageFile(mUtil.getStorageFile()));
                    mActivity.setInitialScaleForPan(1.0f);
                    mActivity.updateLevel(mActivity.getTileViewerUtil().getFilePathForOriginalFileName(mActivity.getTileViewerUtil().getIndexInPageArray()), mActivity.getTileViewerUtil().getFileWidth(), mActivity.getTileViewerUtil().getFileHeight(), true);
                    isOkToLoad = true;
                }
                toggleNavigation();
            }
        }
        handleNextPrevButton();
        return isOkToLoad;
    }

    /**
     * Steps one page forward or back inside the current file, after bounds and unsaved-annotation
     * checks. For example, in a 5-page file at index 4, PageNext is ignored. Index 3 moves to
     * index 4, shows "5" and requests that page's tiles. The arrow images are refreshed even when
     * no move happens.
     */
    public void navigateToPage(int navigateTo)
    {
        if (navigateTo == Enums.FilePageNavigation.PageNext.getCode() && mUtil.getIndexInPageArray() < mUtil.getStorageFile().getPageInfoArray().size() - 1) {
            if (isUnsavedMarkerExist()) {
                showDialogForUnsavedMarkup();
            } else {
                mActivity.loadDocumentTagFrom=Enums.TagLoad.DB;
                hideUnsupportedFileMsg();
                // Page-level state is cleared before the index changes, so annotations of the old
                // page are not carried to the new one.
                mUtil.clearForPageNavigation(llSavelayout);
                mActivity.isPageOnceLoaded = false;
                mActivity.setInitialScaleForPan(1.0f);
                // The index is updated before updateLevel so that getFilePathForOriginalFileName
                // resolves the new page's path.
                mUtil.setIndexInPageArray(mUtil.getIndexInPageArray() + 1);
                edDocNo.setText(String.valueOf(mUtil.getIndexInPageArray() + 1));
                mActivity.updateLevel(mUtil.getFilePathForOriginalFileName(mUtil.getIndexInPageArray()), mUtil.getFileWidth(), mUtil.getFileHeight(), false);
            }
        } else if (navigateTo == Enums.FilePageNavigation.PagePrev.getCode() && mUtil.getIndexInPageArray() >= 1) {
            if (isUnsavedMarkerExist()) {
                showDialogForUnsavedMarkup();
            } else {
                hideUnsupportedFileMsg();
                mUtil.clearForPageNavigation(llSavelayout);
                mActivity.isPageOnceLoaded = false;
                mActivity.setInitialScaleForPan(1.0f);
                mUtil.setIndexInPageArray(mUtil.getIndexInPageArray() - 1);
                edDocNo.setText(String.valueOf(mUtil.getIndexInPageArray() + 1));
                mActivity.updateLevel(mUtil.getFilePathForOriginalFileName(mUtil.getIndexInPageArray()), mUtil.getFileWidth(), mUtil.getFileHeight(), false);
            }
        }
        handleUpDownButton();
    }

    /**
     * Draws every saved annotation recorded for the given page. The first call after a navigation,
     * which reset isPageOnceLoaded, also loads the page's existing hyperlinks, so hyperlinks are
     * added once per page visit and not on every call.
     */
    public void loadAnnotByPage(int pageNo)
    {
        ArrayList<SavedAnnotObject> arrayList = mUtil.getSavedAnnotObjectClicked(pageNo);
        if(!mActivity.isPageOnceLoaded){
            mActivity.isPageOnceLoaded = true;
            mActivity.loadPreExistingHyperlinkOnPageLoad();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            mUtil.loadMarkupOnViewer(arrayList.get(i), mActivity.getTileView(), mActivity.mDrawView, mActivity.scaleLayout, mConstants);
        }
    }

    /**
     * Expects a 1-based page number and does no range check itself; the editor listener validates
     * it first. For example, pageNo 7 sets index 6, shows "7" and requests that page's tiles. If
     * unsaved annotations exist, only the alert is shown.
     */
    public void jumpToPage(int pageNo)
    {
        if (isUnsavedMarkerExist()) {
            showDialogForUnsavedMarkup();
        } else {
            mActivity.loadDocumentTagFrom=Enums.TagLoad.DB;
            hideUnsupportedFileMsg();
            mUtil.clearForPageNavigation(llSavelayout);
            mActivity.isPageOnceLoaded = false;

            mActivity.setInitialScaleForPan(1.0f);
            mUtil.setIndexInPageArray(pageNo - 1);
            edDocNo.setText(String.valueOf(pageNo));
            mActivity.updateLevel(mUtil.getFilePathForOriginalFileName(mUtil.getIndexInPageArray()), mUtil.getFileWidth(), mUtil.getFileHeight(), false);
        }
    }

    /**
     * Refreshes the viewer for the document and page already selected in the util, as when
     * following a hyperlink. The page counters are updated, a document-level updateLevel is
     * requested, and then the annotation lists are cleared and isOnceLoaded is reset.
     */
    public void navigateToHyperlinkedDoc()
    {
        if (isUnsavedMarkerExist()) {
            showDialogForUnsavedMarkup();
        }
        else {
            hideUnsupportedFileMsg();
            AddEditAnnot.removeEditState(mActivity);
            mActivity.setInitialScaleForPan(1.0f);
            edDocNo.setText(String.valueOf(mUtil.getIndexInPageArray()+1));
            tvTotalDoc.setText(String.valueOf(mUtil.getStorageFile().getPageInfoArray().size()));
            mActivity.updateLevel(mUtil.getFilePathForOriginalFileName(mUtil.getIndexInPageArray()), mUtil.getFileWidth(), mUtil.getFileHeight(), true);
            mUtil.clearAllList(mActivity.scaleLayout,mActivity.arryObj,mActivity.markArrayObj);
            mActivity.isOnceLoaded = false;
        }
    }

    /**
     * Fails for a file flagged as deleted from the server. It also fails when the storage file's
     * viewer flag is not 2 and the current document's flag is not 3. For example, flags (2, any)
     * or (1, 3) pass, while (1, 1) fails. On failure the overlay shows the reason, and target
     * becomes the file index.
     */
    public boolean isDocOkToLoad(int target)
    {
        StorageFile fileData = mActivity.getTileViewerUtil().getStorageFile();
        if(fileData.getIsDeletedFromServer())
        {
            showUnsupportedFileMsg("File is deleted from server.",target);
            return false;
        }
        else if (fileData.getViewerFlag() != 2 && mActivity.getCurrentDocument().getViewerFlag() != 3) {
            showUnsupportedFileMsg("Unsupported file format.",target);
            return false;
        }
        return true;
    }

    /**
     * Greys the previous arrow at file index 0 and the next arrow at the last file. For example,
     * with a single document both are grey. It also rewrites the title from the activity's current
     * document and refreshes the page arrows.
     */
    public void handleNextPrevButton()
    {
        if(mUtil.getIndexInFileArray()==0) {
            btPrev.setBackgroundResource(R.drawable.tile_viewer_leftt_arrow_grey);
        }
        else {
            btPrev.setBackgroundResource(R.drawable.tile_viewer_leftt_arrow);
        }

        if(mUtil.getIndexInFileArray()+1 == mUtil.getNevigationList().size()) {
            btNext.setBackgroundResource(R.drawable.tile_viewer_right_arrow_grey);
        }
        else {
            btNext.setBackgroundResource(R.drawable.tile_viewer_right_arrow);
        }
        mActivity.mTxtViewDocumentName.setText("(V - "+mActivity.mCurrentDocument.getRevisionNumber() + ") " + mUtil.getStorageFile().getFileName());
        handleUpDownButton();
    }

    /**
     * Greys the up arrow on the first page and the down arrow on the last. Only the images change,
     * so taps on a greyed arrow still reach navigateToPage, which ignores them.
     */
    public void handleUpDownButton()
    {
        if (mUtil.getIndexInPageArray() == 0) {
            ivUp.setImageResource(R.drawable.tile_viewer_up_arrow_grey);
        } else
            ivUp.setImageResource(R.drawable.tile_viewer_up_arrow);

        if (mUtil.getIndexInPageArray() + 1 == mUtil.getStorageFile().getPageInfoArray().size()) {
            ivBottom.setImageResource(R.drawable.tile_viewer_down_arrow_grey);
        } else
            ivBottom.setImageResource(R.drawable.tile_viewer_down_arrow);
    }

    /**
     * Returns true at the first entry in the activity's arryObj that is not saved; an empty list
     * gives false.
     */
    public boolean isUnsavedMarkerExist()
    {
        for(AnnotObject anotObject: mActivity.arryObj)
        {
            if(!anotObject.isSaved())
                return true;
        }
        return false;
    }

    /**
     * Shows the unsaved-markup alert sized to the display, typed as a page navigation so its
     * buttons call back into onClickSaveButton or onClickCancelButton.
     */
    public void showDialogForUnsavedMarkup()
    {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        TileViewerAlert mTileViewerAlert = new TileViewerAlert(mActivity, width, height);
        mTileViewerAlert.showAlertForUnsavedMarkup(Enums.ClearAnnotAlertType.NavigatePage.getCode());
    }

    /**
     * Removes the unsupported-file overlay and brings back the download initiator and navigation
     * bars. The title bar controls and toolbar are re-enabled only when the current document's
     * viewer flag is not 3.
     */
    private void hideUnsupportedFileMsg()
    {
        mActivity.rlDownloadInitContainer.setBackgroundColor(Color.TRANSPARENT);
        mActivity.rlDownloadInitContainer.setVisibility(View.GONE);
        mActivity.ivDownloadInitiator.setVisibility(View.VISIBLE);
        mActivity.txtNextFileStatus.setVisibility(View.GONE);
        toggleNavigation();
        if(mActivity.getCurrentDocument().getViewerFlag()!=3) {
            enableTitleBar();
            ToolBarUtility.getInstance().showToolBar();
        }
    }
    /**
     * A zero-length AlphaAnimation with fill-after holds each control at half opacity, and the
     * controls are also disabled so taps are ignored. The one animation instance is shared across
     * all five views.
     */
    public void disableTitleBar(){
        AlphaAnimation lAnim = new AlphaAnimation(1.0f,0.5f);
        lAnim.setDuration(0);
        lAnim.setFillAfter(true);

        mActivity.mSavedMarkupLyt.setEnabled(false);
        mActivity.mSavedMarkupLyt.startAnimation(lAnim);

        mActivity.mSavedHyperlinkLyt.setEnabled(false);
        mActivity.mSavedHyperlinkLyt.startAnimation(lAnim);

        mActivity.mSavedPhotoLyt.setEnabled(false);
        mActivity.mSavedPhotoLyt.startAnimation(lAnim);

        mActivity.mAnnotExport.setEnabled(false);
        mActivity.mAnnotExport.startAnimation(lAnim);

        mActivity.linearLayoutLoadAllAnnot.setEnabled(false);
        mActivity.linearLayoutLoadAllAnnot.startAnimation(lAnim);
    }
    /**
     * Reverses disableTitleBar with the same zero-length fill-after technique, returning the
     * controls to full opacity and enabling them.
     */
    public void enableTitleBar(){
        AlphaAnimation lAnim = new AlphaAnimation(0.5f,1.0f);
        lAnim.setDuration(0);
        lAnim.setFillAfter(true);

        mActivity.mSavedMarkupLyt.setEnabled(true);
        mActivity.mSavedMarkupLyt.startAnimation(lAnim);

        mActivity.mSavedHyperlinkLyt.setEnabled(true);
        mActivity.mSavedHyperlinkLyt.startAnimation(lAnim);

        mActivity.mSavedPhotoLyt.setEnabled(true);
        mActivity.mSavedPhotoLyt.startAnimation(lAnim);

        mActivity.mAnnotExport.setEnabled(true);
        mActivity.mAnnotExport.startAnimation(lAnim);

        mActivity.linearLayoutLoadAllAnnot.setEnabled(true);
        mActivity.linearLayoutLoadAllAnnot.startAnimation(lAnim);

    }
    /**
     * Covers the viewer with a white panel showing msg, dims the title bar and hides the page bar
     * and toolbar. The file index is set to target so that the document arrows reflect the
     * document the user tried to open.
     */
    private void showUnsupportedFileMsg(String msg, int target)
    {
        mActivity.rlDownloadInitContainer.setBackgroundColor(Color.WHITE);
        mActivity.rlDownloadInitContainer.setVisibility(View.VISIBLE);
        mActivity.ivDownloadInitiator.setVisibility(View.GONE);
        mActivity.txtNextFileStatus.setVisibility(View.VISIBLE);
        mActivity.txtNextFileStatus.setText(msg);
        disableTitleBar();
        llPageNavigationBar.setVisibility(View.INVISIBLE);
        mUtil.setIndexInFileArray(target);
        ToolBarUtility.getInstance().hideToolBar();
        llPageNavigationBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the page number from the first of the two numeric path segments before "%d_%d.png" in
     * baseUrl, using 1 when there is no match. For example, "files/7/2/%d_%d.png" gives page 7. It
     * then builds the input PNG, tile and thumbnail paths for that page and passes them to
     * imageSplitter. projectId must be numeric, or parseInt throws.
     */
    public void navigateToViewer(String baseUrl,int pinProjectId,int objectId,boolean isFileEncrypted,String password){
        mActivity.loadDocumentTagFrom=Enums.TagLoad.API;
        TileViewerUtil mTileViewerUtil=mActivity.getTileViewerUtil();
        final Pattern p = Pattern.compile("(.*)/(\\d+)/(\\d+)/%d_%d.png");
        final Matcher matcher = p.matcher(baseUrl);
        int pageNumber=1;
        if (matcher.find()) {
            pageNumber=Integer.valueOf(matcher.group(2));
        }
        int pageSize=mTileViewerUtil.getStorageFile().getPageInfoArray().size();
        String revisionOriginalFileName=mTileViewerUtil.getStorageFile().getGUID();
        String projectId=mTileViewerUtil.getStorageFile().getProjectId();
        File downloadPath= FrameworkUtil.getDownloadPath(revisionOriginalFileName,projectId);
        // The input image is read from "<page>/4096.png" under the file's download folder.
        String fileName=pageNumber+File.separator+"4096.png";
        String outputPath=mTileViewerUtil.getTilesPath(revisionOriginalFileName,projectId,pageNumber);
        String inputPngPath=downloadPath.getAbsolutePath()+File.separator+fileName;
        String thumbPath=mTileViewerUtil.getThumbnailPath(revisionOriginalFileName, projectId,pageNumber);
        // pageSize > 1 tells the splitter whether the file has several pages; the encryption flag
        // and password are forwarded unchanged.
        mActivity.imageSplitter(inputPngPath, outputPath, thumbPath, downloadPath.getAbsolutePath(), revisionOriginalFileName, pageNumber, pageSize > 1, Integer.parseInt(projectId), password, isFileEncrypted);
    }

    /**
     * Uses the same page extraction as navigateToViewer, but builds the output and thumbnail
     * folders directly as "<page>/3" and "<page>/thumb" under the download folder. It always
     * reports the file as encrypted to imageSplitter.
     */
    public void navigateToViewerForPassword(String baseUrl,String password){
        TileViewerUtil mTileViewerUtil=mActivity.getTileViewerUtil();
        final Pattern p = Pattern.compile("(.*)/(\\d+)/(\\d+)/%d_%d.png");
        final Matcher matcher = p.matcher(baseUrl);
        int pageNumber=1;
        if (matcher.find()) {
            pageNumber=Integer.valueOf(matcher.group(2));
        }
        int pageSize=mTileViewerUtil.getStorageFile().getPageInfoArray().size();
        String revisionOriginalFileName=mTileViewerUtil.getStorageFile().getGUID();
        String projectId=mTileViewerUtil.getStorageFile().getProjectId();
        File downloadPath= FrameworkUtil.getDownloadPath(revisionOriginalFileName,projectId);
        String fileName=pageNumber+File.separator+"4096.png";
        String outputPath=downloadPath.getAbsolutePath()+File.separator+pageNumber+File.separator+"3";
        String inputPngPath=downloadPath.getAbsolutePath()+File.separator+fileName;
        String thumbPath=downloadPath.getAbsolutePath()+File.separator+pageNumber+File.separator+"thumb";
        mActivity.imageSplitter(inputPngPath, outputPath, thumbPath, downloadPath.getAbsolutePath(), revisionOriginalFileName, pageNumber, pageSize > 1, Integer.parseInt(projectId), password, true);
    }

    /**
     * Re-syncs the page field and total with the util, for use after the storage file or page
     * changes elsewhere.
     */
    public void updatePageNavInfo(){
        edDocNo.setText(String.valueOf(mActivity.getTileViewerUtil().getIndexInPageArray() + 1));
        tvTotalDoc.setText(String.valueOf(mActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().size()));
    }

    /**
     * Animates a zoom to the given point. The coordinates are divided by the page factor to get
     * the tile view's space, the scale grows by 0.05 every 20 ms from 0.05 while it is at most 2,
     * and the view is recentred at each step. That takes about 39 ticks, roughly 0.8 s, before the
     * listener is called. new Handler() binds to the calling thread's Looper, so the caller needs
     * one.
     */
    public void smoothZoom(float xCoordinate,float yCoordinate,final ZoomCompletionListener mListener)
    {
        TileViewerUtil utilLocal = mActivity.getTileViewerUtil();
        final TileView mTileView = mActivity.getTileView();

        final PointF center = new PointF(xCoordinate/utilLocal.getPageFactor(), yCoordinate/utilLocal.getPageFactor());
        // A one-element array so the anonymous Runnable can update the scale between ticks.
        final float scaleForPan[] = {0.05f};
        final Handler zoomHandler;
        zoomHandler=new Handler();
        zoomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(scaleForPan[0]<=2f)
                {
                    scaleForPan[0]=scaleForPan[0]+0.05f;
                    mTileView.setScale(scaleForPan[0]);
                    mTileView.scrollToAndCenter(center.x,center.y);
                    zoomHandler.postDelayed(this, 20);
                }
                else
                {
                    // Removing pending callbacks stops the loop; the completion callback fires
                    // once the scale has passed 2.
                    zoomHandler.removeCallbacks(this);
                    mListener.onZoomCompleted();
                }
            }
        }, 20);
    }

    /**
     * Callback told when smoothZoom has reached its final scale.
     */
    public interface ZoomCompletionListener {

        public void onZoomCompleted();
    }

    /**
     * Jumps to a 1-based page after the storage file has been switched, for example through a
     * hyperlink. It regenerates the navigation list and resets both load flags so that the
     * document and the page reload. The title, page field and total are updated before the tiles
     * are requested. The page number is not range-checked.
     */
    public void hyperJumpToPage(int pageNo)
    {

        if (isUnsavedMarkerExist()) {
            showDialogForUnsavedMarkup();
        } else {
            mUtil.genNegavitionList();
            mTxtViewDocumentName.setText("(V - " + mActivity.mCurrentDocument.getRevisionNumber() + ") " + mUtil.getStorageFile().getFileName());
            hideUnsupportedFileMsg();
            mUtil.clearForPageNavigation(llSavelayout);
            mActivity.isOnceLoaded = false;
            mActivity.isPageOnceLoaded = false;
            mActivity.setInitialScaleForPan(1.0f);
            mUtil.setIndexInPageArray(pageNo - 1);
            edDocNo.setText(String.valueOf(pageNo));

            tvTotalDoc.setText(String.valueOf(mUtil.getStorageFile().getPageInfoArray().size()));
            mActivity.updateLevel(mUtil.getFilePathForOriginalFileName(mUtil.getIndexInPageArray()), mUtil.getFileWidth(), mUtil.getFileHeight(), false);
        }
    }


    /**
     * Runs the markup save off the UI thread with a non-cancelable progress dialog. doInBackground
     * returns true on failure, so onPostExecute treats a true result as an error. On success it
     * caches the new MarkUpFile and marks the annotations as saved.
     */
    class MarkupSaveAsync extends AsyncTask<Void, Void, Boolean> {
        private MyCircularDialog progressDialog = null;
        private boolean isPublic = true;
        /**
         * Set by saveMarkUP to the database id of the saved markup, and used in onPostExecute to
         * load and cache that record.
         */
        private long clientMarkupId = 0;
        private int pageNo = 0;

        private String markupname;
        private ArrayList<AnnotObject> arrayListMarkUP;
        long pinPrjcId = 0;
        /**
         * The upload URL is read once, when the task is constructed.
         */
        String uri = WebApi.getInstance().getMarkupUploadUrl();
        private boolean isSavedInLocal = false;

        /**
         * pageNumber is 1-based; isLocalSave chooses between the local Temp folder and the server
         * upload in saveMarkUP.
         */
        public MarkupSaveAsync(ArrayList<AnnotObject> arrayMarkupList, String markupname, boolean is_public, int pageNumber, long pinProjectIDPrefer,boolean isLocalSave) {
            pinPrjcId = pinProjectIDPrefer;
            this.markupname = markupname;
            this.arrayListMarkUP = arrayMarkupList;
            this.isPublic = is_public;
            this.clientMarkupId = 0;
            this.pageNo = pageNumber;
            pinPrjcId = pinProjectIDPrefer;
            isSavedInLocal = isLocalSave;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new MyCircularDialog(mActivity);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isError = false;
            try {

                clientMarkupId = saveMarkUP(pageNo, isSavedInLocal);


            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }

            return isError;
        }

        /**
         * On failure it dismisses the progress dialog and shows an error. On success it loads the
         * record by clientMarkupId and adds it to the markup map, and to the hyperlink map when it
         * has hyperlinks. Annotations are stamped only when the record is found. Then the
         * collected list is cleared and the save bar state re-evaluated.
         */
        protected void onPostExecute(Boolean result) {
            if(result){
                //error while saving markup
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Utils.showMessage("Markup could not be saved.");
            } else {
                HashMap<Long, MarkUpFile> markUpHashMap = mUtil.getMarkupList();
                // The util's map may still be null before the first save, so a new map is created
                // and stored back.
                if (markUpHashMap == null) {
                    markUpHashMap = new HashMap<>();
                }
                MarkUpFile markUpFile = ViewerDBHelper.getMarkUpFile(clientMarkupId);
                if (markUpFile != null) {
                    markUpFile.setCheck(true);
                    markUpHashMap.put(clientMarkupId, markUpFile);
                    mUtil.setMarkupList(markUpHashMap);

                    if (markUpFile.getHyperlinkCount() > 0) {
                        HashMap<Long, MarkUpFile> hyperHashMap = mUtil.getHyperlinkList();
                        if (hyperHashMap == null) {
                            hyperHashMap = new HashMap<>();
                        }
                        hyperHashMap.put(clientMarkupId, markUpFile);
                        mUtil.setHyperlinkList(hyperHashMap);
                    }

                    //set client Id in markup
                    for (int i = 0; i < mActivity.arryObj.size(); i++) {
                        // Annotations with markup id 0 are taken as the ones just saved; they
                        // receive the new id and are marked saved, so later saves skip them.
                        if (mActivity.arryObj.get(i).getmMarkUpId() == 0) {
                            mActivity.arryObj.get(i).setmMarkUpId(clientMarkupId);
                            mActivity.arryObj.get(i).setSaved(true);
                        }
                    }

                    for (int i = 0; i < mActivity.markArrayObj.size(); i++) {
                        if (mActivity.markArrayObj.get(i).getmMarkUpId() == 0) {
                            mActivity.markArrayObj.get(i).setmMarkUpId(clientMarkupId);
                            mActivity.markArrayObj.get(i).setSaved(true);
                        }
                    }
                }
                // This is the same list object as the outer mAnnotObjList, so both are emptied
                // here.
                arrayListMarkUP.clear();
                disableSave();
                mActivity.enableDisableShowAll();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }

        /**
         * Calls cancel(true) when the task reports cancellation.
         */
        protected void onCancelled() {
            cancel(true);
        }

        /**
         * Builds the annotation JSON for the page and always writes a copy as "<name>.json" in the
         * file's markup folder. A job-table entry is updated, then the post body is either stored
         * under "Temp" (local save) or sent to the server. A successful save is recorded in the
         * database, and that record's id is returned. Any failure is rethrown as a
         * RuntimeException.
         */
        private long saveMarkUP(int pageNumber, boolean isSavedInLocal) {
            // The client reference is the current time in whole seconds; for example, 12,345,678
            // ms gives 12,345. It is returned as-is if the save does not succeed.
            long markupID = System.currentTimeMillis() / 1000;
            StorageFile storageFileObj = mUtil.getStorageFile();
            try {
                MarkUpEntityHandler markUpEntityHandler = new MarkUpEntityHandler();
                String userName = FrameworkUtil.getUserName();
                float factor = mUtil.getPageFactor();
                String markupNameNew = markupname;
                JSONArray jsonAnnotArray = markUpEntityHandler.createJsonToSentServerNewViewerNewJson(mActivity, arrayListMarkUP, pageNumber, factor);
                // Read after createJsonToSentServerNewViewerNewJson, because the handler counts
                // hyperlinks while building the array.
                int hyperlinkCount = markUpEntityHandler.getHyperlinkCount();
                MarkUpPost markUpPost = new MarkUpPost();
                File markupPath = FrameworkUtil.geMarkUpDownloadPath(storageFileObj.getGUID(), storageFileObj.getProjectId());
                String localPath = new File(markupPath, markupname + ".json").toString();
                markUpPost.saveMarkUpJsonInLocal(localPath, jsonAnnotArray);
                // Note the argument order: the file id goes in as objectId and the revision id as
                // secondaryObjectId. createJson therefore writes the revision id under ObjectID
                // and the file id under SecondaryObjectID.
                JSONObject postDAtaString = createJson(jsonAnnotArray, storageFileObj.getGUID(), markupname, Integer.parseInt(storageFileObj.getProjectId()), Integer.parseInt(storageFileObj.getFileId()), Integer.parseInt(storageFileObj.getDocumentRevisionId()), markupID, FrameworkUtil.getUserId().toString(), hyperlinkCount, pageNumber, TileViewerActivity.viewerAngle);
                //update the job entry for this file
                HashMap<Object, Object> jobParams = new HashMap<>();
                // The job update statement takes keyed parameters 1 to 4, filled here from
                // constant 1, the PIN project id, the user id and the file GUID.
                jobParams.put(1, 1);
                jobParams.put(2, FrameworkUtil.getPINProjectId());
                jobParams.put(3, FrameworkUtil.getUserId());
                jobParams.put(4, storageFileObj.getGUID());
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(10), jobParams);
                boolean isSaved =false;
                InputStreamReader streamReader = null;
                String annotID="";
                // The local path stores the full post body, not just the annotation array, in a
                // "Temp" subfolder that is created on demand.
                if (isSavedInLocal) {
                    final File savePath = new File(markupPath, "Temp");
                    if (!savePath.exists())
                    {
                        savePath.mkdirs();
                    }

                    isSaved =markUpPost.saveMarkUpJsonInLocal(new File(savePath, markupname + ".json").getAbsolutePath(), postDAtaString);

                }
                 else {

                    // The server response is written to a file whose path is given in the
                    // ServerResponse; it is streamed from there and deleted in the finally block.
                    ServerResponse serverResponse = NetworkOperation.getInstance(mActivity).networkCommunication(uri, populateMarkupHeaderInfo(pinPrjcId),postDAtaString, new JSONArray(), false, true);
                    try {
                        streamReader = com.mivavik.tileviewer.Utils.Utils.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
                        if (streamReader != null) {
                            JsonReader info = new JsonReader(streamReader);
                            try {
                                // Only AnnotationName and ObjectAnnotationID are read, and other
                                // keys are skipped. A parse error is caught here, so the name
                                // stays as typed and annotID stays empty.
                                info.beginObject();
                                while (info.hasNext()) {
                                    String key = info.nextName();
                                    if (key.equals("AnnotationName")) {
                                        markupNameNew = info.nextString();
                                    } else if (key.equals("ObjectAnnotationID")) {
                                        annotID = String.valueOf(info.nextInt());
                                    }
                                    else
                                    {
                                        info.skipValue();
                                    }
                                }
                                info.endObject();
                            } catch (Exception exception){
                                exception.printStackTrace();
                            }

                            //save markup with new name
                            if (!markupNameNew.equals(markupname)){
                                File oldFile = new File(markupPath, markupname + ".json");
                                File newFile = new File(markupPath, markupNameNew + ".json");
                                if (isWithinFolder(markupPath, newFile)) {
                                    oldFile.renameTo(newFile);
                                    localPath = newFile.toString();
                                }
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        if (streamReader != null) {
                            try {
                                streamReader.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                        FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
                    }
                    // Success depends only on the server's error flag, not on whether the response
                    // body could be parsed.
                    isSaved = !serverResponse.isError();
                }

                if (isSaved) {
                    MarkUpFile objMarkupFile;
                    // The server's name is recorded only when the rename above actually took
                    // place, which is detected by comparing localPath with the renamed path. The
                    // status written is 0 for a local save and 2 for a server save.
                    objMarkupFile = new MarkUpFile(storageFileObj.getProjectId(), storageFileObj.getGUID(), localPath.equals(new File(markupPath, markupNameNew + ".json").toString()) ? markupNameNew : markupname, localPath, isSavedInLocal ? 0 : 2, 0, FrameworkUtil.getUserId().intValue(), annotID, String.valueOf(markupID), FrameworkUtil.getUserId().intValue(), isPublic, markupID, storageFileObj.getDocumentRevisionId(), storageFileObj.getFileId(), 0, pageNumber, arrayListMarkUP.size(), hyperlinkCount, userName, TileViewerActivity.viewerAngle);
                    // markupID is replaced by the id the database assigns, which becomes
                    // clientMarkupId in onPostExecute.
                    markupID = ViewerDBHelper.createOrUpdateMarkUp(objMarkupFile, hyperlinkCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            return markupID;

        }
        /**
         * Assembles the upload body. The page number is written under both "pageNo" and "PageNo",
         * and the annotation array is embedded as a string. Any exception while filling is
         * swallowed, so a partly filled object can be returned. The whole body is logged at
         * verbose level.
         */
        public JSONObject createJson(JSONArray jsonAnnotArray, String guid, String markupname, int projectId, int objectId, int secondaryObjectId, long markupID, String userId, int hyperlinkCount, int pageNumber, int rotationAngle) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ClientRefID", markupID);
                jsonObject.put("pageNo", pageNumber);
                jsonObject.put("source", "mobile");
                jsonObject.put("IsPublic", true);
                jsonObject.put("OriginalFileName", guid);
                jsonObject.put("AnnotationName", markupname);
                jsonObject.put("AnnotationJson", jsonAnnotArray.toString());
                jsonObject.put("ObjectType", 1);
                jsonObject.put("ObjectID", secondaryObjectId);
                jsonObject.put("SecondaryObjectID", objectId);
                jsonObject.put("PageNo", pageNumber);
                jsonObject.put("PINProjectID", projectId);
                jsonObject.put("CreateBy", userId);
                jsonObject.put("HyperlinkExist", hyperlinkCount > 0);
                jsonObject.put("HyperlinkCount", hyperlinkCount);
                jsonObject.put("RotationAngle", rotationAngle);
                Log.v("json", jsonObject.toString());
            } catch (Exception e) {

            }
            return jsonObject;
        }
    }
    /**
     * Compares canonical paths, which resolves "..", and appends a separator to the base. This
     * keeps a sibling such as "/data/markup2/x.json" from matching the base "/data/markup".
     */
    private static boolean isWithinFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Builds the upload headers. The token is read from the "AppCredPref" preferences under
     * "Tokenkey", and an empty string is sent when none is stored. The PIN project id is added as
     * text.
     */
    private HashMap<String, String> populateMarkupHeaderInfo(long pinProjectID) {
        String strToken = "";
        HashMap<String, String> map = new HashMap<>();
        SharedPreferences mSharedPrefernce = mActivity.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        strToken = mSharedPrefernce.getString("Tokenkey", "");
        map.put("TokenKey", strToken);
        map.put("Content-Type", "application/json");
        map.put("Accept-Language", "en-US");
        map.put("IsDevice", "True");
        map.put("PINProjectID", String.valueOf(pinProjectID));
        return map;
    }


}

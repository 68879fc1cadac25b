/*
 * Shows the floating popups that appear when annotations on the tile view are tapped or
 * box-selected. If a tap hits several annotations, showPopup builds a scrolling row of labelled
 * buttons, and tapping one passes its index to showSelectedAnnotation; a single hit goes there
 * directly. showSelectedAnnotation either hands the annotation to the activity, or takes its view
 * out of its layout, attaches the DrawView in edit mode and opens the action bar built by
 * showSettingPopup. The caller's list of hit annotations and selectedPos connect these steps, and
 * some branches remove entries from that list. A second group of popups shows the box-selection
 * count with select-all, remove and cancel actions, and onConfigurationChanged moves whichever
 * popup is showing after a rotation.
 */
package com.mivavik.tileviewer.Viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.ResizeDialogUtils;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.DialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.ui.CalibratorDialog;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

public class SelectedAnnotationPopup {
    Context mContext;
    DrawView mDrawView;
    TileView mTileView;
    TileViewerActivity mActivity;
    RelativeLayout scaleLayout;
    /**
     * The caller's list is stored by reference, in hit order. Button ids and selectedPos index
     * into it, and several branches of showSelectedAnnotation remove entries from it, so the
     * caller sees those removals too.
     */
    ArrayList<SelectedAnnotObject> selectedAnnotObjectArrayList;
    public ArrayList<Integer> selectedIndexarryObj = new ArrayList<>();
    private ViewGroup mRootView;
    private HorizontalScrollView annotHorizontalScrollView;
    private LinearLayout multipleAnnotLayout;
    /**
     * The chooser row, the box-selection count bar and the per-annotation action bar. The count
     * bar and action bar are recreated on each show, so code that reads them must use the current
     * field value.
     */
    private PopupWindow mMultipleAnnotSelectPopupWindow, mMultiSelectPopupWindow, mSettingPopupWindow;
    /**
     * Tap coordinates given at construction and passed on to showSettingPopup and showPopup.
     */
    float x, y;
    private View toolTipView;
    private float[] points;
    private int postion, selectedIndex, annotDeletePos;
    //Count
    int lineCount = 0, arrowCount = 0, circleCount = 0, cloudCount = 0, rectangleCount = 0, freehandCount = 0, hyperlinkCount = 0,
            highlightCount = 0, hyperlinkCircleCount = 0, hyperlinkCloudCount = 0, hyperlinkSquareCount = 0, hyperlinkRectCount = 0,
            rectHighlightCount = 0, noteCount = 0, cameraCount = 0, polygonCount = 0, polylineCount = 0, defaultCount = 0,
            textCount = 0, calloutCount = 0, punchCount = 0, rfiCount = 0, photoCount = 0,
            calibrationLineCount = 0, measurementLineCount = 0, measurementFreehandLengthCount = 0, measurementFreehandAreaCount = 0, measurementRectCount = 0, measurementEllipseCount = 0, documentTagCount =0;
    /**
     * Remove/cancel bar that is stacked under the count bar while box-selected items exist. It is
     * inflated once in the constructor and reused.
     */
    private PopupWindow mMultiSelectClear;
    int[] deviceWH = new int[2];
    /**
     * Index into selectedAnnotObjectArrayList of the annotation being edited. The delete handler
     * and showPopup read it, and showSettingPopup may override its position argument with it.
     */
    private int selectedPos = 0;
    /**
     * True when the annotation was picked from the chooser row. showPopup then centres the action
     * bar on that item instead of on the DrawView's selected object.
     */
    private boolean multiAnnotListClicked = false;

    /**
     * The context is cast to TileViewerActivity, so passing any other Context throws
     * ClassCastException. The action-bar window inflated here is replaced every time
     * showSettingPopup runs.
     */
    public SelectedAnnotationPopup(Context context, DrawView drawView, TileView tileView, RelativeLayout relativeLayout, ArrayList<SelectedAnnotObject> arrayList, float x, float y) {
        this.selectedAnnotObjectArrayList = arrayList;
        this.mContext = context;
        this.mActivity = (TileViewerActivity) mContext;
        this.mDrawView = drawView;
        this.mTileView = tileView;
        this.scaleLayout = relativeLayout;
        mMultipleAnnotSelectPopupWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.multiple_annot_select, null));
        mSettingPopupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.annot_settings, null));
        mMultiSelectClear = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.multiple_annot_select_popup_remove_cancel, null));

        this.x = x;
        this.y = y;
        deviceWH = ResizeDialogUtils.getInstance().getScreenWidthHeight((TileViewerActivity) mContext);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // XOR swap of the two entries when in landscape. For example, [1920, 1080] becomes
            // [1080, 1920]. This works because the two operands are separate array slots.
            deviceWH[0] = deviceWH[0] ^ deviceWH[1];
            deviceWH[1] = deviceWH[0] ^ deviceWH[1];
            deviceWH[0] = deviceWH[0] ^ deviceWH[1];
        }
    }

    /**
     * This method use to show popup
     */
    public void showPopup() {
        //For count
        lineCount = 0;
        // These resets, together with lineCount above, make the per-type numbers in the chooser
        // labels restart at (1) each time the row is built, because getAnnotType increments them.
        arrowCount = 0;
        circleCount = 0;
        cloudCount = 0;
        rectangleCount = 0;
        freehandCount = 0;
        hyperlinkCount = 0;
        rectHighlightCount = 0;
        highlightCount = 0;
        hyperlinkCircleCount = 0;
        hyperlinkCloudCount = 0;
        hyperlinkSquareCount = 0;
        hyperlinkRectCount = 0;
        noteCount = 0;
        cameraCount = 0;
        polygonCount = 0;
        polylineCount = 0;
        defaultCount = 0;
        textCount = 0;
        calloutCount = 0;
        punchCount = 0;
        rfiCount = 0;
        photoCount = 0;
        calibrationLineCount = 0;
        measurementLineCount = 0;
        measurementFreehandLengthCount = 0;
        measurementFreehandAreaCount = 0;
        measurementRectCount = 0;
        measurementEllipseCount = 0;
        documentTagCount= 0;

        int[] location = new int[2];
        mTileView.getLocationOnScreen(location);

        // The chooser window gets a fixed size from dimension resources; longer rows scroll inside
        // the HorizontalScrollView.
        mMultipleAnnotSelectPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_annot_width));
        mMultipleAnnotSelectPopupWindow.setHeight((int) mContext.getResources().getDimension(R.dimen.popup_annot_height));
        // A single hit skips the chooser. multiAnnotListClicked is cleared only after
        // showSelectedAnnotation returns, so during that call it still holds its value from any
        // earlier chooser click.
        if (selectedAnnotObjectArrayList.size() == 1) {
            showSelectedAnnotation(0);
            multiAnnotListClicked = false;
        } else {
            final ImageView mImageViewBottom = mMultipleAnnotSelectPopupWindow.getContentView().findViewById(R.id.imageViewBottom);
            final ImageView mImageViewTop = mMultipleAnnotSelectPopupWindow.getContentView().findViewById(R.id.imageViewTop);
            LinearLayout baseLayout = mMultipleAnnotSelectPopupWindow.getContentView().findViewById(R.id.baseLayout);
            // A fresh count-bar window replaces the previous reference here, even though this path
            // never shows it.
            mMultiSelectPopupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.multiple_annot_select_popup, null));

            annotHorizontalScrollView = new HorizontalScrollView(mContext);
            annotHorizontalScrollView.setScrollBarSize(0);
            multipleAnnotLayout = new LinearLayout(mContext);
            // There is one button per hit annotation and one separator per gap. With 3 annotations
            // that gives 3 buttons and 2 separators.
            Button[] btn = new Button[selectedAnnotObjectArrayList.size()];
            View[] view = new View[selectedAnnotObjectArrayList.size()];
            for (int i = 0; i < selectedAnnotObjectArrayList.size(); i++) {

                LinearLayout horizontalLayout = new LinearLayout(mContext);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

                btn[i] = new Button(mContext);
                // The id equals the list index, and the click handler passes v.getId() back as the
                // position. This mapping holds only while the list is not reordered or shortened
                // before the click.
                btn[i].setId(i);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               horizontalLayout.setLayoutParams(params);
               horizontalLayout.setClickable(true);

                btn[i].setGravity(Gravity.CENTER);
                // Labels number each type in hit order. For example, two lines and a circle give
                // "Line(1)", "Line(2)" and "Circle(1)".
                btn[i].setText(getAnnotType(selectedAnnotObjectArrayList.get(i)));
                btn[i].setTextColor(Color.WHITE);
                btn[i].setLayoutParams(params);
                btn[i].setBackgroundColor(Color.TRANSPARENT);
                btn[i].setAllCaps(false);
                btn[i].setTextSize(14);

                btn[i].getWidth();
                btn[i].setClickable(true);

                // This drawable replaces the transparent background colour set a few lines above.
                btn[i].setBackground(mContext.getResources().getDrawable(R.drawable.annot_pressed));
                btn[i].setPadding(5, 0, 5, 0);

                horizontalLayout.addView(btn[i]);
                btn[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag must be set before showSelectedAnnotation runs, because
                        // showPopup reads it to centre on the chosen item. The chooser is
                        // dismissed afterwards.
                        multiAnnotListClicked = true;
                        showSelectedAnnotation(v.getId());
                        dismissPopup(mMultipleAnnotSelectPopupWindow);

                    }
                });
                // A 1-pixel white divider is appended after every button except the last.
                if (i != selectedAnnotObjectArrayList.size() - 1) {
                    view[i] = new View(mContext);
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    view[i].setBackgroundColor(Color.WHITE);
                    view[i].setLayoutParams(params1);
                    horizontalLayout.addView(view[i]);
                }
                multipleAnnotLayout.addView(horizontalLayout);
                multipleAnnotLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_viewer_round_annot_popup));
            }
            annotHorizontalScrollView.setSmoothScrollingEnabled(true);

            annotHorizontalScrollView.addView(multipleAnnotLayout);
            baseLayout.addView(annotHorizontalScrollView);

            // A background drawable is set so that setOutsideTouchable lets a tap outside the
            // window dismiss it.
            mMultipleAnnotSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMultipleAnnotSelectPopupWindow.setOutsideTouchable(true);
            mMultipleAnnotSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            // multiData = true centres the chooser on the bounding box of all hit annotations.
            showPopup(mMultipleAnnotSelectPopupWindow, mImageViewTop, mImageViewBottom, x, y, true);
        }
    }

    /**
     * The bounds check guards only the type switch. The generic edit path below it checks only
     * that the list is non-empty before calling get(position).
     */
    private void showSelectedAnnotation(int position) {
        selectedPos = position;
        if (selectedAnnotObjectArrayList != null && selectedAnnotObjectArrayList.size() > position) {
            int type = selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType();
            // Each case ends in return, so these types never reach the generic edit path or
            // showSettingPopup.
            switch (type) {

                // RFI and photo
                case -22:
                // The activity takes over selection for these types. The list entry is left in
                // place.
                case -11:
                    mActivity.setAnnotSelectedInViewer(selectedAnnotObjectArrayList.get(position).getAnnotObject(), selectedAnnotObjectArrayList.get(position));
                    return;

                // Text note
                case 9:

                    // The activity is told first. Only when the type also equals
                    // AnnotationType.NOTE is the marker view removed, the DrawView attached in
                    // edit mode and the note dialog opened. The entry is removed from the list
                    // either way.
                    mActivity.setAnnotSelectedInViewer(selectedAnnotObjectArrayList.get(position).getAnnotObject(), selectedAnnotObjectArrayList.get(position));

                    if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.NOTE) {
                        selectedIndex = selectedAnnotObjectArrayList.get(position).getIndex();
                        // The annotation object's own index is used as the child index in the
                        // marker layout. The view is removed before the DrawView is attached, so
                        // the annotation is not drawn twice.
                        mTileView.getMarkerLayout().removeViewAt(selectedAnnotObjectArrayList.get(position).getAnnotObject().getIndex());
                        mTileView.addView(mDrawView);

                        mDrawView.setAnnotationEdit(selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType(), selectedAnnotObjectArrayList.get(position));
                        // The activity's selection list gets the DrawView's selected object, so
                        // activity-side code sees the note as selected while its dialog is open.
                        mActivity.selectedArryObj.add(mActivity.mDrawView.getmSelectedAnnotObject());

                        DialogUtility dialogUtility = new DialogUtility();

                        dialogUtility.showDialogForNote(mActivity, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject(),
                                mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getTextNoteObj(), mActivity.mDrawView.rect_draw, mActivity.mDrawView.viewerConstants);
                    }
                    // Removing the entry shifts every later index in this list down by one,
                    // including those held by chooser buttons.
                    selectedAnnotObjectArrayList.remove(position);

                    return;
                // Document tag
                case 69:
                    // Document tags only show their details; they are not put into edit mode.
                    DocumentTagUtils.getInstance().showDocumentTagDetails(selectedAnnotObjectArrayList.get(position).getAnnotObject());
                    selectedAnnotObjectArrayList.remove(position);
                    return;
                // Punch and types 96-98
                case -404:
                case 96:
                case 97:
                case 98:
                    mActivity.setAnnotSelectedInViewer(selectedAnnotObjectArrayList.get(position).getAnnotObject(), selectedAnnotObjectArrayList.get(position));
                // The activity is notified for every case in this group. Only PUNCH, RFI and PHOTO
                // types then move their view from the scale layout into DrawView edit mode.
                if (selectedAnnotObjectArrayList.size() > 0 && (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.PUNCH ||
                        selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.RFI || selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.PHOTO)) {
                    selectedIndex = selectedAnnotObjectArrayList.get(position).getIndex();
                    // These annotations live in scaleLayout, unlike notes, which live in the
                    // marker layout.
                    scaleLayout.removeViewAt(selectedAnnotObjectArrayList.get(position).getAnnotObject().getIndex());
                    mTileView.addView(mDrawView);
                    mDrawView.setAnnotationEdit(selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType(), selectedAnnotObjectArrayList.get(position));
                }
                if(selectedAnnotObjectArrayList!=null && selectedAnnotObjectArrayList.size()>0) {
                    selectedAnnotObjectArrayList.remove(position);
                }
                return;
            }
        }
        // The DrawView is detached first so the addView below can attach it again. Adding a view
        // that already has a parent throws IllegalStateException.
        if (mDrawView.isEnabled()) {
            mTileView.removeView(mDrawView);
        }
        if (selectedAnnotObjectArrayList != null && selectedAnnotObjectArrayList.size() > 0) {
            // selectedIndex comes from the SelectedAnnotObject and is used as the marker-layout
            // child index. Annotations in the scale layout use the AnnotObject's index instead.
            selectedIndex = selectedAnnotObjectArrayList.get(position).getIndex();
            // Notes and document tags live in the marker layout, other annotations in the scale layout
            if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.NOTE || selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.DOCUMENT_TAG) {
                mTileView.getMarkerLayout().removeViewAt(selectedIndex);
            } else {
                scaleLayout.removeViewAt(selectedAnnotObjectArrayList.get(position).getAnnotObject().getIndex());
            }

            mTileView.addView(mDrawView);
            mDrawView.setAnnotationEdit(selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType(), selectedAnnotObjectArrayList.get(position));
            selectedAnnotObjectArrayList.get(position).getRect();

            annotDeletePos = position;
            // The action bar is opened only on this generic path; every switch case above returns
            // before reaching it.
            showSettingPopup(x, y, position);
        }
    }

    /**
     * Builds a new action bar on every call. If selectedPos points at a non-null entry, it wins
     * over the position argument; otherwise selectedPos takes the argument. Example: with list
     * size 3, selectedPos 1 and argument 2, entry 1 is used. With selectedPos 4 and argument 0,
     * selectedPos becomes 0.
     */
    public  void showSettingPopup(float x, float y, int position) {
        if (selectedAnnotObjectArrayList != null && selectedPos <= selectedAnnotObjectArrayList.size() - 1 && selectedAnnotObjectArrayList.get(selectedPos) != null) {
            position = selectedPos;
        } else {
            selectedPos = position;
        }
        // Inflating again gives fresh buttons, so the listeners below are bound to the view that
        // is actually shown.
        mSettingPopupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.annot_settings, null));
        final Button deleteButton = mSettingPopupWindow.getContentView().findViewById(R.id.delete_btn);
        final Button settingButton = mSettingPopupWindow.getContentView().findViewById(R.id.setting_btn);
        final Button clearAllButton = mSettingPopupWindow.getContentView().findViewById(R.id.clear_all_btn);
        final Button editTextButton = mSettingPopupWindow.getContentView().findViewById(R.id.edittext_btn);
        final ImageView mImageViewBottom = mSettingPopupWindow.getContentView().findViewById(R.id.imageViewBottom);
        final ImageView mImageViewTop = mSettingPopupWindow.getContentView().findViewById(R.id.imageViewTop);
        // These are the divider views between buttons. Each is shown or hidden together with the
        // buttons it separates.
        final View rightView = mSettingPopupWindow.getContentView().findViewById(R.id.btn_view_right);
        final View rightRightView = mSettingPopupWindow.getContentView().findViewById(R.id.btn_view_right_right);
        final View leftView = mSettingPopupWindow.getContentView().findViewById(R.id.btn_view_left);

        // The settings button places a 50×50 transparent view next to the annotation and lets
        // ToolBarUtility open the settings tooltip against it.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View toolTipView = new View(mActivity);
                SelectedAnnotationPopup.this.toolTipView = toolTipView;
                toolTipView.setTag("toolTip");
                toolTipView.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams relativeParams;
                relativeParams = new RelativeLayout.LayoutParams(50, 50);
                Display display;
                Point size = new Point();
                display = mActivity.getWindowManager().getDefaultDisplay();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                int popupbottomToolbarHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.popup_vew_link_width);
                float[] popupRecForSettings;
                // The rect is divided by the tile scale before getPopupRecForSettings maps it. Its
                // elements [0] and [1] are then used as the screen left and top.
                float[] rect = new float[]{mDrawView.getmSelectedAnnotObject().getRect()[0],
                        mActivity.getmSelectedAnnotObject().getRect()[1],
                        mActivity.getmSelectedAnnotObject().getRect()[2],
                        mActivity.getmSelectedAnnotObject().getRect()[3]};

                popupRecForSettings = mActivity.getTileViewerUtil().getPopupRecForSettings(transformHighestScale(rect));
                // The width and height come from the unscaled rect, not from the mapped one.
                int rwidth = (int) Math.abs(mDrawView.getmSelectedAnnotObject().getRect()[2] - mDrawView.getmSelectedAnnotObject().getRect()[0]);
                int rheight = (int) Math.abs(mDrawView.getmSelectedAnnotObject().getRect()[3] - mDrawView.getmSelectedAnnotObject().getRect()[1]);
                // Side of the annotation the settings tooltip is anchored to
                int anchor;
                // Picks a side for the tooltip. Let T be the toolbar dimension. The left side (0)
                // is used when more than 1.1·T of room is on the left, the right side (2) when
                // that much room is on the right, and otherwise 3. Example: with T = 100, left =
                // 50, rwidth = 200 and screen width 1080, 1080 − 250 = 830 > 110, so the anchor is
                // 2.
                if (popupRecForSettings[0] > (popupbottomToolbarHeight * 1.1)) {
                    anchor = 0;
                } else if (width - (popupRecForSettings[0] + rwidth) > (popupbottomToolbarHeight * 1.1)) {
                    anchor = 2;
                } else {
                    anchor = 3;
                }


                // The anchor's vertical centre (top + rheight/2) is clamped to between 0.75·T and
                // height − 0.75·T. Example: T = 100, top = 20, rheight = 40 gives 40 < 75, so
                // topMargin becomes 75.
                if (((int) popupRecForSettings[1]) + rheight / 2 < (popupbottomToolbarHeight * .75)) {
                    relativeParams.topMargin = (int) (popupbottomToolbarHeight * .75);
                } else if (((int) popupRecForSettings[1]) + rheight / 2 + (popupbottomToolbarHeight * .75) < height) {
                    relativeParams.topMargin = (int) popupRecForSettings[1] + rheight / 2;
                } else {
                    relativeParams.topMargin = (int) (height - (popupbottomToolbarHeight * .75));
                }

                boolean isPinned;
                // Anchor 2 sits at the right edge and anchor 0 at the left edge; both are pinned.
                // The fallback centres on the annotation, with a minimum of 1.1·T from the left,
                // and is then passed on as anchor 0 unpinned.
                if (anchor == 2) {
                    relativeParams.leftMargin = (int) popupRecForSettings[0] + rwidth;
                    isPinned = true;
                } else if (anchor == 0) {
                    relativeParams.leftMargin = (int) popupRecForSettings[0];
                    isPinned = true;
                } else {
                    if (((int) popupRecForSettings[0] + rwidth / 2) > (popupbottomToolbarHeight * 1.1))
                        relativeParams.leftMargin = (int) popupRecForSettings[0] + rwidth / 2;
                    else {
                        relativeParams.leftMargin = (int) (popupbottomToolbarHeight * 1.1);
                    }
                    anchor = 0;
                    isPinned = false;
                }

                // The placeholder is stored in toolTipView so that onConfigurationChanged can
                // remove it when it builds a new one.
                mActivity.mRelativeLayoutMain.addView(toolTipView, relativeParams);

                ToolBarUtility.getInstance().settingsPerformClick(toolTipView, anchor, isPinned);
                dismissPopup(mSettingPopupWindow);
            }
        });

        //On click of ClearAll button
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit state is cleared before the annotations in the activity's scaleLayout
                // and arryObj are cleared.
                new AddEditAnnot();
                AddEditAnnot.removeEditState(mActivity);
                mActivity.getTileViewerUtil().clearAllAndHideSave(mActivity.scaleLayout, mActivity.arryObj, true);

                ImageView clearAllBtn = mActivity.findViewById(R.id.img_view_all);
                clearAllBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_hide_all));
                dismissPopup(mSettingPopupWindow);
                // enableCancelSaveButton disables save only when no unsaved marker remains.
                // disableSave is called again on the next line in any case.
                enableCancelSaveButton();
                mActivity.getNavigationAndSaveUtility().disableSave();
                ToolBarUtility.getInstance().enableDisableMultiselectIcon();

            }
        });
        //On click edit text button
        editTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtility dialogUtility = new DialogUtility();
                // The action depends on type: TEXT and NOTE open their editing dialogs,
                // CALIBRATION_LINE recalibrates or activates, and CALLOUT opens the callout
                // dialog. Any other type just closes the bar.
                if (mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.TEXT) {

                    dialogUtility.showDialogForText(mActivity, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject(),
                            mActivity.mDrawView.rect_draw, mActivity.mDrawView.viewerConstants);

                } else if (mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.NOTE) {

                    dialogUtility.showDialogForNote(mActivity, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject(),
                            mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getTextNoteObj(), mActivity.mDrawView.rect_draw, mActivity.mDrawView.viewerConstants);
                } else if(mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.CALIBRATION_LINE){
                    AnnotObject annotTobeCalibrated = mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject();

                    // This compares object identity. If the line is already the active calibrator,
                    // the recalibration dialog opens. Otherwise the line becomes active and the
                    // activity's selection is cleared.
                    if(CalibrationUpdater.getActiveCalibrator(mActivity) == annotTobeCalibrated){
                        new CalibratorDialog(mContext,annotTobeCalibrated.getRect(),annotTobeCalibrated.getAnnotType(),annotTobeCalibrated).show();
                    }
                    else {
                        mActivity.removeEditState();
                        CalibrationUpdater.setActiveCalibrator(annotTobeCalibrated,mActivity);
                        mActivity.selectedArryObj.clear();
                        mActivity.mSelectedAnnotObject = null;

                    }
                } else if(mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.CALLOUT){
                    dialogUtility.showDialogForCallout(mActivity, mActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject(),true);
                }
                dismissPopup(mSettingPopupWindow);
            }
        });
        // The delete button removes the list entry at selectedPos, which was resolved at the top
        // of this method, not necessarily the position argument.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddEditAnnot();
                AddEditAnnot.removeEditState(mActivity);
                AddEditAnnot.removeAnnotation(mActivity, mActivity.scaleLayout, mActivity.arryObj, selectedAnnotObjectArrayList.get(selectedPos));
                dismissPopup(mSettingPopupWindow);
                ToolBarUtility.getInstance().enableDisableMultiselectIcon();
                mActivity.getNavigationAndSaveUtility().disableSave();

            }
        });
        // Saved annotations lose every action except that a calibration line which is not the
        // active one still offers Set active. The bar width shrinks to match. Example: a saved
        // TEXT annotation gets the tileViewer settings width / 3.4.
        if (selectedAnnotObjectArrayList != null && selectedAnnotObjectArrayList.size() > 0) {
            if (selectedAnnotObjectArrayList.get(position).getAnnotObject().isSaved()) {
                //If saved annotation
                deleteButton.setVisibility(View.GONE);
                settingButton.setVisibility(View.GONE);
                editTextButton.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                rightRightView.setVisibility(View.GONE);

                if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.TEXT) {
                    mSettingPopupWindow.setWidth((int) (mContext.getResources().getDimension(R.dimen.popup_settings_width_tileViewer) / 3.4));
                } else {
                    mSettingPopupWindow.setWidth((int) (mContext.getResources().getDimension(R.dimen.popup_settings_width) / 2.4));
                }
                if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.CALIBRATION_LINE &&
                selectedAnnotObjectArrayList.get(position).getAnnotObject()!=CalibrationUpdater.getActiveCalibrator(mActivity)) {
                    editTextButton.setVisibility(View.VISIBLE);
                    editTextButton.setText(R.string.set_active);
                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width));
                }
            } else {
                //If unsaved annotation
                deleteButton.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.VISIBLE);
                leftView.setVisibility(View.VISIBLE);
                // The default label is set here; the calibration-line branch below replaces it.
                editTextButton.setText(R.string.edit_text);

                if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.TEXT) {
                    editTextButton.setVisibility(View.VISIBLE);
                    rightRightView.setVisibility(View.VISIBLE);

                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width_tileViewer));
                } else if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.NOTE) {
                    // Notes have no settings action, so that button and its divider are hidden.
                    settingButton.setVisibility(View.GONE);
                    leftView.setVisibility(View.GONE);
                    editTextButton.setVisibility(View.VISIBLE);
                    rightRightView.setVisibility(View.VISIBLE);
                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width));
                }  else if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.CALLOUT) {
                    editTextButton.setVisibility(View.VISIBLE);
                    rightRightView.setVisibility(View.VISIBLE);
                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width_tileViewer));
                }  else if (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType() == AnnotationType.CALIBRATION_LINE) {
                    // The label matches what the edit handler does: Recalibrate for the active
                    // calibrator, and Set active otherwise.
                    if(selectedAnnotObjectArrayList.get(position).getAnnotObject() == CalibrationUpdater.getActiveCalibrator(mActivity)){
                        editTextButton.setText(R.string.recalibrate);
                    }
                    else{
                        editTextButton.setText(R.string.set_active);
                    }

                    editTextButton.setVisibility(View.VISIBLE);
                    rightRightView.setVisibility(View.VISIBLE);
                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width_tileViewer));
                }else {
                    editTextButton.setVisibility(View.GONE);
                    rightRightView.setVisibility(View.GONE);
                    mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width));
                }
            }
            // This check runs after the saved and unsaved branches, so a hyperlink never shows the
            // settings button, whichever branch ran.
            if (selectedAnnotObjectArrayList.get(position).getAnnotObject().isHyperlink()) {
                settingButton.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                mSettingPopupWindow.setWidth((int) mContext.getResources().getDimension(R.dimen.popup_settings_width));
            }
            mSettingPopupWindow.setHeight((int) mContext.getResources().getDimension(R.dimen.popup_settings_height));
            mSettingPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mSettingPopupWindow.setOutsideTouchable(true);
            mSettingPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

            // PUNCH, PHOTO and RFI bars are fully configured but not shown.
            switch (selectedAnnotObjectArrayList.get(position).getAnnotObject().getAnnotType()) {
                case AnnotationType.PUNCH:
                case AnnotationType.PHOTO:
                case AnnotationType.RFI:
                    break;
                default:
                    showPopup(mSettingPopupWindow, mImageViewTop, mImageViewBottom, x, y, false);
                    break;
            }


        }

    }

    /**
     * Turns save off when the activity reports no unsaved markers; otherwise nothing changes.
     */
    private void enableCancelSaveButton() {

        if (!mActivity.getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
            mActivity.getNavigationAndSaveUtility().disableSave();
        }
    }

    //Show the popup centred on the selected annotation(s)
    private void showPopup(PopupWindow mSettingPopupWindow, ImageView mImageViewTop, ImageView mImageViewBottom, float x, float y, boolean multiData) {
        int[] location;
        if (multiData) {
            ArrayList<PointF> points = new ArrayList<PointF>();
            for (int i = 0; i < selectedAnnotObjectArrayList.size(); i++) {
                points.add(new PointF(selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[0], selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[1]));
                points.add(new PointF(selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[2], selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[3]));
            }
            // Two corner points per annotation go in, so n annotations give 2n points for the
            // bounding box.
            float[] miltirect = MathUtil.calculateRectForAnyShape(points);
            location = getMidpointOfRect(mActivity.getTileViewerUtil().getPopupRecForLoad(miltirect));
        } else {
            // A copy is made because transformHighestScale writes into the array it is given.
            float[] rect = new float[]{mDrawView.getmSelectedAnnotObject().getRect()[0],
                    mActivity.getmSelectedAnnotObject().getRect()[1],
                    mActivity.getmSelectedAnnotObject().getRect()[2],
                    mActivity.getmSelectedAnnotObject().getRect()[3]};
            location = getMidpointOfRect(mActivity.getTileViewerUtil().getPopupRecForLoad(transformHighestScale(rect)));
        }

        mContext.getResources().getDimensionPixelSize(R.dimen.header_bar_height);
        mSettingPopupWindow.getHeight();

        // The top arrow is hidden and the bottom arrow shown in every case.
        mImageViewTop.setVisibility(View.GONE);
        mImageViewBottom.setVisibility(View.VISIBLE);
        // After a chooser click, the chosen entry's rect replaces the location computed above.
        if (multiAnnotListClicked && selectedAnnotObjectArrayList.get(selectedPos) != null) {
            float[] rect = {selectedAnnotObjectArrayList.get(selectedPos).getRect()[0],
                    selectedAnnotObjectArrayList.get(selectedPos).getRect()[1],
                    selectedAnnotObjectArrayList.get(selectedPos).getRect()[2],
                    selectedAnnotObjectArrayList.get(selectedPos).getRect()[3]};
            location = getMidpointOfRect(mActivity.getTileViewerUtil().getPopupRecForLoad(transformHighestScale(rect)));
        }
        // For a midpoint (500, 300), width 400 and height 120, the window goes to (300, 360).
        // update then applies the same coordinates again.
        mSettingPopupWindow.showAtLocation(mTileView, Gravity.NO_GRAVITY, location[0] - mSettingPopupWindow.getWidth() / 2, location[1] + mSettingPopupWindow.getHeight() / 2);
        mSettingPopupWindow.update(location[0] - mSettingPopupWindow.getWidth() / 2, location[1] + mSettingPopupWindow.getHeight() / 2, -1, -1);
    }

    /*Calculate point*/
    private int[] getMidpointOfRect(float[] rect) {
        return new int[]{(int) (rect[0] + rect[2]) / 2, (int) (rect[1] + rect[3]) / 2};
    }

    /**
     * Returns the horizontal centre and the top edge, with the same integer division as above.
     */
    private int[] getTopMidOfRect(float[] rect) {
        return new int[]{(int) (rect[0] + rect[2]) / 2, (int) rect[1]};
    }

    private int[] getMidOfRect(float[] rect) {
        return new int[]{(int) (rect[0] + rect[1]) / 2, (int) (rect[2] + rect[3]) / 2};
    }

    /**
     * Returns the left edge and the vertical centre.
     */
    private int[] getLeftMidOfRect(float[] rect) {
        return new int[]{(int) rect[0], (int) (rect[1] + rect[3]) / 2};
    }

    /**
     * Returns the right edge and the vertical centre.
     */
    private int[] getRightMidOfRect(float[] rect) {
        return new int[]{(int) rect[2], (int) (rect[1] + rect[3]) / 2};
    }

    private int[] getBottomMidOfRect(float[] rect) {
        return new int[]{(int) (rect[0] + rect[2]) / 2, (int) rect[2]};
    }


    /* Dismiss Popup*/
    private void dismissPopup(PopupWindow mSettingPopupWindow) {
        if (mSettingPopupWindow != null && mSettingPopupWindow.isShowing()) {
            mSettingPopupWindow.dismiss();
        }
    }

    /**
     * Builds a chooser label. Most types take the next value of their own counter, so the labels
     * count within each type in the order buttons are built. A document tag uses its icon title,
     * and a hyperlink uses its target. Unknown types become "Default(n)".
     */
    private String getAnnotType(SelectedAnnotObject selectedAnnotObject) {
        String annotType = "";
        switch (selectedAnnotObject.getAnnotObject().getAnnotType()) {
            case AnnotationType.LINE:
                annotType = "Line(" + (++lineCount) + ")";
                break;
            case 3:
                annotType = "Arrow(" + (++arrowCount) + ")";
                break;
            case AnnotationType.CIRCLE:
                annotType = "Circle(" + (++circleCount) + ")";
                break;
            case AnnotationType.RECTANGLE:
                annotType = "Rectangle(" + (++rectangleCount) + ")";
                break;
            case AnnotationType.RECTANGLE_HIGHLIGHT:
                annotType = "Rectangle Highlight(" + (++rectHighlightCount) + ")";
                break;
            case AnnotationType.FREEHAND:
                annotType = "Freehand(" + (++freehandCount) + ")";
                break;
            case AnnotationType.CLOUD:
                annotType = "Cloud(" + (++cloudCount) + ")";
                break;
            case AnnotationType.HIGHLIGHT:
                annotType = "Highlight(" + (++highlightCount) + ")";
                break;
            case AnnotationType.POLYLINE:
                annotType = "Polyline(" + (++polylineCount) + ")";
                break;
            case AnnotationType.POLYGON:
                annotType = "Polygon (" + (++polygonCount) + ")";
                break;
            case AnnotationType.TEXT:
                annotType = "Text(" + (++textCount) + ")";
                break;
            case AnnotationType.CAMERA:
                annotType = "Camera(" + (++cameraCount) + ")";
                break;
            case AnnotationType.PUNCH:
                annotType = "Punch(" + (++punchCount) + ")";
                break;
            case AnnotationType.RFI:
                annotType = "Rfi(" + (++rfiCount) + ")";
                break;
            case AnnotationType.PHOTO: {
                annotType = "Photo(" + (++photoCount) + ")";
                break;
            }
            case AnnotationType.CALIBRATION_LINE: {
                annotType = "Calibrator(" + (++ calibrationLineCount) + ")";
                break;
            }
            case AnnotationType.MEASUREMENT_LINE: {
                annotType = "Length(" + (++measurementLineCount) + ")";
                break;
            }
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH: {
                annotType = "Freehand Length(" + (++ measurementFreehandLengthCount) + ")";
                break;
            }
            case AnnotationType.MEASUREMENT_FREEHAND_AREA: {
                annotType = "Freehand Area(" + (++ measurementFreehandAreaCount) + ")";
                break;
            }
            case AnnotationType.MEASUREMENT_RECTANGLE: {
                annotType = "Rectangle Area(" + (++ measurementRectCount) + ")";
                break;
            }
            case AnnotationType.MEASUREMENT_ELLIPSE: {
                annotType = "Circle Area(" + (++ measurementEllipseCount) + ")";
                break;
            }
            case AnnotationType.CALLOUT: {
                annotType = "Callout(" + (++ calloutCount) + ")";
                break;
            }
            case AnnotationType.NOTE: {
                annotType = "Note(" + (++ noteCount) + ")";
                break;
            }
            case AnnotationType.DOCUMENT_TAG: {
                // A missing tag title is filled in from the tag icon's title and written back onto
                // the tag, so later reads find it set.
                if (selectedAnnotObject.getAnnotObject().getDocumentTag().getIconTitle()==null){
                    selectedAnnotObject.getAnnotObject().getDocumentTag().setIconTitle(selectedAnnotObject.getAnnotObject().getDocumentTag().getTagIcon().getIconTitle());
                }
                annotType = selectedAnnotObject.getAnnotObject().getDocumentTag().getIconTitle();
                break;
            }
            // Hyperlinks
            case AnnotationType.HYPERLINK:
            case AnnotationType.HYPERLINK_CIRCLE:
            case AnnotationType.HYPERLINK_CLOUD:
            case AnnotationType.HYPERLINK_SQUARE: {
                String str;
                if (selectedAnnotObject.getAnnotObject().getHyperlinkInfo() != null) {
                    if (TextUtils.isEmpty(selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getWebLink()) ||
                            selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getWebLink().equalsIgnoreCase("null") ||
                            selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getWebLink().trim().length() <= 0) {
                        if (TextUtils.isEmpty(selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getmEntityLinkDocName())) {
                            str = selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getmEntityLinkedDocURI().substring(selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getmEntityLinkedDocURI().lastIndexOf("/") + 1);
                        } else {
                            str = selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getmEntityLinkDocName();
                        }
                    } else {
                        str = selectedAnnotObject.getAnnotObject().getHyperlinkInfo().getWebLink();
                    }

                    // The counter advances even for hyperlinks labelled by their target. So one
                    // linked hyperlink followed by one without info gives the second the label
                    // "Hyperlink(2)".
                    hyperlinkCount = hyperlinkCount + 1;
                } else if (selectedAnnotObject.getAnnotObject().isSystemDefined()) {
                    // System-defined hyperlinks are numbered with hyperlinkCircleCount.
                    str = "Pre-existingHyperlink(" + (++hyperlinkCircleCount) + ")";
                } else {
                    str = "Hyperlink(" + (++hyperlinkCount) + ")";
                }
                annotType = str;
                break;
            }
            default:
                annotType = "Default(" + (++defaultCount) + ")";
                break;
        }

        return annotType;
    }

    /**
     * Divides all four values by the current tile scale, in place, and returns the same array.
     * Example: at scale 0.5, 100 becomes 200.
     */
    public float[] transformHighestScale(float[] rect) {
        float[] transformedRect = rect;
        transformedRect[0] = transformedRect[0] / mTileView.getScale();
        transformedRect[1] = transformedRect[1] / mTileView.getScale();
        transformedRect[2] = transformedRect[2] / mTileView.getScale();
        transformedRect[3] = transformedRect[3] / mTileView.getScale();
        return transformedRect;
    }

    /**
     * A new count bar is built for each call. It is 400 px wide, starts with a count of 0, and
     * sits top-centre, 10 px below MultiselectStartYaxis. Its second button selects all
     * annotations instead of cancelling.
     */
    public void showMultiselectionPopup() {
        mMultiSelectPopupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.multiple_annot_select_popup, null));
        mMultiSelectPopupWindow.setWidth(400);
        mMultiSelectPopupWindow.setHeight((int) mContext.getResources().getDimension(R.dimen.popup_remove_height));
        Button mBtnRemove = mMultiSelectPopupWindow.getContentView().findViewById(R.id.btnSelected);
        Button mBtnCancel = mMultiSelectPopupWindow.getContentView().findViewById(R.id.btnSelectAll);
        mBtnRemove.setText(String.format(mActivity.getResources().getString(R.string.selected), 0));

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.removeEditState();
                // The DrawView is attached only when it is not shown, which avoids adding it to a
                // second parent.
                if (!mDrawView.isShown()) {
                    mActivity.getTileView().addView(mDrawView);
                }
                // Multi-selection annotation type
                mDrawView.setAnnotationType(919);
                mDrawView.selectAll();
            }
        });

        mMultiSelectPopupWindow.showAtLocation(mTileView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, TileViewerActivity.MultiselectStartYaxis + 10);
    }

    /**
     * Removes both box-selection bars. The count bar is dismissed whenever the reference is
     * non-null, and the clear bar only when it is showing.
     */
    public void removeMultiSelectionPopUp() {
        if (mMultiSelectPopupWindow != null) {
            mMultiSelectPopupWindow.dismiss();
        }
        dismissPopup(mMultiSelectClear);
    }

    /*Used to update the position for landscape and portrait*/
    public void popupupdate(int diffusingHeight) {
        if (mMultiSelectPopupWindow != null && mMultiSelectPopupWindow.isShowing()) {
            mMultiSelectPopupWindow.update(0, diffusingHeight + 10, -1, -1);
        }
        if (mMultiSelectClear != null && mMultiSelectClear.isShowing()) {
            mMultiSelectClear.update(0, diffusingHeight + 10 + (int) mContext.getResources().getDimension(R.dimen.popup_remove_height) + 10, -1, -1);
        }
    }

    /**
     * Only the label of the current count-bar window is updated. A positive count shows the
     * remove/cancel bar and zero hides it; nothing happens if no count bar has been created.
     */
    public void updateSelectCount(int count) {
        if (mMultiSelectPopupWindow != null) {
            Button btnSelect = mMultiSelectPopupWindow.getContentView().findViewById(R.id.btnSelected);
            btnSelect.setText(String.format(mActivity.getResources().getString(R.string.selected), count));
            if (count > 0) {
                showMultiAnnotRemoveCancel();
            } else {
                if (mMultiSelectClear != null && mMultiSelectClear.isShowing()) {
                    mMultiSelectClear.dismiss();
                }
            }
        }
    }

    /**
     * This reuses the window inflated in the constructor and binds new listeners on each call.
     */
    public void showMultiAnnotRemoveCancel() {
        mMultiSelectClear.setWidth(400);
        mMultiSelectClear.setHeight((int) mContext.getResources().getDimension(R.dimen.popup_remove_height));
        Button mBtnRemove = mMultiSelectClear.getContentView().findViewById(R.id.btnRemove);
        Button mBtnCancel = mMultiSelectClear.getContentView().findViewById(R.id.btnCancel);

        mBtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the DrawView's selected annotations and closes both bars. Then, 200 ms
                // later on this thread's looper, it refreshes the multiselect icon and the
                // show-all state.
                mActivity.getTileViewerUtil().removeAnnotFromView(mDrawView.getSelectedAnnotList());
                dismissPopup(mMultiSelectPopupWindow);
                dismissPopup(mMultiSelectClear);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToolBarUtility.getInstance().enableDisableMultiselectIcon();
                        mActivity.enableDisableShowAll();
                    }
                }, 200);

            }
        });


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the edit state and closes both bars without removing anything.
                mActivity.removeEditState();
                dismissPopup(mMultiSelectPopupWindow);
                dismissPopup(mMultiSelectClear);
            }
        });

        // Places this bar one popup height plus 10 px below the count bar, which itself sits 10 px
        // below MultiselectStartYaxis.
        mMultiSelectClear.showAtLocation(mTileView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, TileViewerActivity.MultiselectStartYaxis + 10 + (int) mContext.getResources().getDimension(R.dimen.popup_remove_height) + 10);
    }

    /*Used to update the position for landscape and portrait*/
    public void onConfigurationChanged() {
        // Re-centres the action bar after rotation. The rect is copied now because
        // transformHighestScale writes into its argument and the runnable runs later.
        if (mSettingPopupWindow != null && mSettingPopupWindow.isShowing() && mDrawView.getmSelectedAnnotObject() != null) {
            // This copy is taken before the Runnable is posted, so the later transformHighestScale
            // call divides the copy and not the live rect.
            final float[] rect1 = {mDrawView.getmSelectedAnnotObject().getRect()[0], mDrawView.getmSelectedAnnotObject().getRect()[1], mDrawView.getmSelectedAnnotObject().getRect()[2], mDrawView.getmSelectedAnnotObject().getRect()[3]};
            // The Handler is created without a Looper, so it posts to the calling thread's looper,
            // and the update runs 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int [] pos=getMidpointOfRect(mActivity.getTileViewerUtil().getPopupRecForLoad(transformHighestScale(rect1)));
                    mSettingPopupWindow.update(pos[0] - mSettingPopupWindow.getWidth() / 2, pos[1]+ mSettingPopupWindow.getHeight() / 2, -1, -1,true);
                    mSettingPopupWindow.getContentView().requestLayout();
                }
            }, 100);
        }
        // When the settings tooltip is open, it is rebuilt against a new placeholder. The side and
        // margins are chosen the same way as in the settings button handler.
        if (ToolBarUtility.getInstance().getmTileViewerSettingsPopup() != null
                && ToolBarUtility.getInstance().getmTileViewerSettingsPopup().getCustomTooltip() != null
                && ToolBarUtility.getInstance().getmTileViewerSettingsPopup().getCustomTooltip().isShown()
                && mDrawView.getmSelectedAnnotObject() != null) {
            View anchorView = new View(mActivity);   //Placeholder view positioned at the annotation
            anchorView.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams relativeParams;
            relativeParams = new RelativeLayout.LayoutParams(50, 50);

            float[] rect = {mDrawView.getmSelectedAnnotObject().getRect()[0], mDrawView.getmSelectedAnnotObject().getRect()[1], mDrawView.getmSelectedAnnotObject().getRect()[2], mDrawView.getmSelectedAnnotObject().getRect()[3]};
            float[] popupRecForSettings = mActivity.getTileViewerUtil().getPopupRecForSettings(transformHighestScale(rect));
            int rwidth = (int) Math.abs(mDrawView.getmSelectedAnnotObject().getRect()[2] - mDrawView.getmSelectedAnnotObject().getRect()[0]);
            int rheight = (int) Math.abs(mDrawView.getmSelectedAnnotObject().getRect()[3] - mDrawView.getmSelectedAnnotObject().getRect()[1]);
            Display display;
            Point size = new Point();
            display = mActivity.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            int popupbottomToolbarHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.popup_vew_link_width);

            int anchor;
            boolean isPinned;
            if (popupRecForSettings[0] > (popupbottomToolbarHeight * 1.1)) {
                anchor = 0;
                isPinned = true;
            } else if (width - (popupRecForSettings[0] + rwidth) > (popupbottomToolbarHeight * 1.1)) {
                anchor = 2;
                isPinned = true;
            } else {
                anchor = 3;
                isPinned = false;
            }

            if (((int) popupRecForSettings[1]) + rheight / 2 < (popupbottomToolbarHeight * .75)) {
                relativeParams.topMargin = (int) (popupbottomToolbarHeight * .75);
            } else if (((int) popupRecForSettings[1]) + rheight / 2 + (popupbottomToolbarHeight * .75) < height) {
                relativeParams.topMargin = (int) popupRecForSettings[1] + rheight / 2;
            } else {
                relativeParams.topMargin = (int) (height - (popupbottomToolbarHeight * .75));
            }

            if (anchor == 2) {
                relativeParams.leftMargin = (int) popupRecForSettings[0] + rwidth;
            } else if (anchor == 0) {
                relativeParams.leftMargin = (int) popupRecForSettings[0];
            } else {
                if (((int) popupRecForSettings[0] + rwidth / 2) > (popupbottomToolbarHeight * 1.1))
                    relativeParams.leftMargin = (int) popupRecForSettings[0] + rwidth / 2;
                else {
                    relativeParams.leftMargin = (int) (popupbottomToolbarHeight * 1.1);
                }
                isPinned = false;
                anchor = 0;
            }
            mActivity.mRelativeLayoutMain.addView(anchorView, relativeParams);

            // The chosen side is saved as 0 or 2; the fallback side was mapped to 0 just above.
            Utils.saveSettingToolbar("comArcSkysitePreferanceToolbar", anchor == 0 ? 0 : 2);
            // The old tooltip is closed and its placeholder view removed. The new placeholder then
            // becomes toolTipView before the tooltip is reopened.
            ToolBarUtility.getInstance().getmTileViewerSettingsPopup().getCustomTooltip().dismiss();
            mActivity.mRelativeLayoutMain.removeView(toolTipView);
            toolTipView = anchorView;
            ToolBarUtility.getInstance().settingsPerformClick(anchorView, anchor, isPinned);

        }
        // The chooser is re-centred 200 ms later on the bounding box of every hit annotation. The
        // corner points are collected now, before the delay.
        if(mMultipleAnnotSelectPopupWindow!=null && mMultipleAnnotSelectPopupWindow.isShowing()){
        if (selectedAnnotObjectArrayList.size() > 0) {
            float[] rect = {selectedAnnotObjectArrayList.get(0).getRect()[0],
                    selectedAnnotObjectArrayList.get(0).getRect()[1],
                    selectedAnnotObjectArrayList.get(0).getRect()[2],
                    selectedAnnotObjectArrayList.get(0).getRect()[3]};
            final ArrayList those_points = new ArrayList();
            for (int i = 0; i < selectedAnnotObjectArrayList.size(); i++) {
                those_points.add(new PointF(selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[0],
                        selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[1]));
                those_points.add(new PointF(selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[2],
                        selectedAnnotObjectArrayList.get(i).getAnnotObject().getRect()[3]));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int [] pos=getMidpointOfRect(mActivity.getTileViewerUtil().getPopupRecForLoad(MathUtil.calculateRectForAnyShape(those_points)));

                    mMultipleAnnotSelectPopupWindow.update(pos[0] - mMultipleAnnotSelectPopupWindow.getWidth() / 2,pos[1] + mMultipleAnnotSelectPopupWindow.getHeight() / 2, -1, -1);
                    mMultipleAnnotSelectPopupWindow.getContentView().requestLayout();
                }
            }, 200);
        }
    }
    }
}

/*
 * Drives a draggable annotation toolbar for TileViewerActivity. It binds the toolbar views, snaps
 * the bar to the right, left, top or bottom edge, opens popups of drawing tools, and reports each
 * chosen tool to an OnDrawItemSelect listener as an integer code. The shared instance from
 * getInstance needs init first, because init binds every view and defers the first placement until
 * the root layout has a size. Dragging the grip picks an edge through Utils.getRegion. setToolbar
 * then sizes, places and saves the bar, while setLayoutParam resizes it in place and orients its
 * icons. A double tap collapses the bar into a per-edge handle.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.PopupUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every toolbar button, registered on each of them in init, so a
 * single onClick tells buttons apart by view id. State is kept in instance fields because the
 * popup item listeners, the delayed tap checks and the drag listeners all run later on the UI
 * thread and must see the same values.
 */
public class ToolBarUtility implements View.OnClickListener {

    /**
     * Created on first use by getInstance. Because every caller shares this one object, fields
     * such as region, number_of_clicks and the bound views persist across repeated init calls, and
     * each init rebinds the views to the activity passed last.
     */
    private static ToolBarUtility mToolBarUtility = null;
    /**
     * Length of the counting window after a tool tap. Each counting item posts a check with this
     * delay, and that check decides between a one-time selection and a locked tool from the number
     * of taps seen by then.
     */
    private final int DELAY_BETWEEN_CLICKS_IN_MILLISECONDS = 250;
    public TileViewerSettingsPopup mTileViewerSettingsPopup;
    TileViewerActivity mTileViewerActivity;
    public ViewGroup mRrootLayout;
    public RelativeLayout rlSettings, toolbar_layout, rlRectangleGroup, rlGroupHyperLink, rlGroupText, rlGroupHighLight, rlGroupHyperLinkH;
    public ImageView ivHighLightGroupArrowH, ivLineGroupArrowH, ivHyperlinkGroupArrowH, ivHighLightGroupArrow, ivLineGroupArrow, ivHyperlinkGroupArrow, ivRectangleGroupArrow, ivTextGroupArrow, ivTextGroupArrowH, imageView_hyperlink;
    public LinearLayout llCintent;
    public ImageView ivTouch;
    /**
     * region is the edge the bar occupies now and the edge used for popup placement and icon
     * resets. prevReg is the edge seen at the last drag step or snap; the move handler compares
     * the two to notice when the finger crosses into another edge's area.
     */
    private Enums.Region region, prevReg;
    long time = System.currentTimeMillis();
    /**
     * Time of the last ACTION_DOWN on the grip or on any collapsed handle; all five touch
     * listeners read and write it. A new down more than 50 and less than 400 ms after it counts as
     * a double tap. It starts at construction time, so it is already above zero for the first
     * event.
     */
    long time_start = System.currentTimeMillis(), time_end = 0;
    boolean is_doubletap = false;
    /**
     * xDelta and yDelta hold the offset from the finger to the bar's margins at touch down, so
     * dragging keeps the bar under the same finger point. _xDelta and _yDelta do the same for a
     * collapsed handle. x_touchDown and y_touchDown store the raw down point for the 20 pixel drag
     * threshold.
     */
    int xDelta, _xDelta, yDelta, _yDelta, x_touchDown = 0, y_touchDown = 0;
    /**
     * Last group button opened through onClick. updateViewOnConfigChange clicks it again so its
     * popup is rebuilt after a configuration change.
     */
    private View ClickView;
    /**
     * Receiver of the tool codes. init sets it to the activity, and the tool listeners call it
     * without a null check, so it must be set before a tool is tapped.
     */
    private OnDrawItemSelect onDrawItemSelect;
    /**
     * rootLayHeight and rootLayWidth are the measured root size, zero until the first global
     * layout fills them. displayX and displayY are copied from the activity. height and width are
     * the bar's length and thickness as last computed by the placement helpers; on the top and
     * bottom edges the length called height is laid out horizontally.
     */
    private int toolbarOpeningRegion, rootLayHeight, rootLayWidth, displayY, width, height, displayX;
    /**
     * The group popup shown most recently. Each show*Group call replaces it, and a tool listener
     * dismisses whatever popup the field holds when it runs, not necessarily the one it was
     * created with.
     */
    private PopupWindow mPopUpWindowGroup;
    private ImageView imageView_group_square, imageView_group_squareH, ivMultiSecection, ivMultiSecectionH, ivRotation, ivRotationH, imageView_group_text, imageView_group_textH, ivLine, ivLineH, imageView_group_highlight,
            imageView_group_highlightH, ivTag, ivTagH, imageViewGroupSettings, imageViewGroupSettingsH, imageView_group_calibrater, imageView_group_calibraterH, ivDrag_panel_ver, imageView_hyperlinkH,
            ivRectangleGroupArrowH, ivCalibraterGroupArrowH;
    private HorizontalScrollView scrollViewHorizontal;
    private ScrollView scrollViewVerticall;
    private ImageView arrowTopView, arrowLeftView;
    /**
     * Layout params of the four collapsed handles as inflated, captured in init. setTouchbar puts
     * them back, so a handle that was dragged before returns to its layout position when shown
     * again.
     */
    private RelativeLayout.LayoutParams lp_ivTouchLeft, lp_ivTouchRight, lp_ivTouchTop, lp_ivTouchBottom;
    private AddEditAnnot mAddEditAnnot = null;
    /**
     * Tap counter shared by every counting item in every group popup. Taps on different items
     * within one window therefore add to the same count.
     */
    private int number_of_clicks = 0;
    private FrameLayout ivTouchRight, ivTouchLeft, ivTouchTop, ivTouchBottom, ivTouch1;
    /**
     * Set when a down on a collapsed handle was a double tap that expanded the bar, so the
     * following ACTION_UP does not snap the bar to a new edge. Each up clears it again.
     */
    private boolean touchbar_doubleClick = false;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private ToolBarUtility() {
    }

    /**
     * Returns the shared instance, creating it on the first call. The instance has no views until
     * init runs, so any other method called first would fail on a null view.
     */
    public static ToolBarUtility getInstance() {
        if (mToolBarUtility == null) {
            mToolBarUtility = new ToolBarUtility();
        }
        return mToolBarUtility;
    }

    /**
     * Binds every toolbar view of the given activity, registers this object as click listener on
     * the buttons, wires the drag and double-tap listeners through touchEvents, and schedules the
     * first placement for when the root is laid out. The activity is also made the receiver of
     * tool codes.
     */
    public void init(TileViewerActivity context) {
        mTileViewerActivity = context;
        displayY = mTileViewerActivity.getmDisplayY();
        displayX = mTileViewerActivity.getmDisplayX();
        SharedPreferences prefs = mTileViewerActivity.getSharedPreferences("NavigationToolbar", Context.MODE_PRIVATE);
        System.out.println("jdoe1 : " + prefs.getInt("comArcSkysitePreferanceToolbar", 0));
        // Reads the stored edge code. The switch maps 0, 1, 2 and 3 to right, left, top and
        // bottom, the same codes the placement helpers save. Any other value leaves region and
        // prevReg unchanged, which means null on the first init.
        toolbarOpeningRegion = Utils.getParamToolbar("comArcSkysitePreferanceToolbar");
        // The grip image; updateSelecter swaps its drawable between the two drag-panel images
        // according to the edge.
        ivDrag_panel_ver = mTileViewerActivity.findViewById(R.id.ivDrag_panel_ver);
        switch (toolbarOpeningRegion) {

            case 0:
                region = Enums.Region.RIGHT;
                prevReg = Enums.Region.RIGHT;
                break;
            case 1:
                region = Enums.Region.LEFT;
                prevReg = Enums.Region.LEFT;
                break;
            case 2:
                region = Enums.Region.TOP;
                prevReg = Enums.Region.TOP;
                break;
            case 3:
                region = Enums.Region.BOTTOM;
                prevReg = Enums.Region.BOTTOM;
                break;
        }
        // ivTouch1 is the grip that drags the bar and, on a double tap, collapses it.
        ivTouch1 = mTileViewerActivity.findViewById(R.id.ivTouch1);

        // Each collapsed handle starts hidden and only appears through setTouchbar. Its inflated
        // layout params are saved here for that restore, before any drag replaces them.
        ivTouchRight = mTileViewerActivity.findViewById(R.id.ivTouchRight);
        ivTouchRight.setOnClickListener(this);
        ivTouchRight.setVisibility(View.GONE);
        lp_ivTouchRight = (RelativeLayout.LayoutParams) ivTouchRight.getLayoutParams();

        ivTouchLeft = mTileViewerActivity.findViewById(R.id.ivTouchLeft);
        ivTouchLeft.setOnClickListener(this);
        ivTouchLeft.setVisibility(View.GONE);
        lp_ivTouchLeft = (RelativeLayout.LayoutParams) ivTouchLeft.getLayoutParams();

        ivTouchTop = mTileViewerActivity.findViewById(R.id.ivTouchTop);
        ivTouchTop.setOnClickListener(this);
        ivTouchTop.setVisibility(View.GONE);
        lp_ivTouchTop = (RelativeLayout.LayoutParams) ivTouchTop.getLayoutParams();

        ivTouchBottom = mTileViewerActivity.findViewById(R.id.ivTouchBottom);
        ivTouchBottom.setOnClickListener(this);
        ivTouchBottom.setVisibility(View.GONE);
        lp_ivTouchBottom = (RelativeLayout.LayoutParams) ivTouchBottom.getLayoutParams();

        // Must come after the handle lookups above, because touchEvents attaches listeners to
        // ivTouch1 and to all four handles.
        touchEvents(mTileViewerActivity);

        mAddEditAnnot = new AddEditAnnot();
        // Two scroll views hold the tool buttons: the vertical one is shown on the left and right
        // edges, the horizontal one on top and bottom, unless the bar is collapsed.
        scrollViewVerticall = mTileViewerActivity.findViewById(R.id.scrollViewVerticall);
        scrollViewHorizontal = mTileViewerActivity.findViewById(R.id.scrollViewHorizontal);
        // The cast requires the root view to be a RelativeLayout; its measured size drives every
        // placement calculation.
        mRrootLayout = (RelativeLayout) mTileViewerActivity.findViewById(R.id.root);
        // The two arrow images flip between pointing up or left when the bar is expanded and down
        // or right when it is collapsed; only one of them is visible for a given edge.
        arrowTopView = mTileViewerActivity.findViewById(R.id.arrowTopView);
        arrowLeftView = mTileViewerActivity.findViewById(R.id.arrowLeftView);

        llCintent = mTileViewerActivity.findViewById(R.id.llCintent);
        rlSettings = mTileViewerActivity.findViewById(R.id.rlSettings);
        rlRectangleGroup = mTileViewerActivity.findViewById(R.id.rlRectangleGroup);
        rlGroupHyperLink = mTileViewerActivity.findViewById(R.id.rlGroupHyperLink);
        rlGroupHyperLinkH = mTileViewerActivity.findViewById(R.id.rlGroupHyperLinkH);
        rlGroupText = mTileViewerActivity.findViewById(R.id.rlGroupText);
        rlGroupHighLight = mTileViewerActivity.findViewById(R.id.rlGroupHighLight);
        ivHyperlinkGroupArrow = mTileViewerActivity.findViewById(R.id.ivHyperlinkGroupArrow);
        ivHyperlinkGroupArrowH = mTileViewerActivity.findViewById(R.id.ivHyperlinkGroupArrowH);
        ivCalibraterGroupArrowH = mTileViewerActivity.findViewById(R.id.ivCalibraterGroupArrowH);
        ivRectangleGroupArrow = mTileViewerActivity.findViewById(R.id.ivRectangleGroupArrow);
        ivRectangleGroupArrowH = mTileViewerActivity.findViewById(R.id.ivRectangleGroupArrowH);
        ivHighLightGroupArrow = mTileViewerActivity.findViewById(R.id.ivHighLightGroupArrow);
        ivHighLightGroupArrowH = mTileViewerActivity.findViewById(R.id.ivHighLightGroupArrowH);
        ivLineGroupArrowH = mTileViewerActivity.findViewById(R.id.ivLineGroupArrowH);
        ivLineGroupArrow = mTileViewerActivity.findViewById(R.id.ivLineGroupArrow);
        ivTextGroupArrow = mTileViewerActivity.findViewById(R.id.ivTextGroupArrow);
        ivTextGroupArrowH = mTileViewerActivity.findViewById(R.id.ivTextGroupArrowH);

        // toolbar_layout is the view whose LayoutParams all placement code rewrites: the
        // setToolbar helpers replace them, and the setLayoutParam helpers edit them in place.
        toolbar_layout = mTileViewerActivity.findViewById(R.id.toolbar_layout);
        // Each button exists twice, a plain view used on the left and right edges and an H view
        // used on the top and bottom edges. Both copies get this object as listener and share the
        // same branch in onClick.
        ivLine = mTileViewerActivity.findViewById(R.id.ivLine);
        ivLine.setOnClickListener(this);

        ivLineH = mTileViewerActivity.findViewById(R.id.ivLineH);
        ivLineH.setOnClickListener(this);

        imageView_hyperlink = mTileViewerActivity.findViewById(R.id.imageView_hyperlink);
        imageView_hyperlink.setOnClickListener(this);

        imageView_hyperlinkH = mTileViewerActivity.findViewById(R.id.imageView_hyperlinkH);
        imageView_hyperlinkH.setOnClickListener(this);

        imageView_group_square = mTileViewerActivity.findViewById(R.id.imageView_group_square);
        imageView_group_square.setOnClickListener(this);

        imageView_group_squareH = mTileViewerActivity.findViewById(R.id.imageView_group_squareH);
        imageView_group_squareH.setOnClickListener(this);

        ivMultiSecection = mTileViewerActivity.findViewById(R.id.ivMultiSecection);
        ivMultiSecection.setOnClickListener(this);

        ivMultiSecectionH = mTileViewerActivity.findViewById(R.id.ivMultiSecectionH);
        ivMultiSecectionH.setOnClickListener(this);

        imageView_group_text = mTileViewerActivity.findViewById(R.id.imageView_group_text);
        imageView_group_text.setOnClickListener(this);

        imageView_group_textH = mTileViewerActivity.findViewById(R.id.imageView_group_textH);
        imageView_group_textH.setOnClickListener(this);

        imageView_group_highlight = mTileViewerActivity.findViewById(R.id.imageView_group_highlight);
        imageView_group_highlight.setOnClickListener(this);

        imageView_group_highlightH = mTileViewerActivity.findViewById(R.id.imageView_group_highlightH);
        imageView_group_highlightH.setOnClickListener(this);

        imageView_group_calibrater = mTileViewerActivity.findViewById(R.id.imageView_group_calibrater);
        imageView_group_calibrater.setOnClickListener(this);
        imageView_group_calibraterH = mTileViewerActivity.findViewById(R.id.imageView_group_calibraterH);
        imageView_group_calibraterH.setOnClickListener(this);

        imageViewGroupSettings = mTileViewerActivity.findViewById(R.id.imageView_settings);
        imageViewGroupSettings.setOnClickListener(this);
        imageViewGroupSettingsH = mTileViewerActivity.findViewById(R.id.imageView_settingsH);
        imageViewGroupSettingsH.setOnClickListener(this);

        ivRotation = mTileViewerActivity.findViewById(R.id.ivRotation);
        ivRotation.setOnClickListener(this);

        ivRotationH = mTileViewerActivity.findViewById(R.id.ivRotationH);
        ivRotationH.setOnClickListener(this);

        ivTag = mTileViewerActivity.findViewById(R.id.imageView_tag);
        ivTag.setOnClickListener(this);

        ivTagH = mTileViewerActivity.findViewById(R.id.imageView_tagH);
        ivTagH.setOnClickListener(this);

        // The root has no size until it is laid out, so the first placement waits for the first
        // global layout, and the listener removes itself so it runs once. setToolbar must come
        // before setLayoutParam, since setLayoutParam edits the LayoutParams object that
        // setToolbar installs; swapping them would let setToolbar discard those edits. The
        // navigation utility is initialized only after the bar has its place.
        mRrootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRrootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rootLayHeight = mRrootLayout.getHeight();
                rootLayWidth = mRrootLayout.getWidth();
                setToolbar(region);
                setLayoutParam(region);
                mTileViewerActivity.getNavigationAndSaveUtility().initialize();
            }
        });
        // The activity itself is passed as the OnDrawItemSelect, so every code sent through
        // onDrawSelect reaches it.
        setOnDrawItemSelect(context);
    }

    /**
     * Enables both multi-select buttons at full opacity when either of the activity's annotation
     * lists holds any item. With both lists empty the buttons are disabled and drawn at 60 percent
     * opacity.
     */
    public void enableDisableMultiselectIcon() {
        if (mTileViewerActivity.markArrayObj.size() > 0 || mTileViewerActivity.arryObj.size() > 0) {
            ivMultiSecectionH.setEnabled(true);
            ivMultiSecection.setEnabled(true);
            ivMultiSecectionH.setAlpha(1f);
            ivMultiSecection.setAlpha(1f);
        } else {
            ivMultiSecectionH.setEnabled(false);
            ivMultiSecection.setEnabled(false);
            ivMultiSecectionH.setAlpha(.6f);
            ivMultiSecection.setAlpha(.6f);
        }
    }

    /**
     * Shows the active settings image only when exactly one annotation is selected and that entry
     * is not null; zero, two or more selections show the disabled image. Only the image changes
     * here, the buttons keep their click listener.
     */
    public void enableDisableSettings() {
        if (mTileViewerActivity.mDrawView.getSelectedAnnotList().size() == 1 && mTileViewerActivity.mDrawView.getSelectedAnnotList().get(0) != null) {
            imageViewGroupSettings.setImageResource(R.drawable.ic_tool_settings);
            imageViewGroupSettingsH.setImageResource(R.drawable.ic_tool_settings);
        } else {
            imageViewGroupSettings.setImageResource(R.drawable.ic_tool_settings_disable);
            imageViewGroupSettingsH.setImageResource(R.drawable.ic_tool_settings_disable);
        }
    }

    // region codes: 0 = right, 1 = left, 2 = top, 3 = bottom
    public void resetToolbarExceptPIN(boolean shouldRemoveEverything) {
        // Only the set of buttons in use is reset: codes 0 and 1 use the plain buttons, codes 2
        // and 3 the H buttons, so the hidden set keeps whatever images it had. The pin buttons are
        // left alone so their selected state survives; refreshInit resets those too.
        if (region.getCode() == 1 || region.getCode() == 0) {
            ivMultiSecection.setImageResource(R.drawable.ic_tool_multi_select);
            ivLine.setImageResource(R.drawable.ic_tool_line);
            imageView_group_square.setImageResource(R.drawable.ic_two_rectangle);
            imageView_group_highlight.setImageResource(R.drawable.ic_tool_highliter);
            imageView_group_text.setImageResource(R.drawable.ic_tool_text);
            imageView_hyperlink.setImageResource(R.drawable.ic_tool_hyperlink);
            imageView_group_calibrater.setImageResource(R.drawable.ic_annot_calibrater);
        } else if (region.getCode() == 2 || region.getCode() == 3) {
            ivMultiSecectionH.setImageResource(R.drawable.ic_tool_multi_select);
            ivLineH.setImageResource(R.drawable.ic_tool_line);
            imageView_group_squareH.setImageResource(R.drawable.ic_two_rectangle);
            imageView_group_highlightH.setImageResource(R.drawable.ic_tool_highliter);
            imageView_group_textH.setImageResource(R.drawable.ic_tool_text);
            imageView_hyperlinkH.setImageResource(R.drawable.ic_tool_hyperlink);
            imageView_group_calibraterH.setImageResource(R.drawable.ic_annot_calibrater);
        }
        // Reapplies the arrow and icon rotations for the current edge after the images are
        // restored.
        if (region.getCode() == 0) {
            changeParamForToolbarIconForRightPositionRotation();
        } else if (region.getCode() == 1) {
            changeParamForToolbarIconForLeftPositionRotation();
        } else if (region.getCode() == 2) {
            changeParamForToolbarIconForTopPositionRotation();
        } else if (region.getCode() == 3) {
            changeParamForToolbarIconForBottomPositionRotation();
        }

        // Only a true flag also clears the activity's edit state. onClick always passes false and
        // calls removeEditState itself where a branch needs it.
        if (shouldRemoveEverything)
            AddEditAnnot.removeEditState(mTileViewerActivity);
    }

    /**
     * Resets both pin buttons to unselected, image and tag string together, because onClick reads
     * the tag string to learn the pin state. It then resets the other tool icons through
     * resetToolbarExceptPIN.
     */
    public void refreshInit(boolean shouldRemoveEverything) {
        ivTag.setImageResource(R.drawable.ic_tag_white);
        ivTag.setTag(mTileViewerActivity.getString(R.string.tool_bar_pin_unselected));

        ivTagH.setImageResource(R.drawable.ic_tag_white);
        ivTagH.setTag(mTileViewerActivity.getString(R.string.tool_bar_pin_unselected));

        resetToolbarExceptPIN(shouldRemoveEverything);
    }

    public TileViewerSettingsPopup getmTileViewerSettingsPopup() {
        return mTileViewerSettingsPopup;
    }

    /**
     * Builds a new TileViewerSettingsPopup for the given anchor, id and touchable flag and keeps
     * it as the current one, which getmTileViewerSettingsPopup then returns. The settings button
     * in onClick does the same with id -1 and touchable true.
     */
    public void settingsPerformClick(View v, int id, boolean isTouchable) {
        mTileViewerSettingsPopup = null;
        mTileViewerSettingsPopup = new TileViewerSettingsPopup(mTileViewerActivity, v, id, isTouchable);
    }

    /**
     * Dispatches every toolbar button by view id. Group buttons first reset the hyperlink popup
     * state and close the multi-selection popup, reset all tool icons through refreshInit(false),
     * then open their group popup and remember the button in ClickView so it can be reopened after
     * a configuration change.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_group_square || id == R.id.imageView_group_squareH) {
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            showRectangleGroup(v);
            ClickView = v;
        } else if (id == R.id.ivMultiSecection || id == R.id.ivMultiSecectionH) {
            WidgetUtils.INSTANCE.postToAnalytics("Viewer", "FreeHandSelector");
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            AddEditAnnot.removeEditState(mTileViewerActivity);
            mTileViewerActivity.mDrawView.getSelectedAnnotList().clear();
            onDrawItemSelect.onDrawSelect(919);
        } else if (id == R.id.ivLine || id == R.id.ivLineH) {
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            showLineGroup(v);
            ClickView = v;
        } else if (id == R.id.imageView_group_text || id == R.id.imageView_group_textH) {
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            showTextBoxGroup(v);
            ClickView = v;
        } else if (id == R.id.imageView_group_highlight || id == R.id.imageView_group_highlightH) {
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            showHighlightGroup(v);
            ClickView = v;
        } else if (id == R.id.imageView_group_calibrater || id == R.id.imageView_group_calibraterH) {
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            removePopup();
            refreshInit(false);
            showMeasurementToolGroup(v);
            ClickView = v;
        } else if (id == R.id.imageView_settings || id == R.id.imageView_settingsH) {
            WidgetUtils.INSTANCE.postToAnalytics("Viewer", "AnnotationSettings");
            removePopup();
            mTileViewerSettingsPopup = null;
            mTileViewerSettingsPopup = new TileViewerSettingsPopup(mTileViewerActivity, v, -1, true);
        } else if (id == R.id.imageView_hyperlink || id == R.id.imageView_hyperlinkH) {
            // The hyperlink branch closes the multi-selection popup before resetting the hyperlink
            // popup state, the reverse of the other group buttons.
            removePopup();
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            refreshInit(false);
            showHiperlinkGroup(v);
            ClickView = v;
        } else if (id == R.id.ivTouchRight) {
            mTileViewerActivity.setToolbarSquize(false);
            scrollViewVerticall.setVisibility(View.VISIBLE);
            scrollViewHorizontal.setVisibility(View.VISIBLE);
            arrowTopView.setImageDrawable(mTileViewerActivity.getDrawable(R.drawable.ic_tool_arrow_up));
            arrowLeftView.setImageDrawable(mTileViewerActivity.getDrawable(R.drawable.ic_tool_arrow_left));
            ivTouch1.setVisibility(View.VISIBLE);
            ivTouchRight.setVisibility(View.GONE);
        } else if (id == R.id.ivRotation || id == R.id.ivRotationH) {
            removePopup();
            mTileViewerActivity.mDrawView.resetOnHypPopupDismiss();
            refreshInit(false);
            ClickView = v;
            AddEditAnnot.removeEditState(mTileViewerActivity);
            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
            mTileViewerActivity.showRotationDialog();
        } else if (id == R.id.imageView_tag || id == R.id.imageView_tagH) {
            removePopup();
            mTileViewerActivity.mDrawView.resetOnHypPopupDismissOnPIN();
            resetToolbarExceptPIN(false);
            ClickView = v;

            // The tag string decides the toggle. A selected pin goes back to unselected without
            // sending a code; an unselected pin becomes selected and sends code 69. In both cases
            // the edit state is cleared afterwards and the single-click flag is set.
            if (v.getTag().equals(mTileViewerActivity.getString(R.string.tool_bar_pin_selected))) {
                ((ImageView) v).setImageResource(R.drawable.ic_tag_white);
                v.setTag(mTileViewerActivity.getString(R.string.tool_bar_pin_unselected));
            } else {
                ((ImageView) v).setImageResource(R.drawable.ic_tag_selection);
                v.setTag(mTileViewerActivity.getString(R.string.tool_bar_pin_selected));
                onDrawItemSelect.onDrawSelect(69);
            }

            AddEditAnnot.removeEditState(mTileViewerActivity);
            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
        }
    }

    /**
     * Closes the multi-selection popup when the activity has an annotation popup; when it has
     * none, nothing happens.
     */
    protected void removePopup() {
        if (mTileViewerActivity.getAnnotationPopup() != null) {
            mTileViewerActivity.getAnnotationPopup().removeMultiSelectionPopUp();
        }
    }

    /**
     * Opens the rectangle, circle and cloud popup anchored at the tapped toolbar button. Each item
     * posts its analytics event, shows a hint toast and uses the tap-counting window, then sends
     * code 7, 5 or 35 and sets the anchor button to the matching select or lock image.
     */
    public void showRectangleGroup(final View view) {
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_rectangle, null);

        final List<PopupWindow> selectedPopup = new ArrayList<>();
        // The popup is sized from resource dimensions and created non-focusable; the same
        // dimensions are passed to the placement call below, height first.
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup, which
        // PopupWindow needs on older platform versions.
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);

        // Placement is delegated to PopupUtility.showPopupAtLocation, which receives the anchor,
        // the current region, the four arrow views of the popup layout, the popup height then
        // width, and toolbar_layout.
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_width), toolbar_layout);

        ImageView imageViewSquare, imageViewCircle, imageViewCloud;
        imageViewSquare = layout.findViewById(R.id.imageView_square);
        imageViewCircle = layout.findViewById(R.id.imageView_circle);
        imageViewCloud = layout.findViewById(R.id.imageView_cloud);

        // a single tap selects the tool once, a double tap locks it
        imageViewSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "RectangleAnnotation");
                annotationToast(v);
                // Each tap adds one and posts its own check. Two taps 150 ms apart post checks at
                // 250 and 400 ms: the first sees 2, takes the locked path and resets the count to
                // 0; the second then sees 0, which is not 1, and runs the locked path once more.
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one tap in the window selects the tool once: the _select icon,
                        // and setmIsSingleClick(true). Any other count takes the locked path: the
                        // _lock icon, and setmIsSingleClick(false). Both paths send the same code
                        // to onDrawSelect, so the flag is the only thing that tells the two modes
                        // apart.
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(7);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_rectangle_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_rectangle_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(7);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });
        // Same counting as the rectangle item, sending code 5 with the circle select and lock
        // images.
        imageViewCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "CircleAnnotation");
                annotationToast(v);
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(5);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_circle_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_circle_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(5);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });
        // Same counting again, sending code 35 with the cloud select and lock images.
        imageViewCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "BubbleAnnotation");
                annotationToast(v);
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(35);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_cloud_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_cloud_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(35);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });

    }

    /**
     * Opens the highlight popup with three tools. The free-hand pencil (code 15) and the
     * highlighter (code 100) lock on a single tap without any counting window, while the area item
     * counts taps and sends code 8 with the rectangle select and lock images.
     */
    public void showHighlightGroup(final View view) {
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_highlight, null);
        final List<PopupWindow> selectedPopup = new ArrayList<>();
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_width), toolbar_layout);
        ImageView imageView_highlight, imageView_square_hight, imageView_highlight_freehand;
        imageView_highlight_freehand = layout.findViewById(R.id.imageView_highlight_freehand);
        imageView_highlight = layout.findViewById(R.id.imageView_highlight);
        imageView_square_hight = layout.findViewById(R.id.imageView_square_high_light);
        imageView_highlight_freehand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "FreeHandPencilAnnotation");
                annotationToast(v);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_pencil_lock);
                mPopUpWindowGroup.dismiss();
                onDrawItemSelect.onDrawSelect(15);
                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
            }
        });
        imageView_highlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "FreeHandSketchAnnotation");
                annotationToast(v);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_highliter_lock);
                mPopUpWindowGroup.dismiss();
                onDrawItemSelect.onDrawSelect(100);
                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
            }
        });
        imageView_square_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "HighlightAnnotation");
                annotationToast(v);
                // The area item shares number_of_clicks with every other counting item, so a tap
                // here and a quick tap elsewhere count together.
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(8);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_rectangle_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_rectangle_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(8);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });
    }

    /**
     * Opens the line and arrow popup, sized with popup_line_group_width and the rectangle group's
     * height. Both items count taps and send code 2 or 3 with their own select and lock images on
     * the anchor.
     */
    public void showLineGroup(final View view) {
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_line, null);
        final List<PopupWindow> selectedPopup = new ArrayList<>();
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_line_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_line_group_width), toolbar_layout);
        ImageView imageView_line, imageView_arrow;
        imageView_line = layout.findViewById(R.id.imageView_line);
        imageView_arrow = layout.findViewById(R.id.imageView_arrow);
        imageView_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "LineAnnotation");
                annotationToast(v);
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(2);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_line_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_line_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(2);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });
        imageView_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "ArrowAnnotation");
                annotationToast(v);
                // The arrow item uses the same counting window and code 3 for both its one-time
                // and locked selection.
                number_of_clicks++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (number_of_clicks == 1) {
                            number_of_clicks = 0;
                            AddEditAnnot.removeEditState(mTileViewerActivity);
                            onDrawItemSelect.onDrawSelect(3);
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_arrow_select);
                            mPopUpWindowGroup.dismiss();
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                        } else {
                            number_of_clicks = 0;
                            ((ImageView) view).setImageResource(R.drawable.ic_tool_arrow_lock);
                            mPopUpWindowGroup.dismiss();
                            onDrawItemSelect.onDrawSelect(3);
                            mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                        }
                    }
                }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
            }
        });

    }

    /**
     * The text tools use touch listeners, so they act on the first touch event of a gesture rather
     * than on a completed click. They never lock: each one always sets setmIsSingleClick(true).
     */
    public void showTextBoxGroup(final View view) {
        // The three items send codes 5000, 9 and 95 and mark the anchor with the text, note or
        // callout select image; the popup is created and placed like the rectangle group.
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_text, null);
        final List<PopupWindow> selectedPopup = new ArrayList<>();
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_width), toolbar_layout);
        ImageView imageView_text, imageView_note, imageView_callout;
        imageView_text = layout.findViewById(R.id.imageView_text);
        imageView_note = layout.findViewById(R.id.imageView_note);
        imageView_callout = layout.findViewById(R.id.imageView_callout);
        imageView_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "TextAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                onDrawItemSelect.onDrawSelect(5000);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_text_select);
                mPopUpWindowGroup.dismiss();
                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                return true;
            }
        });
        imageView_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "NoteAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                onDrawItemSelect.onDrawSelect(9);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_notes_select);
                mPopUpWindowGroup.dismiss();
                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                return true;
            }
        });
        imageView_callout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "CalloutAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_message_select);
                onDrawItemSelect.onDrawSelect(95);
                mPopUpWindowGroup.dismiss();
                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                return true;
            }
        });
    }

    /**
     * This reuses the rectangle group layout, so the items carry the imageView_square,
     * imageView_circle and imageView_cloud ids. annotationToast therefore shows the plain
     * rectangle, circle and cloud messages. These tools never call setmIsSingleClick, so the flag
     * keeps its previous value.
     */
    public void showHiperlinkGroup(final View view) {
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_rectangle, null);

        final List<PopupWindow> selectedPopup = new ArrayList<>();
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_rectangle_group_width), toolbar_layout);
        ImageView imageViewSquare, imageViewCircle, imageViewCloud;
        imageViewSquare = layout.findViewById(R.id.imageView_square);
        imageViewCircle = layout.findViewById(R.id.imageView_circle);
        imageViewCloud = layout.findViewById(R.id.imageView_cloud);
        // Codes 98, 96 and 97 for the rectangle, circle and cloud links. Each tap selects at once
        // after clearing the edit state, with no counting window and no lock image.
        imageViewSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "HyperlinkRectangleAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                onDrawItemSelect.onDrawSelect(98);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_rectangle_select);
                mPopUpWindowGroup.dismiss();
            }
        });
        imageViewCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "HyperlinkCircleAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                onDrawItemSelect.onDrawSelect(96);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_circle_select);
                mPopUpWindowGroup.dismiss();
            }
        });
        imageViewCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.INSTANCE.postToAnalytics("Viewer", "HyperlinkBubbleAnnotation");
                annotationToast(v);
                AddEditAnnot.removeEditState(mTileViewerActivity);
                onDrawItemSelect.onDrawSelect(97);
                ((ImageView) view).setImageResource(R.drawable.ic_tool_cloud_select);
                mPopUpWindowGroup.dismiss();
            }
        });

    }

    /**
     * Opens the measurement popup. CalibrationLine.isCalibrated is read once while the popup is
     * built, so a calibration finished while it is open only changes the items on the next
     * opening. Disabled items get a grey multiply filter and no listener.
     */
    public void showMeasurementToolGroup(final View view) {
        View layout = mTileViewerActivity.getLayoutInflater().inflate(R.layout.tile_viewer_annot_viewgroup_measurementtool, null);

        final List<PopupWindow> selectedPopup = new ArrayList<>();
        mPopUpWindowGroup = new PopupWindow(layout, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_measurementtool_group_width), mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.popup_measurementtool_group_height), false);
        mPopUpWindowGroup.setOutsideTouchable(true);
        mPopUpWindowGroup.setBackgroundDrawable(new BitmapDrawable(mTileViewerActivity.getResources()));
        selectedPopup.add(mPopUpWindowGroup);
        ImageView ivArrowRight, ivArrowBottom, ivArrowTop, ivArrowLeft;
        ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        ivArrowBottom = layout.findViewById(R.id.ivArrowBottom);
        ivArrowTop = layout.findViewById(R.id.ivArrowTop);
        ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        // The width passed for placement is 40 pixels less than the width the popup window was
        // created with.
        PopupUtility.showPopupAtLocation(view, region, layout, mPopUpWindowGroup, ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom, mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_measurementtool_group_height), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.popup_measurementtool_group_width) - 40, toolbar_layout);

        // calibration is only offered until the drawing is calibrated; the measurement tools only afterwards
        ImageView imageViewMeasurementCallibrater = layout.findViewById(R.id.imageView_measurement_calibrater);
        if (!CalibrationLine.isCalibrated) {
            imageViewMeasurementCallibrater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "Calibration");
                    annotationToast(v);
                    number_of_clicks++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only a count of exactly one selects calibration with code 94; any
                            // other count does nothing here, so this item has no locked mode.
                            if (number_of_clicks == 1) {
                                number_of_clicks = 0;
                                AddEditAnnot.removeEditState(mTileViewerActivity);
                                onDrawItemSelect.onDrawSelect(94);
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_calibrator_select);
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                            }
                        }
                    }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
                    // The popup is dismissed at once on each tap, while the check above runs 250
                    // ms later.
                    mPopUpWindowGroup.dismiss();
                }
            });
        } else {
            // Already calibrated: the calibrater shows its plain image greyed by a multiply filter
            // and has no listener, so taps on it do nothing.
            imageViewMeasurementCallibrater.setImageResource(R.drawable.ic_annot_calibrater);
            imageViewMeasurementCallibrater.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        ImageView imageViewMeasurementSquare = layout.findViewById(R.id.imageView_measurement_square);
        if (CalibrationLine.isCalibrated) {
            // The measurement rectangle, circle and line count taps like the drawing tools, with
            // codes 92, 91 and 93 and their own select and lock images.
            imageViewMeasurementSquare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "RectangleMeasurement");
                    annotationToast(v);
                    number_of_clicks++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (number_of_clicks == 1) {
                                number_of_clicks = 0;
                                AddEditAnnot.removeEditState(mTileViewerActivity);
                                onDrawItemSelect.onDrawSelect(92);
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_rectangle_select);
                                mPopUpWindowGroup.dismiss();
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                            } else {
                                number_of_clicks = 0;
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_rectangle_lock);
                                mPopUpWindowGroup.dismiss();
                                onDrawItemSelect.onDrawSelect(92);
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                            }
                        }
                    }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
                }
            });
        } else {
            // Without calibration this item is only greyed; having no listener, a tap on it
            // neither selects a tool nor closes the popup.
            imageViewMeasurementSquare.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

        ImageView imageViewMeasurementCircle = layout.findViewById(R.id.imageView_measurement_circle);
        if (CalibrationLine.isCalibrated) {
            imageViewMeasurementCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "CircleMeasurement");
                    annotationToast(v);
                    number_of_clicks++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (number_of_clicks == 1) {
                                number_of_clicks = 0;
                                AddEditAnnot.removeEditState(mTileViewerActivity);
                                onDrawItemSelect.onDrawSelect(91);
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_circle_select);
                                mPopUpWindowGroup.dismiss();
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                            } else {
                                number_of_clicks = 0;
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_circle_lock);
                                mPopUpWindowGroup.dismiss();
                                onDrawItemSelect.onDrawSelect(91);
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                            }
                        }
                    }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
                }
            });
        } else {
            imageViewMeasurementCircle.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

        ImageView imageViewMeasurementLine = layout.findViewById(R.id.imageView_measurement_line);
        if (CalibrationLine.isCalibrated) {
            imageViewMeasurementLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "LineMeasurement");
                    annotationToast(v);
                    number_of_clicks++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (number_of_clicks == 1) {
                                number_of_clicks = 0;
                                AddEditAnnot.removeEditState(mTileViewerActivity);
                                onDrawItemSelect.onDrawSelect(93);
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_line_select);
                                mPopUpWindowGroup.dismiss();
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(true);
                            } else {
                                number_of_clicks = 0;
                                ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_line_lock);
                                mPopUpWindowGroup.dismiss();
                                onDrawItemSelect.onDrawSelect(93);
                                mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                            }
                        }
                    }, DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
                }
            });
        } else {
            imageViewMeasurementLine.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

        ImageView imageViewMeasurementFreeHandArea = layout.findViewById(R.id.imageView_measurement_freehand_area);
        if (CalibrationLine.isCalibrated) {
            // The two free-hand measurements lock on a single tap with codes 89 and 90, like the
            // free-hand pencil, without a counting window or an edit-state reset.
            imageViewMeasurementFreeHandArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "FreeHandMeasurement");
                    annotationToast(v);
                    ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_freehand_area_lock);
                    mPopUpWindowGroup.dismiss();
                    onDrawItemSelect.onDrawSelect(89);
                    mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                }
            });
        } else {
            imageViewMeasurementFreeHandArea.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

        ImageView imageViewMeasurementFreeHandLen = layout.findViewById(R.id.imageView_measurement_freehand_length);
        if (CalibrationLine.isCalibrated) {
            imageViewMeasurementFreeHandLen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "AreaMeasurement");
                    annotationToast(v);
                    ((ImageView) view).setImageResource(R.drawable.ic_annot_measurement_freehand_length_lock);
                    mPopUpWindowGroup.dismiss();
                    onDrawItemSelect.onDrawSelect(90);
                    mTileViewerActivity.getTileViewerUtil().setmIsSingleClick(false);
                }
            });
        } else {
            imageViewMeasurementFreeHandLen.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    public OnDrawItemSelect getOnDrawItemSelect() {
        return onDrawItemSelect;
    }

    /**
     * Replaces the receiver of tool codes; init sets the activity here, and a later call redirects
     * every code sent afterwards.
     */
    public void setOnDrawItemSelect(OnDrawItemSelect onDrawItemSelect) {
        this.onDrawItemSelect = onDrawItemSelect;
    }

    /**
     * GONE also removes the bar from layout; showToolBar makes it visible again with whatever
     * LayoutParams it last had.
     */
    public void hideToolBar() {
        toolbar_layout.setVisibility(View.GONE);
    }

    public void showToolBar() {
        toolbar_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a configuration change. An open group popup is closed and reopened 100 ms later by
     * clicking ClickView again, so it is rebuilt for the new layout. The display size is read
     * again now, and the bar is placed again once the root reports a new size.
     */
    public void updateViewOnConfigChange() {
        if (mPopUpWindowGroup != null && mPopUpWindowGroup.isShowing()) {
            mPopUpWindowGroup.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ClickView != null) {
                        // The click goes through onClick, which resets the tool icons and opens
                        // the group popup for that button again.
                        ClickView.performClick();
                    }
                }
            }, 100);
        }
        // Root size before the new layout pass, captured for comparison in the listener below.
        final int height = mRrootLayout.getHeight();
        final int width = mRrootLayout.getWidth();

        displayY = mTileViewerActivity.getmDisplayY();
        displayX = mTileViewerActivity.getmDisplayX();

        Log.e("displayY: " + displayY, "displayX: " + displayX);

        mRrootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Acts, and removes itself, only when both height and width differ from the
                // captured ones, as when 1080x1920 turns into 1920x1080. A pass where either
                // dimension stays equal leaves the listener registered, so it checks again on the
                // next pass.
                if (mRrootLayout.getHeight() != height && mRrootLayout.getWidth() != width) {
                    mRrootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    rootLayHeight = mRrootLayout.getHeight();
                    rootLayWidth = mRrootLayout.getWidth();
                    setToolbar(region);
                    setLayoutParam(region);
                    mTileViewerActivity.getNavigationAndSaveUtility().initialize();
                }
            }
        });
    }

    /**
     * Attaches drag and double-tap handling to the grip and the four collapsed handles. Every
     * listener returns true and so consumes its gestures, and all of them share time_start for the
     * double-tap window.
     */
    private void touchEvents(final TileViewerActivity context) {
        ivTouch1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw screen coordinates are used so the values do not shift while the bar, and
                // with it the grip, moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                // lParams is the live LayoutParams object of the bar, so the setLayoutParam call
                // during a move edits the same object that is set back below. The local height and
                // width are read before that and passed to Utils.getRegion.
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) toolbar_layout.getLayoutParams();
                int height = lParams.height;
                int width = lParams.width;

                // Stops both scroll views from taking over the gesture, so a drag on the grip
                // moves the bar instead of scrolling the tool buttons.
                scrollViewHorizontal.requestDisallowInterceptTouchEvent(true);
                scrollViewVerticall.requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // Finger-to-margin offset: a down at X 900 with leftMargin 850 gives
                        // xDelta 50, so a later move to X 700 puts the margin at 650 and the bar
                        // keeps its position under the finger.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;

                        Log.e("Doubletap", (System.currentTimeMillis() - time_start) + "");

                        // a second tap within the window collapses or expands the toolbar
                        if (time_start > 0) {

                            // With the previous down at 1000 ms, a down at 1300 ms (300) toggles,
                            // while one at 1030 ms (30) or 1500 ms (500) does not. Collapsing
                            // hides both scroll views and the grip, flips the arrows and shows the
                            // handle for the current edge through setTouchbar; expanding shows the
                            // scroll views and restores the arrows.
                            if (System.currentTimeMillis() - time_start > 50 && System.currentTimeMillis() - time_start < 400) {
                                Log.e("Doubletap", "Doubletap");


                                if (!context.getisToolbarSquize()) {
                                    context.setToolbarSquize(true);
                                    scrollViewVerticall.setVisibility(View.GONE);
                                    scrollViewHorizontal.setVisibility(View.GONE);
                                    ivTouch1.setVisibility(View.GONE);
                                    arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_down));
                                    arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_right));
                                    setTouchbar(region);

                                } else {
                                    context.setToolbarSquize(false);
                                    scrollViewVerticall.setVisibility(View.VISIBLE);
                                    scrollViewHorizontal.setVisibility(View.VISIBLE);
                                    arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_up));
                                    arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_left));
                                }

                            }
                        }
                        // Recorded after the test, so every down, including the one that toggled,
                        // starts the next window. The raw down point feeds the 20 pixel drag
                        // threshold used on move and up.
                        time_start = System.currentTimeMillis();
                        x_touchDown = (int) event.getRawX();
                        y_touchDown = (int) event.getRawY();


                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing after a drag of more than 20 pixels on either axis snaps the
                        // bar to the edge under the finger through setToolbar, which also saves
                        // that edge, and records it as prevReg. A plain tap leaves the bar where
                        // it is.
                        if (Math.abs(x_touchDown - (int) event.getRawX()) > 20 || Math.abs(y_touchDown - (int) event.getRawY()) > 20) {
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            setToolbar(region);
                            prevReg = region;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // Movement is handled only past the 20 pixel threshold: from a down at
                        // (500, 800), a move to (515, 812) is ignored and a move to (525, 812)
                        // moves the bar.
                        if (Math.abs(x_touchDown - (int) event.getRawX()) > 20 || Math.abs(y_touchDown - (int) event.getRawY()) > 20) {
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            // Resizes the bar for the edge under the finger on each move, so it
                            // turns between vertical and horizontal as soon as the finger crosses
                            // into another edge's area.
                            setLayoutParam(region);
                            // Within the same edge the margins simply follow the finger by the
                            // offsets captured at touch down.
                            if (Utils.isSameRegion(prevReg, region)) {
                                lParams.leftMargin = X - xDelta;
                                lParams.topMargin = Y - yDelta;
                            } else {
                                // Crossing into another edge swaps the roles of the two offsets,
                                // because the bar turned between vertical and horizontal, and
                                // shifts the margins by the padding and header bar height
                                // dimensions.
                                lParams.leftMargin = X - yDelta + context.getResources().getDimensionPixelSize(R.dimen.padding) + context.getResources().getDimensionPixelSize(R.dimen.header_bar_height);
                                lParams.topMargin = Y - xDelta - context.getResources().getDimensionPixelSize(R.dimen.header_bar_height) - context.getResources().getDimensionPixelSize(R.dimen.padding);
                            }
                            // After a crossing the new edge becomes prevReg and the offsets are
                            // measured again from the new margins, so the next move within that
                            // edge continues from here instead of jumping.
                            if (!Utils.isSameRegion(prevReg, region)) {
                                prevReg = region;
                                xDelta = X - lParams.leftMargin;
                                yDelta = Y - lParams.topMargin;

                            }
                            // Applies the new margins together with any size change setLayoutParam
                            // made above, then redraws the root.
                            toolbar_layout.setLayoutParams(lParams);
                            mRrootLayout.invalidate();
                        }

                        break;
                    }
                }

                return true;
            }
        });


        // Right handle of the collapsed bar. A double tap expands the bar; otherwise the handle
        // can be dragged, and on release the collapsed bar and the matching handle move to the
        // edge under the finger. The top, left and bottom handles below follow the same steps with
        // their own rotation tables.
        ivTouchRight.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // Offset from the finger to the handle's current position, used while
                        // dragging it.
                        _xDelta = X - ivTouchRight.getLeft();
                        _yDelta = Y - ivTouchRight.getTop();
                        if (time_start > 0) {

                            // Same 50 to 400 ms window as the grip, measured against time_start,
                            // which the grip's listener also writes.
                            if (System.currentTimeMillis() - time_start > 50 && System.currentTimeMillis() - time_start < 400) {
                                Log.e("Doubletap", "Doubletap");
                                context.setToolbarSquize(false);
                                scrollViewVerticall.setVisibility(View.VISIBLE);
                                scrollViewHorizontal.setVisibility(View.VISIBLE);
                                arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_up));
                                arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_left));
                                ivTouch1.setVisibility(View.VISIBLE);
                                ivTouchRight.setVisibility(View.GONE);
                                // Marks this gesture as a double tap, so the up that ends it does
                                // not move the bar to another edge.
                                touchbar_doubleClick = true;
                            }
                        }
                        time_start = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (!touchbar_doubleClick) {
                            // height and width here are the fields holding the bar's last computed
                            // length and thickness, not locals, and they are passed to
                            // Utils.getRegion with the release point.
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            // Places the still collapsed bar at the release edge, hides this
                            // handle and shows the handle for that edge, which may be this one
                            // again at its inflated position.
                            setLayoutParam(region);
                            setToolbar(region);
                            ivTouchRight.setVisibility(View.GONE);
                            setTouchbar(region);
                            prevReg = region;
                        }
                        // Cleared on every up, so only the gesture that contained the double tap
                        // skips the snap.
                        touchbar_doubleClick = false;

                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // A new LayoutParams carrying only size and margins replaces the handle's
                        // params, dropping their layout rules; the original stays in
                        // lp_ivTouchRight for setTouchbar. Right and bottom margins of -250 are
                        // set on every move.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTouchRight.getLayoutParams();
                        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        ivTouchRight.setLayoutParams(lParams);
                        region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);

                        // Turns the handle while dragging to follow the edge under the finger: 0
                        // for right, 180 left, 270 top, 90 bottom. Each handle has its own table
                        // with 0 on its own edge.
                        switch (region) {
                            case RIGHT:
                                ivTouchRight.setRotation(0);
                                break;
                            case LEFT:
                                ivTouchRight.setRotation(180);
                                break;
                            case TOP:
                                ivTouchRight.setRotation(270);
                                break;
                            case BOTTOM:
                                ivTouchRight.setRotation(90);
                                break;
                            default:
                                break;

                        }
                        break;
                }
                mRrootLayout.invalidate();
                return true;
            }
        });

        // Top handle: the same double tap, drag and release steps as the right handle, except that
        // its release does not update prevReg.
        ivTouchTop.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        _xDelta = X - ivTouchTop.getLeft();
                        _yDelta = Y - ivTouchTop.getTop();
                        if (time_start > 0) {

                            if (System.currentTimeMillis() - time_start > 50 && System.currentTimeMillis() - time_start < 400) {
                                Log.e("Doubletap", "Doubletap");
                                context.setToolbarSquize(false);
                                scrollViewVerticall.setVisibility(View.VISIBLE);
                                scrollViewHorizontal.setVisibility(View.VISIBLE);
                                arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_up));
                                arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_left));
                                ivTouch1.setVisibility(View.VISIBLE);
                                ivTouchTop.setVisibility(View.GONE);
                                touchbar_doubleClick = true;
                            }
                        }
                        time_start = System.currentTimeMillis();
                        break;
                    }
                    // Without a preceding double tap, the release resizes and places the bar for
                    // the edge under the finger, hides this handle and shows the one for that
                    // edge.
                    case MotionEvent.ACTION_UP:
                        if (!touchbar_doubleClick) {
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            setLayoutParam(region);
                            setToolbar(region);
                            ivTouchTop.setVisibility(View.GONE);
                            setTouchbar(region);
                        }
                        touchbar_doubleClick = false;

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Fresh params with only size and margins, like the right handle;
                        // lp_ivTouchTop keeps the original.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTouchTop.getLayoutParams();
                        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        ivTouchTop.setLayoutParams(lParams);
                        region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);

                        // Top handle table: 0 on top, 90 right, 180 bottom, 270 left.
                        switch (region) {
                            case RIGHT:
                                ivTouchTop.setRotation(90);
                                break;
                            case LEFT:
                                ivTouchTop.setRotation(270);
                                break;
                            case TOP:
                                ivTouchTop.setRotation(0);
                                break;
                            case BOTTOM:
                                ivTouchTop.setRotation(180);
                                break;
                            default:
                                break;

                        }
                        break;
                }


                mRrootLayout.invalidate();
                return true;
            }
        });

        // Left handle: the same double tap, drag and release steps as the right handle.
        ivTouchLeft.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {

                        _xDelta = X - ivTouchLeft.getLeft();
                        _yDelta = Y - ivTouchLeft.getTop();
                        if (time_start > 0) {
                            if (System.currentTimeMillis() - time_start > 50 && System.currentTimeMillis() - time_start < 400) {
                                Log.e("Doubletap", "Doubletap");
                                context.setToolbarSquize(false);
                                scrollViewVerticall.setVisibility(View.VISIBLE);
                                scrollViewHorizontal.setVisibility(View.VISIBLE);
                                arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_up));
                                arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_left));
                                ivTouch1.setVisibility(View.VISIBLE);
                                ivTouchLeft.setVisibility(View.GONE);
                                touchbar_doubleClick = true;
                            }
                        }
                        time_start = System.currentTimeMillis();

                        break;
                    }
                    // Release snaps the collapsed bar to the edge under the finger unless this
                    // gesture was the expanding double tap.
                    case MotionEvent.ACTION_UP:

                        if (!touchbar_doubleClick) {
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            setLayoutParam(region);
                            setToolbar(region);
                            ivTouchLeft.setVisibility(View.GONE);
                            setTouchbar(region);
                        }
                        touchbar_doubleClick = false;

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTouchLeft.getLayoutParams();
                        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        ivTouchLeft.setLayoutParams(lParams);
                        region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);

                        // Left handle table: 0 on left, 90 top, 180 right, 270 bottom.
                        switch (region) {
                            case RIGHT:
                                ivTouchLeft.setRotation(180);
                                break;
                            case LEFT:
                                ivTouchLeft.setRotation(0);
                                break;
                            case TOP:
                                ivTouchLeft.setRotation(90);
                                break;
                            case BOTTOM:
                                ivTouchLeft.setRotation(270);
                                break;
                            default:
                                break;

                        }
                        break;
                }


                mRrootLayout.invalidate();
                return true;
            }
        });

        // Bottom handle: the same double tap, drag and release steps as the right handle.
        ivTouchBottom.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        _xDelta = X - ivTouchBottom.getLeft();
                        _yDelta = Y - ivTouchBottom.getTop();
                        if (time_start > 0) {

                            if (System.currentTimeMillis() - time_start > 50 && System.currentTimeMillis() - time_start < 400) {
                                Log.e("Doubletap", "Doubletap");
                                context.setToolbarSquize(false);
                                scrollViewVerticall.setVisibility(View.VISIBLE);
                                scrollViewHorizontal.setVisibility(View.VISIBLE);
                                arrowTopView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_up));
                                arrowLeftView.setImageDrawable(context.getDrawable(R.drawable.ic_tool_arrow_left));
                                ivTouch1.setVisibility(View.VISIBLE);
                                ivTouchBottom.setVisibility(View.GONE);
                                touchbar_doubleClick = true;
                            }
                        }
                        time_start = System.currentTimeMillis();
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        if (!touchbar_doubleClick) {
                            region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);
                            setLayoutParam(region);
                            setToolbar(region);
                            ivTouchBottom.setVisibility(View.GONE);
                            setTouchbar(region);

                        }
                        touchbar_doubleClick = false;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTouchBottom.getLayoutParams();
                        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        lParams.leftMargin = X - _xDelta;
                        lParams.topMargin = Y - _yDelta;
                        lParams.rightMargin = -250;
                        lParams.bottomMargin = -250;
                        ivTouchBottom.setLayoutParams(lParams);
                        region = Utils.getRegion(context, X, Y, rootLayHeight, rootLayWidth, height, width);

                        // Bottom handle table: 0 on bottom, 90 left, 180 top, 270 right.
                        switch (region) {
                            case RIGHT:
                                ivTouchBottom.setRotation(270);
                                break;
                            case LEFT:
                                ivTouchBottom.setRotation(90);
                                break;
                            case TOP:
                                ivTouchBottom.setRotation(180);
                                break;
                            case BOTTOM:
                                ivTouchBottom.setRotation(0);
                                break;
                            default:
                                break;

                        }
                        break;
                }

                mRrootLayout.invalidate();
                return true;
            }
        });
    }

    /**
     * Shows the collapsed handle for the given edge with rotation 0 and its inflated layout
     * params, undoing any earlier drag. The other handles are not touched, so callers hide the
     * previous one first.
     */
    private void setTouchbar(Enums.Region region) {
        switch (region) {

            case RIGHT:
                ivTouchRight.setVisibility(View.VISIBLE);
                ivTouchRight.setRotation(0);
                ivTouchRight.setLayoutParams(lp_ivTouchRight);
                break;
            case LEFT:
                ivTouchLeft.setVisibility(View.VISIBLE);
                ivTouchLeft.setRotation(0);
                ivTouchLeft.setLayoutParams(lp_ivTouchLeft);
                break;
            case TOP:
                ivTouchTop.setVisibility(View.VISIBLE);
                ivTouchTop.setRotation(0);
                ivTouchTop.setLayoutParams(lp_ivTouchTop);

                break;
            case BOTTOM:
                ivTouchBottom.setVisibility(View.VISIBLE);
                ivTouchBottom.setRotation(0);
                ivTouchBottom.setLayoutParams(lp_ivTouchBottom);
                break;
            default:
                break;

        }
    }

    /**
     * Dispatches to the per-edge placement. Each helper replaces the bar's LayoutParams with new
     * size and margins, sets scroll view and arrow visibility, aligns the icons and saves the edge
     * for the next init.
     */
    private void setToolbar(Enums.Region region) {

        switch (region) {

            case RIGHT:
                setToolbarRight();
                break;
            case LEFT:
                setToolbarLeft();
                break;
            case TOP:
                setToolbarTop();

                break;
            case BOTTOM:
                setToolbarBottom();
                break;
            default:
                break;

        }
    }

    /**
     * Lays the bar horizontally along the bottom, centered. The length kept in height becomes the
     * LayoutParams width and the thickness kept in width becomes their height.
     */
    private void setToolbarBottom() {
        arrowLeftView.setVisibility(View.VISIBLE);
        arrowTopView.setVisibility(View.INVISIBLE);

        // A collapsed bar keeps its scroll views hidden; only an expanded bar switches to the
        // horizontal scroll view here.
        if (!mTileViewerActivity.getisToolbarSquize()) {
            scrollViewVerticall.setVisibility(View.INVISIBLE);
            scrollViewHorizontal.setVisibility(View.VISIBLE);
        }

        // Wider than tall: the length comes from displayY and the activity's counter. With
        // displayY 1080, counter 4 gives 1080 - 469 = 611, and counter 1 or any value outside 1–4
        // gives 1080 - 154 = 926.
        if (rootLayHeight < rootLayWidth) {

            if (mTileViewerActivity.counter == 4) {
                height = displayY - (int) (displayY / 2.3);
            } else if (mTileViewerActivity.counter == 3) {
                height = displayY - (int) (displayY / 3.6);
            } else if (mTileViewerActivity.counter == 2) {
                height = displayY - (int) (displayY / 5.6);
            } else if (mTileViewerActivity.counter == 1) {
                height = displayY - (int) (displayY / 7);
            } else
                height = displayY - (int) (displayY / 7);

            width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
            // Top margin leaves one padding below the bar: root height 1080, thickness 120 and
            // padding 16 give 944. The left margin centers it: root width 1920 and length 926 give
            // 960 - 463 = 497.
            int toolBarTop = rootLayHeight - width - mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);
            int toolBarRight = rootLayWidth / 2 - height / 2;

            RelativeLayout.LayoutParams lParams1 = new RelativeLayout.LayoutParams(height, width);
            lParams1.leftMargin = toolBarRight;
            lParams1.topMargin = toolBarTop;
            toolbar_layout.setLayoutParams(lParams1);


        } else {
            height = displayX - (int) (displayX / 7);
            // Taller than wide: setToobarWidth sets the length to 70 percent of displayX, so 1080
            // gives 756 before the thickness is read.
            setToobarWidth();
            width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
            int toolBarTop = rootLayHeight - width - mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);
            int toolBarRight = rootLayWidth / 2 - height / 2;

            RelativeLayout.LayoutParams lParams1 = new RelativeLayout.LayoutParams(height, width);
            lParams1.leftMargin = toolBarRight;
            lParams1.topMargin = toolBarTop;
            toolbar_layout.setLayoutParams(lParams1);
        }
        Log.e("Bottom", "Bottom");

        // Tool buttons run in a row on the top and bottom edges.
        llCintent.setOrientation(LinearLayout.HORIZONTAL);
        llCintent.setVisibility(View.VISIBLE);

        changeParamForToolbarIconForBottomPosition();
        // Stores the edge so that the next init reopens the bar here.
        Utils.saveParamToolbar("comArcSkysitePreferanceToolbar", Enums.Region.BOTTOM);

    }

    /**
     * Same as the bottom placement except that the top margin is one padding below the root's top
     * edge.
     */
    private void setToolbarTop() {
        arrowLeftView.setVisibility(View.VISIBLE);
        arrowTopView.setVisibility(View.INVISIBLE);
        if (!mTileViewerActivity.getisToolbarSquize()) {
            scrollViewVerticall.setVisibility(View.INVISIBLE);
            scrollViewHorizontal.setVisibility(View.VISIBLE);
        }
        if (rootLayHeight < rootLayWidth) {
            if (mTileViewerActivity.counter == 4) {
                height = displayY - (int) (displayY / 2.3);
            } else if (mTileViewerActivity.counter == 3) {
                height = displayY - (int) (displayY / 3.6);
            } else if (mTileViewerActivity.counter == 2) {
                height = displayY - (int) (displayY / 5.6);
            } else if (mTileViewerActivity.counter == 1) {
                height = displayY - (int) (displayY / 7);
            } else
                height = displayY - (int) (displayY / 7);

            width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
            int toolBarTop = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);
            int toolBarRight = rootLayWidth / 2 - height / 2;

            RelativeLayout.LayoutParams lParams1 = new RelativeLayout.LayoutParams(height, width);
            lParams1.leftMargin = toolBarRight;
            lParams1.topMargin = toolBarTop;
            toolbar_layout.setLayoutParams(lParams1);

        } else {
            height = displayX - (int) (displayX / 7);
            setToobarWidth();
            width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
            int toolBarTop = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);
            int toolBarRight = rootLayWidth / 2 - height / 2;

            RelativeLayout.LayoutParams lParams1 = new RelativeLayout.LayoutParams(height, width);
            lParams1.leftMargin = toolBarRight;
            lParams1.topMargin = toolBarTop;
            toolbar_layout.setLayoutParams(lParams1);

        }

        llCintent.setOrientation(LinearLayout.HORIZONTAL);
        Log.e("Top", "Top");
        changeParamForToolbarIconForTopPosition();
        Utils.saveParamToolbar("comArcSkysitePreferanceToolbar", Enums.Region.TOP);

    }

    /**
     * Lays the bar vertically at the left, one padding from the edge and centered vertically. With
     * displayY 2000, counter 4 gives a length of 2000 - 869 = 1131; a root height of 1920 then
     * gives a top margin of 960 - 565 = 395.
     */
    private void setToolbarLeft() {
        arrowLeftView.setVisibility(View.INVISIBLE);
        arrowTopView.setVisibility(View.VISIBLE);
        if (!mTileViewerActivity.getisToolbarSquize()) {

            scrollViewVerticall.setVisibility(View.VISIBLE);
            scrollViewHorizontal.setVisibility(View.INVISIBLE);
        }
        if (mTileViewerActivity.counter == 4) {
            height = displayY - (int) (displayY / 2.3);
        } else if (mTileViewerActivity.counter == 3) {
            height = displayY - (int) (displayY / 3.6);
        } else if (mTileViewerActivity.counter == 2) {
            height = displayY - (int) (displayY / 5.6);
        } else if (mTileViewerActivity.counter == 1) {
            height = displayY - (int) (displayY / 7);
        } else
            height = displayY - (int) (displayY / 7);

        width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
        int toolBarTop = rootLayHeight / 2 - height / 2;
        int toolBarLeft = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);

        RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(width, height);
        // Aligned to the parent's left so the left margin alone sets the distance from that edge.
        lParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lParams2.leftMargin = toolBarLeft;
        lParams2.topMargin = toolBarTop;

        toolbar_layout.setLayoutParams(lParams2);

        llCintent.setOrientation(LinearLayout.VERTICAL);


        changeParamForToolbarIconForLeftPosition();
        Utils.saveParamToolbar("comArcSkysitePreferanceToolbar", Enums.Region.LEFT);

    }

    /**
     * Vertical placement at the right. Unlike the left edge, a counter outside 1–4 takes
     * setToobarHeight's share of displayY instead, e.g. 1400 in portrait for displayY 2000, giving
     * a top margin of 960 - 700 = 260 in a root 1920 high.
     */
    private void setToolbarRight() {
        arrowLeftView.setVisibility(View.INVISIBLE);
        arrowTopView.setVisibility(View.VISIBLE);
        if (!mTileViewerActivity.getisToolbarSquize()) {
            scrollViewVerticall.setVisibility(View.VISIBLE);
            scrollViewHorizontal.setVisibility(View.INVISIBLE);
        }
        if (mTileViewerActivity.counter == 4) {
            height = displayY - (int) (displayY / 2.3);
        } else if (mTileViewerActivity.counter == 3) {
            height = displayY - (int) (displayY / 3.6);
        } else if (mTileViewerActivity.counter == 2) {
            height = displayY - (int) (displayY / 5.6);
        } else if (mTileViewerActivity.counter == 1) {
            height = displayY - (int) (displayY / 7);
        } else {
            height = displayY - (int) (displayY / 7);
            setToobarHeight();
        }
        width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
        int toolBarTop = rootLayHeight / 2 - height / 2;
        // The bar stays aligned to the parent's left and is pushed to the right side by its
        // margin: root width 1080, thickness 120 and padding 16 give 944.
        int toolBarLeft = rootLayWidth - width - mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);

        RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(width, height);
        lParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lParams2.leftMargin = toolBarLeft;
        lParams2.topMargin = toolBarTop;
        toolbar_layout.setLayoutParams(lParams2);

        llCintent.setOrientation(LinearLayout.VERTICAL);
        changeParamForToolbarIconForRightPosition();
        Utils.saveParamToolbar("comArcSkysitePreferanceToolbar", Enums.Region.RIGHT);
        Log.e("Right", "Right");
    }

    /**
     * Writes the length field as a share of displayY: 70 percent in portrait and 80 in landscape,
     * so displayY 2000 gives 1400 or 1600. The cast truncates any fraction.
     */
    private void setToobarHeight() {

        if (mTileViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (displayY * 0.70);
        } else {
            // landscape mode
            height = (int) (displayY * 0.80);
        }

    }

    /**
     * Same shares as setToobarHeight; used by the in-place resize helpers when the counter is
     * outside 1–4.
     */
    private void setToobarTopBottomHeight() {
        if (mTileViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (displayY * 0.70);
        } else {
            // landscape mode
            height = (int) (displayY * 0.80);
        }
    }

    /**
     * Writes the length field, not the thickness, as 70 percent of displayX in either orientation:
     * displayX 1080 gives 756.
     */
    private void setToobarWidth() {
        if (mTileViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (displayX * 0.70);
        } else {
            // landscape mode
            height = (int) (displayX * 0.70);
        }

    }

    private void setToobarTopBottomWidth() {
        if (mTileViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (displayX * 0.70);
        } else {
            // landscape mode
            height = (int) (displayX * 0.70);
        }
    }

    /**
     * Resizes the bar in place for a vertical edge: grip image, counter-based length,
     * toolbar_width as thickness and vertical content. It edits the current LayoutParams without
     * setting them, so the caller's later setLayoutParams call or the next layout pass applies the
     * sizes, and the margins stay as they are.
     */
    private void setToolbarParamForLeftRight(int region) {
        if (!mTileViewerActivity.getisToolbarSquize()) {

            scrollViewVerticall.setVisibility(View.VISIBLE);
            scrollViewHorizontal.setVisibility(View.INVISIBLE);
            arrowLeftView.setVisibility(View.INVISIBLE);
            arrowTopView.setVisibility(View.VISIBLE);
        }
        if (rootLayHeight > rootLayWidth) {
            updateSelecter(this.region);
        } else {
            updateSelecter(this.region);
        }
        // This is the bar's live LayoutParams object, the one setToolbar or the drag handler
        // installed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar_layout.getLayoutParams();
        if (mTileViewerActivity.counter == 4) {
            height = displayY - (int) (displayY / 2.3);
        } else if (mTileViewerActivity.counter == 3) {
            height = displayY - (int) (displayY / 3.6);
        } else if (mTileViewerActivity.counter == 2) {
            height = displayY - (int) (displayY / 5.6);
        } else if (mTileViewerActivity.counter == 1) {
            height = displayY - (int) (displayY / 7);
        } else {
            height = displayY - (int) (displayY / 7);
            setToobarTopBottomHeight();
        }
        layoutParams.height = height;
        layoutParams.width = mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width);
        llCintent.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Right and left edges show the drag_panel image on the grip, top and bottom the
     * drag_panel_ver image.
     */
    private void updateSelecter(Enums.Region region) {
        switch (region) {
            case RIGHT:
                ivDrag_panel_ver.setImageResource(R.drawable.drag_panel);
                break;
            case LEFT:
                ivDrag_panel_ver.setImageResource(R.drawable.drag_panel);
                break;
            case TOP:
                ivDrag_panel_ver.setImageResource(R.drawable.drag_panel_ver);
                break;
            case BOTTOM:
                ivDrag_panel_ver.setImageResource(R.drawable.drag_panel_ver);
                break;
            default:
                break;
        }
    }

    /**
     * Horizontal counterpart of setToolbarParamForLeftRight, also editing the current LayoutParams
     * in place without margins.
     */
    private void setLayoutParamForTopBottom(int param) {
        if (!mTileViewerActivity.getisToolbarSquize()) {
            scrollViewVerticall.setVisibility(View.INVISIBLE);
            scrollViewHorizontal.setVisibility(View.VISIBLE);
            arrowLeftView.setVisibility(View.VISIBLE);
            arrowTopView.setVisibility(View.INVISIBLE);
        }
        // Taller than wide, the final length is 60 percent of displayX, so 1080 gives 648, and the
        // thickness is toolbar_width. Otherwise the counter table applies, with
        // setToobarTopBottomHeight for a counter outside 1–4.
        if (rootLayHeight > rootLayWidth) {

            updateSelecter(this.region);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar_layout.getLayoutParams();
            layoutParams.width = displayX - (int) (displayX / 10);
            layoutParams.width = (int) (displayX * 0.6);
            layoutParams.height = (int) mTileViewerActivity.getResources().getDimension(R.dimen.toolbar_width);

        } else {
            updateSelecter(this.region);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar_layout.getLayoutParams();
            if (mTileViewerActivity.counter == 4) {
                height = displayY - (int) (displayY / 2.3);
            } else if (mTileViewerActivity.counter == 3) {
                height = displayY - (int) (displayY / 3.6);
            } else if (mTileViewerActivity.counter == 2) {
                height = displayY - (int) (displayY / 5.6);
            } else if (mTileViewerActivity.counter == 1) {
                height = displayY - (int) (displayY / 7);
            } else {
                height = displayY - (int) (displayY / 7);
                setToobarTopBottomHeight();
            }
            layoutParams.width = height;
            layoutParams.height = (int) mTileViewerActivity.getResources().getDimension(R.dimen.toolbar_width);
        }
        llCintent.setOrientation(LinearLayout.HORIZONTAL);
        llCintent.setVisibility(View.VISIBLE);
    }


    /**
     * Centers the group containers vertically in the horizontal row and pins the H group arrows to
     * the top-right corner of their buttons. The gravity casts require those containers to sit
     * directly in a LinearLayout.
     */
    private void changeParamForToolbarIconForBottomPosition() {
        ((LinearLayout.LayoutParams) rlSettings.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlRectangleGroup.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupHyperLink.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupHighLight.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        // One LayoutParams object is shared by all six arrows, so any later edit of it would
        // change every one of them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ivLineGroupArrowH.setLayoutParams(params);
        ivRectangleGroupArrowH.setLayoutParams(params);
        ivHighLightGroupArrowH.setLayoutParams(params);
        ivTextGroupArrowH.setLayoutParams(params);
        ivHyperlinkGroupArrowH.setLayoutParams(params);
        ivCalibraterGroupArrowH.setLayoutParams(params);
        changeParamForToolbarIconForBottomPositionRotation();
    }

    /**
     * Bottom edge rotations: H group arrows at 180, the H line icon at 90 and the H highlight icon
     * at 180. resetToolbarExceptPIN calls this again after restoring the icon images.
     */
    private void changeParamForToolbarIconForBottomPositionRotation() {
        ivLineGroupArrowH.setRotation(180);
        ivRectangleGroupArrowH.setRotation(180);
        ivHighLightGroupArrowH.setRotation(180);
        ivTextGroupArrowH.setRotation(180);
        ivCalibraterGroupArrowH.setRotation(180);
        ivHyperlinkGroupArrowH.setRotation(180);
        ivLineH.setRotation(90);
        imageView_group_highlightH.setRotation(180);
    }


    /**
     * Centers the group containers horizontally in the vertical column and pins the group arrows
     * to the bottom-right corner of their buttons.
     */
    private void changeParamForToolbarIconForLeftPosition() {
        ((LinearLayout.LayoutParams) rlSettings.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlRectangleGroup.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlGroupText.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlGroupHyperLink.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivRectangleGroupArrow.setLayoutParams(params);
        ivHighLightGroupArrow.setLayoutParams(params);
        ivTextGroupArrow.setLayoutParams(params);
        ivLineGroupArrow.setLayoutParams(params);
        ivHyperlinkGroupArrow.setLayoutParams(params);
        changeParamForToolbarIconForLeftPositionRotation();

    }

    /**
     * Left edge rotations: the group arrows and the line, highlight and hyperlink icons at 270.
     */
    private void changeParamForToolbarIconForLeftPositionRotation() {
        ivHyperlinkGroupArrow.setRotation(270);
        ivRectangleGroupArrow.setRotation(270);
        ivHighLightGroupArrow.setRotation(270);
        ivLineGroupArrow.setRotation(270);
        ivTextGroupArrow.setRotation(270);
        imageView_group_highlight.setRotation(270);
        ivLine.setRotation(270);
        imageView_hyperlink.setRotation(270);

    }


    /**
     * Same as the left edge, but the group arrows sit at the bottom-left corner of their buttons.
     */
    private void changeParamForToolbarIconForRightPosition() {
        ((LinearLayout.LayoutParams) rlSettings.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlRectangleGroup.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlGroupHighLight.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlGroupText.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) rlGroupHyperLink.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivRectangleGroupArrow.setLayoutParams(params);
        ivHighLightGroupArrow.setLayoutParams(params);
        ivTextGroupArrow.setLayoutParams(params);
        ivHyperlinkGroupArrow.setLayoutParams(params);
        ivLineGroupArrow.setLayoutParams(params);
        changeParamForToolbarIconForRightPositionRotation();
    }

    /**
     * Right edge: all of these arrows and icons back at rotation 0.
     */
    private void changeParamForToolbarIconForRightPositionRotation() {
        ivHyperlinkGroupArrow.setRotation(0);
        ivRectangleGroupArrow.setRotation(0);
        ivHighLightGroupArrow.setRotation(0);
        ivLineGroupArrow.setRotation(0);
        ivTextGroupArrow.setRotation(0);
        imageView_group_highlight.setRotation(0);
        ivLine.setRotation(0);
        imageView_hyperlink.setRotation(0);

    }


    /**
     * Horizontal row again, with the H group arrows pinned to the bottom-left corner of their
     * buttons.
     */
    private void changeParamForToolbarIconForTopPosition() {
        ((LinearLayout.LayoutParams) rlSettings.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlRectangleGroup.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupHighLight.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) rlGroupHyperLink.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size), mTileViewerActivity.getResources().getDimensionPixelSize(R.dimen.group_arrow_size));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivLineGroupArrowH.setLayoutParams(params);
        ivRectangleGroupArrowH.setLayoutParams(params);
        ivHighLightGroupArrowH.setLayoutParams(params);
        ivTextGroupArrowH.setLayoutParams(params);
        ivHyperlinkGroupArrowH.setLayoutParams(params);

        changeParamForToolbarIconForTopPositionRotation();
    }

    /**
     * Top edge: the H group arrows and the H highlight and line icons at rotation 0.
     */
    private void changeParamForToolbarIconForTopPositionRotation() {
        ivLineGroupArrowH.setRotation(0);
        ivRectangleGroupArrowH.setRotation(0);
        ivHighLightGroupArrowH.setRotation(0);
        ivTextGroupArrowH.setRotation(0);
        ivHyperlinkGroupArrowH.setRotation(0);
        imageView_group_highlightH.setRotation(0);
        ivLineH.setRotation(0);
    }


    /**
     * Resizes the bar in place for the edge, then aligns icons and arrows for that exact edge.
     * Unlike setToolbar it sets no margins and saves nothing, so the drag handler can call it on
     * every move without moving the bar or changing the stored edge.
     */
    private void setLayoutParam(Enums.Region region) {
        switch (region) {

            case RIGHT:
                setToolbarParamForLeftRight(Enums.Region.LEFT.getCode());
                changeParamForToolbarIconForRightPosition();
                break;
            case LEFT:
                setToolbarParamForLeftRight(Enums.Region.LEFT.getCode());
                changeParamForToolbarIconForLeftPosition();
                break;
            case TOP:
                setLayoutParamForTopBottom(Enums.Region.TOP.getCode());
                changeParamForToolbarIconForTopPosition();
                break;
            case BOTTOM:
                setLayoutParamForTopBottom(Enums.Region.BOTTOM.getCode());
                changeParamForToolbarIconForBottomPosition();
                break;
            default:
                break;

        }
    }


    /**
     * Receiver of the integer codes sent by this class, for example 7, 5 and 35 from the shape
     * items, 2 and 3 from the line items, 919 for free-hand selection and 69 for the pin.
     */
    public interface OnDrawItemSelect {
        public void onDrawSelect(int drawSelecter);

    }

    /**
     * Shows a short custom toast with an icon and a hint for the tapped popup item, at the top
     * center. If dim_heading_txt_size were 20 px and dim_project_list_bar_height 56 px, the
     * downward offset would be 2 × 20 + 56 = 96 px.
     */
    private void annotationToast(View v) {

        LayoutInflater inflater = mTileViewerActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.annotation_toast,
                null);

        ImageView image = layout.findViewById(R.id.custom_toast_image);
        TextView text = layout.findViewById(R.id.custom_toast_message);
        Toast toast = new Toast(mTileViewerActivity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.dim_heading_txt_size) * 2 + mTileViewerActivity.getResources().getDimensionPixelOffset(R.dimen.dim_project_list_bar_height));
        toast.setView(layout);

        // The chain matches popup item ids. An id not matched, such as the measurement rectangle,
        // circle, line or free-hand items, builds the toast but never shows it.
        if (v.getId() == R.id.imageView_line) {
            image.setImageResource(R.drawable.ic_annot_line);
            text.setText("Tap and drag to draw a line");
            toast.show();
        } else if (v.getId() == R.id.imageView_arrow) {
            image.setImageResource(R.drawable.ic_annot_arrow);
            text.setText("Tap and drag to draw a arrow");
            toast.show();
        } else if (v.getId() == R.id.imageView_square) {
            image.setImageResource(R.drawable.ic_annot_square);
            text.setText("Tap and drag to draw a rectangle");
            toast.show();
        } else if (v.getId() == R.id.imageView_circle) {
            image.setImageResource(R.drawable.ic_annot_circle);
            text.setText("Tap and drag to draw a circle");
            toast.show();
        } else if (v.getId() == R.id.imageView_cloud) {
            image.setImageResource(R.drawable.ic_annot_cloud);
            text.setText("Tap and drag to draw a cloud");
            toast.show();
        } else if (v.getId() == R.id.imageView_highlight_freehand) {
            image.setImageResource(R.drawable.ic_annot_freehand);
            text.setText("Tap and drag to draw freehand");
            toast.show();
        } else if (v.getId() == R.id.imageView_highlight) {
            image.setImageResource(R.drawable.ic_annot_highlight);
            text.setText("Tap and drag to draw a highlight");
            toast.show();
        } else if (v.getId() == R.id.imageView_square_high_light) {
            image.setImageResource(R.drawable.ic_annot_square);
            text.setText("Tap and drag to draw a area");
            toast.show();
        } else if (v.getId() == R.id.imageView_text) {
            image.setImageResource(R.drawable.ic_annot_text);
            text.setText("Tap and drag to draw a textbox");
            toast.show();
        } else if (v.getId() == R.id.imageView_note) {
            image.setImageResource(R.drawable.ic_annot_note);
            text.setText("Tap to place a note and enter text");
            toast.show();
        } else if (v.getId() == R.id.imageView_callout) {
            image.setImageResource(R.drawable.callout_view);
            text.setText("Tap and drag on the drawing to add a callout");
            toast.show();
        } else if (v.getId() == R.id.imageView_square_hyperlink) {
            image.setImageResource(R.drawable.ic_annot_square);
            text.setText("Tap and drag to draw a rectangle hyperlink");
            toast.show();
        } else if (v.getId() == R.id.imageView_circle_hyperlink) {
            image.setImageResource(R.drawable.ic_annot_circle);
            text.setText("Tap and drag to draw a circle hyperlink");
            toast.show();
        } else if (v.getId() == R.id.imageView_cloud_hyperlink) {
            image.setImageResource(R.drawable.ic_annot_cloud);
            text.setText("Tap and drag to draw a cloud hyperlink");
            toast.show();
        } else if (v.getId() == R.id.imageView_photo) {
            image.setImageResource(R.drawable.ic_annot_camera_w);
            text.setText("Tap to add photo");
            toast.show();
        } else if (v.getId() == R.id.imageView_punchlist) {
            image.setImageResource(R.drawable.ic_annot_punch);
            text.setText("Tap to add punch");
            toast.show();
        } else if (v.getId() == R.id.imageView_rfi) {
            image.setImageResource(R.drawable.ic_annot_rfi_w);
            text.setText("Tap to add RFI");
            toast.show();
        } else if (v.getId() == R.id.imageView_measurement_calibrater) {
            image.setImageResource(R.drawable.ic_annot_calibrater);
            text.setText("Tap and drag to draw calibration line");
            toast.show();
        }
    }

}

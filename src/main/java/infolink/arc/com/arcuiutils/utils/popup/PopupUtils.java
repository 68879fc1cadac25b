/*
 * Shows, tracks, relays out and dismisses popups drawn over an activity. Each show method turns
 * its input into a left, top, right, bottom rect in layout coordinates, has PopupDesignUtils build
 * a PopupContainer, and then adds it to the container RelativeLayout at the rect's left and top
 * margins or, for full-screen options, shows it as a PopupDialog; either way it is recorded in
 * popupList. Touches on the container layout dismiss non-persistent popups that the touch falls
 * outside of. Orientation and size changes rebuild PopupDetails for listed popups and swap each
 * back in at the same list index. Anchor rects are summed up the view tree until popupParentLayout
 * is reached.
 */
package infolink.arc.com.arcuiutils.utils.popup;

import android.app.Activity;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class PopupUtils implements View.OnTouchListener{

    /**
     * Every shown popup in show order; entries are replaced in place on relayout and removed on
     * dismissal.
     */
    private ArrayList<PopupContainer> popupList;
    private PopupDesignUtils popupDesignUtils;
    private RelativeLayout popupContainerLayout;
    private ViewGroup popupParentLayout;
    private Activity activity;
    /**
     * Converts rects given to showPopupAroundRect, and converts the stored originals again on
     * relayout.
     */
    private PopupPositionChanger popupPositionChanger;

    public PopupUtils(Activity activity, RelativeLayout popupContainerLayout, ViewGroup popupParentLayout, PopupPositionChanger popupPositionChanger){
        this.activity = activity;
        this.popupContainerLayout = popupContainerLayout;
        popupList = new ArrayList<>();
        // Registers this object for touches on the container, so onTouch drives outside-touch
        // dismissal.
        this.popupContainerLayout.setOnTouchListener(this);
        popupDesignUtils = new PopupDesignUtils(this.activity);
        this.popupPositionChanger = popupPositionChanger;
        this.popupParentLayout = popupParentLayout;
    }

    public PopupUtils(Activity activity, RelativeLayout popupContainerLayout, ViewGroup popupParentLayout){
        // The default changer returns the input array itself, so rects are taken as already in
        // layout coordinates.
        this(activity, popupContainerLayout, popupParentLayout, new PopupPositionChanger() {
            @Override
            public float[] getRectInView(float[] originalRect) {
                return originalRect;
            }
        });
    }

    public PopupContainer showPopupAroundAnchor(View anchor, float[] adjustedWdHtToShow, PopupOptions options){
        // Layout size is read at call time, so the popup is placed against the container's current
        // width and height.
        final float[] layoutWdHt = {popupContainerLayout.getWidth(), popupContainerLayout.getHeight()};
        // Anchor bounds are taken relative to popupParentLayout, so the anchor may sit in any
        // nested child of it.
        float[] anchorRect = getRelativeRect(anchor);
        PopupContainer popupContainer = popupDesignUtils.getPopupAnchor(anchorRect, anchor, adjustedWdHtToShow, layoutWdHt, options);
        addPopupToLayout(popupContainer);
        return popupContainer;
    }

    public PopupContainer showPopupAbsolute(float[] absoluteRect, PopupOptions options){
        // Size comes from the rect: [50, 100, 250, 400] gives 200 by 300.
        float[] wdHtToShow = {absoluteRect[2] - absoluteRect[0],  absoluteRect[3] - absoluteRect[1]};
        float[] layoutWdHt = {popupContainerLayout.getWidth(), popupContainerLayout.getHeight()};
        PopupContainer popupContainer = popupDesignUtils.getPopupAbsolute(absoluteRect, wdHtToShow, layoutWdHt, options);
        addPopupToLayout(popupContainer);
        return popupContainer;
    }

    public PopupContainer showPopupAroundRect(float[] originalRect, float[] wdHtToShow, PopupOptions options){
        // The converted rect places the popup and the original rect is passed along; relayout
        // later runs the changer again on the stored original, so the mapping must reflect the
        // view's state at that time.
        float[] convertedRect = popupPositionChanger.getRectInView(originalRect);
        float[] layoutWdHt = {popupContainerLayout.getWidth(), popupContainerLayout.getHeight()};
        PopupContainer popupContainer = popupDesignUtils.getPopup(convertedRect, originalRect, wdHtToShow, layoutWdHt, options);
        addPopupToLayout(popupContainer);
        return popupContainer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Returning true consumes the touch; handlePopupTouch decides when that happens.
        return handlePopupTouch(event.getX(), event.getY());
    }

    public void handlePopupOrientationChange(){
        // replacePopupInLayout only sets entries at their existing index, so iterating popupList
        // here does not change its structure.
        for(PopupContainer popupContainer : popupList){
            if(!popupContainer.getPopupOptions().isFullScreen()){
                // get Last Focus View
                View focusedView = popupContainer.findFocus();

                float[] layoutWdHt = {popupContainerLayout.getWidth(), popupContainerLayout.getHeight()};
                // Content size is the popup rect minus twice the first border value on each axis,
                // e.g. 300 by 200 with border 20 gives 260 by 160.
                float[] wdHtToShow = {popupContainer.getPopupDetails().getPopupRect().width() - popupContainer.getBorders()[0] * 2, popupContainer.getPopupDetails().getPopupRect().height() - popupContainer.getBorders()[0] * 2};
                float[] rectOnLayout;

                switch (popupContainer.getPopupOptions().getPositionOption()){
                    case ABSOLUTE:
                        float[] prevRect = popupContainer.getOriginalRect();
                        float[] prevLayoutDimens = popupContainer.getLayoutWdHt();

                        // ABSOLUTE popups keep their center at the same fraction of the layout:
                        // center (200, 300) in 1000 by 2000 becomes (400, 150) in 2000 by 1000,
                        // and 200 by 200 content then gives the rect [300, 50, 500, 250].
                        float newCenterX = (prevRect[0] + prevRect[2]) / 2 * (layoutWdHt[0] / prevLayoutDimens[0]);
                        float newCenterY = (prevRect[1] + prevRect[3]) / 2 * (layoutWdHt[1] / prevLayoutDimens[1]);

                        rectOnLayout = new float[]{newCenterX - wdHtToShow[0] / 2, newCenterY - wdHtToShow[1] / 2, newCenterX + wdHtToShow[0] / 2, newCenterY + wdHtToShow[1] / 2};
                        // Storing the new rect and layout size makes the next rescale start from
                        // this state.
                        popupContainer.setOriginalRect(rectOnLayout);
                        popupContainer.setLayoutWdHt(layoutWdHt);
                        break;
                    case ANCHOR:
                        // ANCHOR popups re-read the anchor's current position.
                        rectOnLayout = getRelativeRect(popupContainer.getAnchorView());
                        break;
                    default:
                        float[] originalRect = popupContainer.getOriginalRect();
                        rectOnLayout = popupPositionChanger.getRectInView(originalRect);
                        break;
                }

                // Details are rebuilt from the popup's own options, so side, border and arrow
                // settings carry over.
                PopupDetails popupDetails = popupDesignUtils.createPopupDetails(rectOnLayout, wdHtToShow, layoutWdHt, popupContainer.getPopupOptions());
                replacePopupInLayout(popupContainer, popupDetails);

                // set Last Focus View
                if(focusedView != null)
                    focusedView.requestFocus();
            }
        }
    }

    public void changePopupSize( PopupContainer popupContainer, View anchorView, float[] adjustedWdHtToShow, boolean allSides) {
        // The passed view is detached here and re-added at the new size below; for full-screen
        // popups it stays attached.
        if (!popupContainer.getPopupOptions().isFullScreen())
            popupContainer.removeView(anchorView);

        PopupDetails popupDetails = popupContainer.getPopupDetails();
        PopupOptions options = popupContainer.getPopupOptions();

        // With allSides, the side option is narrowed to the axis of the current arrow before
        // createPopupDetails runs; this changes the container's own options object.
        if (allSides) {
            switch (popupDetails.getArrowDirection()) {
                case RIGHT:
                case LEFT:
                    options.setSideOption(PopupEnums.SideOption.LEFT_RIGHT);
                    break;
                case TOP:
                case BOT:
                    options.setSideOption(PopupEnums.SideOption.TOP_BOTTOM);
                    break;
            }
        }

        // Full-screen popups stop here: only the side option may have changed, and the passed view
        // was never removed.
        if (!options.isFullScreen()) {
            float[] layoutWdHt = {popupContainerLayout.getWidth(), popupContainerLayout.getHeight()};
            float[] rectOnLayout;

            switch (popupContainer.getPopupOptions().getPositionOption()) {
                case ABSOLUTE:
                    float[] prevRect = popupContainer.getOriginalRect();
                    float[] prevLayoutDimens = popupContainer.getLayoutWdHt();

                    float newCenterX = (prevRect[0] + prevRect[2]) / 2 * (layoutWdHt[0] / prevLayoutDimens[0]);
                    float newCenterY = (prevRect[1] + prevRect[3]) / 2 * (layoutWdHt[1] / prevLayoutDimens[1]);

                    // Same center scaling as on orientation change, but sized by
                    // adjustedWdHtToShow.
                    rectOnLayout = new float[]{newCenterX - adjustedWdHtToShow[0] / 2, newCenterY - adjustedWdHtToShow[1] / 2, newCenterX + adjustedWdHtToShow[0] / 2, newCenterY + adjustedWdHtToShow[1] / 2};
                    popupContainer.setOriginalRect(rectOnLayout);
                    popupContainer.setLayoutWdHt(layoutWdHt);
                    break;
                case ANCHOR:
                    rectOnLayout = getRelativeRect(popupContainer.getAnchorView());
                    break;
                default:
                    float[] originalRect = popupContainer.getOriginalRect();
                    rectOnLayout = popupPositionChanger.getRectInView(originalRect);
                    break;
            }

            PopupDetails newPopupDetails = popupDesignUtils.createPopupDetails(rectOnLayout, adjustedWdHtToShow, layoutWdHt, options);
            replacePopupInLayout(popupContainer, newPopupDetails);

            // Re-adds the view at the adjusted width and height truncated to int, e.g. 120.9
            // becomes 120.
            popupContainer.addPopupView(anchorView, (int) adjustedWdHtToShow[0], (int) adjustedWdHtToShow[1], 0, 0);
        }
    }

    private boolean handlePopupTouch(float x, float y){
        // Starts true and is cleared only when a persistent popup lies outside the touch.
        boolean isTouchInAnyRectangle = true;

        for( int index = 0; index < popupList.size(); index++){
            PopupContainer popupContainer = popupList.get(index);
            if(!popupContainer.getPopupOptions().isFullScreen()){
                // a removed popup shifts the list, so the index is stepped back
                if(!popupContainer.getPopupOptions().isPersistant() && !popupContainer.isPointInPopup(x, y)) {
                    removePopupFromLayout(popupContainer);
                    index--;
                    // The listener is notified after the container is already out of the layout
                    // and the list.
                    popupContainer.notifyPopupRemove();
                }
                // A popup removed just above is non-persistent, so this check can only match a
                // popup that is still shown.
                if(popupContainer.getPopupOptions().isPersistant() && !popupContainer.isPointInPopup(x, y))
                    isTouchInAnyRectangle = false;
            }
        }

        // Gives true, consuming the touch, when at least one persistent non-full-screen popup lies
        // outside the touch point; one persistent popup and a touch outside it gives true, while
        // only non-persistent popups give false.
        return !isTouchInAnyRectangle;
    }

    private void addPopupToLayout(PopupContainer popupContainer){

        // add popupContainer to layout
        if(popupContainer.getPopupOptions().isFullScreen())
            PopupDialog.newInstance(popupContainer).show(activity.getFragmentManager(), "PopupDialog");
        else {
            // Width, height, left and top are truncated to int, and the popup is placed only
            // through its top-left margins in the RelativeLayout.
            PopupDetails popupDetails = popupContainer.getPopupDetails();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) popupDetails.getPopupRect().width(), (int) popupDetails.getPopupRect().height());
            layoutParams.setMargins((int) popupDetails.getPopupRect().left, (int) popupDetails.getPopupRect().top, 0, 0);
            popupContainerLayout.addView(popupContainer, layoutParams);
        }
        //keep a refrence of the popup
        popupList.add(popupContainer);
    }

    /**
     * Re-adds a popup that was laid out again at a known list position; the index must be valid,
     * since set replaces an entry and never appends.
     */
    private void addPopupToLayout(PopupContainer popupContainer, PopupDetails popupDetails, int index){

        // add popupContainer to layout
        if(popupContainer.getPopupOptions().isFullScreen())
            PopupDialog.newInstance(popupContainer).show(activity.getFragmentManager(), "PopupDialog");
        else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) popupDetails.getPopupRect().width(), (int) popupDetails.getPopupRect().height());
            layoutParams.setMargins((int) popupDetails.getPopupRect().left, (int) popupDetails.getPopupRect().top, 0, 0);
            popupContainerLayout.addView(popupContainer, layoutParams);
        }
        //keep a refrence of the popup at same index
        popupList.set(index, popupContainer);
    }

    private void replacePopupInLayout(PopupContainer popupContainer, PopupDetails popupDetails){
        // The index is read first so the overload below can put the popup back in the same slot;
        // the container must already be in popupList.
        int index = popupList.indexOf(popupContainer);
        // remove popupContainer from layout
        if( popupContainer.getPopupOptions().isFullScreen())
            popupContainer.getPopupDialog().dismiss();
        else
            popupContainerLayout.removeView(popupContainer);

        // Details and arrow are updated while the container is detached, before it is added again.
        popupContainer.setPopupDetails(popupDetails);
        popupContainer.resetArrow();
        addPopupToLayout(popupContainer, popupDetails, index);
    }

    /**
     * Returns the popup's former list index; the popup must be in popupList, since indexOf gives
     * -1 otherwise and remove(-1) throws.
     */
    public int removePopupFromLayout(PopupContainer popupContainer){

        // remove popupContainer from layout and list
        if( popupContainer.getPopupOptions().isFullScreen())
            popupContainer.getPopupDialog().dismiss();
        else
            popupContainerLayout.removeView(popupContainer);

        int index = popupList.indexOf(popupContainer);
        popupList.remove(index);
        return index;
    }

    /**
     * Dismisses each dialog or detaches each view, then empties the list in one step instead of
     * removing entries during iteration.
     */
    public void removeAllPopups(){
        for(PopupContainer popupContainer : popupList){
            if(popupContainer.getPopupOptions().isFullScreen())
                popupContainer.getPopupDialog().dismiss();
            else
                popupContainerLayout.removeView(popupContainer);
        }
        popupList.clear();
    }

    public RelativeLayout getPopupContainerLayout() {
        return popupContainerLayout;
    }

    /**
     * Sums each level's left minus its own scroll offset until the parent is popupParentLayout;
     * e.g. left 30 inside a child at left 100 of that layout gives 130 with no scrolling. The view
     * must lie under popupParentLayout.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == popupParentLayout) {
            return myView.getLeft()-myView.getScrollX();
        }
        else {
            return myView.getLeft()-myView.getScrollX() + getRelativeLeft((View) myView.getParent());
        }
    }

    /**
     * Same walk as getRelativeLeft, for the vertical axis.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == popupParentLayout) {
            return myView.getTop()-myView.getScrollY();
        }
        else {
            return myView.getTop()-myView.getScrollY() + getRelativeTop((View) myView.getParent());
        }
    }

    /**
     * Builds [left, top, right, bottom] relative to popupParentLayout from the view's current
     * width and height.
     */
    private float[] getRelativeRect(View view){
        float[] anchorRect = new float[4];
        anchorRect[0] = getRelativeLeft(view);
        anchorRect[1] = getRelativeTop(view);
        anchorRect[2] = anchorRect[0] + view.getWidth();
        anchorRect[3] = anchorRect[1] + view.getHeight();

        return anchorRect;
    }

    public float[] getWdHtInContainer(float[] originalWdHt, PopupOptions options){
        // Caps each axis at the container size less the border on both sides: a container 1080
        // wide with border 20 turns width 1200 into 1040, while width 500 stays 500.
        float popupWd = Math.min(getPopupContainerLayout().getWidth() - options.getBorder() * 2, originalWdHt[0]);
        float popupHt = Math.min(getPopupContainerLayout().getHeight() - options.getBorder() * 2, originalWdHt[1]);
        return new float[] {popupWd, popupHt};
    }

    public float[] getWdHtOfView(Activity activity, View view, float[] minWdHtDP, float[] maxWdHtDP){
        float[] wdhtAr = new float[2];
        // Measures the view against the display size in pixels, then clamps the result by the
        // optional dp limits.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        view.measure(width, height);
        wdhtAr[0] = view.getMeasuredWidth();
        wdhtAr[1] = view.getMeasuredHeight();


        // Minimums apply only to a two-element array; null or any other length is skipped.
        if(minWdHtDP != null && minWdHtDP.length == 2){
            wdhtAr[0] = Math.max(wdhtAr[0], convertForDisplay(minWdHtDP[0]));
            wdhtAr[1] = Math.max(wdhtAr[1], convertForDisplay(minWdHtDP[1]));
        }

        // Maximums run after minimums, so a max below a min wins: measured 100 px, min 80 dp and
        // max 60 dp at density 2 give 120 px.
        if(maxWdHtDP != null && maxWdHtDP.length == 2){
            wdhtAr[0] = Math.min(wdhtAr[0], convertForDisplay(maxWdHtDP[0]));
            wdhtAr[1] = Math.min(wdhtAr[1], convertForDisplay(maxWdHtDP[1]));
        }

        return wdhtAr;
    }

    public float[] getWdHtofViewInContainer(View view, PopupOptions options, float[] minWdHtDP, float[] maxWdHtDP){
        // Measures first, then fits the result into the container using the options' border.
        float[] originalWdHt = getWdHtOfView(activity, view, minWdHtDP, maxWdHtDP);
        return getWdHtInContainer(originalWdHt, options);
    }

    public float convertForDisplay(float valueDP){
        // Converts dp to pixels with the activity's display metrics; 10 dp at density 3 gives 30
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueDP, activity.getResources().getDisplayMetrics());
    }

    public ArrayList<PopupContainer> getPopupList(){
        // Returns the live list, so changes made by the caller affect dismissal and relayout.
        return popupList;
    }
}

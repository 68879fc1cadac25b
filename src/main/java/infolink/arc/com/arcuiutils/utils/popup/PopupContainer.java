/*
 * Lays out one popup as a RelativeLayout, with the content view placed inside a border band and an
 * optional arrow drawn in that band pointing at an anchor point. The main constructor copies the
 * border width from PopupOptions into both axes and, when the options ask for it, builds the arrow
 * from the PopupDetails direction, head point and popup rectangle. The other constructors also
 * store either a source rectangle or an anchor view. Callers add content with addPopupView,
 * rebuild the arrow with resetArrow after details change, and fire the cancel listener through
 * notifyPopupRemove.
 */
package infolink.arc.com.arcuiutils.utils.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import infolink.arc.com.arcuiutils.R;

public class PopupContainer extends RelativeLayout {
    private PopupDetails popupDetails;
    private float[] originalRect;
    private PopupDialog popupDialog;
    private PopupOptions popupOptions;

    private float[] layoutWdHt;
    private Context context;
    private Object additionalInfo;
    private View anchorView;
    private PopupDialogCancelSuccessListener popupDialogCancelSuccessListener;

    /**
     * Horizontal and vertical border thickness. Content is shifted by these amounts, and the
     * arrow's short side is scaled to them.
     */
    private int[] borders;

    private RelativeLayout arrowView;

    public PopupContainer(Context context, PopupDetails popupDetails, float[] layoutWdHt, PopupOptions popupOptions) {
        super(context);
        borders = new int[2];
        this.context = context;
        this.popupDetails = popupDetails;
        // The same border value is used for x and y, so both entries stay equal until setBorders
        // replaces the array.
        borders = new int[]{popupOptions.getBorder(), popupOptions.getBorder()};
        this.layoutWdHt = layoutWdHt;
        this.popupOptions = popupOptions;

        // addArrow reads borders and popupOptions, so both must be assigned before this call.
        if (popupOptions.isArrowPresent()) {
            addArrow(popupDetails);
        }

        this.popupDialogCancelSuccessListener = null;
    }

    public PopupContainer(Context context, PopupDetails popupDetails, float[] originalRect, float[] layoutWdHt, PopupOptions popupOptions) {
        this(context, popupDetails, layoutWdHt, popupOptions);
        this.originalRect = originalRect;
        this.anchorView = null;
    }


    public PopupContainer(Context context, PopupDetails popupDetails, float[] layoutWdHt, PopupOptions popupOptions, View anchorView) {
        this(context, popupDetails, layoutWdHt, popupOptions);
        this.anchorView = anchorView;
    }

    /**
     * Size arguments are ignored on any axis that the layout option sets to MATCH_PARENT. The
     * values l and t are offsets inside the border, so l=10 with a 20 px border gives a left
     * margin of 30.
     */
    public void addPopupView(View view, int wd, int ht, int l, int t) {

        RelativeLayout.LayoutParams params;

        switch (popupOptions.getLayoutOption()) {
            case MATCH_HEIGHT:
                params = new RelativeLayout.LayoutParams(wd, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            case MATCH_WIDTH:
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ht);
                break;
            case MATCH_BOTH:
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            default:
                params = new RelativeLayout.LayoutParams(wd, ht);
                break;
        }

        params.setMargins(l + borders[0], t + borders[1], 0, 0);

        addView(view, params);

        // Runs after the view is added, so EditTexts in the new view, as well as any already
        // present, are left without focus.
        removeFocusEditText(this);
    }


    /**
     * Returns null for any direction not listed in the switch.
     */
    private Drawable getArrowDrawable(PopupDetails popupDetails) {
        Drawable arrow = null;
        switch (popupDetails.getArrowDirection()) {
            case LEFT:
                arrow = getResources().getDrawable(R.drawable.ic_tool_arrow_left);
                break;
            case RIGHT:
                arrow = getResources().getDrawable(R.drawable.ic_tool_arrow_right);
                break;
            case TOP:
                arrow = getResources().getDrawable(R.drawable.ic_tool_arrow_up);
                break;
            case BOT:
                arrow = getResources().getDrawable(R.drawable.ic_tool_arrow_down);
                break;
        }
        return arrow;
    }

    /**
     * Creates a fresh arrowView on each call, tints its drawable and sizes it to the border
     * thickness. The arrow is added only when its head falls outside the popup body.
     */
    private void addArrow(PopupDetails popupDetails) {
        arrowView = new RelativeLayout(getContext());
        Drawable arrowDrawable = getArrowDrawable(popupDetails);
        int outColor;
        // A four-entry color array gives one color per direction, indexed by the direction code.
        // Any other array, or none, falls back to the single arrow color.
        if (popupOptions.getArrowColorArray() != null && popupOptions.getArrowColorArray().length == 4) {
            outColor = popupOptions.getArrowColorArray()[popupDetails.getArrowDirection().getCode()];

            if (arrowDrawable != null) {
                // The tint uses only the RGB channels, and the color's alpha is applied separately
                // through setAlpha.
                arrowDrawable.setTint(Color.rgb(Color.red(outColor), Color.green(outColor), Color.blue(outColor)));
                arrowDrawable.setAlpha(Color.alpha(outColor));
            }
        } else {
            outColor = popupOptions.getArrowColor();
            if (arrowDrawable != null) {
                arrowDrawable.setTint(Color.rgb(Color.red(outColor), Color.green(outColor), Color.blue(outColor)));
                arrowDrawable.setAlpha(Color.alpha(outColor));
            }
        }

        arrowView.setBackground(arrowDrawable);

        int[] arrowDims = new int[]{arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight()};
        int[] trueArrowDims = new int[]{0, 0};
        int[] trueArrowPos = new int[]{0, 0};

        // The arrow's thickness equals the border, and its length keeps the drawable's aspect
        // ratio using integer division. For LEFT with a 20 px border and a 10x16 drawable, the
        // arrow is 20x32. Positions are relative to the popup rectangle's top-left corner, and the
        // arrow is centred across the head point. A head at (100,150) with the rectangle at left
        // 120, top 100 puts the arrow at (-20, 34).
        switch (popupDetails.getArrowDirection()) {
            case LEFT:
                trueArrowDims[0] = borders[0];
                trueArrowDims[1] = (borders[0] * arrowDims[1]) / arrowDims[0];
                trueArrowPos[0] = (int) (popupDetails.getArrowHeadPoint().x - popupDetails.getPopupRect().left);
                trueArrowPos[1] = (int) (popupDetails.getArrowHeadPoint().y - popupDetails.getPopupRect().top - trueArrowDims[1] / 2f);
                break;
            // For RIGHT and BOT the arrow's full extent is subtracted, so its far edge lands on
            // the head point. For LEFT and TOP it is the near edge that lands there.
            case RIGHT:
                trueArrowDims[0] = borders[0];
                trueArrowDims[1] = (borders[0] * arrowDims[1]) / arrowDims[0];
                trueArrowPos[0] = (int) (popupDetails.getArrowHeadPoint().x - popupDetails.getPopupRect().left - trueArrowDims[0]);
                trueArrowPos[1] = (int) (popupDetails.getArrowHeadPoint().y - popupDetails.getPopupRect().top - trueArrowDims[1] / 2f);
                break;
            case TOP:
                trueArrowDims[0] = (borders[1] * arrowDims[0]) / arrowDims[1];
                trueArrowDims[1] = borders[1];
                trueArrowPos[0] = (int) (popupDetails.getArrowHeadPoint().x - popupDetails.getPopupRect().left - trueArrowDims[0] / 2f);
                trueArrowPos[1] = (int) (popupDetails.getArrowHeadPoint().y - popupDetails.getPopupRect().top);
                break;
            case BOT:
                trueArrowDims[0] = (borders[1] * arrowDims[0]) / arrowDims[1];
                trueArrowDims[1] = borders[1];
                trueArrowPos[0] = (int) (popupDetails.getArrowHeadPoint().x - popupDetails.getPopupRect().left - trueArrowDims[0] / 2f);
                trueArrowPos[1] = (int) (popupDetails.getArrowHeadPoint().y - popupDetails.getPopupRect().top - trueArrowDims[1]);
                break;
        }

        RectF PopupArrowRec = new RectF(trueArrowPos[0], trueArrowPos[1], trueArrowPos[0] + trueArrowDims[0], trueArrowPos[1] + trueArrowDims[1]);
        // The arrow rectangle is passed to PopupDesignUtils.setRectInParent with the popup's width
        // and height before its bounds are used for the layout params.
        PopupDesignUtils.setRectInParent(PopupArrowRec, new float[]{popupDetails.getPopupRect().width(), popupDetails.getPopupRect().height()});

        RectF PopupModRect = new RectF(popupDetails.getPopupRect());
        // Shrinking the rectangle by 1 on every side makes a head point lying on the popup edge,
        // or within 1 px of it, count as outside, so the arrow still shows there.
        PopupModRect.inset(1, 1);

        // Only show the arrow when its head lies outside the popup body
        if (!PopupModRect.contains(popupDetails.getArrowHeadPoint().x, popupDetails.getArrowHeadPoint().y)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) PopupArrowRec.width(), (int) PopupArrowRec.height());
            params.setMargins((int) PopupArrowRec.left, (int) PopupArrowRec.top, 0, 0);
            arrowView.setElevation(getPopupOptions().getArrowElevation());
            addView(arrowView, params);
        }

    }

    /**
     * Tests against the PopupDetails rectangle, which uses the same coordinate space as the arrow
     * head point, so x and y must be given in that space.
     */
    public boolean isPointInPopup(float x, float y) {
        return popupDetails.getPopupRect().contains(x, y);
    }

    /**
     * Call this after changing popupDetails, popupOptions or borders. The old arrow view is
     * removed first because addArrow always creates a new one.
     */
    public void resetArrow() {
        removeView(arrowView);
        if (getPopupOptions().isArrowPresent()) {
            addArrow(getPopupDetails());
        }
    }

    /**
     * Does nothing when no listener is set, which is the state right after construction.
     */
    public void notifyPopupRemove() {
        if (popupDialogCancelSuccessListener != null)
            popupDialogCancelSuccessListener.onCancel(this);
    }

    /**
     * Walks the view tree depth-first, clearing focus on every EditText it reaches, including
     * nested ones.
     */
    private void removeFocusEditText(View v) {
        if (v instanceof EditText) {
            ((EditText) v).clearFocus();
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                removeFocusEditText(child);
            }
        }
    }

    /**
     * Returning true whatever super returns consumes every touch that reaches the container, so
     * views behind it receive none.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /**
     * A new array affects only later addPopupView and addArrow calls. Call resetArrow to resize an
     * arrow that is already shown.
     */
    public void setBorders(int[] borders) {
        this.borders = borders;
    }

    public int[] getBorders() {
        return borders;
    }

    public PopupDetails getPopupDetails() {
        return popupDetails;
    }

    public void setPopupDetails(PopupDetails popupDetails) {
        this.popupDetails = popupDetails;
    }

    public float[] getOriginalRect() {
        return originalRect;
    }

    public void setOriginalRect(float[] originalRect) {
        this.originalRect = originalRect;
    }

    public PopupOptions getPopupOptions() {
        return popupOptions;
    }

    public void setPopupOptions(PopupOptions popupOptions) {
        this.popupOptions = popupOptions;
    }

    public float[] getLayoutWdHt() {
        return layoutWdHt;
    }

    public void setLayoutWdHt(float[] layoutWdHt) {
        this.layoutWdHt = layoutWdHt;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public PopupDialogCancelSuccessListener getPopupDialogCancelSuccessListener() {
        return popupDialogCancelSuccessListener;
    }

    public void setPopupDialogCancelSuccessListener(PopupDialogCancelSuccessListener popupDialogCancelSuccessListener) {
        this.popupDialogCancelSuccessListener = popupDialogCancelSuccessListener;
    }

    public PopupDialog getPopupDialog() {
        return popupDialog;
    }

    public void setPopupDialog(PopupDialog popupDialog) {
        this.popupDialog = popupDialog;
    }
}

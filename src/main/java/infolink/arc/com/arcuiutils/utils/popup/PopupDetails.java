package infolink.arc.com.arcuiutils.utils.popup;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A class that describes the popup position according to the screen.
 */

public class PopupDetails {
    // The position of the popup view on screen (LEFT_TOP, LEFT_CENTER etc..).
    private PopupEnums.Position popupPosition;
    // The arrow head point (will be aligned to the popup view side).
    private PointF arrowHeadPoint;
    // The direction of the arrow (in which way does the arrow point into the popup from the arrow head).
    private PopupEnums.Direction arrowDirection;
    // The rectangle position of the popup on screen.
    private RectF popupRect;

    /**
     * Creates a new Popup Details item.
     * @param popupPosition The position of the popup view as an enum item.
     * @param arrowHeadPoint The position of the arrow head (point) on the screen.
     * @param popupRect The rect that will be relative to the window rect (description of the final popup to be displayed).
     * @param arrowDirection The direction of which the arrow will point into the popup.
     */
    public PopupDetails(PopupEnums.Position popupPosition, PointF arrowHeadPoint, RectF popupRect, PopupEnums.Direction arrowDirection) {
        this.popupPosition = popupPosition;
        this.arrowHeadPoint = arrowHeadPoint;
        this.arrowDirection = arrowDirection;
        this.popupRect = popupRect;
    }

    /**
     * Deep copy: the rect and point are new objects, so changing the copy leaves the source
     * untouched, which matters for the shared DEFAULT_POPUP_DETAILS. Every field of the source
     * must be non-null.
     */
    public PopupDetails(PopupDetails copy) {
        this.arrowDirection = PopupEnums.Direction.fromCode(copy.getArrowDirection().getCode());
        this.popupPosition = PopupEnums.Position.fromCode(copy.getPopupPosition().getCode());
        this.popupRect = new RectF(copy.getPopupRect());
        this.arrowHeadPoint = new PointF(copy.getArrowHeadPoint().x, copy.getArrowHeadPoint().y);
    }

    public PopupEnums.Position getPopupPosition() {
        return popupPosition;
    }

    /**
     * Returns the stored point itself; changing it changes these details.
     */
    public PointF getArrowHeadPoint() {
        return arrowHeadPoint;
    }

    public void setPopupPosition(PopupEnums.Position popupPosition) {
        this.popupPosition = popupPosition;
    }

    public void setArrowHeadPoint(PointF arrowHeadPoint) {
        this.arrowHeadPoint = arrowHeadPoint;
    }

    public PopupEnums.Direction getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(PopupEnums.Direction arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    /**
     * Returns the stored rect itself, not a copy.
     */
    public RectF getPopupRect() {
        return popupRect;
    }

    public void setPopupRect(RectF popupRect) {
        this.popupRect = popupRect;
    }
}

package infolink.arc.com.arcuiutils.utils.popup;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * A class that handles the internal popup design logic.
 */

public class PopupDesignUtils {

    // The constant popup border.
    public static final int POPUP_BORDER = 20;
    // The default popup offset from the rect.
    public static final int OFFSET_FROM_RECT = 0;
    // A default popup details item: centered, with an empty rect.
    public static final PopupDetails DEFAULT_POPUP_DETAILS = new PopupDetails(PopupEnums.Position.CENTER_CENTER,
                                                                              new PointF(0, 0),
                                                                              new RectF(0, 0, 0, 0),
                                                                              PopupEnums.Direction.TOP);

    // The context of the activity. (used to create view elements)
    private Context context;

    /**
     * Creates a new instance of a popup design utils object that handles creation of popups.
     * @param context The context of the activity in which this class is called.
     */
    public PopupDesignUtils(Context context) {
        this.context = context;
    }

    /**
     *  Creates a popup container view object.
     *  @param positionRect  an array of 4 floats holding 4 screen coordinates:
     *                       [x_top_left, y_top_left, x_bot_right, y_bot_right] representing a screen
     *                       rect objects (object on screen that should be next to the
     *                       popup in some sort).
     *                       depending on the PositionOption this array may only be interpreted
     *                       as 2 points by the popup utils.
     *  @param containerSize an array of floats handed to the popup container together with the
     *                       window size.
     *  @param contentSize   an array of 2 floats representing the size of the popup content view:
     *                       [width, height].
     *                       (size of the popup view object that is to be displayed in a popup).
     *  @param windowSize    an array of 2 floats representing the size of the screen window:
     *                       [width, height].
     *                       (the screen size that the popup can fit into).
     *  @param options           a popup options object that contains logic on how the popup should
     *                       be constructed.
     *  @return a new instance of a popup container object.
     */
    public PopupContainer getPopup(final float[] positionRect, final float[] containerSize,
                                   final float[] contentSize, final float[] windowSize,
                                   final PopupOptions options) {
        // createPopupDetails can change options and contentSize in place for full screen and
        // MATCH_* layouts. The container is built with the adjusted values, and the caller keeps
        // those changes.
        PopupDetails popupDetails = createPopupDetails(positionRect, contentSize, windowSize, options);
        return new PopupContainer(context, popupDetails, containerSize, windowSize, options);
    }

    /**
     * Creates an absolute popup around the input rect.
     *  @param rect        an array of 4 floats describing a screen rect:
     *                       [x_top_left, y_top_left, x_bot_right, y_bot_right].
     *  @param contentSize   an array of 2 floats representing the size of the content view:
     *                       [width, height].
     *  @param windowSize    an array of 2 floats representing the size of the screen window:
     *                       [width, height].
     *  @param options           popup options object that contains logic on how the popup should
     *                       be constructed.
     *  @return a new instance of a popup container object.
     */
    public PopupContainer getPopupAbsolute(final float[] rect, final float[] contentSize,
                                           final float[] windowSize, PopupOptions options) {
        // The arrow is turned off on the caller's options object before the details are built. The
        // rect itself is passed on as the container size.
        options.setArrowPresent(false);
        PopupDetails popupDetails = createPopupDetails(rect, contentSize, windowSize, options);
        return new PopupContainer(context, popupDetails, rect, windowSize, options);
    }

    /**
     * Creates a new instance of a popup container object attached to an anchor view.
     * @param rect Input rectangle for example a button that should have an anchor.
     * @param anchor The view item to make an anchor for the input rect.
     * @param contentSize The content inside the popup.
     * @param windowSize The size of the entire screen (to not display a popup outside of screen bounds).
     * @param options Design options of the popup (size, position, etc.).
     * @return A new popup container with an anchor.
     */
    public PopupContainer getPopupAnchor(final float[] rect, View anchor, final float[] contentSize,
                                           final float[] windowSize, PopupOptions options) {
        // The position option comes from options as given. The anchor view plays no part in the
        // details and is only handed to the container.
        PopupDetails popupDetails = createPopupDetails(rect, contentSize, windowSize, options);
        return new PopupContainer(context, popupDetails, windowSize, options, anchor);
    }

    /**
     * Adjusts options and content size for the layout option, then delegates to getPopupDetails.
     * Both contentSize and options are written in place.
     */
    public PopupDetails createPopupDetails(final float[] positionRect, final float[] contentSize,
                                           final float[] windowSize, PopupOptions options) {
        // Must run before the layout switch so that the MATCH_* sizes subtract a zero border.
        // Example: a 1080x1920 window with border 20 and MATCH_BOTH gives content 1040x1880; with
        // full screen it gives 1080x1920.
        if (options.isFullScreen()) {
            options.setBorder(0);
            options.setArrowPresent(false);
        }

        // NONE leaves contentSize as given. MATCH_WIDTH and MATCH_HEIGHT overwrite only their own
        // entry.
        switch (options.getLayoutOption()) {
            case MATCH_BOTH:
                contentSize[0] = windowSize[0] - options.getBorder()*2;
                contentSize[1] = windowSize[1] - options.getBorder()*2;
                break;
            case MATCH_WIDTH:
                contentSize[0] = windowSize[0] - options.getBorder()*2;
                break;
            case MATCH_HEIGHT:
                contentSize[1] = windowSize[1] - options.getBorder()*2;
                break;
        }
        return getPopupDetails(positionRect, contentSize, windowSize, options);
    }

    /**
     * Creates a popup details object. depends on the PositionOption of the popup options object.
     * @param positionRect  an array of floats representing screen points.
     *                      depending on the position option the array is interpreted to hold 1 or 2 points:
     *                       CORNER_AND_CENTER :
     *                       [x_top_left, y_top_left, x_bot_right, y_bot_right].
     *
     *                       CENTER :
     *                       [x_top_left, y_top_left, x_bot_right, y_bot_right].
     *
     *                       TOUCH_POINT : ([x, y]).
     *
     *                       ABSOLUTE :
     *                       [x_top_left, y_top_left, x_bot_right, y_bot_right].
     *
     *  @param contentSize  represents the size of the content view.
     *                      this is relevant in case of: MATCH_WIDTH, MATCH_HEIGHT, MATCH_BOTH.
     *                      (width of content view, height of content view).
     *  @param windowSize   represents the popup window size (full screen area).
     *  @param options      popup options containing the definition for the popup.
     *  @return a new instance of a popup details item that is based on the position creation option.
     */
    public PopupDetails getPopupDetails(final float[] positionRect, final float[] contentSize, final float[] windowSize, final PopupOptions options) {
        // Every PositionOption has a case below, so this copy is only returned for an option
        // without one.
        PopupDetails popupDetails = new PopupDetails(DEFAULT_POPUP_DETAILS);

        switch (options.getPositionOption()){
            case CENTER:
                popupDetails = getPopupDetailsForCenter(positionRect, contentSize, windowSize, options);
                break;
            case CORNER_AND_CENTER:
                popupDetails = getPopupDetailsForCornerCenter(positionRect, contentSize, windowSize, options);
                break;
            case TOUCH_POINT:
                // For the touch point we can get away with interpreting the positionArray as a singular touch point,
                // and specify it as such.
                float[] touchPoint = new float[] {positionRect[0], positionRect[1], positionRect[0], positionRect[1]};
                // With a zero-size rect the center is the touch point itself, and the offset is
                // measured from it on the chosen side.
                popupDetails = getPopupDetailsForCenter(touchPoint, contentSize, windowSize, options);
                break;
            // ANCHOR uses the same placement as CENTER.
            case ANCHOR:
                popupDetails = getPopupDetailsForCenter(positionRect, contentSize, windowSize, options);
                break;
            case ABSOLUTE:
                popupDetails = getPopupDetailsForAbsolute(positionRect, contentSize, windowSize, options);
                break;
        }
        return popupDetails;
    }

    /**
     * Creates a popup details object for center position option.
     * @param positionRect A rectangle (4 points) on the screen that is the base size of the rectangle.
     * @param contentSize Size of the content of the popup.
     * @param windowSize Size of the screen window to not display the popup outside of.
     * @param options Popup details options to customize the properties of the popup.
     * @return A new popup details item that describes the popup view element to be displayed (on the side of the input rect) of the content.
     */
    private PopupDetails getPopupDetailsForCenter(final float[] positionRect, final float[] contentSize, final float[] windowSize, PopupOptions options) {
        // Fields not set below keep the values copied from DEFAULT_POPUP_DETAILS.
        PopupDetails details = new PopupDetails(DEFAULT_POPUP_DETAILS);
        // Fit the rect to the window bounds (in case the rect boundries are outisde the screen).
        final float[] rectInParent = getRectInParent(positionRect, windowSize);

        // The side of the rect to put the popup.
        PopupEnums.Side side = calculateSideForCenter(rectInParent, contentSize, windowSize, options);

        // This will be the head point of the arrow.
        PointF arrowHeadPoint = getArrowHeadForCenter(rectInParent, side, options);
        // Set before the direction, which reads the head back from details when the side is
        // CENTER.
        details.setArrowHeadPoint(arrowHeadPoint);

        // The direction the arrow will point.
        PopupEnums.Direction arrowDirection = getArrowDirectionForCenter(windowSize, contentSize, details.getArrowHeadPoint(), side, options.getSideOption());
        details.setArrowDirection(arrowDirection);

        // The position of the popup next to the rect:
        PopupEnums.Position popupPosition = getPosition(positionRect, details.getArrowHeadPoint(), side);
        // getPosition compares the head with the unclipped positionRect, while the head came from
        // the clipped rect. A rect reaching past the window usually yields INDEPENDENT.
        details.setPopupPosition(popupPosition);

        // Needs the direction set above, because the rect is built outward from the arrow head
        // along that direction.
        RectF popupRect = getPopupRectForCenter(windowSize, contentSize, details, options.getBorder());
        details.setPopupRect(popupRect);

        return details;
    }

    /**
     * Creates the arrow point of the popup according to where (side) and how the popup is supposed to be displayed.
     * @param positionRect The rect outside the popup that the popup is anchored to.
     * @param side Side of the rect to display the popup and the arrow.
     * @param options Options to affect the position of the arrow (keep it further or closer to the rect).
     * @return The point on the screen (with offset from the rect) of where the head the arrow should be positioned.
     */
    private PointF getArrowHeadForCenter(final float[] positionRect, PopupEnums.Side side, PopupOptions options) {
        // Starts at the rect center and moves only the coordinate facing the chosen side, to the
        // offset past that edge. Example: rect [100, 200, 300, 260], side BOTTOM and offset 10
        // give (200, 270). Side CENTER leaves the head at the rect center.
        PointF arrowHead = new PointF((positionRect[0] + positionRect[2]) / 2, (positionRect[1] + positionRect[3]) / 2);

        switch (side) {
            case LEFT:
                arrowHead.x = positionRect[0] - options.getOffset();
                break;
            case TOP:
                arrowHead.y = positionRect[1] - options.getOffset();
                break;
            case RIGHT:
                arrowHead.x = positionRect[2] + options.getOffset();
                break;
            case BOTTOM:
                arrowHead.y = positionRect[3] + options.getOffset();
                break;
        }
        return arrowHead;
    }

    /**
     * Gets the direction of the arrow that is pointing into the side of the popup according to the side (from calculateSideForCenter()).
     * @param windowSize The size of the entire screen to not display outside the screen window bounds.
     * @param contentSize The size of the content displayed in the popup. (bigger content takes more space for the popup itself).
     * @param arrowHead The point to display the arrow to (used to choose a side for a centered popup).
     * @param side The side to display the popup and the arrow.
     * @param sideOption The sides the popup is allowed to be displayed on.
     * @return A new popup arrow direction item that determines which direction will the arrow point into.
     */
    private PopupEnums.Direction getArrowDirectionForCenter(final float[] windowSize, final float[] contentSize, final PointF arrowHead, PopupEnums.Side side, PopupEnums.SideOption sideOption) {
        PopupEnums.Direction arrowDirection = PopupEnums.Direction.BOT;

        // Continue to create the popup based on the created side of the rect (left, right bottom etc..)
        switch (side) {
            case LEFT:
                arrowDirection = PopupEnums.Direction.RIGHT;
                break;
            case TOP:
                arrowDirection = PopupEnums.Direction.BOT;
                break;
            case RIGHT:
                arrowDirection = PopupEnums.Direction.LEFT;
                break;
            case BOTTOM:
                arrowDirection = PopupEnums.Direction.TOP;
                break;
            // Reached when the side option is CENTER or no side had room. Spaces are measured from
            // the head to the window edges, without border or offset. Example: head (200, 300) in
            // a 1080x1920 window gives [200, 300, 880, 1620].
            case CENTER:
                float[] spacesFromHead = new float[4]; // [left, top, right, bottom]
                spacesFromHead[0] = arrowHead.x;
                spacesFromHead[1] = arrowHead.y;

                spacesFromHead[2] = windowSize[0] - spacesFromHead[0];
                spacesFromHead[3] = windowSize[1] - spacesFromHead[1];

                // With side option CENTER nothing is excluded, so any side can be picked here. If
                // none has room, CENTER comes back and getDirectionFromSide maps it to BOT.
                arrowDirection = getDirectionFromSide(calculateSideFromSpace(spacesFromHead, contentSize, sideOption));
                break;
        }
        return arrowDirection;
    }

    /**
     * Gets the rect of the popup to be displayed, including the border around the content.
     * @param windowSize The size of the entire screen.
     * @param contentSize The size of the content displayed in the view.
     * @param details The popup details with arrow head and arrow direction to determine the side to display the popup of.
     * @param border The border added on each side of the content.
     * @return A new rectangle representing the rectangle of the popup on screen determined by input properties.
     */
    private RectF getPopupRectForCenter(final float[] windowSize, final float[] contentSize, PopupDetails details, int border) {
        PointF arrowHead = details.getArrowHeadPoint();
        PopupEnums.Direction dir = details.getArrowDirection();
        // The popup rect of the content to display on the screen:
        float[] popupSize = new float[]{contentSize[0] + border*2, contentSize[1] + border*2};
        // The popup size adds the border on both sides: content 400x200 with border 20 gives
        // 440x240.
        RectF popupRect = new RectF(0, 0, popupSize[0], popupSize[1]);

        // The direction points into the popup, so the popup starts at the head on that side and is
        // centered on the other axis. Example: head (500, 300), direction TOP and size 440x240
        // give left 280, top 300. Directions not listed leave left and top at 0.
        switch (dir) {
            case LEFT:
                popupRect.left = arrowHead.x;
                popupRect.top = arrowHead.y - (popupSize[1] / 2);
                break;
            case RIGHT:
                popupRect.left = (arrowHead.x - popupSize[0]);
                popupRect.top = arrowHead.y  - (popupSize[1] / 2);
                break;
            case TOP:
                popupRect.top = arrowHead.y;
                popupRect.left = arrowHead.x  - (popupSize[0] / 2);
                break;
            case BOT:
                popupRect.top = arrowHead.y - popupSize[1];
                popupRect.left = arrowHead.x  - (popupSize[0] / 2);
                break;
        }
        // The cases only move left and top, so right and bottom are rebuilt from the size.
        popupRect.right = popupRect.left + popupSize[0];
        popupRect.bottom = popupRect.top + popupSize[1];

        // Clamping into the window can move the popup away from the arrow head.
        setRectInParent(popupRect, windowSize);

        return popupRect;
    }

    /**
     * Calculates the side of the input rectangle to display the popup from according to the size of the window dimensions and other properties.
     * @param positionRect The rectangle outside of the popup.
     * @param contentSize The size of the popup to be displayed.
     * @param windowSize The size of the entire screen that the popup has to fit in.
     * @param options Design options of the popup (size, position, etc.).
     * @return The side of the rectangle outside the popup to display the popup alongside (and the arrow accordingly).
     *         (centering for example will return CENTER as the result).
     */
    private PopupEnums.Side calculateSideForCenter(float[] positionRect, final float[] contentSize, float[] windowSize, PopupOptions options) {
        // Spaces are kept in the order [left, top, right, bottom], matching the Side codes.
        float[] spaceFromRect = new float[4]; // [left, top, right, bottom]

        // chhose the side of the rectangle according to non centering options.
        // i.e if not centering - calculate which side has the most space to display the popup.

        PopupEnums.Side side = PopupEnums.Side.CENTER;
        int border = options.getBorder();

        // This return comes before the forced side check, so a forced side has no effect with side
        // option CENTER.
        if (options.getSideOption() == PopupEnums.SideOption.CENTER) {
            // Special case - no matter what the windows size if the side option is centered - the popup should be centered (good for small popups).
            return PopupEnums.Side.CENTER;
        }
        
        // Each space loses the border on both sides of the popup plus the offset, because it is
        // later compared against the bare content size. Example: rect left 300, border 20 and
        // offset 10 leave 250.
        spaceFromRect[0] = positionRect[0] - border*2 - options.getOffset(); // left
        spaceFromRect[2] = windowSize[0] - positionRect[2] - border*2 - options.getOffset(); // right
        spaceFromRect[1] = positionRect[1] - border*2 - options.getOffset(); // top
        spaceFromRect[3] = windowSize[1] - positionRect[3] - border*2 - options.getOffset(); // bottom

        // A forced side is used without checking that it has room. Only the later clamp keeps the
        // popup inside the window.
        if (options.getForcedSide() == null) {
            side = calculateSideFromSpace(spaceFromRect, contentSize, options.getSideOption());
        } else {
            side = options.getForcedSide();
        }
        return side;
    }

    /**
     * Creates a new popup details object for CORNER_AND_CENTER position option - the arrow head
     * is moved to the corner or the center of the chosen side of the rect.
     * @param positionRect Top left and Bottom right points of a contained rect.
     * @param contentSize The size of the content inside the popup.
     * @param windowSize The size of the screen window to display the popup in.
     * @param options Design options of the popup (size, position, etc.).
     * @return A new popup details item to create the popup next to the input rect.
     */
    private PopupDetails getPopupDetailsForCornerCenter(final float[] positionRect, final float[] contentSize, final float[] windowSize, PopupOptions options) {
        PopupDetails details = new PopupDetails(DEFAULT_POPUP_DETAILS);
        float[] rectInParent = getRectInParent(positionRect, windowSize);
        PopupEnums.Side side = calculateSideForCenter(rectInParent, contentSize, windowSize, options);
        // Gets both rects: the snap compares the head from the clipped rect with the center of the
        // unclipped one.
        PointF arrowHeadPoint = getArrowHeadForCornerCenter(positionRect, rectInParent, side, options);

        details.setArrowHeadPoint(arrowHeadPoint);

        // The direction the arrow will point.
        PopupEnums.Direction arrowDirection = getArrowDirectionForCenter(windowSize, contentSize, details.getArrowHeadPoint(), side, options.getSideOption());
        details.setArrowDirection(arrowDirection);

        // The position of the popup next to the rect:
        PopupEnums.Position popupPosition = getPosition(positionRect, details.getArrowHeadPoint(), side);
        details.setPopupPosition(popupPosition);

        RectF popupRect = getPopupRectForCenter(windowSize, contentSize, details, options.getBorder());
        details.setPopupRect(popupRect);
        return details;
    }

    /**
     * Creates the arrow head point for the CORNER_AND_CENTER popup details.
     * @param positionRect The rect the popup is displayed next to.
     * @param rectInParent The same rect fitted into the window.
     * @param side The side of the rectangle to display the popup next to.
     * @param options The design options of the popup (offset of the arrow from the rect).
     * @return The point on the screen to use as the head of the arrow pointing in created direction.
     */
    private PointF getArrowHeadForCornerCenter(final float[] positionRect, float[] rectInParent, PopupEnums.Side side, PopupOptions options) {
        // Center of the unclipped rect. For a rect fully inside the window it equals the head's
        // free coordinate, so no snapping happens; only clipping shifts the head off it.
        float[] pointCenter = new float[] {(positionRect[0] + positionRect[2]) / 2, (positionRect[1] + positionRect[3]) / 2};
        PointF arrowHeadPoint = getArrowHeadForCenter(rectInParent, side, options);

        // Fix the values of the x/y coordinates of the arrow point.
        if (side == PopupEnums.Side.LEFT || side == PopupEnums.Side.RIGHT) {
            // The head moves to the edge of the unclipped rect on the side clipping pushed it
            // toward. Example: rect y from -100 to 200 clips to 0..200, so head y 100 lies past
            // center 50 and becomes 200.
            if (arrowHeadPoint.y > pointCenter[1]) {
                arrowHeadPoint.y = positionRect[3];
            } else if (arrowHeadPoint.y < pointCenter[1]) {
                arrowHeadPoint.y = positionRect[1];
            }
        }
        // Same snap along x for a popup above or below the rect. Side CENTER takes neither branch.
        if (side == PopupEnums.Side.TOP || side == PopupEnums.Side.BOTTOM) {
            if (arrowHeadPoint.x > pointCenter[0]) {
                arrowHeadPoint.x = positionRect[2];
            } else if (arrowHeadPoint.x < pointCenter[0]) {
                arrowHeadPoint.x = positionRect[0];
            }
        }
        return arrowHeadPoint;
    }

    /**
     * Creates the popup details object for an absolute popup position.
     * @param positionRect The rect to place the absolute popup around.
     * @param contentSize The size of the content of the popup view.
     * @param windowSize The size of the window of the screen in which the popup must be displayed.
     * @param options Design options of the popup (border, side, etc.).
     * @return A new popup detail for the absolute position option.
     */
    private PopupDetails getPopupDetailsForAbsolute(final float[] positionRect, final float[] contentSize, final float[] windowSize, PopupOptions options){
        PopupDetails details = new PopupDetails(DEFAULT_POPUP_DETAILS);
        getRectInParent(positionRect, windowSize);

        // The popup is the given rect grown by the border on every side, without clamping.
        // Example: [100, 100, 300, 200] with border 20 gives [80, 80, 320, 220]. Arrow head and
        // direction keep the defaults.
        details.setPopupRect(new RectF(positionRect[0] - options.getBorder(), positionRect[1] - options.getBorder(), positionRect[2] + options.getBorder(), positionRect[3] + options.getBorder()));
        details.setPopupPosition(PopupEnums.Position.INDEPENDENT);
        return details;
    }

    /**
     * Finds the side of the array containing the most space according to input.
     * @param spaceFromRect The array holding the consecutive spaces from the exterior rect.
     * @param contentSize The size of the view of the popup that should not exceed the bounds of the array space values.
     * @param sideOption The input providing with information if a side of the rect should be avoided (due to design constraints of the popup).
     * @return The Popup Side Enum item representing the side that can display the popup with most space.
     */
    private PopupEnums.Side calculateSideFromSpace(float[] spaceFromRect, final float[] contentSize, PopupEnums.SideOption sideOption) {
        // Writes into spaceFromRect, so the caller's array is changed.
        PopupEnums.Side side = PopupEnums.Side.CENTER;
        int chosenIndex;
        int roundCount = 0;
        boolean found = false;

        // Take only the relevant spaces according to the side option:
        switch (sideOption) {
            // ALL and CENTER leave all four spaces in play.
            case LEFT_RIGHT:
                spaceFromRect[3] = 0; // In a LEFT-RIGHT side option - the popup must be horizontal to the side.
                spaceFromRect[1] = 0; // So we set the top and bottom spaces of the two other rect sides to 0, forcing left/right space.
                break;
            case TOP_BOTTOM:
                spaceFromRect[2] = 0; // Same logic as LEFT-RIGHT: exclude rect side according to option.
                spaceFromRect[0] = 0;
                break;
        }

        // Choose a space each round until choosen space is enough for the popup content size or if we have too many loops:
        while (!found && roundCount < 4) {
            // At most four rounds. Each failed index is zeroed so the next largest is tried. Ties
            // go to the lowest index.
            chosenIndex = findMaxIndex(spaceFromRect);
            // Even indexes (left, right) need room for the content width, odd ones (top, bottom)
            // for the height. The comparison is strict, so a space equal to the content size does
            // not fit.
            if (chosenIndex % 2 == 0 && spaceFromRect[chosenIndex] > contentSize[0]
                    || chosenIndex % 2 == 1 && spaceFromRect[chosenIndex] > contentSize[1]) {
                found = true;
                // Relies on Side codes 0 to 3 matching the index order [left, top, right, bottom].
                side = PopupEnums.Side.fromCode(chosenIndex);
                break;
            }

            // set the last max value to 0 and then on next loop it'll be in the minimum
            // that needs to be compared with content size.
            spaceFromRect[chosenIndex] = 0;
            roundCount++;
        }
        // Stays CENTER when no space fits.
        return side;
    }

    /**
     * Gets the direction of the popup arrow according to the side of the rect the popup content is being displayed in.
     * @param side The side enum of the rectangle from popup calculations.
     * @return The direction of the Popup arrow as enum object.
     */
    private PopupEnums.Direction getDirectionFromSide(PopupEnums.Side side) {
        // CENTER falls to BOT.
        switch (side) {
            case LEFT:
                return PopupEnums.Direction.RIGHT;
            case TOP:
                return PopupEnums.Direction.BOT;
            case RIGHT:
                return PopupEnums.Direction.LEFT;
            case BOTTOM:
                return PopupEnums.Direction.TOP;
            default:
                return PopupEnums.Direction.BOT;
        }
    }

    /**
     * Finds the popup position against the rectangle screen area on which the popup is displayed next to.
     * @param screenRect The surrounding rectangle that the popup is displayed next to.
     * @param arrowHead The position of the arrow head on the screen.
     * @param side The side of the screen rectangle on which the popup is displayed against.
     * @return The position of the popup to the screen rectangle.
     */
    private PopupEnums.Position getPosition(float[] screenRect, PointF arrowHead, PopupEnums.Side side) {
        // Side CENTER keeps CENTER_CENTER.
        PopupEnums.Position position = PopupEnums.Position.CENTER_CENTER;
        float centerPoint[] = new float[] {(screenRect[0] + screenRect[2]) / 2, (screenRect[1] + screenRect[3]) / 2};
        switch (side) {
            case TOP:
                // Candidates are the rect center, left edge and right edge, aligned with the first
                // three positions; INDEPENDENT is the fallback. CENTER placement gives TOP_CENTER,
                // and a corner snap gives LEFT_TOP or RIGHT_TOP.
                float[] countercoordinates = new float[] {centerPoint[0], screenRect[0], screenRect[2]};
                PopupEnums.Position[] positions = new PopupEnums.Position[] {PopupEnums.Position.TOP_CENTER,
                                                                                                          PopupEnums.Position.LEFT_TOP,
                                                                                                          PopupEnums.Position.RIGHT_TOP,
                                                                                                          PopupEnums.Position.INDEPENDENT};
                position = positionChecker(arrowHead.x, countercoordinates, positions);
                break;
            case BOTTOM:
                countercoordinates = new float[] {centerPoint[0], screenRect[0], screenRect[2]};
                positions = new PopupEnums.Position[] { PopupEnums.Position.BOT_CENTER,
                        PopupEnums.Position.LEFT_BOT,
                        PopupEnums.Position.RIGHT_BOT,
                        PopupEnums.Position.INDEPENDENT};
                position = positionChecker(arrowHead.x, countercoordinates, positions);
                break;
            case LEFT:
                countercoordinates = new float[] {centerPoint[1], screenRect[1], screenRect[3]};
                positions = new PopupEnums.Position[] { PopupEnums.Position.LEFT_CENTER,
                        PopupEnums.Position.LEFT_TOP,
                        PopupEnums.Position.LEFT_BOT,
                        PopupEnums.Position.INDEPENDENT};
                position = positionChecker(arrowHead.y, countercoordinates, positions);
                break;
            case RIGHT:
                countercoordinates = new float[] {centerPoint[1], screenRect[1], screenRect[3]};
                positions = new PopupEnums.Position[] { PopupEnums.Position.RIGHT_CENTER,
                        PopupEnums.Position.RIGHT_TOP,
                        PopupEnums.Position.RIGHT_BOT,
                        PopupEnums.Position.INDEPENDENT};
                position = positionChecker(arrowHead.y, countercoordinates, positions);
                break;
        }

        return position;
    }

    /**
     * Checks if the number is in the value array and returns the appropriate position.
     * @param number The number is the position of the arrow head against the screen rectangle of the popup.
     * @param counterCoordinates An array of points represeting all the edges and the center of the rectangle against which the popup is displayed.
     * @param positions The positions aligned to the array of points; the last one is used when no point matches.
     * @return A Popup position enum representing the position of the popup against the rectangle.
     */
    private PopupEnums.Position positionChecker(float number, float[] counterCoordinates, PopupEnums.Position[] positions){
        // The fallback is the last entry, so positions must be one longer than counterCoordinates.
        // Matching uses exact float equality, and a later match overwrites an earlier one. For a
        // touch point the rect has zero width, all three values are equal, and the third position
        // wins.
        PopupEnums.Position position = positions[positions.length - 1];
        for (int i = 0; i < counterCoordinates.length; i++) {
            if (number == counterCoordinates[i]) {
                position = positions[i];
            }
        }
        return position;
    }

    /**
     * Checks if the rectangle fits into the window and if not adapts it to be in the window boundries.
     * @param windowSize The size of the entire screen.
     * @param rect The rectangle window bundries that will be set to fit in the window (if it does not fit).
     */
    public static void setRectInParent(final RectF rect, final float[] windowSize) {
        // The size is taken first so the rect keeps it when moved. Both checks use the original
        // edges, so a rect larger than the window aligns to the right or bottom and spills past 0.
        // Example: width 1200 and left -10 in a 1080-wide window end with left -120.
        final float[] rectSize = new float[] {rect.width(), rect.height()};

        if (rect.left < 0) {
            rect.left = 0;
        } if (rect.right > windowSize[0]) {
            rect.left = windowSize[0] - rectSize[0];
        }
        if (rect.top < 0) {
            rect.top = 0;
        }if (rect.bottom > windowSize[1]) {
            rect.top = windowSize[1] - rectSize[1];
        }

        rect.right = rect.left + rectSize[0];
        rect.bottom = rect.top + rectSize[1];
    }

    /**
     * Finds the index of the max value in a float array.
     * @param intArray The float array to get the max index of.
     * @return The index of the max value in the array as an int.
     */
    private int findMaxIndex(float[] intArray) {
        // Ties keep the first index. An empty array gives 0.
        int max = 0;
        for (int i = 1; i < intArray.length; i++) {
            if (intArray[i] > intArray[max]) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Clips each side of the rect to the window bounds.
     * @param position An array of four float numbers describing the rect which is the popup around: top left (0-1), bottom right (2-3).
     * @param windowSize An array of two float numbers describing the size of the window: (0) - width, (1) - height.
     * @return The rectangle of the popup position fixed in screen.
     */
    private float[] getRectInParent(float[] position, final float[] windowSize) {
        // Clips each coordinate on its own into a new array and leaves the input unchanged.
        // Example: [-50, 100, 1200, 300] in a 1080x1920 window gives [0, 100, 1080, 300].
        float[] rectInParent = new float[4];
        rectInParent[0] = position[0] >= 0 ? position[0] : 0;
        rectInParent[1] = position[1] >= 0 ? position[1] : 0;
        rectInParent[2] = position[2] <= windowSize[0] ? position[2] : windowSize[0];
        rectInParent[3] = position[3] <= windowSize[1] ? position[3] : windowSize[1];
        return rectInParent;
    }



}

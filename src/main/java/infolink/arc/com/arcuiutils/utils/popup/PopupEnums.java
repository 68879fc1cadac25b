package infolink.arc.com.arcuiutils.utils.popup;

/**
 * Enums nested in an interface are implicitly public and static.
 */
public interface PopupEnums {

    /**
     * The Popup position option describes how the popup should be placed on screen.
     * CENTER / ANCHOR : the popup is displayed next to a side of the exterior rect, with the arrow at the middle of that side.
     * CORNER_AND_CENTER : like CENTER, but the arrow is moved to a corner or the center of the side of the exterior rect.
     * TOUCH_POINT : the popup is to be displayed around the input touch point.
     * ABSOLUTE : the popup is placed around the exterior rect itself, without an arrow.
     */
    public enum PositionOption {
        CENTER, CORNER_AND_CENTER, TOUCH_POINT, ABSOLUTE, ANCHOR
    }

    /**
     * The size of the popup view can be: MATCH_WIDTH - the popup will expand to the size of the parent width,
     * MATCH_HEIGHT - the popup will expand to the size of the parent height,
     * MATCH_BOTH - the popup will expand to the size of the parent view (full screen),
     * NONE - the popup is in the size of the description view inside of the popup.
     */
    public enum LayoutOption {
        NONE, MATCH_WIDTH, MATCH_HEIGHT, MATCH_BOTH
    }

    /**
     * The sides the popup can be displayed on according to space and the popup arrow also follows this.
     */
    public enum SideOption {
        /**
         * CENTER always centers the popup and overrides a forced side. LEFT_RIGHT and TOP_BOTTOM
         * zero the spaces of the other two sides. ALL keeps all four.
         */
        TOP_BOTTOM, LEFT_RIGHT, CENTER, ALL
    }

    enum Position {

        /**
         * Codes 0 to 3 are side centers in the order left, top, right, bottom, 4 to 7 are corners,
         * 8 is the center and 9 is INDEPENDENT.
         */
        CENTER_CENTER(8),
        LEFT_TOP(4),
        TOP_CENTER(1),
        RIGHT_TOP(5),
        RIGHT_CENTER(2),
        RIGHT_BOT(6),
        BOT_CENTER(3),
        LEFT_BOT(7),
        LEFT_CENTER(0),
        INDEPENDENT(9);

        int code;

        Position(int code) {this.code = code;}

        public int getCode() {
            return code;
        }

        /**
         * Returns null for a code with no constant; the same holds for Direction and Side.
         */
        public static Position fromCode(int code){
            for (Position position : Position.values()) {
                if (position.getCode() == code){
                    return position;
                }
            }
            return null;
        }
    }

    enum Direction {

        /**
         * Codes follow the same pattern as Position, without a center or INDEPENDENT.
         */
        LEFT_TOP(4),
        TOP(1),
        RIGHT_TOP(5),
        RIGHT(2),
        RIGHT_BOT(6),
        BOT(3),
        LEFT_BOT(7),
        LEFT(0);

        int code;

        Direction(int code) {this.code = code;}

        public int getCode() {
            return code;
        }

        public static Direction fromCode(int code){
            for (Direction direction : Direction.values()) {
                if (direction.getCode() == code){
                    return direction;
                }
            }
            return null;
        }
    }

    enum Side {

        /**
         * Codes 0 to 3 are the indexes of the [left, top, right, bottom] space arrays. CENTER's 5
         * lies outside them, so an index never maps to it.
         */
        LEFT(0),
        RIGHT(2),
        TOP(1),
        BOTTOM(3),
        CENTER(5);

        int code;

        Side(int code) {this.code = code;}

        public int getCode() {
            return code;
        }

        public static Side fromCode(int code){
            for (Side side : Side.values()) {
                if (side.getCode() == code){
                    return side;
                }
            }
            return null;
        }
    }
}

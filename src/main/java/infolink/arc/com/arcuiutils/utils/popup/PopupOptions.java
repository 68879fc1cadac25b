/*
 * Holds the settings that PopupUtils reads when placing, relaying out and dismissing a popup: how
 * it is positioned, which sides it may use, how its arrow looks, whether outside touches dismiss
 * it, the border kept from the container edges, and whether it is shown as a dialog. Three
 * constructors fill it: from defaults, by copying another instance, or from explicit values.
 * Setters then change single values in place, and PopupUtils.changePopupSize changes the side
 * option of a popup that is already shown through this same object.
 */
package infolink.arc.com.arcuiutils.utils.popup;

import android.graphics.Color;

public class PopupOptions {

    /**
     * Defaults applied only by the no-argument constructor.
     */
    private static final int DEFAULT_ARROW_COLOR = Color.BLACK;
    private static final boolean DEFAULT_ARROW_PRESENT = true;
    private static final boolean DEFAULT_FULLSCREEN = false;
    private static final boolean DEFAULT_PERSISTANT = false;
    private static final int DEFAULT_OFFSET = 0;
    /**
     * Border is in the same pixel units as the container width and height, since
     * getWdHtInContainer subtracts it twice from them; 20 takes 40 pixels off each dimension.
     */
    private static final int DEFAULT_BORDER = 20;
    private static final int DEFAULT_ELEVATION = 0;
    private static final PopupEnums.PositionOption DEFAULT_POSITION = PopupEnums.PositionOption.CENTER;
    private static final PopupEnums.SideOption DEFAULT_SIDE = PopupEnums.SideOption.ALL;
    private static final PopupEnums.LayoutOption DEFAULT_LAYOUT = PopupEnums.LayoutOption.NONE;

    /**
     * Selects the placement branch in PopupUtils on resize and orientation change: ABSOLUTE scales
     * the stored rect's center, ANCHOR re-reads the anchor view's position, and any other value
     * runs the position changer again.
     */
    private PopupEnums.PositionOption positionOption;
    /**
     * changePopupSize may narrow this to LEFT_RIGHT or TOP_BOTTOM to match the current arrow
     * direction.
     */
    private PopupEnums.SideOption sideOption;
    private boolean arrowPresent;
    private int arrowColor;
    /**
     * Has no default and stays null unless set.
     */
    private int[] arrowColorArray;
    /**
     * When true, a touch outside the popup leaves it shown and the touch is consumed; when false,
     * such a touch removes it.
     */
    private boolean persistant;
    private int offset;
    private int border;

    /**
     * When true the popup is shown through a PopupDialog instead of being added to the container
     * layout, and touch dismissal and orientation relayout skip it.
     */
    private boolean fullScreen;
    private float arrowElevation;
    private PopupEnums.LayoutOption layoutOption;
    /**
     * Left null by the default and explicit-value constructors.
     */
    private PopupEnums.Side forcedSide;

    public PopupOptions(){
        positionOption = DEFAULT_POSITION;
        sideOption = DEFAULT_SIDE;
        arrowPresent = DEFAULT_ARROW_PRESENT;
        arrowColor = DEFAULT_ARROW_COLOR;
        persistant = DEFAULT_PERSISTANT;
        offset = DEFAULT_OFFSET;
        border = DEFAULT_BORDER;
        fullScreen = DEFAULT_FULLSCREEN;
        arrowElevation = DEFAULT_ELEVATION;
        layoutOption = DEFAULT_LAYOUT;
    }

    /**
     * Copies values one by one from another instance, so a later setter call on either instance
     * does not change the other.
     */
    public PopupOptions(PopupOptions options){
        this.positionOption = options.getPositionOption();
        this.sideOption = options.getSideOption();
        this.arrowPresent = options.isArrowPresent();
        this.arrowColor = options.getArrowColor();
        this.persistant = options.isPersistant();
        this.offset = options.getOffset();
        this.border = options.getBorder();
        this.fullScreen = options.isFullScreen();
        this.arrowElevation = options.getArrowElevation();
        this.layoutOption = options.getLayoutOption();
        this.forcedSide = options.getForcedSide();
    }

    /**
     * arrowElevation keeps Java's default 0f, which equals DEFAULT_ELEVATION; forcedSide and
     * arrowColorArray stay null; layoutOption is set to NONE.
     */
    public PopupOptions(PopupEnums.PositionOption positionOption, PopupEnums.SideOption sideOption, boolean arrowPresent, int arrowColor, boolean persistant, int offset, int border, boolean fullScreen){

        this.positionOption = positionOption;
        this.sideOption = sideOption;
        this.arrowPresent = arrowPresent;
        this.arrowColor = arrowColor;
        this.persistant = persistant;
        this.offset = offset;
        this.border = border;
        this.fullScreen = fullScreen;
        this.layoutOption = PopupEnums.LayoutOption.NONE;
    }

    public PopupEnums.PositionOption getPositionOption() {
        return positionOption;
    }

    public void setPositionOption(PopupEnums.PositionOption positionOption) {
        this.positionOption = positionOption;
    }

    public PopupEnums.SideOption getSideOption() {
        return sideOption;
    }

    public void setSideOption(PopupEnums.SideOption sideOption) {
        this.sideOption = sideOption;
    }

    public boolean isArrowPresent() {
        return arrowPresent;
    }

    public void setArrowPresent(boolean arrowPresent) {
        this.arrowPresent = arrowPresent;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    public boolean isPersistant() {
        return persistant;
    }

    public void setPersistant(boolean persistant) {
        this.persistant = persistant;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int[] getArrowColorArray() {
        return arrowColorArray;
    }

    public void setArrowColorArray(int[] arrowColorArray) {
        this.arrowColorArray = arrowColorArray;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public float getArrowElevation() {
        return arrowElevation;
    }

    public void setArrowElevation(float arrowElevation) {
        this.arrowElevation = arrowElevation;
    }

    public PopupEnums.LayoutOption getLayoutOption() {
        return layoutOption;
    }

    public void setLayoutOption(PopupEnums.LayoutOption layoutOption) {
        this.layoutOption = layoutOption;
    }

    public PopupEnums.Side getForcedSide() {
        return forcedSide;
    }

    public void setForcedSide(PopupEnums.Side forcedSide) {
        this.forcedSide = forcedSide;
    }
}

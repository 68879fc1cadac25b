/*
 * Holds one markup entity as plain data: a type code, geometry kept as strings (start, end,
 * center, width, height, radians), a page number, text, stroke and fill colour objects, thickness,
 * font, optional per-point coordinate arrays, list indexes and fields describing a linked
 * document. Nine constructors each fill a different subset of these fields. Any field a
 * constructor skips keeps the Java default (null, 0 or 0f) until a setter runs, except
 * mEntityLinkPageNo, which starts as "1". The accessors only read or write fields: nothing here
 * parses the numeric strings, copies the arrays or checks that the X and Y arrays have the same
 * length.
 */
package com.mivavik.tileviewer.Utils;

public class MarkUpEntities {

    /**
     * Geometry, page and size values in this class are held as strings exactly as supplied, so
     * callers must parse them and handle null or malformed text before doing arithmetic.
     */
    String mEntityTypeCode;
    String mEntityType;
    String mEntitySecondary;
    String mEntityPrincipal;
    String mEntityAuthor;
    String mEntityExtentRadians;
    String mEntityStartRadians;
    String mEntityStX;
    String mEntityStY;
    String mEntityName;
    String mEntityWdth;
    String mEntityRadian;
    String mEntityHt;
    String mEntityCenterX;
    String mEntityCenterY;
    String mEntityEndX;
    String mEntityEndY;
    String mEntityCenterZ;
    /**
     * The initializer restates the default null, so only a constructor or setMarkupEnColor gives
     * it a value.
     */
    MarkupEntityColor mMarkupEnColor = null;
    String mEntityPageNo;
    String mEntityText;
    /**
     * These two arrays hold the points of a multi-point entity; index i of each array describes
     * the same point only if the caller keeps them aligned. They stay null unless a constructor
     * that takes arrays, or the setters, supply them.
     */
    float[] mXCordArray;
    float[] mYCordArray;
    /**
     * Each of the four screen floats stays 0f for every constructor that does not store screen
     * coordinates, so 0f may mean either a real origin point or that nothing was recorded.
     */
    float mOriginalScreenStartX,mOriginalScreenStartY,mOriginalScreenEndX,mOriginalScreenEndY;
    MarkUpFillColor mMarkupFillColor;
    String mEntityThickness;
    /**
     * Holds per-point type codes alongside the coordinate arrays. Only the two constructors with
     * an int[] parameter, or setXYCordTypeArray, set it.
     */
    int[] mXYCordTypeArray;
    int mMarkUpIndex;
    int mEntityIndex;
    /**
     * No constructor sets this number; it is written only through setAnnotationNumberOnScreen.
     */
    int mAnnotationNumberOnScreen;
    String mEntityFontSize;
    String mEntityFont;
    /**
     * The field initializer runs before every constructor body and no constructor overwrites it,
     * so each instance starts with a link page of "1".
     */
    String mEntityLinkPageNo = "1";
    String mEntityLinkDocRevId;
    String mEntityLinkDocRefRevId;
    String mEntityLinkDocId;
    String mEntityLinkDocName;
    String mEntityLinkedDocURI;
    String mEntityLinkDocDiscipline;
    String mEntityLinkDocOriginalExtension;
    /**
     * These three int fields are written only by their setters, so they read as 0 until then.
     */
    int mEntityLinkDocRevisionNo;
    int mEntityLinkDocViewerFlagStatus;
    int mLinkDocSelectedFromLatestFolder;

    /**
     * Returns 0 for any entity whose number was never set, because no constructor assigns it.
     */
    public int getAnnotationNumberOnScreen() {
        return mAnnotationNumberOnScreen;
    }

    public void setAnnotationNumberOnScreen(int annotationNumberOnScreen) {
        this.mAnnotationNumberOnScreen = annotationNumberOnScreen;
    }

    // The screen coordinates are accepted but not stored by this constructor.
    public MarkUpEntities(String mEntityTypeCode, String mEntityStX, String mEntityStY, String mEntityName, String mEntityWdth, String mEntityRadian, String mEntityHt, String mEntityEndX, String mEntityEndY, String mEntityCenterY, String mEntityCenterX, MarkupEntityColor mMarkupEnColor,String mEntityPageNo,String mEntityText,float pscreenStartX,float pscreenStartY,float pscreenEndX,float pscreenEndY) {
        // Copies the fourteen string and colour arguments one to one. Fill colour, thickness and
        // the point-type array are left null.
        this.mEntityTypeCode = mEntityTypeCode;
        this.mEntityStX = mEntityStX;
        this.mEntityStY = mEntityStY;
        this.mEntityName = mEntityName;
        this.mEntityWdth = mEntityWdth;
        this.mEntityRadian = mEntityRadian;
        this.mEntityHt = mEntityHt;
        this.mEntityEndX = mEntityEndX;
        this.mEntityEndY = mEntityEndY;
        // The parameter list takes center Y before center X, unlike the start and end pairs. Both
        // are strings, so a call site that swaps them compiles and silently transposes the center.
        this.mEntityCenterY = mEntityCenterY;
        this.mEntityCenterX = mEntityCenterX;
        this.mMarkupEnColor = mMarkupEnColor;
        this.mEntityPageNo = mEntityPageNo;
        this.mEntityText = mEntityText;
        mXCordArray = null;
        mYCordArray  = null;
        // For entities built with this signature, the font size falls back to the string "1" and
        // the font to Helvetica.
        mEntityFontSize = "1";
        mEntityFont = "Helvetica";
    }

    /**
     * Returns 0f when the instance came from a constructor that does not store screen coordinates.
     */
    public float getOriginalScreenStartX() {
        return mOriginalScreenStartX;
    }

    public void setOriginalScreenStartX(float mOriginalScreenStartX) {
        this.mOriginalScreenStartX = mOriginalScreenStartX;
    }

    public float getOriginalScreenStartY() {
        return mOriginalScreenStartY;
    }

    public void setOriginalScreenStartY(float mOriginalScreenStartY) {
        this.mOriginalScreenStartY = mOriginalScreenStartY;
    }

    public float getOriginalScreenEndX() {
        return mOriginalScreenEndX;
    }

    public void setOriginalScreenEndX(float mOriginalScreenEndX) {
        this.mOriginalScreenEndX = mOriginalScreenEndX;
    }

    public float getOriginalScreenEndY() {
        return mOriginalScreenEndY;
    }

    public void setOriginalScreenEndY(float mOriginalScreenEndY) {
        this.mOriginalScreenEndY = mOriginalScreenEndY;
    }

    // The font name argument is not stored; the font is always Helvetica.
    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor,String pEntityPageNo,String pEntityText,float pscreenStartX,float pscreenStartY,float pscreenEndX,float pscreenEndY, MarkUpFillColor pMarkupFillColor, String pEntityThickness,String pEntityFontSize,String pEntityFont){
        // Stores the screen coordinates, fill colour, thickness and the given font size. The
        // coordinate arrays stay null, so callers of getXCordArray must handle null for entities
        // built this way.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        // The four screen floats are stored as given with no ordering check, so the start point
        // may lie right of or below the end point.
        this.mOriginalScreenEndX = pscreenEndX;
        this.mOriginalScreenEndY = pscreenEndY;
        this.mOriginalScreenStartX = pscreenStartX;
        this.mOriginalScreenStartY = pscreenStartY;
        this.mMarkupFillColor = pMarkupFillColor;
        mXCordArray = null;
        mYCordArray  = null;
        this.mEntityThickness = pEntityThickness;
        mXYCordTypeArray = null;
        this.mEntityFontSize = pEntityFontSize;
        this.mEntityFont = "Helvetica";
    }
    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor,String pEntityPageNo,String pEntityText,float pscreenStartX,float pscreenStartY,float pscreenEndX,float pscreenEndY, MarkUpFillColor pMarkupFillColor,float[] pXCordArray, float[] pYCordArray, String pEntityThickness){
        // Builds a multi-point entity together with its screen box. The arrays are stored by
        // reference, so later writes to the caller's arrays show through getXCordArray and
        // getYCordArray.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mOriginalScreenEndX = pscreenEndX;
        this.mOriginalScreenEndY = pscreenEndY;
        this.mOriginalScreenStartX = pscreenStartX;
        this.mOriginalScreenStartY = pscreenStartY;
        this.mMarkupFillColor = pMarkupFillColor;
        this.mXCordArray = pXCordArray;
        this.mYCordArray  = pYCordArray;
        this.mEntityThickness = pEntityThickness;
        // No point-type array is taken here, so getXYCordTypeArray returns null for entities built
        // this way.
        mXYCordTypeArray = null;
        this.mEntityFontSize = pEntityThickness;
        this.mEntityFont = "Helvetica";
    }

    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor,String pEntityPageNo,String pEntityText,float pscreenStartX,float pscreenStartY,float pscreenEndX,float pscreenEndY, MarkUpFillColor pMarkupFillColor,float[] pXCordArray, float[] pYCordArray,int[] mXYCordTypeArray, String pEntityThickness){
        // Same field set as the previous constructor plus per-point type codes, with the type
        // array passed just before thickness.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mOriginalScreenEndX = pscreenEndX;
        this.mOriginalScreenEndY = pscreenEndY;
        this.mOriginalScreenStartX = pscreenStartX;
        this.mOriginalScreenStartY = pscreenStartY;
        this.mMarkupFillColor = pMarkupFillColor;
        this.mXCordArray = pXCordArray;
        this.mYCordArray  = pYCordArray;
        this.mEntityThickness = pEntityThickness;
        // The parameter shares the field's name, so the this. qualifier is what reaches the field.
        // Without it the parameter would be assigned to itself and the field would stay null.
        this.mXYCordTypeArray = mXYCordTypeArray;
        this.mEntityFontSize = pEntityThickness;
        this.mEntityFont = "Helvetica";
    }

    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor, String pEntityPageNo, String pEntityText, MarkUpFillColor pMarkupFillColor) {
        // Takes no screen coordinates or thickness. The four screen floats stay 0f,
        // mEntityThickness stays null, and the font size falls back to "1".
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mMarkupFillColor = pMarkupFillColor;
        mXCordArray = null;
        mYCordArray  = null;
        mEntityFontSize = "1";
        mEntityFont = "Helvetica";
    }

    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor, String pEntityPageNo, String pEntityText, MarkUpFillColor pMarkupFillColor, int pMarkUpIndex, int pEntityIndex,String pEntityThickness,String pEntityFontSize, String pEntityFontName) {
        // This is the only constructor that stores a caller-chosen font name. It also records the
        // entity's place in its lists through the markup and entity indexes, while the screen
        // floats stay 0f.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mMarkupFillColor = pMarkupFillColor;
        // Both indexes are stored as given; negative or duplicate values are not rejected here.
        this.mMarkUpIndex = pMarkUpIndex;
        this.mEntityIndex = pEntityIndex;
        mXCordArray = null;
        mYCordArray  = null;
        this.mEntityThickness = pEntityThickness;
        mXYCordTypeArray = null;
        this.mEntityFontSize = pEntityFontSize;
        this.mEntityFont = pEntityFontName;
    }
    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor, String pEntityPageNo, String pEntityText, MarkUpFillColor pMarkupFillColor, int pMarkUpIndex, int pEntityIndex,float[] pXCordArray, float[] pYCordArray,String pEntityThickness) {
        // Index-carrying variant for multi-point entities without screen coordinates. The arrays
        // are kept by reference and the point-type array is left null.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mMarkupFillColor = pMarkupFillColor;
        this.mMarkUpIndex = pMarkUpIndex;
        this.mEntityIndex = pEntityIndex;
        this.mXCordArray = pXCordArray;
        this.mYCordArray  = pYCordArray;
        this.mEntityThickness = pEntityThickness;
        this.mXYCordTypeArray = null;
        this.mEntityFontSize = pEntityThickness;
        this.mEntityFont = "Helvetica";
    }

    public MarkUpEntities(String pEntityTypeCode, String pEntityStX, String pEntityStY, String pEntityName, String pEntityWdth, String pEntityRadian, String pEntityHt, String pEntityEndX, String pEntityEndY, String pEntityCenterY, String pEntityCenterX, MarkupEntityColor pMarkupEnColor, String pEntityPageNo, String pEntityText, MarkUpFillColor pMarkupFillColor, int pMarkUpIndex, int pEntityIndex,float[] pXCordArray, float[] pYCordArray, int[] mXYCordTypeArray, String pEntityThickness) {
        // Index-carrying variant that stores the coordinate arrays and the point types together;
        // the four screen floats still stay 0f.
        this.mEntityTypeCode = pEntityTypeCode;
        this.mEntityStX = pEntityStX;
        this.mEntityStY = pEntityStY;
        this.mEntityName = pEntityName;
        this.mEntityWdth = pEntityWdth;
        this.mEntityRadian = pEntityRadian;
        this.mEntityHt = pEntityHt;
        this.mEntityEndX = pEntityEndX;
        this.mEntityEndY = pEntityEndY;
        this.mEntityCenterY = pEntityCenterY;
        this.mEntityCenterX = pEntityCenterX;
        this.mMarkupEnColor = pMarkupEnColor;
        this.mEntityPageNo = pEntityPageNo;
        this.mEntityText = pEntityText;
        this.mMarkupFillColor = pMarkupFillColor;
        this.mMarkUpIndex = pMarkUpIndex;
        this.mEntityIndex = pEntityIndex;
        this.mXCordArray = pXCordArray;
        this.mYCordArray  = pYCordArray;
        this.mEntityThickness = pEntityThickness;
        this.mXYCordTypeArray = mXYCordTypeArray;
        this.mEntityFontSize = pEntityThickness;
        this.mEntityFont = "Helvetica";
    }

    public MarkUpEntities(String mEntityTypeCode, String mEntityType, String mEntitySecondary, String mEntityStX, String mEntityStY, String mEntityName, String mEntityPrincipal, String mEntityWdth, String mEntityAuthor, String mEntityRadian, String mEntityHt, String mEntityExtentRadians, String mEntityStartRadians, String mEntityEndX, String mEntityCenterZ, String mEntityEndY, String mEntityCenterY, String mEntityCenterX, MarkupEntityColor mMarkupEnColor) {
        // This is the only constructor that fills type, secondary, principal, author, start and
        // extent radians and center Z. It takes no page number, text or fill colour, so those stay
        // null.
        this.mEntityTypeCode = mEntityTypeCode;
        this.mEntityType = mEntityType;
        this.mEntitySecondary = mEntitySecondary;
        this.mEntityStX = mEntityStX;
        this.mEntityStY = mEntityStY;
        this.mEntityName = mEntityName;
        this.mEntityPrincipal = mEntityPrincipal;
        this.mEntityWdth = mEntityWdth;
        this.mEntityAuthor = mEntityAuthor;
        this.mEntityRadian = mEntityRadian;
        this.mEntityHt = mEntityHt;
        this.mEntityExtentRadians = mEntityExtentRadians;
        this.mEntityStartRadians = mEntityStartRadians;
        // The argument order places center Z between end X and end Y, so positional calls must
        // follow this exact signature rather than the order of the fields.
        this.mEntityEndX = mEntityEndX;
        this.mEntityCenterZ = mEntityCenterZ;
        this.mEntityEndY = mEntityEndY;
        this.mEntityCenterY = mEntityCenterY;
        this.mEntityCenterX = mEntityCenterX;
        this.mMarkupEnColor = mMarkupEnColor;
        mXCordArray = null;
        mYCordArray  = null;
        mEntityFontSize = "1";
        mEntityFont = "Helvetica";
    }

    /**
     * Returns 0 for entities built without indexes, which cannot be told apart from a real first
     * index.
     */
    public int getMarkUpIndex() {
        return mMarkUpIndex;
    }

    public void setMarkUpIndex(int mMarkUpIndex) {
        this.mMarkUpIndex = mMarkUpIndex;
    }

    public int getEntityIndex() {
        return mEntityIndex;
    }

    public void setEntityIndex(int mEntityIndex) {
        this.mEntityIndex = mEntityIndex;
    }

    /**
     * May return null, because only the constructors that take a MarkUpFillColor, or this setter,
     * assign it.
     */
    public MarkUpFillColor getMarkupFillColor() {
        return mMarkupFillColor;
    }

    public void setMarkupFillColor(MarkUpFillColor pMarkupFillColor) {
        this.mMarkupFillColor = pMarkupFillColor;
    }

    public String getEntityTypeCode() {
        return mEntityTypeCode;
    }

    public void setEntityTypeCode(String mEntityTypeCode) {
        this.mEntityTypeCode = mEntityTypeCode;
    }

    /**
     * Null unless the entity came from the constructor that takes type and author fields, or
     * setEntityType has run.
     */
    public String getEntityType() {
        return mEntityType;
    }

    public void setEntityType(String mEntityType) {
        this.mEntityType = mEntityType;
    }

    public String getEntitySecondary() {
        return mEntitySecondary;
    }

    public void setEntitySecondary(String mEntitySecondary) {
        this.mEntitySecondary = mEntitySecondary;
    }

    /**
     * Returns the raw string; converting it to a number is left to the caller.
     */
    public String getEntityStX() {
        return mEntityStX;
    }

    public void setEntityStX(String mEntityStX) {
        this.mEntityStX = mEntityStX;
    }

    public String getEntityStY() {
        return mEntityStY;
    }

    public void setEntityStY(String mEntityStY) {
        this.mEntityStY = mEntityStY;
    }

    public String getEntityName() {
        return mEntityName;
    }

    public void setEntityName(String mEntityName) {
        this.mEntityName = mEntityName;
    }

    public String getEntityPrincipal() {
        return mEntityPrincipal;
    }

    public void setEntityPrincipal(String mEntityPrincipal) {
        this.mEntityPrincipal = mEntityPrincipal;
    }

    public String getEntityWdth() {
        return mEntityWdth;
    }

    public void setEntityWdth(String mEntityWdth) {
        this.mEntityWdth = mEntityWdth;
    }

    public String getEntityAuthor() {
        return mEntityAuthor;
    }

    public void setEntityAuthor(String mEntityAuthor) {
        this.mEntityAuthor = mEntityAuthor;
    }

    public String getEntityRadian() {
        return mEntityRadian;
    }

    public void setEntityRadian(String mEntityRadian) {
        this.mEntityRadian = mEntityRadian;
    }

    public String getEntityHt() {
        return mEntityHt;
    }

    public void setEntityHt(String mEntityHt) {
        this.mEntityHt = mEntityHt;
    }

    public String getEntityExtentRadians() {
        return mEntityExtentRadians;
    }

    public void setEntityExtentRadians(String mEntityExtentRadians) {
        this.mEntityExtentRadians = mEntityExtentRadians;
    }

    public String getEntityStartRadians() {
        return mEntityStartRadians;
    }

    public void setEntityStartRadians(String mEntityStartRadians) {
        this.mEntityStartRadians = mEntityStartRadians;
    }

    public String getEntityEndX() {
        return mEntityEndX;
    }

    public void setEntityEndX(String mEntityEndX) {
        this.mEntityEndX = mEntityEndX;
    }

    public String getEntityCenterZ() {
        return mEntityCenterZ;
    }

    public void setEntityCenterZ(String mEntityCenterZ) {
        this.mEntityCenterZ = mEntityCenterZ;
    }

    public String getEntityEndY() {
        return mEntityEndY;
    }

    public void setEntityEndY(String mEntityEndY) {
        this.mEntityEndY = mEntityEndY;
    }

    public String getEntityCenterY() {
        return mEntityCenterY;
    }

    public void setEntityCenterY(String mEntityCenterY) {
        this.mEntityCenterY = mEntityCenterY;
    }

    public String getEntityCenterX() {
        return mEntityCenterX;
    }

    public void setEntityCenterX(String mEntityCenterX) {
        this.mEntityCenterX = mEntityCenterX;
    }

    public MarkupEntityColor getMarkupEnColor() {
        return mMarkupEnColor;
    }

    public void setMarkupEnColor(MarkupEntityColor mMarkupEnColor) {
        this.mMarkupEnColor = mMarkupEnColor;
    }

    /**
     * getEntityPageNo and getmEntityPageNo read the same field, and their setters write the same
     * field, so either pair can be used interchangeably.
     */
    public String getEntityPageNo() {
        return mEntityPageNo;
    }

    public void setEntityPageNo(String mEntityPageNo) {
        this.mEntityPageNo = mEntityPageNo;
    }

    /**
     * Returns the stored reference, not a copy, and null for entities built without coordinate
     * arrays.
     */
    public float[] getXCordArray() {
        return mXCordArray;
    }

    /**
     * Replaces only the X array. Keep the Y array the same length, because nothing in this class
     * compares the two.
     */
    public void setXCordArray(float[] mXCordArray) {
        this.mXCordArray = mXCordArray;
    }

    public float[] getYCordArray() {
        return mYCordArray;
    }

    public void setYCordArray(float[] mYCordArray) {
        this.mYCordArray = mYCordArray;
    }

    /**
     * Null unless one of the constructors with an int[] argument, or this class's setter, supplied
     * it.
     */
    public int[] getXYCordTypeArray() {
        return mXYCordTypeArray;
    }

    public void setXYCordTypeArray(int[] mXYCordTypeArray) {
        this.mXYCordTypeArray = mXYCordTypeArray;
    }

    public String getEntityText() {
        return mEntityText;
    }

    public void setEntityText(String mEntityText) {
        this.mEntityText = mEntityText;
    }

    public String getEntityThickness() {
        return mEntityThickness;
    }

    public void setEntityThickness(String mEntityThickness) {
        this.mEntityThickness = mEntityThickness;
    }

    /**
     * The font size is kept as a string. Constructors without a size argument set it to "1".
     */
    public String getEntityFontSize() {
        return mEntityFontSize;
    }

    public void setEntityFontSize(String mEntityFontSize) {
        this.mEntityFontSize = mEntityFontSize;
    }

    /**
     * Returns Helvetica unless the font-name constructor or setEntityFont has set another value.
     */
    public String getEntityFont() {
        return mEntityFont;
    }

    public void setEntityFont(String mEntityFont) {
        this.mEntityFont = mEntityFont;
    }

    public String getmEntityPageNo() {
        return mEntityPageNo;
    }

    public void setmEntityPageNo(String mEntityPageNo) {
        this.mEntityPageNo = mEntityPageNo;
    }

    /**
     * Returns "1" until setmEntityLinkPageNo runs, even for entities that carry no linked
     * document.
     */
    public String getmEntityLinkPageNo() {
        return mEntityLinkPageNo;
    }

    public void setmEntityLinkPageNo(String mEntityLinkPageNo) {
        this.mEntityLinkPageNo = mEntityLinkPageNo;
    }

    /**
     * The linked-document fields from here on are filled only through these setters; no
     * constructor touches them, so they read as null or 0 until set.
     */
    public String getmEntityLinkDocRevId() {
        return mEntityLinkDocRevId;
    }

    public void setmEntityLinkDocRevId(String mEntityLinkDocRevId) {
        this.mEntityLinkDocRevId = mEntityLinkDocRevId;
    }

    public String getmEntityLinkDocRefRevId() {
        return mEntityLinkDocRefRevId;
    }

    public void setmEntityLinkDocRefRevId(String mEntityLinkDocRefRevId) {
        this.mEntityLinkDocRefRevId = mEntityLinkDocRefRevId;
    }

    public String getmEntityLinkDocId() {
        return mEntityLinkDocId;
    }

    public void setmEntityLinkDocId(String mEntityLinkDocId) {
        this.mEntityLinkDocId = mEntityLinkDocId;
    }

    public String getmEntityLinkDocName() {
        return mEntityLinkDocName;
    }

    public void setmEntityLinkDocName(String mEntityLinkDocName) {
        this.mEntityLinkDocName = mEntityLinkDocName;
    }

    /**
     * Reads the same field that setmEntityLinkedDocURI writes, although the two method names
     * differ.
     */
    public String getmEntityLinkDocURI() {
        return mEntityLinkedDocURI;
    }

    public void setmEntityLinkedDocURI(String mEntityLinkedDocURI) {
        this.mEntityLinkedDocURI = mEntityLinkedDocURI;
    }

    public String getmEntityLinkDocDiscipline() {
        return mEntityLinkDocDiscipline;
    }

    public void setmEntityLinkDocDiscipline(String mEntityLinkDocDiscipline) {
        this.mEntityLinkDocDiscipline = mEntityLinkDocDiscipline;
    }

    public String getmEntityLinkDocOriginalExtension() {
        return mEntityLinkDocOriginalExtension;
    }

    public void setmEntityLinkDocOriginalExtension(String mEntityLinkDocOriginalExtension) {
        this.mEntityLinkDocOriginalExtension = mEntityLinkDocOriginalExtension;
    }

    /**
     * Returns 0 when no revision number was ever set.
     */
    public int getmEntityLinkDocRevisionNo() {
        return mEntityLinkDocRevisionNo;
    }

    public void setmEntityLinkDocRevisionNo(int mEntityLinkDocRevisionNo) {
        this.mEntityLinkDocRevisionNo = mEntityLinkDocRevisionNo;
    }

    /**
     * The status is stored as a plain int; this class neither checks its value nor maps it to
     * anything.
     */
    public int getmEntityLinkDocViewerFlagStatus() {
        return mEntityLinkDocViewerFlagStatus;
    }

    public void setmEntityLinkDocViewerFlagStatus(int mEntityLinkDocViewerFlagStatus) {
        this.mEntityLinkDocViewerFlagStatus = mEntityLinkDocViewerFlagStatus;
    }

    /**
     * Held as an int rather than a boolean, and this class gives no meaning to any particular
     * value.
     */
    public int getmLinkDocSelectedFromLatestFolder() {
        return mLinkDocSelectedFromLatestFolder;
    }

    public void setmLinkDocSelectedFromLatestFolder(int mLinkDocSelectedFromLatestFolder) {
        this.mLinkDocSelectedFromLatestFolder = mLinkDocSelectedFromLatestFolder;
    }
}

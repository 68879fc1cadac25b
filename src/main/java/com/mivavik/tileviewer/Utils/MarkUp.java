/*
 * Holds one markup: its name, author, list of drawn entities, stroke and fill colors, display
 * index, client and server ids, visibility flag and hyperlink count. Each of the four constructors
 * fills a different subset of these; anything a constructor omits keeps the field defaults, or
 * null for objects and strings. compareTo orders markups by their stored X distance alone, so
 * sorting a list puts the smallest X distance first.
 */
package com.mivavik.tileviewer.Utils;

import java.util.ArrayList;

public class MarkUp implements Comparable<MarkUp> {

    //MarkUp name
    String mName;

    //String markUp Author :
    String mAuthor;

    // Array Of MarkUpEntities like line, circle, polygon etc.
    ArrayList<MarkUpEntities> mMarkupEntity;

    // MarkUp Color
    MarkUpColor mMarkUpColor;

    // for distance calculation
    float mXdistanceFromMarkupToRemove, mYdistanceFromMarkupToRemove;

    //MarkUp Fill color
    MarkUpFillColor mMarkUpFillColor;

    //Source of the markup
    String mSrcOfMarkup;

    //To maintain MarkUp Index (Order)
    int mMarkup_index = -1;

    //To check if markup added from server
    boolean mIsFromServer;

    /**
     * All four constructors overwrite both ids, so these initial values never survive
     * construction.
     */
    private long mClientMarkUpId = 0;
    private String mMarkUpId = "0";
    /**
     * Only the nine-argument constructor sets this; the others leave it false.
     */
    private boolean mIsPublic = false;
    /**
     * Starts true and no constructor changes it, so new markups begin checked.
     */
    private boolean isCheck = true;
    /**
     * No constructor sets this, so it stays 0 until setHyperlinkCount is called.
     */
    private int hyperlinkCount;

    /**
     * Marks the markup as not from the server and leaves the source and both colors null.
     */
    public MarkUp(int markup_index, String markupName, String markupAuthor, ArrayList<MarkUpEntities> markupEntity, long clientMarkupId, String markupId) {
        this.mName = markupName;
        this.mAuthor = markupAuthor;
        this.mMarkupEntity = markupEntity;
        this.mMarkup_index = markup_index;
        mIsFromServer = false;
        this.mClientMarkUpId = clientMarkupId;
        this.mMarkUpId = markupId;
    }

    /**
     * Like the first constructor, but the server flag is passed in.
     */
    public MarkUp(int markup_index, String markupName, String markupAuthor, ArrayList<MarkUpEntities> markupEntity,
                  boolean isFromServer, long clientMarkUpId, String mMarkUpId) {
        this.mName = markupName;
        this.mAuthor = markupAuthor;
        this.mMarkupEntity = markupEntity;
        this.mMarkup_index = markup_index;
        mIsFromServer = isFromServer;
        this.mClientMarkUpId = clientMarkUpId;
        this.mMarkUpId = mMarkUpId;
    }

    /**
     * The only constructor that sets the source and the public flag.
     */
    public MarkUp(int markup_index, String markupName, String markupAuthor, String src_of_markUp, ArrayList<MarkUpEntities> markupEntity,
                  boolean isFromServer, long clientMarkUpId, boolean isPublic, String mMarkUpId) {
        this.mName = markupName;
        this.mAuthor = markupAuthor;
        this.mMarkupEntity = markupEntity;
        this.mMarkup_index = markup_index;
        this.mSrcOfMarkup = src_of_markUp;
        this.mIsFromServer = isFromServer;
        this.mClientMarkUpId = clientMarkUpId;
        this.mIsPublic = isPublic;
        this.mMarkUpId = mMarkUpId;
    }

    /**
     * The only constructor that takes colors; the author stays null and the index stays -1.
     */
    public MarkUp(String markupName, ArrayList<MarkUpEntities> markupEntity, MarkUpColor markUpColor,
                  MarkUpFillColor markUpFillColor, long clientMarkUpId, String markupId) {
        this.mName = markupName;
        this.mMarkupEntity = markupEntity;
        this.mMarkUpColor = markUpColor;
        this.mMarkUpFillColor = markUpFillColor;
        this.mIsFromServer = false;
        this.mClientMarkUpId = clientMarkUpId;
        this.mMarkUpId = markupId;
    }

    public String getSrcOfMarkup() {
        return mSrcOfMarkup;
    }

    public void setSrcOfMarkup(String src_of_markUp) {
        this.mSrcOfMarkup = src_of_markUp;
    }

    public int getMarkUpIndex() {
        return mMarkup_index;
    }

    /**
     * Any int is accepted; -1 is the value the color constructor leaves in place.
     */
    public void setMarkUpIndex(int markup_index) {
        this.mMarkup_index = markup_index;
    }

    public float getXdistanceFromMarkupToRemove() {
        return mXdistanceFromMarkupToRemove;
    }

    public void setXdistanceFromMarkupToRemove(float mXdistanceToRemove) {
        this.mXdistanceFromMarkupToRemove = mXdistanceToRemove;
    }

    public float getYdistanceFromMarkupToRemove() {
        return mYdistanceFromMarkupToRemove;
    }

    public void setYdistanceFromMarkupToRemove(float mYdistanceToRemove) {
        this.mYdistanceFromMarkupToRemove = mYdistanceToRemove;
    }

    public ArrayList<MarkUpEntities> getMarkupEntity() {
        return mMarkupEntity;
    }

    /**
     * Stores the given list reference itself, so later changes made by the caller show through
     * getMarkupEntity.
     */
    public void setMarkupEntity(ArrayList<MarkUpEntities> markupEntity) {
        this.mMarkupEntity = markupEntity;
    }

    public MarkUpColor getMarkUpColor() {
        return mMarkUpColor;
    }

    public void setMarkUpColor(MarkUpColor markUpColor) {
        this.mMarkUpColor = markUpColor;
    }

    public MarkUpFillColor getMarkUpFillColor() {
        return mMarkUpFillColor;
    }

    public void setMarkUpFillColor(MarkUpFillColor markUpFillColor) {
        this.mMarkUpFillColor = markUpFillColor;
    }

    public String getName() {
        return mName;
    }

    public void setName(String markupName) {
        this.mName = markupName;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String markupAuthor) {
        this.mAuthor = markupAuthor;
    }

    /**
     * Orders ascending by X distance, and Y plays no part. For example, 2.5 against 1.0 gives 1,
     * the reverse gives -1, and equal values give 0. A NaN fails both tests and also gives 0.
     * Because equal X means 0, a TreeSet of MarkUp keeps only one of two markups that share an X
     * distance.
     */
    @Override
    public int compareTo(MarkUp compareMarkUp) {
        //Sort or Compare Markup from its XDistance

        if (this.getXdistanceFromMarkupToRemove() > compareMarkUp.getXdistanceFromMarkupToRemove()) {
            return 1;
        } else if (this.getXdistanceFromMarkupToRemove() < compareMarkUp.getXdistanceFromMarkupToRemove()) {
            return -1;
        }
        return 0;
    }

    public boolean getIsFromServer() {
        return mIsFromServer;
    }

    public void setIsFromServer(boolean isFromServer) {
        this.mIsFromServer = isFromServer;
    }

    public long getClientMarkUpId() {
        return mClientMarkUpId;
    }

    public void setClientMarkUpId(long clientMarkUpId) {
        this.mClientMarkUpId = clientMarkUpId;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public void setPublic(boolean aPublic) {
        this.mIsPublic = aPublic;
    }

    public String getMarkUpId() {
        return mMarkUpId;
    }

    public void setMarkUpId(String markUpId) {
        this.mMarkUpId = markUpId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getHyperlinkCount() {
        return hyperlinkCount;
    }

    public void setHyperlinkCount(int hyperlinkCount) {
        this.hyperlinkCount = hyperlinkCount;
    }
}

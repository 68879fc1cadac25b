/*
 * Keeps one shared set of viewer parameters: initial and current zoom, drawable area size, page
 * size, current page number, drawable zoom and screen density. Callers reach it through
 * getInstance, which creates the object on first use, then read and write each value through
 * getters and setters. updateParameters sets the page number, both sizes and the drawable zoom in
 * one call; until it runs, the constructor defaults apply.
 */
package com.mivavik.tileviewer.Viewer.maths;

public class SharedVaribales {

    private float initialZoom;
    private float currentZoom;
    private float drawableheight;
    private float drawableWidth;
    private float pageHeight;
    private float pageWidth;
    private static SharedVaribales instance = null;
    private int current_page_number;
    private float ScreenDpi;

    public float getmDrawableZoom() {
        return mDrawableZoom;
    }

    public int getCurrent_page_number() {
        return current_page_number;
    }

    public void setCurrent_page_number(int current_page_number) {
        this.current_page_number = current_page_number;
    }

    public void setmDrawableZoom(float mDrawableZoom) {
        this.mDrawableZoom = mDrawableZoom;
    }

    private float mDrawableZoom;
    /**
     * Being protected, the constructor still lets subclasses and same-package code build separate
     * objects whose values are not shared with the one from getInstance.
     */
    protected SharedVaribales() {
        // Exists only to defeat instantiation.
        this.initialZoom = 1;
        this.currentZoom = 1;
        this.drawableheight = 0;
        this.drawableWidth = 0;
        this.pageHeight = 0;
        this.pageWidth = 0;
        this.current_page_number = 1;
        // The drawable zoom starts at 5 and keeps that value until updateParameters replaces it.
        this.mDrawableZoom = 5;
        this.ScreenDpi = 0;
    }
    /**
     * After the first call, the same object is returned each time, so a value set by one caller is
     * seen by all others.
     */
    public static SharedVaribales getInstance() {
        if(instance == null) {
            instance = new SharedVaribales();
        }
        return instance;
    }

    public float getInitialZoom() {
        return initialZoom;
    }

    public void setInitialZoom(float initialZoom) {
        this.initialZoom = initialZoom;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setCurrentZoom(float currentZoom) {
        this.currentZoom = currentZoom;
    }

    public float getDrawableheight() {
        return drawableheight;
    }

    public void setDrawableheight(float drawableheight) {
        this.drawableheight = drawableheight;
    }

    public float getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }
    public void updateParameters(int pageNumber,float pageWidth, float pageHeight,float currentWindowWidth,float currentWindowHeight)
    {
        setCurrent_page_number(pageNumber);
        setDrawableWidth(currentWindowWidth);
        setDrawableheight(currentWindowHeight);

        setPageHeight(pageHeight);
        setPageWidth(pageWidth);
        // Drawable zoom is window height over page height, for example 2000 over 1000 gives 2; a
        // page height of zero gives infinity or NaN under float division, not an exception.
        setmDrawableZoom(currentWindowHeight/pageHeight);
    }

    public float getScreenDpi() {
        return ScreenDpi;
    }

    public void setScreenDpi(float screenDpi) {
        ScreenDpi = screenDpi;
    }
}

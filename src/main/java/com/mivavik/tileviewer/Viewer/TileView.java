package com.mivavik.tileviewer.Viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.tileviewer.Viewer.widgets.ScalingLayout;
import com.mivavik.tileviewer.Viewer.widgets.ZoomPanLayout;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one page as tiles read from local files, over a zoom and pan layout. A detail level is a
 * scale and a file pattern ("dir/%d_%d.png", column then row) for tiles of TILE_SIZE pixels at that
 * scale, as ImageSplitterService writes them. Above the tiles lie the scaling view groups (drawn
 * at the current scale, laid out at the base size) and the marker layout (views anchored at base
 * points). Taps, long taps, scale and viewport changes go to the Context when it implements
 * onSingleTouchListener or OnTileViewScaleChanged; the end of a render goes to OnRenderFinish.
 */
public class TileView extends ZoomPanLayout {

    /** Edge length of a tile in pixels at its level's scale. */
    public static final int TILE_SIZE = 512;

    private final TileCanvasViewGroup mTileCanvasViewGroup;
    private final MarkerLayout mMarkerLayout;
    private final DetailLevelManager mDetailLevelManager = new DetailLevelManager();
    private final Set<ScalingLayout> mScalingLayouts = new HashSet<ScalingLayout>();
    private OnRenderFinish mOnRenderFinish;
    private boolean mTransitionsEnabled = true;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTileCanvasViewGroup = new TileCanvasViewGroup(context);
        addView(mTileCanvasViewGroup);
        mMarkerLayout = new MarkerLayout(context);
        addView(mMarkerLayout);
    }

    public void setOnRenderFinish(OnRenderFinish onRenderFinish) {
        mOnRenderFinish = onRenderFinish;
    }

    public void setTransitionsEnabled(boolean enabled) {
        mTransitionsEnabled = enabled;
    }

    /** Adds a level; the current level is the one this sets while none is set. */
    public void addDetailLevel(float scale, String pattern) {
        if (mDetailLevelManager.getCurrentDetailLevel() == null) {
            mDetailLevelManager.setCurrentDetailLevel(new DetailLevel(scale, pattern));
        }
        mTileCanvasViewGroup.requestRender();
    }

    /** The project's addition: replaces the current level, as for a new page of the document. */
    public void updateDetailLevel(float scale, String pattern) {
        mTileCanvasViewGroup.clear();
        mDetailLevelManager.setCurrentDetailLevel(new DetailLevel(scale, pattern));
        mTileCanvasViewGroup.requestRender();
    }

    public DetailLevelManager getDetailLevelManager() {
        return mDetailLevelManager;
    }

    public TileCanvasViewGroup getTileCanvasViewGroup() {
        return mTileCanvasViewGroup;
    }

    /** Stops the tile decodes that were queued; their results are dropped. */
    public void cancelRender() {
        mTileCanvasViewGroup.cancel();
    }

    /** The project's overload: the scale limits alone bound the scale, without a fit to the view. */
    public void setShouldScaleToFit() {
        setShouldScaleToFit(false);
    }

    /** Adds a view group that is laid out at the base size and drawn at the current scale. */
    public void addScalingViewGroup(ViewGroup viewGroup) {
        ScalingLayout scalingLayout = new ScalingLayout(getContext());
        scalingLayout.setScale(getScale());
        scalingLayout.addView(viewGroup);
        mScalingLayouts.add(scalingLayout);
        // Above the tiles, beneath the markers.
        addView(scalingLayout, indexOfChild(mMarkerLayout));
    }

    public MarkerLayout getMarkerLayout() {
        return mMarkerLayout;
    }

    /**
     * Adds a marker whose anchor point (anchorX, anchorY, as fractions of its size, e.g. -0.5 for
     * the centre) sits on the base point (x, y).
     */
    public View addMarker(View view, double x, double y, float anchorX, float anchorY) {
        mMarkerLayout.addView(view, new MarkerLayout.LayoutParams(x, y, anchorX, anchorY));
        return view;
    }

    /** The project's addition: puts a new marker view in the place of the one at index. */
    public View editMarker(View view, int index, double x, double y, float anchorX, float anchorY) {
        if (index >= 0 && index < mMarkerLayout.getChildCount()) {
            mMarkerLayout.removeViewAt(index);
        } else {
            index = mMarkerLayout.getChildCount();
        }
        mMarkerLayout.addView(view, index, new MarkerLayout.LayoutParams(x, y, anchorX, anchorY));
        return view;
    }

    /** Scrolls so that the base point (x, y) is at the centre of the view. */
    public void scrollToAndCenter(double x, double y) {
        scrollToAndCenter((int) (x * getScale()), (int) (y * getScale()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTileCanvasViewGroup.render(null);
    }

    @Override
    protected void onScaleChanged(float scale, float previousScale) {
        for (ScalingLayout scalingLayout : mScalingLayouts) {
            scalingLayout.setScale(scale);
        }
        mTileCanvasViewGroup.requestRender();
        if (getContext() instanceof OnTileViewScaleChanged) {
            ((OnTileViewScaleChanged) getContext()).onTileViewScaleChanged(scale, previousScale);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getContext() instanceof OnTileViewScaleChanged) {
            ((OnTileViewScaleChanged) getContext()).onChangeViewPort(l, t, oldl, oldt);
        }
    }

    /** Tells the Context of the tap: the base point under it, then the view point. */
    @Override
    protected void onTap(float x, float y) {
        if (getContext() instanceof onSingleTouchListener) {
            float baseX = (x + getScrollX() - getPageWidthGap()) / getScale();
            float baseY = (y + getScrollY() - getPageHeightGap()) / getScale();
            ((onSingleTouchListener) getContext()).onSingleTouch(baseX, baseY, x, y);
        }
    }

    @Override
    protected void onLongTap(float x, float y) {
        if (getContext() instanceof onSingleTouchListener) {
            ((onSingleTouchListener) getContext()).onLongTouch();
        }
    }

    private void notifyRenderFinish() {
        if (mOnRenderFinish != null) {
            mOnRenderFinish.onTileRenderFinish();
        }
    }

    public interface OnRenderFinish {
        void onTileRenderFinish();
    }

    public interface onSingleTouchListener {
        void onSingleTouch(float x, float y, float touchX, float touchY);

        void onLongTouch();
    }

    public interface OnTileViewScaleChanged {
        void onTileViewScaleChanged(float scale, float currentScaleForPan);

        void onChangeViewPort(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /** A scale and the pattern of its tile files. */
    public static class DetailLevel {
        private final float mScale;
        private final String mPattern;

        public DetailLevel(float scale, String pattern) {
            mScale = scale;
            mPattern = pattern;
        }

        public float getScale() {
            return mScale;
        }

        public String getTilePath(int column, int row) {
            return String.format(Locale.US, mPattern, column, row);
        }
    }

    public static class DetailLevelManager {
        private DetailLevel mCurrentDetailLevel;

        public DetailLevel getCurrentDetailLevel() {
            return mCurrentDetailLevel;
        }

        void setCurrentDetailLevel(DetailLevel detailLevel) {
            mCurrentDetailLevel = detailLevel;
        }
    }

    /**
     * Draws the tiles of the current level that meet the visible area. Tiles are decoded off the
     * main thread, sampled down to the scale, and kept in a memory cache. A render is finished when
     * every visible tile is in the cache; it is looked at again after each decode, after a level
     * or scale change, and once the view has its size.
     */
    public class TileCanvasViewGroup extends View {
        private final LruCache<String, Bitmap> mCache;
        private final Set<String> mPending = new HashSet<String>();
        private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private int mGeneration;
        private boolean mRenderRequested;

        TileCanvasViewGroup(Context context) {
            super(context);
            int cacheBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4);
            mCache = new LruCache<String, Bitmap>(cacheBytes) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }

        void requestRender() {
            mRenderRequested = true;
            render(null);
            invalidate();
        }

        void cancel() {
            mGeneration++;
            mPending.clear();
        }

        /** Drops every tile held in memory. */
        public void clear() {
            cancel();
            mCache.evictAll();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            render(canvas);
        }

        /**
         * Draws the visible tiles held in memory on the canvas, when there is one, and queues the
         * decodes of the others; with none missing, a requested render is reported finished.
         */
        private void render(Canvas canvas) {
            DetailLevel level = mDetailLevelManager.getCurrentDetailLevel();
            if (level == null || getBaseWidth() <= 0 || getBaseHeight() <= 0
                    || TileView.this.getWidth() <= 0 || TileView.this.getHeight() <= 0) {
                return;
            }
            float scale = getScale() / level.getScale();
            int sample = 1;
            while (sample * 2 <= 1 / scale && sample < 16) {
                sample *= 2;
            }
            // Visible area in this view's (scaled) coordinates.
            int left = TileView.this.getScrollX() - getLeft();
            int top = TileView.this.getScrollY() - getTop();
            Rect visible = new Rect(left, top, left + TileView.this.getWidth(), top + TileView.this.getHeight());
            int levelWidth = (int) Math.ceil(getBaseWidth() * level.getScale());
            int levelHeight = (int) Math.ceil(getBaseHeight() * level.getScale());
            int columns = (levelWidth + TILE_SIZE - 1) / TILE_SIZE;
            int rows = (levelHeight + TILE_SIZE - 1) / TILE_SIZE;
            boolean complete = true;
            Rect dst = new Rect();
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    dst.set((int) (column * TILE_SIZE * scale), (int) (row * TILE_SIZE * scale),
                            (int) Math.ceil(Math.min(levelWidth, (column + 1) * TILE_SIZE) * scale),
                            (int) Math.ceil(Math.min(levelHeight, (row + 1) * TILE_SIZE) * scale));
                    if (!Rect.intersects(dst, visible)) {
                        continue;
                    }
                    String path = level.getTilePath(column, row);
                    Bitmap bitmap = mCache.get(path + "@" + sample);
                    if (bitmap == null) {
                        complete = false;
                        decode(path, sample);
                    } else if (canvas != null) {
                        canvas.drawBitmap(bitmap, null, dst, null);
                    }
                }
            }
            if (complete && mRenderRequested) {
                mRenderRequested = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyRenderFinish();
                    }
                });
            }
        }

        private void decode(final String path, final int sample) {
            final String key = path + "@" + sample;
            if (!mPending.add(key)) {
                return;
            }
            final int generation = mGeneration;
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sample;
                    Bitmap decoded = null;
                    try {
                        decoded = BitmapFactory.decodeFile(path, options);
                    } catch (Throwable e) {
                        Log.e("TileView", "tile not decoded: " + path, e);
                    }
                    final Bitmap bitmap = decoded;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mGeneration) {
                                return;
                            }
                            mPending.remove(key);
                            // A missing tile file is kept as an empty bitmap, so it is not asked for again.
                            mCache.put(key, bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                            render(null);
                            invalidate();
                        }
                    });
                }
            });
        }
    }

    /** Lays out each child with its anchor point on a base point, at the current scale. */
    public class MarkerLayout extends ViewGroup {

        MarkerLayout(Context context) {
            super(context);
            setClipChildren(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) {
                    continue;
                }
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                int left = (int) (params.x * getScale() + params.anchorX * child.getMeasuredWidth());
                int top = (int) (params.y * getScale() + params.anchorY * child.getMeasuredHeight());
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        /** The base point of a marker and its anchor as fractions of its size. */
        public static class LayoutParams extends ViewGroup.LayoutParams {
            final double x;
            final double y;
            final float anchorX;
            final float anchorY;

            public LayoutParams(double x, double y, float anchorX, float anchorY) {
                super(WRAP_CONTENT, WRAP_CONTENT);
                this.x = x;
                this.y = y;
                this.anchorX = anchorX;
                this.anchorY = anchorY;
            }
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(0, 0, 0, 0);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new LayoutParams(0, 0, 0, 0);
        }
    }

}

/*
 * Loads downsampled thumbnails of image files off the UI thread and keeps them in a memory cache
 * bounded by bitmap bytes. setBitmapFromMemCache must run first, because it creates the cache that
 * adding, reading, evicting and the worker task all use. runBitmapToMemoryCacheAsync starts a
 * BitmapWorkerTask, which decodes the file at about 200 by 200 and stores it under its path. The
 * task then sets the bitmap on the ImageView only if that view is still tagged with the same task,
 * and uses a placeholder drawable when decoding fails.
 */
package com.mivavik.tileviewer.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.mivavik.tileviewer.R;

import java.lang.ref.WeakReference;

public class PhotoSmallListLRU {
    /**
     * Null until setBitmapFromMemCache runs; the worker task keys entries by image path.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    public Bitmap decodeSampledBitmapFromUri(String imagePath, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs; the second decode returns null if the file can't be
        // decoded.
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(imagePath, options);
        return bm;
    }

    /**
     * The factor comes from the shorter side. For 4000x3000 with 200x200 requested, width is
     * larger, so round(3000/200) gives 15, and the decoder rounds that down to a power of two, 8,
     * giving 500x375. If neither side exceeds the request, the factor stays 1.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public void runBitmapToMemoryCacheAsync(ImageView mImageView, String imagePath) {
        BitmapWorkerTask mBitmapWorkerTask = new BitmapWorkerTask(mImageView);
        mBitmapWorkerTask.execute(imagePath);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, not replaced, and null bitmaps are never stored.
        if (getBitmapFromMemCache(key) == null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void setBitmapFromMemCache(Activity context) {
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1048576 / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size is measured in bytes rather than
                // number of items.
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Drops every entry; the cache object itself stays usable.
     */
    public void removeBitmapFromMemCache() {
        mMemoryCache.evictAll();
    }

    /**
     * Inner class, so it decodes and caches through the enclosing instance and its cache.
     */
    public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Only this weak reference is kept after onPreExecute, so a pending task does not hold the
         * view in memory.
         */
        private final WeakReference<ImageView> imageViewReference;
        private ImageView imageView;


        public BitmapWorkerTask(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.imageView = imageView;

        }

        @Override
        protected void onPreExecute() {
            // The tag marks this task as the latest one for the view; onPostExecute compares it
            // with ==, so if the view was given a newer task, this result is dropped.
            imageView.setTag(this);
            // Drops the strong reference once the tag is set.
            imageView = null;

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a background thread, so the cache is written from there, not from the UI
            // thread.
            final Bitmap bitmap = decodeSampledBitmapFromUri(params[0], 200, 200);
            if (bitmap != null) {
                addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
            }
            return bitmap;
        }

        // Once complete, set the bitmap if this task is still the one tagged on the view.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null && imageView.getTag() == this) {

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    // Decoding returned null, so the placeholder image is shown instead.
                    imageView.setImageResource(R.drawable.scenery);
                }

            }
        }
    }
}

/*
 * Copies a list of content or file URIs into local files under a base directory, each named by a
 * fresh GUID, then passes a map of saved path to display name to a listener. onPreExecute filters
 * the URIs by MIME type and subtype and gives each kept URI a GUID. doInBackground copies each one
 * through saveSelectedFile, which opens virtual documents through a typed asset stream.
 * onPostExecute or onCancelled dismisses whichever progress dialog was shown. setMimeFilters must
 * be called before execute, because onPreExecute iterates that set. A helper can rewrite an image
 * rotated to its EXIF orientation, decoding with a sample factor that doubles on each
 * out-of-memory error.
 */
package com.mivavik.framework.utils.remoteFile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.mivavik.camera.utils.FileSaveTask.RemoteFileSaveListener;
import com.mivavik.framework.s3.GUIDARC;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * The AsyncTask parameters and result are not used: inputs come through the constructor and
 * setters, and the result goes to the listener.
 */
public class SaveFileTask extends AsyncTask<Object, Integer, Object> {
    private ProgressDialog progressDialog;
    private ARCProgressDialog progressDialogArc;
    /**
     * Size of the chunk read from the source stream on each pass of the copy loop.
     */
    public static final int BUFFER_SIZE = 4096;
    /**
     * Splits a MIME string into type and subtype, so "image/jpeg" becomes {"image", "jpeg"}.
     */
    public static final String MIME_SPLITTER = "/";

    /**
     * Compared with the first element of an Object[] additionalData to choose the dialog title.
     */
    private static final int REQUEST_CODE_DEVICE_GALLERY = 31;

    private Activity activity;
    /**
     * The key is the GUID used as the output file name. Being a HashMap, copying does not follow
     * the input order.
     */
    private HashMap<String, Uri> uriGUIDHashmap;
    /**
     * Filled only with saved files that exist and are non-empty. This map is handed to the
     * listener.
     */
    private HashMap<String, String> outPathFileNameHashMap;
    private RemoteFileSaveListener remoteFileSaveListener;
    /**
     * Display names of the kept URIs; they are only logged.
     */
    private ArrayList<String> fileNames;

    private final ContentResolver contentResolver;
    private ArrayList<Uri> uriToSave;
    private String fileBasePath;
    private HashSet<String> mimeFilters;
    private String mimeFilter;
    private String extensionFilter;
    /**
     * Returned unchanged to the listener. When it is an Object[], its first element is cast to
     * Integer.
     */
    private Object additionalData;


    public SaveFileTask(ArrayList<Uri> uriToSave, String fileBasePath, Activity activity, RemoteFileSaveListener remoteFileSaveListener) {
        this(uriToSave, fileBasePath, activity, remoteFileSaveListener, null);
    }

    public SaveFileTask(ArrayList<Uri> uriToSave, String fileBasePath, Activity activity, RemoteFileSaveListener remoteFileSaveListener, Object additionalData) {
        this.uriToSave = uriToSave;
        this.fileBasePath = fileBasePath;
        this.remoteFileSaveListener = remoteFileSaveListener;
        this.activity = activity;

        this.outPathFileNameHashMap = new HashMap<>();
        this.uriGUIDHashmap = new HashMap<>();
        contentResolver = activity.getContentResolver();
        this.mimeFilter = null;
        this.extensionFilter = null;
        this.additionalData = additionalData;

        this.fileNames = new ArrayList<>();

        settingProgressDialog();
    }

    private void settingProgressDialog() {
        this.progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Starts at the count of all URIs; onPreExecute resets it to the count that pass the
        // filters.
        progressDialog.setMax(uriToSave.size());

        // If additionalData is not an Object[], no title is set.
        if(additionalData instanceof Object[]){
            // The unboxing throws if the first element is null, and the cast throws if it is not
            // an Integer.
            if((Integer) ((Object[]) additionalData)[0] == REQUEST_CODE_DEVICE_GALLERY){
                progressDialog.setTitle("Adding photos");
            }
            else{
                progressDialog.setTitle("Adding Files");
            }
        }
    }

    /**
     * Multiplier on the decode sample size. It doubles on each OutOfMemoryError and is never
     * reset, so later decodes by this task stay coarse.
     */
    private int currentInSampleFactor = 1;


    @Override
    protected void onPreExecute() {
        this.progressDialog.setProgress(0);
        for (Uri uri : this.uriToSave) {
            String[] mime = getMime(uri);

            // A null entry accepts every URI, including those of unknown MIME. Otherwise the type
            // part must match, ignoring case. A URI that matches several entries gets one GUID per
            // match.
            for (String filter : this.mimeFilters) {

                if (filter == null || (mime != null && mime[0].equalsIgnoreCase(filter.toLowerCase()))) {

                    // Compared against the subtype, so "pdf" keeps "application/pdf". A null
                    // extension filter keeps every subtype.
                    if (this.extensionFilter == null || (mime != null && mime[1].equalsIgnoreCase(this.extensionFilter.toLowerCase()))) {
                        String guid = GUIDARC.generateGuid();
                        this.uriGUIDHashmap.put(guid, uri);
                        this.fileNames.add(getFileName(uri));
                    }
                }
            }
        }

        Log.d("FILE NAMES : ","" + fileNames);

        this.progressDialog.setMax(this.uriGUIDHashmap.size());
        // With two or more files the horizontal dialog shows per-file progress; with zero or one
        // file the ARC spinner is shown instead.
        if(uriGUIDHashmap.size()>1)
            this.progressDialog.show();
        else{
            progressDialogArc = new ARCProgressDialog(activity);
            progressDialogArc.show();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            for (Map.Entry<String, Uri> guidMap : this.uriGUIDHashmap.entrySet()) {
                // Name and MIME are queried again here rather than reused from onPreExecute.
                String fileName = getFileName(guidMap.getValue());


                String[] mime = getMime(guidMap.getValue());
                String fileExt = "";
                // An unknown MIME leaves the extension empty, so the file name ends in a bare dot,
                // such as "<guid>.".
                if (mime != null)
                    fileExt = mime[1];

                String outFile = new File(this.fileBasePath, guidMap.getKey().concat(".").concat(fileExt)).getAbsolutePath();

                String outPath = this.saveSelectedFile(guidMap.getValue(), outFile, activity);

                if (outPath != null) {
                    File newFile = new File(outPath);
                    // A zero-length output is left out of the result but still advances the
                    // progress bar.
                    if(newFile.exists() && newFile.length() !=0)
                        outPathFileNameHashMap.put(outPath, fileName);

                    progressDialog.incrementProgressBy(1);
                } else {
                    // Toasts must be shown from the UI thread
                    activity.runOnUiThread(() ->
                            Toast.makeText(activity, "Unable to add this files", Toast.LENGTH_SHORT).show());
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining copies. The entries saved so far are still
            // reported in onPostExecute.
            Log.e("Error->", "Saving files");
        }

        return null;
    }

    /**
     * Rotates only for EXIF 90, 180 and 270. Every other orientation breaks out to the label
     * Likable and leaves the file untouched.
     */
    private void getCameraPhotoOrientation(Uri imageUri, String imagePath, String fileExt) {
        Likable:
        try {
            Log.e("Rotating Start", String.valueOf(System.currentTimeMillis()));
            int rotate;
            ContentResolver contentResolver = activity.getContentResolver();
            contentResolver.notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotate = 270;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotate = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotate = 90;
                    break;
                }
                default: {
                    rotate = 0;
                    break Likable;
                }
            }
            // For example, ORIENTATION_ROTATE_90 sets rotate to 90, and postRotate(90) turns the
            // bitmap a quarter turn clockwise.
            matrix.postRotate(rotate);

            boolean isExecuted = false;
            Bitmap decoded = null;
            // On out-of-memory, retry with a coarser sample size
            while (!isExecuted) {
                try {
                    decoded = decodeSampledBitmapFromPath(imagePath);

                    int w = decoded.getWidth();
                    int h = decoded.getHeight();

                    // Produces a rotated copy of the whole decoded bitmap, with filtering on.
                    decoded = Bitmap.createBitmap(decoded, 0, 0, w, h, matrix, true);

                    isExecuted = true;
                } catch (OutOfMemoryError error) {
                    // The factor goes 1, 2, 4 and so on. Each retry decodes at half the previous
                    // width and height, and the loop has no upper bound.
                    currentInSampleFactor = currentInSampleFactor * 2;
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (decoded != null) {
                        decoded.recycle();
                    }
                    return;
                }
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);

                Log.e("Rotating End", String.valueOf(System.currentTimeMillis()));
                // Overwrites the original file as a JPEG at quality 100, whatever its source
                // format was.
                decoded.compress(Bitmap.CompressFormat.JPEG, 100, out);

                Log.e("Rotating Save End", String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (decoded != null) {
                    decoded.recycle();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public Bitmap decodeSampledBitmapFromPath(String path_name) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path_name, options);

        // The required size passed in is the image's own size, so calculateInSampleSize returns 1
        // and the sample size equals currentInSampleFactor. With a factor of 4, a 4000x3000 image
        // decodes at 1000x750.
        options.inSampleSize = (calculateInSampleSize(options, options.outWidth, options.outHeight)) * currentInSampleFactor;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path_name, options);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * ones. For 4000x3000 with a request of 1000x750, the halves are 2000x1500: the result goes
     * 1→2→4, and stops at 4 because 2000/4 < 1000.
     */
    private int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // ************************************************************************* on Completion or cancelled *********************************************************
    @Override
    protected void onPostExecute(Object o) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if(progressDialogArc!=null)
            progressDialogArc.dismiss();

        // After a normal finish the listener is called even when nothing was saved, in which case
        // it gets an empty map.
        this.remoteFileSaveListener.remoteFileSaveCompleted(this.outPathFileNameHashMap, this.additionalData);
    }

    /**
     * Cancellation only dismisses the dialogs; the listener is not notified.
     */
    @Override
    protected void onCancelled() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if(progressDialogArc!=null)
            progressDialogArc.dismiss();

        super.onCancelled();
    }

    // ************************************************** Copying the selected uri content to a local file *****************************************
    public String saveSelectedFile(Uri selectedFileUri, String fileName, Context context) {
        Log.e("Saving Start", String.valueOf(System.currentTimeMillis()));
        int read;
        byte[] buffers = new byte[BUFFER_SIZE];
        String outputPath = null;

        try {
            File outFile = new File(fileName);
            // Virtual documents have no direct byte stream, so they are opened through a type they
            // can convert to.
            try (InputStream inputStream = isVirtualFile(context, selectedFileUri) ? getInputStreamForVirtualFile(selectedFileUri) : contentResolver.openInputStream(selectedFileUri);
                 OutputStream outputStream = new FileOutputStream(outFile)) {

                while ((read = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, read);
                }

                outputStream.flush();
            }
            // Reached only after the whole copy completes and both streams close.
            outputPath = outFile.getAbsolutePath();
        } catch (IOException e) {
        }

        Log.e("Saving End", String.valueOf(System.currentTimeMillis()));

        return outputPath;
    }

    /**
     * Uses the provider's display name for content URIs. Otherwise, or when that name is null, it
     * uses the last path segment, so "/storage/a/b.jpg" gives "b.jpg".
     */
    public String getFileName(Uri fileUri) {
        String result = null;

        if (fileUri.getScheme().equals("content")) {
            Cursor cursor = contentResolver.query(fileUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = fileUri.getPath();
            int cut = result.lastIndexOf('/');

            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    // ************************************** Getting mime type and subtype using URI, null when the type is unknown ***************
    public String[] getMime(Uri uriString) {
        String mimeType = null;

        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uriString.getScheme()))
            mimeType = contentResolver.getType(uriString);
        else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uriString.getScheme())) {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uriString.toString());

            // The extension is lowercased before lookup, so an upper-case extension still maps.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType != null ? mimeType.split(MIME_SPLITTER) : null;
    }

    /**
     * Each entry is matched against the MIME type part in onPreExecute. A null entry accepts
     * everything.
     */
    public void setMimeFilters(HashSet<String> mimeFilters) {
        this.mimeFilters = mimeFilters;
    }

    public void setMimeFilter(String mimeFilter) {
        this.mimeFilter = mimeFilter;
    }

    public void setExtensionFilter(String extensionFilter) {
        this.extensionFilter = extensionFilter;
    }


    /**
     * For a given URI, return whether it's a virtual file.
     *
     * @param context the current context
     * @param uri     the URI to test
     * @return whether the URI is a virtual file
     */
    private boolean isVirtualFile(Context context, Uri uri) {
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return false;
        }

        Cursor cursor = contentResolver.query(
                uri,
                new String[]{DocumentsContract.Document.COLUMN_FLAGS},
                null,
                null,
                null
        );

        // With no cursor or no row returned the flags stay 0 and the uri is treated as not virtual.
        int flags = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    flags = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }

        // Only the FLAG_VIRTUAL_DOCUMENT bit decides the result.
        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    /**
     * Open a virtual file as a stream of its first available type
     *
     * @param uri the Uri to the file
     * @return a stream of the file's content
     */
    private InputStream getInputStreamForVirtualFile(Uri uri) throws IOException {
        String[] mimeTypes = contentResolver.getStreamTypes(uri, "*/*");
        if (mimeTypes == null || mimeTypes.length < 1) {
            throw new FileNotFoundException();
        }

        // A null descriptor becomes a NullPointerException. That is not an IOException, so it
        // passes through saveSelectedFile to the general catch in doInBackground, which ends the
        // loop.
        return Objects.requireNonNull(contentResolver
                .openTypedAssetFileDescriptor(uri, mimeTypes[0], null))
                .createInputStream();
    }
}

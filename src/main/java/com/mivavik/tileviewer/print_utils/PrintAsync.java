/*
 * Produces InfolinkBitmap.pdf in the public Downloads directory and hands it to the Android print
 * framework, with a non-cancelable spinner shown meanwhile. When type_print is not 1, the
 * background step renders each page of the source PDF through PDFtoPrintImageGenerator. It draws
 * saved annotations from the parsed burning map and the activity's unsaved markups onto each page.
 * It centres each result on a page of a PrintedPdfDocument and writes that out. When type_print is
 * 1, the stored PDF of document1, or its _decrypted copy, is copied there unchanged, so
 * setDocument must be called before executing. onPostExecute prints the file, or shows a toast
 * when the background step returned null.
 */
package com.mivavik.tileviewer.print_utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.export_utils.AnnotationBurning;
import com.mivavik.tileviewer.export_utils.XmlParser;
import com.mivavik.tileviewer.print.ARCPrintDocumentAdapter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintAsync extends AsyncTask<String, Void, String> {
    List<Bitmap> imgList = new ArrayList<>();
    String PDF = ".pdf";
    File mypath;
    /**
     * Print progress dialog.
     */
    private ProgressDialog progressDialog;
    Activity activity;
    int type_print;
    /**
     * Created for each background run and closed and cleared by save2.
     */
    PdfDocument document;
    ViewerConstants viewerConstants;
    View mTileViewLayout;
    private XmlParser xmlParser;
    TileViewerUtil tileViewerUtil;
    /**
     * Keyed by 1-based page number; filled only when type_print is not 1, and read by getImage1
     * for every page.
     */
    Map<Integer, List<AnnotationBurning>> map;
    /**
     * A field rather than a local, serving as the loop index over the activity's markup list in
     * getImage1.
     */
    int unsaved_markup;

    TileViewerActivity tileViewerActivity;
    Document document1;
    Canvas canvas;
    int rotation;

    PDFtoPrintImageGenerator pdFtoImageGenerator;

    /**
     * The activity must be a TileViewerActivity, or the cast below throws ClassCastException
     * before the task can run.
     */
    public PrintAsync(final Activity activity, View mTileViewLayout, TileViewerUtil tileViewerUtil, int type_print, int rotation) {
        this.activity = activity;
        this.mTileViewLayout = mTileViewLayout;
        this.tileViewerUtil = tileViewerUtil;
        this.tileViewerActivity = (TileViewerActivity) activity;
        viewerConstants = new ViewerConstants();
        xmlParser = new XmlParser(tileViewerUtil, activity);
        this.type_print = type_print;
        this.rotation = rotation;
    }

    public Document getDocument() {
        return document1;
    }

    public void setDocument(Document document) {
        this.document1 = document;
    }


    @Override
    protected String doInBackground(String... strings) {
        // Any exception from either branch, including the RuntimeException that save2 throws, ends
        // up in the catch, and onPostExecute then shows the failure toast.
        try {
            if (1 != type_print) {
                map = xmlParser.processBurningMap();
                int count1 = tileViewerUtil.getStorageFile().getPageInfoArray().size();
                document = new PrintedPdfDocument(activity,
                        getPrintAttribute());

                // i runs from 0 to count1 inclusive; any index for which getImage1 returns null,
                // such as one past the PDF's last page, adds no page.
                for (int i = 0; i <= count1; i++) {
                    WeakReference<Bitmap> weakBitmap = null;
                    weakBitmap = new WeakReference<>(getImage1(i));
                    if (weakBitmap.get() != null) {
                        // Each page takes the bitmap's pixel size as its point size, e.g.
                        // 791×1024, and i as its page number.
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(weakBitmap.get().getWidth(), weakBitmap.get().getHeight(), i).create();
                        PdfDocument.Page page = document.startPage(pageInfo);
                        drawPageWithBitMap(page, weakBitmap.get(), i);
                        document.finishPage(page);
                    }

                }

                // Writes to the same Downloads path that onPostExecute later prints from.
                save2("InfolinkBitmap.pdf", document);
            } else {
                // The print-as-is branch copies the stored PDF byte for byte, so no annotations
                // are drawn into it.
                mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InfolinkBitmap.pdf");
                String fileName = document1.getOriginalFileName();
                // With viewer flag 3, the local copy named with the _decrypted suffix is exported
                // instead of the plain one.
                if (document1.getViewerFlag().intValue() == 3)
                    fileName = fileName + "_decrypted";

                // The source lives in the download folder built from the original file name and
                // the project ID, e.g. plan plus _decrypted plus .pdf.
                exportFile(new File(FrameworkUtil.getDownloadPath(document1.getOriginalFileName(), document1.getPINProjectID().toString()), fileName + PDF), mypath);

            }

        } catch (Exception ex)

        {
            // Failures are logged, and onPostExecute then skips printing.
            Log.v("error", ex.toString());
            return null;
        }
        // An empty string marks success; only null makes onPostExecute skip printing.
        return "";
    }

    @Override
    protected void onPostExecute(String k) {
        // The dialog from onPreExecute is dismissed on both paths, so the spinner never stays up.
        if (k == null) {
            progressDialog.dismiss();
            Toast.makeText(activity, "Unable to prepare the document for printing", Toast.LENGTH_LONG).show();
            return;
        }

        // Rebuilt here because only the type 1 branch sets mypath in the background.
        mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InfolinkBitmap.pdf");

        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

        // The job is named sfa Document; with null attributes the system print dialog starts from
        // its defaults and pulls the file through the adapter.
        printManager.print("sfa Document", new ARCPrintDocumentAdapter(activity, mypath), null);


        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; the dialog is non-cancelable, so it stays
        // up until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading application View, please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

    }

    /**
     * Returns page i of the PDF named by the first page entry, with annotations drawn on, or null
     * when any step throws.
     */
    public Bitmap getImage1(int i) {
        File path = FrameworkUtil.getDownloadPath(((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(0)).getOriginalFileName(), String.valueOf(FrameworkUtil.getPINProjectId()));
        String fileName = "";

        if (tileViewerUtil.getStorageFile().getPageInfoArray().size() > 1) {
            fileName = i + File.separator + "4096.png";

        } else {
            fileName = "0_0.png";

        }

        String fileName1 = path.getAbsolutePath() + File.separator + fileName;

        try {
            pdFtoImageGenerator = null;
            // A new generator is made for every page because showPage closes its renderer; every
            // page is taken from the same PDF, the one named by the first page entry.
            pdFtoImageGenerator = new PDFtoPrintImageGenerator(activity, (int) FrameworkUtil.getPINProjectId().longValue(), ((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(0)).getOriginalFileName(), path.getAbsolutePath(), rotation);
            pdFtoImageGenerator.openRenderer();
            // For an index past the last page showPage returns null, so the getWidth call below
            // throws and the catch returns null.
            Bitmap shownPage = pdFtoImageGenerator.showPage(i);
            int width = shownPage.getWidth();
            int height = shownPage.getHeight();
            // The page is copied into a same-sized ARGB_4444 bitmap, and the shared canvas field
            // wraps it, so the annotation drawing below lands on the copy.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            WeakReference<Bitmap> weakBitmap1 = new WeakReference<Bitmap>(bitmap);
            canvas = new Canvas(weakBitmap1.get());

            if (shownPage != null) {
                canvas.drawBitmap(shownPage, null, new Rect(0, 0, width, height), null);
                if (type_print != 1) {
                    // Burn the saved annotations of this page (map keys are 1-based page numbers).
                    if (map.get(i + 1) != null) {
                        if (map.get(i + 1).size() > 0) {
                            if (!map.get(i + 1).isEmpty()) {
                                // Entries whose annotObject is not an AnnotObject are skipped
                                // without drawing.
                                for (AnnotationBurning annotationBurning : map.get(i + 1)) {
                                    if (annotationBurning.annotObject instanceof AnnotObject) {
                                        AnnotObject annotObject = (AnnotObject) annotationBurning.annotObject;
                                        tileViewerActivity.addAnnotationPrint(annotObject.getRect(), annotObject.getAnnotType(), annotObject, canvas, i);
                                    }
                                }
                            }
                        }
                    }

                    // Then draw the unsaved markups of this page.
                    for (unsaved_markup = 0; unsaved_markup < tileViewerActivity.arryObj.size(); unsaved_markup++) {

                        // Entity page numbers are stored as strings and compared 1-based; a
                        // non-numeric value throws, and the whole page comes back null.
                        if ((Integer.parseInt(tileViewerActivity.arryObj.get(unsaved_markup).getAntEntity().getEntityPageNo()) == (i + 1))) {
                            {
                                // Only markups not yet saved are drawn in this loop; saved ones
                                // reach the canvas here only through the burning map.
                                if (!tileViewerActivity.arryObj.get(unsaved_markup).isSaved()) {
                                    tileViewerActivity.addAnnotationPrint(tileViewerActivity.arryObj.get(unsaved_markup).getRect(), tileViewerActivity.arryObj.get(unsaved_markup).getAnnotType(), tileViewerActivity.arryObj.get(unsaved_markup), canvas, i);
                                }
                            }
                        }
                    }
                }

            }
            return weakBitmap1.get();

        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Writes a copy whose path has .pdf replaced by _rotated.pdf, e.g. /x/plan.pdf becomes
     * /x/plan_rotated.pdf. For page i it stores the limited second angle that RotationDataUtils
     * returns for page i+1. On an IOException the same File is still returned, and the file may
     * not exist.
     */
    private static File rotatedFile(File source, Document document) {
        String path = source.getAbsolutePath().replace(".pdf", "_rotated.pdf");
        try {
            PDDocument document1 = PDDocument.load(source);
            for (int i = 0; i < document.getTotalPages(); i++) {
                int[] pages = RotationDataUtils.getRotationAnglesFromDB(document, i + 1);
                int rotation = RotationDataUtils.getAngleWithLimits(pages[1]);

                document1.getPage(i).setRotation(rotation);
            }

            document1.save(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(path);
    }


    /**
     * Decodes at half resolution because of inSampleSize 2, so a 4096×4096 PNG comes back as
     * 2048×2048. Any failure, such as a missing file or a null decode result reaching getHeight,
     * prints the error and returns null.
     */
    public Bitmap getBitmap(String path) {

        try {
            Bitmap bitmap = null;
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            WeakReference<Bitmap> weakBitmap = new WeakReference<Bitmap>(bitmap);
            int height = weakBitmap.get().getHeight();
            int width = weakBitmap.get().getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            WeakReference<Bitmap> weakBitmap1 = new WeakReference<Bitmap>(bitmap);
            return weakBitmap1.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * MODE_TRUNCATE makes the file hold only this document even if a longer one existed. Write
     * failures are rethrown as RuntimeException. The finally block closes and clears the field
     * document, which doInBackground also passes in as the parameter, so it is closed whether the
     * write succeeds or not.
     */
    public void save2(String documentName, PdfDocument document) {

        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), documentName);
        try {

            if (!filePath.exists())
                filePath.createNewFile();
            try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(filePath, ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_TRUNCATE);
                 FileOutputStream out = new FileOutputStream(
                    destination.getFileDescriptor())) {
                document.writeTo(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            this.document.close();
            this.document = null;
        }
    }

    /**
     * Writes the document to Downloads/documentName; errors are printed rather than thrown, and
     * the document is closed either way.
     */
    public void saveFile1(String documentName, PdfDocument document) {
        try {
            File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), documentName);
            document.writeTo(new FileOutputStream(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            document.close();
        }
    }

    /**
     * Attributes for the PrintedPdfDocument: US Letter in portrait, 300×300 dpi and no minimum
     * margins.
     */
    public PrintAttributes getPrintAttribute() {

        return new PrintAttributes.Builder()
                .setColorMode(1)
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER.asPortrait())
                .setResolution(
                        new PrintAttributes.Resolution("zooey", "print", 300,
                                300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
    }

    /**
     * Fits the bitmap into the page canvas without distortion and centres it. With a 612×792
     * canvas and a 791×1024 bitmap, scale = min(0.774, 0.773) = 0.773, so the image is about 612
     * wide and 792 high with roughly 0.1 left over horizontally. When the page is sized to the
     * bitmap, as in doInBackground, the scale is 1 and the image fills the page.
     */
    private void drawPageWithBitMap(PdfDocument.Page page, Bitmap bitmap, int p) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect src = new Rect(0, 0, width, height);

        Canvas canvas = page.getCanvas();

        float width1 = canvas.getWidth();
        float height1 = canvas.getHeight();

        float scale = 0;

            // The smaller of the two ratios keeps both dimensions inside the page, leaving bands
            // on the other axis.
            scale = Math.min(width1 / src.width(), height1 / src.height());

        float left = width1 / 2.0f - src.width() * scale / 2.0f;
        float top = height1 / 2.0f - src.height() * scale / 2.0f;
        float right =
                width1 / 2.0f + src.width() * scale / 2.0f ;
        float bottom =
                height1
                        / 2.0f
                        + src.height() * scale / 2.0f ;

        RectF rect = new RectF(left, top, right, bottom);

        canvas.drawBitmap(bitmap, src, rect, null);

    }

    /**
     * Saves a JPEG at quality 60 as testimage<k>.jpg in the external storage root, replacing the
     * content of any existing file, and returns null on failure.
     */
    public static File savebitmap(Bitmap bmp, int k) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        File f = null;
        try {
            f = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "testimage" + k + ".jpg");

            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            return f;

        } catch (Exception ex) {

            Log.v("error", ex.toString());
            return null;
        }
    }

    /**
     * Copies the whole source file with a channel transfer, creating or truncating dst. If either
     * stream fails to open, the exception is rethrown after closing whatever channel was opened;
     * both channels are closed after the copy.
     */
    public static void exportFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (FileNotFoundException e) {
            if (inChannel != null)
                inChannel.close();
            throw e;
        }
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }


}

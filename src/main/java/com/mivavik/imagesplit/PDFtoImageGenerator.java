/*
 * Renders one page of the PDF file named after the GUID into an ARGB bitmap with Android's
 * PdfRenderer. openRenderer must be called first. showPage then renders the page with its longer
 * edge at 8192 pixels, halving that size on each OutOfMemoryError. It wraps the result in an
 * ImageGenerator and closes the renderer, so each opened renderer serves a single page.
 * createRotationMatrix is a static helper that builds a Matrix for a 0, 90, 180 or 270 degree page
 * turn and swaps the size arrays for quarter turns.
 */
package com.mivavik.imagesplit;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFtoImageGenerator
{
	private static final String FILENAME = "RTechSet_2.pdf";
	private static final int SIZE_8192 = 8192;
	private static final int SIZE_4096 = 4096;
	private static final int MAX_RESOLUTION = SIZE_8192;
	private static final int MIN_RESOLUTION = 1024;
	private static final String TAG = "ImageSplitter";
	
	private int pinPrjID = 0;
	private String path,GUID;
	private int pageNo;
	private int rotation;
	private boolean isMultipage;
	
	private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer.Page mCurrentPage;
    private PdfRenderer mPdfRenderer;
    private Context context;
	
	public PDFtoImageGenerator(Context pContext,int pNo,String pGUID,String pPath,int pPageNo,boolean pIsMultipage,int pRotation)
	{
		context = pContext;
		pinPrjID = pNo;
		GUID = pGUID;
		path = pPath;
		pageNo = pPageNo;
		isMultipage = pIsMultipage;
		rotation = pRotation;
	}

	public void openRenderer ()  throws SecurityException, IOException 
	{
		File file = new File(path,GUID + ".pdf");
		if(!file.exists()) 
     	{
     		FileInputStream in = new FileInputStream(file);
     		FileOutputStream out = new FileOutputStream(file);

     		byte[] buf = new byte[1024];
     		int len;
     		while ((len = in.read(buf)) != -1){out.write(buf, 0, len);}
     		in.close();out.close();
     	}
	    // PdfRenderer needs a seekable descriptor. This object owns it and closes it in
	    // closeRenderer.
	    mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        mPdfRenderer = new PdfRenderer(mFileDescriptor);
	}
	
	/**
	 * Writes a full-quality PNG at path/pageNo/4096.png, replacing an existing file; errors are
	 * only printed.
	 */
	private void SaveImage(Bitmap finalBitmap,int pageNo) 
	{
		String root = path;
		File myDir = new File(root, "" + pageNo);
		myDir.mkdirs();
		String fname = "" + SIZE_4096 + ".png" ;
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete (); 
		try 
		{
			 FileOutputStream out = new FileOutputStream(file);
			 finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			 out.flush();
			 out.close();
			
		} catch (Exception e) {e.printStackTrace();}
	 }
	
	
		/**
		 * The page is closed before the renderer that opened it, and the descriptor last because
		 * the renderer reads from it. After this, openRenderer must run again before another
		 * showPage.
		 */
		public void closeRenderer() throws IOException 
		{
	        if (null != mCurrentPage) {mCurrentPage.close(); mCurrentPage = null;}
	        if (null != mPdfRenderer) {mPdfRenderer.close();}
	        if (null != mFileDescriptor) {mFileDescriptor.close();}
	    }
	    
	    private ActivityManager.MemoryInfo getAvailableMemory()
	    {
	    	  ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    	  ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
	    	  activityManager.getMemoryInfo(memoryInfo);
	    	  return memoryInfo;
	    }
	    
	    /**
	     * index is zero-based. Sizes use integer arithmetic with the longer edge set to
	     * resolution. Example: a page 612 wide and 792 high at resolution 8192 gives height 8192
	     * and width 8192 * 612 / 792 = 6329.
	     */
	    public ImageGenerator showPage(int index) 
	    {
	    	int[] HtWd = {0,0};
	    	int[] orgHtWd = {0,0};
	    	Matrix matrix = new Matrix();
	        // An index at or past the page count returns null and leaves the renderer open.
	        if (mPdfRenderer.getPageCount() <= index) { return null; }
	        // PdfRenderer allows only one open page at a time, so any earlier page is closed
	        // first.
	        if (null != mCurrentPage) {mCurrentPage.close();}
	        mCurrentPage = mPdfRenderer.openPage(index);

	        // Important: the destination bitmap must be ARGB (not RGB).
	        int resolution = 8192;
	        Bitmap bitmap = null;
            boolean done = false;
            // Halve the resolution until the bitmap fits into memory
            while(!done)
            {
     	      try 
     	      {
				Log.d(TAG, "Trying Resolution - " + resolution);
				// These are the page's own size as reported by PdfRenderer, in points, independent
				// of the chosen resolution.
				orgHtWd[0] = mCurrentPage.getHeight();orgHtWd[1] = mCurrentPage.getWidth();
            	if(mCurrentPage.getHeight() > mCurrentPage.getWidth())
            	{
            		HtWd[0] = resolution; //height
            	    HtWd[1] = (resolution * mCurrentPage.getWidth()/mCurrentPage.getHeight());//width
            	}
            	else
            	{
            		HtWd[0] = (resolution * mCurrentPage.getHeight()/mCurrentPage.getWidth());//height
            		HtWd[1] = resolution; //width
            	}
            	bitmap = Bitmap.createBitmap(HtWd[1], HtWd[0], Bitmap.Config.ARGB_8888);
     	    	done = true;
     	      } 
 	          catch (OutOfMemoryError oom) 
 	          {
 	        	 // Each failed allocation halves the long edge, for example 8192 to 4096 to 2048,
 	        	 // and the size is recomputed at the new value.
 	        	 resolution = (resolution/2);
 	          }
            }
            Log.d(TAG, "Image Max Resolution - " + resolution);
	        // Here, we fill it with white background, so that rendered
	        // PDF is not with transparent background.
	        Canvas canvas = new Canvas(bitmap);
	        canvas.drawColor(Color.WHITE);

	        // Render contents of the page - at the actual size of the bitmap (full resolution)
	        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
	        // The page count is read here, before closeRenderer runs below, because it comes from
	        // the renderer.
	        ImageGenerator imgGen = new ImageGenerator(HtWd,orgHtWd,bitmap,mPdfRenderer.getPageCount());
	        // The bitmap stays valid after the renderer closes; it is owned by the returned
	        // ImageGenerator.
	        try 
	        {closeRenderer();} 
	        catch (Exception e) {e.printStackTrace();}
	        return imgGen;
	    }
	    
	    /**
	     * Both arrays are {height, width}. The page is rotated about its centre, shifted back to
	     * the origin for quarter turns, then scaled from page size to canvas size. For 90 and 270
	     * both arrays are swapped in place, so the caller sees the turned dimensions afterwards.
	     * Rotation 0 returns null; any other value not listed returns an identity matrix.
	     */
	    public static Matrix createRotationMatrix(int rotation,int[] pageSize,int[] canvasSize)
	    {
	    	final int ROTATION_0 = 0;
		    final int ROTATION_90 = 90;
		    final int ROTATION_180 = 180;
		    final int ROTATION_270 = 270;
		    Matrix matrix = new Matrix();
		    switch (rotation) 
			{
				case ROTATION_0:						
					matrix = null;
				break;
				
				case ROTATION_90:
					matrix.setRotate(rotation,pageSize[1]/2,pageSize[0]/2);
					matrix.postTranslate((pageSize[0]/2f)-(pageSize[1]/2f), -((pageSize[0]/2f)-(pageSize[1]/2f)));
					matrix.postScale((float)canvasSize[1]/(float)pageSize[1], (float)canvasSize[0]/(float)pageSize[0]);
					int tempWidth = pageSize[1];
					pageSize[1] = pageSize[0];pageSize[0] = tempWidth;
					tempWidth = canvasSize[1];
					canvasSize[1] = canvasSize[0];canvasSize[0] = tempWidth;
					break;
					
				case ROTATION_180:
					matrix.setRotate(rotation,pageSize[1]/2,pageSize[0]/2);
					matrix.postScale((float)canvasSize[1]/(float)pageSize[1], (float)canvasSize[0]/(float)pageSize[0]);
					break;
				
				case ROTATION_270:
					matrix.setRotate(rotation,pageSize[1]/2,pageSize[0]/2);
					matrix.postTranslate((pageSize[0]/2f)-(pageSize[1]/2f), -((pageSize[0]/2f)-(pageSize[1]/2f)));
					matrix.postScale((float)canvasSize[1]/(float)pageSize[1], (float)canvasSize[0]/(float)pageSize[0]);
					int tempWidth1 = pageSize[1];
					pageSize[1] = pageSize[0];pageSize[0] = tempWidth1;
					tempWidth1 = canvasSize[1];
					canvasSize[1] = canvasSize[0];canvasSize[0] = tempWidth1;
					break;
			}
		    return matrix;
	    }
}

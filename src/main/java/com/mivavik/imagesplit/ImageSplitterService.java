/*
 * Runs one page job per Intent on the IntentService worker thread. It reads the job's extras,
 * optionally decrypts a password-protected PDF into a copy with a "_decrypted" suffix, and applies
 * page rotations. It then renders the requested page to a bitmap, saves a thumbnail and splits the
 * bitmap into 512-pixel tiles. Progress goes back through the "receiver" extra: STATUS_RUNNING
 * first, then STATUS_FINISHED, WRONG_PASSWORD or STATUS_ERROR. The fields hold the current job's
 * settings and are read by rotatePdf and splitImage, so onHandleIntent must set them before
 * calling those.
 */
package com.mivavik.imagesplit;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSplitterService extends IntentService
{
	public ImageSplitterService()
	{
		super(ImageSplitterService.class.getName());
	}
	String src = "";
	String dest = "";
	private String path;
	private String GUID;
	String thumbPath = "";
	private int pageNo;
	private int pinPrjID;
	private int rotation;
	private boolean isMultipage;
	private boolean isPasswordProtected;
	private String password;
	private String pageNumberCSV, pageAnglesCSV, viewerAnglesCSV;	
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    public static final int WRONG_PASSWORD = 3;
    public static final String THUMBNAIL_FILENAME = "pageThumb.png";
    String TAG = "ImageSpliter";

	@Override
	protected void onHandleIntent(Intent intent) 
    {
		Log.d(TAG, "Service Started!");
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
        src = intent.getStringExtra("src");
        dest = intent.getStringExtra("dest");
        path = intent.getStringExtra("path");
        GUID = intent.getStringExtra("GUID");
        // pageNo is one-based and defaults to 1; it is turned into a zero-based index when the
        // page is rendered.
        pageNo = intent.getIntExtra("pageNo",1);
        isMultipage = intent.getBooleanExtra("isMultipage",false);
        pinPrjID = intent.getIntExtra("pinPrjID",0);
        thumbPath = intent.getStringExtra("thumbPath");
        rotation = intent.getIntExtra("rotation",0);
        pageNumberCSV = intent.getStringExtra("pageNumberCSV");
        pageAnglesCSV = intent.getStringExtra("pageAnglesCSV");
        viewerAnglesCSV = intent.getStringExtra("viewerAnglesCSV");
        isPasswordProtected = intent.getBooleanExtra("isPasswordProtected",false);
        password = intent.getStringExtra("password");
        
        Log.e("SErvice",src + dest);
        Bundle resultData = new Bundle();
        // The running status is sent before any file work, so the listener always gets it first.
        receiver.send(STATUS_RUNNING, Bundle.EMPTY);
        try
        {
        	//Check if password protected
        	boolean decrypting = true;
        	PDDocument pdfDoc = null;
        	if(isPasswordProtected)
        	{
	        	File file = new File(path,this.GUID + ".pdf");
	        	// The suffix is added before rendering and rotation, so both rotatePdf and
	        	// PDFtoImageGenerator open the decrypted copy from here on.
	        	this.GUID += "_decrypted";
	        	File decryptedFile = new File(path,this.GUID + ".pdf");
	        	// Decryption happens only when the source exists and no decrypted copy exists yet.
	        	// Otherwise pdfDoc stays null and rotatePdf loads the file from disk if it needs
	        	// it.
	        	if(file.exists() && decryptedFile.exists() == false)
	        	{
	        		FileInputStream stream = null;
	        		try 
	        		{
	        			stream = new FileInputStream(file);
		        		if(!decryptedFile.exists())
		        		{
		        			pdfDoc = PDDocument.load(stream,password);
		        			pdfDoc.setAllSecurityToBeRemoved(true);
		        			// When a rotation is requested, the decrypted document is left open
		        			// and passed to rotatePdf, which rotates it and saves it under the
		        			// decrypted name. Without a rotation it is saved and closed here.
		        			if(rotation == 0)
		        			{
		        				pdfDoc.save(decryptedFile);	
		        				pdfDoc.close();
		        			}        			
		        		}
	        			stream.close();
					} catch (InvalidPasswordException e) 
					{
						decrypting = false;
						// A wrong password reports WRONG_PASSWORD and skips rendering, so no
						// STATUS_FINISHED follows.
						receiver.send(WRONG_PASSWORD, Bundle.EMPTY);
						stream.close();
					}
	        	}
        	}
    		if(decrypting)
    		{
		    	rotatePdf(pdfDoc);
		    	PDFtoImageGenerator showPageImage = new PDFtoImageGenerator(this,pinPrjID, GUID ,path, pageNo, isMultipage,rotation);
		        showPageImage.openRenderer();
				ImageGenerator imgGen = showPageImage.showPage(pageNo-1);
		        // showPage returns null when pageNo is past the last page; in that case no result
		        // after STATUS_RUNNING is sent.
		        if(imgGen != null)
		        {
		        	if (imgGen.getBitmap() != null) 
		        	{
			            //Save PageThumbNail For Screen
		        		saveThumbImage(thumbPath, imgGen.getBitmap());
					}	     
		        	splitImage(imgGen.getBitmap());
		        	resultData.putString("result", "OKAY");
		        	// Width comes from index 1 and height from index 0 because the size arrays are
		        	// {height, width}.
		        	resultData.putInt("width", imgGen.getHtWd()[1]);
		        	resultData.putInt("height", imgGen.getHtWd()[0]);
		        	resultData.putInt("orgWidth", imgGen.getOrgHtWd()[1]);
		        	resultData.putInt("orgHeight", imgGen.getOrgHtWd()[0]);
		        	resultData.putInt("totalPCount",imgGen.getTotalPage());
		            receiver.send(STATUS_FINISHED, resultData);
		        }
    		}
        }catch (Exception e) 
        {
        	// Any exception, including bad CSV input in rotatePdf, ends the job with STATUS_ERROR
        	// and whatever was put into resultData so far.
        	receiver.send(STATUS_ERROR, resultData);
			e.printStackTrace();
		}
        finally
        {
        	stopSelf();
		}
    }
	
	/**
	 * Writes pageThumb.png into thumbPath2 at quality 50, replacing an existing file. Errors are
	 * only printed, so the tiling still runs.
	 */
	private static void saveThumbImage(String thumbPath2,Bitmap finalBitmap) 
	{
		String root = thumbPath2;
		File myDir = new File(root);
		myDir.mkdirs();
		String fname = THUMBNAIL_FILENAME;
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete (); 
		try 
		{
			 FileOutputStream out = new FileOutputStream(file);
			 finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
			 out.flush();
			 out.close();
			
		} catch (Exception e) {e.printStackTrace();}
	 }
	
	@Override
	public void onTrimMemory(int level) 
	{
		super.onTrimMemory(level);
	}
	
    /**
     * The tile edge is 512 pixels and tiles are written into dest.
     */
    public void splitImage(Bitmap bitmap) throws IOException
    {
    	ImageSplitter spliter = new ImageSplitter(bitmap,512,src,dest);
    	spliter.splitImage_oldOkayRunning();
    }
    
	/**
	 * Does nothing unless rotation is above 0. The three CSV extras are parallel lists of
	 * one-based page numbers, stored page angles and viewer angles; the angle lists must have at
	 * least as many entries as the page list. Each page's rotation is advanced by (viewer - page)
	 * normalized into 0..359. Example: current rotation 90, page angle 90, viewer angle 0 gives
	 * -90, which becomes 270; 90 + 270 = 360 normalizes to 0. The document is saved back over the
	 * same file and closed.
	 */
	public void rotatePdf(PDDocument docu) throws Exception
	{
		if(rotation > 0)
		{
	    	PDFBoxResourceLoader.init(this);
	    	File file = new File(path,this.GUID + ".pdf");
	    	PDDocument documt = docu;
	    	if(docu == null)
	    	{
	            Log.d("Loading Document : " ,GUID);
	    		documt = PDDocument.load(file);
	    	}
			int[] pageNumbers = convertCSVToArray(pageNumberCSV);
			int[] pageAngles = convertCSVToArray(pageAnglesCSV);
			int[] viewerAngles = convertCSVToArray(viewerAnglesCSV);
			for(int pageLooper = 0; pageLooper < pageNumbers.length;pageLooper++)
			{
	            Log.d("Rotating Page : " ,String.valueOf(pageNumbers[pageLooper]));
				PDPage page = documt.getPage(pageNumbers[pageLooper]-1);
				page.setRotation(getAngleWithLimits(page.getRotation()+getAngleWithLimits(viewerAngles[pageLooper]-pageAngles[pageLooper])));
			}
            Log.d("Saving Document : " ,GUID);
            documt.save(file);
			documt.close();
		}
	}
	/**
	 * Entries are parsed as they stand. A space after a comma, an empty string or a null argument
	 * throws, and onHandleIntent turns that into STATUS_ERROR.
	 */
	public static int[] convertCSVToArray(String itemCSV)
	{
		String[] array = itemCSV.split(",");
		int[] intArray = new int[array.length];
        for(int looper2 = 0; looper2 < intArray.length; looper2++)
        {
        	intArray[looper2] = Integer.parseInt(array[looper2]);
        }
        return intArray;
	}
	
	/**
	 * Maps any angle into 0..359 by adding or subtracting 360: -90 gives 270, 450 gives 90, 720
	 * gives 0.
	 */
	public static int getAngleWithLimits(int angle)
	{
		while(angle < 0 || angle >= 360)
		{
			if(angle >= 360)
				angle-=360;
			if(angle < 0)
				angle+=360;
		}
		return angle;
		
	}
}

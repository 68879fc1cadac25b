/*
 * Cuts a bitmap into square tiles of a fixed edge length and saves each tile as a file in a
 * destination directory. The constructor works out the grid and the leftover width and height
 * once. splitImage_oldOkayRunning then walks the grid row by row: it crops each tile through
 * makeImage, writes it with SaveImage and recycles it. The last column and row are narrower when
 * the image size is not a multiple of the tile size.
 */
package com.mivavik.imagesplit;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public final class ImageSplitter
{
	Bitmap mFullImage;
	double rows;
	double cols;

	int actualRows;
	int actualCols;

	int mTileSize = 0;
	String mSourcePath;
	String mDestinationPath; 
	int remainingPartWidth;
	int remainingPartHeight;
	public ImageSplitter(Bitmap pFullImage,int pTileSize,String pSourcePath,String pDestinationPath)
	{
		mFullImage = pFullImage;
		// Example with width 1300 and tile 512: cols is 2.539, actualCols floors to 2,
		// remainingPartWidth is 1300 - 1024 = 276, and actualCols is then raised to 3. With width
		// 1024, cols is exactly 2.0, the remainder is 0 and actualCols stays 2.
		this.cols = (double)mFullImage.getWidth()/(double)pTileSize;
		this.rows =  (double)mFullImage.getHeight()/(double)pTileSize;
		this.actualCols = (int)Math.floor(cols);
		this.actualRows = (int)Math.floor(rows);
		 
		// The remainder is taken before the round-up below, so it is the width of the partial last
		// column, or 0 when the width divides evenly.
		remainingPartWidth = mFullImage.getWidth() - (actualCols*pTileSize);
		remainingPartHeight = mFullImage.getHeight() - (actualRows*pTileSize);
		
		if(cols > actualCols) {actualCols = actualCols+1;}
		if(rows > actualRows) {actualRows = actualRows+1;}
		
		mTileSize = pTileSize;
		mSourcePath = pSourcePath;
		mDestinationPath = pDestinationPath;
	}

	/**
	 * Bitmap.createBitmap throws IllegalArgumentException if the region reaches past the source
	 * bitmap; the caller catches this and skips the tile.
	 */
	public WeakReference<Bitmap> makeImage (Bitmap fullImage,int x,int y,int tileSizeWidth,int tileSizeHeight)
	{
		return new WeakReference<>(Bitmap.createBitmap(fullImage, x, y, tileSizeWidth, tileSizeHeight));
	}

	public void splitImage_oldOkayRunning()
	{
		int xPos=0,yPos=0;
		boolean breaker = true;
		WeakReference<Bitmap> chunkedImage = null;
		for (int y = 0,loopY=0; y < actualRows; y++,loopY++)
		{
			for (int x = 0,loopX = 0; x < actualCols; x++,loopX++)
			{
				int tileSizeWidth = mTileSize;
				int tileSizeHeight = mTileSize;				
				// The last column and row use the leftover size so the crop stays inside the
				// bitmap; every other tile is mTileSize square.
				if(loopX+1 == actualCols && remainingPartWidth > 0){tileSizeWidth = remainingPartWidth;}
				if(loopY+1 == actualRows && remainingPartHeight > 0){tileSizeHeight = remainingPartHeight;}				
				breaker = true;
				try
				{
					// Offsets are always whole multiples of mTileSize, because only the final tile
					// in a row or column is shortened.
					xPos = loopX*mTileSize;
					yPos = loopY*mTileSize;
					chunkedImage = makeImage(mFullImage,xPos,yPos,tileSizeWidth,tileSizeHeight);
					if (chunkedImage.get() == null){breaker = false;}
				} catch (Exception e) 
				{
					e.printStackTrace();
					Log.e("Tile Size", "xPos: " + xPos + "yPos: " + yPos + "tileSizeWidth :" + tileSizeWidth + "tileSizeHeight :" + tileSizeHeight);
					// A failed crop is logged and skipped, and the loop goes on with the next
					// tile.
					breaker = false;
				}
				if (breaker) 
				{
					// File names are column_row, for example "2_0" for the third tile of the first
					// row.
					String name = loopX + "_" + loopY;
					SaveImage(chunkedImage.get(), name);
					// Recycling frees each tile's pixels right after it is written, so only one
					// tile is held at a time.
					chunkedImage.get().recycle();
				}
			}
		}

		if (mFullImage != null) {mFullImage = null;}
	}
	
	/**
	 * Creates the directory if needed, replaces any file of the same name, and writes at quality
	 * 90. Write errors are only printed, so a failed tile does not stop the split.
	 */
	public void SaveImage(Bitmap finalBitmap, String image_name) 
	{
		String root = mDestinationPath;
		File myDir = new File(root);
		if (!myDir.exists()) {myDir.mkdirs();}
		String fname = image_name+".png";
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete (); 
		try 
		{
			 FileOutputStream out = new FileOutputStream(file);
			 finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			 out.flush();
			 out.close();
			 
		} catch (Exception e) {e.printStackTrace();}
	 }
}

/*
 * Carries one rendered page bitmap from the PDF renderer to the service, together with its
 * rendered size, the page's own size and the document's page count.
 */
package com.mivavik.imagesplit;

import android.graphics.Bitmap;

public class ImageGenerator
{
	Bitmap bitmap;
	public ImageGenerator(int[] pHtWd, int[] pOrgHtWd, Bitmap pBitmap,int pTotalPage)
	{
		HtWd = pHtWd;
		orgHtWd = pOrgHtWd;
		bitmap = pBitmap;
		totalPage = pTotalPage;
	}
	
	public int getTotalPage() {
		return totalPage;
	}
	/**
	 * Both size arrays are ordered {height, width}, so callers read width from index 1 and height
	 * from index 0.
	 */
	int[] HtWd =  {0,0};
	int[] orgHtWd = {0,0};
	int totalPage = 1;
	public int[] getOrgHtWd() {
		return orgHtWd;
	}
	public int[] getHtWd() {
		return HtWd;
	}
	public void setHtWd(int[] htWd) {
		HtWd = htWd;
	}


	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}

/*
 * Hands each result delivered through Android's ResultReceiver to the listener set by setReceiver,
 * on the Handler given to the constructor. Results that arrive while no listener is set are
 * dropped.
 */
package com.mivavik.imagesplit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class ImageSplitterResultReceiver extends ResultReceiver{
	  private Receiver mReceiver;

		public ImageSplitterResultReceiver(Handler handler) {
	        super(handler);
	    }

	    public void setReceiver(Receiver receiver) {
	        mReceiver = receiver;
	    }

	    public interface Receiver
	    {
	        public void onReceiveResult(int resultCode, Bundle resultData);
	    }

	    @Override
	    protected void onReceiveResult(int resultCode, Bundle resultData) {
	        if (mReceiver != null) {
	            mReceiver.onReceiveResult(resultCode, resultData);
	        }
	    }
}

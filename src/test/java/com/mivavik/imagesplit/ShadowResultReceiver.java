package com.mivavik.imagesplit;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's ResultReceiver.send as Android's works (Robolectric's own calls onReceiveResult at once, on
 * the sender's thread): a receiver made with a Handler gets the result on that Handler's thread, posted there
 * when it is sent from another thread.
 */
@Implements(ResultReceiver.class)
public class ShadowResultReceiver extends org.robolectric.shadows.ShadowResultReceiver {

    @RealObject
    private ResultReceiver realReceiver;

    @Implementation
    @Override
    protected void send(int resultCode, Bundle resultData) {
        Handler handler = ReflectionHelpers.getField(realReceiver, "mHandler");
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(realReceiver, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        if (handler != null && handler.getLooper() != android.os.Looper.myLooper()) {
            handler.post(deliver);
        } else {
            deliver.run();
        }
    }
}

/*
 * Lets JavaScript in a web page call into native code: a page whose WebView has this object
 * registered can call showSAMLResponse, and any non-empty string is passed on to the listener
 * given at construction.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * 
 * Class for Script Interface
 *
 */
public class SSOScriptInterface {
    private Context mContext;
    private samlResponseListner mSamlResponseListner;
    
    public SSOScriptInterface(Context context,samlResponseListner pListener) {
        mContext = context;
        mSamlResponseListner = pListener;
    }

    @JavascriptInterface
    public void showSAMLResponse(final String pString) {
        // Null or empty strings are dropped, so the listener only sees real content.
        if(!TextUtils.isEmpty(pString))
        mSamlResponseListner.onSAMLResponse(pString);
    }
    
 
    public interface samlResponseListner {
        void onSAMLResponse(String pString);
        
    }
    
   
}

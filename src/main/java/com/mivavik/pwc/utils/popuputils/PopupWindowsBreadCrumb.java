package com.mivavik.pwc.utils.popuputils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows: the context, the PopupWindow and the view it shows. Subclasses
 * fill mRootView and show mWindow; onDismiss runs when the window closes.
 */
public class PopupWindowsBreadCrumb {

    protected Context mContext;
    protected PopupWindow mWindow;
    protected View mRootView;

    public PopupWindowsBreadCrumb(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupWindowsBreadCrumb.this.onDismiss();
            }
        });
    }

    protected void onDismiss() {
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}

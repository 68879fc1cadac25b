package com.mivavik.skysitewidgets.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.mivavik.skysitewidgets.R;

/**
 * Modal progress indicator on a transparent window, shown while the app waits for work to end.
 * The back key and touches outside don't close it; its owner dismisses it.
 */
public class ARCProgressDialog extends Dialog {

    public ARCProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.arc_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View close = findViewById(R.id.ivClose);
        if (close != null) close.setVisibility(View.GONE);
    }
}

/*
 * A dialog that shows the arc_progress_dialog layout with no title, no dimming and a transparent
 * window, and that a touch outside does not close. Its close image dismisses the dialog and then
 * notifies the listener given through setOnCancel, while setVisibilityStatus shows or hides that
 * image.
 */
package com.mivavik.tileviewer.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivavik.tileviewer.R;

/**
 * Borderless progress dialog with an optional close button.
 */
public class MyCircularDialog extends Dialog {
    /**
     * Set through setOnCancel; the close handler calls it with no null check, so it has to be set
     * before the close image can be tapped.
     */
    private OnCancelListener onCancelListener;
    private ImageView ivCancel;

    public MyCircularDialog(Context context) {
        super(context);
        // It has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.arc_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            // The screen behind is not dimmed, and the window background is transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        ivCancel = findViewById(R.id.ivClose);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss();
                onCancelListener.onCancel();
            }
        });
    }

    public void setOnCancel(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * False uses GONE rather than INVISIBLE, so the hidden close image takes no layout space.
     */
    public void setVisibilityStatus(boolean isVisible) {
        int visibility = View.VISIBLE;
        if (!isVisible) {
            visibility = View.GONE;
        }
        this.ivCancel.setVisibility(visibility);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}

/*
 * Shows a non-cancelable, undimmed progress dialog on a transparent window with an optional close
 * icon. getInstance hands out one shared instance, and show skips re-adding it while it is
 * attached. Tapping the icon sets a cancellation flag and dismisses the dialog. Callers read that
 * flag with isProgressBarDialogCancelled and clear it with setProgressBarDialogCancelled.
 */
package com.mivavik.skysitewidgets.utility;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.R;

public class IndeterminateProgressDialog extends DialogFragment {

    /**
     * Shared across callers, so status and isCancelled carry over from one show to the next until
     * reset.
     */
    private static IndeterminateProgressDialog indeterminateProgressDialog;
    private boolean status = false;
    private ImageView ivClose;
    private boolean isCancelled = false;

    public static IndeterminateProgressDialog getInstance() {

        if (indeterminateProgressDialog == null) {
            indeterminateProgressDialog = new IndeterminateProgressDialog();
        }

        indeterminateProgressDialog.setCancelable(false);
        return indeterminateProgressDialog;
    }

    /**
     * Running pending transactions first lets isAdded see a show that was committed but not yet
     * executed, so two quick calls add the dialog once.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        manager.executePendingTransactions();

        if (isAdded())
            return;

        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.arc_progress_dialog, container, false);

        ivClose = view.findViewById(R.id.ivClose);

        // Applies the status last passed to showOrHide, which may have been set before the view
        // existed.
        if (status) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelled = true;
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that, once the view is gone, showOrHide only stores status for onCreateView
        // to apply later.
        ivClose = null;
    }


    public void showOrHide(boolean status) {
        this.status = status;

        if (ivClose != null) {
            if (status) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        }
    }

    public boolean isProgressBarDialogCancelled() {
        return isCancelled;
    }

    public void setProgressBarDialogCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }
}

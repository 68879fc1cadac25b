/*
 * Shows a transparent, non-cancelable progress dialog through one shared static instance, with an
 * optional close icon. Callers get the instance from getInstance, set the icon with showOrHide,
 * then call show. The stored flag is reapplied whenever the view is inflated. Tapping the icon
 * sets the cancelled flag and dismisses; callers read or reset that flag afterwards.
 */
package com.mivavik.pwc.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivavik.framework.R;

public class IndeterminateProgressDialog extends DialogFragment {
    /**
     * Shared by all callers, so the status and cancelled flags carry over from one show to the
     * next.
     */
    private static IndeterminateProgressDialog indeterminateProgressDialog;
    private ImageView ivClose;
    private boolean status=false;
    private boolean isCancelled=false;
    public static IndeterminateProgressDialog getInstance(){
        if(indeterminateProgressDialog==null)
            indeterminateProgressDialog=new IndeterminateProgressDialog();
        // Reapplied on every call, so back presses and outside taps never dismiss the dialog; only
        // the close icon or dismiss does.
        indeterminateProgressDialog.setCancelable(false);
        return indeterminateProgressDialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arc_progress_dialog, container, false);
         ivClose = view.findViewById(R.id.ivClose);
        // Applying the stored flag here lets a showOrHide call made before inflation still take
        // effect.
        if(status)
            ivClose.setVisibility(View.VISIBLE);
        else
            ivClose.setVisibility(View.GONE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelled = true;
                dismiss();
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the icon methods skip a destroyed view instead of touching it.
        ivClose = null;
    }
    /**
     * Does not update status, so the next inflation falls back to the stored flag.
     */
    public void showCloseIcon() {
        if (ivClose != null)
            ivClose.setVisibility(View.VISIBLE);
    }
    public void hideCloseIcon ( ) {
        if (ivClose != null)
            ivClose.setVisibility(View.GONE);
    }
    public void showOrHide(boolean status){
        this.status=status;
        if(ivClose!=null) {
            if (status)
                ivClose.setVisibility(View.VISIBLE);
            else
                ivClose.setVisibility(View.GONE);
        }
    }

    public boolean isProgressBarDialogCancelled() {
        return isCancelled;
    }

    public void setProgressBarDialogCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Flushing queued transactions first makes isAdded see an earlier show still pending,
            // so quick repeated calls don't add the fragment twice.
            manager.executePendingTransactions();

        if (this.isAdded() || indeterminateProgressDialog.isVisible()) {
            return;
        }
        super.show(manager, tag);
        }
        catch (Exception e)
        {
            // Any failure while flushing or showing is only printed, and the dialog is not shown.
            e.printStackTrace();
        }
    }
}

/*
 * Shows a non-cancelable confirmation dialog with a header, a sub-header, an OK button and an
 * optional cancel button. Each click is reported to a listener together with the caller's event
 * code. getInstance stores the texts, listener and code in static fields that onCreateView reads.
 * Every instance therefore shows whatever the latest getInstance call stored.
 */
package com.mivavik.documenttagging.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivavik.documenttagging.R;

public class SimpleDialogFragment extends DialogFragment {
    /**
     * Static, so these are shared by all instances and overwritten by each getInstance call.
     */
    private static String mCancelBtnTxt, mOkBtnTxt, mHeaderTxt, mSubHeaderTxt;
    private static SimpleDialogListener mListener;
    static int event_from;
    public interface SimpleDialogListener {
        void onDialogPositiveClick(int event_from);
        void onDialogNegativeClick(int event_from);
    }

    public static SimpleDialogFragment getInstance(SimpleDialogListener listener, String headerTxt, String subHeaderTxt, String okBtnTxt, String cancelBtnTxt, int eventFrom) {
        mListener = listener;
        mHeaderTxt = headerTxt;
        mSubHeaderTxt = subHeaderTxt;
        mOkBtnTxt = okBtnTxt;
        mCancelBtnTxt = cancelBtnTxt;
        event_from = eventFrom;
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        // Non-cancelable, so only the two buttons close the dialog.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_dialog_layout, null);
        // The title feature is requested here, before the dialog's content is set.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView header = view.findViewById(R.id.txt_header);
        TextView subheader = view.findViewById(R.id.txt_sub_header);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button ok = view.findViewById(R.id.btn_ok);
        // An empty header hides the header view. A null header would throw here.
        if (mHeaderTxt.isEmpty()) {
            header.setVisibility(View.GONE);
        } else {
            header.setText(mHeaderTxt);
        }
        subheader.setText(mSubHeaderTxt);
        // An empty cancel text hides the cancel button, and OK gets a layout weight of 2 with
        // wrap_content size.
        if (mCancelBtnTxt.isEmpty()) {
            cancel.setVisibility(View.GONE);
            ok.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f));
        } else {
            cancel.setText(mCancelBtnTxt);
        }
        ok.setText(mOkBtnTxt);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first. The dialog is dismissed only if it is still showing
                // afterwards.
                mListener.onDialogNegativeClick(event_from);
                if (getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDialogPositiveClick(event_from);
                if (getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

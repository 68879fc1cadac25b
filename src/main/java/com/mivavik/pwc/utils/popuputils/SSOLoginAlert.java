/*
 * Shows a modal single-sign-on login alert with one message and an OK button that closes it. A
 * non-empty custom message takes priority; otherwise the credential mismatch flag chooses between
 * two string resources. The dialog is built and shown inside the constructor.
 */
package com.mivavik.pwc.utils.popuputils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.R;

public class SSOLoginAlert {

    private String message = "";
    private AlertDialog alertDialog = null;

    public SSOLoginAlert(final Context context, boolean isCredentialMisMatchError, String customMessage) {

        if (!TextUtils.isEmpty(customMessage)) {
            message = customMessage;
        } else {
            if (isCredentialMisMatchError) {
                message = context.getResources().getString(R.string.ssologin_alert_credential_mismatch);
            } else {
                message = context.getResources().getString(R.string.ssologin_alert);
            }
        }
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.sso_sialog);
        // The context must be a LoginOrForgotPwdActivity, because its layout inflater is reached
        // through a cast.
        final View dialogView = ((LoginOrForgotPwdActivity) context).getLayoutInflater().inflate(R.layout.ssologin_dialog, null);
        alertDialogBuilder.setView(dialogView);

        alertDialog = alertDialogBuilder.create();
        // The dialog cannot be closed by back or an outside tap, so the OK button is the only way
        // to close it.
        alertDialog.setCancelable(false);

        ((TextView) dialogView.findViewById(R.id.txt_alert)).setText(message);
        ((TextView) dialogView.findViewById(R.id.txt_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // Sets a fixed window size in pixels, applied after show().
        alertDialog.getWindow().setLayout(600, 275);
    }
}

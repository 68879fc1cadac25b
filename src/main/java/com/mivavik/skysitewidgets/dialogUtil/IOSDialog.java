/*
 * Builds and shows an AlertDialog through a chained Builder, which applies each title, message and
 * button straight onto the one dialog it created.
 */
package com.mivavik.skysitewidgets.dialogUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert with a title, a message and up to two buttons, built through its Builder.
 */
public class IOSDialog extends AlertDialog {

    protected IOSDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final IOSDialog dialog;

        public Builder(Context context) {
            dialog = new IOSDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Setting the same button kind again replaces its text and listener, so at most one
            // positive and one negative button appear.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * Returns the same dialog on every call, so the caller can dismiss it later.
         */
        public IOSDialog show() {
            dialog.show();
            return dialog;
        }
    }
}

package com.mivavik.tileviewer.passwordapihandler;

import com.mivavik.businessobject.models.Document;

/**
 * Callback for the outcome of one password check started through PasswordStatusChecker.
 */
public interface PasswordCheckCallback {

    /**
     * success is false only when the user taps Cancel in the password dialog.
     */
    void onDone(Document document , boolean success );

    void onInvalidPasswordDialogDismiss();
}

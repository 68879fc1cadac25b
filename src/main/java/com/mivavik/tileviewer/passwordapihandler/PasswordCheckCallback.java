package com.mivavik.tileviewer.passwordapihandler;

import com.mivavik.businessobject.models.Document;

/**
 * Callback for the outcome of one password check started through PasswordStatusChecker.
 */
public interface PasswordCheckCallback {

    /**
     * success is false when the user taps Cancel in the password dialog, or when a status or
     * password reply is an error or cannot be read.
     */
    void onDone(Document document , boolean success );

    void onInvalidPasswordDialogDismiss();
}

package infolink.arc.com.arcuiutils.utils.popup;

/**
 * Listener to register on a popup to get notifications on popup results.
 */

public interface PopupDialogCancelSuccessListener {

    /**
     * Called when the popup is cancelled.
     */
    void onCancel(Object cancelData);

    /**
     * Called when the popup finishes successfully.
     */
    void onSuccess(Object successData);
}

/*
 * Callback contract for showing, hiding and querying a progress dialog, including whether the user
 * cancelled it.
 */
package com.mivavik.pwc.utils;

public interface ProgressDialogStateListener {

	void showProgress();

	void dismissProgress();

	boolean isAdded();

	boolean isShowing();

	void showOrHide(boolean isAttachedOverlay);

	void setProgressBarDialogCancelled(boolean isCancelled);

	boolean isProgressBarDialogCancelled();

}

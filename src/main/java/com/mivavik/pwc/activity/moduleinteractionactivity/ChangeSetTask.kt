/*
 * Runs a changeset initiation off the UI thread behind a progress dialog, then tells an optional
 * listener it is done. The dialog is created in onPreExecute. ChangesetHelper.initiateChangeset
 * runs in doInBackground with the activity and list given to the constructor. onPostExecute
 * dismisses the dialog and then calls the listener, so setCallback must be called before execute
 * for the listener to be reached.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity

import android.app.Activity
import android.os.AsyncTask
import com.mivavik.businessobject.models.Changeset
import com.mivavik.pwc.utils.ChangesetHelper
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog

class ChangeSetTask(internal val mActivity: Activity, internal val changesetList: List<Changeset>) :
    AsyncTask<Void?, Void?, Void?>() {
    internal var progressDialog: ARCProgressDialog? = null
    /**
     * Null until setCallback is called; if it is still null when the task finishes, the
     * notification is skipped.
     */
    internal var changeSetTaskCompleteListener: ChangeSetTaskCompleteListener? = null

    fun setCallback(mChangeSetTaskCompleteListener: ChangeSetTaskCompleteListener?) {
        changeSetTaskCompleteListener = mChangeSetTaskCompleteListener
    }

    /*This listener will notify us about the completion of changeset initiation background operation*/
    interface ChangeSetTaskCompleteListener {
        fun onChangeSetTaskCompleted()
    }

    override fun onPreExecute() {
        super.onPreExecute()

        progressDialog = ARCProgressDialog(mActivity)
        progressDialog?.show()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // initiate changeset
        ChangesetHelper(mActivity).initiateChangeset(changesetList)

        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        // The dialog is dismissed before the listener runs, so the callback sees it already
        // closed.
        progressDialog?.dismiss()
        changeSetTaskCompleteListener?.onChangeSetTaskCompleted()
    }
}
